/*
 * Mutable static ad identifiers; StartApplicationActivity and WebViewActivity read the
 * interstitial and banner unit ids here.
 */
package com.zentatro.messengerone;

public class AdIds {
    public static String appId = "";
    public static String testDeviceId = "";
    public static String bannerAdUnitId = "";
    public static String interstitialAdUnitId = "";
    public static String rewardAdUnitId = "";
}
