/*
 * Stand-in for the ad service's interstitials (stubs/, named in the README): it shows no ad and calls
 * no server; AdShowQue just opens the screen it is given.
 */
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Intertial_44 {

    public static InterstitialAd FbInterstitialAd = new InterstitialAd();

    public static class InterstitialAd {
        public void show() {
        }
    }

    public static void AdShowQue(int type, Activity activity, Context context, Class<?> next, String extra, int adsCount) {
        activity.startActivity(new Intent(context, next));
    }
}
