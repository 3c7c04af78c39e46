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

    /** Whether the order being placed creates a subscription. */
    public boolean isSubscriptionOrder() {
        return subscriptionOrder;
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
