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

    /** Readies an address to be sent: the text fields it lacks become empty, their ends trimmed. */
    public static void prepareAddress(com.obretia.valvirix.base.model.MStarAddressModel address) {
        address.setFirstname(clean(address.getFirstname()));
        address.setLastname(clean(address.getLastname()));
        address.setStreet(clean(address.getStreet()));
        address.setLandmark(clean(address.getLandmark()));
        address.setCity(clean(address.getCity()));
        address.setState(clean(address.getState()));
        address.setPin(clean(address.getPin()));
        address.setMobileNo(clean(address.getMobileNo()));
    }

    private static String clean(String value) {
        return value == null ? "" : value.trim();
    }

    private static boolean refreshHome;
    private static boolean refreshCart;
    private static boolean primeMember;
    private static boolean primeExpired;

    /** Set when the home tab must load again on its next showing (the cart or wish list changed). */
    public static void setRefreshHome(boolean refresh) {
        refreshHome = refresh;
    }

    public static boolean isRefreshHome() {
        return refreshHome;
    }

    /** Set when the cart must load again on its next showing. */
    public static void setRefreshCart(boolean refresh) {
        refreshCart = refresh;
    }

    public static boolean isRefreshCart() {
        return refreshCart;
    }

    /** The customer's membership as the account last told it: current, or lapsed. */
    public static void setPrimeState(boolean member, boolean expired) {
        primeMember = member;
        primeExpired = expired;
    }

    public static boolean isPrimeMember() {
        return primeMember;
    }

    public static boolean isPrimeExpired() {
        return primeExpired;
    }

    private static boolean fromHome;

    /** Whether the address flow was started from the home screen. */
    public static void setFromHome(boolean value) {
        fromHome = value;
    }

    private static boolean promoDialogVisible;

    /** Whether the promo code sheet is showing, so that a second one is not opened over it. */
    public static void setPromoDialogVisible(boolean visible) {
        promoDialogVisible = visible;
    }

    public static boolean isPromoDialogVisible() {
        return promoDialogVisible;
    }

    private static boolean outOfStockShown;

    /** Whether the out-of-stock sheet is showing, so that the cart opens it once. */
    public static void setOutOfStockShown(boolean shown) {
        outOfStockShown = shown;
    }

    public static boolean isOutOfStockShown() {
        return outOfStockShown;
    }
}
