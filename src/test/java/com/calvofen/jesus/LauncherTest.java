/*
 * Runs the Launcher activity under Robolectric through its startup and later events. Startup shows
 * R.id.u5, waits for privacy consent stored in prefs, and runs a countdown that a loaded splash ad
 * can cut short. After the countdown or after closing the ad, the launcher shows R.id.n5 and logs
 * list_enter. Other tests cover the double-back exit prompt, logging of share results, logging of
 * notification opens and permission grants, and EventBus registration across the lifecycle. Ads
 * come from APIMediation, whose loads answer only when the main looper runs and whose shown ad is
 * a dialog closed by its "Close" button.
 */
package com.calvofen.jesus;

import static com.calvofen.jesus.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.coloring.tm.monetize.APIMediation;
import android.os.Bundle;
import android.widget.ProgressBar;

import core.feature.privacy.dialog.PrivacyDialog;
import core.game.config.APP_ID;
import core.game.config.VersionController;
import core.game.main.utils.PrefsHelper;

import horror.coloring.book.color.by.number.R;

import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Runs reset() before every test, because prefs, the default EventBus and the APIMediation
     * singleton's ready set carry over from test to test.
     */
    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void startsAndReachesTheHomeScreenWithThreeTabs() {
        agreedToPrivacy();
        Launcher launcher = launch().get();
        assertTrue(shown(launcher, R.id.u5));
        // With consent already stored, 15 s of looper time is enough to leave R.id.u5 and reach
        // the home screen with three tabs and three pages.
        runFor(15000);
        assertFalse(shown(launcher, R.id.u5));
        assertTrue(shown(launcher, R.id.n5));
        assertEquals(3, launcher.bottomNavigation.getChildCount());
        assertEquals(3, launcher.viewPager.getAdapter().getCount());
    }

    @Test
    public void firstStartWaitsForPrivacyConsentThenNeverAsksAgain() {
        ActivityController<Launcher> first = launch();
        Launcher launcher = first.get();
        // Without stored consent, even after 10 s the PrivacyDialog is up, no progress timer
        // exists and the home screen has not appeared.
        runFor(10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        assertNull(launcher.progressTimer);
        assertFalse(shown(launcher, R.id.n5));

        tap(dialog, "Agree");
        // Agreeing stores 1 under "sp:privacy:show", dismisses the dialog and only then creates
        // the progress timer.
        assertEquals(1, PrefsHelper.getInt(launcher, "sp:privacy:show", 0));
        assertFalse(dialog.isShowing());
        assertNotNull(launcher.progressTimer);
        runFor(4200);
        assertTrue(shown(launcher, R.id.n5));
        first.pause().stop().destroy();

        // A second launch reads the stored 1, so its timer starts within 600 ms and no
        // PrivacyDialog is shown.
        Launcher second = launch().get();
        runFor(600);
        assertNotNull(second.progressTimer);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
    }

    @Test
    public void loadedSplashAdStopsTheCountdownAndClosingItEntersOnce() {
        agreedToPrivacy();
        Launcher launcher = launch().get();
        // Right after launch no ad is ready yet, because APIMediation delivers a load result only
        // when the main looper runs.
        assertFalse(APIMediation.getIns().hasAd("open"));
        runFor(700);
        // Once the load answers, within 700 ms, adReady is set and the countdown timer is
        // cancelled instead of running out.
        assertTrue(launcher.adReady);
        assertTrue(launcher.progressTimer.cancelled);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // showAd removes a placement from the ready set, so no ad for APP_ID.showPlacement stays
        // ready while its dialog is on screen.
        assertFalse(APIMediation.getIns().hasAd(APP_ID.showPlacement));
        assertFalse(shown(launcher, R.id.n5));

        // Closing the ad dismisses the dialog, which calls onAdRewarded and then onAdClosed; that
        // leads to the home screen with handler message 4 queued.
        tap(ad, "Close");
        runFor(600);
        assertTrue(shown(launcher, R.id.n5));
        assertTrue(launcher.handler.hasMessages(4));
        runFor(3000);
        // After the queued work runs, list_enter must have been logged exactly once, not once per
        // path into the home screen.
        assertEquals(1, Collections.frequency(events(), "list_enter"));
    }

    @Test
    public void withoutNetworkNoAdIsLoadedAndTheTwoSecondCountdownFillsTheBar() {
        agreedToPrivacy();
        noNetwork();
        Launcher launcher = launch().get();
        runFor(1500);
        ProgressBar bar = launcher.progressBar;
        // Worked case: the bar's max is 2000, so 1500 ms in it is partly filled, and by 2600 ms it
        // is full at 2000.
        assertEquals(2000, bar.getMax());
        assertTrue(bar.getProgress() > 0 && bar.getProgress() < 2000);
        runFor(1100);
        assertEquals(2000, bar.getProgress());
        assertTrue(launcher.timerStarted);
        // When the countdown ends without an ad, no message 4 is queued, yet the home screen still
        // appears within 600 ms.
        assertFalse(launcher.handler.hasMessages(4));
        runFor(600);
        assertTrue(shown(launcher, R.id.n5));
        assertFalse(launcher.adReady);
        assertFalse(APIMediation.getIns().hasAd(APP_ID.loadPlacement));
    }

    @Test
    public void backPromptsOnceAndAgainWhenTheSecondPressIsLate() {
        Launcher launcher = launch().get();
        String prompt = launcher.getString(R.string.press_again_exit);
        launcher.onBackPressed();
        assertEquals(prompt, ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.lastBackPressTime > 0);
        ShadowToast.reset();
        // Moving the last press back by 3001 ms makes the next press count as late, so it prompts
        // again instead of finishing.
        launcher.lastBackPressTime -= 3001;
        launcher.onBackPressed();
        assertEquals(prompt, ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void aCompletedShareLogsWhichShareItWas() {
        Launcher launcher = launch().get();
        VersionController.shareApp = true;
        // Of these four results, two are made with shareApp set and with a completionGesture, and
        // one is cancelled; only one app_share_fb and one pic_share_fb may be logged in total.
        launcher.onActivityResult(64207, Activity.RESULT_OK, share(false));
        VersionController.shareApp = false;
        launcher.onActivityResult(64207, Activity.RESULT_OK, share(false));
        launcher.onActivityResult(64207, Activity.RESULT_OK, share(true));
        launcher.onActivityResult(64207, Activity.RESULT_CANCELED, share(false));
        assertEquals(1, Collections.frequency(events(), "app_share_fb"));
        assertEquals(1, Collections.frequency(events(), "pic_share_fb"));
    }

    /**
     * Builds a share result whose args always report didComplete true and add completionGesture
     * "post" only when asked.
     */
    private static Intent share(boolean withGesture) {
        Bundle args = new Bundle();
        args.putBoolean("didComplete", true);
        if (withGesture) {
            args.putString("completionGesture", "post");
        }
        return new Intent().putExtra("com.facebook.platform.protocol.RESULT_ARGS", args);
    }

    @Test
    public void asksForNotificationsAndLogsGrantsAndNotificationOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Launcher.class)
                .putExtra("src", "src_notify").putExtra("dot", "d7");
        Launcher launcher = Robolectric.buildActivity(Launcher.class, intent).setup().get();
        runFor(600);
        assertTrue(events().contains("notify_open:d7"));
        assertTrue(Arrays.asList(shadowOf(launcher).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));

        String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
        // Three granted results, one denied and one empty: exactly two grants are logged, as
        // permission_granted:4 and then :5, and the denied and empty results add nothing.
        launcher.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        launcher.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        launcher.onRequestPermissionsResult(2, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        launcher.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        launcher.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(Arrays.asList("permission_granted:4", "permission_granted:5"),
                events().stream().filter(e -> e.startsWith("permission_granted")).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void destroyUnregistersFromEventBus() {
        ActivityController<Launcher> controller = launch();
        Launcher launcher = controller.get();
        // The launcher is registered on the default EventBus after setup and must be unregistered
        // by destroy, or the bus would keep delivering events to it.
        assertTrue(EventBus.getDefault().isRegistered(launcher));
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(launcher));
    }
}
