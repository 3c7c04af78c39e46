/*
 * Shows a three-page onboarding pager and saves that onboarding was seen. Skip goes straight to
 * login when offline; otherwise it first runs a background startup task. The task loads common
 * configuration into preferences and static AppConstants fields, fetches the cart for a logged-in
 * user who has items, and uploads the push device token until one upload succeeds. It then closes
 * a progress dialog and opens login or the main screen, depending on the saved login flags. The
 * common-details and token requests run one after the other inside doInBackground, and their
 * failures are only printed, so the next screen opens either way.
 */
package com.CaldeBex.Valvirix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.CaldeBex.Valvirix.LoginActivity;
import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.component.CirclePageIndicator;
import com.CaldeBex.Valvirix.fragment.WalkThroughFirstPageFragment;
import com.CaldeBex.Valvirix.fragment.WalkThroughSecondPageFragment;
import com.CaldeBex.Valvirix.fragment.WalkThroughPageFragment;
import com.CaldeBex.Valvirix.utilities.AppConstants;
import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppSession;
import com.CaldeBex.Valvirix.utilities.AppUtils;
import com.CaldeBex.Valvirix.utilities.AsyncRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WalkThroughActivity extends FragmentActivity {

    private ViewPager pager;
    /**
     * Static, so all instances share it; it is created only while null and reset by
     * dismissProgressDialog, so at most one dialog is tracked.
     */
    private static Dialog progressDialog;
    private SharedPreferences prefs;
    AlertDialog alertDialog;
    public static boolean sessionFlagA, sessionFlagB, sessionFlagC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_walk);
        // The same preferences file holds the login flags, token, cart data and the common details
        // written below.
        prefs = this.getSharedPreferences("userdetail_preferences", MODE_PRIVATE);

        pager = (ViewPager) this.findViewById(R.id.pager);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        TextView skipBtn = (TextView) findViewById(R.id.skip_button);
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(this.getSupportFragmentManager());

        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // IsWalkThrough is saved as soon as the screen opens, before any page is seen or skip is
        // tapped.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("IsWalkThrough",true);
        editor.commit();
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The offline path skips the startup task, so no common details are loaded before
                // login.
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    new LoadStartupTask().execute();
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK clears the whole task, so back from the
                    // next screen cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back pages backward through the pager and leaves the activity only from the first page.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    /**
     * FragmentStatePagerAdapter destroys page fragments that go off screen, keeps their saved
     * state and builds them again through getItem.
     */
    private class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
        public OnboardingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 have their own page classes; position 2, the last of the three
            // that getCount reports, uses the general page class.
            if (position == 0) {
                return new WalkThroughFirstPageFragment(position);
            } else if (position == 1) {
                return new WalkThroughSecondPageFragment(position);
            } else {
                return new WalkThroughPageFragment(position);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

    }

    /**
     * doInBackground always returns null, so onStartupFinished receives null and does not read it.
     */
    private class LoadStartupTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                fetchCommonDetails();
                // SystemClock.sleep waits 100 ms between the two requests and ignores interrupts.
                SystemClock.sleep(100);
                uploadDeviceToken();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts, so the dialog is up before
            // any request goes out.
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground returns, so the dialog is dismissed and
            // the next screen opens even when every request failed.
            onStartupFinished(result);
        }

        protected void onStartupFinished(String response){
            dismissProgressDialog();
            openNextScreen();
        }
    }

    protected void showProgressDialog() {
        try {
            // A new dialog is built only when none is tracked, so a second call does not stack
            // dialogs; it cannot be cancelled by back or by touch.
            if (progressDialog == null) {
                progressDialog = new Dialog(this, R.style.CustomProgressTheme);
                progressDialog.setContentView(R.layout.custom_progress);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected static void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Cleared even if dismiss throws, so the next showProgressDialog builds a fresh dialog.
        progressDialog = null;
    }

    /**
     * Runs on the background thread. A non-success status skips everything. Any missing key stops
     * the method at that point: before the commit, none of the preference values are saved; after
     * it, the preferences are saved but later globals are set only in part and commonDetailsLoaded
     * is left unset.
     */
    private void fetchCommonDetails() {
        try {
            ApiRequest request = AppUtils.createV11Request("common-details.php");
            request.execute(ApiRequest.RequestMethod.GET);
            String httpResponse = request.getResponseBody();
            // A body that is not JSON throws here, and the catch below leaves every stored value
            // unchanged.
            JSONObject commonDetailsResponse = new JSONObject(httpResponse);
            // status is compared ignoring case, so "SUCCESS" also passes.
            if (commonDetailsResponse.has("status") && commonDetailsResponse.getString("status").equalsIgnoreCase("success")) {
                JSONObject result = commonDetailsResponse.getJSONObject("result");
                JSONObject payment_info = result.getJSONObject("gateway_config");
                /*
                 * common parameter
                  */
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("menu_category", result.getString("menu_category"));
                editor.putString("statelist", result.getString("state_list"));
                editor.putString("pur_cnt_list", result.getString("purpose_contact"));
                // cancel_reasons is read as an array and stored as its JSON text; the other common
                // values are stored as the strings returned.
                editor.putString("order_cancel_reasons", result.getJSONArray("cancel_reasons").toString());
                editor.putString("pres_txt", result.getString("prescription"));

                /**
                 * Payment gateway parameter
                 */

                editor.putString("BILLDESK_DETAILS", payment_info.getJSONObject("BILLDESK").toString());
                // Each payment gateway's config object is stored as its own JSON text under its
                // own key; if one is missing, the method throws before the commit.
                editor.putString("PAYU_DETAILS", payment_info.getJSONObject("PAYU").toString());
                editor.putString("PAYTM_DETAILS", payment_info.getJSONObject("PAYTM").toString());
                editor.putString("RAZOR_DETAILS", payment_info.getJSONObject("RAZORPAY").toString());
                // healthmemo_url is read from the top level of the response, not from result.
                editor.putString("HEALTH_MEMO_URL", commonDetailsResponse.getString("healthmemo_url"));
                editor.putString("JIO_DETAILS", payment_info.getJSONObject("JIO").toString());
                editor.putString("MOBIKWIK_DETAILS", payment_info.getJSONObject("MOBIKWIK").toString());
                editor.putString("CCAVENUE_DETAILS ", payment_info.getJSONObject("CCAVENUE").toString());
                // A single synchronous commit writes every key above at once; this runs off the UI
                // thread.
                editor.commit();

                /*
                 * Global parameters
                 */
                AppConstants.currencySymbol = result.getString("curreny_code");
                AppConstants.supportPhone = result.getString("toll_free_no");
                // Only entries 1 and 2 of home_category are read, for the two category ids and
                // titles; entry 0 is skipped, and an array with fewer than three entries throws
                // here.
                AppConstants.everydayCategoryId = result.getJSONArray("home_category").getJSONObject(1).getString("cat_id");
                AppConstants.healthBeautyCategoryId = result.getJSONArray("home_category").getJSONObject(2).getString("cat_id");

                AppConstants.everydayCategoryTitle = result.getJSONArray("home_category").getJSONObject(1).getString("name");
                AppConstants.healthBeautyCategoryTitle = result.getJSONArray("home_category").getJSONObject(2).getString("name");

                AppConstants.appVersion = result.getString("app_version");
                AppConstants.updateMessage = result.getString("app_update_messsage");
                AppConstants.updateTitle = result.getString("app_update_title");
                // getInt accepts either a number or a numeric string.
                AppConstants.prescriptionUploadLimit = result.getInt("upload_pres_limit");
                // The chained assignment gives defaultTabIndex and selectedTab the same value as
                // the upload limit.
                AppSession.selectedTab = AppConstants.defaultTabIndex = AppConstants.prescriptionUploadLimit;
                // Set last, so it becomes true only when every read above succeeded.
                AppConstants.commonDetailsLoaded = true;
                // The cart is fetched only for a logged-in user whose session cart quantity is
                // above zero.
                if (prefs.getBoolean("IsLogin",false) && AppSession.getCartQuantity() > 0) {
                    fetchCart();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void fetchCart() {
        ApiRequest request = AppUtils.createV11Request("cart.php");
        // Missing preferences become empty strings, so the request is still sent with an empty
        // token, name or order id.
        request.addQueryParam("token", prefs.getString("token", ""));
        request.addQueryParam("Login_Name", prefs.getString("user_name", ""));
        request.addQueryParam("method", "FETCH");
        request.addQueryParam("coupon_code", AppSession.couponCode);
        request.addQueryParam("order_id", prefs.getString("cart_order_number",""));
        request.addQueryParam("pincode",AppSession.pincode);
        request.addQueryParam("page_name","cart");

        // The response arrives through the callback and goes to handleCartResponse.
        AsyncRequestTask asyncRequestTask = new AsyncRequestTask(this, request, ApiRequest.RequestMethod.GET, true, new AsyncRequestTask.ResultCallback2() {
            @Override
            public void onResult(String response) {
                handleCartResponse(response);
            }

        });
        asyncRequestTask.execute();
    }

    /**
     * A null or empty response is ignored. Because clear_orderid is read with getString, a success
     * reply without it throws, and the generic dialog is shown.
     */
    private void handleCartResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject cartResponseObject = new JSONObject(response);
                if (cartResponseObject.has("status") && cartResponseObject.getString("status").equalsIgnoreCase("success")) {
                    JSONObject result = cartResponseObject.getJSONObject("result");
                    // When clear_orderid is "Y", the session quantity and the stored cart count
                    // and order numbers are all reset.
                    if (result.getString("clear_orderid").equals("Y")) {
                        AppSession.cartQuantity = 0;
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("cart_order_count", 0);
                        editor.putString("cart_order_number", "");
                        editor.putString("cart_refill_order_number", "");
                        editor.commit();
                    }
                } else {
                    // error_code is trimmed and compared ignoring case; user_not_authenticated
                    // shows no dialog at all.
                    if (!cartResponseObject.getString("error_code").trim().equalsIgnoreCase("user_not_authenticated")) {
                        // Code 404 gets a fixed connection message; other codes show the server's
                        // error_message.
                        if (cartResponseObject.getString("error_code").trim().equalsIgnoreCase("404")) {
                            alertDialog = AppUtils.createOkDialog("Error", "Connection Failed. Please try again.", this);
                        } else if (cartResponseObject.getString("error_message") != null) {
                            alertDialog = AppUtils.createOkDialog("", cartResponseObject.getString("error_message"), this);
                        } else {
                            alertDialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@pharmacy.example", this);
                        }
                    }
                }
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
            // Any JSON error, such as a missing status, error_code or error_message, ends in the
            // generic dialog.
            alertDialog = AppUtils.createOkDialog("Something went wrong", "Please try again or contact us at support@pharmacy.example", this);
        }
    }

    private void uploadDeviceToken() {
        // The upload is skipped once device_uploaded is true; a failed attempt leaves the flag
        // unset, so the next startup tries again.
        if (!prefs.contains("device_uploaded") || !prefs.getBoolean("device_uploaded", false)) {
            try {
                ApiRequest request = AppUtils.createV11Request("insert-push-notification.php");
                request.addQueryParam("uid", prefs.getString("user_name", ""));
                // AppSession.deviceToken is sent with whatever value it holds at this moment.
                request.addQueryParam("device_token", AppSession.deviceToken);
                request.addQueryParam("device_type", "Android");
                request.execute(ApiRequest.RequestMethod.POST);

                final String httpResponse = request.getResponseBody();

                JSONObject apiResponse = new JSONObject(httpResponse);
                // The flag is saved only when the reply's status is success.
                if (apiResponse.has("status") && apiResponse.getString("status").equalsIgnoreCase("success")) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("device_uploaded", true);
                    editor.commit();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    private void openNextScreen() {
        // Login opens only when the user is neither logged in nor has chosen to skip login.
        // Example: IsLogin false and skip_login true opens the main screen. Both branches start a
        // fresh task and finish this activity.
        if (!prefs.getBoolean("IsLogin",false) && !prefs.getBoolean("skip_login", false)) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();

        } else {
            Intent intent = new Intent(getApplicationContext(), com.caldebex.valvirix.screens.activity.MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();

        }
    }
}
