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

    /** Sets one setting over the file's (a test points the server addresses at its own server). */
    public synchronized void set(String key, String value) {
        values.setProperty(key, value);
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

    /** The platform the program's orders come from. */
    public static String currentSource() {
        return "android";
    }

    /** The route to return to after sign-in; the home screen clears it when it shows again. */
    public static String redirectPath = "";
    /** The lab picked for a diagnostics booking. */
    public static int labId;
    /** Whether the diagnostics booking flow is under way; the patient screen clears it when it closes. */
    private static boolean flowActive;

    public static void setFlowActive(boolean active) {
        flowActive = active;
    }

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
    public static void setCartRefreshRequired(boolean required) {
        cartRefreshRequired = required;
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
    public static void setPendingData(String data) {
        pendingData = data;
    }

    public static void setPendingFlag(boolean flag) {
        pendingFlag = flag;
    }

    public static void setPendingText(String text) {
        pendingText = text;
    }

    /** The address picked for delivery, kept as its JSON (see getDeliveryAddress). */
    public static void storeDeliveryAddress(com.obretia.valvirix.base.model.MStarAddressModel address) {
        setDeliveryAddress(address == null ? null : new com.google.gson.Gson().toJson(address));
    }

    /** The delivery address as its JSON, as the medicine page stores it (setDeliveryAddress). */
    public static void setSelectedAddressJson(String json) {
        setDeliveryAddress(json);
    }

    /** The delivery address as a model, kept as its JSON (storeDeliveryAddress). */
    public static void setSelectedAddress(com.obretia.valvirix.base.model.MStarAddressModel address) {
        storeDeliveryAddress(address);
    }

    private static String newCustomerJson;

    /** A new customer's first address, as JSON, for the screens of the first order. */
    public static void setNewCustomerJson(String json) {
        newCustomerJson = json;
    }

    /** The signed-in customer's id, as the session stores it. */
    public static String getUserId() {
        return utils.AppPreferences.getInstance(com.caldebex.valvirix.ValvirixApp.getInstance()).getUserId();
    }

    private static boolean payNowFlow;
    private static boolean paymentRetry;
    private static double orderAmount;
    private static String orderReference = "";
    private static com.obretia.valvirix.base.model.MstarOrderDetailsResult orderDetails;
    private static boolean fromOrderHistory;
    private static boolean mstarTempOrder;
    private static String cartFilter;
    private static boolean promoCode;
    private static String orderNote = "";
    private static boolean fromOrderFlow;
    private static String storedOrderId = "";
    private static boolean codEnabled;
    private static double walletAmount;
    private static boolean couponApplied;

    /** Whether the order is being paid from a pay-now link. */
    public static void setPayNowFlow(boolean payNowFlow) {
        AppConfig.payNowFlow = payNowFlow;
    }

    /** Whether the payment being made retries a failed one. */
    public static void setPaymentRetry(boolean paymentRetry) {
        AppConfig.paymentRetry = paymentRetry;
    }

    /** The amount of the order being paid. */
    public static double getOrderAmount() {
        return orderAmount;
    }

    public static void setOrderAmount(double orderAmount) {
        AppConfig.orderAmount = orderAmount;
    }

    /** The id of the order being paid. */
    public static void setOrderReference(String orderReference) {
        AppConfig.orderReference = orderReference != null ? orderReference : "";
    }

    /** The details of the order being paid, when a screen loaded them. */
    public static com.obretia.valvirix.base.model.MstarOrderDetailsResult getOrderDetails() {
        return orderDetails;
    }

    public static void setOrderDetails(com.obretia.valvirix.base.model.MstarOrderDetailsResult orderDetails) {
        AppConfig.orderDetails = orderDetails;
    }

    /** Whether the payment was started from the orders list. */
    public static void setFromOrderHistory(boolean fromOrderHistory) {
        AppConfig.fromOrderHistory = fromOrderHistory;
    }

    /** An order whose details are loaded and that has nothing left to pay. */
    public static boolean isPaymentNotRequired() {
        return orderDetails != null && orderDetails.getOrderAmount() != null && orderDetails.getOrderAmount().signum() == 0;
    }

    /** Whether the order being paid is a temporary (not yet confirmed) store order. */
    public static boolean isMstarTempOrder() {
        return mstarTempOrder;
    }

    public static void setMstarTempOrder(boolean mstarTempOrder) {
        AppConfig.mstarTempOrder = mstarTempOrder;
    }

    /** The filter the cart was opened with; null for none. */
    public static void setCartFilter(String cartFilter) {
        AppConfig.cartFilter = cartFilter;
    }

    /** Whether a promo code is applied to the cart. */
    public static void setPromoCode(boolean promoCode) {
        AppConfig.promoCode = promoCode;
    }

    /** The customer's note for the order being placed. */
    public static void setOrderNote(String orderNote) {
        AppConfig.orderNote = orderNote != null ? orderNote : "";
    }

    /** Whether the cart was opened from an order (reorder): it loads its details from the server. */
    public static void setFromOrderFlow(boolean fromOrderFlow) {
        AppConfig.fromOrderFlow = fromOrderFlow;
    }

    /** The last order the store flow worked on. */
    public static String getStoredOrderId() {
        return storedOrderId;
    }

    public static void setStoredOrderId(String storedOrderId) {
        AppConfig.storedOrderId = storedOrderId != null ? storedOrderId : "";
    }

    /** Whether cash on delivery is chosen for the order being placed. */
    public static void setCodEnabled(boolean codEnabled) {
        AppConfig.codEnabled = codEnabled;
    }

    /** The wallet amount used for the order being placed. */
    public static void setWalletAmount(double walletAmount) {
        AppConfig.walletAmount = walletAmount;
    }

    /** Whether a coupon is applied to the order being placed. */
    public static void setCouponApplied(boolean couponApplied) {
        AppConfig.couponApplied = couponApplied;
    }

    private static boolean codBlocked;
    private static boolean prescriptionOrder;
    private static boolean returningFromAddress;
    private static boolean returningFromPayment;
    private static boolean fromOrderReview;
    private static double netPayableAmount;

    /** The delivery address (getDeliveryAddress) as a model; null when none is set. */
    public static com.obretia.valvirix.base.model.MStarAddressModel getSelectedAddress() {
        return deliveryAddress == null || deliveryAddress.isEmpty() ? null
                : new com.google.gson.Gson().fromJson(deliveryAddress, com.obretia.valvirix.base.model.MStarAddressModel.class);
    }

    /** Whether cash on delivery is refused for the order being placed (its amount is out of range). */
    public static boolean isCodBlocked() {
        return codBlocked;
    }

    public static void setCodBlocked(boolean codBlocked) {
        AppConfig.codBlocked = codBlocked;
    }

    /** Whether the order being placed needs a prescription. */
    public static boolean isPrescriptionOrder() {
        return prescriptionOrder;
    }

    public static void setPrescriptionOrder(boolean prescriptionOrder) {
        AppConfig.prescriptionOrder = prescriptionOrder;
    }

    /** Whether the order review shows again after the address screen. */
    public static boolean isReturningFromAddress() {
        return returningFromAddress;
    }

    public static void setReturningFromAddress(boolean returningFromAddress) {
        AppConfig.returningFromAddress = returningFromAddress;
    }

    /** Whether the order review shows again after the payment screen. */
    public static boolean isReturningFromPayment() {
        return returningFromPayment;
    }

    public static void setReturningFromPayment(boolean returningFromPayment) {
        AppConfig.returningFromPayment = returningFromPayment;
    }

    /** Whether the payment was started from the order review. */
    public static boolean isFromOrderReview() {
        return fromOrderReview;
    }

    public static void setFromOrderReview(boolean fromOrderReview) {
        AppConfig.fromOrderReview = fromOrderReview;
    }

    /** What the order being placed costs after discounts. */
    public static double getNetPayableAmount() {
        return netPayableAmount;
    }

    public static void setNetPayableAmount(double netPayableAmount) {
        AppConfig.netPayableAmount = netPayableAmount;
    }

    /** The order review starts afresh: no coupon, promo code, wallet amount or cash-on-delivery choice. */
    public static void resetCartFlags() {
        couponApplied = false;
        promoCode = false;
        walletAmount = 0.0;
        codEnabled = false;
        codBlocked = false;
    }

    /** The id of the address the order ships to, as text; "" when none is chosen. */
    public static String getShippingAddressId() {
        int id = utils.AppPreferences.getInstance(com.caldebex.valvirix.ValvirixApp.getInstance()).getShippingAddressId();
        return id > 0 ? String.valueOf(id) : "";
    }

    /** Today's date as the order screens show it, e.g. "15 Dec 2026". */
    public static String getDateInfo() {
        return new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
    }

    private static boolean paymentPageVisited;
    private static int customerId = -1;

    /** Whether the payment page was opened for the current order. */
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
