/*
 * Tests the launch screens, with the network state ConnectionDetector sees switched by the test.
 * This class also holds helpers the other tests use. setOnline can only take the network away;
 * passed true, it leaves the default network in place. The exit test drives StartActivity and
 * DialogActivity separately: they meet only through the static flags in Datas, which a pause and
 * resume of home makes it read.
 */
package com.example.backgroundremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.example.app_advertise.Intertial.constant.Utils;
import com.example.backgroundremover.Activity.MainActivity;
import com.example.backgroundremover.Activity.MyCreationActivity;
import com.example.backgroundremover.Activity.Splash_sc_ad;
import com.example.backgroundremover.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Splash, home and the exit dialog, as the launcher starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            // A null active network makes ConnectionDetector report that the device is offline.
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    static void assertStarted(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashSkipOpensHomeAndSplashClosesOnReturn() {
        for (boolean online : new boolean[]{true, false}) {
            setOnline(online);
            ActivityController<Splash_sc_ad> splash = Robolectric.buildActivity(Splash_sc_ad.class).setup();
            splash.get().findViewById(R.id.btn_skip).performClick();
            assertStarted(splash.get(), StartActivity.class);
            // The resume is where the splash checks whether it has already moved on.
            splash.pause().resume();
            assertTrue(splash.get().isFinishing());
        }
    }

    @Test
    public void homeEntriesOpenGalleryAndCreations() {
        for (boolean online : new boolean[]{true, false}) {
            setOnline(online);
            StartActivity home = Robolectric.setupActivity(StartActivity.class);
            home.findViewById(R.id.ll_start).performClick();
            assertStarted(home, MainActivity.class);
            home.findViewById(R.id.ll_creation).performClick();
            assertStarted(home, MyCreationActivity.class);
        }
    }

    @Test
    public void exitFromDialogClosesHomeAndCancelKeepsIt() {
        ActivityController<StartActivity> home = Robolectric.buildActivity(StartActivity.class).setup();
        home.get().onBackPressed();
        assertStarted(home.get(), DialogActivity.class);

        // The dialog is built on its own, not from the recorded intent, because the two screens
        // share only the Datas flags.
        DialogActivity dialog = Robolectric.setupActivity(DialogActivity.class);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(dialog.isFinishing());
        // Home reads the flags on resume, so this stands for returning from the dialog.
        home.pause().resume();
        assertFalse(home.get().isFinishing());

        dialog = Robolectric.setupActivity(DialogActivity.class);
        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(dialog.isFinishing());
        home.pause().resume();
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void urlValidatorAcceptsOnlyUrls() {
        // This Utils is the ad package's class, not the app's Constant.Utils. A URL with a path
        // and a query is accepted, and null is rejected without throwing.
        assertTrue(Utils.urlValidator("https://example.com/a?b=c"));
        assertFalse(Utils.urlValidator(null));
        assertFalse(Utils.urlValidator("plain text"));
    }
}
