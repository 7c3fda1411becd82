package core.game.main.navigation;

/**
 * One item of the bottom navigation: its title, icon and colour, as resource ids.
 */
public class BottomNavigationItem {
    public final int title;
    public final int icon;
    public final int color;

    public BottomNavigationItem(int title, int icon, int color) {
        this.title = title;
        this.icon = icon;
        this.color = color;
    }
}
