package core.game.main;

import com.calvofen.jesus.Launcher;

import core.game.main.utils.Analytics;
import core.game.main.utils.PrefsHelper;

/**
 * Work after the home screen is in: counts this launch and logs the count.
 */
public class PostLaunchRunnable implements Runnable {
    public final Launcher launcher;

    public PostLaunchRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        int launches = PrefsHelper.getInt(launcher, "sp:launch:count", 0) + 1;
        PrefsHelper.putInt(launcher, "sp:launch:count", launches);
        Analytics.logEventValue("launch_count", String.valueOf(launches));
    }
}
