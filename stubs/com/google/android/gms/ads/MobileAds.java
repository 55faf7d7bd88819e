// Stand-in for Google Mobile Ads (no ad network here): the calls that the app makes, nothing more.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Whether a request made now is filled; no fill unless a test sets it. */
    public static boolean fill = false;

    public static void initialize(Context context, String appId) {
        // Nothing to set up without a network.
    }
}
