package state;

import com.obretia.valvirix.base.model.SubscriptionDetailsResponse;

/**
 * The subscription flow's state while the app runs: the subscription loaded on the subscription
 * home and the number of deliveries chosen for it.
 */
public final class AnalyticsTracker {

    private static AnalyticsTracker instance = new AnalyticsTracker();

    private SubscriptionDetailsResponse subscriptionResponse;
    private int selectedDeliveryCount;
    private boolean subscriptionOrder;
    private boolean subscriptionDialogShown;
    private boolean subscriptionEnabled;

    public AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    /** The store's screens start a fresh state by putting in a new tracker. */
    public static void setInstance(AnalyticsTracker tracker) {
        instance = tracker;
    }

    public SubscriptionDetailsResponse getSubscriptionResponse() {
        return subscriptionResponse;
    }

    public void setSubscriptionResponse(SubscriptionDetailsResponse subscriptionResponse) {
        this.subscriptionResponse = subscriptionResponse;
    }

    public int getSelectedDeliveryCount() {
        return selectedDeliveryCount;
    }

    public void setSelectedDeliveryCount(int selectedDeliveryCount) {
        this.selectedDeliveryCount = selectedDeliveryCount;
    }

    private int selectedInterval;

    /** The interval between deliveries, in days, chosen on the delivery schedule. */
    public int getSelectedInterval() {
        return selectedInterval;
    }

    public void setSelectedInterval(int selectedInterval) {
        this.selectedInterval = selectedInterval;
    }

    /** Whether the order being placed creates a subscription. */
    public boolean isSubscriptionOrder() {
        return subscriptionOrder;
    }

    /** The subscription cart's Proceed sets it: the order goes through the delivery schedule. */
    public void setSubscriptionOrder(boolean subscriptionOrder) {
        this.subscriptionOrder = subscriptionOrder;
    }

    /** Whether the one-click subscription sheet was offered already in this run. */
    public boolean isSubscriptionDialogShown() {
        return subscriptionDialogShown;
    }

    public void setSubscriptionDialogShown(boolean subscriptionDialogShown) {
        this.subscriptionDialogShown = subscriptionDialogShown;
    }

    /** Set once the user turned the placed order into a subscription. */
    public void setSubscriptionEnabled(boolean subscriptionEnabled) {
        this.subscriptionEnabled = subscriptionEnabled;
    }

    private boolean newSubOrder;

    /** Whether the order being paid creates a new subscription order (its confirmation says so). */
    public boolean isNewSubOrder() {
        return newSubOrder;
    }

    public void setNewSubOrder(boolean newSubOrder) {
        this.newSubOrder = newSubOrder;
    }

    private boolean createFlag;
    private boolean resumeFlag;

    /** Whether a new subscription is being created (the manage screen clears it: it edits one). */
    public boolean isCreateFlag() {
        return createFlag;
    }

    public void setCreateFlag(boolean createFlag) {
        this.createFlag = createFlag;
    }

    /** Whether the subscription flow must be resumed where it was left; cleared once a screen takes it up. */
    public boolean isResumeFlag() {
        return resumeFlag;
    }

    public void setResumeFlag(boolean resumeFlag) {
        this.resumeFlag = resumeFlag;
    }

    /** Logs that a screen was shown, by its name and the class of the activity showing it. */
    public void trackScreenView(android.content.Context context, String screenName) {
        new utils.FireBaseAnalyticsHelper().trackScreen(screenName, context != null ? context.getClass().getSimpleName() : "");
    }

    /** Logs an event by its category, action and label. */
    public void trackEvent(android.content.Context context, String category, String action, String label) {
        new utils.FireBaseAnalyticsHelper().logEvent(category, action, label);
    }

    /** Logs that a list page with the given title was shown. */
    public void trackPage(android.content.Context context, String title) {
        trackScreenView(context, title);
    }

    // The subscription home's state: its cart, the month tab chosen and whether it may be edited,
    // and the products it offers.
    private int subscriptionCartId;
    private boolean cartAvailable;
    private boolean cartUpdated;
    private boolean editMode;
    private boolean readOnly;
    private boolean lastMonthSelected;
    private boolean pendingRefresh;
    private boolean inSubscriptionFlow;
    private boolean fromSubscription;
    private boolean subscriptionUpdated;
    private boolean scrollLocked;
    private int selectedTabPosition;
    private int scrollPosition;
    private String primaryOrderId;
    private final java.util.List<Object> cartItems = new java.util.ArrayList<>();
    private final java.util.List<com.obretia.valvirix.base.model.MStarProductDetails> mostSellingProducts = new java.util.ArrayList<>();
    private final java.util.List<model.ProductItem> productList = new java.util.ArrayList<>();

