package core.game.main;

import com.calvofen.jesus.orm.MyArt;

import core.game.main.data.AppDataManager;
import core.game.main.utils.Analytics;

import io.objectbox.BoxStore;

/**
 * Start-up work that can wait until the home screen is in.
 */
public class DeferredTasks {

    /** Reads the saved pictures once so the store is warm for the My Art page, and logs their count. */
    public static final Runnable preloadTask = new Runnable() {
        @Override
        public void run() {
            BoxStore store = AppDataManager.getInstance().store;
            if (store != null) {
                Analytics.logEventValue("my_art_count", String.valueOf(store.boxFor(MyArt.class).count()));
                store.closeThreadResources();
            }
        }
    };
}
