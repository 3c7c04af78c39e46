/*
 * Collects the user's phone number for sign-in and carries out the view model's decisions through
 * MobileNumberViewModel.ViewCallbacks. onCreate inflates the binding first, then initViewModel
 * hands that binding, this activity and the launch intent to the view model, so the binding must
 * exist before init runs. The view model then calls back to show errors, to switch the form
 * against the status or progress views, to toggle the loader, and to navigate to sign-up, password
 * sign-in or social-login OTP. Each of those navigations forwards the typed number and the
 * FROM_PRIME flag, then finishes this screen.
 */
package com.caldebex.valvirix.ui;

import viewmodel.MobileNumberViewModel;

import base.BaseActivity3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.view.SnackbarUtils;

import config.AppConfig;

import bindings.MobileNumberBinding;

public class MobileNumberActivity extends BaseActivity3<MobileNumberViewModel> implements MobileNumberViewModel.ViewCallbacks {
    private MobileNumberBinding mobileNumberBinding;
    private MobileNumberViewModel mobileNumberViewModel;

    /**
     * Static bridge that lets the anonymous ClickableSpan in createLinkSpan reach the private
     * launchWebPage of the given activity.
     */
    static void openWebPage(MobileNumberActivity mobileNumberActivity, String url, String title) {
        mobileNumberActivity.launchWebPage(url, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileNumberBinding = DataBindingUtil.setContentView(this, R.layout.activity_mobile_number);
        // initViewModel stores the view model in the field as well as returning it, which is what
        // later lets onResume use the field.
        mobileNumberBinding.setViewModel(initViewModel());
        setSupportActionBar(mobileNumberBinding.toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow is not shown, although onOptionsItemSelected still finishes the screen
            // on android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        setupTermsText();
        mobileNumberBinding.phoneInput.requestFocus();
    }

    @Override
    public void showError(String message) {
        SnackbarUtils.showSnackbar(mobileNumberBinding.formContainer, this, message);
    }

    @Override
    public void openSignUp(String randomKey) {
        Intent intent = new Intent(this, SignUpActivity.class);
        // FROM_PRIME is copied from the intent that started this screen, defaulting to false when
        // absent, so the flag carries into the next screen.
        intent.putExtra("FROM_PRIME", getIntent().getBooleanExtra("FROM_PRIME", false));
        Editable text = mobileNumberBinding.phoneInput.getText();
        // An empty string is sent instead of null when the field has no text.
        String phoneNumber = "";
        if (text != null) {
            phoneNumber = mobileNumberBinding.phoneInput.getText().toString();
        }
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        intent.putExtra("RANDOM_KEY", randomKey);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from sign-up does not
        // return here.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setFormVisible(boolean visible) {
        // The form and statusView are always shown
        // exclusively.
        mobileNumberBinding.formContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        mobileNumberBinding.statusView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackRequested() {
        // A back request from the view model only hides the loader; the activity stays open.
        hideLoader();
    }

    @Override
    public void onSocialLoginRequested() {
        showLoader();
    }

    @Override
    public void onBackPressed() {
        // No default back handling runs; the screen simply finishes.
        finish();
    }

    private void setupTermsText() {
        String string = getString(R.string.text_sign_in_terms);
        SpannableString spannableString = new SpannableString(string);
        // Character ranges of the terms and privacy policy links within the sign-in text
        int termsStart = 31;
        int termsEnd = 48;
        // Each link span covers the same range that is passed to createLinkSpan, so a tap opens
        // the page titled with exactly the highlighted words; the fixed offsets need
        // text_sign_in_terms to be at least 75 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(createLinkSpan("Terms_and_condition_url", 31, 48), 31, 48, 33);
        int privacyStart = 53;
        int privacyEnd = 75;
        spannableString.setSpan(createLinkSpan("Privacy_policy_url", 53, 75), 53, 75, 33);
        // Colour spans are added separately from the click spans so the linked words show in
        // colorMediumPink.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorMediumPink)), termsStart, termsEnd, 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorMediumPink)), privacyStart, privacyEnd, 0);
        mobileNumberBinding.termsTextView.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it the
        // links would not react.
        mobileNumberBinding.termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is transparent, so tapping a link paints no highlight behind it.
        mobileNumberBinding.termsTextView.setHighlightColor(0);
    }

    private ClickableSpan createLinkSpan(final String urlKey, final int start, final int end) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The URL is read from AppConfig under urlKey at tap time, not when the span is
                // built, and the page title is the terms text between start and end, e.g.
                // characters 31 to 48 for the terms link.
                MobileNumberActivity.openWebPage(MobileNumberActivity.this, AppConfig.getInstance().getValue(urlKey), MobileNumberActivity.this.getString(R.string.text_sign_in_terms).substring(start, end));
            }
        };
    }

