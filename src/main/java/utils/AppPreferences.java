package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The program's stored preferences (one SharedPreferences file): config and customer JSON,
 * session flags, tokens and counters. Each setter writes through at once.
 */
public class AppPreferences {

    private static final String FILE = "valvirix_preferences";

    private static final String CONFIG_JSON = "config_json";
    private static final String CUSTOMER_DETAILS_JSON = "customer_details_json";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String USER_ID = "user_id";
    private static final String LOGGED_IN = "logged_in";
    private static final String GUEST_USER = "guest_user";
    private static final String ONBOARDING_COMPLETE = "onboarding_complete";
    private static final String UPDATE_CHECKED = "update_checked";
    private static final String DEFAULT_SET = "default_set";
    private static final String CART_COUNT = "cart_count";
    private static final String SAVED_PRODUCTS = "saved_products";
    private static final String ADVERTISING_ID = "advertising_id";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String FCM_TOKEN_SYNCED = "fcm_token_synced";
    private static final String NOTIFICATION_LIST = "notification_list";
    private static final String INSTALL_REFERRER = "install_referrer";
    private static final String LOGGED_OUT = "logged_out";
    private static final String ROOT_DETECTION_DISMISSED = "root_detection_dismissed";
    private static final String APPLIED_COUPON = "applied_coupon";
    private static final String APPLIED_VOUCHER = "applied_voucher";
    private static final String WALLET_APPLIED = "wallet_applied";

    private static AppPreferences instance;

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private final Context context;

