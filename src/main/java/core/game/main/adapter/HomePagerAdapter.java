/*
 * Supplies the pager with three HomePage fragments made up front, indexed 0 to 2, and keeps a
 * Navigator on the same FragmentManager.
 */
package core.game.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import core.game.main.nav.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's three pages: Paint, My Art and Settings.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    public final List<HomePage> fragments = new ArrayList<>();
    public final Navigator navigator;

    public HomePagerAdapter(FragmentManager fragmentManager) {
        // In this mode only the page on screen reaches onResume, so My Art refreshes its list each
        // time it is shown.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (int page = 0; page < 3; page++) {
            fragments.add(HomePage.newInstance(page));
        }
        navigator = new Navigator(fragmentManager);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
