package com.jalnelor.panographicframe.other;

import android.content.Context;

/**
 * Stand-in for the interstitial ad service, which is not part of this build. It shows no ad and
 * does nothing else.
 */
public class Method {

    public static void ShowInterstitialAds(Context context) {
    }
}
