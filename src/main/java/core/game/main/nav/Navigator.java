package core.game.main.nav;

import androidx.fragment.app.FragmentManager;

/**
 * Moves between the home screen's pages through the fragment manager that holds them.
 */
public class Navigator {
    public final FragmentManager fragmentManager;

    public Navigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
