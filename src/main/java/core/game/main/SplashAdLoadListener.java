package core.game.main;

import android.coloring.tm.monetize.MediationCaller;

import com.calvofen.jesus.Launcher;

/**
 * Marks the splash ad ready once it has loaded; the countdown then stops and shows it.
 */
public class SplashAdLoadListener extends MediationCaller {
    public final Launcher launcher;

    public SplashAdLoadListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAdLoaded(String placement) {
        launcher.adReady = true;
    }
}