    private AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /** Tells the listener of each change of the stored preferences; they keep it weakly, so its owner keeps it. */
    public void registerChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * One instance per application context; a new Application (a new process) gets a new one.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new AppPreferences(app);
        }
        return instance;
    }

    private void put(String key, String value) {
        editor.putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    /** Writes whatever the editor still holds. */
    public void apply() {
        editor.apply();
    }

    /** Clears the customer's preferences; the configuration is the app's and stays. */
    public void clear() {
        editor.clear().putString(CONFIG_JSON, getConfigJson()).apply();
    }

    public String getConfigJson() {
        return preferences.getString(CONFIG_JSON, "");
    }

    public void setConfigJson(String json) {
        put(CONFIG_JSON, json);
    }

    public String getCustomerDetailsJson() {
        return preferences.getString(CUSTOMER_DETAILS_JSON, null);
    }

    public void setCustomerDetailsJson(String json) {
        put(CUSTOMER_DETAILS_JSON, json);
    }

    /** The health side's user (its token), which a consultation push opens the chat with: the one kept as the diagnostics server's user. */
    public String getUserProfileJson() {
        return getJustDocUser();
    }

    public String getAccessToken() {
        return preferences.getString(ACCESS_TOKEN, "");
    }

    public String getUserId() {
        return preferences.getString(USER_ID, "");
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(LOGGED_IN, false);
    }

    public boolean isGuestUser() {
        return preferences.getBoolean(GUEST_USER, false);
    }

    public boolean isOnboardingComplete() {
        return preferences.getBoolean(ONBOARDING_COMPLETE, false);
    }

    public void setOnboardingComplete(boolean complete) {
        put(ONBOARDING_COMPLETE, complete);
    }

    public boolean isUpdateChecked() {
        return preferences.getBoolean(UPDATE_CHECKED, false);
    }

    public void setUpdateChecked(boolean checked) {
        put(UPDATE_CHECKED, checked);
    }

    public boolean isDefaultSet() {
        return preferences.getBoolean(DEFAULT_SET, false);
    }

    public void setDefaultSet(boolean set) {
        put(DEFAULT_SET, set);
    }

    public int getCartCount() {
        return preferences.getInt(CART_COUNT, 0);
    }

    public void setCartCount(int count) {
        editor.putInt(CART_COUNT, count).apply();
    }

    public void setSavedProductsFlag(boolean saved) {
        put(SAVED_PRODUCTS, saved);
    }

    public void saveAdvertisingId(String id) {
        put(ADVERTISING_ID, id);
    }

    public void setFcmToken(String token) {
        put(FCM_TOKEN, token);
    }

    public void setFcmTokenSynced(boolean synced) {
        put(FCM_TOKEN_SYNCED, synced);
    }

    public void saveNotificationList(String json) {
        put(NOTIFICATION_LIST, json);
    }

    public void saveInstallReferrer(String referrer) {
        put(INSTALL_REFERRER, referrer);
    }

    /** Set when the app signed the user out itself (an unauthorized answer from a server). */
    public boolean isLoggedOut() {
        return preferences.getBoolean(LOGGED_OUT, false);
    }

    public void setLoggedOut(boolean loggedOut) {
        put(LOGGED_OUT, loggedOut);
    }

    /** Set once the user has agreed to go on using the app on a rooted device. */
    public void setRootDetectionDismissed(boolean dismissed) {
        put(ROOT_DETECTION_DISMISSED, dismissed);
    }

    /** The coupon code applied to the cart; "" when none. */
    public void setAppliedCoupon(String coupon) {
        put(APPLIED_COUPON, coupon);
    }

    /** The vouchers applied to the cart; "" when none. */
    public void setAppliedVoucher(String voucher) {
        put(APPLIED_VOUCHER, voucher);
    }

    public void setWalletApplied(boolean applied) {
        put(WALLET_APPLIED, applied);
    }

    private static final String SELECTED_PINCODE = "selected_pincode";

    /** The delivery pin code the customer chose; null before one is chosen. */
    public String getSelectedPincode() {
        return preferences.getString(SELECTED_PINCODE, null);
    }

    /** A stored text setting by its key; "" when it is not set. */
    public String getStoredString(String key) {
        return preferences.getString(key, "");
    }

    /** The cart an M2 (prescription) order was saved on; 0 when none. */
    public int getSavedCartId() {
        return preferences.getInt("saved_cart_id", 0);
    }

    /** Whether the user must sign in first: nobody is signed in, or only a guest. */
    public boolean isSignInRequired() {
        return !isLoggedIn() || isGuestUser();
    }

    /** The reference of what a flow left pending (see AppConfig's pending data); "" when none. */
    public void setPendingReference(String reference) {
        put("pending_reference", reference);
    }

    /** The address orders ship to, by its id; null forgets it. */
    public void setShippingAddressId(Integer addressId) {
        if (addressId == null) {
            editor.remove("shipping_address_id").apply();
        } else {
            editor.putInt("shipping_address_id", addressId).apply();
        }
    }

    /** The signed-in session as the chat SDK takes it: "authtoken" and "userid". */
    public java.util.Map<String, String> getSessionMap() {
        java.util.Map<String, String> session = new java.util.HashMap<>();
        session.put("authtoken", getAccessToken());
        session.put("userid", getUserId());
        return session;
    }

    /** The store's basic (catalog) settings as the server sent them, as JSON; null until stored. */
    public String getBasicResponseJson() {
        return preferences.getString("basic_response_json", null);
    }

    public void setSelectedPincode(String pincode) {
        put(SELECTED_PINCODE, pincode);
    }

    /** A customer signed in: their id and session token are kept and the session is no guest's. */
    public void saveLoginSession(String userId, String accessToken) {
        editor.putString(USER_ID, userId).putString(ACCESS_TOKEN, accessToken)
                .putBoolean(LOGGED_IN, true).putBoolean(GUEST_USER, false).putBoolean(LOGGED_OUT, false).apply();
    }

    /** A new customer's ids from registration: the review id and the customer id. */
    public void saveCustomerInfo(String reviewerId, String customerId) {
        editor.putString("reviewer_id", reviewerId).putString(USER_ID, customerId).apply();
    }

    public void setGuestUser(boolean guest) {
        put(GUEST_USER, guest);
    }

    public void setCustomerId(String customerId) {
        put(USER_ID, customerId);
    }

    /** The session that registration opened; requests send it as their authtoken. */
    public void setLoganSessionId(String sessionId) {
        put(ACCESS_TOKEN, sessionId);
    }

    /** The cart a guest filled before signing up; "" when none. */
    public String getGuestCartId() {
        return preferences.getString("guest_cart_id", "");
    }

    /** The customer's default shipping address, by its id; null forgets it. */
    public void setDefaultShippingAddress(Integer addressId) {
        if (addressId == null) {
            editor.remove("default_shipping_address_id").apply();
        } else {
            editor.putInt("default_shipping_address_id", addressId).apply();
        }
    }

    /** Whether the customer has chosen a delivery address. */
    public void setAddressSelected(boolean selected) {
        put("address_selected", selected);
    }

    public void setDiagnosticAddressSelected(boolean selected) {
        put("diagnostic_address_selected", selected);
    }

    /** Set while the address editor is open from the address list. */
    public void setAddressFlowActive(boolean active) {
        put("address_flow_active", active);
    }

    /** Set when a screen further on asked the address screens to close on return. */
    public boolean isRedirectPending() {
        return preferences.getBoolean("redirect_pending", false);
    }

    public void setSavedCity(String city) {
        put("saved_city", city);
    }

    public void setSavedLocality(String locality) {
        put("saved_locality", locality);
    }

    public void setSavedAddressId(int id) {
        editor.putInt("saved_address_id", id).apply();
    }

    public void setSavedPin(String pin) {
        put("saved_pin", pin);
    }

    /** The address chosen for delivery is the selected one, which the order review and the address list read. */
    public void setDeliveryAddressId(int id) {
        setSelectedAddressId(id);
    }

    /** The delivery address's city and state as JSON; empty when neither is known. */
    public void setSavedAddressMap(String json) {
        put("saved_address_map", json);
    }

    public void setPinCode(String pinCode) {
        put("pin_code", pinCode);
    }

    public String getPinCode() {
        return preferences.getString("pin_code", "");
    }

    /** The store's pincode sheet's pincode, apart from the lab's pin code; "" before one is chosen there. */
    public void setPincode(String pincode) {
        put("pincode", pincode);
    }

    public String getPincode() {
        return preferences.getString("pincode", "");
    }

    /** The id of the address chosen last; -1 when none was. */
    public int getSelectedAddressId() {
        return preferences.getInt("selected_address_id", -1);
    }

    public void setSelectedAddressId(int id) {
        editor.putInt("selected_address_id", id).apply();
    }

    public void setCustomerAddressId(int id) {
        editor.putInt("customer_address_id", id).apply();
    }

    public void setBillingAddressId(int id) {
        editor.putInt("billing_address_id", id).apply();
    }

    public void setLastAddressId(int id) {
        editor.putInt("last_address_id", id).apply();
    }

    public void setSelectedPinCode(String pinCode) {
        put("selected_pin_code", pinCode);
    }

    /** A new customer's first address, as JSON. */
    public void setNewCustomerJson(String json) {
        put("new_customer_json", json);
    }

    /** The saved address's city and state as JSON; empty when neither is known. */
    public void setAddressCityState(String json) {
        put("address_city_state", json);
    }

    /** The last order placed, kept for the screens after payment; cleared when an order's details show. */
    public void setLastOrderId(String orderId) {
        put("last_order_id", orderId);
    }

    /** The customer's default delivery address (the one picked last, setAddressJson), as JSON; empty when none. */
    public String getDefaultAddressJson() {
        return preferences.getString("address_json", "");
    }

    /** Why the chosen address can't be delivered to, as the address screen was told. */
    public String getAddressErrorMessage() {
        return preferences.getString("address_error_message", "");
    }

    /** The area the customer last chose to deliver to, as its pin code. */
    public void setDeliveryLocation(String pinCode) {
        put("delivery_location", pinCode);
    }

    /** Whether booking must wait for a sign-in: nobody is signed in, or only a guest. */
    public boolean isGuestCustomer() {
        return isSignInRequired();
    }

    /** Set when the labs must be asked again for the signed-in user's own pin code. */
    public boolean isLabRefreshPending() {
        return preferences.getBoolean("lab_refresh_pending", false);
    }

    public void setLabRefreshPending(boolean pending) {
        put("lab_refresh_pending", pending);
    }

    /** The stored diagnostics user answer (JSON), under the lab selection's name. */
    public String getLoginResponse() {
        return getUserData();
    }

    /** Clears or sets the location sheet's saved-location flag. */
    public void setLocationUpdated(boolean updated) {
        setLocationSaved(updated);
    }

    /** Set once a diagnostic order is completed: the booking steps left open close when shown again. */
    public boolean shouldCloseDiagnosticFlow() {
        return preferences.getBoolean("diagnostic_order_completed", false);
    }

    /** The same flag, under the slot step's name. */
    public boolean isOrderCompleted() {
        return shouldCloseDiagnosticFlow();
    }

    /** The preferences of this context, under the search screen's name. */
    public static AppPreferences getPreferences(Context context) {
        return getInstance(context);
    }

    /** Whether the location sheet saved a new location since; the test description reloads then. */
    public boolean isLocationChanged() {
        return preferences.getBoolean("location_saved", false);
    }

    /** The stored diagnostics user answer (JSON): the user data under the test description's name. */
    public String getUserResponse() {
        return getUserData();
    }

    /** The pin code stored for the customer, the fallback when the user answer has none. */
    public String getStoredPinCode() {
        return getPinCode();
    }

    /** Whether a delivery location was chosen on the location sheet. */
    public void setLocationSaved(boolean saved) {
        put("location_saved", saved);
    }

    /** The address that M2 (prescription) orders are delivered to. */
    public void setM2AddressId(int id) {
        editor.putInt("m2_address_id", id).apply();
    }

    /** The diagnostics screens' pin code: the pin code the customer chose last. */
    public String getDiagnosticPinCode() {
        return getPinCode();
    }

    public void setDiagnosticPinCode(String pinCode) {
        setPinCode(pinCode);
    }

    /** The location sheet's pin code: the same stored pin code. */
    public void setLocationPinCode(String pinCode) {
        setPinCode(pinCode);
    }

    /** The pin code used last, the fallback when the customer's address has none. */
    public String getLastPinCode() {
        return getPinCode();
    }

    /** Whether the diagnostics home must apply the stored pin code again when it shows. */
    public boolean isPinCodeRefreshRequired() {
        return preferences.getBoolean("pin_code_refresh_required", false);
    }

    public void setPinCodeRefreshRequired(boolean required) {
        put("pin_code_refresh_required", required);
    }

    /** The diagnostics server's user data (customer and address), as JSON. */
    public String getUserData() {
        return preferences.getString("user_data", "");
    }

    public void setUserData(String json) {
        put("user_data", json);
    }

    /** Whether the diagnostics server's session is set up (its user is known). */
    public boolean hasDiagnosticSession() {
        return !preferences.getBoolean("diagnostic_login_pending", true);
    }

    public void setDiagnosticLoginPending(boolean pending) {
        put("diagnostic_login_pending", pending);
    }

    /** The store's session (the token sign-in keeps) that the diagnostics server's user is asked for with. */
    public String getUserSession() {
        return getAccessToken();
    }

    /** The diagnostics server's user (its token), as JSON. */
    public String getJustDocUser() {
        return preferences.getString("just_doc_user", "");
    }

    /** The same user, under the name the diagnostic booking reads it by. */
    public String getJustDocUserResponse() {
        return getJustDocUser();
    }

    public void setJustDocUser(String json) {
        put("just_doc_user", json);
    }

    public String getFcmToken() {
        return preferences.getString(FCM_TOKEN, "");
    }

    public void setLoggedIn(boolean loggedIn) {
        put(LOGGED_IN, loggedIn);
    }

    /** Whether the pincode sheet lists saved addresses: only a signed-in customer has them. */
    public boolean isAddressListEnabled() {
        return !isSignInRequired();
    }

    /** The address whose area the home banners are chosen for; -1 when a typed pincode decides. */
    public void setBannerAddressId(int id) {
        editor.putInt("banner_address_id", id).apply();
    }

    /** The delivery address picked last, as JSON. */
    public void setAddressJson(String json) {
        put("address_json", json);
    }

    /** The pincode the home screen delivers to; "" before one is chosen. */
    public String getHomePincode() {
        String pincode = getSelectedPincode();
        return pincode == null ? "" : pincode;
    }

    /** The product a guest was looking at when sent to sign in from its prescription request; 0 when none. */
    public void setPrescriptionProductCode(int productCode) {
        editor.putInt("prescription_product_code", productCode).apply();
    }

    public int getPrescriptionProductCode() {
        return preferences.getInt("prescription_product_code", 0);
    }

    /** The id of the address orders ship to; 0 when none is stored. */
    public int getShippingAddressId() {
        return preferences.getInt("shipping_address_id", 0);
    }

    /** How many products the order-by-prescription (M2) cart holds; 0 when none. */
    public int getSecondaryCartCount() {
        return preferences.getInt("secondary_cart_count", 0);
    }

    /** The signed-in user's id and token, as the health-record calls send them. */
    public java.util.Map<String, String> getRequestHeader() {
        java.util.Map<String, String> header = new java.util.HashMap<>();
        header.put("user_id", getUserId());
        header.put("Authorization", getAccessToken());
        return header;
    }

    /** The signed-in customer's id as a number, for the diagnostics server; -1 when there is none. */
    public int getDiagnosticCustomerId() {
        try {
            return Integer.parseInt(getUserId());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The consultation server's session (consultation screens): the session sign-in keeps. */
    public String getSessionId() {
        return getAccessToken();
    }

    /** The family member the consultation screens show, as JSON. */
    public String getFnfMemberJson() {
        return preferences.getString("fnf_member_json", "");
    }

    /** Keeps the in-clinic doctor chosen for a booking, as JSON (read back by getDoctorListJson). */
    public void saveSelectedDoctor(String json) {
        preferences.edit().putString("doctor_list_json", json).apply();
    }

    /** The in-clinic doctor chosen for a booking, as JSON. */
    public String getDoctorListJson() {
        return preferences.getString("doctor_list_json", "");
    }

    /** The family members (EHR users) of the account, as a JSON list. */
    public String getEhrUsersJson() {
        return preferences.getString("ehr_users_json", "");
    }

    /** The consultation home's last configuration, as JSON. */
    public void setHomeConfigJson(String json) {
        preferences.edit().putString("home_config_json", json).apply();
    }

    public String getMobileNumber() {
        return preferences.getString("mobile_number", "");
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public void setFnfMemberJson(String json) {
        preferences.edit().putString("fnf_member_json", json).apply();
    }

    /** The family members (EHR users) of the account, as JSON; empty until they are fetched. */
    public String getEhrUserMap() {
        return getEhrUsersJson();
    }

    public void setEhrUsersJson(String json) {
        preferences.edit().putString("ehr_users_json", json).apply();
    }

    /** Whether a video consultation is going on. */
    public void setVideoSessionActive(boolean active) {
        preferences.edit().putBoolean("video_session_active", active).apply();
    }

    /** The tab the search screen opens on. */
    public void setSearchTabPosition(int position) {
        editor.putInt("search_tab_position", position).apply();
    }

    /** The app's configuration as JSON, under the names the home tab reads it by. */
    public String getConfigurationJson() {
        return getConfigJson();
    }

    public String getConfiguration() {
        return getConfigJson();
    }

    /** The lab screens' selected pin code, kept apart from the store's delivery pincode; "" before one is stored. */
    public String getSelectedPinCode() {
        return preferences.getString("selected_pin_code", "");
    }

    public void setHomePincode(String pincode) {
        setSelectedPincode(pincode);
    }

    /** The pincode the home tab's pincode bar shows; "" until one is picked there. */
    public String getSelectedPincodeForBanner() {
        return preferences.getString("banner_pincode", "");
    }

    public void setSelectedPincodeForBanner(String pincode) {
        put("banner_pincode", pincode);
    }

    /** The area of the pincode bar's pincode, as JSON with its city and state; "" when unknown. */
    public String getSelectedPincodeAddressInfoForBanner() {
        return preferences.getString("banner_pincode_address_info", "");
    }

    public void setSelectedPincodeAddressInfoForBanner(String addressInfo) {
        put("banner_pincode_address_info", addressInfo);
    }

    /** The pincode the pincode bar falls back to when none is configured. */
    public void setDefaultPincodeForBanner(String pincode) {
        put("banner_default_pincode", pincode);
    }

    /** The base address of the category images; "" when the server gave none. */
    public String getCategoryImageUrl() {
        return preferences.getString("category_image_url", "");
    }

    /** The delivery address picked last, as JSON; "" when none. */
    public String getAddressJson() {
        return preferences.getString("address_json", "");
    }

    /** The signed-in customer's details, as JSON. */
    public String getCustomerDetails() {
        return getCustomerDetailsJson();
    }

    /** Whether the user must sign in first. */
    public boolean shouldSignIn() {
        return isSignInRequired();
    }

    /** Whether the rewards screen is to close itself when it shows again (once). */
    public boolean shouldCloseRewardScreen() {
        return preferences.getBoolean("close_reward_screen", false);
    }

    public void setCloseRewardScreen(boolean close) {
        put("close_reward_screen", close);
    }

    /** The family member a diagnostics booking is for, as JSON; the patient screen keeps it. */
    public String getSelectedFamilyMember() {
        return preferences.getString("selected_family_member", "");
    }

    public void setSelectedEhrMember(String json) {
        preferences.edit().putString("selected_family_member", json).apply();
    }

    /** The health record's session headers: empty until the account's EHR users were fetched. */
    public java.util.Map<String, String> getEhrHeaders() {
        java.util.Map<String, String> headers = new java.util.HashMap<>();
        if (!getEhrUsersJson().isEmpty()) {
            headers.put("userId", getUserId());
            headers.put("Authorization", preferences.getString(ACCESS_TOKEN, ""));
        }
        return headers;
    }

    public void setConfiguration(String json) {
        setConfigJson(json);
    }
}
