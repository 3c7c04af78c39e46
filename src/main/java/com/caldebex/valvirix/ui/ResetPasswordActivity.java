/*
 * Hosts a password-reset screen: the view model receives the binding, the launching intent and
 * this activity as listener, and drives the screen from there. When it calls
 * openSignInWithPassword, the phone number and the FROM_PRIME flag from the launching intent are
 * passed to the password sign-in screen and this one finishes. Progress appears as a dialog
 * through the base class, and the screen is reported to analytics on every resume.
 */
package com.caldebex.valvirix.ui;

import viewmodel.ResetPasswordViewModel;

import com.obretia.valvirix.base.BaseViewModelActivity;

import di.ServiceLocator;

import utils.GoogleAnalyticsHelper;

import com.caldebex.valvirix.R;

import databinding.ActivityResetPasswordBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

public class ResetPasswordActivity extends BaseViewModelActivity<ResetPasswordViewModel> implements ResetPasswordViewModel.Listener {

    private ActivityResetPasswordBinding activityResetPasswordBinding;
    private String phoneNumber;

    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    @Override
    public void showLoading() {
        showProgress(this);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void openSignInWithPassword() {
        Intent signInWithPasswordIntent = new Intent(this, SignInWithPasswordActivity.class);
        signInWithPasswordIntent.putExtra("PHONE_NUMBER", phoneNumber);
        // FROM_PRIME defaults to false when the launching intent lacks it.
        signInWithPasswordIntent.putExtra("FROM_PRIME", getIntent().getBooleanExtra("FROM_PRIME", false));
        startActivity(signInWithPasswordIntent);
        finish();
    }

    protected ResetPasswordViewModel initViewModel() {
        ResetPasswordViewModel viewModel = new ViewModelProvider(this).get(ResetPasswordViewModel.class);
        // The binding passed here must already exist, which onCreate ensures by inflating it
        // first; the phone number comes from the same intent and is null if the extra is absent,
        // in which case a null extra is forwarded.
        viewModel.initialize(activityResetPasswordBinding, this, getIntent(), this);
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        observeBaseViewModel(viewModel);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityResetPasswordBinding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        activityResetPasswordBinding.setViewModel(initViewModel());
        setupToolbar(activityResetPasswordBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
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
    protected void onResume() {
        super.onResume();
        googleAnalyticsHelper.trackScreen("Reset Password - Forgot User", this.getClass().getSimpleName());
    }
}
