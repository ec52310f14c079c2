/*
 * Screen showing the files saved in the app's folder on external storage as a two-column grid,
 * with a text message when there are none. onCreate styles the action bar, then calls initView,
 * Addbind and LoadData in that order. initView must run first because LoadData uses the recycler
 * and txt_no_data views that it looks up.
 */
package com.example.backgroundremover.Activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.backgroundremover.Adapter.CreationAdapter;
import com.example.backgroundremover.Constant.Creation;
import com.example.backgroundremover.R;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity {
    RecyclerView recycler;
    TextView txt_no_data;
    CreationAdapter creationAdapter;
    ArrayList<Creation> arrayCreation = new ArrayList<Creation>();
    String type = "Cake art";

    @Override
    protected void onCreate(Bundle dataSavedInstance) {
        super.onCreate(dataSavedInstance);
        setContentView(R.layout.activity_my_creation);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        Drawable upArrow = ContextCompat.getDrawable(MyCreationActivity.this, R.drawable.ic_back);
        // Tints the back-arrow drawable with colorPrimary before it is set as the up indicator.
        upArrow.setColorFilter(ContextCompat.getColor(MyCreationActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The title colour is set inline through an HTML font tag, not through a theme.
        actionBar.setTitle(Html.fromHtml("<font color='#6200EE'>"+ getResources().getString(R.string.my_creation)+ "</font>"));

        initView();
        Addbind();
        LoadData();
    }


    /**
     * Rebuilds the list from scratch on each call: the clear() keeps repeated calls from adding
     * duplicates, and a new CreationAdapter replaces the old one. Any exception ends the load
     * early with no message shown.
     */
    public void LoadData() {
        try {
            arrayCreation.clear();
            // Lists the folder named after the app on external storage, in the order listFiles
            // returns it, with no filtering by file type. Before the first save there is no folder,
            // and listFiles gives null: that counts as empty.
            File files[] = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator).listFiles();
            if (files == null) {
                files = new File[0];
            }
            for (int i = 0; i < files.length; i++) {
                Creation creation = new Creation();
                creation.setFile(files[i]);
                arrayCreation.add(creation);
            }
            // Shows the empty-state text only when the folder is missing or has no entries.
            // Otherwise it hides the text, so a stale message does not remain after a reload.
            if (arrayCreation.size() == 0) {
                txt_no_data.setVisibility(View.VISIBLE);
            } else {
                txt_no_data.setVisibility(View.GONE);
            }
            creationAdapter = new CreationAdapter(arrayCreation, MyCreationActivity.this);
            recycler.setAdapter(creationAdapter);
        } catch (Exception e) {
        }
    }

    private void Addbind() {
        RelativeLayout bannerContainer = findViewById(R.id.BannerContainer);
        // my_creation_banner is 2. It is copied into the shared banner counter that Banner_11
        // receives.
        All_Banner_Data.ads_count_BANNER= Click_advertise.my_creation_banner;
        new Banner_11(0  ,MyCreationActivity.this,bannerContainer, All_Banner_Data.ads_count_BANNER);


    }



    private void initView() {
        recycler = findViewById(R.id.recycler);
        txt_no_data = findViewById(R.id.txt_no_data);
        // setHasFixedSize lets the RecyclerView skip re-measuring itself when the adapter's
        // contents change.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new GridLayoutManager(MyCreationActivity.this, 2));
    }
}
