package com.example.app_advertise.AddUtils_1;

public class advertise_constants {
    // Holds Fb_Inter while a Facebook interstitial is loaded; the screens show it once and reset it.
    public static String adname = "";
    public static String Fb_Inter = "fb_inter";
    // Set by Splash_sc_ad when it leaves, so that it finishes when it is resumed.
    public static boolean is_activity_changed = false;
}
