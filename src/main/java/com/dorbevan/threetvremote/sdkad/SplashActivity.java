/*
 * Splash screen that starts a "Splash" interstitial load and then an on-create ad. The back key
 * goes to Beta_Priority, which decides when the screen finishes.
 */
package com.dorbevan.threetvremote.sdkad;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorbevan.threetvremote.AdsFlowWise.Beta_Priority;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Beta_Priority.LoadInterstitialAd(this, "Splash");
        Beta_Priority.ShowAdsOnCreate(this);
    }

    @Override
    public void onBackPressed() {
        Beta_Priority.BackPressWithAlternate(this);
    }
}
