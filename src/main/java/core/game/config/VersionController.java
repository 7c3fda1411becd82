package core.game.config;

/**
 * Version-wide switches. shareApp is true when shares are of the app rather than of a picture; the
 * config answer sets it.
 */
public class VersionController {
    public static boolean shareApp;
}
