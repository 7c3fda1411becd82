/*
 * Links the bottom bar to the home pager: each selected tab switches the launcher's viewPager to
 * the same index.
 */
package core.game.main;

import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.tmbottomnavigation.BottomNavigation;

/**
 * Shows the page of the tab that was selected.
 */
public class TabSelectedListener implements BottomNavigation.OnTabSelectedListener {
    public final Launcher launcher;

    public TabSelectedListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // false switches without the slide animation; returning true always lets the bar select
        // the tab.
        launcher.viewPager.setCurrentItem(position, false);
        return true;
    }
}
