// Stand-in for the StartApp SDK's StartAppAd (no ad network here): the load result is posted on the
// main looper, received when fill was set at the request. showAd on a ready ad reports displayed at
// once and hidden later; on one not ready, not displayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    /** Whether a request made now is filled; no fill unless a test sets it. */
    public static boolean fill = false;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        boolean filled = fill;
        main.post(() -> {
            ready = filled;
            if (filled) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(AdDisplayListener listener) {
        boolean shown = ready;
        ready = false;
        if (shown) {
            listener.adDisplayed(this);
        }
        main.post(() -> {
            if (shown) {
                listener.adHidden(this);
            } else {
                listener.adNotDisplayed(this);
            }
        });
    }
}
