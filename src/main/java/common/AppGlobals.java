package common;

/**
 * Switches of this run that the stored configuration sets and the product screens read.
 */
public final class AppGlobals {

    private static volatile boolean minQtyCheckEnabled;
    private static volatile boolean recommQtyPopupEnabled;

    private AppGlobals() {
    }

    public static boolean isMinQtyCheckEnabled() {
        return minQtyCheckEnabled;
    }

    public static void setMinQtyCheckEnabled(boolean enabled) {
        minQtyCheckEnabled = enabled;
    }

    public static boolean isRecommQtyPopupEnabled() {
        return recommQtyPopupEnabled;
    }

    public static void setRecommQtyPopupEnabled(boolean enabled) {
        recommQtyPopupEnabled = enabled;
    }
}
