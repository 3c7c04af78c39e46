package utils;

import android.os.Bundle;

import com.caldebex.valvirix.ValvirixApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the program's analytics events to Firebase Analytics with the application's context.
 */
public class FireBaseAnalyticsHelper {

    public void logEvent(String name) {
        logEvent(name, (Bundle) null);
    }

    public void logEvent(String name, Bundle params) {
        FirebaseAnalytics.getInstance(ValvirixApp.getInstance()).logEvent(name, params);
    }

    /** Logs that a screen was shown, by its name and its class. */
    public void trackScreen(String screenName, String screenClass) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClass);
        logEvent("screen_view", params);
    }

    /** Logs an event by its action, with the page (category) and the item (label) it came from. */
    public void logEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("label", label);
        logEvent(action, params);
    }

    /** A click on a diagnostics screen: the event, named for its page. */
    public void commonDiagnosticsRevampClickEvent(String event, String page) {
        Bundle params = new Bundle();
        params.putString("page", page);
        logEvent(event, params);
    }

    /** A search typed on a page: the text and the analytics session it belongs to. */
    public void trackSearchEvent(String event, String page, String searchText, String sessionId) {
        Bundle params = new Bundle();
        params.putString("page", page);
        params.putString("search_term", searchText);
        params.putString("session_id", sessionId);
        logEvent(event, params);
    }

    /** The same for a lab picked: which selection listed it, and the lab's pincode. */
    public void commonDiagnosticsRevampClickEvent(String event, String page, String selection, String labPincode) {
        Bundle params = new Bundle();
        params.putString("page", page);
        params.putString("selection", selection);
        params.putString("lab_pincode", labPincode);
        logEvent(event, params);
    }

    /** An event from a page with the address and mobile number it concerns. */
    public void logEvent(String name, String page, String address, String mobile) {
        Bundle params = new Bundle();
        params.putString("page", page);
        params.putString("address", address);
        params.putString("mobile", mobile);
        logEvent(name, params);
    }

    /** A checkout step the customer reached, with the user and the page. */
    public void logEvent(String userId, long step, String page) {
        Bundle params = new Bundle();
        params.putString("user_id", userId);
        params.putLong("step", step);
        params.putString("page", page);
        logEvent("checkout_progress", params);
    }

    /** Logs an event by its action, with the page (category) it came from. */
    public void logEvent(String category, String action) {
        Bundle params = new Bundle();
        params.putString("category", category);
        logEvent(action, params);
    }


    /** A consultation's purchase: the doctor, the transaction, the item and its value. */
    public void consultationPurchaseEvent(String category, String action, String doctorName, String transactionId, String itemCategory,
                                          String itemName, String coupon, String itemId, String value, String paymentMode) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("doctor_name", doctorName);
        params.putString("transaction_id", transactionId);
        params.putString("item_category", itemCategory);
        params.putString("item_name", itemName);
        params.putString("coupon", coupon);
        params.putString("item_id", itemId);
        params.putString("value", value);
        params.putString("payment_mode", paymentMode);
        logEvent(action, params);
    }

    /** Logs whether a request succeeded, under the event's name (a profile update's when none is given). */
    public void logResult(String event, boolean success) {
        Bundle params = new Bundle();
        params.putString("result", success ? "success" : "failure");
        logEvent(event != null ? event : "profile_update", params);
    }
}
