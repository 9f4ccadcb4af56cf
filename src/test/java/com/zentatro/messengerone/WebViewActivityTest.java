/*
 * Opens WebViewActivity with "title" and "url" extras and checks that the title and an Up arrow
 * are on the action bar, that the page loads with JavaScript enabled in a plain WebViewClient, and
 * that the banner placed in adMobView is hidden. Pressing Up is expected to finish the activity.
 */
package com.zentatro.messengerone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsPageWithTitleUpArrowAndNoBanner() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "Telegram").putExtra("url", "https://web.telegram.org");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("Telegram", actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://web.telegram.org", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The exact class is checked, so a subclass would fail; a plain WebViewClient keeps
        // followed links inside the WebView instead of handing them to a browser.
        assertEquals(WebViewClient.class, shadowOf(webView).getWebViewClient().getClass());
        // The banner is expected to be added in code as the first child of the adMobView
        // container.
        View banner = ((ViewGroup) activity.findViewById(R.id.adMobView)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());

        // android.R.id.home is the id the action bar gives the Up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
