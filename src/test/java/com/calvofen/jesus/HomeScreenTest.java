/*
 * Drives the home screen under Robolectric and checks that the BottomNavigation bar, the ViewPager
 * and the page fragments work together. The bar's three items stay in step with the pager, and
 * data events posted on the default EventBus reach the first page's body. The bar's setters change
 * its background, icon tint, titles and padding, and its AHBottomNavigationBehavior slides the bar
 * and moves a Snackbar inside a CoordinatorLayout. Most tests start from home() after reset(); the
 * two behavior tests build their own Launcher and views.
 */
package com.calvofen.jesus;

import static com.calvofen.jesus.AppTestSupport.*;
import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.calvofen.jesus.item.DataResponseEvent;
import com.calvofen.jesus.tmbottomnavigation.AHBottomNavigationBehavior;
import com.calvofen.jesus.tmbottomnavigation.BehaviorUpdateListener;
import com.calvofen.jesus.tmbottomnavigation.BottomNavigation;
import com.google.android.material.snackbar.Snackbar;

import horror.coloring.book.color.by.number.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Runs reset() before every test, because the default EventBus and the APIMediation singleton
     * are process-wide and outlive a single test.
     */
    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void homeShowsTheBarOverThreePagesWithTheFirstSelected() {
        Launcher launcher = home();
        BottomNavigation bar = launcher.bottomNavigation;
        // The bar holds one child view per item, so three children means three pages, and item 0
        // starts selected in both the bar and the pager.
        assertEquals(3, bar.getChildCount());
        assertEquals(0, bar.currentItem);
        assertEquals(0, launcher.viewPager.getCurrentItem());
        assertTrue(bar.getChildAt(0).isSelected());
        assertFalse(bar.getChildAt(1).isSelected());
        // Under the default title state the selected item's title is GONE; ALWAYS_SHOW in the
        // setter test makes titles visible.
        assertEquals(View.GONE, title(bar, 0).getVisibility());
        assertEquals(R.drawable.jc, bar.items.get(1).icon);
        String[] titles = {"Paint", "My Art", "Settings"};
        for (int page = 0; page < 3; page++) {
            // Each page fragment's root view is a ViewGroup whose first child is the page title,
            // matched in order against "Paint", "My Art" and "Settings".
            TextView pageTitle = (TextView) ((ViewGroup) launcher.pagerAdapter.fragments.get(page).getView()).getChildAt(0);
            assertEquals(titles[page], pageTitle.getText().toString());
        }
    }

    @Test
    public void tappingAnItemSelectsItAndThePagerFollows() {
        Launcher launcher = home();
        // A click on the third item view must move both the pager and the bar's currentItem to 2
        // and move the selected state off item 0.
        launcher.bottomNavigation.getChildAt(2).performClick();
        assertEquals(2, launcher.viewPager.getCurrentItem());
        assertEquals(2, launcher.bottomNavigation.currentItem);
        assertTrue(launcher.bottomNavigation.getChildAt(2).isSelected());
        assertFalse(launcher.bottomNavigation.getChildAt(0).isSelected());
    }

    @Test
    public void dataEventsWithCmdZeroToTwoReachThePaintPage() {
        Launcher launcher = home();
        TextView body = launcher.pagerAdapter.fragments.get(0).body;
        // Command 3 is outside the zero-to-two range, so the body keeps its empty text; command 2
        // then sets "Data updated (2)".
        EventBus.getDefault().post(new DataResponseEvent(3));
        assertEquals("", body.getText().toString());
        EventBus.getDefault().post(new DataResponseEvent(2));
        assertEquals("Data updated (2)", body.getText().toString());
    }

    @Test
    public void theSettersChangeHowTheBarDraws() {
        Launcher launcher = home();
        BottomNavigation bar = launcher.bottomNavigation;
        assertEquals(BottomNavigation.BAR_COLOR, ((ColorDrawable) bar.getBackground()).getColor());
        // By default the icons carry no color filter; only setForceTint(true) adds one.
        assertNull(icon(bar, 0).getColorFilter());
        bar.setColored(true);
        assertEquals(ContextCompat.getColor(launcher, R.color.ie), ((ColorDrawable) bar.getBackground()).getColor());
        bar.setForceTint(true);
        assertNotNull(icon(bar, 0).getColorFilter());
        bar.setTitleState(BottomNavigation.TitleState.ALWAYS_SHOW);
        assertEquals(View.VISIBLE, title(bar, 1).getVisibility());
        // Bottom padding stays 0 until the window has FLAG_TRANSLUCENT_NAVIGATION and
        // setTranslucentNavigationEnabled(true) is called; the flag is added first.
        assertEquals(0, bar.getPaddingBottom());
        launcher.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        bar.setTranslucentNavigationEnabled(true);
        assertTrue(bar.getPaddingBottom() > 0);
    }

    @Test
    public void theBehaviorSlidesTheBarAndKeepsTheSnackbarAboveIt() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        CoordinatorLayout coordinator = new CoordinatorLayout(launcher);
        BottomNavigation bar = new BottomNavigation(launcher, null);
        // The bar is 100 px high and pinned to the bottom, so every expected Snackbar margin and
        // translation below is measured against 100.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        params.gravity = android.view.Gravity.BOTTOM;
        coordinator.addView(bar, params);
        launcher.setContentView(coordinator);
        // Enabling translation installs the behavior on the bar's layout params, where it is read
        // back and later checked to be removed.
        bar.setBehaviorTranslationEnabled(true);
        @SuppressWarnings("unchecked")
        AHBottomNavigationBehavior<BottomNavigation> behavior = (AHBottomNavigationBehavior<BottomNavigation>) params.getBehavior();
        final List<Integer> positions = new ArrayList<>();
        // Collects each position the behavior reports, so the last entry shows where the bar ended
        // up.
        behavior.listener = positions::add;
        runFor(100);

        Snackbar snackbar = Snackbar.make(coordinator, "saved", Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
        runFor(500);
        // While the bar is fully shown, the Snackbar's bottom margin equals the bar height: 100.
        assertEquals(100, ((ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams()).bottomMargin);

        // A scroll with dy 0 leaves the bar shown; dy 30 hides it, and dy -30 brings it back.
        behavior.onNestedScroll(coordinator, bar, coordinator, 0, 0, 0, 0);
        assertFalse(behavior.hidden);
        behavior.onNestedScroll(coordinator, bar, coordinator, 0, 30, 0, 0);
        runFor(500);
        // Hidden means translated down by its full height of 100, which drops the Snackbar margin
        // to 0 and reports position 0.
        assertEquals(100f, bar.getTranslationY(), 0.01f);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams()).bottomMargin);
        assertEquals(Integer.valueOf(0), positions.get(positions.size() - 1));
        behavior.onNestedScroll(coordinator, bar, coordinator, 0, -30, 0, 0);
        runFor(500);
        assertEquals(0f, bar.getTranslationY(), 0.01f);
        assertEquals(100, ((ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams()).bottomMargin);

        // Worked case: with translationY at 40, one animation update sets the margin to 100 − 40 =
        // 60 and reports 60.
        bar.setTranslationY(40);
        new BehaviorUpdateListener(behavior).onAnimationUpdate(bar);
        assertEquals(60, ((ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams()).bottomMargin);
        assertEquals(Integer.valueOf(60), positions.get(positions.size() - 1));

        bar.setBehaviorTranslationEnabled(false);
        assertNull(params.getBehavior());
    }

    @Test
    public void theBehaviorReadsTabLayoutIdAtIndexSeven() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AHBottomNavigationBehavior<View> withId = new AHBottomNavigationBehavior<>(launcher, Robolectric.buildAttributeSet()
                .addAttribute(paint.by.number.tap.coloring.angel.R.attr.tabLayoutId, "@id/ek").build());
        // The tabLayoutId attribute "@id/ek" resolves to R.id.ek; with no attribute the id is -1.
        assertEquals(R.id.ek, withId.tabLayoutId);
        AHBottomNavigationBehavior<View> without = new AHBottomNavigationBehavior<>(launcher, Robolectric.buildAttributeSet().build());
        assertEquals(-1, without.tabLayoutId);
        // With no tab layout id, onLayoutChild returns false, even with a null parent, and finds
        // no tab layout.
        assertFalse(without.onLayoutChild(null, new View(launcher), 0));
        assertNull(without.tabLayout);
    }

    /**
     * Bar items are ViewGroups with the icon at child 0 and the title at child 1.
     */
    private static ImageView icon(BottomNavigation bar, int item) {
        return (ImageView) ((ViewGroup) bar.getChildAt(item)).getChildAt(0);
    }

    private static TextView title(BottomNavigation bar, int item) {
        return (TextView) ((ViewGroup) bar.getChildAt(item)).getChildAt(1);
    }
}
