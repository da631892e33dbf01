package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for com.flurry.android.FlurryAgent (Flurry analytics; the served 12.x lacks init and
 * setLogEnabled). Analytics is an outside service: this keeps the key and the log flag and sends
 * nothing.
 */
public final class FlurryAgent {

    private static String sApiKey;
    private static boolean sLogEnabled;

    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
        sApiKey = apiKey;
    }

    public static void setLogEnabled(boolean logEnabled) {
        sLogEnabled = logEnabled;
    }
}
