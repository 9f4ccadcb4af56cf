/*
 * A plain holder that Gson fills by field reflection; only count and lastUse have setters, so they
 * are the only parts that change after parsing.
 */
package com.zentatro.messengerone.model;

/**
 * A tracked messenger app, stored by Gson as JSON. The icon is a drawable resource name and the
 * colour a "#RRGGBB" string.
 */
public class App {
    private String name;
    private String icon;
    private String packageName;
    private String url;
    private String color;
    /**
     * This is 0 when the JSON omits it, which shows as "0 time" before any launch.
     */
    private int count;
    /**
     * This is null when the JSON omits it; after a launch the test expects two-digit groups such
     * as 01-31 12:00:00.
     */
    private String lastUse;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public String getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLastUse() {
        return lastUse;
    }

    public void setLastUse(String lastUse) {
        this.lastUse = lastUse;
    }
}
