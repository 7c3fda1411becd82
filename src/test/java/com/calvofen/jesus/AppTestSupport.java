package com.calvofen.jesus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.coloring.tm.monetize.APIMediation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import b.a0.s;

import core.game.config.VersionController;
import core.game.main.utils.PrefsHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Shared steps of the Robolectric tests: fresh static state, the launch, the clock, the log. */
public final class AppTestSupport {

    /** Static state lives on between tests in one sandbox: start each test from a new install. */
    public static void reset() throws Exception {
        s.b_4 = null;
        VersionController.shareApp = false;
        Field ins = APIMediation.class.getDeclaredField("ins");
        ins.setAccessible(true);
        ins.set(null, null);
        AppSwitchManager.instance.leftApp = false;
        AppSwitchManager.instance.currentActivity = null;
        AppSwitchManager.instance.application = null;
        ShadowLog.clear();
    }

    public static void agreedToPrivacy() {
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), "sp:privacy:show", 1);
    }

    public static void noNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static ActivityController<Launcher> launch() {
        return Robolectric.buildActivity(Launcher.class).setup();
    }

    /** Runs the main looper on for ms of clock time. */
    public static void runFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, letting worker threads work, until done holds (5 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            runFor(20);
        }
    }

    /** A new user's launch, agreed to privacy, taken to the home screen (the splash ad left open). */
    public static Launcher home() {
        agreedToPrivacy();
        Launcher launcher = launch().get();
        runFor(4200);
        return launcher;
    }

    public static void tap(Dialog dialog, String label) {
        find(dialog.getWindow().getDecorView(), label).performClick();
    }

    private static View find(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean shown(Launcher launcher, int id) {
        return launcher.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The Analytics events logged so far. */
    public static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events.add(item.msg);
        }
        return events;
    }
}
