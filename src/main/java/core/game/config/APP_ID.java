package core.game.config;

/**
 * The ad placements that the app loads and shows. The splash and app-open ad is loaded under
 * loadPlacement and shown under showPlacement, so both name the same placement.
 */
public class APP_ID {
    public static String showPlacement;
    public static String loadPlacement;
    public static String extraPlacement;

    public static void init() {
        loadPlacement = "open";
        showPlacement = loadPlacement;
        extraPlacement = "extra";
    }
}
