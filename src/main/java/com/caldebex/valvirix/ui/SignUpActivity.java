/*
 * Runs account sign-up: the user enters an email, a first name, a last name and a six-digit
 * one-time code split across six boxes, and SignUpViewModel does the submitting, calling back into
 * this activity through the SignUpListener methods. onCreate builds the binding first and then
 * initViewModel, which reads the launch extras before the view model is initialised. On API 26 and
 * above, onResume registers an SMS Retriever receiver and starts SMS User Consent, and onPause
 * unregisters it. A consented message fills the code boxes. After sign-up, navigateAfterSignUp
 * picks a destination from the launch flags and clears the task.
 */
package com.caldebex.valvirix.ui;

import com.caldebex.valvirix.viewmodel.SignUpViewModel;
import com.caldebex.valvirix.viewmodel.SignUpViewModel.SignUpListener;

import base.BaseActivity3;
import base.FontUtils;
import common.PermissionHelper.PermissionCallback;

import di.ServiceLocator;

import utils.GoogleAnalyticsHelper;
import utils.ValidationUtils;

import config.AppConfig;

import databinding.ActivitySignupBinding;

import com.caldebex.valvirix.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import com.obretia.valvirix.base.view.SnackbarUtils;
import com.obretia.valvirix.base.view.SnackbarUtils.PermissionRationaleListener;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
import com.obretia.valvirix.consultation.view.ChatActivityV2;
import com.obretia.valvirix.consultation.view.InClinicSlotBookingActivity;

import java.util.Map;

public class SignUpActivity extends BaseActivity3<SignUpViewModel> implements SignUpListener, PermissionCallback, PermissionRationaleListener {

    /**
     * Assigned in onCreate before initViewModel runs, so every view-model callback can use it.
     */
    private ActivitySignupBinding activitySignupBinding;
    private SignUpViewModel signUpViewModel;
    /**
     * Stays null unless the launch intent carries PHONE_NUMBER, and is handed to
     * SignUpViewModel.init.
     */
    private String phoneNumber;
    /**
     * These four values are written only by readIntentExtras and read only by navigateAfterSignUp;
     * each keeps its default when its extra is absent.
     */
    private boolean isNavigateToCart = false;
    private boolean isNavigateToPDP = false;
    private boolean isNavigate = false;
    /**
     * Starts as an empty string so the isEmpty check in navigateAfterSignUp falls through to the
     * default screen when no origin was given.
     */
    private String intentFrom = "";
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    /**
     * Receives SMS Retriever broadcasts while registered between onResume and onPause.
     */
    private final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                // Only a successful status goes on to the consent prompt; any other status, such
                // as a timeout, is ignored, and the user types the code by hand.
                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    // This consent intent opens the system prompt that asks the user to share the
                    // one message.
                    Intent extraIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                    try {
                        // The result goes to handleSmsConsent; if no activity can handle the
                        // intent, the exception is swallowed and manual entry stays available.
                        activityResultLauncher.launch(extraIntent, result -> handleSmsConsent(result));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
        }

