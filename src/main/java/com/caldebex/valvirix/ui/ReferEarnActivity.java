/*
 * Shows a refer-and-earn screen for signed-in users: when the stored login flag is false it routes
 * to sign-in in a fresh task and finishes without inflating any layout. Otherwise it binds the
 * layout to a ReferEarnViewModel, which calls back through its Listener to toggle loading and
 * referral layouts, copy the referral code and start a share chooser. Referral data arrives as
 * LiveData; each update is handed to the view model and the binding is refreshed. A clickable span
 * in the terms text opens the referral terms URL from stored configuration JSON in an in-app web
 * view, and shares that return RESULT_FIRST_USER are logged to analytics.
 */
package com.caldebex.valvirix.ui;

import viewmodel.ReferEarnViewModel;

import router.AppRouter;

import di.ServiceLocator;

import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.NetworkUtils;

import bindings.ActivityReferEarnBinding;

import com.caldebex.valvirix.R;
import com.google.android.material.snackbar.Snackbar;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.webengage.sdk.android.WebEngage;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class ReferEarnActivity extends BaseViewModelActivity<ReferEarnViewModel> implements ReferEarnViewModel.Listener {

    private ActivityReferEarnBinding activityReferEarnBinding;

    private ReferEarnViewModel referEarnViewModel;
    /**
     * Resolved once from the ServiceLocator when the activity object is constructed, before
     * onCreate runs.
     */
    private final FireBaseAnalyticsHelper fireBaseAnalyticsHelper = ServiceLocator.get(FireBaseAnalyticsHelper.class);

    private void navigateToSignIn() {
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK clears the current task so back does not return here; finish()
        // then closes this instance as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppRouter.navigate(getString(R.string.route_sign_in_activity), intent, this);
        finish();
    }

    /**
     * A null or empty referral code or package name is sent as an empty string, so the event
     * always carries both values.
     */
    private void trackShare(String pkgName) {
        fireBaseAnalyticsHelper.logEvent("Referral share",
                !TextUtils.isEmpty(referEarnViewModel.getReferralCode()) ? referEarnViewModel.getReferralCode() : "",
                TextUtils.isEmpty(pkgName) ? "" : pkgName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Refer and Earn");
    }

    private ClickableSpan createTermsSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The stored config JSON is parsed on every tap; a null at any level on the way to
                // the referral terms, or empty terms, leaves the URL as an empty string.
                ConfigurationResponse configuration = new Gson().fromJson(AppPreferences.getInstance(ReferEarnActivity.this).getConfigJson(), ConfigurationResponse.class);
                String referralTerms = configuration != null && configuration.getResult() != null && configuration.getResult().getConfigDetails() != null && !TextUtils.isEmpty(configuration.getResult().getConfigDetails().getReferralTerms()) ? configuration.getResult().getConfigDetails().getReferralTerms() : "";
                // The page title is the same characters 57 to 76 that carry the link, so the
                // resource text must be at least 76 characters long or substring throws.
                startWebPage(referralTerms, getString(R.string.text_tap_enter_into).substring(57, 76));
            }
        };
    }

    private void setupTermsText() {
        SpannableString spannableString = new SpannableString(getString(R.string.text_tap_enter_into));
        // Characters 57 to 76 of the text form the terms link
        spannableString.setSpan(createTermsSpan(), 57, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span covers the same range as the clickable span so the link text stands out
        // from the rest.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorLightBlueGrey)), 57, 76, 0);

        activityReferEarnBinding.termsText.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // hides the pressed-state background.
        activityReferEarnBinding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        activityReferEarnBinding.termsText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When not logged in, the binding and view model are never created and only the sign-in
        // redirect runs.
        if (!AppPreferences.getInstance(this).isLoggedIn()) {
            navigateToSignIn();
        } else {
            activityReferEarnBinding = DataBindingUtil.setContentView(this, R.layout.activity_refer_earn);
            activityReferEarnBinding.setViewModel(initViewModel());
            setupToolbar(activityReferEarnBinding.toolbarLayout.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            activityReferEarnBinding.toolbarLayout.toolbarTitle.setText(getString(R.string.text_refer_and_earn));
            setupTermsText();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void showLoading() {
        setLoading(true, activityReferEarnBinding.toolbarLayout.progressBar);
    }

    @Override
    public void hideLoading() {
        setLoading(false, activityReferEarnBinding.toolbarLayout.progressBar);
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        // Content and loading layouts are shown one at a time: true shows the loader and hides the
        // content.
        activityReferEarnBinding.referEarnContent.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        activityReferEarnBinding.loadingLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void setReferralVisible(boolean isVisible) {
        activityReferEarnBinding.referralLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        activityReferEarnBinding.noReferralLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void copyReferralCode() {
        // Nothing is copied and no snackbar appears when the referral code is null or empty.
        if (!TextUtils.isEmpty(referEarnViewModel.getReferralCode())) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", referEarnViewModel.getReferralCode());
            clipboard.setPrimaryClip(clip);
            Snackbar snackbar = Snackbar.make(activityReferEarnBinding.referralLayout, getApplicationContext().getString(R.string.text_code_copied), Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
            snackbar.show();
        }
    }

    @Override
    public void shareReferral(String emailSubject, String emailText, String shareText, String referralTerms) {
        String reference = TextUtils.isEmpty(shareText) ? "" : shareText;
        String tnc = TextUtils.isEmpty(referralTerms) ? "" : referralTerms;
        // Null or empty parts become empty strings joined by a newline, so share text "Use code
        // AB12" with terms "T&C apply" puts the code line above the terms line.
        String message = reference + "\n" + tnc;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(emailSubject) ? "" : emailSubject);
        // Request code 1 is matched in onActivityResult to log the completed share.
        startActivityForResult(sendIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Only a RESULT_FIRST_USER result that carries data is logged, using the package name
            // of that data's component.
            if (resultCode == Activity.RESULT_FIRST_USER && data != null) {
                trackShare(data.getComponent().getPackageName());
            }
        }

    }

    private void startWebPage(String url, String tittle) {
        Intent intent = new Intent(ReferEarnActivity.this, ValvirixWebViewActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        intent.putExtra("PAGE_TITLE_KEY", tittle);
        startActivity(intent);
    }

    public Context getContext() {
        return this;
    }

    /**
     * attachViewModel hooks the view model into the base activity; the observer is tied to this
     * activity's lifecycle, so LiveData delivers updates only while it is started and drops the
     * observer when it is destroyed.
     */
    protected ReferEarnViewModel initViewModel() {
        referEarnViewModel = new ViewModelProvider(this).get(ReferEarnViewModel.class);
        referEarnViewModel.initialize(this, AppPreferences.getInstance(this));
        attachViewModel(referEarnViewModel);
        referEarnViewModel.getReferralLiveData().observe(this, new ReferralDataObserver());
        return referEarnViewModel;
    }

    private class ReferralDataObserver implements Observer<MStarBasicResponseTemplateModel> {

        @Override
        public void onChanged(MStarBasicResponseTemplateModel data) {
            referEarnViewModel.onReferralLoaded(data);
            // Setting the view model again makes the binding re-evaluate its expressions after
            // onReferralLoaded has run.
            activityReferEarnBinding.setViewModel(referEarnViewModel);
        }
    }
}
