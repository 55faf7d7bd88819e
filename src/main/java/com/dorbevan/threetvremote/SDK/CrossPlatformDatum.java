package com.dorbevan.threetvremote.SDK;

// One entry of Const.crossPlatformData.
public class CrossPlatformDatum {
}
