/*
 * Stand-in for the maker's cross-promotion library, an ad service (not served here): only what
 * VideoAds calls. It logs that a full-screen ad opened.
 */
package com.ilyon.crosspromotion;

import android.util.Log;

public class CrossPromotion {

    public static void nativeOpened() {
        Log.d("CrossPromotion", "nativeOpened");
    }
}
