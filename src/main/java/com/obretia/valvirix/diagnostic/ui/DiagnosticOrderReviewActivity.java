/*
 * Shows the review step of a diagnostic order before payment. The launching intent carries an
 * ORDER_CREATION_DETAIL bundle with the chosen slot, lab and total; createViewModel copies those
 * into the view model, and proceedToPayment writes updated amounts back into the same bundle and
 * forwards the launching intent to the payment route. Every resume resets the total to the view
 * model's original amount and refreshes the review, while an offer-banner observer passes banners
 * to the view model.
 */
package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.OfferBannerResponse;
import com.obretia.valvirix.diagnostic.model.SlotTime;

import router.AppRouter;


import og.ActivityDiagnosticOrderReviewBinding;

import cart.DiagnosticCart;

import sg.DiagnosticOrderReviewViewModel;

public class DiagnosticOrderReviewActivity extends BaseViewModelActivity<DiagnosticOrderReviewViewModel>
        implements DiagnosticOrderReviewViewModel.DiagnosticOrderReviewNavigator {
    private ActivityDiagnosticOrderReviewBinding diagnosticOrderReviewBinding;
    /**
     * Taken from the launching intent so proceedToPayment can update and resend it; it stays null
     * when the extra is absent, which blocks payment.
     */
    private Bundle bundle;
    private DiagnosticOrderReviewViewModel diagnosticOrderReviewViewModel;

    @Override
    public void onReviewDone(boolean isOrderPlaced) {
        // Either way this screen finishes; when no order was placed the user is first routed to
        // test search.
        if (isOrderPlaced) {
            finish();
        } else {
            AppRouter.navigate(getResources().getString(R.string.route_diagnostic_search_test), this);
            finish();
        }
    }

    /**
     * Each key is copied only when present, so missing values keep the view model's defaults;
     * getDouble alone would give 0.0 for an absent total. The casts expect SlotTime and
     * AvailableLab under those keys and throw ClassCastException for any other type.
     */
    private void restoreOrderDetails() {
        if (getIntent() != null && getIntent().hasExtra("ORDER_CREATION_DETAIL")) {
            bundle = getIntent().getBundleExtra("ORDER_CREATION_DETAIL");
            if (bundle != null) {
                if (bundle.containsKey("SELECTED_TIME_SLOT")) {
                    diagnosticOrderReviewViewModel.setSelectedTimeSlot((SlotTime) bundle.getSerializable("SELECTED_TIME_SLOT"));
                }

                if (bundle.containsKey("DIAGNOSTIC_TOTAL_AMOUNT")) {
                    diagnosticOrderReviewViewModel.setTotalAmount(bundle.getDouble("DIAGNOSTIC_TOTAL_AMOUNT"));
                }

                if (bundle.containsKey("SELECTED_LAB")) {
                    diagnosticOrderReviewViewModel.setSelectedLab((AvailableLab) bundle.getSerializable("SELECTED_LAB"));
                }
            }
        }
    }

    @Override
    public void proceedToPayment() {
        // All four checks must pass or the call does nothing; bundle is set only by
        // restoreOrderDetails.
        if (diagnosticOrderReviewViewModel != null && getIntent() != null &&
                getIntent().hasExtra("ORDER_CREATION_DETAIL") && bundle != null) {
            // The launching intent is reused, so all its other extras also reach the payment
            // screen.
            Intent intent = getIntent();
            if (diagnosticOrderReviewViewModel.hasCoupon()) {
                intent.putExtra("INTENT_KEY_COUPON_OBJECT", diagnosticOrderReviewViewModel.getCoupon());
            }
            bundle.putDouble("DIAGNOSTIC_TOTAL_AMOUNT", diagnosticOrderReviewViewModel.totalAmount);
            bundle.putInt("DIAGNOSTIC_SHIPPING_COLLECTION_CHARGES", diagnosticOrderReviewViewModel.getShippingCollectionCharges());
            // A positive computed discount wins; zero or below falls back to defaultDiscount.
            // Example: a computed discount of 0 with defaultDiscount 50 stores 50.
            bundle.putDouble("DIAGNOSTIC_DISCOUNT_AMOUNT", diagnosticOrderReviewViewModel.getDiscountAmount() > 0 ? diagnosticOrderReviewViewModel.getDiscountAmount() : diagnosticOrderReviewViewModel.defaultDiscount);
            // Putting the bundle again keeps the intent's extra in step with the amounts just
            // written.
            intent.putExtra("ORDER_CREATION_DETAIL", bundle);
            AppRouter.navigate(getResources().getString(R.string.route_payment_activity), intent, this);
        }
    }

    protected DiagnosticOrderReviewViewModel createViewModel() {
        ViewModelProvider orderReviewViewModelProvider = new ViewModelProvider(this);
        diagnosticOrderReviewViewModel = orderReviewViewModelProvider.get(DiagnosticOrderReviewViewModel.class);
        // initialize runs before restoreOrderDetails so the setters act on a prepared view model.
        diagnosticOrderReviewViewModel.initialize(this, diagnosticOrderReviewBinding, this);
        restoreOrderDetails();
        // Banner updates are delivered only while this activity is started.
        diagnosticOrderReviewViewModel.getOfferBannerLiveData().observe(this, new OrderReviewBannerObserver());
        return diagnosticOrderReviewViewModel;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // Loading is shown by hiding the toolbar content; hideLoading makes it visible again.
        diagnosticOrderReviewBinding.toolbarLayout.toolbarContent.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        diagnosticOrderReviewBinding.toolbarLayout.toolbarContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        diagnosticOrderReviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_diagnostic_order_review);
        setupToolbar(diagnosticOrderReviewBinding.toolbarLayout.toolbar);
        String title = getResources().getString(R.string.text_order_review);
        setupCollapsingToolbar(diagnosticOrderReviewBinding.toolbarLayout.collapsingToolbar, title);
        diagnosticOrderReviewBinding.setViewModel(createViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart-syncing flag is cleared each time the screen returns to the foreground.
        DiagnosticCart.setCartSyncing(false);
        // Start again from the original amount before refreshing the review
        diagnosticOrderReviewViewModel.totalAmount = diagnosticOrderReviewViewModel.originalAmount;
        // onResume follows onCreate, so the view model exists here; refreshing from the reset
        // total means each pass starts from the same base rather than a previously adjusted total.
        diagnosticOrderReviewViewModel.refresh();
    }

    public class OrderReviewBannerObserver implements Observer<OfferBannerResponse> {

        @Override
        public void onChanged(OfferBannerResponse offerBannerResponse) {
            // The banner response is handed to the view model, which owns how it is shown.
            diagnosticOrderReviewViewModel.setOfferBanner(offerBannerResponse);
        }
    }

}
