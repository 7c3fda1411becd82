package b.a0;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * App-wide helpers: the app's preferences, the network check and the debug log.
 */
public class s {
    /** The app's SharedPreferences; null until PrefsHelper first opens them. */
    public static SharedPreferences b_4;

    /** True when the device has no connected network. */
    public static boolean n0(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    /** Writes one debug log line. */
    public static void A(String message) {
        Log.d("App", message);
    }
}
