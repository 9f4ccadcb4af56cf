/*
 * Acts as a waiting screen before another app starts: it shows that app's use count, loads an
 * interstitial ad, and leaves once the ad closes or fails to load. Both exits read the target
 * package from the launching intent's "package" extra and ask the package manager for its launch
 * intent. They start that intent when one exists and finish this activity either way. The
 * interstitial field links onCreate with showInterstitial.
 */
package com.zentatro.messengerone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zentatro.messengerone.adapter.FreeAppAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class StartApplicationActivity extends Activity {
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_start);
        // Falls back to 1 when no "count" extra was passed; AppAdapter passes the count after
        // raising it.
        int count=getIntent().getIntExtra("count",1);
        TextView textView=findViewById(R.id.useCount);
        textView.setText(count+" ");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdIds.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }

            // launches the selected app, or just closes when it is not installed
            public void onAdClosed() {
                Intent launch = getPackageManager().getLaunchIntentForPackage(getIntent().getStringExtra("package"));
                if (launch != null) {
                    startActivity(launch);
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The launch does not happen at once: it waits 2000 ms on a Timer thread, so this
                // screen stays up for two seconds.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        // the only task: its thread ends with it
                        timer.cancel();
                        Intent launch = getPackageManager().getLaunchIntentForPackage(getIntent().getStringExtra("package"));
                        if (launch != null) {
                            startActivity(launch);
                            finish();
                        } else {
                            finish();
                        }
                    }
                };
                timer.schedule(task, 2000);
            }
        });
        // Runs after the ad request is made; a package-name mismatch throws here and ends
        // onCreate.
        FreeAppAdapter.checkPackageName(StartApplicationActivity.this);
    }
    private void showInterstitial() {
        // Showing only a loaded ad means a call made before the ad arrives does nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
