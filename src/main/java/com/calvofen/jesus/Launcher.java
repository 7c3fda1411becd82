/*
 * Runs the app's launch from splash screen to home tabs, with each step queued as a numbered
 * message on LaunchHandler. onCreate shows the splash view and queues message 6, which sets up ads
 * and analytics, then shows a privacy dialog or starts a progress countdown. The countdown, 2 s or
 * 10 s long, sends message 7 when it runs out, or on a tick once adReady is true; message 7 either
 * shows the splash ad or calls enterTimerFinish. enterTimerFinish runs once and calls
 * setupStartup, which queues the home tabs (18), deferred tasks (17) and an ad preload (4), and
 * then queues message 10004. EventBus data events reach the first home fragment once the pager
 * adapter exists.
 */
package com.calvofen.jesus;

import android.Manifest;
import android.coloring.tm.monetize.APIMediation;
import android.coloring.tm.monetize.MediationCaller;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ProcessLifecycleOwner;

import b.a0.s;

import com.calvofen.config.RequestClient;
import com.calvofen.jesus.item.DataResponseEvent;
import com.calvofen.jesus.tmbottomnavigation.BottomNavigation;
import com.calvofen.jesus.tmbottomnavigation.BottomNavigationViewPager;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import core.feature.privacy.dialog.PrivacyDialog;
import core.game.config.APP_ID;
import core.game.config.AdIdProvider;
import core.game.config.VersionController;
import core.game.main.BackgroundInitRunnable;
import core.game.main.DeferredTasks;
import core.game.main.DelayedEnterRunnable;
import core.game.main.PostLaunchRunnable;
import core.game.main.PrivacyResultListener;
import core.game.main.SplashAdCaller;
import core.game.main.SplashAdLoadListener;
import core.game.main.TabSelectedListener;
import core.game.main.adapter.HomePagerAdapter;
import core.game.main.ads.AdHelper;
import core.game.main.data.AppDataManager;
import core.game.main.nav.Navigator;
import core.game.main.navigation.BottomNavigationItem;
import core.game.main.request.ConfigCallback;
import core.game.main.utils.Analytics;
import core.game.main.utils.CountdownTimer;
import core.game.main.utils.PrefsHelper;

