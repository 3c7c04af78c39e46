package com.CaldeBex.Valvirix.utilities;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/** What the older screens keep for the running session: tokens, the cart and the picks of checkout. */
public final class AppSession {

    private AppSession() {
    }

    /** The push registration token (RegistrationIntentService). */
    public static String gcmToken = "";
    /** The token sent with a sign-in as device_token. */
    public static String authToken = "";
    /** The token sent to the push registration of the shop (WalkThroughActivity). */
    public static String deviceToken = "";
    public static int cartQuantity = 0;
    /** How many prescriptions an order may carry, as the checkout's picker checks it (WalkThroughActivity). */
    public static int selectedTab = 5;
    public static String couponCode = "";
    public static String pincode = "";
    /** Prescriptions picked at checkout, keyed by prescription id. */
    public static HashMap<String, HashMap<String, String>> filterCache = new HashMap<>();
    public static ArrayList<String> recentSearches = new ArrayList<>();
    /** The checkout steps' picks, by the names the order is placed with. */
    public static HashMap<String, String> checkout = new HashMap<>();

    public static int getCartQuantity() {
        return cartQuantity;
    }

    /** Forgets the signed-out user's cart and checkout picks. */
    public static void resetSession(Context context) {
        cartQuantity = 0;
        couponCode = "";
        filterCache = new HashMap<>();
        checkout = new HashMap<>();
    }
}
