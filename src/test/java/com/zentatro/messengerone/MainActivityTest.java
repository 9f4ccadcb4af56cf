/*
 * Robolectric tests that drive MainActivity with the shipped four-app list: the first render of
 * all three lists, tapping ranked cards to count, re-rank, save and open the start screen, and
 * tapping web icons. The helpers find a row's view holder by adapter position, then read a
 * TextView from it or click it and take the Intent the activity started. Preferences persist
 * across activities within one test, so a second activity reads what earlier taps saved.
 */
package com.zentatro.messengerone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatro.messengerone.adapter.FreeAppAdapter;
import com.zentatro.messengerone.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The tall h800dp screen lets all four rows be laid out, because findViewHolderForAdapterPosition
 * gives null for rows that are not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainActivityTest {

    private static View row(MainActivity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(MainActivity activity, int list, int position, int id) {
        return ((TextView) row(activity, list, position).findViewById(id)).getText().toString();
    }

    private static Intent tap(MainActivity activity, int list, int position) {
        row(activity, list, position).performClick();
        // getNextStartedActivity removes and returns the oldest Intent not yet taken, or null if
        // none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsShippedListThreeWays() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // getChildCount counts laid-out rows, so 4 means every shipped app is on screen.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.apps)).getChildCount());
        assertEquals("Telegram", text(activity, R.id.apps, 1, R.id.name));
        assertEquals("0 time", text(activity, R.id.apps, 1, R.id.useCount));
        // With no launches yet, the percentage reads 0% rather than failing on a zero total.
        assertEquals("0%", text(activity, R.id.apps, 1, R.id.percentage));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.freeApps)).getChildCount());
        assertEquals("Slack", text(activity, R.id.usages, 3, R.id.name));
        assertEquals("0 time", text(activity, R.id.usages, 3, R.id.usage));
        ImageView point = row(activity, R.id.usages, 3).findViewById(R.id.point);
        // The legend point is tinted with the app's colour string through an SRC_ATOP filter.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#E01E5A"), PorterDuff.Mode.SRC_ATOP), point.getColorFilter());
    }

    @Test
    public void tappingCardsCountsRanksSavesAndOpensStartScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Telegram once, then Slack twice: last row, then second behind Telegram, tied at 1
        int[] rows = {1, 3, 1};
        for (int i = 0; i < rows.length; i++) {
            // Trace of the ranking, with the shipped order WhatsApp, Telegram, Messenger, Slack:
            // tap 1 gives Telegram, WhatsApp, Messenger, Slack; tap 2 lifts Slack to second at 1
            // each; tap 3 gives Slack 2 and puts it first.
            Intent started = tap(controller.get(), R.id.apps, rows[i]);
            assertEquals(StartApplicationActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i == 0 ? "org.telegram.messenger" : "com.Slack", started.getStringExtra("package"));
            // The Intent carries the count after the tap's increment.
            assertEquals(i == 2 ? 2 : 1, started.getIntExtra("count", 0));
            // onResume redraws the lists, and draining the main looper lets the re-bound rows lay
            // out before the next tap looks them up.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
        // Row 0 is Slack by now, the app tapped last.
        assertTrue(text(controller.get(), R.id.apps, 0, R.id.lastUse).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // A fresh activity reads the saved JSON, not the raw resource, which proves the taps were
        // stored.
        MainActivity restarted = Robolectric.setupActivity(MainActivity.class);
        String[] order = {"Slack", "Telegram", "WhatsApp", "Messenger"};
        for (int row = 0; row < order.length; row++) {
            assertEquals(order[row], text(restarted, R.id.apps, row, R.id.name));
            assertEquals(order[row], text(restarted, R.id.usages, row, R.id.name));
        }
        assertEquals("2 time", text(restarted, R.id.apps, 0, R.id.useCount));
        // Slack has 2 of the 3 launches, 66.67%, and shows 66, so the value is truncated rather
        // than rounded; Telegram's 1 of 3 gives 33.
        assertEquals("66%", text(restarted, R.id.apps, 0, R.id.percentage));
        assertEquals("33%", text(restarted, R.id.apps, 1, R.id.percentage));
        assertEquals("1 time", text(restarted, R.id.usages, 1, R.id.usage));
        assertEquals(66, ((ProgressBar) row(restarted, R.id.apps, 0).findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void tappingWebIconOpensWebScreenEvenWithoutDrawable() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent started = tap(activity, R.id.freeApps, 2);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Messenger", started.getStringExtra("title"));
        assertEquals("https://www.messenger.com", started.getStringExtra("url"));

        RecyclerView.Adapter adapter = new FreeAppAdapter(activity, new Gson().fromJson(
                "[{\"name\":\"Chat\",\"icon\":\"none\",\"url\":\"https://chat.example\"}]", new TypeToken<List<App>>() {}.getType()), "free");
        // Builds a holder outside any RecyclerView; its itemView is itself the ImageView, as the
        // cast below relies on.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        // The icon name "none" matches no drawable, yet binding leaves the image empty instead of
        // failing, and the click still carries the url.
        adapter.bindViewHolder(holder, 0);
        assertNull(((ImageView) holder.itemView).getDrawable());
        holder.itemView.performClick();
        assertEquals("https://chat.example", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