    private void launchWebPage(String url, String title) {
        Intent intent = new Intent(this, ValvirixWebViewActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        intent.putExtra("PAGE_TITLE_KEY", title);
        startActivity(intent);
    }

    @Override
    public void openSocialLoginOtp(int randomKey) {
        Intent intent = new Intent(this, SocialLoginOtpActivity.class);
        // DOMAIN and TOKEN are copied from the incoming intent, with null or empty values replaced
        // by an empty string.
        intent.putExtra("DOMAIN", TextUtils.isEmpty(getIntent().getStringExtra("DOMAIN")) ? "" : getIntent().getStringExtra("DOMAIN"));
        intent.putExtra("TOKEN", TextUtils.isEmpty(getIntent().getStringExtra("TOKEN")) ? "" : getIntent().getStringExtra("TOKEN"));
        intent.putExtra("PHONE_NUMBER", (mobileNumberBinding.phoneInput.getText() == null || TextUtils.isEmpty(mobileNumberBinding.phoneInput.getText().toString())) ? "" : mobileNumberBinding.phoneInput.getText().toString());
        // The int key is sent as a String extra, matching the String RANDOM_KEY that openSignUp
        // passes on.
        intent.putExtra("RANDOM_KEY", Integer.toString(randomKey));
        // SOCIAL_LOGIN_FLAG is set to true only on this path; the other navigations in this
        // activity do not set it.
        intent.putExtra("SOCIAL_LOGIN_FLAG", true);
        intent.putExtra("FROM_PRIME", getIntent().getBooleanExtra("FROM_PRIME", false));
        startActivity(intent);
        finish();
    }

    protected MobileNumberViewModel initViewModel() {
        mobileNumberViewModel = new ViewModelProvider(this).get(MobileNumberViewModel.class);
        // init receives the binding, so this must run after setContentView in onCreate.
        mobileNumberViewModel.init(mobileNumberBinding, this, getIntent());
        bindBaseViewModel(mobileNumberViewModel);
        return mobileNumberViewModel;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The result of super is ignored; only the home item is handled here, and any other item
        // returns false.
        super.onOptionsItemSelected(menuItem);
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen notifies the view model with true; this relies on onCreate
        // having already set mobileNumberViewModel.
        mobileNumberViewModel.onResumed(true);
    }

    @Override
    public void openSignInWithPassword() {
        Intent intent = new Intent(this, SignInWithPasswordActivity.class);
        intent.putExtra("FROM_PRIME", getIntent().getBooleanExtra("FROM_PRIME", false));
        String phoneNumber = "";
        // Same hand-off as openSignUp, except that no RANDOM_KEY is passed.
        if (mobileNumberBinding.phoneInput.getText() != null) {
            phoneNumber = mobileNumberBinding.phoneInput.getText().toString();
        }
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        startActivity(intent);
        finish();
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading swaps the form for progressView; statusView is not touched here, unlike in
        // setFormVisible.
        mobileNumberBinding.formContainer.setVisibility(loading ? View.GONE : View.VISIBLE);
        mobileNumberBinding.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
