/*
 * Reads and writes int preferences through one cached SharedPreferences: open builds it on first
 * use from the application context, named after the package, and every later call reuses what
 * s.b_4 holds.
 */
package core.game.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

import b.a0.s;

/**
 * Reads and writes the app's preferences, opening them into s.b_4 on first use.
 */
public class PrefsHelper {

    public static int getInt(Context context, String key, int defaultValue) {
        return open(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        open(context).edit().putInt(key, value).apply();
    }

    private static SharedPreferences open(Context context) {
        // The field stays set for the life of the process, so it only turns null again when
        // something outside this class clears it.
        if (s.b_4 == null) {
            s.b_4 = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        return s.b_4;
    }
}
