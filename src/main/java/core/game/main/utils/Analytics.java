package core.game.main.utils;

import android.content.Context;
import android.util.Log;

/**
 * The app's event log: each event is one line in Android's log under the tag "Analytics".
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public static void init(Context context) {
        Log.i(TAG, "init:" + context.getPackageName());
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void logEventValue(String event, String value) {
        Log.i(TAG, event + ":" + value);
    }

    public static void logPermissionGranted(int permission) {
        logEventValue("permission_granted", String.valueOf(permission));
    }

    /** The exception's class and message, short enough for an event value. */
    public static String describe(Exception e) {
        return e.getClass().getSimpleName() + ":" + e.getMessage();
    }
}
