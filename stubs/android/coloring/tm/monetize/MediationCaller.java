// Stand-in for the maker's ad-mediation SDK (not served; ad services are not rebuilt): the callback
// class through which the SDK answers. Each callback does nothing until overridden.
package android.coloring.tm.monetize;

public class MediationCaller {

    public void onAdLoaded(String placement) {
    }

    public void onAdLoadFailed(String placement, String error) {
    }

    public void onAdShow(String placement, int position) {
    }

    public void onAdRewarded(String placement, int position) {
    }

    public void onAdClosed(String placement, int position) {
    }
}
