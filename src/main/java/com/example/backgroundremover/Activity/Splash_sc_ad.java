/*
 * Shows an ad screen before the start screen. onCreate hands rl_b_ad to Banner_11 and rl_ad to
 * Native_11, each with its own count from Click_advertise. The skip button and the back key both
 * call callHome. callHome opens StartActivity through Intertial_44.AdShowQue when a connection is
 * found, or with a plain intent otherwise. It then sets the shared
 * advertise_constants.is_activity_changed flag, which onResume reads to finish this screen and
 * clear the flag.
 */
package com.example.backgroundremover.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_11;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.backgroundremover.R;

public class Splash_sc_ad extends AppCompatActivity
{
    LinearLayout.LayoutParams ll;
    RelativeLayout rl_ad, rl_b_ad;
    Button btn_skip;

    // AD
    ConnectionDetector cd;


    private void Addbind() {

        // This local ll shadows the LinearLayout.LayoutParams field of the same name, so the field
        // is not touched here.
        RelativeLayout ll = findViewById(R.id.rl_b_ad);
        // The per-screen banner count is first stored in the shared All_Banner_Data slot and then
        // passed from there to Banner_11.
        All_Banner_Data.ads_count_BANNER = Click_advertise.splash_sc_ad_banner;
        new Banner_11(0, Splash_sc_ad.this, ll, All_Banner_Data.ads_count_BANNER);

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, since Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_sc_ad);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        cd = new ConnectionDetector(this);

        // Addbind looks up rl_b_ad, so it can only run after setContentView has inflated the
        // layout.
        Addbind();

        rl_ad = findViewById(R.id.rl_ad);
        btn_skip = findViewById(R.id.btn_skip);

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callHome();
            }
        });


        rl_b_ad = findViewById(R.id.rl_b_ad);

        All_Banner_Data.ads_count_native = Click_advertise.splash_sc_ad_native;
        // rl_ad is passed in both layout slots, and the count is stored in the shared native slot
        // first, as for the banner.
        new Native_11(0, Splash_sc_ad.this, rl_ad, rl_ad, All_Banner_Data.ads_count_native, true);

    }


    public void callHome() {

        All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;

        // When no connection is found, the interstitial path is skipped and StartActivity opens
        // directly.
        if (cd.isConnectingToInternet()) {
            Intertial_44.AdShowQue(0, Splash_sc_ad.this, Splash_sc_ad.this, StartActivity.class, "", All_Banner_Data.ads_count_Inter);
        } else {
            Intent intent = new Intent(Splash_sc_ad.this, StartActivity.class);
            // If no activity resolves the intent, nothing starts and the user stays on this
            // screen.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }

        // The flag is set on both branches, and this screen does not finish here; onResume
        // finishes it when it comes to the front again.
        advertise_constants.is_activity_changed = true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (advertise_constants.is_activity_changed) {
            Splash_sc_ad.this.finish();
            advertise_constants.is_activity_changed = false;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling normally finishes this activity, and callHome still launches
        // the next screen and sets the flag.
        super.onBackPressed();
        callHome();
    }

}
