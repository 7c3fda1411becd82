package core.game.main.data;

import android.content.Context;

import com.calvofen.jesus.orm.MyObjectBox;

import core.game.main.utils.Analytics;

import io.objectbox.BoxStore;

/**
 * Owns the app's object store of MyArt and UserProperty rows.
 */
public class AppDataManager {
    private static final AppDataManager instance = new AppDataManager();

    /** The store; null before init and where it cannot open (no native library for the machine). */
    public BoxStore store;

    public static AppDataManager getInstance() {
        return instance;
    }

    /** Opens the store in the app's files folder once; later calls keep the open store. */
    public synchronized void init(Context context) {
        if (store != null) {
            return;
        }
        try {
            store = MyObjectBox.builder().androidContext(context).build();
        } catch (RuntimeException | LinkageError e) {
            Analytics.logEventValue("store_unavailable", e.toString());
        }
    }
}
