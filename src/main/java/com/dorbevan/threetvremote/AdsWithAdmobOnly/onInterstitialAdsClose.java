/*
 * The ad flow calls this once an ad closes or when no ad is shown.
 */
package com.dorbevan.threetvremote.AdsWithAdmobOnly;

public interface onInterstitialAdsClose {
    void onAdsClose();
}
