/*
 * Serves as the hub screen with two entries: ll_start leads to MainActivity and ll_creation leads
 * to MyCreationActivity. Each click first stores its own interstitial count in All_Banner_Data. It
 * then goes through Intertial_44.AdShowQue when online, or a direct intent when offline. On
 * create, a pending interstitial named by advertise_constants.adname is shown once. Back opens
 * DialogActivity instead of leaving. onResume finishes the screen when either Datas flag is set,
 * clearing that flag and dismissing AppRater first.
 */
package com.example.backgroundremover.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Datas;
import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.backgroundremover.R;
import com.example.rate_lib.AppRater;

public class StartActivity extends AppCompatActivity {
    LinearLayout ll_start, ll_creation;

    // AD
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        cd = new ConnectionDetector(this);

        // adname must be non-null here. Resetting it to "b" afterwards stops the same ad from
        // showing again when this screen is created later.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {

            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";

        }

        // Both calls look up views, so they must follow setContentView.
        Addbind();
        initView();
    }

    private void initView() {

        ll_start = findViewById(R.id.ll_start);
        ll_creation = findViewById(R.id.ll_creation);

        ll_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count is written before the connectivity check so that AdShowQue receives
                // the entry-specific value.
                All_Banner_Data.ads_count_Inter = Click_advertise.start_inter1;

                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0, StartActivity.this, StartActivity.this, MainActivity.class, "", All_Banner_Data.ads_count_Inter);
                } else {
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    // When nothing resolves the intent, the click does nothing.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        });

        ll_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This uses a separate count from the start entry, so the two buttons can be tuned
                // independently.
                All_Banner_Data.ads_count_Inter = Click_advertise.start_inter2;

                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0, StartActivity.this, StartActivity.this, MyCreationActivity.class, "", All_Banner_Data.ads_count_Inter);
                } else {
                    Intent intent = new Intent(StartActivity.this, MyCreationActivity.class);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        });

    }

    private void Addbind() {

        // The banner goes into BannerContainer, a different layout id from the splash screen's
        // banner slot.
        RelativeLayout ll = findViewById(R.id.BannerContainer);
        All_Banner_Data.ads_count_BANNER = Click_advertise.start_banner;
        new Banner_11(0, StartActivity.this, ll, All_Banner_Data.ads_count_BANNER);

    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen by itself. Closing depends on the
        // Datas flags checked in onResume.
        startActivity(new Intent(StartActivity.this, DialogActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags lead to the same exit. Each is cleared before finish so a new StartActivity
        // instance does not close itself at once.
        if (Datas.is_from_dialog_back) {
            Datas.is_from_dialog_back = false;
            AppRater.dismiss();
            finish();
        }

        if (Datas.is_from_back) {
            Datas.is_from_back = false;
            AppRater.dismiss();
            finish();
        }
    }
}
