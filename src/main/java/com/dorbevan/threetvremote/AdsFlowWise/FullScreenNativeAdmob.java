/*
 * Shows a native ad in a full-screen dialog. Building the dialog requests one native ad from the
 * AM_NATIVE unit. A successful load stores the ad in the static native_unified, sets
 * AllKeyList.NativeAddLoaded1 to 1 and tells the ads listener; a failed load calls only the
 * listener's error method. When the dialog is shown, onCreate takes its headline from
 * native_unified and sends taps on the close view to the close listener. Both callbacks read the
 * listener field when they run, so a listener set before the result arrives is still called.
 */
package com.dorbevan.threetvremote.AdsFlowWise;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorbevan.threetvremote.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Full-screen dialog for a native ad. Building it starts a native ad load; showing it displays the
 * last loaded ad (native_unified) with a close view.
 */
public class FullScreenNativeAdmob extends Dialog {
    /**
     * This is static, so it holds the ad loaded last by any instance, and every dialog shows that
     * one rather than the ad it requested itself.
     */
    public static UnifiedNativeAd native_unified;
    private OnAdsListener adsListener;
    private OnCloseListener closeListener;

    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();
    }

    public interface OnCloseListener {
        void onAdsCloseClick();
    }

    public FullScreenNativeAdmob(Context context, int theme) {
        super(context, theme);
        AdLoader adLoader = new AdLoader.Builder(context, AllKeyList.AM_NATIVE)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        native_unified = ad;
                        // The flag is set before the listener runs, so the listener already sees
                        // 1.
                        AllKeyList.NativeAddLoaded1 = 1;
                        if (adsListener != null) {
                            adsListener.onAddLoadedListener();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (adsListener != null) {
                            adsListener.onAddErrorListener();
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_native_admob);
        // With no ad loaded yet, the headline view keeps its layout text.
        if (native_unified != null) {
            ((TextView) findViewById(R.id.ad_headline)).setText(native_unified.getHeadline());
        }
        // The close view only calls the listener and does not dismiss the dialog, so the listener
        // has to.
        findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onAdsCloseClick();
                }
            }
        });
    }

    public void setAnimationEnable(boolean enable) {
        // Passing false sets animation 0, which removes the window animation; true uses the
        // platform's default dialog animation.
        getWindow().setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
    }

    public void setOnAdsListener(OnAdsListener listener) {
        adsListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }
}
