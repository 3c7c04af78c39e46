/*
 * Runs the password sign-in screen for a phone number passed in the launching intent. The view
 * model performs login and the forgot-password request, and reports results through the Listener
 * callbacks implemented here. On success, cart, product-detail and prime flags from the launching
 * intent decide which screen opens in a fresh task. Other callbacks send the user back to
 * mobile-number entry, on to OTP sign-in, or to password reset, passing the phone number and prime
 * flag along.
 */
package com.caldebex.valvirix.ui;

import viewmodel.SignInWithPasswordViewModel;

import base.FontUtils;

import utils.GoogleAnalyticsHelper;
import config.AppConfig;
import di.ServiceLocator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.view.SnackbarUtils;

import bindings.SignInWithPasswordBinding;

public class SignInWithPasswordActivity extends BaseViewModelActivity<SignInWithPasswordViewModel> implements SignInWithPasswordViewModel.Listener {

    private SignInWithPasswordBinding withPasswordBinding;
    private SignInWithPasswordViewModel withPasswordViewModel;
    /**
     * Read from the PHONE_NUMBER extra in onCreate and passed on to the reset-password and OTP
     * screens.
     */
    private String phoneNumber;

    private boolean isNavigateToCart = false;
    private boolean isNavigateToPDP = false;
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        withPasswordBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_with_password);
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        withPasswordBinding.setViewModel(initViewModel());
        setSupportActionBar(withPasswordBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        readIntentExtras();
        // Runs after the binding is inflated, since it styles the password input layout and field
        // it holds.
        FontUtils.setInputFont(withPasswordBinding.passwordInputLayout,withPasswordBinding.passwordText);
        withPasswordBinding.passwordText.setTypeface(FontUtils.getTypeface(this,"font/Lato-Bold.ttf"));
    }

    protected SignInWithPasswordViewModel initViewModel() {
        withPasswordViewModel = new ViewModelProvider(this).get(SignInWithPasswordViewModel.class);
        withPasswordViewModel.init(withPasswordBinding, this, getIntent());
        attachViewModel(withPasswordViewModel);
        return withPasswordViewModel;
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
    protected void onResume() {
        super.onResume();
        googleAnalyticsHelper.trackScreen("Sign In with Password", getClass().getSimpleName());
    }

    @Override
    public void onBackToMobileNumber() {
        final Intent signInIntent = new Intent(this, MobileNumberActivity.class);
        // The prime flag is carried back, so the mobile-number screen can keep routing to
        // membership after sign-in.
        signInIntent.putExtra("FROM_PRIME",  isFromPrime());
        startActivity(signInIntent);
        finish();
    }

    private boolean isFromPrime() {
        return getIntent().getBooleanExtra("FROM_PRIME", false);
    }

    @Override
    public void onResetPasswordRequested(String resetKey) {
        // Reset continues on the OTP screen, which gets the reset flag, the key supplied by the
        // view model, the phone number and the prime flag.
        final Intent intent = new Intent(this, SocialLoginOtpActivity.class);
        intent.putExtra("FROM_PRIME",  isFromPrime());
        intent.putExtra("RESET_PASSWORD_FLAG",true);
        intent.putExtra("RANDOM_KEY", resetKey);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        SnackbarUtils.showSnackbar(withPasswordBinding.parentLayout, this, errorMsg);
    }

    @Override
    public void onForgotPassword() {
        withPasswordViewModel.forgotPassword();
    }

    @Override
    public void onLoginSuccess() {
        // Cart wins over product detail, which wins over prime; home is the fallback.
        // finishAffinity then closes this task once the target is started in a new, cleared task.
        if (isNavigateToCart) {
            openCart();
        }else if (isNavigateToPDP) {
            openProductDetails();
        }else if (isFromPrime()) {
            openPrimeMembership();
        }else {
            openHome();
        }
        finishAffinity();
    }

    private void openCart() {
        Intent intent = new Intent(this, MStarCartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openHome() {
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // AppConfig.redirectPath is passed as FROM only when it is non-empty.
        if (!TextUtils.isEmpty(AppConfig.redirectPath)) {
            intent.putExtra("FROM", AppConfig.redirectPath);
        }
        startActivity(intent);
    }

    private void openProductDetails() {
        Intent intent = new Intent(this, ProductDetail.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FROM_SIGN_IN", true);
        startActivity(intent);
    }

    private void openPrimeMembership() {
        Intent intent = new Intent(this, PrimeMemberShipActivity.class);
        intent.putExtra("FROM_PRIME", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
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
    public void navigateToSignInWithOtp(String randomKey) {
        final Intent intent = new Intent(this, SignInWithOtpActivity.class);
        intent.putExtra("FROM_PRIME", getIntent().getBooleanExtra("FROM_PRIME", false));
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        intent.putExtra("RANDOM_KEY", randomKey);
        // The key is FROM_CART when the cart flag is set, otherwise FROM_PDP, and the value is
        // true if either flag is set. For example, cart false and product detail true sends
        // FROM_PDP=true, while both false sends FROM_PDP=false.
        intent.putExtra(isNavigateToCart ? "FROM_CART" : "FROM_PDP", isNavigateToCart || isNavigateToPDP);
        startActivity(intent);
        finish();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // Only one source is read, with FROM_CART checked before FROM_PDP.
            if (getIntent().hasExtra("FROM_CART")) {
                this.isNavigateToCart = getIntent().getBooleanExtra("FROM_CART", false);
            } else if (getIntent().hasExtra("FROM_PDP")) {
                this.isNavigateToPDP = getIntent().getBooleanExtra("FROM_PDP", false);
            }
        }
    }

}
