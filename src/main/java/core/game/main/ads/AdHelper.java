package core.game.main.ads;

import android.app.Activity;
import android.coloring.tm.monetize.APIMediation;
import android.coloring.tm.monetize.MediationCaller;
import android.content.Context;

/**
 * The app's calls into the ad-mediation SDK.
 */
public class AdHelper {

    public static boolean hasAd(String placement, Context context) {
        return APIMediation.getIns().hasAd(placement);
    }

    /** Shows the placement's ad; caller hears when it closes. */
    public static void showAd(Activity activity, String placement, MediationCaller caller) {
        APIMediation.getIns().showAd(activity, placement, caller);
    }

    /**
     * Loads the placement; without force, a placement that already has an ad is left as it is.
     * caller (may be null) hears when the ad has loaded.
     */
    public static void loadAd(Activity activity, String placement, boolean force, MediationCaller caller) {
        if (!force && hasAd(placement, activity)) {
            return;
        }
        APIMediation.getIns().loadAd(placement, caller);
    }

    /** Loads the placement ahead of use, unless it already has an ad. */
    public static void prepareAd(Activity activity, String placement) {
        loadAd(activity, placement, false, null);
    }
}
