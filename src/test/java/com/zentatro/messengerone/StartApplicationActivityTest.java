/*
 * Robolectric tests of StartApplicationActivity, which a card tap opens, and of FreeAppAdapter's
 * package-name check. The activity reads the "package" and "count" extras, shows the count, then
 * finishes after a timer and starts the package's launcher activity when one is installed. Because
 * the timer runs on real time, the tests poll isFinishing instead of draining the looper.
 */
package com.zentatro.messengerone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.zentatro.messengerone.adapter.FreeAppAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class StartApplicationActivityTest {

    private static StartApplicationActivity open(Intent intent) {
        // The callers pass intents holding only extras, so setClass adds the component that
        // buildActivity needs.
        return Robolectric.buildActivity(StartApplicationActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), StartApplicationActivity.class)).setup().get();
    }

    // the no-ad timer runs on real time, off the main thread
    private static void awaitFinish(StartApplicationActivity activity) throws InterruptedException {
        // The wait is at most 100 polls of 50 ms, about 5 s, and stops early once the activity is
        // finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchesInstalledAppAfterNoAdLoads() throws InterruptedException {
        ComponentName launcher = new ComponentName("org.telegram.messenger", "org.telegram.messenger.Main");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers a launcher activity with a MAIN/LAUNCHER filter, so a query for the package's
        // launch activity finds it.
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);

        StartApplicationActivity activity = open(new Intent().putExtra("package", "org.telegram.messenger").putExtra("count", 3));
        // The view holds the number followed by a space.
        assertEquals("3 ", ((TextView) activity.findViewById(R.id.useCount)).getText().toString());
        awaitFinish(activity);
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void withoutCountShowsOneAndClosesWhenAppIsMissing() throws InterruptedException {
        // With no "count" extra the screen shows 1, and since com.whatsapp is not registered,
        // nothing is started when it finishes.
        StartApplicationActivity activity = open(new Intent().putExtra("package", "com.whatsapp"));
        assertEquals("1 ", ((TextView) activity.findViewById(R.id.useCount)).getText().toString());
        awaitFinish(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusesAnotherPackageName() {
        // The real application passes because its package name is the expected one.
        FreeAppAdapter.checkPackageName(RuntimeEnvironment.getApplication());
        Context other = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                // Returning itself makes a check that reads the application context still see the
                // fake package name.
                return this;
            }

            @Override
            public String getPackageName() {
                return "com.example.copy";
            }
        };
        assertThrows(RuntimeException.class, () -> FreeAppAdapter.checkPackageName(other));
    }
}
