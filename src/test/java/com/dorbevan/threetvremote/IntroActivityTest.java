/*
 * Robolectric tests of the launch screen, IntroActivity. On a first launch, with nothing stored in
 * AppPrefs5, the screen waits for a tap on the next view, then stores "TRUE", starts
 * SplashActivity and finishes, and a second tap starts nothing. With a flag already stored, it
 * opens SplashActivity during setup without a tap.
 */
package com.dorbevan.threetvremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorbevan.threetvremote.sdkad.AppPrefs5;
import com.dorbevan.threetvremote.sdkad.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    // Starts the app as its launcher does: the manifest's MAIN/LAUNCHER activity.
    @Test
    public void firstLaunchOpensSplashOnFirstTapOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity is found through the manifest instead of being named, so the cast
        // below fails unless IntroActivity is the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        IntroActivity intro = (IntroActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowActivity shadow = shadowOf(intro);
        // Robolectric clears preferences between tests, so this is a first launch and nothing
        // starts during setup.
        assertNull(shadow.getNextStartedActivity());

        intro.findViewById(R.id.next).performClick();
        assertEquals(SplashActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals("TRUE", new AppPrefs5(app).getisFirstTime());
        assertTrue(intro.isFinishing());

        intro.findViewById(R.id.next).performClick();
        // getNextStartedActivity removes what it returns, so null here means the second tap
        // started nothing new.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void returningLaunchGoesStraightToSplash() {
        // This value differs in case from the "TRUE" that the first launch writes, yet the intro
        // is still skipped.
        new AppPrefs5(RuntimeEnvironment.getApplication()).setisFirstTime("True");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
