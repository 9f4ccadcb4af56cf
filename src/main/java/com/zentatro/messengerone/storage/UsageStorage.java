/*
 * Wraps the private "usage" preferences file, which holds the whole app list as one JSON string
 * under "apps" and a launch counter under "totalCount".
 */
package com.zentatro.messengerone.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app list's JSON and the total number of launches in SharedPreferences.
 */
public class UsageStorage {
    private final SharedPreferences preferences;

    public UsageStorage(Context context) {
        preferences = context.getSharedPreferences("usage", Context.MODE_PRIVATE);
    }

    public void saveApps(String json) {
        preferences.edit().putString("apps", json).apply();
    }

    // null until a list has been saved
    public String getApps() {
        return preferences.getString("apps", null);
    }

    public void registerLaunch() {
        // Reads the total, which is 0 if never set, and stores it plus one; apply updates the
        // in-memory value at once, so a following getTotalCount already sees it.
        preferences.edit().putInt("totalCount", getTotalCount() + 1).apply();
    }

    public int getTotalCount() {
        return preferences.getInt("totalCount", 0);
    }
}
