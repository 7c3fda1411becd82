/*
 * A rewarded full-screen ad for the ad host: AdLoader loads and shows it, and this class adds the
 * reward report when the mediation says the ad was watched.
 */
package c.j.a.a.c;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * A full-screen ad that rewards the user (one of the placement) once it has been watched.
 */
public class RewardedAdLoader extends AdLoader<MediationRewardedAd, MediationRewardedAdCallback>
        implements MediationRewardedAd {

    public RewardedAdLoader(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        super(configuration, loadCallback);
    }

    @Override
    public void onAdRewarded(final String placement, int position) {
        // Reports through the ad callback set when loading succeeded, so onAdLoaded must have run
        // first; the reward's type is the placement name and its amount is always 1.
        adCallback.onUserEarnedReward(new RewardItem() {
            @Override
            public String getType() {
                return placement;
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
    }
}
