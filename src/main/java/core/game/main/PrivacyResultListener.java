package core.game.main;

import com.calvofen.jesus.Launcher;

/**
 * Runs when the user agrees to the privacy dialog: starts the splash countdown.
 */
public class PrivacyResultListener implements Runnable {
    public final Launcher launcher;

    public PrivacyResultListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.startProgressCountdown();
    }
}