import horror.coloring.book.color.by.number.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Launcher extends AppCompatActivity {
    public static final int FIRST_RESULT = 0;
    public final ArrayList<BottomNavigationItem> navItems = new ArrayList<>();
    /**
     * Epoch milliseconds of the last back press that showed the exit toast; it starts at zero, so
     * the first press always shows the toast.
     */
    public long lastBackPressTime;
    public BottomNavigation bottomNavigation;
    public BottomNavigationViewPager viewPager;
    public HomePagerAdapter pagerAdapter;
    public Navigator navigator;
    public ProgressBar progressBar;
    /**
     * Created only by startProgressCountdown, so it stays null when the privacy dialog path is
     * taken; onDestroy checks for that.
     */
    public CountdownTimer progressTimer;

    /**
     * Read on every countdown tick and again by message 7; when true, the countdown stops early
     * and the splash ad is shown instead of entering directly.
     */
    public boolean adReady = false;

    /**
     * Set by enterTimerFinish so that its setup runs at most once per activity, even if message 7
     * arrives more than once.
     */
    public boolean timerStarted = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 64207, RESULT_OK and non-null extras is inspected; it is
        // logged as an app share or a picture share depending on VersionController.shareApp.
        if (requestCode == 64207 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle dataBundle = data.getExtras();
            if (dataBundle.containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {
                Bundle args = dataBundle.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
                if (args.containsKey("didComplete")) {
                    boolean didComplete = args.getBoolean("didComplete");
                    // Only a completion without a completionGesture key is logged; if that key is
                    // present, nothing is logged even when didComplete is true.
                    if (didComplete && !args.containsKey("completionGesture")) {
                        if (VersionController.shareApp) {
                            Analytics.logEvent("app_share_fb");
                        } else {
                            Analytics.logEvent("pic_share_fb");
                        }
                    }
                }
            }
        } else if (requestCode == 1111 && resultCode == 1101) {
        } else if (resultCode == 4444) {
            APP_ID appId = AdIdProvider.get();
            if (AdHelper.hasAd(appId.showPlacement, getApplicationContext())) {
                AdHelper.showAd(this, appId.showPlacement, new MediationCaller() {
                    @Override
                    public void onAdClosed(String source, int position) {
                        super.onAdClosed(source, position);
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 3000 ms exit: a press at t=10000 stores 10000 and shows the toast,
        // and a second at t=12500 gives 2500 < 3000 and ends the activity and the process, while
        // one at t=13500 only shows the toast again and resets the time.
        long currentBackPressedTime = System.currentTimeMillis();
        if (currentBackPressedTime - lastBackPressTime < 3000) {
            super.onBackPressed();
            finish();
            System.exit(0);
        } else {
            Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentBackPressedTime;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout holds both the splash view u5, shown now, and the home view n5, hidden
            // until message 18 swaps them.
            setContentView(R.layout.a4);
            getWindow().setBackgroundDrawable(null);
            findViewById(R.id.u5).setVisibility(View.VISIBLE);
            findViewById(R.id.n5).setVisibility(View.GONE);
            // Keeps the screen on during the splash; setupStartup clears this flag when the home
            // screen is set up.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The rest of the setup runs 500 ms later as message 6, on the thread that owns
            // handler.
            handler.sendEmptyMessageDelayed(6, 500L);

            // Paired with the unregister in onDestroy; onDataConsumer gets events only between the
            // two.
            EventBus.getDefault().register(this);

            AppDataManager.getInstance().init(getApplicationContext());
            Analytics.init(this);

        } catch (Exception e) {
            e.printStackTrace();
            Analytics.logEventValue("unexpected", "launch:" + Analytics.describe(e));
        }

        // The notification permission is requested only on API 33 (Tiramisu) and later, where
        // POST_NOTIFICATIONS is a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionX.init(this).permissions(Manifest.permission.POST_NOTIFICATIONS)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            // The result is not handled.
                        }
                    });
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
     * creating the activity, the main thread, and every launch step runs there.
     */
    public final LaunchHandler handler = new LaunchHandler();

    /**
     * Drives the launch sequence: setup (6), countdown end (7), ad preload (4),
     * post-launch work (10004), background tasks (17) and home screen (18).
     */
    public class LaunchHandler extends Handler {
        public final static int NO_VALUE = 0;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6:
                    APP_ID.init();
                    APIMediation.getIns().init(Launcher.this);
                    Analytics.logEvent("game_open");
                    // notify_open is logged with the "dot" extra only when the intent carries src
                    // equal to src_notify.
                    if (getIntent().hasExtra("src") && "src_notify".equals(getIntent().getStringExtra("src"))) {
                        Analytics.logEventValue("notify_open", getIntent().getStringExtra("dot"));
                    }
                    progressBar = findViewById(R.id.mw);

                    // A stored 0, or no stored value, for sp:privacy:show means the dialog is
                    // shown and handled by PrivacyResultListener; the countdown starts here only
                    // in the else branch.
                    boolean showPrivacy = PrefsHelper.getInt(Launcher.this, "sp:privacy:show", 0) == 0;
                    if (showPrivacy) {
                        // When the preferences object is present, new:feature is set to false
                        // before the dialog is shown; setupStartup repeats the same step.
                        SharedPreferences preferences = s.b_4;
                        if (preferences != null) {
                            preferences.edit().putBoolean("new:feature", false).apply();
                        }
                        PrivacyDialog dialog = new PrivacyDialog(Launcher.this);
                        dialog.listener = new PrivacyResultListener(Launcher.this);
                        dialog.show();
                    } else {
                        startProgressCountdown();
                    }

                    // Started on both branches, so the background init runs at the same time as
                    // the dialog or the countdown.
                    new Thread(new BackgroundInitRunnable(Launcher.this)).start();
                    break;

                case 7: {
                    // Fills the bar whether the countdown ran out or was stopped early by a ready
                    // ad.
                    progressBar.setProgress(progressBar.getMax());
                    // With an ad ready, the ad is shown and DelayedEnterRunnable is posted 3000 ms
                    // later; without one, enterTimerFinish runs at once.
                    if (adReady) {
                        AdHelper.showAd(Launcher.this, APP_ID.showPlacement, new SplashAdCaller(Launcher.this));
                        handler.postDelayed(new DelayedEnterRunnable(Launcher.this), 3000);

                    } else {
                        enterTimerFinish();
                    }
                    break;
                }
                case 4:
                    // Queued by setupStartup 5000 ms after entry, and only when s.n0 is false.
                    AdHelper.prepareAd(Launcher.this, APP_ID.extraPlacement);

                    AdHelper.loadAd(Launcher.this, APP_ID.loadPlacement, true, null);
                    break;
                case 10004: {
                    try {
                        new Thread(new PostLaunchRunnable(Launcher.this)).start();
                        // Message 10004 comes 2000 ms after enterTimerFinish; the post-launch
                        // thread starts before the once-per-process check, so it runs on every
                        // launch.
                        AppSwitchManager switchManager = AppSwitchManager.instance;
                        // The watcher is registered once per process; a recreated Launcher finds it in place.
                        if (switchManager.application != null) {
                            break;
                        }
                        (switchManager.application = getApplication()).registerActivityLifecycleCallbacks(switchManager);
                        switchManager.homeWatcherReceiver = switchManager.new HomeWatcherReceiver();
                        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                        switchManager.application.registerReceiver(switchManager.homeWatcherReceiver, filter);
                        ProcessLifecycleOwner.get().getLifecycle().addObserver(switchManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                case 17:
                    // The deferred preload runs on its own thread, 3000 ms after setupStartup.
                    new Thread(DeferredTasks.preloadTask).start();
                    break;

                case 18: {
                    findViewById(R.id.u5).setVisibility(View.GONE);
                    findViewById(R.id.n5).setVisibility(View.VISIBLE);
                    try {
                        bottomNavigation = findViewById(R.id.ek);
                        viewPager = findViewById(R.id.xb);
                        // The limit of 3 is at least the three tabs added below.
                        viewPager.setOffscreenPageLimit(3);
                        BottomNavigationItem paintItem = new BottomNavigationItem(R.string.title_paint, R.drawable.jd,
                                R.color.ie);
                        BottomNavigationItem myArtItem = new BottomNavigationItem(R.string.title_my_art, R.drawable.jc,
                                R.color.ie);
                        BottomNavigationItem settingsItem = new BottomNavigationItem(R.string.title_settings,
                                R.drawable.je, R.color.ie);
                        navItems.add(paintItem);
                        navItems.add(myArtItem);
                        navItems.add(settingsItem);
                        // The navigation only warns when it would hold more than five items.
                        if (navItems.size() > 5 || bottomNavigation.items.size() + navItems.size() > 5) {
                            Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                        }
                        bottomNavigation.items.addAll(navItems);
                        // rebuildItems runs after addAll so the view shows the new list before
                        // styling and the listener are applied.
                        bottomNavigation.rebuildItems();
                        bottomNavigation.setColored(false);
                        bottomNavigation.setForceTint(false);
                        bottomNavigation.setTitleState(BottomNavigation.TitleState.ALWAYS_HIDE);
                        bottomNavigation.setTranslucentNavigationEnabled(true);
                        bottomNavigation.setBehaviorTranslationEnabled(false);
                        bottomNavigation.setOnTabSelectedListener(new TabSelectedListener(Launcher.this));
                        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
                        viewPager.setAdapter(pagerAdapter);
                        // navigator is taken from the adapter only after the adapter is attached
                        // to the pager.
                        navigator = pagerAdapter.navigator;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
            }
        }
    }

    /**
     * synchronized together with the timerStarted check lets only the first caller through;
     * timerStarted is set before setupStartup, so it stays true even if a later step throws, and
     * the work is never retried.
     */
    public final synchronized void enterTimerFinish() {
        if (timerStarted) {
            return;
        }
        s.A("enterTimerFinish");

        try {
            timerStarted = true;

            setupStartup();

            // The config request is sent with a ConfigCallback that holds the application context,
            // not the activity.
            RequestClient.send(RequestClient.defaultRequest, new ConfigCallback(getApplicationContext()));

            handler.sendEmptyMessageDelayed(10004, 2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startProgressCountdown() {
        APP_ID appId = AdIdProvider.get();
        // The same s.n0 test decides both things: when it is false, the splash ad is loaded and
        // the countdown lasts 10000 ms; when it is true, no ad is loaded and it lasts 2000 ms.
        if (!s.n0(this)) {
            AdHelper.loadAd(this, appId.loadPlacement, true, new SplashAdLoadListener(this));
        }
        progressBar.setVisibility(View.VISIBLE);
        final int total = s.n0(this) ? 2000 : 10000;
        progressBar.setMax(total);
        // Ticks every 50 ms; the progress is total minus the time left, so a total of 10000 with
        // 7500 ms left shows 2500 of 10000.
        progressTimer = new CountdownTimer(total, 50L) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (adReady) {
                    // Stop the countdown once the ad is ready.
                    synchronized (progressTimer) {
                        progressTimer.cancelled = true;
                        progressTimer.messageHandler.removeMessages(1);
                    }

                    // On this last tick the progress below is still updated after message 7 is
                    // queued.
                    handler.sendEmptyMessage(7);
                }

                int progress = (int) (total - millisUntilFinished);
                progressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                s.A("onFinish:" + adReady);
                // Sent when the time runs out; message 7 then decides between the ad and
                // enterTimerFinish.
                handler.sendEmptyMessage(7);
            }
        };
        progressTimer.start();
    }

    public final void setupStartup() {
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Analytics.logEvent("list_enter");

            // Same check as message 6, but this dialog gets no result listener.
            if (PrefsHelper.getInt(this, "sp:privacy:show", 0) == 0) {
                SharedPreferences preferences = s.b_4;
                if (preferences != null) {
                    preferences.edit().putBoolean("new:feature", false).apply();
                }
                new PrivacyDialog(this).show();
            }
            // Home tabs come after 500 ms, deferred tasks after 3000 ms, and the ad preload after
            // 5000 ms only when s.n0 is false.
            handler.sendEmptyMessageDelayed(18, 500L);
            if (!s.n0(this)) {
                handler.sendEmptyMessageDelayed(4, 5000L);
            }
            handler.sendEmptyMessageDelayed(17, 3000L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        if (fragments.size() > 0) {
            // All fragments are removed in one transaction, which is committed only if the manager
            // does not report itself destroyed.
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            if (!manager.isDestroyed()) {
                transaction.commit();
            }
        }

        EventBus.getDefault().unregister(this);

        // Pending launch steps and countdown ticks end with the activity.
        handler.removeCallbacksAndMessages(null);
        // The timer is null when the countdown never started, as on the privacy dialog path.
        if (progressTimer != null) {
            progressTimer.messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; request codes 0 and 1 are logged with values 4
        // and 5, and other codes are ignored.
        if (grantResults.length > 0
                && grantResults[FIRST_RESULT] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 0:
                    Analytics.logPermissionGranted(4);
                    break;
                case 1:
                    Analytics.logPermissionGranted(5);
                    break;
                default:
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(DataResponseEvent responseEvent) {
        // Commands 0 to 2 go to the adapter's first fragment on the main thread; before message 18
        // creates pagerAdapter, these events are dropped.
        switch (responseEvent.getCmd()) {
            case 0:
            case 1:
            case 2: {
                if (pagerAdapter != null) {
                    pagerAdapter.fragments.get(0).onDataResponse(responseEvent.getCmd());
                }
                break;
            }
            default:
        }
    }

}
