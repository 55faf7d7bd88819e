/*
 * Holds public static values shared across the app: string and int settings with defaults, such as
 * priority "Native" and yes_no "on", and a list of CrossPlatformDatum entries.
 */
package com.dorbevan.threetvremote.AdsFlowWise;

import com.dorbevan.threetvremote.SDK.CrossPlatformDatum;

import java.util.ArrayList;
import java.util.List;

public class Const {
    public static String cf = "false";
    public static List<CrossPlatformDatum> crossPlatformData = new ArrayList<>();

    public static int rcnt = 1;
    public static int cnt = 0;

    public static String priority = "Native";
    public static String yes_no = "on";
    public static String curl = "";
}