    /** The subscription cart's id; 0 until one is made. */
    public Integer getSubscriptionCartId() {
        return subscriptionCartId;
    }

    public void setSubscriptionCartId(int subscriptionCartId) {
        this.subscriptionCartId = subscriptionCartId;
    }

    public boolean isCartAvailable() {
        return cartAvailable;
    }

    public void setCartAvailable(boolean cartAvailable) {
        this.cartAvailable = cartAvailable;
    }

    /** The subscription cart's lines. */
    public java.util.List<Object> getCartItems() {
        return cartItems;
    }

    public boolean isCartUpdated() {
        return cartUpdated;
    }

    public void setCartUpdated(boolean cartUpdated) {
        this.cartUpdated = cartUpdated;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /** Only the current month's tab may be edited. */
    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isLastMonthSelected() {
        return lastMonthSelected;
    }

    public void setLastMonthSelected(boolean lastMonthSelected) {
        this.lastMonthSelected = lastMonthSelected;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    public boolean isInSubscriptionFlow() {
        return inSubscriptionFlow;
    }

    public void setInSubscriptionFlow(boolean inSubscriptionFlow) {
        this.inSubscriptionFlow = inSubscriptionFlow;
    }

    public boolean isFromSubscription() {
        return fromSubscription;
    }

    public void setFromSubscription(boolean fromSubscription) {
        this.fromSubscription = fromSubscription;
    }

    public void setSubscriptionUpdated(boolean subscriptionUpdated) {
        this.subscriptionUpdated = subscriptionUpdated;
    }

    public int getSelectedTabPosition() {
        return selectedTabPosition;
    }

    public void setSelectedTabPosition(int selectedTabPosition) {
        this.selectedTabPosition = selectedTabPosition;
    }

    /** A product list scrolled while editing is brought back to where it was. */
    public boolean shouldRestoreScroll() {
        return editMode && scrollPosition > 0;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public boolean isScrollLocked() {
        return scrollLocked;
    }

    private boolean backPressed;

    /** Whether the last screen was left through the back key. */
    public boolean isBackPressed() {
        return backPressed;
    }

    public void setBackPressed(boolean backPressed) {
        this.backPressed = backPressed;
    }

    private Object state;

    /** The tracking state that the screens hand back after a download. */
    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    private String issueId;

    /** The subscription issue being handled (set when an order is cancelled from a subscription). */
    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void setPrimaryOrderId(String primaryOrderId) {
        this.primaryOrderId = primaryOrderId;
    }

    /** The most-selling products the subscription home offers. */
    public java.util.List<com.obretia.valvirix.base.model.MStarProductDetails> getMostSellingProducts() {
        return mostSellingProducts;
    }

    /** The products of the month shown on a subscription tab. */
    public java.util.List<model.ProductItem> getProductList() {
        return productList;
    }

    private boolean enabled;
    private boolean sessionActive;

    /** Whether the payment flow's tracking is on for the order being placed. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether a payment session of the order being placed is open. */
    public boolean isSessionActive() {
        return sessionActive;
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    private boolean payNowEnabled;
    private boolean prepaidOrder;
    private boolean refillOrder;

    /** Whether the order is paid at once (the review's button says pay instead of place order). */
    public boolean isPayNowEnabled() {
        return payNowEnabled;
    }

    public void setPayNowEnabled(boolean payNowEnabled) {
        this.payNowEnabled = payNowEnabled;
    }

    /** Whether the order being placed is paid in advance. */
    public boolean isPrepaidOrder() {
        return prepaidOrder;
    }

    public void setPrepaidOrder(boolean prepaidOrder) {
        this.prepaidOrder = prepaidOrder;
    }

    /** Whether the order being placed refills a subscription. */
    public boolean isRefillOrder() {
        return refillOrder;
    }

    public void setRefillOrder(boolean refillOrder) {
        this.refillOrder = refillOrder;
    }
}
