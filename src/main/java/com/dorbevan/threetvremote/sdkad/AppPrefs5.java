/*
 * Keeps a single string flag, isFirstTime, in the private preferences file AppPrefs5; apply()
 * writes it in the background.
 */
package com.dorbevan.threetvremote.sdkad;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs5 {
    private final SharedPreferences prefs;

    public AppPrefs5(Context context) {
        prefs = context.getSharedPreferences("AppPrefs5", Context.MODE_PRIVATE);
    }

    // Empty, never null, until setisFirstTime stores a value.
    public String getisFirstTime() {
        return prefs.getString("isFirstTime", "");
    }

    public void setisFirstTime(String value) {
        prefs.edit().putString("isFirstTime", value).apply();
    }
}
