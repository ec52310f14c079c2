package com.example.backgroundremover.View;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal progress dialog at a time, shown while a screen works.
 */
public class MyProgressDialog {
    private static ProgressDialog progressDialog;

    public static void show(Context context, String message, String title) {
        dismiss();
        progressDialog = ProgressDialog.show(context, title, message, true, false);
    }

    public static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
