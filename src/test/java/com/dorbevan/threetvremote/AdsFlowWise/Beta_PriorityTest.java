package com.dorbevan.threetvremote.AdsFlowWise;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dorbevan.threetvremote.AdsWithAdmobOnly.onInterstitialAdsClose;
import com.dorbevan.threetvremote.R;
import com.dorbevan.threetvremote.sdkad.SplashActivity;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class Beta_PriorityTest {
    private int closes;
    private final onInterstitialAdsClose listener = new onInterstitialAdsClose() {
        @Override
        public void onAdsClose() {
            closes++;
        }
    };

    // Beta_Priority's state is static and outlives a test: start each one as a fresh app does.
    @Before
    public void reset() throws Exception {
        MobileAds.fill = false;
        StartAppAd.fill = false;
        Beta_Priority.LoadedFlag = false;
        Beta_Priority.RequestFlag = false;
        AllKeyList.NativeAddLoaded1 = 0;
        AllKeyList.Counter = 0;
        for (String name : new String[]{"BackPressedLoadedFlag", "BackPressedRequestFlag", "isShowingAd"}) {
            setStatic(name, false);
        }
        setStatic("openAd", null);
        setStatic("AMstartAppAd", null);
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = Beta_Priority.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    // Robolectric runs the looper during setup, so the splash screen's own loads settle in it.
    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void splashStartsLoadsAndBackPressFinishes() {
        MobileAds.fill = true;
        SplashActivity splash = splash();
        assertTrue(Beta_Priority.isAdAvailable());

        // The back-press ad loaded without fill: not ready, so the screen finishes at once.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noFillFallsThroughToStartAppWithoutDuplicateRequests() throws Exception {
        SplashActivity splash = splash();
        Beta_Priority.LoadInterstitialAd(splash, "Main");
        assertTrue(Beta_Priority.RequestFlag);
        idle();
        // Only the StartApp load clears RequestFlag once app open and native have failed.
        assertFalse(Beta_Priority.RequestFlag);
        assertEquals(0, AllKeyList.NativeAddLoaded1);

        // A second load while one is in flight must not request a (now filled) app open ad.
        Beta_Priority.LoadedFlag = false;
        Beta_Priority.LoadInterstitialAd(splash, "Main");
        MobileAds.fill = true;
        Beta_Priority.LoadInterstitialAd(splash, "Main");
        idle();
        assertFalse(Beta_Priority.isAdAvailable());
        assertEquals(1, AllKeyList.NativeAddLoaded1);
    }

    @Test
    public void showInterstitialShowsAppOpenAdAndReloadsUnlessFail() {
        MobileAds.fill = true;
        SplashActivity splash = splash();
        Beta_Priority.ShowInterstitialAd(splash, "Main", listener);
        assertEquals(0, closes);
        assertEquals(1, AllKeyList.Counter);
        idle();
        assertEquals(1, closes);
        assertTrue(Beta_Priority.LoadedFlag);
        assertTrue(Beta_Priority.isAdAvailable());

        Beta_Priority.ShowInterstitialAd(splash, "Fail", listener);
        idle();
        assertFalse(Beta_Priority.LoadedFlag);
        assertFalse(Beta_Priority.isAdAvailable());
        assertEquals(2, AllKeyList.Counter);
    }

    @Test
    public void showInterstitialShowsNativeAdClosedByCloseViewOrBackKey() {
        SplashActivity splash = splash();
        // The app open request gets no fill, the native request that follows does.
        Beta_Priority.LoadInterstitialAd(splash, "Main");
        MobileAds.fill = true;
        idle();
        assertEquals(1, AllKeyList.NativeAddLoaded1);
        MobileAds.fill = false;

        Beta_Priority.ShowInterstitialAd(splash, "Main", listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Test Ad", ((TextView) dialog.findViewById(R.id.ad_headline)).getText().toString());
        dialog.findViewById(R.id.ad_close).performClick();
        assertNativeAdClosed(dialog, 1);

        MobileAds.fill = true;
        idle();
        MobileAds.fill = false;
        Beta_Priority.ShowInterstitialAd(splash, "Main", listener);
        dialog = ShadowDialog.getLatestDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNativeAdClosed(dialog, 2);
    }

    // Closing dismisses the dialog, clears the flag, destroys the ad and calls the listener.
    private void assertNativeAdClosed(Dialog dialog, int expectedCloses) {
        assertFalse(dialog.isShowing());
        assertEquals(0, AllKeyList.NativeAddLoaded1);
        assertNull(FullScreenNativeAdmob.native_unified.getHeadline());
        assertEquals(expectedCloses, closes);
    }

    @Test
    public void showInterstitialFallsBackToStartAppElseCallsListenerAtOnce() {
        StartAppAd.fill = true;
        SplashActivity splash = splash();
        Beta_Priority.ShowInterstitialAd(splash, "Main", listener);
        assertEquals(0, closes);
        // The reload after the ad is hidden gets no fill: the next show calls the listener at once.
        StartAppAd.fill = false;
        idle();
        assertEquals(1, closes);
        Beta_Priority.ShowInterstitialAd(splash, "Main", listener);
        assertEquals(2, closes);
    }

    @Test
    public void showAdsOnCreateShowsFreshAppOpenAdOneAtATime() throws Exception {
        MobileAds.fill = true;
        SplashActivity splash = splash();
        setStatic("loadTime", new Date().getTime() - 4 * 3600000L);
        assertFalse(Beta_Priority.isAdAvailable());
        setStatic("loadTime", new Date().getTime());

        Beta_Priority.ShowAdsOnCreate(splash);
        // While that ad is on screen no other app open ad is shown: the listener fires at once.
        Beta_Priority.ShowInterstitialAd(splash, "Main", listener);
        assertEquals(1, closes);
    }

    @Test
    public void backPressShowsReadyAdThenFinishesElseFinishesAtOnce() throws Exception {
        StartAppAd.fill = true;
        SplashActivity splash = splash();
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        idle();
        assertTrue(splash.isFinishing());

        // The back-press request is still in flight.
        splash = splash();
        reset();
        Beta_Priority.LoadInterstitialAd(splash, "Main");
        splash.onBackPressed();
        assertTrue(splash.isFinishing());

        // No back-press load was started.
        splash = splash();
        reset();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
