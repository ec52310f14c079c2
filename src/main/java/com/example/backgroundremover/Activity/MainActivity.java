/*
 * Home screen that lists the device's images in a two-column grid. In onCreate it may show a
 * pending interstitial, places a banner, then queries MediaStore for image file paths and hands
 * the list to MainAdapter. Tapping a photo stores its path in the static
 * Utils.selected_galler_image. It then opens BackgroundRemoverActivity, through
 * Intertial_44.AdShowQue when the ConnectionDetector reports a connection, or directly when
 * offline. AppRater.app_launched runs on every resume.
 */
package com.example.backgroundremover.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.backgroundremover.Adapter.MainAdapter;
import com.example.backgroundremover.Constant.Utils;
import com.example.backgroundremover.R;
import com.example.rate_lib.AppRater;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    RecyclerView rv_gallery;
    MainAdapter mainAdapter;
    ArrayList<String> gallerylist;
    MainAdapter.OnPhotoAdapterListener listener;
    ConnectionDetector cd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_main, frame_nav);
        cd = new ConnectionDetector(MainActivity.this);
        // The interstitial is shown only when adname matches Fb_Inter. Setting adname to "b"
        // afterwards stops a later onCreate from showing it again while the value stays "b".
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";

        }
        // cd is assigned above this line and must be set before any tap, because the click
        // listener reads it.
        Addbind();
        initView();
    }

    private void initView() {
        rv_gallery = findViewById(R.id.rv_gallery);
        // The adapter and click listener both read the list returned here.
        gallerylist = getAllShownImagesPath(MainActivity.this);
        Log.e("GLAERYLISTSIZE", gallerylist.size()+":");
        listener = new MainAdapter.OnPhotoAdapterListener() {
            @Override
            public void onItemPhotoClick(int position) {
                Log.e("ONITEMCLICKPATHH", gallerylist.get(position)+":");
                AppRater.goes();
                Utils.selected_galler_image = gallerylist.get(position);

                // The shared interstitial counter is overwritten with dashboard_inter (2) just
                // before AdShowQue reads it, so a value left by another screen does not carry
                // over.
                All_Banner_Data.ads_count_Inter= Click_advertise.dashboard_inter;
                if (cd.isConnectingToInternet()){
                    Intertial_44.AdShowQue(0,MainActivity.this,MainActivity.this, BackgroundRemoverActivity.class,"", All_Banner_Data.ads_count_Inter);
                }else {
                    Intent intent = new Intent(MainActivity.this, BackgroundRemoverActivity.class);
                    // Starts the activity only if the package manager resolves the intent, so no
                    // exception is thrown when nothing can handle it.
                    if (intent.resolveActivity(MainActivity.this.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }

            }
        };
        mainAdapter = new MainAdapter(MainActivity.this, gallerylist, listener);
        mainAdapter.notifyDataSetChanged();
        // Two columns, matching the grid used on the creation screen.
        rv_gallery.setLayoutManager(new GridLayoutManager(MainActivity.this,2));
        rv_gallery.setHasFixedSize(true);
        rv_gallery.setAdapter(mainAdapter);
    }




    /**
     * Returns the DATA (file path) column of every row in the external images table, in the
     * provider's default order because the sort order is null. With no images the list is empty
     * and the grid shows nothing.
     */
    private ArrayList<String> getAllShownImagesPath(AppCompatActivity activity) {
        Uri uri;
        Cursor cursor;
        int column_index_data;
        ArrayList<String> listOfAllImages = new ArrayList<String>();
        String absolutePathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        cursor = activity.getContentResolver().query(uri, projection, null,
                null, null);

        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        // The result is discarded, but the call still throws IllegalArgumentException if the
        // bucket name column is missing from the cursor.
        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(column_index_data);
            listOfAllImages.add(absolutePathOfImage);
        }
        // Closed only after all rows are copied into the list, so the returned strings do not
        // depend on the cursor.
        cursor.close();
        return listOfAllImages;
    }

    private void Addbind() {
        RelativeLayout bannerContainer = findViewById(R.id.BannerContainer);
        // dashboard_banner is 3. The shared banner counter is set just before Banner_11 receives
        // it.
        All_Banner_Data.ads_count_BANNER= Click_advertise.dashboard_banner;
        new Banner_11(0  ,MainActivity.this,bannerContainer, All_Banner_Data.ads_count_BANNER);



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on first launch, so returning from another screen also
        // calls it.
        AppRater.app_launched(MainActivity.this, getResources().getDrawable(R.drawable.icon), getResources().getString(R.string.app_name));

    }


}
