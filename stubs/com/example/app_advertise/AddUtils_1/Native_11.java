/*
 * Stand-in for the ad service's native ad (stubs/, named in the README): it shows no ad and calls no server.
 */
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Native_11 {

    public Native_11(int type, Activity activity, RelativeLayout container, RelativeLayout placeholder, int adsCount, boolean large) {
    }
}
