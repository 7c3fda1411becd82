package core.game.main.request;

import android.content.Context;

import com.calvofen.config.RequestClient;
import com.calvofen.jesus.item.DataResponseEvent;

import core.game.config.VersionController;
import core.game.main.utils.Analytics;

import org.greenrobot.eventbus.EventBus;

/**
 * Applies the config answer to the app and posts a DataResponseEvent with its cmd. A failed request
 * is logged and the app goes on with what it has.
 */
public class ConfigCallback implements RequestClient.Callback {
    public final Context context;

    public ConfigCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(RequestClient.Config config) {
        if (config == null) {
            onFailure(new IllegalStateException("empty config"));
            return;
        }
        VersionController.shareApp = config.shareApp == 1;
        Analytics.logEventValue("config", "cmd " + config.cmd);
        EventBus.getDefault().post(new DataResponseEvent(config.cmd));
    }

    @Override
    public void onFailure(Exception e) {
        Analytics.logEventValue("config_failed", Analytics.describe(e));
    }
}
