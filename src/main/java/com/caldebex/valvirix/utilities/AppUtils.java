/*
 * Static helpers for the older screens, with no shared state of their own. The request builders
 * join the configured base URL with a version folder and a path into an ApiRequest that the caller
 * then fills and runs. Each analytics method logs one Firebase Analytics event with its values as
 * parameters. The rest show dialogs, clear form errors, work out ages, read dates and hide the
 * keyboard.
 */
package com.CaldeBex.Valvirix.utilities;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import config.AppConfig;

/** The older screens' helpers: API requests, dialogs, analytics, form and date helpers. */
public final class AppUtils {

    private AppUtils() {
    }

    /** The shop API's address, from the program's settings (read by the Application at start). */
    private static String baseUrl() {
        String base = AppConfig.getInstance().getString("Mstar_base_url");
        // This puts a slash before the version folder: a base b becomes b/ and then b/v9/path.
        return base.endsWith("/") ? base : base + "/";
    }

    public static ApiRequest createV11Request(String path) {
        return new ApiRequest(baseUrl() + "v11.4/" + path);
    }

    public static ApiRequest createV9Request(String path) {
        return new ApiRequest(baseUrl() + "v9/" + path);
    }

    public static ApiRequest createAuthRequest(String path, String token) {
        // Authorized requests always use the v9 folder, with the token sent as a Bearer
        // Authorization header.
        ApiRequest request = createV9Request(path);
        request.addHeader("Authorization", "Bearer " + token);
        return request;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static AlertDialog createOkDialog(String title, String message, Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .create();
        // The dialog is already shown on return; the caller keeps it only to dismiss it later.
        dialog.show();
        return dialog;
    }

    public static void trackEvent(Application application, String category, String action) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);
        // Spaces in the action become underscores in the event name, so add to cart logs
        // add_to_cart. Other characters pass through unchanged.
        FirebaseAnalytics.getInstance(application).logEvent(action.replace(' ', '_'), params);
    }

    public static void trackScreen(Application application, String screenName) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        // The screen is logged as an ordinary event named screen_view, with its name as a
        // parameter.
        FirebaseAnalytics.getInstance(application).logEvent("screen_view", params);
    }

    public static void updateUserProfile(Application application, String firstName, String encEmail, String gender,
                                         String age, String dob, boolean isNewUser) {
        Bundle params = new Bundle();
        params.putString("first_name", firstName);
        params.putString("enc_email", encEmail);
        params.putString("gender", gender);
        params.putString("age", age);
        params.putString("dob", dob);
        params.putBoolean("new_user", isNewUser);
        // Each profile field goes out as a parameter of this one event, not as a user property.
        FirebaseAnalytics.getInstance(application).logEvent("user_profile", params);
    }

    /** Clears the layout's error as soon as the field is edited. */
    public static void bindErrorClearing(EditText field, final TextInputLayout layout) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every change, including text set from code, and does nothing when
                // no layout is given.
                if (layout != null) {
                    layout.setError(null);
                    layout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Age in whole years on today's date for a birth date (month zero-based, as DatePicker gives it). */
    public static int getAge(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        // The age is one year less while this year's birthday is still ahead: for someone born in
        // month 5 (June) of year Y, the age on any day of April in Y+30 is 29.
        if (today.get(Calendar.MONTH) < month
                || (today.get(Calendar.MONTH) == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }

    public static boolean isBlank(String text) {
        // Text made only of whitespace counts as blank, and so does null.
        return text == null || text.trim().isEmpty();
    }

    /** Reads a date as the forms write it, "d-M-yyyy"; today when it can't be read. */
    public static Date parseDate(String text) {
        try {
            // Single-digit days and months are accepted. SimpleDateFormat is lenient by default,
            // so a day past the month's end rolls over into the next month instead of failing.
            return new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            // The keyboard to close is found through the view's window token; a null view does
            // nothing.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