        // The message is read only when the user approved and data came back; on a denial or an
        // empty result, focus moves to the first box so the user can type the code.
        private void handleSmsConsent(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                String message = result.getData().getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                autoFillOtpFromSms(message);
            } else {
                activitySignupBinding.otpDigit1.requestFocus();
            }
        }
    };

    /**
     * Takes the text up to the first space as the code, so "482913 is your code" becomes "482913".
     * A message of only spaces trims to "", splits to [""], and is skipped by the isEmpty check.
     */
    private void autoFillOtpFromSms(String message) {
        if (message != null && !message.isEmpty()) {
            String otp = message.trim().split(" ")[0];
            if (!TextUtils.isEmpty(otp)) {
                fillOtpBoxes(otp);
            }
        }
    }

    /**
     * Reads the launch intent on every call instead of caching a field, and defaults to false when
     * the extra is missing.
     */
    private boolean isFromPrime() {
        return getIntent() != null && getIntent().getBooleanExtra("FROM_PRIME", false);
    }

    /**
     * Passes FROM_PRIME on to the membership screen and clears the task so that back does not
     * return to sign-up.
     */
    private void openPrimeMembership() {
        Intent intent = new Intent(this, PrimeMemberShipActivity.class);
        intent.putExtra("FROM_PRIME", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The broadcaster must hold the SEND permission. The receiver is exported because Play
     * services delivers the broadcast from its own process. It is registered on every onResume,
     * paired with the unregister in onPause.
     */
    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        ContextCompat.registerReceiver(this, smsVerificationReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * Index 0 to 5 maps to boxes one to six. A shorter string fills only the leading boxes and
     * leaves the rest as they were, and characters past the sixth are dropped. Each box's cursor
     * is moved after its character.
     */
    private void fillOtpBoxes(String otp) {
        for (int i = 0; i < otp.length(); i++) {
            String digit = String.valueOf(otp.charAt(i));
            switch (i) {
                case 0:
                    activitySignupBinding.otpDigit1.setText(digit);
                    activitySignupBinding.otpDigit1.setSelection(activitySignupBinding.otpDigit1.length());
                    break;
                case 1:
                    activitySignupBinding.otpDigit2.setText(digit);
                    activitySignupBinding.otpDigit2.setSelection(activitySignupBinding.otpDigit2.length());
                    break;
                case 2:
                    activitySignupBinding.otpDigit3.setText(digit);
                    activitySignupBinding.otpDigit3.setSelection(activitySignupBinding.otpDigit3.length());
                    break;
                case 3:
                    activitySignupBinding.otpDigit4.setText(digit);
                    activitySignupBinding.otpDigit4.setSelection(activitySignupBinding.otpDigit4.length());
                    break;
                case 4:
                    activitySignupBinding.otpDigit5.setText(digit);
                    activitySignupBinding.otpDigit5.setSelection(activitySignupBinding.otpDigit5.length());
                    break;
                case 5:
                    activitySignupBinding.otpDigit6.setText(digit);
                    activitySignupBinding.otpDigit6.setSelection(activitySignupBinding.otpDigit6.length());
                    break;
            }
        }
    }

    /**
     * The type argument is 3 for the first-name field and 1 for any other field. All checking and
     * error display are done by ValidationUtils.validateName, whose boolean is returned unchanged.
     */
    private boolean validateNameField(EditText editText, TextInputLayout textInputLayout, String errorMessage) {
        int allowUnderScoreType = editText.getId() == activitySignupBinding.firstNameEditText.getId() ? 3 : 1;
        return ValidationUtils.validateName(editText,
                true,
                errorMessage,
                getString(R.string.text_name_white_space_error),
                getString(R.string.text_continuous_whitespace_error),
                allowUnderScoreType,
                30, textInputLayout);
    }

    /**
     * Delegates to ValidationUtils, which gets the input layout for showing the error.
     */
    private boolean validateEmailField() {
        return ValidationUtils.validateEmail(activitySignupBinding.emailEditText, activitySignupBinding.emailInputLayout, this);
    }

    /**
     * Pressing Done on the sixth box runs the same validate-then-submit path as the form, so the
     * user can finish without tapping a button.
     */
    private void setupOtpEditorAction() {
        activitySignupBinding.otpDigit6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean isHandled = false;
                // Only IME_ACTION_DONE is consumed; other actions return false and keep their
                // default keyboard handling.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    isHandled = true;
                    if (validateForm()) {
                        signUpViewModel.submitSignUp();
                    }
                }
                return isHandled;
            }
        });
    }

    /**
     * Must run before signUpViewModel.init, because init receives phoneNumber and the view model
     * receives the random key and truecaller flag here. Each extra is read only if present, so
     * missing keys keep the field defaults.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.hasExtra("RANDOM_KEY")) {
                signUpViewModel.setRandomKey(intent.getStringExtra("RANDOM_KEY"));
            }
            if (intent.hasExtra("PHONE_NUMBER")) {
                phoneNumber = intent.getStringExtra("PHONE_NUMBER");
            }
            if (intent.hasExtra("FROM_CART")) {
                isNavigateToCart = intent.getBooleanExtra("FROM_CART", false);
            }
            if (getIntent().hasExtra("FROM_PDP")) {
                isNavigateToPDP = intent.getBooleanExtra("FROM_PDP", false);
            }
            // IS_NAVIGATE_BACK is read only when INTENT_FROM is present; without INTENT_FROM,
            // isNavigate stays false.
            if (getIntent().hasExtra("INTENT_FROM")) {
                isNavigate = getIntent().getBooleanExtra("IS_NAVIGATE_BACK", false);
                intentFrom = getIntent().getStringExtra("INTENT_FROM");
            }
            if (intent.hasExtra("TRUE_CALLER_FLAG")) {
                signUpViewModel.setTrueCaller(intent.getBooleanExtra("TRUE_CALLER_FLAG", false));
            }
        }
    }

    /**
     * Two origin values reopen a consultation screen marked GUEST_USER_LOGGED_IN; any other value
     * falls back to the main navigation screen.
     */
    private void navigateByIntentFrom(String intentFrom) {
        if (intentFrom.equals("FROM_IN_CLINIC_CONSULTATION")) {
            Intent intent = new Intent(this, InClinicSlotBookingActivity.class);
            intent.putExtra("INTENT_FROM", "GUEST_USER_LOGGED_IN");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (intentFrom.equals("FROM_ONLINE_CONSULTATION")) {
            Intent onlineConsultationIntent = new Intent(this, ChatActivityV2.class);
            // Copies all of the original launch extras to the chat screen, then INTENT_FROM
            // overwrites the copied origin value.
            onlineConsultationIntent.putExtras(getIntent());
            onlineConsultationIntent.putExtra("INTENT_FROM", "GUEST_USER_LOGGED_IN");
            onlineConsultationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(onlineConsultationIntent);
        } else {
            openNavigation();
        }
    }

    private void openMStarCart() {
        Intent intent = new Intent(this, MStarCartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * AppConfig.redirectPath is added as FROM only when non-empty, so the navigation screen gets
     * no FROM extra otherwise.
     */
    private void openNavigation() {
        final Intent intent = new Intent(this, NavigationActivity.class);
        if (!TextUtils.isEmpty(AppConfig.redirectPath)) {
            intent.putExtra("FROM", AppConfig.redirectPath);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * FROM_SIGN_IN tells the product screen it was reached by signing in; the task is cleared like
     * the other exits.
     */
    private void openProductDetails() {
        final Intent intent = new Intent(this, ProductDetail.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FROM_SIGN_IN", true);
        startActivity(intent);
    }

    /**
     * Starts SMS User Consent with a null sender, so a code-bearing message from any sender can
     * trigger the broadcast. onResume calls it right after the receiver is registered.
     */
    private void clearSessionData() {
        SmsRetriever.getClient(getContext()).startSmsUserConsent(null);
    }

    /**
     * Opens this app's system details page so the user can grant a permission that was denied.
     */
    public void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Order matters: the extras are read before init uses phoneNumber, and the editor listener
     * needs the binding that onCreate created before calling here. Observation starts after the
     * base class is bound.
     */
    protected SignUpViewModel initViewModel() {
        signUpViewModel = new ViewModelProvider(this).get(SignUpViewModel.class);
        readIntentExtras();
        signUpViewModel.init(this, phoneNumber, getIntent());
        setupOtpEditorAction();
        bindBaseViewModel(signUpViewModel);
        observeViewModel();
        return signUpViewModel;
    }

    /**
     * Runs the back handling and then finishes explicitly.
     */
    @Override
    public void closeScreen() {
        onBackPressed();
        finish();
    }

    /**
     * Maps error keys to their input layouts. "gender" has no field on this screen, so it is shown
     * as a snackbar. Unknown keys are ignored.
     */
    @Override
    public void showFieldErrors(Map<String, String> errorMap) {
        for (String key : errorMap.keySet()) {
            switch (key) {
                case "lastname":
                    activitySignupBinding.lastNameInputLayout.setError(errorMap.get(key));
                    break;
                case "gender":
                    showErrorMessage(errorMap.get(key));
                    break;
                case "email":
                    activitySignupBinding.emailInputLayout.setError(errorMap.get(key));
                    break;
                case "firstname":
                    activitySignupBinding.firstNameInputLayout.setError(errorMap.get(key));
                    break;
            }
        }
    }

    /**
     * Positions are 1-based. Text in a box moves focus forward and an emptied box moves it back.
     * Typing into box 3 focuses box 4, and clearing box 3 focuses box 2. Box 1 never moves back
     * and box 6 never moves forward.
     */
    @Override
    public void onOtpFocusChanged(int otpBoxPosition, int length) {
        switch (otpBoxPosition) {
            case 1:
                if (length > 0) {
                    activitySignupBinding.otpDigit2.requestFocus();
                }
                break;
            case 2:
                if (length > 0) {
                    activitySignupBinding.otpDigit3.requestFocus();
                } else {
                    activitySignupBinding.otpDigit1.requestFocus();
                }
                break;
            case 3:
                if (length > 0) {
                    activitySignupBinding.otpDigit4.requestFocus();
                } else {
                    activitySignupBinding.otpDigit2.requestFocus();
                }
                break;
            case 4:
                if (length > 0) {
                    activitySignupBinding.otpDigit5.requestFocus();
                } else {
                    activitySignupBinding.otpDigit3.requestFocus();
                }
                break;

            case 5:
                if (length > 0) {
                    activitySignupBinding.otpDigit6.requestFocus();
                } else {
                    activitySignupBinding.otpDigit4.requestFocus();
                }
                break;

            case 6:
                if (length <= 0) {
                    activitySignupBinding.otpDigit5.requestFocus();
                }
                break;
        }
    }

    /**
     * Swaps the form for the loader; the form and the loader are never visible together.
     */
    @Override
    public void setLoadingState(boolean isLoading) {
        activitySignupBinding.signupContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        activitySignupBinding.loaderLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Empties all six boxes and returns focus to the first box for a fresh entry.
     */
    @Override
    public void clearOtpFields() {
        activitySignupBinding.otpDigit1.setText("");
        activitySignupBinding.otpDigit2.setText("");
        activitySignupBinding.otpDigit3.setText("");
        activitySignupBinding.otpDigit4.setText("");
        activitySignupBinding.otpDigit5.setText("");
        activitySignupBinding.otpDigit6.setText("");
        activitySignupBinding.otpDigit1.requestFocus();
    }

    @Override
    public void observeViewModel() {
        signUpViewModel.observeLiveData(this);
    }

    /**
     * Turns the resend button back on with the active colour, and hides the timer after setting
     * its text to zero.
     */
    @Override
    public void onResendEnabled() {
        activitySignupBinding.resendOtpButton.setEnabled(true);
        activitySignupBinding.resendOtpButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMediumPink));
        String ss = String.format(getString(R.string.text_waiting_for_otp), String.valueOf(0));
        activitySignupBinding.otpTimerText.setText(ss);
        activitySignupBinding.otpTimerText.setVisibility(View.GONE);
    }

    @Override
    public void requestOtp() {
        signUpViewModel.requestOtp();
    }

    @Override
    public void onRetryClicked() {
        reloadPage();
    }

    @Override
    public String getLastName() {
        return activitySignupBinding.lastNameEditText.getText() != null ?
                activitySignupBinding.lastNameEditText.getText().toString() : "";
    }

    /**
     * Fills the boxes only when FontUtils.getOtpText returns non-empty text, and uses the same
     * index-to-box mapping as the SMS path.
     */
    @Override
    public void pasteOtpFromClipboard() {
        String result = FontUtils.getOtpText(this);
        if (!TextUtils.isEmpty(result)) {
            fillOtpBoxes(result);
        }
    }

    @Override
    public void onPermissionRequest() {
        showPermissionRationale(this);
    }

    /**
     * Clears the error on the layout of the named field; fields not listed here are left alone.
     */
    @Override
    public void onFieldErrorCleared(SignUpViewModel.ErrorField field) {
        switch (field) {
            case F_NAME:
                activitySignupBinding.firstNameInputLayout.setError(null);
                break;
            case EMAIL:
                activitySignupBinding.emailInputLayout.setError(null);
                break;
            case PASSWORD:
                activitySignupBinding.passwordInputLayout.setError(null);
                break;
            case CONFIRM_PASSWORD:
                activitySignupBinding.confirmPasswordInputLayout.setError(null);
                break;
            case L_NAME:
                activitySignupBinding.lastNameInputLayout.setError(null);
                break;
        }
    }

    @Override
    public String getEmail() {
        return (activitySignupBinding.emailEditText.getText()
                != null) ? activitySignupBinding.emailEditText.getText().toString()
                : "";
    }

    /**
     * The form and the placeholder swap: visible shows the form and hides the placeholder.
     */
    @Override
    public void setOtpProgressVisible(boolean visible) {
        activitySignupBinding.signupContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        activitySignupBinding.placeholderLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * The checks short-circuit in this order: email, first name, last name, code. Only the first
     * failure shows its error, and later fields are not checked. A code of "1234" shows the
     * validation message, and an empty code shows the enter-code prompt.
     */
    @Override
    public boolean validateForm() {
        boolean isValid = false;
        if (validateEmailField()) {
            if (validateNameField(activitySignupBinding.firstNameEditText, activitySignupBinding.firstNameInputLayout, getString(R.string.text_error_enter_first_name))) {
                if (validateNameField(activitySignupBinding.lastNameEditText, activitySignupBinding.lastNameInputLayout, getString(R.string.text_error_enter_last_name))) {
                    if (!TextUtils.isEmpty(getOtp()) && getOtp().length() >= 6) {
                        isValid = true;
                    } else {
                        String input = TextUtils.isEmpty(getOtp()) ? getString(R.string.text_enter_otp) : getString(R.string.error_otp_validation);
                        SnackbarUtils.showSnackbar(activitySignupBinding.signupContainer, this, input);
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * The binding is created before initViewModel, since the editor listener it sets up reads the
     * binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySignupBinding = (ActivitySignupBinding) DataBindingUtil.setContentView(this, R.layout.activity_signup);
        activitySignupBinding.setViewModel(initViewModel());
        setSupportActionBar(activitySignupBinding.toolbar);
        if (getSupportActionBar() != null) {
            // Hides the up arrow, although a home click is still handled below.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * The superclass result is discarded. Only the home item is handled here, by finishing; every
     * other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Unregisters on the same API 26+ condition under which onResume registers.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && smsVerificationReceiver != null) {
            unregisterReceiver(smsVerificationReceiver);
        }
    }

    /**
     * Records the screen view on every resume, not just the first, then re-arms SMS listening on
     * API 26+.
     */
    @Override
    protected void onResume() {
        super.onResume();
        googleAnalyticsHelper.trackScreen("Create Account", getClass().getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerSmsReceiver();
            clearSessionData();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        SnackbarUtils.showSnackbar(activitySignupBinding.signupContainer, this, message);
    }

    /**
     * Denial sends the user to the app settings page rather than asking again.
     */
    @Override
    public void onPermissionDenied() {
        openSettings();
    }

    /**
     * Joins the six boxes in order and treats a null text as empty, so the result is one to six
     * characters long, or empty.
     */
    @Override
    public String getOtp() {
        return (activitySignupBinding.otpDigit1.getText() != null ? activitySignupBinding.otpDigit1.getText().toString() : "") +
                (activitySignupBinding.otpDigit2.getText() != null ? activitySignupBinding.otpDigit2.getText().toString() : "") +
                (activitySignupBinding.otpDigit3.getText() != null ? activitySignupBinding.otpDigit3.getText().toString() : "") +
                (activitySignupBinding.otpDigit4.getText() != null ? activitySignupBinding.otpDigit4.getText().toString() : "") +
                (activitySignupBinding.otpDigit5.getText() != null ? activitySignupBinding.otpDigit5.getText().toString() : "") +
                (activitySignupBinding.otpDigit6.getText() != null ? activitySignupBinding.otpDigit6.getText().toString() : "");
    }

    /**
     * The value is divided by 1000 before display, so 30000 shows as "30". The button is disabled
     * and recoloured until onResendEnabled runs.
     */
    @Override
    public void startResendCountdown(long seconds) {
        activitySignupBinding.resendOtpButton.setEnabled(false);
        activitySignupBinding.resendOtpButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightPink));
        String waitingString = getString(R.string.text_waiting_for_otp);
        String resendOtp = String.format(waitingString, String.valueOf(seconds / 1000L));
        activitySignupBinding.otpTimerText.setText(resendOtp);
        activitySignupBinding.otpTimerText.setVisibility(View.VISIBLE);
    }

    /**
     * Checked in this order: cart, product details, prime membership, origin-based routing (only
     * when navigate-back was set and an origin is known), then the main screen. finishAffinity
     * then closes this activity and any below it in the task.
     */
    @Override
    public void navigateAfterSignUp() {
        if (isNavigateToCart) {
            openMStarCart();
        } else if (isNavigateToPDP) {
            openProductDetails();
        } else if (isFromPrime()) {
            openPrimeMembership();
        } else if (isNavigate && !TextUtils.isEmpty(intentFrom)) {
            navigateByIntentFrom(intentFrom);
        } else {
            openNavigation();
        }
        finishAffinity();
    }

    @Override
    public String getFirstName() {
        return (activitySignupBinding.firstNameEditText.getText()
                != null) ? activitySignupBinding.firstNameEditText.getText().toString()
                : "";
    }

    /**
     * Returns this activity, which is what the view model and the SMS client receive as their
     * context.
     */
    @Override
    public Context getContext() {
        return SignUpActivity.this;
    }
}
