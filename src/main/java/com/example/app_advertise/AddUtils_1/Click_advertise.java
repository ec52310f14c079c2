/*
 * Integer constants, one per screen or slot, that the app's activities copy into the shared
 * All_Banner_Data counters before building a Banner_11 or calling Intertial_44.AdShowQue. For
 * example, the dashboard uses dashboard_inter (2) and dashboard_banner (3). The fields are static
 * and not final, so any code can change them at runtime, and every later reader sees the new
 * value.
 */
package com.example.app_advertise.AddUtils_1;

public class Click_advertise {

static     public  int splash_sc_ad_inter=1;
static     public  int splash_sc_ad_native=2;

static     public  int banner_default=0;

static     public  int default_native= 0;
static     public  int native_default=0;
static     public  int native_banner1=2;

    /**
     * The same number can serve more than one slot: dashboard_inter and phonecontact_inter2 are
     * both 2.
     */
    static     public  int default_inter=0;
    static     public  int start_inter1=1;
    static     public  int start_inter2=4;
    static     public  int dashboard_inter=2;
    static     public  int phonecontact_inter2=2;
    static     public  int personal_contact_inter2=5;
    static     public  int phonecontact_inter3=4;
    static     public  int selectbackground_inter=3;

    static     public  int splash_sc_ad_banner=1;
    static     public  int dashboard_banner=3;
    static     public  int backgroundremover_banner=1;
    static     public  int selectbackground_banner=5;
    static     public  int my_creation_banner=2;

    static     public  int start_banner=3;
    static     public  int dialog_native=1;
    static     public  int share_banner=1;
}
