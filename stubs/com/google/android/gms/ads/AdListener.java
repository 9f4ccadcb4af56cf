// Stand-in for the ad SDK's listener, which is not served here: only the calls this app makes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    // after a shown ad is closed; an ad never shows here
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
