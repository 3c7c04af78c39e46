package com.caldebex.valvirix.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.caldebex.valvirix.data.db.ValvirixDatabase;
import com.caldebex.valvirix.data.network.ActionParams;
import com.caldebex.valvirix.data.sharedprefs.PrefsHelperClass;
import com.google.gson.Gson;
import com.sdk.application.cart.Address;
import com.sdk.application.user.UserSchema;

/**
 * The store's saved state (preferences "uniket_prefs"): the signed-in user, the delivery address,
 * pin code and city, onboarding, notification counters, the splash animation file and the home
 * page's app bar; the theme and navigation schemas and the header params of each page are rows of
 * the program's database (valvirix.db). The device integrity state is read from the device-wide preferences that
 * IntegrityService writes.
 */
public class DataManager {
    private static final String USER = "user";
    private static final String SELECTED_ADDRESS = "selected_address";
    private static final String PIN_CODE = "pin_code";
    private static final String CITY = "city";
    private static final String DELIVERY_PIN_AUTOFETCHED = "delivery_pin_autofetched";
    private static final String ON_BOARD_COMPLETED = "on_board_completed";
    private static final String OFFERS_NOTIFICATION_NEW_COUNT = "offers_notification_new_count";
    private static final String ORDERS_NOTIFICATION_NEW_COUNT = "orders_notification_new_count";
    private static final String ANIMATION_FILE_NAME = "animation_file_name";
    private static final String PREVIOUS_LOGGED_IN_USER_ID = "previous_logged_in_user_id";
    private static final String REFERRAL_INSTALL = "referral_install";
    private static final String HOME_APP_BAR_PARAM = "home_app_bar_param";

    private final SharedPreferences prefs;
    private final PrefsHelperClass devicePrefs;
    private final Gson gson = new Gson();
    private final Context appContext;

    private static ValvirixDatabase database;
    private static Context databaseContext;

    public DataManager(Context context) {
        appContext = context.getApplicationContext();
        prefs = context.getSharedPreferences("uniket_prefs", Context.MODE_PRIVATE);
        devicePrefs = new PrefsHelperClass(prefs, context.getSharedPreferences("global_prefs", Context.MODE_PRIVATE));
    }

    /** The program's database, opened once for the application; its callers read on any thread. */
    private ValvirixDatabase database() {
        synchronized (DataManager.class) {
            if (database == null || databaseContext != appContext) {
                database = Room.databaseBuilder(appContext, ValvirixDatabase.class, "valvirix.db")
                        .allowMainThreadQueries()
                        .build();
                databaseContext = appContext;
            }
            return database;
        }
    }

