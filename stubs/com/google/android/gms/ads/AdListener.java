// Stand-in for the ad SDK's listener, which is not served here: only the calls this app makes.
package com.google.android.gms.ads;

public abstract class AdListener {
    // an ad loaded
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
