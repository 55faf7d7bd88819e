package com.dorbevan.threetvremote.AdsFlowWise;

/**
 * Ad unit ids and shared ad state. The ids are Google's published sample ids for testing.
 */
public class AllKeyList {
    public static String AM_AppID = "ca-app-pub-3940256099942544~3347511713";
    public static String AM_Test_Device_Id = "33BE2250B43518CCDA7DE426D04EE231";
    public static String AM_OPENBETA = "ca-app-pub-3940256099942544/3419835294";
    public static String AM_NATIVE = "ca-app-pub-3940256099942544/2247696110";

    // 1 while a loaded native ad waits to be shown.
    public static int NativeAddLoaded1 = 0;
    // Number of ShowInterstitialAd calls.
    public static int Counter = 0;
}