    private <T> T read(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        prefs.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    public UserSchema getUser() {
        return read(USER, UserSchema.class);
    }

    public void setUser(UserSchema user) {
        write(USER, user);
    }

    /** A user with an id whose account is active. */
    public boolean isValidUser() {
        UserSchema user = getUser();
        return user != null && user.getUserId() != null && !user.getUserId().isEmpty() && Boolean.TRUE.equals(user.getActive());
    }

    public Address getSelectedAddress() {
        return read(SELECTED_ADDRESS, Address.class);
    }

    public void setSelectedAddress(Address address) {
        write(SELECTED_ADDRESS, address);
    }

    public String getPinCode() {
        return prefs.getString(PIN_CODE, "");
    }

    public void setPinCode(String pinCode) {
        prefs.edit().putString(PIN_CODE, pinCode).apply();
    }

    public String getCity() {
        return prefs.getString(CITY, "");
    }

    public void setCity(String city) {
        prefs.edit().putString(CITY, city).apply();
    }

    /** Whether the pin code came from the device's location rather than from the user. */
    public boolean isDeliveryPinAutofetched() {
        return prefs.getBoolean(DELIVERY_PIN_AUTOFETCHED, false);
    }

    public void setDeliveryPinAutofetched(boolean autofetched) {
        prefs.edit().putBoolean(DELIVERY_PIN_AUTOFETCHED, autofetched).apply();
    }

    public boolean isOnBoardCompleted() {
        return prefs.getBoolean(ON_BOARD_COMPLETED, false);
    }

    public void setOnBoardCompleted() {
        prefs.edit().putBoolean(ON_BOARD_COMPLETED, true).apply();
    }

    public int getOffersNotificationNewCount() {
        return prefs.getInt(OFFERS_NOTIFICATION_NEW_COUNT, 0);
    }

    public void setOffersNotificationNewCount(int count) {
        prefs.edit().putInt(OFFERS_NOTIFICATION_NEW_COUNT, count).apply();
    }

    public int getOrdersNotificationNewCount() {
        return prefs.getInt(ORDERS_NOTIFICATION_NEW_COUNT, 0);
    }

    public void setOrdersNotificationNewCount(int count) {
        prefs.edit().putInt(ORDERS_NOTIFICATION_NEW_COUNT, count).apply();
    }

    public String getAnimationFileName() {
        return prefs.getString(ANIMATION_FILE_NAME, "");
    }

    public void setAnimationFileName(String fileName) {
        prefs.edit().putString(ANIMATION_FILE_NAME, fileName).apply();
    }

    public String getPreviousLoggedInUserId() {
        return prefs.getString(PREVIOUS_LOGGED_IN_USER_ID, "");
    }

    public void setPreviousLoggedInUserId(String userId) {
        prefs.edit().putString(PREVIOUS_LOGGED_IN_USER_ID, userId).apply();
    }

    /** The campaign (f.utm_campaign) of the install referrer. */
    public void setReferralInstall(String campaign) {
        prefs.edit().putString(REFERRAL_INSTALL, campaign).apply();
    }

    public ActionParams getHomeAppBarParam() {
        return read(HOME_APP_BAR_PARAM, ActionParams.class);
    }

    public void saveHomeAppBarParam(ActionParams params) {
        write(HOME_APP_BAR_PARAM, params);
    }

    /** Clears the store's preferences; the callers write back what survives a sign-out. */
    public void flushSharedPrefs() {
        prefs.edit().clear().apply();
    }

    public boolean isDeviceIntegrityChecked() {
        return devicePrefs.isDeviceIntegrityChecked();
    }

    public boolean isDeviceIntegrityCleared() {
        return devicePrefs.isDeviceIntegrityCleared();
    }

    public boolean getDeviceIntegrityPrivacyApproved() {
        return devicePrefs.getDeviceIntegrityPrivacyApproved();
    }

    /** Set by the integrity alert once the user agrees to go on. */
    public void setDeviceIntegrityPrivacyApproved(boolean approved) {
        devicePrefs.setDeviceIntegrityPrivacyApproved(approved);
    }

    private static final String X_LOCATION_DETAILS = "x_location_details";

    /** The delivery place that the x-location-detail header carries, or null when none is set. */
    public com.caldebex.valvirix.data.network.models.cart.XLocationDetails getXLocationDetails() {
        return read(X_LOCATION_DETAILS, com.caldebex.valvirix.data.network.models.cart.XLocationDetails.class);
    }

    public void setXLocationDetails(com.caldebex.valvirix.data.network.models.cart.XLocationDetails details) {
        write(X_LOCATION_DETAILS, details);
    }

    private static final String SERVICEABILITY_API_NOT_ALLOWED = "serviceability_api_not_allowed";

    /** The signed-in user as the repository saves it: the user's JSON as it is. */
    public void setUser(com.caldebex.valvirix.data.db.tables.UserSchemaDbModel user) {
        prefs.edit().putString(USER, user.getUserSchema()).apply();
    }

    /** The theme last saved replaces the one before it. */
    public void saveThemeSchema(com.caldebex.valvirix.data.db.tables.ThemesSchemaDbModel theme) {
        database().themeSchemaDao().flush();
        database().themeSchemaDao().insert(theme);
    }

    public com.caldebex.valvirix.data.db.tables.ThemesSchemaDbModel getThemesSchema() {
        return database().themeSchemaDao().getThemeSchema();
    }

    public void saveNavigationSchema(com.caldebex.valvirix.data.db.tables.NavigationSchemaDbModel navigation) {
        database().navigationSchemaDao().insert(navigation);
    }

    public com.caldebex.valvirix.data.db.tables.NavigationSchemaDbModel getNavigationSchema() {
        return database().navigationSchemaDao().getNavigationSchema();
    }

    public void flushNavigationSchema() {
        database().navigationSchemaDao().flush();
    }

    /** Set once the server refused the serviceability call (405): pin codes are then checked by price. */
    public boolean isServiceabilityApiNotAllowed() {
        return prefs.getBoolean(SERVICEABILITY_API_NOT_ALLOWED, false);
    }

    public void setServiceabilityApiNotAllowed(boolean notAllowed) {
        prefs.edit().putBoolean(SERVICEABILITY_API_NOT_ALLOWED, notAllowed).apply();
    }

    /** Whether a user is stored (signed in on this device). */
    public boolean getUserExist() {
        return getUser() != null;
    }

    /** The header params last stored for a page URL, or null. */
    public com.caldebex.valvirix.data.db.tables.HeaderEvents getHeaderConfig(String url) {
        return database().headerConfigDao().getHeaderConfig(url);
    }

    /** Replaces the row stored for the same url. */
    public void saveHeaderConfig(com.caldebex.valvirix.data.db.tables.HeaderEvents headerEvents) {
        database().headerConfigDao().insert(headerEvents);
    }
}
