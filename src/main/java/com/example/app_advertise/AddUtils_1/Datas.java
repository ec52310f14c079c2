package com.example.app_advertise.AddUtils_1;

/**
 * Set by DialogActivity when the user leaves the app; StartActivity finishes on resume when one is set.
 */
public class Datas {
    public static boolean is_from_dialog_back = false;
    public static boolean is_from_back = false;
}
