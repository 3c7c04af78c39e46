/*
 * Shows one diagnostic order's details in a data-bound screen with a collapsing toolbar, backed by
 * a view model from ViewModelProvider. onCreate inflates the binding and styles the toolbar before
 * building the view model, because initialize receives that binding. The view model drives this
 * activity through the navigator callbacks to show loading, open order tracking, open the help
 * sheet or log out. Three LiveData observers feed the order response, API failures and order
 * actions back into the same view model.
 */
package com.obretia.valvirix.diagnostic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderHistoryResponse;

import router.AppRouter;

import hg.DiagnosticApiFailure;
import hg.DiagnosticOrderAction;

import base.FontUtils;


import og.ActivityDiagnosticViewOrderDetailBinding;

import sg.DiagnosticOrderDetailViewModel;

import utils.AccountManager;
import utils.AppCache;
import utils.AppPreferences;

import com.caldebex.valvirix.R;

public class DiagnosticOrderDetailActivity extends BaseViewModelActivity<DiagnosticOrderDetailViewModel> implements
        DiagnosticOrderDetailViewModel.DiagnosticOrderDetailNavigator {

    /**
     * Assigned in createViewModel before any observer is registered, so the observers below can
     * always reach it.
     */
    private DiagnosticOrderDetailViewModel orderDetailViewModel;

    /**
     * Assigned in onCreate before setupCollapsingTitles and createViewModel run; those methods,
     * the loading callbacks and the response observer all dereference it.
     */
    private ActivityDiagnosticViewOrderDetailBinding viewOrderDetailBinding;

    /**
     * Expanded and collapsed titles get different text appearances but the same bold typeface, so
     * the font stays constant while the toolbar collapses.
     */
    protected void setupCollapsingTitles() {
        viewOrderDetailBinding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        viewOrderDetailBinding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);

        viewOrderDetailBinding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        viewOrderDetailBinding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    @Override
    public void onLogoutRequested() {
        logout3();
    }

    /**
     * Order matters: preferences are cleared first and the logged-out flag is written afterwards,
     * so the flag survives the clear; the session and cache are emptied before leaving the screen.
     */
    public void logout3() {
        AppPreferences.getInstance (this).clear();
        AppPreferences.getInstance(this).setLoggedOut(true);
        AccountManager.getInstance().getUserSession().logout();
        AppCache.getInstance().getCache().clear();
        navigateToSignIn(); // Navigate to Sign In Page
    }

    private void navigateToSignIn() {
        // Remove all activity out of stack before navigating to Sign In Page
        Intent signInIntent = new Intent();
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so Back from
        // sign-in cannot return to an order screen.
        signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppRouter.navigate(getString(R.string.route_sign_in_activity), signInIntent, DiagnosticOrderDetailActivity.this);
        finish();
    }

    @Override
    public void openTrackOrder(String orderId) {
        Intent intent = new Intent();
        // The id travels under the ORDER_ID extra key, which the track-order route has to read; a
        // null orderId is passed along as it is.
        intent.putExtra("ORDER_ID", orderId);
        AppRouter.navigate(getResources().getString(R.string.route_diagnostic_track_order), intent, this);
    }

    protected DiagnosticOrderDetailViewModel createViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        orderDetailViewModel = viewModelProvider.get(DiagnosticOrderDetailViewModel.class);
        // initialize needs the binding and the launching intent, so this must run after
        // setContentView; the view model is handed back in together with this activity as
        // navigator.
        orderDetailViewModel.initialize(this, viewOrderDetailBinding, orderDetailViewModel, this, getIntent());
        // Observers are tied to this activity's lifecycle, so updates arrive only while it is
        // started and are removed on destroy.
        orderDetailViewModel.getOrderResponseLiveData().observe(this, new OrderDetailResponseObserver());
        orderDetailViewModel.getFailureLiveData().observe(this, new OrderDetailFailureObserver());
        orderDetailViewModel.getActionLiveData().observe(this, new OrderDetailActionObserver());
        return orderDetailViewModel;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // setLoading comes from the base activity and toggles the layout's loadingView.
        setLoading(true, viewOrderDetailBinding.loadingView);
    }

    @Override
    public void hideLoading() {
        setLoading(false, viewOrderDetailBinding.loadingView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewOrderDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_diagnostic_view_order_detail);
        setupToolbar(viewOrderDetailBinding.toolbar);
        setupCollapsingTitles();
        // createViewModel both builds the view model and registers its observers before it is
        // bound to the layout.
        viewOrderDetailBinding.setViewModel(createViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow closes the screen, and the event is still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openNeedHelp() {
        DiagnosticNeedHelpFragment needHelpFragment = new DiagnosticNeedHelpFragment();
        FragmentTransaction helpTrans = getSupportFragmentManager().beginTransaction();
        // The fragment is added without a container, under a fixed tag; each call adds a new
        // instance because no existing one is looked up first.
        helpTrans.add(needHelpFragment, "Diagnostic_need_help_fragment").commit();
    }

    public class OrderDetailResponseObserver implements Observer<DiagnosticOrderHistoryResponse> {

        @Override
        public void onChanged(DiagnosticOrderHistoryResponse response) {
            orderDetailViewModel.setOrderHistoryResponse(response);
            // Setting the same view model again makes the layout re-evaluate its binding
            // expressions against the new response.
            viewOrderDetailBinding.setViewModel(orderDetailViewModel);
        }
    }

    private class OrderDetailFailureObserver implements Observer<DiagnosticApiFailure> {

        @Override
        public void onChanged(DiagnosticApiFailure failure) {
            // Failures go straight to the view model, which decides how the screen reacts.
            orderDetailViewModel.onApiFailure(failure);
        }
    }

    private class OrderDetailActionObserver implements Observer<DiagnosticOrderAction> {

        @Override
        public void onChanged(DiagnosticOrderAction orderAction) {
            orderDetailViewModel.onOrderAction(orderAction);
        }
    }
}
