package com.example.app_advertise.AddUtils_1;

/**
 * The counters the ad calls read; each screen copies its Click_advertise value in just before a call.
 */
public class All_Banner_Data {
    public static int ads_count_Inter;
    public static int ads_count_BANNER;
    public static int ads_count_native;
}
