package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** What the diagnostics screens share: the pincode the user picked for sample collection. */
public class DiagnosticsCommonUtil {

    /** The pincode shown until the user picks one. */
    public static final String DEFAULT_PINCODE = "110016";
    private static final String PREFS = "diagnostics";
    private static final String KEY_PINCODE = "pincode";

    private static final String SESSION_ID = java.util.UUID.randomUUID().toString();

    private final SharedPreferences preferences;

    public DiagnosticsCommonUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The pincode the user picked, or "" when none was. */
    public String getSavedPincode() {
        return preferences.getString(KEY_PINCODE, "");
    }

    /** The pincode the labs are looked up for: the user's, else the default. */
    public String getCurrentPincode() {
        String saved = getSavedPincode();
        return saved.isEmpty() ? DEFAULT_PINCODE : saved;
    }

    public void savePincode(String pincode) {
        preferences.edit().putString(KEY_PINCODE, pincode).apply();
    }

    /** A message under the screen, shown until the user taps its action. */
    public void showSnackbarWithAction(View view, Context context, String message, String action) {
        Snackbar snackbar = Snackbar.make(view, message != null ? message : "", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(action, v -> snackbar.dismiss());
        snackbar.show();
    }

    /** The same, as the search screen names it. */
    public void showSnackBar(View view, String message) {
        showSnackbar(view, message);
    }

    /** This run's session, which the diagnostics analytics events carry. */
    public String getSessionId() {
        return SESSION_ID;
    }

    /** A short message under the screen. */
    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message != null ? message : "", Snackbar.LENGTH_LONG).show();
    }

    /** The user's attributes sent with diagnostics events: the pincode the labs are looked up for. */
    public java.util.Map<String, Object> getUserAttributes() {
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("pincode", getCurrentPincode());
        return attributes;
    }

    /** All the offers, in a sheet over the screen. */
    public void showOffers(androidx.fragment.app.FragmentManager fragmentManager, java.util.List<models.OfferItem> offers) {
        new dialogs.OffersViewAllFragment(offers).show(fragmentManager, "OffersViewAllFragment");
    }

    /** The place the catalog's screens show their labs and prices for: the pincode in use. */
    public String getLocationName() {
        return getCurrentPincode();
    }
}
