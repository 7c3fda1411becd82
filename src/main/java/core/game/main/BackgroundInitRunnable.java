package core.game.main;

import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.orm.UserProperty;

import core.game.main.data.AppDataManager;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * Start-up work off the main thread: makes sure the user's property row exists in the store.
 */
public class BackgroundInitRunnable implements Runnable {
    public final Launcher launcher;

    public BackgroundInitRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        BoxStore store = AppDataManager.getInstance().store;
        if (store != null) {
            Box<UserProperty> box = store.boxFor(UserProperty.class);
            if (box.count() == 0) {
                box.put(new UserProperty());
            }
            store.closeThreadResources();
        }
    }
}
