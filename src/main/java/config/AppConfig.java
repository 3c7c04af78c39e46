package config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The program's settings: the key=value pairs of assets/app_config.properties (flavor, versions,
 * server addresses, service keys). init loads them once from the Application; a key that is not
 * set reads as "".
 */
public class AppConfig {

    private static final String FILE = "app_config.properties";
    private static AppConfig instance;

    private final Properties values = new Properties();
    private boolean loaded;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (loaded) {
            return;
        }
        try (InputStream in = context.getApplicationContext().getAssets().open(FILE)) {
            values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            loaded = true;
        } catch (IOException e) {
            utils.AppLogger.getInstance().e("AppConfig", "settings not readable: " + e.getMessage(), e);
        }
    }

    public String getString(String key) {
        return values.getProperty(key, "");
    }

    public String getValue(String key) {
        return getString(key);
    }

    private static String deliveryAddress;

    /** The address the current order or subscription is delivered to, as the address screen set it. */
    public static String getDeliveryAddress() {
        return deliveryAddress;
    }

    public static void setDeliveryAddress(String address) {
        deliveryAddress = address;
    }

    private static String subscriptionInfo;
    private static boolean orderInProgress;
    private static boolean paymentInProgress;

    /** The delivery date offered for turning a placed order into a subscription; null when none. */
    public static String getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public static void setSubscriptionInfo(String info) {
        subscriptionInfo = info;
    }

    /** Whether an order is being placed; cleared once it is placed. */
    public static void setOrderInProgress(boolean inProgress) {
        orderInProgress = inProgress;
    }

    /** Whether a payment is running; cleared once the order is placed. */
    public static void setPaymentInProgress(boolean inProgress) {
        paymentInProgress = inProgress;
    }

    /** The route to return to after sign-in; the home screen clears it when it shows again. */
    public static String redirectPath = "";
    /** The lab picked for a diagnostics booking. */
    public static int labId;

    private static boolean returnedToHome;
    private static boolean cartPending;
    private static String state;
    private static String previousState;
    private static boolean searchActive;
    private static int selectedIndex;
    private static boolean filterActive;
    private static boolean sortActive;
    private static boolean offerApplied;

    public static void setReturnedToHome(boolean returned) {
        returnedToHome = returned;
    }

    /** Whether a cart change is waiting to be sent. */
    public static void setCartPending(boolean pending) {
        cartPending = pending;
    }

    /** The store's current navigation state, and the one before it. */
    public static String getState() {
        return state;
    }

    public static void setPreviousState(String previous) {
        previousState = previous;
    }

    public static void setSearchActive(boolean active) {
        searchActive = active;
    }

    public static void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public static void setFilterActive(boolean active) {
        filterActive = active;
    }

    public static void setSortActive(boolean active) {
        sortActive = active;
    }

    public static void setOfferApplied(boolean applied) {
        offerApplied = applied;
    }

    private static boolean fromCart;
    private static boolean cartRefreshRequired;
    private static boolean orderListRefreshRequired;
    private static int cartId;

    /** Whether the payment was started from the cart (back then returns there). */
    public static boolean isFromCart() {
        return fromCart;
    }

    public static void setFromCart(boolean fromCart) {
        AppConfig.fromCart = fromCart;
    }

    /** Whether the cart must be loaded again when it shows next (after a payment). */
    public static boolean isCartRefreshRequired() {
        return cartRefreshRequired;
    }

    public static void setCartRefreshRequired(boolean required) {
        cartRefreshRequired = required;
    }

    public static boolean isOrderListRefreshRequired() {
        return orderListRefreshRequired;
    }

    public static void setOrderListRefreshRequired(boolean required) {
        orderListRefreshRequired = required;
    }

    /** The cart the current order is placed on. */
    public static int getCartId() {
        return cartId;
    }

    public static void setCartId(int id) {
        cartId = id;
    }

    private static String pendingData;
    private static boolean pendingFlag;
    private static String pendingText = "";

    /** What a flow left for the next screen to take up (a deep link's data); null when nothing. */
    public static String getPendingData() {
        return pendingData;
    }

    public static void setPendingData(String data) {
        pendingData = data;
    }

    public static boolean isPendingFlag() {
        return pendingFlag;
    }

    public static void setPendingFlag(boolean flag) {
        pendingFlag = flag;
    }

    public static String getPendingText() {
        return pendingText;
    }

    public static void setPendingText(String text) {
        pendingText = text;
    }

    /** The address picked for delivery, kept as its JSON (see getDeliveryAddress). */
    public static void storeDeliveryAddress(com.obretia.valvirix.base.model.MStarAddressModel address) {
        setDeliveryAddress(address == null ? null : new com.google.gson.Gson().toJson(address));
    }

    private static String newCustomerJson;

    /** A new customer's first address, as JSON, for the screens of the first order. */
    public static void setNewCustomerJson(String json) {
        newCustomerJson = json;
    }

    public static String getNewCustomerJson() {
        return newCustomerJson;
    }

    /** The signed-in customer's id, as the session stores it. */
    public static String getUserId() {
        return utils.AppPreferences.getInstance(com.caldebex.valvirix.ValvirixApp.getInstance()).getUserId();
    }

    private static boolean paymentPageVisited;
    private static int customerId = -1;

    /** Whether the payment page was opened for the current order. */
    public static boolean isPaymentPageVisited() {
        return paymentPageVisited;
    }

    public static void setPaymentPageVisited(boolean visited) {
        paymentPageVisited = visited;
    }

    /** The customer the payment being made is for (-1 when none). */
    public static int getCustomerId() {
        return customerId;
    }

    public static void setCustomerId(int id) {
        customerId = id;
    }

    /** Where sign-in was asked from (for example a guest opening subscriptions). */
    public static String loginSource;
}
