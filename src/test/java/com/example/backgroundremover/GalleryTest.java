/*
 * Tests for the photo grid and the rate prompt, plus two helpers the other test classes share.
 * addPhoto inserts a media-store row, reads back the file path the store assigned, and writes the
 * PNG there. The gallery therefore finds both a listed entry and a file it can read. A pick is
 * checked through Utils.selected_galler_image and the started intent. The prompt is checked
 * through the last dialog Robolectric recorded, which changes only when a new dialog is built.
 */
package com.example.backgroundremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.backgroundremover.Activity.BackgroundRemoverActivity;
import com.example.backgroundremover.Activity.MainActivity;
import com.example.backgroundremover.Constant.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The gallery lists the media store's photos; a pick opens the remover and later brings the rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** Puts a PNG into the device's media store, as a camera or download would, and gives its path. */
    static String addPhoto(String name, Bitmap bitmap) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The store chooses the path; the DATA column returns it so the bytes can be written to
        // the file the entry names.
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        // The Pictures folder may not exist yet in the test's storage.
        new File(path).getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(path);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return path;
    }

    static Bitmap solid(int color) {
        // The bitmap is 40 by 30 and filled with one colour; EditorTest also uses it for its saved
        // files.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void listsPhotosAndPickOpensRemover() throws Exception {
        addPhoto("one.png", solid(0xFFFF0000));
        String second = addPhoto("two.png", solid(0xFF0000FF));
        // Each pass starts the gallery with the network on and then off; the list and the pick
        // must behave the same either way.
        for (boolean online : new boolean[]{true, false}) {
            HomeTest.setOnline(online);
            MainActivity gallery = Robolectric.setupActivity(MainActivity.class);
            RecyclerView list = gallery.findViewById(R.id.rv_gallery);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

            EditorTest.tapItem(list, 1);
            // Position 1 is the second photo added.
            assertEquals(second, Utils.selected_galler_image);
            HomeTest.assertStarted(gallery, BackgroundRemoverActivity.class);
        }
    }

    static AlertDialog pickThenReturn(ActivityController<MainActivity> gallery) {
        EditorTest.tapItem(gallery.get().findViewById(R.id.rv_gallery), 0);
        // The pause and resume stand for coming back from the remover, which is when the prompt
        // may appear.
        gallery.pause().resume();
        // This is the last dialog recorded, whether or not it is showing, so an unchanged object
        // means no new dialog was built.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratePromptShowsAfterAPickUntilNoThanks() throws Exception {
        addPhoto("one.png", solid(0xFFFF0000));
        ActivityController<MainActivity> gallery = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog prompt = pickThenReturn(gallery);
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());

        // No pick since the last prompt: none on this resume.
        gallery.pause().resume();
        // The same object as before means this resume built no dialog.
        assertSame(prompt, ShadowDialog.getLatestDialog());

        AlertDialog again = pickThenReturn(gallery);
        assertNotSame(prompt, again);
        assertTrue(again.isShowing());
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After No thanks, a new pick builds no dialog, so the latest one is still the dismissed
        // prompt.
        assertSame(again, pickThenReturn(gallery));
    }
}
