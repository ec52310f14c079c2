/*
 * Shows the PNG written by the background editor and offers four share buttons for it. The file
 * comes from Utils.savedImage, which onCreate restores from the saved instance state before
 * initView reads it, and it is loaded into ivShow with Glide's caches skipped. initView turns the
 * file into a content URI through FileProvider once, and every button sends that URI in an
 * ACTION_SEND intent with read permission granted: three of them are fixed to one app package
 * each, the fourth is open to any app that takes an image.
 */
package com.example.backgroundremover.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.backgroundremover.Constant.Utils;
import com.example.backgroundremover.R;

import java.io.File;

public class ShareActivity extends AppCompatActivity {
    ImageView ivShow, ivBack, ivWhatsapp, ivInsta, ivFb, ivShare;
    /**
     * The file shown and shared; onSaveInstanceState writes its path so a recreated screen can
     * rebuild Utils.savedImage.
     */
    File f;
    /**
     * Built once in initView and reused by all four share buttons.
     */
    Uri outputFileUri;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        cd = new ConnectionDetector(ShareActivity.this);
        if(advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {

            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname="b";
        }Addbind();
        // After the system recreates this screen in a new process, the static is gone; the saved
        // state still names the image.
        if (savedInstanceState != null) {
            Utils.savedImage = new File(savedInstanceState.getString("savedImage"));
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back.
        outState.putString("savedImage", f.getAbsolutePath());
    }

    private void Addbind() {
        RelativeLayout fl_adplaceholder = findViewById(R.id.BannerContainer);
        All_Banner_Data.ads_count_BANNER = Click_advertise.share_banner;
        new Banner_11(0, ShareActivity.this, fl_adplaceholder, All_Banner_Data.ads_count_BANNER);
    }

    private void initView() {
        ivShow = findViewById(R.id.ivShow);
        ivBack = findViewById(R.id.ivBack);
        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        ivInsta = findViewById(R.id.ivInsta);
        ivFb = findViewById(R.id.ivFb);
        ivShare = findViewById(R.id.ivShare);

        // Utils.savedImage is set by the save step, or from the saved state above; if this screen
        // starts without either, f is null and getAbsolutePath throws.
        f = Utils.savedImage;
        // The absolute path is loaded with both caches skipped, so the preview reflects the file
        // as it is on disk now.
        Glide.with(ShareActivity.this).load(f.getAbsolutePath()).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                return false;
            }
        }).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivShow);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes this screen; the editor screen was already finished before this one
                // started.
                finish();
            }
        });
        // getUriForFile throws IllegalArgumentException if f lies outside the paths configured for
        // the provider, and the authority built here must match the provider's declared authority.
        outputFileUri = FileProvider.getUriForFile(getApplicationContext(),
                getApplicationContext().getPackageName() + ".provider", f);

        ivWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentWhatsApp = new Intent(Intent.ACTION_SEND);
                intentWhatsApp.setType("image/*");
                intentWhatsApp.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                // setPackage limits the send to WhatsApp. If it is missing, the chooser has no
                // target, and ActivityNotFoundException is not thrown in the usual case, so the
                // toast may not show.
                intentWhatsApp.setPackage("com.whatsapp");
                // The posted text is a store address built from this app's package name.
                intentWhatsApp.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // Without this flag the receiving app could not open the content URI, since it has
                // no access to the file by its path.
                intentWhatsApp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(intentWhatsApp, "Share Image"));
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(getApplicationContext(), "WhatsApp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });

        ivInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentInstagram = new Intent(Intent.ACTION_SEND);
                intentInstagram.setType("image/*");
                intentInstagram.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                // Same pattern as the button above, fixed to a different app package.
                intentInstagram.setPackage("com.instagram.android");
                intentInstagram.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(intentInstagram, "Share Image"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                }

            }
        });

        ivFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentFacebook = new Intent(Intent.ACTION_SEND);
                intentFacebook.setType("image/*");
                intentFacebook.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                // Same pattern again, fixed to a third package.
                intentFacebook.setPackage("com.facebook.katana");
                intentFacebook.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(intentFacebook, "Share Image"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("image/*");
                intentShare.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // No package is set and there is no catch here, so the chooser lists every app
                // that accepts an image send.
                startActivity(Intent.createChooser(intentShare, "Share Image"));
            }
        });

    }
}
