/*
 * Stand-in for the rate-me library, which no registry here serves (see README): counts the app's
 * starts and keeps the first start's time, the opt-out and the rated flag in SharedPreferences.
 */
package com.github.martarodriguezm.rateme;

import android.content.Context;
import android.content.SharedPreferences;

public class RateMeDialogTimer {
    private static final String PREFS = "rate_me";
    private static final String FIRST_START = "first_start";
    private static final String STARTS = "starts";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Counts one start; the first one also records when it happened. */
    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit().putInt(STARTS, prefs.getInt(STARTS, 0) + 1);
        if (!prefs.contains(FIRST_START)) {
            editor.putLong(FIRST_START, System.currentTimeMillis());
        }
        editor.apply();
    }

    /** True when not opted out, {@code days} days have passed since the first start and {@code starts} starts were counted. */
    public static boolean shouldShowRateDialog(Context context, int days, int starts) {
        SharedPreferences prefs = prefs(context);
        long since = System.currentTimeMillis() - prefs.getLong(FIRST_START, System.currentTimeMillis());
        return !prefs.getBoolean(OPT_OUT, false) && since >= days * DAY_MILLIS && prefs.getInt(STARTS, 0) >= starts;
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).putBoolean(OPT_OUT, true).apply();
    }
}
