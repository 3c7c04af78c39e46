/*
 * The base of the program's activities. onCreate builds a variant name from the configured product
 * flavor, and for any name other than prodRelease it lays a label over the window, which onDestroy
 * removes. onStart registers the activity with the EventBus, and a posted String event logs the
 * user out. The observe methods tie a BaseViewModel's loading and error LiveData to the progress
 * bar, the error states and the retry buttons. One progress dialog is shared by showProgress,
 * showCardProgress and dismissProgress.
 */
package com.obretia.valvirix.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.obretia.valvirix.base.ui.IntegrityFragment;

import androidx.lifecycle.LiveData;

import common.BaseViewModel;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import util.WebEngageHelper;

import utils.FireBaseAnalyticsHelper;

import config.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import router.AppRouter;

import utils.AccountManager;
import utils.AppLogger;
import utils.AppPreferences;

public class BaseActivity extends AppCompatActivity {

    /**
     * Registered during construction, when the launcher has to be registered before the activity
     * is created.
     */
    protected final ActivityResultHandler<Intent, ActivityResult> activityResultLauncher =
            ActivityResultHandler.Companion.register(this, new ActivityResultContracts.StartActivityForResult());
    /**
     * At most one progress dialog exists at a time. showProgress and showCardProgress do nothing
     * while it is non-null, and dismissProgress sets it back to null.
     */
    protected Dialog progressDialog = null;

    View bannerView;
    WindowManager windowManager;
    String productFlavor;
    String flavorSuffix;
    /**
     * Starts as "release" only so that onCreate can build the suffix from it. After onCreate it
     * holds the flavor plus that suffix.
     */
    String buildVariant = "release";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // "release" becomes "Release", and a flavor of "prod" then gives buildVariant
            // "prodRelease". That one name is the only case with no label.
            flavorSuffix = buildVariant.substring(0, 1).toUpperCase() + buildVariant.substring(1);
            productFlavor = AppConfig.getInstance().getString("Product_flavor");

            buildVariant = productFlavor + flavorSuffix;

            // onDestroy repeats this same test to decide whether a label has to be removed.
            if (!buildVariant.equals("prodRelease")) {
                showDebugBanner(productFlavor, flavorSuffix);
            }

