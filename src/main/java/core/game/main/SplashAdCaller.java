/*
 * Mediation callback for the splash ad that moves the launcher on to the home screen once the ad
 * is closed.
 */
package core.game.main;

import android.coloring.tm.monetize.MediationCaller;

import com.calvofen.jesus.Launcher;

/**
 * Enters the home screen when the splash ad closes.
 */
public class SplashAdCaller extends MediationCaller {
    public final Launcher launcher;

    public SplashAdCaller(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAdClosed(String placement, int position) {
        // Runs MediationCaller's own close handling before entering.
        super.onAdClosed(placement, position);
        launcher.enterTimerFinish();
    }
}
