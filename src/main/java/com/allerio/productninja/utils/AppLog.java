/*
 * Wraps android.util.Log with static per-level switches, so each call is forwarded only when its
 * level's flag is on.
 */
package com.allerio.productninja.utils;

import android.util.Log;

public class AppLog {
    /**
     * Off by default, so d() drops every message unless this is changed.
     */
    private static boolean sFlagDebug = false;
    private static boolean sFlagInfo = true;
    private static boolean sFlagErr = true;

    public static void d(String sTag, String msg) {
        if(sFlagDebug) {
            Log.d(sTag,msg);
        }
    }

    public static void i(String sTag,String msg) {
        if(sFlagInfo) {
            Log.i(sTag,msg);
        }
    }

    public static void e(String sTag,String msg) {
        if(sFlagErr) {
            Log.e(sTag,msg);
        }
    }
}
