/*
 * A static in-memory flag works together with a stored preference. goes() records a pick, and
 * app_launched uses up that record and builds a dialog only while dontshowagain is unset. Rate and
 * No thanks both store the preference; Later stores nothing, so the next pick brings the prompt
 * back. The open dialog is kept in a static field so a new prompt or dismiss() can close it first.
 */
package com.example.rate_lib;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Rate prompt: shown on a launch that follows a photo pick, until the user rates or says No thanks.
 */
public class AppRater {
    private static final String PREFS = "apprater";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";
    /**
     * Because this is a static field, a pick is forgotten if the process ends before app_launched
     * runs; the preference persists across runs.
     */
    private static boolean picked = false;
    private static AlertDialog dialog;

    public static void app_launched(final Context context, Drawable icon, String appName) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!picked || prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }
        // The flag is cleared before the dialog is built, so a resume with no new pick shows
        // nothing, even after Later.
        picked = false;
        dismiss();
        dialog = new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle("Rate " + appName)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                        try {
                            // The market: scheme needs an app that can handle it. If none is
                            // installed, the exception is caught and nothing opens, but the
                            // preference has already been stored.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                    }
                })
                .show();
    }

    public static void goes() {
        picked = true;
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
