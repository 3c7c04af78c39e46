/*
 * Runs the onboarding screen: it shows the onboarding pages, checks the user's session and sends
 * the user on to sign-up, sign-in or the main navigation screen. onCreate binds the layout and
 * calls initViewModel, which gets OnBoardingViewModel, initialises it with this activity as its
 * Callbacks plus the analytics helpers, and sets up TrueSDK with trueCallerCallback.
 * onSessionCheck either asks TrueSDK for a profile, whose answer comes back through
 * onActivityResult and the callback, or navigates at once. In qaDebug and prodDebug builds on
 * Android 13 and later, navigation waits for the notification permission, and
 * onRequestPermissionsResult relaunches the app once it is granted.
 */
package com.caldebex.valvirix.ui;

import base.FontUtils;

import components.OnBoardingAdapter;

import config.AppConfig;

import databinding.ActivityOnboardBinding;

import util.WebEngageHelper;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.GoogleAnalyticsHelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.R;
import com.google.android.material.snackbar.Snackbar;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.PlayIntegrityEvent;
import com.obretia.valvirix.base.view.PageIndicatorDecoration;
import com.obretia.valvirix.base.view.SnackbarUtils;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TrueSDK;
import com.truecaller.android.sdk.TrueSdkScope;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

public class OnBoardingActivity extends BaseViewModelActivity<OnBoardingViewModel> implements OnBoardingViewModel.Callbacks {

    @Override
    public Context getContext() {
        return this;
    }
    @Override
    public void setNextButtonEnabled(boolean enabled) {
        // Sets both flags, so a disabled button neither reacts to taps nor looks active.
        onboardBinding.nextButton.setClickable(enabled);
        onboardBinding.nextButton.setEnabled(enabled);
    }

    @Override
    public void navigateToSignUp(String randomKey) {
        Intent intent = new Intent(this, SignUpActivity.class);
        // Each extra falls back to an empty string when no Truecaller profile is held or the field
        // is empty; the phone number loses its first three characters, so a twelve-character
        // number is sent as its last nine.
        intent.putExtra("PHONE_NUMBER", onBoardingViewModel.getTrueProfile() != null && !TextUtils.isEmpty(onBoardingViewModel.getTrueProfile().phoneNumber.substring(3)) ? onBoardingViewModel.getTrueProfile().phoneNumber.substring(3) : "");
        intent.putExtra("EMAIL", onBoardingViewModel.getTrueProfile() != null && !TextUtils.isEmpty(onBoardingViewModel.getTrueProfile().email) ? onBoardingViewModel.getTrueProfile().email : "");
        intent.putExtra("FIRSTNAME", onBoardingViewModel.getTrueProfile() != null && !TextUtils.isEmpty(onBoardingViewModel.getTrueProfile().firstName) ? onBoardingViewModel.getTrueProfile().firstName : "");
        intent.putExtra("LASTNAME", onBoardingViewModel.getTrueProfile() != null && !TextUtils.isEmpty(onBoardingViewModel.getTrueProfile().lastName) ? onBoardingViewModel.getTrueProfile().lastName : "");
        intent.putExtra("TRUE_CALLER_FLAG",true);
        intent.putExtra("RANDOM_KEY", randomKey);
        startActivity(intent);
        // Finishing removes onboarding from the back stack, so Back from sign-up does not return
        // here.
        finish();
    }

    @Override
    public void setupOnboardingList(OnBoardingAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The pages scroll sideways, and PageIndicatorDecoration draws the page dots in the accent
        // and secondary colours.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        onboardBinding.onboardingList.setLayoutManager(layoutManager);
        onboardBinding.onboardingList.setAdapter(adapter);
        onboardBinding.onboardingList.addItemDecoration(new PageIndicatorDecoration(ContextCompat.getColor(getContext(), R.color.colorAccent), ContextCompat.getColor(getContext(), R.color.colorSecondary)));
        FontUtils.applyFont(onboardBinding.onboardingList);
    }

    @Override
    public void showProgress(boolean show) {
        // Content and progress layouts are shown one at a time, never together.
        onboardBinding.contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        onboardBinding.progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        SnackbarUtils.showMessage(onboardBinding.contentLayout, this, errorMessage);
    }

