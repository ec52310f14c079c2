/*
 * Stand-in for the ad service's banner (stubs/, named in the README): it shows no ad and calls no server.
 */
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Banner_11 {

    public Banner_11(int type, Activity activity, RelativeLayout container, int adsCount) {
    }
}