            disableAutofill();
        } catch (Exception e) {
            AppLogger.getInstance().log("BaseActivity_onCreate", e.getMessage(), e);
        }
    }

    private void showDebugBanner(String flavor, String suffix) {
        // The status bar height is looked up at run time. It stays 0 when the platform has no such
        // resource.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // The flags make the label ignore focus and touches, so taps pass through to the screen
        // beneath it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_DRAWN_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
        );

        // Offsets the label by the status bar height so that it shows below the status bar.
        params.y = statusBarHeight;
        params.gravity = Gravity.TOP | Gravity.LEFT;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        LinearLayout linearLayout = new LinearLayout(this);
        bannerView = View.inflate(this, R.layout.banner_variant, linearLayout);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView bannerTextView = bannerView.findViewById(R.id.banner_text_view);

        // Only a "Debug" suffix gives the label a translucent red background.
        if (suffix.equals("Debug")) {
            bannerTextView.setBackgroundColor(Color.parseColor("#B3ff0000"));
        }

        bannerTextView.setText(buildVariant);

        windowManager.addView(bannerView, params);
    }

    private void disableAutofill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before super.onDestroy so that it does not outlive the
        // activity's window.
        dismissProgress();
        super.onDestroy();
        if (!buildVariant.equals("prodRelease")) {
            windowManager.removeViewImmediate(bannerView);
        }

        // Balances the registration made in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns, so the isRegistered check keeps the
        // activity from being registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(BaseActivity.this);
        // The flag is set by observeDefault, so only those screens reload their configs on every
        // start.
        if (loadsConfigsOnStart) {
            retryGetConfigs();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @TargetApi(19)
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
    }

    @Subscribe
    public final void onUnauthorizedErrorEvent(String msg) {
        forceLogout(msg);
    }

    /**
     * For screens that load through a view model: observeLoading, then the first load.
     */
    public static void observeViewModel(BaseActivity activity, BaseViewModel viewModel, ProgressBar progressBar) {
        activity.observeLoading(viewModel, progressBar, null, null);
        activity.loadData();
    }

    /**
     * The view model's loading flag (or the other loading flag given) shows the progress bar; its
     * network and API failures (or the other error flag given) show the screen's error states;
     * the screen's retry buttons (btn_network_reload, btn_api_retry) make the view model retry.
     */
    protected void observeLoading(BaseViewModel viewModel, ProgressBar progressBar, LiveData<Boolean> otherLoading,
                                  LiveData<Boolean> otherError) {
        // Both loading flags are read at the moment the bar is updated. For example, a view model
        // that has stopped loading leaves the bar visible while otherLoading is still true. A null
        // value counts as false.
        Runnable showProgress = () -> {
            if (progressBar == null) {
                return;
            }
            progressBar.setVisibility(Boolean.TRUE.equals(viewModel.getLoading().getValue())
                || (otherLoading != null && Boolean.TRUE.equals(otherLoading.getValue())) ? View.VISIBLE : View.GONE);
        };
        viewModel.getLoading().observe(this, loading -> showProgress.run());
        // Boolean.TRUE.equals treats a LiveData with no value yet as false, so its error state
        // stays hidden.
        viewModel.getNetworkError().observe(this, error -> showNetworkError(Boolean.TRUE.equals(error)));
        viewModel.getApiError().observe(this, error -> showApiError(Boolean.TRUE.equals(error)));
        if (otherLoading != null) {
            otherLoading.observe(this, loading -> showProgress.run());
        }
        if (otherError != null) {
            otherError.observe(this, error -> showApiError(Boolean.TRUE.equals(error)));
        }
        // A screen that lacks one of these buttons is simply skipped.
        for (int retryId : new int[]{R.id.btn_network_reload, R.id.btn_api_retry}) {
            View retry = findViewById(retryId);
            if (retry != null) {
                retry.setOnClickListener(v -> viewModel.retry());
            }
        }
    }

    private boolean loadsConfigsOnStart;

    /**
     * observeLoading for a booking screen whose data rests on the configs: each start and each retry
     * button runs retryGetConfigs; the cart's items and summary stay observed, so they follow the
     * server's cart while the screen lives (a mapped LiveData computes only while observed).
     */
    protected void observeDefault(BaseViewModel viewModel, ProgressBar progressBar, LiveData<?> cartItems,
                                  LiveData<?> cartSummary) {
        observeLoading(viewModel, progressBar, null, null);
        // An observer of this screen's own: the cart's LiveData is shared, and one observer can't follow it for two screens.
        androidx.lifecycle.Observer<Object> follow = new androidx.lifecycle.Observer<Object>() {
            @Override
            public void onChanged(Object value) {
            }
        };
        cartItems.observe(this, follow);
        cartSummary.observe(this, follow);
        // These listeners replace the ones observeLoading has just set, since a view holds one
        // click listener. The buttons then run retryGetConfigs instead of the view model's retry.
        for (int retryId : new int[]{R.id.btn_network_reload, R.id.btn_api_retry}) {
            View retry = findViewById(retryId);
            if (retry != null) {
                retry.setOnClickListener(v -> retryGetConfigs());
            }
        }
        loadsConfigsOnStart = true;
    }

    /** Loads what the screen's data rests on again (observeDefault's screens); nothing by default. */
    protected void retryGetConfigs() {
    }

    /** observeLoading for a screen that shows its own progress: error states and retry buttons. */
    protected void observeBaseViewModel(BaseViewModel viewModel) {
        observeLoading(viewModel, null, null, null);
    }

    /** Where a screen starts observing its view model: after its onCreate, once its views exist. */
    protected void setupObservers() {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupObservers();
    }

    /** The Firebase analytics of the program (from Koin). */
    public FireBaseAnalyticsHelper getAnalyticsHelper() {
        return ComponentCallbackExtKt.getKoin(this).get(Reflection.getOrCreateKotlinClass(FireBaseAnalyticsHelper.class), null, null);
    }

    /** The WebEngage click events of the program (from Koin). */
    public WebEngageHelper getClickEventHelper() {
        return ComponentCallbackExtKt.getKoin(this).get(Reflection.getOrCreateKotlinClass(WebEngageHelper.class), null, null);
    }

    /** Loads the screen's data; observeViewModel calls it. */
    protected void loadData() {
    }

    /** Shows or hides the blocking progress (showProgress, dismissProgress); a screen with a progress view of its own shows that. */
    public void showProgress(boolean isVisible) {
        if (isVisible) {
            showProgress(this);
        } else {
            dismissProgress();
        }
    }

    /** Shows or hides the screen's no-connection state. */
    public void showNetworkError(boolean visible) {
    }

    /** Shows or hides the screen's error state for an error answer. */
    public void showApiError(boolean visible) {
    }

    public void setLoading(boolean loading, ProgressBar pbLogin) {
        if (loading) {
            // While loading, the window ignores all touches, and the progress bar passed in must
            // be non-null.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            pbLogin.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            pbLogin.setVisibility(View.GONE);
        }
    }

    private void forceLogout(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

        // setLoggedOut comes after clear, because clearing first would also wipe the logged-out
        // mark.
        AppPreferences.getInstance(this).clear();
        AppPreferences.getInstance(this).setLoggedOut(true);
        AccountManager.getInstance().getUserSession().logout();

        Intent launchIntent = new Intent();
        // The sign-in screen opens in a fresh task that replaces the current one, and
        // finishAffinity then finishes this task's activities.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppRouter.navigate(getResources().getString(R.string.route_sign_in_activity), launchIntent, this);
        finishAffinity();
    }

    public void showIntegrityDialog(Integer requestType) {
        DialogFragment dialog = new IntegrityFragment(requestType);
        dialog.setCancelable(false);
        // The dialog is added at once, even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(dialog, "IntegrityFragment")
                .commitNowAllowingStateLoss();
    }

    public Fragment getTopFragment() {
        // Fragments are found by the name of the top back stack entry used as a tag. This works
        // only when fragments are added with the same string as both tag and back stack name, and
        // it returns null otherwise.
        int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
        if (fragmentCount == 0)
            return null;
        String tag = getSupportFragmentManager()
                .getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public boolean isTopFragment(Fragment fragment) {
        // Classes are compared by name, so any instance of the top fragment's class counts as the
        // top.
        return fragment != null && getTopFragment() != null &&
                fragment.getClass().getName().equals(getTopFragment().getClass().getName());
    }

    public void showProgress(Context context) {
        try {
            // A second call while the dialog exists does nothing, even with a different context.
            if (progressDialog == null) {
                progressDialog = new Dialog(context, R.style.CustomProgressTheme);
                progressDialog.setContentView(R.layout.custom_progress);

                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCardProgress(Context context) {
        try {
            // Uses the same field as showProgress, so whichever of the two is called first decides
            // which dialog is shown.
            if (progressDialog == null) {
                progressDialog = new Dialog(context, R.style.TransactionProgressTheme);
                progressDialog.setContentView(R.layout.custom_card_progress);

                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The field is cleared even when dismiss throws, so the next showProgress builds a new
        // dialog.
        progressDialog = null;
    }

    /** Shows a short message to the user. */
    public void showMessage(String message) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
