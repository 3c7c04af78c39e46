/*
 * Runs the one-time-password sign-in screen: six single-character boxes collect the code, and the
 * view model verifies it and reports back through the Listener callbacks implemented here. On
 * Android O and later, a receiver is registered in onResume and removed in onPause. The receiver
 * takes the SMS User Consent broadcast from Play services, launches the consent screen, and on
 * approval fills the boxes from the message and triggers verification. Navigation flags are read
 * once from the launching intent in onCreate. After a successful verification,
 * onVerificationSuccess uses them to pick the next screen and then clears this task.
 */
package com.caldebex.valvirix.ui;

import viewmodel.SignInWithOtpViewModel;

import base.FontUtils;
import common.PermissionHelper;

import utils.GoogleAnalyticsHelper;
import config.AppConfig;
import di.ServiceLocator;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.view.SnackbarUtils;
import com.obretia.valvirix.consultation.view.ChatActivityV2;
import com.obretia.valvirix.consultation.view.InClinicSlotBookingActivity;

import bindings.SignInWithOtpBinding;

public class SignInWithOtpActivity extends BaseViewModelActivity<SignInWithOtpViewModel> implements SignInWithOtpViewModel.Listener,
        PermissionHelper.Listener, SnackbarUtils.PermissionRationaleListener  {

    /**
     * Inflated in onCreate before initViewModel runs, because the view model and every callback
     * below read the OTP boxes through it.
     */
    private SignInWithOtpBinding binding;
    private SignInWithOtpViewModel mSignInWithOtpViewModel;

    /**
     * These routing flags are filled only by readIntentExtras and read only by
     * onVerificationSuccess.
     */
    private boolean isNavigateToCart = false;
    private boolean isNavigateToPDP = false;
    private boolean isNavigate = false;
    /**
     * Holds the INTENT_FROM extra, used only when isNavigate is also true; it stays empty
     * otherwise.
     */
    private String intentFrom = "";
    private boolean isNavigateToUploadPrescription = false;
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signin_with_otp);
        // initViewModel runs before readIntentExtras, so the view model is set up before the
        // routing flags exist; the flags matter only after verification succeeds.
        binding.setViewModel(initViewModel());
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        readIntentExtras();
    }

    protected SignInWithOtpViewModel initViewModel() {
        mSignInWithOtpViewModel = new ViewModelProvider(this).get(SignInWithOtpViewModel.class);
        // The view model receives the binding, this activity as its listener, the phone number
        // extra (null if absent) and the whole launching intent.
        mSignInWithOtpViewModel.init(binding, this, getIntent().getStringExtra("PHONE_NUMBER"), getIntent());
        attachViewModel(mSignInWithOtpViewModel);
        // Must come after the field assignment above, because startSmsRetrieval calls through
        // mSignInWithOtpViewModel.
        startSmsRetrieval();
        return mSignInWithOtpViewModel;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void clearOtpFields() {
        binding.otp1.setText("");
        binding.otp2.setText("");
        binding.otp3.setText("");
        binding.otp4.setText("");
        binding.otp5.setText("");
        binding.otp6.setText("");
    }

    @Override
    public void showOtpError(String errorMsg) {
        SnackbarUtils.showSnackbar(binding.parentLayout, this, errorMsg);
    }

    @Override
    public String getEnteredOtp() {
        // Joins the six boxes in order, treating a null text as empty; for example, boxes holding
        // 4,8,2,9 and two empty boxes give "4829".
        return (binding.otp1.getText() != null ? binding.otp1.getText().toString() : "")
                + (binding.otp2.getText() != null ? binding.otp2.getText().toString() : "")
                + (binding.otp3.getText() != null ? binding.otp3.getText().toString() : "")
                + (binding.otp4.getText() != null ? binding.otp4.getText().toString() : "")
                + (binding.otp5.getText() != null ? binding.otp5.getText().toString() : "")
                + (binding.otp6.getText() != null ? binding.otp6.getText().toString() : "");
    }

    @Override
    public void onBackToSignIn() {
        final Intent mIntent = new Intent(this, SignInActivity.class);
        startActivity(mIntent);
        finish();
    }

    @Override
    public void onResendOtpError(String errorMsg) {
        final Intent intent = new Intent(this, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("RESEND_OTP_ERROR_MESSAGE", errorMsg);
        intent.putExtra("RESEND_OTP_ERROR_MOBILE_NO", mSignInWithOtpViewModel.getPhoneNumber());
        startActivity(intent);
        finish();
    }

    @Override
    public void onOtpFocusChanged(int currentLen, int nextLen) {
        // The first argument picks a box by position, 1 to 6. A positive second argument moves
        // focus to the following box, and zero or less moves it back to the preceding one. Box 1
        // never moves back, box 6 never moves forward, and other positions do nothing.
        switch (currentLen) {
            case 1:
                if (nextLen > 0) {
                    binding.otp2.requestFocus();
                }
                break;
            case 2:
                if (nextLen > 0) {
                    binding.otp3.requestFocus();
                } else {
                    binding.otp1.requestFocus();
                }
                break;
            case 3:
                if (nextLen > 0) {
                    binding.otp4.requestFocus();
                } else {
                    binding.otp2.requestFocus();
                }
                break;
            case 4:
                if (nextLen > 0) {
                    binding.otp5.requestFocus();
                } else {
                    binding.otp3.requestFocus();
                }
                break;
            case 5:
                if (nextLen > 0) {
                    binding.otp6.requestFocus();
                } else {
                    binding.otp4.requestFocus();
                }
                break;
            case 6:
                if (nextLen <= 0) {
                    binding.otp5.requestFocus();
                }
                break;
        }

    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onTimerTick(long millis) {
        binding.resendTimer.setVisibility(View.VISIBLE);
        binding.resendOtp.setEnabled(false);
        binding.resendOtp.setTextColor((ContextCompat.getColor(getContext(), R.color.colorLightPink)));
        // Shows whole seconds by integer division; for example, 29,500 ms displays as "29". The
        // resend button stays disabled while ticks arrive.
        final String resendOtpTxt = String.format(getString(R.string.text_waiting_for_otp), String.valueOf(millis / 1000));
        binding.resendTimer.setText(resendOtpTxt);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void resetResendTimer() {
        // Re-enables resend and hides the countdown, resetting its text to 0 seconds for the next
        // run.
        binding.resendOtp.setEnabled(true);
        binding.resendOtp.setTextColor((ContextCompat.getColor(getContext(), R.color.colorMediumPink)));
        String resendOtpTxt = String.format(getString(R.string.text_waiting_for_otp), String.valueOf(0));
        binding.resendTimer.setText(resendOtpTxt);
        binding.resendTimer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void openSignInWithPassword() {
        final Intent intent = new Intent(this, SignInWithPasswordActivity.class);
        // Only the phone number and the prime flag are passed on to the password screen.
        intent.putExtra("PHONE_NUMBER", getIntent().getStringExtra("PHONE_NUMBER"));
        intent.putExtra("FROM_PRIME", getIntent().getBooleanExtra("FROM_PRIME", false));
        startActivity(intent);
        finish();
    }

    @Override
    public void onResendOtp() {
        mSignInWithOtpViewModel.resendOtp();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // Only the first key present, in the order FROM_CART, FROM_PDP, INTENT_FROM,
            // FROM_UPLOAD_PRESCRIPTION, is read, so at most one routing flag is set.
            if (getIntent().hasExtra("FROM_CART")) {
                this.isNavigateToCart = getIntent().getBooleanExtra("FROM_CART", false);
            } else if (getIntent().hasExtra("FROM_PDP")) {
                this.isNavigateToPDP = getIntent().getBooleanExtra("FROM_PDP", false);
            }
            else if (getIntent().hasExtra("INTENT_FROM")) {
                this.isNavigate = getIntent().getBooleanExtra("IS_NAVIGATE_BACK", false);
                this.intentFrom = getIntent().getStringExtra("INTENT_FROM");
            }
            else if (getIntent().hasExtra("FROM_UPLOAD_PRESCRIPTION")) {
                this.isNavigateToUploadPrescription = getIntent().getBooleanExtra("FROM_UPLOAD_PRESCRIPTION", false);
            }
        }
    }

    /**
     * Called from onResume on Android O and later only; onPause unregisters under the same version
     * check, so registrations and removals stay paired.
     */
    private void registerSmsReceiver() {
        IntentFilter smsVerificationIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Only Play services (holding the SMS retriever send permission) may deliver this broadcast
        ContextCompat.registerReceiver(this, smsVerificationReceiver, smsVerificationIntentFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED);
    }

    private void fillOtpFromMessage(String message) {
        if (null != message && !message.isEmpty()) {
            // Takes the first space-separated token of the trimmed message; for example, "482913
            // is your code" gives "482913". A message with no text before its first space gives an
            // empty token and is skipped.
            String otp = message.trim().split(" ")[0];
            if (!TextUtils.isEmpty(otp)) {
                fillOtpDigits(otp);
                // Verification starts straight away, without waiting for the user to confirm.
                mSignInWithOtpViewModel.verifyOtp();
            }
        }
    }

    private void fillOtpDigits(String otp) {
        // Each character goes into the matching box with the cursor placed after it. Characters
        // past the sixth are ignored, and a shorter code leaves the later boxes as they were.
        for (int i = 0; i < otp.length(); i++) {
            String digit = String.valueOf(otp.charAt(i));
            switch (i) {
                case 0:
                    binding.otp1.setText(digit);
                    binding.otp1.setSelection(binding.otp1.length());
                    break;
                case 1:
                    binding.otp2.setText(digit);
                    binding.otp2.setSelection(binding.otp2.length());
                    break;
                case 2:
                    binding.otp3.setText(digit);
                    binding.otp3.setSelection(binding.otp3.length());
                    break;
                case 3:
                    binding.otp4.setText(digit);
                    binding.otp4.setSelection(binding.otp4.length());
                    break;
                case 4:
                    binding.otp5.setText(digit);
                    binding.otp5.setSelection(binding.otp5.length());
                    break;
                case 5:
                    binding.otp6.setText(digit);
                    binding.otp6.setSelection(binding.otp6.length());
                    break;
            }
        }
    }

    private final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {

        private void handleConsentResult(ActivityResult result) {
            // A declined consent or a missing result falls back to manual entry by focusing the
            // first box.
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                String message = result.getData().getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                fillOtpFromMessage(message);
            } else {
                binding.otp1.requestFocus();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extra = intent.getExtras();
                // The status decides the path: SUCCESS launches the consent intent, TIMEOUT falls
                // back to manual entry, and any other code is ignored.
                Status smsRetrieverStatus = (Status) extra.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Intent consentIntent = extra.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                        try {
                                // The consent screen's result comes back through
                                // handleConsentResult; if no activity can handle the intent, the
                                // user types the code instead.
                                activityResultLauncher.launch(consentIntent, result -> this.handleConsentResult(result));
                        } catch (ActivityNotFoundException e) {
                            binding.otp1.requestFocus();
                        }
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        binding.otp1.requestFocus();
                        break;
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (smsVerificationReceiver != null) {
                unregisterReceiver(smsVerificationReceiver);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        googleAnalyticsHelper.trackScreen("Sign In with OTP", getClass().getSimpleName());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerSmsReceiver();
            // Registering the receiver alone does not deliver messages; this call asks Play
            // services to start listening, and the null argument means a message from any sender
            // is accepted.
            clearCachedState();
        }else {
            // Below Android O no receiver is used, so the user types the code, starting in the
            // first box.
            binding.otp1.requestFocus();
        }
    }

    @Override
    public void startSmsRetrieval() {
        mSignInWithOtpViewModel.startSmsRetriever(this);
    }

    @Override
    public void onPhoneHintRetrieved() {
        // Fills the boxes from whatever string this call returns, and only if that string is
        // non-empty.
        String phoneNumber = FontUtils.getOtpText(this);
        if (!TextUtils.isEmpty(phoneNumber)) {
            fillOtpDigits(phoneNumber);
        }
    }

    private boolean isFromPrime	() {
        return getIntent().getBooleanExtra("FROM_PRIME", false);
    }

    @Override
    public void onVerificationSuccess() {
        // Checks run in priority order: prime, cart, product detail, INTENT_FROM (only if
        // isNavigate is true and the value is non-empty), upload prescription, then home.
        if (isFromPrime()) {
            openPrimeMembership();
        }else if (isNavigateToCart) {
            openCart();
        } else if (isNavigateToPDP) {
            openProductDetails();
        } else if (isNavigate && !TextUtils.isEmpty(intentFrom)) {
            navigateByIntentFrom(intentFrom);
        }else  if (isNavigateToUploadPrescription) {
            openAttachPrescription();
        } else {
            openHome();
        }
        // Each target is started in a new, cleared task, and this call then finishes this activity
        // and those below it in the current task.
        finishAffinity();
    }

    private void openHome() {
        final Intent intent = new Intent(this, NavigationActivity.class);
        // AppConfig.redirectPath is forwarded as FROM only when it is non-empty.
        if (!TextUtils.isEmpty(AppConfig.redirectPath)) {
            intent.putExtra("FROM", AppConfig.redirectPath);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openCart() {
        final Intent intent = new Intent(this, MStarCartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openProductDetails() {
        final Intent intent = new Intent(this, ProductDetail.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FROM_SIGN_IN", true);
        startActivity(intent);
    }

    private void openPrimeMembership() {
        final Intent intent = new Intent(this, PrimeMemberShipActivity.class);
        intent.putExtra("FROM_PRIME", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void navigateByIntentFrom(String consultationType) {
        // Unknown INTENT_FROM values fall through to the home screen.
        if(consultationType.equals("FROM_IN_CLINIC_CONSULTATION")){
            Intent intent = new Intent(this, InClinicSlotBookingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else if(consultationType.equals("FROM_ONLINE_CONSULTATION")){
            Intent intent = new Intent(this, ChatActivityV2.class);
            // Copies every extra from the launching intent, then overwrites INTENT_FROM so the
            // chat screen sees GUEST_USER_LOGGED_IN rather than the consultation type.
            intent.putExtras(getIntent());
            intent.putExtra("INTENT_FROM", "GUEST_USER_LOGGED_IN");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else {
            openHome();
        }
    }

    private void clearCachedState() {
        SmsRetriever.getClient(getContext()).startSmsUserConsent(null);
    }

    @Override
    public void onBackRequested() {
        dismissProgress();
    }

    @Override
    public void onPermissionRequested() {
        showProgress(this);
    }

    @Override
    public void onOpenSettingsClicked() {
        openSettings();
    }

    private void openAttachPrescription() {
        final Intent intent = new Intent(this, M2AttachPrescriptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openSettings() {
        // Opens the system settings page for this app's package; it is reached through the
        // permission-rationale callback onOpenSettingsClicked.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public boolean validateOtp() {
        boolean isValid = false;
        if (TextUtils.isEmpty(getEnteredOtp())) {
            SnackbarUtils.showSnackbar(binding.parentLayout, this, getString(R.string.text_enter_otp));
        } else if (getEnteredOtp().length() < 6) {
            SnackbarUtils.showSnackbar(binding.parentLayout, this, getString(R.string.error_otp_validation));
        } else {
            isValid = true;
        }
        return isValid;
    }
}
