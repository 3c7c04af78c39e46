/*
 * Runs the sign-in screen and sends the user on to the OTP, password, sign-up, social
 * mobile-number or post-login screens as SignInViewModel calls back through the navigator
 * interface. On creation it binds the layout, links the view model to the binding and asks the
 * Identity API for a phone number hint; the chosen number is trimmed and written into the phone
 * input. Each resume rebuilds the tappable terms text and rereads the launch source (cart, product
 * details or a named source). Those flags decide which extras the next screen gets and where
 * navigateAfterLogin goes. Google sign-in results come back through onActivityResult under
 * RC_SIGN_IN and are handed to the view model.
 */
package com.caldebex.valvirix.ui;

import viewmodel.SignInViewModel;

import base.FontUtils;

import base.BaseActivity3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.obretia.valvirix.base.view.SnackbarUtils;
import com.obretia.valvirix.consultation.view.ConsultationHomePageActivity;

import di.ServiceLocator;

import config.AppConfig;

import utils.GoogleAnalyticsHelper;

import databinding.ActivitySigninBinding;

/**
 * This class is responsible for authenticating an user by providing options Google Sign In and using Phone Number.
 */
public class SignInActivity extends BaseActivity3<SignInViewModel> implements SignInViewModel.SignInNavigator {

    /**
     * Request code used both to launch the Google sign-in intent and to match its result in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 0;
    private static final int GET_ACCOUNTS_PERMISSION_REQUEST_CODE = 4;
    private static final String PHONE_NUMBER_HINT = "PHONE_NUMBER_HINT";
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);
    /**
     * Holds a single permission, so onRequestPermissionsResult can start Google sign-in at most
     * once per request.
     */
    private final String[] permissions = {Manifest.permission.GET_ACCOUNTS};
    private SignInViewModel signInViewModel;
    private ActivitySigninBinding signinBinding;
    /**
     * The three navigation fields are filled by loadIntentExtras and read when choosing the next
     * screen; they keep their earlier values on a resume whose intent has none of the keys.
     */
    private boolean isNavigateToCart = false;
    private boolean isNavigateToPDP = false;
    private boolean isNavigate = false;
    private String intentFrom = "";

