package com.calvofen.jesus;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.coloring.tm.monetize.MediationCaller;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import core.game.config.APP_ID;
import core.game.config.AdIdProvider;
import core.game.main.ads.AdHelper;

/**
 * Watches the app leave and come back: the home key, the activities in front and the process
 * going to the background. Back in the foreground after leaving, it shows the app-open ad on the
 * activity in front when one is ready.
 */
public class AppSwitchManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public static final AppSwitchManager instance = new AppSwitchManager();

    public Application application;
    public HomeWatcherReceiver homeWatcherReceiver;
    public Activity currentActivity;
    public boolean leftApp;

    /** Hears the system close its dialogs for the home key. */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("homekey".equals(intent.getStringExtra("reason"))) {
                leftApp = true;
            }
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        leftApp = true;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (!leftApp) {
            return;
        }
        leftApp = false;
        APP_ID appId = AdIdProvider.get();
        if (currentActivity != null && AdHelper.hasAd(appId.showPlacement, currentActivity)) {
            AdHelper.showAd(currentActivity, appId.showPlacement, new MediationCaller());
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
