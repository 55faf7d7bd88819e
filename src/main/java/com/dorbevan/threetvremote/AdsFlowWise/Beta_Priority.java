/*
 * Manages full-screen ads entirely through static state. LoadInterstitialAd requests a Google
 * Mobile Ads app open ad, plus a separate StartApp ad kept for back presses. ShowInterstitialAd
 * shows the app open ad while it is fresh. Otherwise it falls back to a loaded native ad, then to
 * a ready StartApp ad, and failing both calls the listener at once. When an ad closes and
 * FinishTag is not "Fail", a new load round starts before the caller's listener runs. LoadedFlag
 * and BackPressedLoadedFlag stop repeated calls from starting another request until a show path
 * clears them. LoadInterstitialAd must run first because it sets mContext, which the show paths
 * rely on.
 */
package com.dorbevan.threetvremote.AdsFlowWise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dorbevan.threetvremote.AdsWithAdmobOnly.onInterstitialAdsClose;
import com.dorbevan.threetvremote.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Date;

public class Beta_Priority {

    /**
     * Set when an app open ad request starts. Every show path clears it so that the next
     * LoadInterstitialAd call requests again.
     */
    public static boolean LoadedFlag = false;
    /**
     * Set when a request starts. Cleared when the native ad loads or fails, when a StartApp load
     * returns either way, or when the app open ad is dismissed.
     */
    public static boolean RequestFlag = false;
    private static boolean BackPressedLoadedFlag = false;
    /**
     * True from the start of the back-press StartApp load until it returns with or without an ad.
     * While it is true, BackPressWithAlternate finishes the Activity with no ad.
     */
    private static boolean BackPressedRequestFlag = false;
    /**
     * Last tag passed in by a caller. The value "Fail" makes every close path skip both the reload
     * and the listener call.
     */
    private static String FinishTag = "";
    /**
     * Listener from the latest show call. The native and StartApp close paths invoke it.
     */
    private static onInterstitialAdsClose adsListener1;
    private static onInterstitialAdsClose openAdListener;
    private static StartAppAd AMstartAppAd;
    private static StartAppAd FBstartAppAd;
    private static Context mContext;

    static ProgressDialog pd;

   private static StartAppAd startAppAdBackPressed;

   private static AppOpenAd openAd;
   /**
    * Epoch milliseconds when the app open ad loaded. isAdAvailable measures age against it.
    */
   private static long loadTime = 0;
    private static FullScreenContentCallback fullScreenContentCallback;
    private static AppOpenAd.AppOpenAdLoadCallback loadCallback;


