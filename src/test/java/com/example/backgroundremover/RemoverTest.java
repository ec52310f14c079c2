/*
 * Builds a small synthetic photo, opens the remover on it, taps one pixel, presses Done and checks
 * which pixels the saved cut-out made transparent. The tap reaches the activity only as a touch
 * event on the image view, so the bitmap point is mapped through the view's image matrix and
 * padding. A second activity, given a path with no file behind it, must finish during setup.
 */
package com.example.backgroundremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.example.backgroundremover.Activity.BackgroundRemoverActivity;
import com.example.backgroundremover.Activity.SelectedbackgroundImage;
import com.example.backgroundremover.Constant.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap removes the tapped colour region; Done hands the cut-out on.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoverTest {

    @Test
    public void tapRemovesTheTappedRegionAndDoneSavesTheCutout() throws Exception {
        // Red field (x < 30, with a near-red column at x = 25) holding a blue square; dark red beyond the tolerance from x = 30.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFFF0000);
        for (int y = 0; y < 40; y++) {
            photo.setPixel(25, y, 0xFFE61414);
            for (int x = 30; x < 60; x++) {
                photo.setPixel(x, y, 0xFFB40000);
            }
        }
        for (int y = 10; y < 20; y++) {
            for (int x = 10; x < 20; x++) {
                photo.setPixel(x, y, 0xFF0000FF);
            }
        }
        // The remover reads its photo path from this static field, so it is set before the
        // activity is created.
        Utils.selected_galler_image = GalleryTest.addPhoto("field.png", photo);

        BackgroundRemoverActivity remover = Robolectric.setupActivity(BackgroundRemoverActivity.class);
        // Runs work posted to the main looper during setup before the image matrix is read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView view = remover.findViewById(R.id.iv_photo);
        // The centre of bitmap pixel (3, 3), inside the plain red field.
        float[] tap = {3.5f, 3.5f};
        view.getImageMatrix().mapPoints(tap);
        long now = SystemClock.uptimeMillis();
        // Image-matrix coordinates start inside the padding, so the padding is added to reach view
        // coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, tap[0] + view.getPaddingLeft(), tap[1] + view.getPaddingTop(), 0));

        remover.findViewById(R.id.iv_done).performClick();
        HomeTest.assertStarted(remover, SelectedbackgroundImage.class);
        // Reads back the image the remover saved at the shared output path.
        Bitmap cutout = BitmapFactory.decodeFile(Utils.filepath);
        assertEquals(Color.TRANSPARENT, cutout.getPixel(3, 3));
        // The near-red column and the whole red field up to x = 29 go with the tapped region.
        assertEquals(Color.TRANSPARENT, cutout.getPixel(25, 35));
        assertEquals(Color.TRANSPARENT, cutout.getPixel(29, 0));
        // The enclosed blue square and the dark red half stay opaque.
        assertEquals(0xFF0000FF, cutout.getPixel(15, 15));
        assertEquals(0xFFB40000, cutout.getPixel(30, 0));

        // A photo whose file can't be read closes the remover.
        Utils.selected_galler_image = Utils.filepath + ".gone";
        assertTrue(Robolectric.setupActivity(BackgroundRemoverActivity.class).isFinishing());
    }
}
