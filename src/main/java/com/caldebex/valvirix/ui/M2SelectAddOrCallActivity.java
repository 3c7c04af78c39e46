/*
 * Order-confirmation screen, opened after prescriptions are attached, where the customer can add
 * an address or carry on to search. SelectAddOrCallViewModel holds the logic and calls back
 * through the view contract to open the next screens and toggle the toolbar progress bar. The
 * binding must be inflated before createViewModel, because it is passed into initialize.
 */
package com.caldebex.valvirix.ui;

import com.caldebex.valvirix.R;
import viewmodel.SelectAddOrCallViewModel;

import base.BaseActivity3;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.model.MStarAddressModel;
import com.google.gson.Gson;

import utils.GoogleAnalyticsHelper;
import utils.AppPreferences;

import di.ServiceLocator;


import binding.OrderConfirmationBinding;

public class M2SelectAddOrCallActivity extends BaseActivity3<SelectAddOrCallViewModel> implements SelectAddOrCallViewModel.ViewContract {

    private OrderConfirmationBinding orderConfirmationBinding;
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    /**
     * Looked up on every call rather than cached.
     */
    private AppPreferences getAppPreferences(){
        return AppPreferences.getInstance(this);
    }
    @Override
    public void onOrderConfirmed() {
        startActivity(new Intent(this, OrderConfirmationActivity.class));
    }

    @Override
    public void showProgressBar() {
        setProgressVisible(true, orderConfirmationBinding.toolbarLayout.progressBar);
    }

    @Override
    public void hideProgressBar() {
        setProgressVisible(false, orderConfirmationBinding.toolbarLayout.progressBar);
    }

    @Override
    public void openSearch() {
        startActivity(new Intent(this,SearchActivity.class));
    }

    protected SelectAddOrCallViewModel createViewModel() {
        SelectAddOrCallViewModel viewModel = new ViewModelProvider(this).get(SelectAddOrCallViewModel.class);
        // The view model receives the binding directly, and the same binding then gets the view
        // model as its layout variable in onCreate.
        viewModel.initialize(this, orderConfirmationBinding, this, getAppPreferences());
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderConfirmationBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_confirmation);
        SelectAddOrCallViewModel viewModel = createViewModel();
        orderConfirmationBinding.setViewModel(viewModel);
        setupToolbar(orderConfirmationBinding.toolbarLayout.toolbar);
        setToolbarTitle(orderConfirmationBinding.toolbarLayout.toolbarTitle, getResources().getString(R.string.text_m2_order_confirmation));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            // The up button simply finishes; unlike the attach screen, no cached state is cleared.
            finish();
            return true;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hides the spinner that onAddAddressClicked shows, once the address screen returns here.
        hideProgressBar();
        googleAnalyticsHelper.trackScreen("Order Confirmation - M2", this.getClass().getSimpleName());
    }

    @Override
    public void onAddAddressClicked() {
        showProgressBar();
        Intent intent = new Intent(this, AddOrUpdateAddressActivity.class);
        // A new, empty MStarAddressModel is serialised with Gson as the ADDRESS extra, alongside
        // ADD_ADDRESS_FLAG set to false.
        intent.putExtra("ADD_ADDRESS_FLAG", false);
        intent.putExtra("ADDRESS", new Gson().toJson(new MStarAddressModel()));
        startActivity(intent);
    }

}