    /**
     * Saves the context and initializes MobileAds on every call. It then starts the app open load
     * and the back-press StartApp load independently, so one call can start both or neither. Both
     * branches write the same finishTag.
     */
    public static void LoadInterstitialAd(Context context, String finishTag) {
            mContext = context;
            MobileAds.initialize(mContext, AllKeyList.AM_AppID);
            if (!LoadedFlag) {
                FinishTag = finishTag;
                LoadedFlag = true;
                RequestFlag = true;
                displayAdMobInAd();
            }
            if (!BackPressedLoadedFlag) {
                Log.e("Ads", "St Back Req");
                FinishTag = finishTag;
                BackPressedLoadedFlag = true;
                BackPressedRequestFlag = true;
                StartAppLoadBackPressedAds();
            }
    }



//              START IN AD
    private static void displayAdMobInAd() {
        // On failure the chain drops to a native ad load. That load's own error handler loads a
        // StartApp ad, giving three tiers of fallback.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                Beta_Priority.openAd = ad;
                Beta_Priority.loadTime = (new Date()).getTime();
                Log.e("Jordan", "load: " );

            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                LoadAdMobNativeInterstitialAd();
                Log.e("Jordan", "onAppOpenAdFailedToLoad:11 " + loadAdError.toString());

            }
        };

        AdRequest request = new AdRequest.Builder().addTestDevice(AllKeyList.AM_Test_Device_Id).build();


        AppOpenAd.load(mContext, AllKeyList.AM_OPENBETA, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

    }


    private static boolean isShowingAd = false;

    // A loaded app open ad is treated as stale after 4 hours.
    public static boolean isAdAvailable() {
        return openAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }
    /**
     * With numHours 4 the limit is 14,400,000 ms. An ad loaded 14,340,000 ms ago passes; one
     * loaded exactly 14,400,000 ms ago fails, because the comparison is strict.
     */
    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }
    /**
     * Does nothing while another app open ad is on screen or when none is fresh. In that case the
     * pending listener stays stored and is not called.
     */
    public static void showAdIfAvailable(final Activity activity) {
        if (!isShowingAd && isAdAvailable()) {
            // Only ShowInterstitialAd hands on a listener; an ad shown on a screen's create has none.
            final onInterstitialAdsClose closeListener = openAdListener;
            // Cleared before showing so the listener belongs to this one show and cannot fire for
            // a later show from ShowAdsOnCreate.
            openAdListener = null;
            fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Dropping the ad makes isAdAvailable false until a new one loads, so
                            // a second show cannot reuse it.
                            Beta_Priority.openAd = null;
                            if (!FinishTag.equals("Fail")) {
                                LoadInterstitialAd(mContext, FinishTag);
                                if (closeListener != null) {
                                    closeListener.onAdsClose();
                                }
                            }

                            // Runs even with "Fail", so the next show is not blocked by a stale
                            // isShowingAd.
                            isShowingAd = false;
                            RequestFlag = false;

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                            // If showing fails, the ad is dropped, a native ad is loaded as a
                            // fallback and the caller goes on. isShowingAd is not set on this path.
                            Beta_Priority.openAd = null;
                            LoadAdMobNativeInterstitialAd();
                            Log.e("Jordan", "load: "+adError.getMessage() );
                            if (closeListener != null) {
                                closeListener.onAdsClose();
                            }

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only once content is on screen. While it is true,
                            // ShowInterstitialAd takes the fallback paths instead.
                            isShowingAd = true;

                        }
                    };
            Beta_Priority.openAd.show(activity, fullScreenContentCallback);
        }

    }


