/*
 * Lists a user's diagnostic order history in a data-bound screen with a collapsing toolbar, and
 * reports the screen to WebEngage analytics on each start. onCreate inflates the binding and
 * toolbar before createViewModel registers three LiveData observers, initializes the view model
 * with the binding and launching intent, binds it and wires retry buttons. Response, failure and
 * action updates are forwarded to the view model, which calls back through the navigator for
 * loading, closing and logout. Logout first tries to send the stored FCM token, then clears
 * preferences, session and cache and restarts at sign-in.
 */
package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.model.SendFcmTokenRequest;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderHistoryResponse;
import com.webengage.sdk.android.WebEngage;

import router.AppRouter;

import hg.DiagnosticApiFailure;
import hg.DiagnosticOrderAction;


import og.ActivityDiagnosticOrderHistoryBinding;

import sg.DiagnosticOrderHistoryViewModel;

import utils.AccountManager;
import utils.AppCache;
import utils.AppPreferences;
import utils.NetworkUtils;

import zf.LabBookingService;

public class DiagnosticOrderHistory extends BaseViewModelActivity<DiagnosticOrderHistoryViewModel>
        implements DiagnosticOrderHistoryViewModel.DiagnosticOrderHistoryNavigator  {

    private DiagnosticOrderHistoryViewModel diagnosticOrderHistoryViewModel;
    private ActivityDiagnosticOrderHistoryBinding diagnosticHistoryBinding;

    /**
     * Sends only when a saved email exists, the network is up and an FCM token is stored;
     * otherwise nothing happens. The request email comes from the parsed customer-details JSON
     * instead, so it can differ from the preference email checked first.
     */
    private void sendFcmToken() {
        if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getEmail())) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                Gson gson = new Gson();
                String customerDetailsJson = AppPreferences.getInstance(this).getCustomerDetailsJson();
                // Gson returns null for null or empty JSON input, which the next line guards
                // against by falling back to an empty email.
                MStarCustomerDetails customerDetails = gson.fromJson(customerDetailsJson, MStarCustomerDetails.class);
                SendFcmTokenRequest sendFcmTokenRequest = new SendFcmTokenRequest();
                sendFcmTokenRequest.setEmail(customerDetails != null && !TextUtils.isEmpty(customerDetails.getEmail()) ? customerDetails.getEmail() : "");
                sendFcmTokenRequest.setToken(AppPreferences.getInstance(this).getFcmToken());
                // The user type is always the fixed value "user" on this screen.
                sendFcmTokenRequest.setUserType("user");
                if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getFcmToken())) {
                    LabBookingService.getInstance().sendFcmToken(sendFcmTokenRequest, AppPreferences.getInstance(this));
                }
            }
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void onLogoutRequested() {
        logout4();
    }

    /**
     * sendFcmToken must run before clear, because it reads the email, customer details and token
     * from the preferences that clear wipes; the logged-in flag is written after the clear so it
     * is not lost.
     */
    public void logout4() {
        sendFcmToken();
        AppPreferences.getInstance (this).clear();
        AppPreferences.getInstance(this).setLoggedIn(false);
        AccountManager.getInstance().getUserSession().logout();
        AppCache.getInstance().getCache().clear();
        navigateToSignIn(); // Navigate to Sign In Page
    }

    private void navigateToSignIn() {
        // Remove all activity out of stack before navigating to Sign In Page
        Intent signInIntent = new Intent();
        // NEW_TASK together with CLEAR_TASK empties the task, so Back from sign-in cannot reopen
        // the order history.
        signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppRouter.navigate(getString(R.string.route_sign_in_activity), signInIntent, DiagnosticOrderHistory.this);
        finish();
    }

    protected DiagnosticOrderHistoryViewModel createViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        diagnosticOrderHistoryViewModel = viewModelProvider.get(DiagnosticOrderHistoryViewModel.class);
        // Observers are registered before initialize, so values the view model posts while
        // initializing are delivered once the activity is started.
        diagnosticOrderHistoryViewModel.getResponseLiveData().observe(this, new OrderHistoryResponseObserver());
        diagnosticOrderHistoryViewModel.getFailureLiveData().observe(this, new OrderHistoryFailureObserver());
        diagnosticOrderHistoryViewModel.getActionLiveData().observe(this, new OrderHistoryActionObserver());
        diagnosticOrderHistoryViewModel.initialize(this, diagnosticHistoryBinding, diagnosticOrderHistoryViewModel, this, getIntent());
        diagnosticHistoryBinding.setViewModel(diagnosticOrderHistoryViewModel);
        // Retry buttons are wired only after the view model is initialized and bound, so their
        // handlers act on a ready instance.
        bindRetryButtons(diagnosticOrderHistoryViewModel);
        return diagnosticOrderHistoryViewModel;
    }

    @Override
    public void showLoading() {
        // Loading is shown by hiding the toolbar content; hideLoading makes it visible again.
        diagnosticHistoryBinding.toolbarLayout.toolbarContent.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        diagnosticHistoryBinding.toolbarLayout.toolbarContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        diagnosticHistoryBinding = DataBindingUtil.setContentView(this, R.layout.activity_diagnostic_history);
        setupToolbar(diagnosticHistoryBinding.toolbarLayout.toolbar);
        String title = getResources().getString(R.string.txt_title_dia_order_history);
        setupCollapsingToolbar(diagnosticHistoryBinding.toolbarLayout.collapsingToolbar, title);
        // createViewModel already stores the field, so this assignment keeps the same instance.
        diagnosticOrderHistoryViewModel = createViewModel();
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
    public void onStart() {
        super.onStart();
        // Fires on every start, including returns from other screens, under a fixed screen name.
        WebEngage.get().analytics().screenNavigated("Dia_orderhistory");
    }

    @Override
    public Context getContext() {
        return this;
    }

    public class OrderHistoryResponseObserver implements Observer<DiagnosticOrderHistoryResponse> {

        @Override
        public void onChanged(DiagnosticOrderHistoryResponse diagnosticOrderHistoryResponse) {
            // The binding is not set again here, so the view model is relied on to push the new
            // list to the layout.
            diagnosticOrderHistoryViewModel.setOrderHistoryResponse(diagnosticOrderHistoryResponse);
        }
    }

    private class OrderHistoryFailureObserver implements Observer<DiagnosticApiFailure> {

        @Override
        public void onChanged(DiagnosticApiFailure failure) {
            // Failures go straight to the view model, which decides how the screen reacts.
            diagnosticOrderHistoryViewModel.onApiFailure(failure);
        }
    }

    private class OrderHistoryActionObserver implements Observer<DiagnosticOrderAction> {

        @Override
        public void onChanged(DiagnosticOrderAction action) {
            // Order actions are handled entirely by the view model.
            diagnosticOrderHistoryViewModel.onOrderAction(action);
        }
    }
}
