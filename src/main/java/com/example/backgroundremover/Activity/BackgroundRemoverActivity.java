/*
 * The flow runs once on create: a pending interstitial is shown, a banner is bound, and the photo
 * at Utils.selected_galler_image is decoded into one mutable ARGB_8888 bitmap that every tap edits
 * in place. Each touch is mapped from view space to a bitmap pixel. removeRegion then flood-fills
 * from that pixel over the bitmap's own pixel array, and the view is invalidated to redraw. Done
 * hands the result on only through the static Utils.filepath, which must be set before the next
 * screen starts.
 */
package com.example.backgroundremover.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.backgroundremover.Constant.Utils;
import com.example.backgroundremover.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;

/**
 * Shows the picked photo; each tap turns the colour region under the finger transparent. Done saves
 * the cut-out as a PNG and opens SelectedbackgroundImage.
 */
public class BackgroundRemoverActivity extends AppCompatActivity {
    // How far each of R, G and B may be from the tapped colour for a pixel to be removed with it.
    private static final int TOLERANCE = 40;

    ImageView iv_photo, iv_done, ivBack;
    /**
     * The mutable copy that taps change and Done saves; it stays null when decoding fails.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_remover);
        // Any value other than Fb_Inter turns this test off, so the same loaded ad is not shown
        // again by a later onCreate.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }
        Addbind();
        initView();
    }

    private void Addbind() {
        RelativeLayout bannerContainer = findViewById(R.id.BannerContainer);
        All_Banner_Data.ads_count_BANNER = Click_advertise.backgroundremover_banner;
        new Banner_11(0, BackgroundRemoverActivity.this, bannerContainer, All_Banner_Data.ads_count_BANNER);
    }

    private void initView() {
        iv_photo = findViewById(R.id.iv_photo);
        iv_done = findViewById(R.id.iv_done);
        ivBack = findViewById(R.id.ivBack);

        Bitmap photo = BitmapFactory.decodeFile(Utils.selected_galler_image);
        if (photo == null) {
            // A gallery entry with no readable file: back to the gallery.
            Toast.makeText(getApplicationContext(), "Image could not be opened.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // A decoded bitmap may be immutable or lack an alpha channel; setPixels needs a mutable
        // bitmap, and ARGB_8888 keeps the transparency that removal writes.
        bitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        iv_photo.setImageBitmap(bitmap);

        iv_photo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the down event acts, so sliding a finger does not fill again on every move;
                // returning true keeps the gesture's later events coming here.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The touch is in view coordinates; the inverse image matrix gives the pixel.
                    Matrix inverse = new Matrix();
                    iv_photo.getImageMatrix().invert(inverse);
                    // Padding is subtracted first because the image matrix maps from the content
                    // area, not from the view's top-left corner.
                    float[] point = {event.getX() - iv_photo.getPaddingLeft(), event.getY() - iv_photo.getPaddingTop()};
                    inverse.mapPoints(point);
                    int x = (int) point[0];
                    int y = (int) point[1];
                    // The sign test is on the floats because the int cast rounds toward zero: a
                    // point at -0.5 would become pixel 0. Touches in the empty margin around a
                    // fitted image fall outside and do nothing.
                    if (point[0] >= 0 && point[1] >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                        removeRegion(bitmap, x, y);
                        iv_photo.invalidate();
                    }
                }
                return true;
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        iv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One file, rewritten on each Done; SelectedbackgroundImage loads it without caching.
                File cutout = new File(getCacheDir(), "cutout.png");
                try {
                    FileOutputStream out = new FileOutputStream(cutout);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a failed write, Utils.filepath keeps its old value and the next screen is
                    // not opened.
                    return;
                }
                // The next screen reads the path from this static, so it is set before
                // startActivity.
                Utils.filepath = cutout.getAbsolutePath();
                startActivity(new Intent(BackgroundRemoverActivity.this, SelectedbackgroundImage.class));
            }
        });
    }

    /**
     * Turns transparent the pixel at (x, y) and every pixel joined to it through its four neighbours
     * whose colour is within TOLERANCE of it. Iterative, so a large region cannot overflow the stack.
     */
    private static void removeRegion(Bitmap bitmap, int x, int y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The pixels are read into one array and written back once, rather than calling getPixel
        // and setPixel per pixel; a pixel's index is y * width + x, so (3, 2) in a 10-wide image
        // is 23.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int target = pixels[y * width + x];
        // A tap on a pixel that is already transparent changes nothing: close() never accepts
        // alpha 0. Leaving here also skips the write-back.
        if (Color.alpha(target) == 0) {
            return;
        }
        // A pixel is marked when it is queued, not when it is taken out, so it enters the queue at
        // most once even when several neighbours reach it.
        boolean[] seen = new boolean[pixels.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(y * width + x);
        seen[y * width + x] = true;
        while (!queue.isEmpty()) {
            int i = queue.poll();
            // Every neighbour is compared with target, the tapped colour, not with the pixel it
            // was reached from, so the fill cannot creep along a gradient.
            pixels[i] = Color.TRANSPARENT;
            int px = i % width;
            // Left and right get -1 at the row edges, because at x = 0 the index i - 1 is the last
            // pixel of the row above. Up and down need no such test, because indices off the top
            // or bottom fail the range test below. For example, with width 10 and i = 20: left is
            // -1, right 21, up 10 and down 30.
            int[] neighbours = {px > 0 ? i - 1 : -1, px < width - 1 ? i + 1 : -1, i - width, i + width};
            for (int n : neighbours) {
                if (n >= 0 && n < pixels.length && !seen[n] && close(pixels[n], target)) {
                    seen[n] = true;
                    queue.add(n);
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Each channel is checked on its own. Against a target red of 170, a red of 200 passes (a
     * difference of 30) and 215 fails (a difference of 45). The target's alpha is not compared;
     * only a fully transparent candidate is refused.
     */
    private static boolean close(int a, int b) {
        return Color.alpha(a) != 0
                && Math.abs(Color.red(a) - Color.red(b)) <= TOLERANCE
                && Math.abs(Color.green(a) - Color.green(b)) <= TOLERANCE
                && Math.abs(Color.blue(a) - Color.blue(b)) <= TOLERANCE;
    }
}
