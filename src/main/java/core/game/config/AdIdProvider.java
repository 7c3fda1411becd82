package core.game.config;

/**
 * Hands out the APP_ID in use.
 */
public class AdIdProvider {
    private static final APP_ID current = new APP_ID();

    public static APP_ID get() {
        return current;
    }
}