    /**
     * Registered in a field initializer because the result API needs registration before the
     * activity is started.
     */
    ActivityResultLauncher<IntentSenderRequest> resultLauncher = registerForActivityResult(new StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Any exception here is logged and swallowed, including a number shorter than ten
            // characters, which makes substring throw; the input then stays unchanged.
            try {
                String phoneNumber = Identity.getSignInClient(getContext()).getPhoneNumberFromIntent(result.getData());
                Log.e(PHONE_NUMBER_HINT, "Phone Number:" + phoneNumber);
                // Keeps only the last ten characters, so a hint such as "+919876543210" is entered
                // as "9876543210", dropping the country prefix.
                signinBinding.phoneNumberInput.setText(phoneNumber.substring(phoneNumber.length() - 10));
                // Tells the view model the input now holds a number, after the text has been set.
                signInViewModel.onPhoneNumberFilled();
            } catch (Exception e) {
                Log.e(PHONE_NUMBER_HINT, "Phone Number Hint failed", e);
            }
        }
    });

    protected SignInViewModel initViewModel() {
        // Runs from onCreate after setContentView, so the binding handed to the view model is
        // already inflated and not null.
        signInViewModel = new ViewModelProvider(this).get(SignInViewModel.class);
        signInViewModel.bindBinding(signinBinding, this);
        bindBaseViewModel(signInViewModel);
        return signInViewModel;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signinBinding = DataBindingUtil.setContentView(this, R.layout.activity_signin);
        signinBinding.setViewModel(initViewModel());
        initToolBar(signinBinding.toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Runs on every creation, including recreation after a configuration change, so the hint
        // picker can appear again.
        requestPhoneNumberHint();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Returns false for any other item, even if the superclass call handled it.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_ACCOUNTS_PERMISSION_REQUEST_CODE) {
            for (int grantResult : grantResults) {
                // Starts Google sign-in once for each granted entry in the results.
                if (grantResult == PackageManager.PERMISSION_GRANTED) startGoogleSignIn();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        signInViewModel.setActivityVisible(true);
        setupTermsText();
        loadIntentExtras();
        googleAnalyticsHelper.trackScreen("Sign in / Sign up", getClass().getSimpleName());
    }

    /**
     * Reads the navigation source (cart, product details or another screen) from the launching intent.
     */
    private void loadIntentExtras() {
        // Only the first matching key is read, in the order FROM_CART, FROM_PDP, INTENT_FROM, so a
        // cart flag wins over a product-details flag.
        if (getIntent() != null) {
            if (getIntent().hasExtra("FROM_CART")) {
                isNavigateToCart = getIntent().getBooleanExtra("FROM_CART", false);
                isNavigate = isNavigateToCart;
                // A false FROM_CART extra leaves intentFrom empty, so the OTP and sign-up screens
                // get no INTENT_FROM.
                intentFrom = isNavigateToCart ? "FROM_CART" : "";
            } else if (getIntent().hasExtra("FROM_PDP")) {
                isNavigateToPDP = getIntent().getBooleanExtra("FROM_PDP", false);
                isNavigate = isNavigateToPDP;
                intentFrom = isNavigateToPDP ? "FROM_PDP" : "";
            } else if (getIntent().hasExtra("INTENT_FROM")) {
                // Here isNavigate comes from a separate extra, unlike the cart and product-details
                // branches, where it copies the source flag.
                isNavigate = getIntent().getBooleanExtra("IS_NAVIGATE_BACK", false);
                intentFrom = getIntent().getStringExtra("INTENT_FROM");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // This branch only logs and never changes state.
        if (requestCode == 388) {
            Log.i(getString(R.string.txt_no_phone_numbers_found), getString(R.string.txt_no_phone_numbers_found));
        }

        if (requestCode == RC_SIGN_IN) {
            signInViewModel.handleSignInResult(data);
        }
    }

    private void setupTermsText() {
        SpannableString tncAndPrivacyPolicyText = new SpannableString(getString(R.string.text_sign_in_terms));
        // Offsets 31 to 48 and 53 to 75 are fixed character positions in the string resource, so a
        // change to its wording or a translation of a different length needs new offsets, and
        // setSpan throws if the text is shorter than 75 characters.
        tncAndPrivacyPolicyText.setSpan(createTermsSpan("Terms_and_condition_url", 31, 48), 31, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncAndPrivacyPolicyText.setSpan(createTermsSpan("Privacy_policy_url", 53, 75), 53, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colour spans cover the same ranges as the click spans so the linked words stand out.
        tncAndPrivacyPolicyText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorMediumPink)), 31, 48, 0);
        tncAndPrivacyPolicyText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorMediumPink)), 53, 75, 0);
        signinBinding.termsText.setText(tncAndPrivacyPolicyText);
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        signinBinding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        signinBinding.termsText.setHighlightColor(Color.TRANSPARENT);
    }

    private ClickableSpan createTermsSpan(final String url, final int startIndex, final int endIndex) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The URL is read from AppConfig by key at click time, and the page title is the
                // same slice of the terms text that was tapped.
                openWebPage(AppConfig.getInstance().getValue(url), getString(R.string.text_sign_in_terms).substring(startIndex, endIndex));
            }
        };
    }

    private void openWebPage(String url, String pageTitle) {
        Intent webPageIntent = new Intent(this, ValvirixWebViewActivity.class);
        webPageIntent.putExtra("WEB_PAGE_URL", url);
        webPageIntent.putExtra("PAGE_TITLE_KEY", pageTitle);
        startActivity(webPageIntent);
    }

    void requestPhoneNumberHint() {
        try {
            GetPhoneNumberHintIntentRequest request = GetPhoneNumberHintIntentRequest.builder().build();
            // On success the returned PendingIntent goes to launchPendingIntent, which opens the
            // picker through resultLauncher; failures are only logged and the screen stays usable.
            Identity.getSignInClient(getContext()).getPhoneNumberHintIntent(request).addOnSuccessListener(this::launchPendingIntent).addOnFailureListener(SignInActivity::logPhoneHintError);
        } catch (Exception e) {
            Log.e(PHONE_NUMBER_HINT, "Phone Number Hint Initialization Failed", e);
        }
    }

    private void launchPendingIntent(PendingIntent pendingIntent) {
        try {
            IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build();
            resultLauncher.launch(intentSenderRequest);
        } catch (Exception e) {
            Log.e(PHONE_NUMBER_HINT, "Launching the PendingIntent failed", e);
        }

    }

    private static void logPhoneHintError(Exception e) {
        Log.e(PHONE_NUMBER_HINT, "Phone Number Hint failed", e);
    }

    private String getPhoneNumber() {
        // Returns an empty string when the input has no text, so the extras never hold null.
        return signinBinding.phoneNumberInput.getText() != null ? signinBinding.phoneNumberInput.getText().toString() : "";
    }

    @Override
    public void hideLoader() {
        super.hideLoader();
    }

    @Override
    public void openSocialLoginMobileNumber() {
        Intent intentSocialLogin = new Intent(this, MobileNumberActivity.class);
        intentSocialLogin.putExtra("SOCIAL_LOGIN_FLAG", true);
        // A null or empty domain or token is sent as an empty string.
        intentSocialLogin.putExtra("DOMAIN", signInViewModel.getDomain() != null && !TextUtils.isEmpty(signInViewModel.getDomain()) ? signInViewModel.getDomain() : "");
        intentSocialLogin.putExtra("TOKEN", signInViewModel.getToken() != null && !TextUtils.isEmpty(signInViewModel.getToken()) ? signInViewModel.getToken() : "");
        intentSocialLogin.putExtra("FROM_PRIME", getIntent().getBooleanExtra("FROM_PRIME", false));
        startActivity(intentSocialLogin);
    }

    @Override
    public void requestContactsPermission() {
        ActivityCompat.requestPermissions(this, permissions, GET_ACCOUNTS_PERMISSION_REQUEST_CODE);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void startGoogleSignIn() {
        showLoader();
        // The sign-in intent is taken from the client before signOut is called on it, and the
        // result comes back under RC_SIGN_IN.
        Intent signInIntent = signInViewModel.getGoogleSignInClient().getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
        signInViewModel.getGoogleSignInClient().signOut();
    }

    @Override
    public void openOtpVerification(String randomKey) {
        Intent intentOtpVerification = new Intent(this, SignInWithOtpActivity.class);
        intentOtpVerification.putExtra("PHONE_NUMBER", getPhoneNumber());
        intentOtpVerification.putExtra("RANDOM_KEY", randomKey);
        if (!TextUtils.isEmpty(intentFrom)) {
            intentOtpVerification.putExtra("INTENT_FROM", intentFrom);
            intentOtpVerification.putExtra("IS_NAVIGATE_BACK", isNavigate);
        }
        // Copied after the explicit extras, so a launching-intent extra with the same key, such as
        // INTENT_FROM or PHONE_NUMBER, replaces the value set above.
        intentOtpVerification.putExtras(getIntent());
        // Written again after the copy, so FROM_PRIME is always the launching intent's value or
        // false.
        intentOtpVerification.putExtra("FROM_PRIME", getIntent().getBooleanExtra("FROM_PRIME", false));
        hideLoader();
        startActivity(intentOtpVerification);
    }

    @Override
    public void openPhoneHintDialog() {
        showLoader();
    }

    @Override
    public void openPasswordLogin() {
        hideLoader();
        Intent intentPasswordLogin = new Intent(this, SignInWithPasswordActivity.class);
        intentPasswordLogin.putExtra("PHONE_NUMBER", getPhoneNumber());
        intentPasswordLogin.putExtra("FROM_PRIME", getIntent().getBooleanExtra("FROM_PRIME", false));
        // The key depends on the source: from the cart it sends FROM_CART=true; otherwise it sends
        // FROM_PDP with isNavigateToPDP, which is false when neither flag was set.
        intentPasswordLogin.putExtra(isNavigateToCart ? "FROM_CART" : "FROM_PDP", isNavigateToCart ? isNavigateToCart : isNavigateToPDP);
        startActivity(intentPasswordLogin);
    }

    @Override
    public void navigateAfterLogin() {
        // Branch order gives the cart priority over product details, then a named source, then
        // home.
        if (isNavigateToCart) {
            navigateToCart();
        } else if(isNavigateToPDP){
            navigateToProductDetails();
        }
        else if(isNavigate && !TextUtils.isEmpty(intentFrom)) {
            navigateBySource(intentFrom);
        }
        else {
            navigateToHome();
        }
        // Called after the next activity is started, so the sign-in screen and the activities
        // below it in its task are closed.
        finishAffinity();
    }

    @Override
    public void openSignUp(@Nullable String randomKey) {
        Intent intentSignUp = new Intent(this, SignUpActivity.class);
        intentSignUp.putExtra("PHONE_NUMBER", signinBinding.phoneNumberInput != null && signinBinding.phoneNumberInput.getText() != null ? signinBinding.phoneNumberInput.getText().toString() : "");
        intentSignUp.putExtra("RANDOM_KEY", randomKey);
        if (!TextUtils.isEmpty(intentFrom)) {
            intentSignUp.putExtra("INTENT_FROM", intentFrom);
            intentSignUp.putExtra("IS_NAVIGATE_BACK", isNavigate);
        }
        // Unlike openOtpVerification, nothing is written after this copy, so any matching
        // launching extras win, and FROM_PRIME passes through only if it was in the launching
        // intent.
        intentSignUp.putExtras(getIntent());
        startActivity(intentSignUp);
    }

    @Override
    public void setLoadingVisible(boolean isLoadingVisible) {
        // A true value hides the content and shows the loading view.
        signinBinding.contentLayout.setVisibility(isLoadingVisible ? View.GONE : View.VISIBLE);
        signinBinding.loadingView.setVisibility(isLoadingVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        SnackbarUtils.showSnackbar(signinBinding.contentLayout, SignInActivity.this, errorMessage);
    }

    @Override
    public void setProgressVisible(boolean isProgressVisible) {
        // The opposite sense to setLoadingVisible: true shows the content and hides the
        // placeholder.
        signinBinding.contentLayout.setVisibility(isProgressVisible ? View.VISIBLE : View.GONE);
        signinBinding.placeholderView.setVisibility(isProgressVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showResendOtpError() {
        // Does nothing unless the launching intent carries a resend error message.
        if (getIntent() != null && getIntent().hasExtra("RESEND_OTP_ERROR_MESSAGE")) {
            showErrorMessage(getIntent().getStringExtra("RESEND_OTP_ERROR_MESSAGE"));
            signinBinding.phoneNumberInput.setText(getIntent().getStringExtra("RESEND_OTP_ERROR_MOBILE_NO"));
            // Focus is cleared and the keyboard hidden so the snackbar and the prefilled number
            // are visible.
            signinBinding.phoneNumberInput.clearFocus();
            FontUtils.hideKeyboard(this, signinBinding.contentLayout);
        }
    }

    private void navigateToProductDetails() {
        Intent productIntent = new Intent(this, ProductDetail.class);
        // These flags replace the whole task with the product details screen, so Back does not
        // return to sign-in.
        productIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        productIntent.putExtra("FROM_SIGN_IN",true);
        startActivity(productIntent);
    }

    private void navigateToCart() {
        Intent cartIntent = new Intent(this, MStarCartActivity.class);
        cartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(cartIntent);
    }

    private void navigateToHome() {
        Intent homePageIntent = new Intent(this, NavigationActivity.class);
        homePageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homePageIntent);
    }

    private void navigateBySource(String source) {
        // Only these two source values lead to the consultation home; any other source falls back
        // to the home screen.
        if (source.equals("FROM_CONSULTATION")
                || source.equals("FROM_IN_CLINIC_CONSULTATION")) {
            Intent consultationIntent = new Intent(this, ConsultationHomePageActivity.class);
            consultationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(consultationIntent);
        }else {
            navigateToHome();
        }

    }
}
