/*
 * Shows a six-field one-time-code entry screen and carries out the screen changes that
 * SocialLoginOtpViewModel requests through its ViewCallback methods. onCreate binds the layout,
 * initialises the view model with the binding and the launch intent, and asks for a code only on
 * first creation. On API 26 and up, a broadcast receiver is active between onResume and onPause
 * and listens for the SMS User Consent broadcast. When the user consents, the first word of the
 * message is split one character per field by fillOtpDigits. Launch extras steer navigation:
 * FROM_PRIME picks the screen shown after verification, and FROM_ACCOUNT_SCREEN_NEW_MOBILE_ENTRY
 * makes the screen relay a phone number back to its caller with result code 12345678.
 */
package com.caldebex.valvirix.ui;

import viewmodel.SocialLoginOtpViewModel;

import base.FontUtils;
import common.PermissionHelper;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.view.SnackbarUtils;

import utils.GoogleAnalyticsHelper;

import di.ServiceLocator;

import config.AppConfig;

import databinding.ActivitySocialLoginOtpBinding;

public class SocialLoginOtpActivity extends BaseViewModelActivity<SocialLoginOtpViewModel> implements SocialLoginOtpViewModel.ViewCallback, PermissionHelper.PermissionCallback {

    /**
     * Tags the MobileNumberActivity launch in navigateToMobileNumber, so onActivityResult relays
     * only that result.
     */
    private static final int ACCOUNT_FRAGMENT_REQUEST_CODE = 12345;
    private ActivitySocialLoginOtpBinding activitySocialLoginOtpBinding;
    /**
     * Assigned in setupViewModel during onCreate and stays null before that, so callbacks that
     * read it depend on onCreate having run.
     */
    private SocialLoginOtpViewModel socialLoginOtpViewModel;
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    /**
     * Handles the consent broadcast. On SUCCESS it launches the consent intent with
     * handleConsentResult as the callback. On TIMEOUT, or when no activity can show the consent
     * intent, it focuses the first field for manual entry. Other status codes are ignored.
     */
    private final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Intent messageIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                        try {
                            activityResultLauncher.launch(messageIntent, this::handleConsentResult);
                        } catch (ActivityNotFoundException activityNotFoundException) {
                            activitySocialLoginOtpBinding.otpOne.requestFocus();
                        }
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        activitySocialLoginOtpBinding.otpOne.requestFocus();
                        break;
                }
            }
        }

        // Reads the message text only when the user allowed access and data came back. A denial or
        // empty result falls back to manual entry in the first field.
        private void handleConsentResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                String message = result.getData().getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                extractOtpFromSms(message);
            } else {
                activitySocialLoginOtpBinding.otpOne.requestFocus();
            }
        }
    };

    /**
     * Defaults to false when the extra is absent. The flag is forwarded to the password screens
     * and picks the destination in onOtpVerified.
     */
    private boolean isFromPrime() {
        return getIntent().getBooleanExtra("FROM_PRIME", false);
    }

    /**
     * A null sender tells the User Consent API to accept a message from any number. The result
     * arrives later as the broadcast handled above.
     */
    private void startSmsRetriever() {
        SmsRetriever.getClient(getContext()).startSmsUserConsent(null);
    }

    /**
     * Takes the first space-separated word of the trimmed message as the code, so "482913 is your
     * code" fills the fields with 4, 8, 2, 9, 1, 3. A message with no leading code word passes
     * whatever word comes first.
     */
    private void extractOtpFromSms(String message) {
        if (message != null && !message.isEmpty()) {
            String[] words = message.trim().split(" ");
            if (!TextUtils.isEmpty(words[0])) {
                String otp = words[0];
                fillOtpDigits(otp);
            }
        }
    }

    /**
     * The clear-task flags make the membership screen the root of a fresh task, so Back cannot
     * return to these login screens.
     */
    private void navigateToPrimeMembership() {
        Intent intent = new Intent(this, PrimeMemberShipActivity.class);
        intent.putExtra("FROM_PRIME", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Has three branches. From the account screen, it starts the mobile entry screen for a result
     * and stays open so onActivityResult can pass the number on. For a social login, it forwards
     * the domain and token and finishes. Otherwise it opens a plain mobile entry screen and
     * finishes.
     */
    @Override
    public void navigateToMobileNumber() {
        if (getIntent().hasExtra("FROM_ACCOUNT_SCREEN_NEW_MOBILE_ENTRY")) {
            Intent intent = new Intent(this, MobileNumberActivity.class);
            intent.putExtra("SOCIAL_LOGIN_FLAG", true);
            // Inside this branch hasExtra is already true, so the forwarded value is always true.
            intent.putExtra("FROM_ACCOUNT_SCREEN_NEW_MOBILE_ENTRY", getIntent().hasExtra("FROM_ACCOUNT_SCREEN_NEW_MOBILE_ENTRY"));
            intent.putExtra("PHONE_NUMBER", getIntent().getStringExtra("PHONE_NUMBER"));
            intent.putExtra("MOBILE_NO_UPDATE_FLAG", true);
            startActivityForResult(intent, ACCOUNT_FRAGMENT_REQUEST_CODE);
        } else if (socialLoginOtpViewModel.isSocialLogin()) {
            Intent intent = new Intent(this, MobileNumberActivity.class);
            intent.putExtra("SOCIAL_LOGIN_FLAG", true);
            intent.putExtra("DOMAIN", socialLoginOtpViewModel.getDomain());
            intent.putExtra("TOKEN", socialLoginOtpViewModel.getToken());
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(this, MobileNumberActivity.class));
            finish();
        }
    }

    /**
     * Uses the same custom result code, 12345678, that onActivityResult checks, so a caller can
     * handle both paths alike.
     */
    @Override
    public void finishWithPhoneNumber() {
        Intent intent = new Intent();
        intent.putExtra("PHONE_NUMBER", socialLoginOtpViewModel.getPhoneNumber());
        setResult(12345678, intent);
        finish();
    }

    /**
     * A positive loop moves focus to the next field and zero or less moves it back. The first
     * field never moves back and the sixth never moves forward, so otpNo 3 with loop 1 focuses the
     * fourth field and otpNo 1 with loop 0 does nothing.
     */
    @Override
    public void onOtpFocusChanged(int otpNo, int loop) {
        switch (otpNo) {
            case 1:
                if (loop > 0) {
                    activitySocialLoginOtpBinding.otpTwo.requestFocus();
                }
                break;
            case 2:
                if (loop > 0) {
                    activitySocialLoginOtpBinding.otpThree.requestFocus();
                } else {
                    activitySocialLoginOtpBinding.otpOne.requestFocus();
                }
                break;
            case 3:
                if (loop > 0) {
                    activitySocialLoginOtpBinding.otpFour.requestFocus();
                } else {
                    activitySocialLoginOtpBinding.otpTwo.requestFocus();
                }
                break;
            case 4:
                if (loop > 0) {
                    activitySocialLoginOtpBinding.otpFive.requestFocus();
                } else {
                    activitySocialLoginOtpBinding.otpThree.requestFocus();
                }
                break;
            case 5:
                if (loop > 0) {
                    activitySocialLoginOtpBinding.otpSix.requestFocus();
                } else {
                    activitySocialLoginOtpBinding.otpFour.requestFocus();
                }
                break;
            case 6:
                if (loop <= 0) {
                    activitySocialLoginOtpBinding.otpFive.requestFocus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * showForm also writes formLayout visibility, so whichever of the two runs last decides
     * whether the form shows.
     */
    @Override
    public void showLoading(boolean loading) {
        activitySocialLoginOtpBinding.formLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        activitySocialLoginOtpBinding.loaderView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearOtpFields() {
        activitySocialLoginOtpBinding.otpOne.setText("");
        activitySocialLoginOtpBinding.otpTwo.setText("");
        activitySocialLoginOtpBinding.otpThree.setText("");
        activitySocialLoginOtpBinding.otpFour.setText("");
        activitySocialLoginOtpBinding.otpFive.setText("");
        activitySocialLoginOtpBinding.otpSix.setText("");
    }

    @Override
    public void requestOtp() {
        socialLoginOtpViewModel.sendOtp(this);
    }

    /**
     * The broadcast comes from Google Play services in another process, so the receiver must be
     * exported. The SEND permission limits delivery to senders holding it.
     */
    private void registerSmsReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        ContextCompat.registerReceiver(this, smsVerificationReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * Characters past index 5 fall to the default case and are dropped, and a shorter code leaves
     * later fields untouched. Moving the selection to the end keeps the cursor after the digit
     * just set.
     */
    private void fillOtpDigits(String otp) {
        for (int i = 0; i < otp.length(); i++) {
            String digit = String.valueOf(otp.charAt(i));
            switch (i) {
                case 0:
                    activitySocialLoginOtpBinding.otpOne.setText(digit);
                    activitySocialLoginOtpBinding.otpOne.setSelection(activitySocialLoginOtpBinding.otpOne.length());
                    break;
                case 1:
                    activitySocialLoginOtpBinding.otpTwo.setText(digit);
                    activitySocialLoginOtpBinding.otpTwo.setSelection(activitySocialLoginOtpBinding.otpTwo.length());
                    break;
                case 2:
                    activitySocialLoginOtpBinding.otpThree.setText(digit);
                    activitySocialLoginOtpBinding.otpThree.setSelection(activitySocialLoginOtpBinding.otpThree.length());
                    break;
                case 3:
                    activitySocialLoginOtpBinding.otpFour.setText(digit);
                    activitySocialLoginOtpBinding.otpFour.setSelection(activitySocialLoginOtpBinding.otpFour.length());
                    break;
                case 4:
                    activitySocialLoginOtpBinding.otpFive.setText(digit);
                    activitySocialLoginOtpBinding.otpFive.setSelection(activitySocialLoginOtpBinding.otpFive.length());
                    break;
                case 5:
                    activitySocialLoginOtpBinding.otpSix.setText(digit);
                    activitySocialLoginOtpBinding.otpSix.setSelection(activitySocialLoginOtpBinding.otpSix.length());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs when the countdown ends. It enables resend in the brighter colour, resets the timer
     * text to zero seconds and hides it.
     */
    @Override
    public void onResendEnabled() {
        activitySocialLoginOtpBinding.resendOtp.setEnabled(true);
        activitySocialLoginOtpBinding.resendOtp.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMediumPink));
        String secondsRemaining = String.format(getString(R.string.text_waiting_for_otp), String.valueOf(0));
        activitySocialLoginOtpBinding.otpTimer.setText(secondsRemaining);
        activitySocialLoginOtpBinding.otpTimer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackRequested() {
        dismissProgress();
    }

    /**
     * Any non-empty text returned by FontUtils.getOtpText is spread over the digit fields the same
     * way as a code read from an SMS.
     */
    @Override
    public void onPhoneHintRequested() {
        String phoneNumber = FontUtils.getOtpText(this);
        if (!TextUtils.isEmpty(phoneNumber)) {
            fillOtpDigits(phoneNumber);
        }
    }

    @Override
    public void onSocialLoginRequested() {
        showProgress(this);
    }

    @Override
    public void navigateToSignInWithPassword() {
        Intent intent = new Intent(this, SignInWithPasswordActivity.class);
        intent.putExtra("FROM_PRIME", isFromPrime());
        intent.putExtra("PHONE_NUMBER", socialLoginOtpViewModel.getPhoneNumber());
        startActivity(intent);
        finish();
    }

    @Override
    public void showForm(boolean show) {
        activitySocialLoginOtpBinding.formLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        activitySocialLoginOtpBinding.placeholderLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies PHONE_NUMBER from the mobile entry result into this screen's own result with the same
     * code and then finishes, so the number reaches this screen's caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == ACCOUNT_FRAGMENT_REQUEST_CODE) && (resultCode == 12345678)) {
            Intent intent = new Intent();
            intent.putExtra("PHONE_NUMBER", data.getExtras().get("PHONE_NUMBER").toString());
            setResult(12345678, intent);
            finish();
        }
    }

    /**
     * When opened from the account screen, Back opens NavigationActivity and finishAffinity closes
     * the rest of this flow. Otherwise it simply closes this screen.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("FROM_ACCOUNT_SCREEN_NEW_MOBILE_ENTRY")) {
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The binding must exist before setupViewModel, because init receives it.
        activitySocialLoginOtpBinding = DataBindingUtil.setContentView(this, R.layout.activity_social_login_otp);
        activitySocialLoginOtpBinding.setViewModel(setupViewModel());
        // A recreated activity keeps the code already sent, so only the first creation sends one.
        if (savedState == null) {
            requestOtp();
        }
        setSupportActionBar(activitySocialLoginOtpBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * The toolbar's home item goes through onBackPressed, so the account-screen branch applies
     * there too. Other items are reported as not handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Unregistering must stay tied to the same API check as registering in onResume, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (smsVerificationReceiver != null) {
                unregisterReceiver(smsVerificationReceiver);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        googleAnalyticsHelper.trackScreen("Forgot Password - Verify OTP", getClass().getSimpleName());
        // Below API 26 there is no receiver or consent request, so the user types the code
        // starting in the first field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerSmsReceiver();
            startSmsRetriever();
        } else {
            activitySocialLoginOtpBinding.otpOne.requestFocus();
        }
    }

    @Override
    public void showError(String message) {
        SnackbarUtils.showSnackbar(activitySocialLoginOtpBinding.formLayout, this, message);
    }

    /**
     * ViewModelProvider returns the same instance across configuration changes, so init runs again
     * on each creation with the new binding and intent.
     */
    protected SocialLoginOtpViewModel setupViewModel() {
        socialLoginOtpViewModel = new ViewModelProvider(this).get(SocialLoginOtpViewModel.class);
        socialLoginOtpViewModel.init(activitySocialLoginOtpBinding, this, getIntent());
        attachViewModel(socialLoginOtpViewModel);
        return socialLoginOtpViewModel;
    }

    /**
     * Integer division truncates the time, so 45900 ms shows as 45 seconds. Resend stays disabled
     * and dimmed while the timer runs.
     */
    @Override
    public void onCountdownTick(long millisUntilFinished) {
        activitySocialLoginOtpBinding.resendOtp.setEnabled(false);
        activitySocialLoginOtpBinding.resendOtp.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightPink));
        String secondsRemaining = String.format(getString(R.string.text_waiting_for_otp), String.valueOf(millisUntilFinished / 1000));
        activitySocialLoginOtpBinding.otpTimer.setText(secondsRemaining);
        activitySocialLoginOtpBinding.otpTimer.setVisibility(View.VISIBLE);
    }

    /**
     * A non-empty AppConfig.redirectPath is forwarded as FROM. The clear-task flags and
     * finishAffinity leave NavigationActivity as the only screen.
     */
    @Override
    public void onOtpVerified() {
        if (isFromPrime()) {
            navigateToPrimeMembership();
        } else {
            Intent intent = new Intent(this, NavigationActivity.class);
            if (!TextUtils.isEmpty(AppConfig.redirectPath))
                intent.putExtra("FROM", AppConfig.redirectPath);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finishAffinity();
        }
    }

    /**
     * Passes the key and code on together with the phone number and prime flag, then finishes so
     * Back does not return to the code screen.
     */
    @Override
    public void openResetPassword(String randomKey, String otp) {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("FROM_PRIME", isFromPrime());
        intent.putExtra("PHONE_NUMBER", socialLoginOtpViewModel.getPhoneNumber());
        intent.putExtra("RANDOM_KEY", randomKey);
        intent.putExtra("OTP", otp);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the activity itself. It is used for colour lookups and to obtain the SmsRetriever
     * client.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
