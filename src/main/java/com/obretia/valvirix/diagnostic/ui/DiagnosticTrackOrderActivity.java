/*
 * Shows the tracking state of one diagnostic order. It reads the order id from an ORDER_ID extra
 * or the first path parameter and builds TrackOrderViewModel with it. Three LiveData streams are
 * observed: track responses, API failures and order actions, each forwarded to the matching view
 * model handler. The activity serves as the listener for loader, navigation, help and logout
 * requests. Leaving the screen opens the navigation route first when the activity was opened after
 * a successful order, and otherwise just finishes.
 */
package com.obretia.valvirix.diagnostic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrder;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderTrackResponse;
import com.webengage.sdk.android.WebEngage;

import router.AppRouter;

import hg.DiagnosticApiFailure;
import hg.DiagnosticOrderAction;

import java.util.ArrayList;


import og.TrackOrderBinding;

import sg.TrackOrderViewModel;

import utils.AccountManager;
import utils.AppCache;
import utils.AppPreferences;

import com.caldebex.valvirix.R;

public class DiagnosticTrackOrderActivity extends BaseViewModelActivity<TrackOrderViewModel> implements TrackOrderViewModel.TrackOrderListener {

    /**
     * Null when the intent has no extras; empty when the path parameter list is null or empty.
     */
    private String orderId;
    /**
     * True only when the ORDER_ID intent also carried a true INTENT_FROM_ORDER_SUCCESS flag.
     */
    private boolean intentFrom;
    private TrackOrderViewModel trackOrderViewModel;
    private TrackOrderBinding trackOrderBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackOrderBinding = DataBindingUtil.setContentView(this, R.layout.activity_diagnostic_track_order);
        setupToolbar(trackOrderBinding.toolbarLayout.toolbar);
        setupCollapsingToolbar(trackOrderBinding.toolbarLayout.collapsingToolbar, getResources().getString(R.string.text_track_order));
        trackOrderBinding.setViewModel(initViewModel());
    }

    protected TrackOrderViewModel initViewModel() {
        trackOrderViewModel = new ViewModelProvider(this).get(TrackOrderViewModel.class);
        trackOrderViewModel.getOrderTrackLiveData().observe(this, new OrderTrackResponseObserver());
        // Extras are read before init, because init receives orderId.
        readIntentExtras();
        trackOrderViewModel.init(this, trackOrderBinding, trackOrderViewModel, orderId, this);
        trackOrderViewModel.getApiFailureLiveData().observe(this, new TrackingEventObserver());
        trackOrderViewModel.getOrderActionLiveData().observe(this, new OrderStatusObserver());
        bindRetryButtons(trackOrderViewModel);
        return trackOrderViewModel;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            readOrderFromIntent(intent);
        }
    }

    private void readOrderFromIntent(Intent intent) {
        // ORDER_ID takes priority over path parameters, and the success flag is read only together
        // with it.
        if (intent.hasExtra("ORDER_ID")) {
            orderId = intent.getStringExtra("ORDER_ID");
            if (intent.hasExtra("INTENT_FROM_ORDER_SUCCESS"))
                intentFrom = intent.getBooleanExtra("INTENT_FROM_ORDER_SUCCESS", false);
        } else {
            readOrderIdFromPath(intent);
        }
    }

    private void readOrderIdFromPath(Intent intent) {
        if (intent.hasExtra("extraPathParams")) {
            Bundle bundle = intent.getExtras();
            ArrayList<String> pathParam;
            pathParam = (ArrayList<String>) bundle.get("extraPathParams");
            // With path parameters like ["A12"], orderId becomes "A12"; a null or empty list gives
            // "".
            orderId = pathParam != null && pathParam.size() > 0 ? pathParam.get(0) : "";
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoader() {
        trackOrderBinding.toolbarLayout.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        trackOrderBinding.toolbarLayout.loader.setVisibility(View.GONE);
    }

    @Override
    public void onOrderClicked(DiagnosticOrder diagnosticOrder) {
        Intent intent = new Intent();
        // A null or empty order id both send "" as the extra.
        if (diagnosticOrder.getOrderId() != null) {
            intent.putExtra("DIA_INTENT_FROM_EHR_ORDER_ID", TextUtils.isEmpty(diagnosticOrder.getOrderId()) ? "" : diagnosticOrder.getOrderId());
        } else intent.putExtra("DIA_INTENT_FROM_EHR_ORDER_ID", "");
        AppRouter.navigate(getResources().getString(R.string.route_diagnostic_order_detail), intent, this);
    }

    @Override
    public void onErrorMessage(String errorMessage) {
    }

    @Override
    public void showNeedHelp() {
        DiagnosticNeedHelpFragment needHelpFragment = new DiagnosticNeedHelpFragment();
        // Added with no container and committed asynchronously, so the fragment attaches after
        // this method returns.
        getSupportFragmentManager()
                .beginTransaction()
                .add(needHelpFragment, "Diagnostic_need_help_fragment")
                .commit();
    }

    @Override
    public AppPreferences getPreferences() {
        return AppPreferences.getInstance(this);
    }

    @Override
    public void onBackPressed() {
        exitScreen();
    }

    private void exitScreen() {
        // When the screen was opened after a successful order, it opens the navigation route
        // before finishing, so the user lands there rather than on the previous screen.
        if (intentFrom) {
            AppRouter.navigate(getString(R.string.route_navigation_activity), this);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button leaves through exitScreen; the return value still comes from the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            exitScreen();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this screen to the analytics SDK on every start, including returning to it.
        WebEngage.get().analytics().screenNavigated("Dia_trackorder");
    }

    @Override
    public void onLogoutRequested() {
        logoutUser();
    }

    /**
     * Preferences are cleared before the logged-out flag is set, so the flag survives the clear.
     * The session and app cache are cleared before going to sign-in.
     */
    public void logoutUser() {
        AppPreferences.getInstance(this).clear();
        AppPreferences.getInstance(this).setLoggedOut(true);
        AccountManager.getInstance().getUserSession().logout();
        AppCache.getInstance().getCache().clear();
        navigateToSignIn();
    }

    private void navigateToSignIn() {
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so sign-in becomes the task's
        // only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppRouter.navigate(getString(R.string.route_sign_in_activity), intent, this);
        finish();
    }

    /**
     * Forwards every track response emission to the view model, which updates the screen.
     */
    public class OrderTrackResponseObserver implements Observer<DiagnosticOrderTrackResponse> {
        @Override
        public void onChanged(DiagnosticOrderTrackResponse diagnosticOrderTrackResponse) {
            trackOrderViewModel.onOrderTrackResponse(diagnosticOrderTrackResponse);
        }
    }

    private class TrackingEventObserver implements Observer<DiagnosticApiFailure> {
        @Override
        public void onChanged(DiagnosticApiFailure eventBoolean) {
            trackOrderViewModel.onApiFailure(eventBoolean);
        }
    }

    private class OrderStatusObserver implements Observer<DiagnosticOrderAction> {
        @Override
        public void onChanged(DiagnosticOrderAction orderAction) {
            trackOrderViewModel.onOrderAction(orderAction);
        }
    }

}
