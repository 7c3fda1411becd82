/*
 * Drives the Launcher under Robolectric from a fresh start to the home screen against a local
 * config server, printing a text picture of the screen after each step and writing a screenshot.
 * print walks the window's views through describe and then the top dialog; click finds a dialog
 * button by its label. Time passes only through the main looper's simulated clock, so each runFor
 * gives timers and posted work the time they need before the next print reads the screen.
 */
package com.calvofen.jesus;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.ViewPager;

import com.calvofen.config.ConfigServer;
import com.calvofen.config.RequestClient;
import com.calvofen.jesus.tmbottomnavigation.BottomNavigation;

import horror.coloring.book.color.by.number.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: Launcher under Robolectric, as a new user meets it, from launch to
 * the home screen. It prints what is on screen at each step and saves target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The served JSON is cmd 0 and shareApp 1; pointing RequestClient.defaultRequest at the
        // server's url sends the app's config request there.
        ConfigServer server = ConfigServer.start(0, "{\"cmd\":0,\"shareApp\":1}");
        RequestClient.defaultRequest = server.url();
        try {
            // Runs the androidx.startup initializers before the activity is built, as an app start
            // would.
            Robolectric.setupContentProvider(InitializationProvider.class);
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            print("launched", launcher);
            // 600 ms of clock lets the launch's posted work run so the privacy dialog is up before
            // it is read and tapped.
            AppTestSupport.runFor(600);
            print("privacy dialog", launcher);
            click(ShadowDialog.getLatestDialog(), "Agree");
            AppTestSupport.runFor(200);
            print("agreed: the countdown ran until the splash ad had loaded, which now shows", launcher);
            click(ShadowDialog.getLatestDialog(), "Close");
            AppTestSupport.runFor(600);
            // await both sleeps and runs the looper, so the config answer can arrive, until the
            // first page's body has text, 5 s at most.
            AppTestSupport.await(() -> launcher.pagerAdapter.fragments.get(0).body.length() > 0);
            print("home screen", launcher);
            // Child 1 of the bottom bar is the My Art item; tapping child 0 again before the
            // screenshot leaves the picture on the first page.
            launcher.bottomNavigation.getChildAt(1).performClick();
            AppTestSupport.runFor(100);
            print("My Art tab tapped", launcher);
            launcher.bottomNavigation.getChildAt(0).performClick();
            AppTestSupport.runFor(100);
            // The decor view is drawn into a bitmap of its own size; the native graphics mode set
            // on the class is what gives it real pixels.
            View root = launcher.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The file lands in the working directory of the run.
            File file = new File("home-screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file);
        } finally {
            server.stop();
        }
    }

    private static void click(Dialog dialog, String label) {
        System.out.println("  -> tap \"" + label + "\"");
        AppTestSupport.tap(dialog, label);
    }

    /**
     * Which screen is up is judged only by whether view u5 is visible; the window's views follow,
     * then the latest dialog if it still shows.
     */
    private static void print(String step, Launcher launcher) {
        System.out.println("== " + step);
        System.out.println(AppTestSupport.shown(launcher, R.id.u5) ? "  splash screen" : "  home screen");
        describe(launcher.getWindow().getDecorView(), "  ");
        // getLatestDialog can return a dialog that was already dismissed, hence the isShowing
        // check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog on top:");
            describe(dialog.getWindow().getDecorView(), "    ");
        }
    }

    /**
     * Prints visible views depth first: a progress bar as progress/max, a non-empty text as its
     * text with buttons in brackets, the bottom bar as item count and selection. A view that is
     * not visible is skipped along with all its children.
     */
    private static void describe(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ProgressBar) {
            ProgressBar bar = (ProgressBar) view;
            System.out.println(indent + "progress " + bar.getProgress() + "/" + bar.getMax());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + (view instanceof Button ? "[" + ((TextView) view).getText() + "]"
                    : ((TextView) view).getText()));
        } else if (view instanceof BottomNavigation) {
            BottomNavigation bar = (BottomNavigation) view;
            System.out.println(indent + "bottom bar: " + bar.items.size() + " items, item " + bar.currentItem
                    + " selected");
        }
        // A ViewPager keeps neighbouring pages laid out as children; only the child whose left
        // edge equals the pager's scroll offset is the page on screen, so only that one is
        // described.
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    describe(pager.getChildAt(i), indent);
                }
            }
        } else if (view instanceof ViewGroup) {
            // Other groups are walked in child index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
