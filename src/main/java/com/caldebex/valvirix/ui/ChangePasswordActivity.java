/*
 * Hosts the change-password form and passes its work to ChangePasswordViewModel, which receives
 * the binding and this activity in init. The view model calls back into the public methods here:
 * onActionClicked shows the loader, goBack hides it, and showMessage reports the outcome. A
 * success also clears all three password fields.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.view.SnackbarUtils;

import base.BaseActivity3;
import com.caldebex.valvirix.R;
import databinding.ActivityChangePasswordBinding;
import viewmodel.ChangePasswordViewModel;

public class ChangePasswordActivity extends BaseActivity3<ChangePasswordViewModel> {

    ChangePasswordViewModel viewModel;
    ActivityChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViewModel, because the view model is handed the
        // binding during init.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        binding.setViewModel(initViewModel());

        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            // The toolbar shows only the up arrow and no title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    protected ChangePasswordViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(ChangePasswordViewModel.class);
        viewModel.init(binding, this);

        bindBaseViewModel(viewModel);
        return viewModel;
    }

    public void setLoading(boolean isBusy) {
        // Loading swaps the form for the loading layout; false restores the form.
        binding.contentLayout.setVisibility(isBusy ? View.GONE : View.VISIBLE);
        binding.loadingLayout.setVisibility(isBusy ? View.VISIBLE : View.GONE);
    }

    public void setContentVisible(boolean isError) {
        binding.contentLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
        binding.errorLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
    }

    public void showMessage(String message, boolean isSuccess) {
        SnackbarUtils.show(binding.contentLayout, getContext(), message);
        // Only a success clears the inputs, so after a failure the user can correct what was
        // typed.
        if (isSuccess) {
            clearFields();
        }
    }

    public void goBack() {
        // Only hides the loader; the screen stays open.
        hideLoader();
    }

    private void clearFields() {
        binding.currentPasswordInput.setText("");
        binding.newPasswordInput.setText("");
        binding.confirmPasswordInput.setText("");
    }

    public void onActionClicked() {
        showLoader(this);
    }

    public Context getContext() {
        return this;
    }
}
