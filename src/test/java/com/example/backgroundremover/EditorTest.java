/*
 * Robolectric tests for the editor, share and creations screens, using helpers from GalleryTest
 * and HomeTest. Inputs are built as the app would build them: a cut-out PNG whose path goes into
 * Utils.filepath, and photos added to the media store. The tests then drive the screens by clicks
 * and touches. Static Utils fields carry file paths between the screens, so each test sets the
 * fields it needs before starting a screen and checks them afterwards.
 */
package com.example.backgroundremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.backgroundremover.Activity.MyCreationActivity;
import com.example.backgroundremover.Activity.SelectedbackgroundImage;
import com.example.backgroundremover.Activity.ShareActivity;
import com.example.backgroundremover.Constant.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * New background, save, share and the creations list.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** Runs the main looper until the condition holds; Glide and the save task work on their own threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs up to 500 rounds of 10 ms, about five seconds. Each round first runs the
        // work posted to the main thread; the final assert fails the test on timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static File savedFolder() {
        // This is the folder the editor saves into. The tests fill it with files and, in one case,
        // block it with a plain file.
        return new File(Environment.getExternalStorageDirectory(), "Background Remover");
    }

    /**
     * Writes a solid green PNG of solid()'s size, as if the app had saved it, and creates the
     * folder when it is missing.
     */
    static File saveCreation(String name) throws Exception {
        File file = new File(savedFolder(), name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        GalleryTest.solid(0xFF00FF00).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is sent through dispatchTouchEvent so that the view's own touch listener
        // receives it, at view-relative coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void tapItem(RecyclerView list, int position) {
        // The list lays out its rows only when the main looper runs, so the view holder exists
        // only after this.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void newBackgroundIsSavedAndShared() throws Exception {
        GalleryTest.addPhoto("beach.png", GalleryTest.solid(0xFFFFFF00));
        // The second photo stays listed in the media store but its file is removed, giving an
        // entry that cannot be decoded.
        new File(GalleryTest.addPhoto("gone.png", GalleryTest.solid(0xFFFFFF00))).delete();
        // The cut-out: a blue square on transparency.
        Bitmap cutout = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int y = 10; y < 30; y++) {
            for (int x = 20; x < 40; x++) {
                cutout.setPixel(x, y, 0xFF0000FF);
            }
        }
        File cutoutFile = new File(savedFolder().getParentFile(), "cutout.png");
        FileOutputStream out = new FileOutputStream(cutoutFile);
        cutout.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Utils.filepath = cutoutFile.getAbsolutePath();

        SelectedbackgroundImage editor = Robolectric.setupActivity(SelectedbackgroundImage.class);
        final ImageView image = editor.findViewById(R.id.iv_image);
        // The editor loads the cut-out asynchronously, so the test waits for a drawable before
        // touching.
        waitFor(() -> image.getDrawable() != null);

        touch(image, MotionEvent.ACTION_DOWN, 10, 10);
        touch(image, MotionEvent.ACTION_MOVE, 16, 13);
        touch(image, MotionEvent.ACTION_UP, 16, 13);
        // The drag moves the image by the finger's change: 16 - 10 = 6 across and 13 - 10 = 3
        // down.
        assertEquals(6f, image.getTranslationX(), 0.01f);
        assertEquals(3f, image.getTranslationY(), 0.01f);

        View background = editor.findViewById(R.id.rv_layout);
        RecyclerView photos = editor.findViewById(R.id.rec_image);
        editor.findViewById(R.id.rv_gallery).performClick();
        // A photo whose file can't be read changes nothing.
        tapItem(photos, 1);
        assertEquals(View.VISIBLE, photos.getVisibility());
        tapItem(photos, 0);
        // A readable photo becomes the background as a bitmap, and the list closes.
        assertTrue(background.getBackground() instanceof BitmapDrawable);
        assertEquals(View.GONE, photos.getVisibility());

        RecyclerView colors = editor.findViewById(R.id.rec_color);
        editor.findViewById(R.id.rv_color).performClick();
        tapItem(colors, 2);
        // The background now holds the colour at position 2 of the colour list as a plain colour
        // drawable.
        assertEquals(0xFFF44336, ((ColorDrawable) background.getBackground()).getColor());

        // A file where the folder should be: the save fails, and the editor stays without sharing.
        savedFolder().createNewFile();
        editor.findViewById(R.id.iv_done).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(editor).peekNextStartedActivity());
        assertFalse(editor.isFinishing());
        // Removing the blocking file lets the second Done create the folder and save.
        savedFolder().delete();

        editor.findViewById(R.id.iv_done).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // The save sets Utils.savedImage to the written file.
        Bitmap saved = BitmapFactory.decodeFile(Utils.savedImage.getAbsolutePath());
        assertEquals(savedFolder(), Utils.savedImage.getParentFile());
        // The corner lies outside the blue square, so it shows the chosen colour; the centre shows
        // blue, so the cut-out is drawn over the background.
        assertEquals(0xFFF44336, saved.getPixel(1, 1));
        assertEquals(0xFF0000FF, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        HomeTest.assertStarted(editor, ShareActivity.class);
    }

    @Test
    public void whatsappGetsTheSavedImageThroughTheProvider() throws Exception {
        Utils.savedImage = saveCreation("IMG1.png");
        Bundle state = new Bundle();
        // The screen's state is saved into a bundle, as the system does before it ends the
        // process.
        Robolectric.buildActivity(ShareActivity.class).setup().saveInstanceState(state);
        // The system recreates the screen in a new process, where the static is gone.
        Utils.savedImage = null;
        // Recreated from the bundle, the screen can only find the image through its saved state.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup(state).get();
        share.findViewById(R.id.ivWhatsapp).performClick();

        // The share goes out wrapped in a chooser; the inner send intent is limited to the single
        // package checked below.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is offered as a content URI from the app's provider, not as a file path, with
        // read permission granted so the receiving app can open it.
        assertEquals("content", uri.getScheme());
        assertEquals("com.example.backgroundremover.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/IMG1.png"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void creationsListTheSavedFiles() throws Exception {
        // Nothing has been saved yet in this test, so this shows the empty state.
        MyCreationActivity empty = Robolectric.setupActivity(MyCreationActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_no_data).getVisibility());
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recycler)).getAdapter().getItemCount());

        File saved = saveCreation("IMG1.png");
        MyCreationActivity creations = Robolectric.setupActivity(MyCreationActivity.class);
        RecyclerView list = creations.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, creations.findViewById(R.id.txt_no_data).getVisibility());
        assertNotNull(creations.getSupportActionBar().getTitle());
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row's image stores that file's path in Utils.img.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_creation).performClick();
        assertEquals(saved.getPath(), Utils.img);
    }
}