//    END IN AD

    private static void AMStartAppLoadAds() {
        // Each call replaces the previous StartAppAd object. ShowInterstitialAd uses the ad only
        // after isReady reports true.
        AMstartAppAd = new StartAppAd(mContext);
        AMstartAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                RequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                RequestFlag = false;
            }
        });
    }
    private static void AMStartAppShowAds() {
        AMstartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                // adHidden and adNotDisplayed do the same work, so the caller proceeds whether or
                // not the ad appeared.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }

    /**
     * Without a fresh app open ad, a loaded native ad (NativeAddLoaded1 == 1) is shown, else a
     * ready StartApp fallback ad. Otherwise a new load starts and the listener fires at once.
     * Counter rises even if an ad was shown. An exception is only logged, and the listener may then
     * never be called.
     */
    public static void ShowInterstitialAd(Activity context, String finishTag, onInterstitialAdsClose adsListener) {
        try {

            adsListener1 = adsListener;

            // Example: no fresh app open ad and NativeAddLoaded1 == 1, so the native branch runs.
            // With NativeAddLoaded1 == 0 and a ready StartApp ad, the StartApp branch runs.
            if (isShowingAd || ! isAdAvailable() ) {

                if (AllKeyList.NativeAddLoaded1 == 1) {
                    LoadedFlag = false;
                    FinishTag = finishTag;
                    ShowAdMobNativeInterstitialAd();

                } else if (AMstartAppAd != null && AMstartAppAd.isReady()) {
                    LoadedFlag = false;
                    FinishTag = finishTag;
                    AMStartAppShowAds();
                }else {
                    // Clearing LoadedFlag first lets the next line start a new app open request at
                    // once. The listener then runs whatever FinishTag is, unlike the close paths.
                    LoadedFlag = false;
                    FinishTag = finishTag;
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();

                }

            }else   {

                FinishTag = finishTag;
                openAdListener = adsListener;
                showAdIfAvailable(context);
                // Cleared after the show starts, so the following LoadInterstitialAd call requests
                // a new app open ad.
                LoadedFlag = false;
            }
                 AllKeyList.Counter++;



        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public static void ShowAdsOnCreate(final Activity SourceActivity) {
        showAdIfAvailable(SourceActivity);

       // Cleared even when no ad was shown, so the next LoadInterstitialAd call starts a new app
       // open request.
       LoadedFlag = false;
   }


    /**
     * Acts only while a back-press ad has been requested. Both branches clear
     * BackPressedLoadedFlag, so the next LoadInterstitialAd starts a new back-press load. If the
     * ad is not ready, the listener runs at once.
     */
    private static void ShowStartAppWithAlternate(Context context, String finishTag, onInterstitialAdsClose adsListener) {

        mContext = context;
        if (BackPressedLoadedFlag) {
            try {
                adsListener1 = adsListener;
                if (startAppAdBackPressed.isReady()) {
                    FinishTag = finishTag;
                    BackPressedLoadedFlag = false;
                    StartAppBackPressedShowAds();
                } else {
                    FinishTag = finishTag;
                    BackPressedLoadedFlag = false;
                    adsListener1.onAdsClose();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void BackPressWithAlternate(final Activity SourceActivity) {
        // While the back-press request is in flight, or when none was started, the Activity
        // finishes with no ad. "false" is not "Fail", so the reload and finish still happen after
        // the ad closes.
        if (!BackPressedRequestFlag && BackPressedLoadedFlag) {
            ShowStartAppWithAlternate(SourceActivity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    SourceActivity.finish();
                }
            });
        } else {

            SourceActivity.finish();
        }
    }

    /**
     * Replaces the back-press ad object on each call. Either result clears BackPressedRequestFlag,
     * which lets BackPressWithAlternate try a show; isReady then decides whether anything appears.
     */
    private static void StartAppLoadBackPressedAds() {
        startAppAdBackPressed = new StartAppAd(mContext);
        startAppAdBackPressed.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                BackPressedRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                BackPressedRequestFlag = false;
            }
        });
    }

    private static void StartAppBackPressedShowAds() {
        startAppAdBackPressed.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                // Same close handling as the other StartApp ad: reload, then call the listener
                // unless FinishTag is "Fail".
                if (!FinishTag.equals("Fail")) {

                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }


    /**
     * Builds the native dialog and sets its listeners without showing it.
     * ShowAdMobNativeInterstitialAd builds a new dialog for display. An error here loads a
     * StartApp ad as the next fallback.
     */
    private static void LoadAdMobNativeInterstitialAd() {

        try {
            final FullScreenNativeAdmob interstitialAds = new FullScreenNativeAdmob(mContext, R.style.interstitial_full_screen_theme);

            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(true);
            interstitialAds.setOnAdsListener(new FullScreenNativeAdmob.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    RequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    AMStartAppLoadAds();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The close button and the back key run the same steps. They dismiss the dialog and set
     * NativeAddLoaded1 to 0, so ShowInterstitialAd skips the native branch until the flag is set
     * again. They then destroy the shared native_unified and reload.
     */
    private static void ShowAdMobNativeInterstitialAd() {

        try {
            final FullScreenNativeAdmob interstitialAds = new FullScreenNativeAdmob(mContext, R.style.interstitial_full_screen_theme);

            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(true);
            interstitialAds.setOnAdsListener(new FullScreenNativeAdmob.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    RequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    RequestFlag = false;
                }
            });

            interstitialAds.setOnCloseListener(new FullScreenNativeAdmob.OnCloseListener() {
                @Override
                public void onAdsCloseClick() {
                    interstitialAds.dismiss();
                    AllKeyList.NativeAddLoaded1 = 0;
                    try {
                        FullScreenNativeAdmob.native_unified.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }

                }
            });
            interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Reacting only to ACTION_UP handles one press once rather than on both key
                    // down and up. Returning false leaves the event unconsumed, so the dialog's
                    // own key handling still sees it.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        interstitialAds.dismiss();
                        AllKeyList.NativeAddLoaded1 = 0;
                        try {
                            FullScreenNativeAdmob.native_unified.destroy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!FinishTag.equals("Fail")) {
                            LoadInterstitialAd(mContext, FinishTag);
                            adsListener1.onAdsClose();
                        }
                    }
                    return false;
                }
            });
            interstitialAds.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
