/*
 * Shared static state: two bitmaps, a saved file, two strings preset to their own names, and the
 * img path set by CreationAdapter.
 */
package com.example.backgroundremover.Constant;

import android.graphics.Bitmap;

import java.io.File;

public class Utils {

    public static Bitmap bmpMain, HighResokutionBitmap;
    public static File savedImage;

    public static String filepath = "filepath";
    public static String selected_galler_image = "selected_galler_image";
    public static String img;
}
