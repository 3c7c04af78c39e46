package common;

/** Address and quantity rules of the store. */
public final class AddressUtils {

    private AddressUtils() {
    }

    /** Whether a product's own minimum order quantity applies to its number picker. */
    public static boolean isMinValueEnabled() {
        return true;
    }

    private static String savedAddressJson = "";
    private static com.obretia.valvirix.base.model.MStarAddressModel savedAddress;

    /** The delivery address picked last, kept while the app runs (as JSON and as the model). */
    public static void saveAddressJson(String json) {
        savedAddressJson = json == null ? "" : json;
    }

    public static String getSavedAddressJson() {
        return savedAddressJson;
    }

    public static void saveAddress(com.obretia.valvirix.base.model.MStarAddressModel address) {
        savedAddress = address;
    }

    public static com.obretia.valvirix.base.model.MStarAddressModel getSavedAddress() {
        return savedAddress;
    }
}
