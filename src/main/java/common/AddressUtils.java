package common;

/** Address and quantity rules of the store. */
public final class AddressUtils {

    private AddressUtils() {
    }

    /** Whether a product's own minimum order quantity applies to its number picker. */
    public static boolean isMinValueEnabled() {
        return true;
    }

    private static boolean fromHome;

    /** Whether the address flow was started from the home screen. */
    public static void setFromHome(boolean value) {
        fromHome = value;
    }
}
