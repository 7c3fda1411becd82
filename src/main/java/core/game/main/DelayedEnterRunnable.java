package core.game.main;

import com.calvofen.jesus.Launcher;

/**
 * Enters the home screen after the splash ad has been shown for a while, whether or not it closed.
 */
public class DelayedEnterRunnable implements Runnable {
    public final Launcher launcher;

    public DelayedEnterRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.enterTimerFinish();
    }
}