    @Override
    public void setContentVisible(boolean visible) {
        onboardBinding.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Content and error layouts swap visibility in the same exclusive way.
        onboardBinding.errorLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRetryClicked() {
        dismissProgress();
    }

    @Override
    public void showLoadingDialog() {
        // Calls the base class's Context overload of showProgress, not the boolean method above.
        showProgress(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with request code 100 go to TrueSDK, which hands them on to
        // trueCallerCallback.
        if (requestCode == TRUE_CALLER_REQUEST_CODE) {
            TrueSDK.getInstance().onActivityResultObtained(this, resultCode, data);
        }
    }

    @Override
    public void onSessionCheck() {
        try {
            // When TrueSDK is usable, the flow goes on asynchronously in trueCallerCallback: a
            // shared profile goes to the view model, and a failure goes to proceedToSignIn.
            if (TrueSDK.getInstance().isUsable()) {
                TrueSDK.getInstance().getUserProfile(this);
            } else {
                if (!AppPreferences.getInstance(this).isLoggedIn()) {
                    proceedToSignIn();
                } else {
                    // In debug flavours a missing permission is requested on Android 13 and later
                    // and the screen stays put; hasNotificationPermission is always false below
                    // Android 13, so older devices reach the else branch and navigate directly.
                    if (isDebugFlavor()) {
                        if (hasNotificationPermission()) {
                            Intent navIntent = (new Intent(this, NavigationActivity.class));
                            // The clear-task flags start NavigationActivity as the root of a fresh
                            // task, so Back cannot lead back to onboarding.
                            navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(navIntent);
                            finish();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                ActivityCompat.requestPermissions(OnBoardingActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, NOTIFICATION_PERMISSION_REQUEST_CODE);
                            } else {
                                Intent navIntent = (new Intent(this, NavigationActivity.class));
                                navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(navIntent);
                                finish();
                            }
                        }
                    } else {
                        Intent navIntent = (new Intent(this, NavigationActivity.class));
                        navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(navIntent);
                        finish();
                    }
                }
            }
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onboardBinding is assigned before the view model is created, so it is ready when
        // Callbacks methods use it.
        onboardBinding = DataBindingUtil.setContentView(this, R.layout.activity_onboard);
        onboardBinding.setViewModel(initViewModel());
    }

    private void initTrueSdk() {
        // Builds the scope around this activity and trueCallerCallback and passes the numeric
        // options through unchanged; TrueSDK.init sets up the instance that onSessionCheck and
        // onActivityResult later reach through TrueSDK.getInstance().
        TrueSdkScope trueScope = new TrueSdkScope.Builder(this, trueCallerCallback)
                .consentMode(4)
                .consentTitleOption(3)
                .footerType(2)
                .build();
        TrueSDK.init(trueScope);
    }

    protected OnBoardingViewModel initViewModel() {
        // The field is set before initTrueSdk runs, because trueCallerCallback reads it when a
        // profile arrives.
        onBoardingViewModel = new ViewModelProvider(this).get(OnBoardingViewModel.class);
        onBoardingViewModel.init(this, fireBaseAnalyticsHelper, webEngageHelper, googleAnalyticsHelper);
        initTrueSdk();
        attachViewModel(onBoardingViewModel);
        return onBoardingViewModel;
    }

    @Subscribe(sticky = true)
    public void onEvent(final PlayIntegrityEvent event) {
        // The sticky event is removed even when it is null, so it is not delivered again.
        if (event != null) {
            showIntegrityDialog(event.getErrorCode());
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the settings page, so the screen may be
        // tracked more than once per visit.
        googleAnalyticsHelper.trackScreen("Onboarding", getClass().getSimpleName());
    }

    private void proceedToSignIn() {
        // Uses the same permission gating as onSessionCheck, but opens SignInActivity without the
        // clear-task flags.
        if(isDebugFlavor()){
        if (hasNotificationPermission()) {
            startActivity(new Intent(this, SignInActivity.class));
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(OnBoardingActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, NOTIFICATION_PERMISSION_REQUEST_CODE);
            } else {
                startActivity(new Intent(this, SignInActivity.class));
                finish();
            }
        }
        }else {
            startActivity(new Intent(this, SignInActivity.class));
            finish();
        }
    }

    @Override
    public void onOnboardingComplete() {
        // The onboarding-complete flag is set before any branch, so it is saved even if a permission
        // request interrupts navigation.
        AppPreferences.getInstance(this).setOnboardingComplete(true);
        // Unlike the other routes, finishAffinity closes every activity of this task below the
        // current one, not just this one.
        if(isDebugFlavor()){
        if (hasNotificationPermission()) {
            Intent navIntent = (new Intent(this, NavigationActivity.class));
            navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(navIntent);
            finishAffinity();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(OnBoardingActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, NOTIFICATION_PERMISSION_REQUEST_CODE);
            } else {
                Intent navIntent = (new Intent(this, NavigationActivity.class));
                navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(navIntent);
                finishAffinity();
            }
        }
        }else {
            Intent navIntent = (new Intent(this, NavigationActivity.class));
            navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(navIntent);
            finishAffinity();
        }
    }

    public void showSnackbar(ViewGroup viewGroup, Context context, String message, String actionName) {
        // The indefinite snackbar stays until its action is used; it is stored in the field so
        // openAppSettings can dismiss it.
        snackbar = Snackbar.make(viewGroup, message, Snackbar.LENGTH_INDEFINITE);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkBlueGrey));
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.colorMediumPink));
        snackbar.setAction(actionName, v -> openAppSettings(v));
        snackbar.show();
    }

    private void openAppSettings(View view) {
        snackbar.dismiss();
        Intent intent = new Intent();
        // Opens the system details page for this package, where the user can grant the
        // notification permission by hand.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // There is one entry per requested permission; if the request is cancelled the array
            // is empty and nothing happens.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    // On a grant the task is finished and the package's launch intent is started,
                    // so the app begins again from its launcher entry with the permission now
                    // held.
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    finishAffinity();
                    startActivity(intent);
                } else {
                    showSnackbar(onboardBinding.contentLayout, OnBoardingActivity.this, getString(R.string.txt_notification_permission), "View");
                }
            }
        } else {
            showSnackbar(onboardBinding.contentLayout, OnBoardingActivity.this, getString(R.string.txt_notification_permission), "View");
        }
    }

    // Prefixes the product flavour to the capitalised build type, e.g. "qaDebug".
    private boolean isDebugFlavor() {
        // Traced from the initial value: "release" becomes "Release", and with a flavour value of
        // "qa" the result is "qaRelease", which matches neither name, so the method returns false.
        buildConfig = buildConfig.substring(0, 1).toUpperCase(Locale.getDefault()) + buildConfig.substring(1);
        buildConfig = AppConfig.getInstance().getValue("Product_flavor")+buildConfig;
        return buildConfig.equals("qaDebug") || buildConfig.equals("prodDebug");
    }

    private boolean hasNotificationPermission() {
        // Returns false below Android 13 even though no runtime permission exists there, which is
        // why every caller checks the SDK level again before requesting.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")
                == PackageManager.PERMISSION_GRANTED;
    }
    private final ITrueCallback trueCallerCallback = new ITrueCallback() {
        @Override
        public void onSuccessProfileShared(final TrueProfile trueProfile) {
            onBoardingViewModel.onProfileShared(trueProfile);
        }

        @Override
        public void onFailureProfileShared(final TrueError trueError) {
            // An error type of 2 is also logged as a Login / New Number / Truecaller event; every
            // failure then goes to sign-in.
            if (trueError.getErrorType() == 2) {
                googleAnalyticsHelper.trackEvent("Login", "New Number", "Truecaller");
            }
            proceedToSignIn();
        }

        @Override
        public void onOtpRequired() {

        }
    };
    private String buildConfig = "release";
    private ActivityOnboardBinding onboardBinding;
    private OnBoardingViewModel onBoardingViewModel;
    /**
     * The helpers are fetched from Koin when the activity is constructed, before onCreate, and
     * initViewModel hands them to the view model.
     */
    private final GoogleAnalyticsHelper googleAnalyticsHelper = KoinJavaComponent.get(GoogleAnalyticsHelper.class);
    private final FireBaseAnalyticsHelper fireBaseAnalyticsHelper = KoinJavaComponent.get(FireBaseAnalyticsHelper.class);
    private Snackbar snackbar;
    /**
     * Result code compared in onActivityResult to decide whether TrueSDK gets the result.
     */
    private static final int TRUE_CALLER_REQUEST_CODE = 100;
    /**
     * Shared by all three notification permission requests and matched in
     * onRequestPermissionsResult.
     */
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 1;
    private final WebEngageHelper webEngageHelper = KoinJavaComponent.get(WebEngageHelper.class);
}
