/*
 * Shows a screen where the user picks how many subscription deliveries to schedule, using a slider
 * whose steps 0, 1 and 2 map to the first three entries of the delivery list held in the shared
 * AnalyticsTracker singleton. onCreate inflates the layout, obtains the DeliveryIntervalViewModel
 * and registers this activity as its view listener, then fills the labels and the slider from that
 * list. Slider moves write the chosen count back into the same singleton and, for steps 0 to 2,
 * notify the view model. The view model drives the rest through the listener callbacks: radio
 * states, loading, error and empty views, and navigation to the order confirmation route. Back
 * presses finish the screen unless it was opened from a refill banner, in which case a cancel
 * dialog is shown instead.
 */
package com.obretia.valvirix.m3subscription.ui;

import com.obretia.valvirix.base.BaseViewModelActivity;
import base.FontUtils;

import state.AnalyticsTracker;
import config.AppConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.model.SubscriptionDeliver;

import res.R;

import util.WebEngageHelper;

import java.util.List;

import databinding.ActivityM3DeliveryDateIntervalBinding;

import router.AppRouter;

import viewmodel.DeliveryIntervalViewModel;

public final class M3DeliveryDateIntervalActivity extends BaseViewModelActivity<DeliveryIntervalViewModel> implements DeliveryIntervalViewModel.ViewListener, CancelSubscriptionDialog.Listener {
    /**
     * Assigned in onCreate, so every callback that touches views assumes onCreate has already run.
     */
    private ActivityM3DeliveryDateIntervalBinding binding;
    /**
     * Also read directly by DeliverySeekBarListener, which reaches this private field through its
     * activity reference.
     */
    private DeliveryIntervalViewModel viewModel;
    /**
     * Read from the launching intent in initViewModel; it decides what back does and is forwarded
     * to the confirmation screen.
     */
    private boolean isRefillFromBanner;
    /**
     * SYNCHRONIZED mode builds the helper once, on the first getValue call from any thread; the
     * null qualifier and parameters go straight to the Koin lookup.
     */
    private final Lazy<WebEngageHelper> webEngageHelperLazy =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WebEngageHelperProvider(this, null, null));

    @Override
    public Context getContext() {
        // The view model gets the activity itself as its Context.
        return this;
    }

    @Override
    public ActivityM3DeliveryDateIntervalBinding getDataBinding() {
        return this.binding;
    }

    /**
     * ViewModelProvider returns the instance that survived a configuration change, if any, so
     * initialize runs again each time to hand it this new activity and the helper.
     */
    protected DeliveryIntervalViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(DeliveryIntervalViewModel.class);
        viewModel.initialize(this, getWebEngageHelper());
        // Defaults to false when the extra is absent, which gives plain finish-on-back behaviour.
        isRefillFromBanner = getIntent().getBooleanExtra("REFILL_INITIATE_FROM_BANNER", false);
        return viewModel;
    }

    private WebEngageHelper getWebEngageHelper() {
        // The first call triggers the Koin lookup in WebEngageHelperProvider; later calls return
        // the cached helper.
        return webEngageHelperLazy.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before the view model is attached and before any toolbar or
        // slider setup below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_m3_delivery_date_interval);
        binding.setViewModel(initViewModel());
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar may return null, so the up arrow is only enabled when an action bar
        // is present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setupToolbar();
        // Runs after the view model is bound, because the slider listener it attaches calls into
        // viewModel.
        bindDeliveryOptions();
    }

    /**
     * The collapsing toolbar uses the same bold font in both its expanded and collapsed states;
     * only the text appearances differ.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        binding.collapsingToolbar.setTitle(getString(R.string.text_schedule_delivery));
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        binding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        binding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    private void bindDeliveryOptions() {
        // If any link in this chain is null or the list is empty, nothing is bound and no slider
        // listener is attached, so the slider stays inert.
        if (AnalyticsTracker.getInstance().getSubscriptionResponse() != null &&
                AnalyticsTracker.getInstance().getSubscriptionResponse().getResult() != null
                && AnalyticsTracker.getInstance().getSubscriptionResponse().getResult().getSubscriptiondetails() != null &&
                AnalyticsTracker.getInstance().getSubscriptionResponse().getResult().getSubscriptiondetails().getSavings() != null
                && AnalyticsTracker.getInstance().getSubscriptionResponse().getResult().getSubscriptiondetails().getSavings().getDelivers() != null
                && AnalyticsTracker.getInstance().getSubscriptionResponse().getResult().getSubscriptiondetails().getSavings().getDelivers().size() > 0) {
            List<SubscriptionDeliver> subscriptionDeliverList = AnalyticsTracker.getInstance().getSubscriptionResponse().getResult().getSubscriptiondetails().getSavings().getDelivers();
            binding.firstDeliveryLabel.setText(subscriptionDeliverList.get(0).getDeliveriesLabel());
            // Lists with fewer than three entries leave the missing labels empty rather than
            // indexing past the end.
            binding.secondDeliveryLabel.setText(subscriptionDeliverList.size() > 1 ? subscriptionDeliverList.get(1).getDeliveriesLabel() : "");
            binding.thirdDeliveryLabel.setText(subscriptionDeliverList.size() > 2 ? subscriptionDeliverList.get(2).getDeliveriesLabel() : "");
            for (SubscriptionDeliver subscriptionDeliver : subscriptionDeliverList) {
                // If several entries are marked default, each one overwrites the slider, label and
                // count, so the last wins.
                if (subscriptionDeliver.getIsDefault()) {
                    // Map the default number of deliveries to a slider step.
                    switch (subscriptionDeliver.getNoOfDelivers()) {
                        // For example, a default entry with 6 deliveries moves the slider to step
                        // 1; any count other than 3, 6 or 12 leaves the slider where it is while
                        // the label and count below are still set.
                        case 3:
                            binding.deliverySeekBar.setProgress(0);
                            break;
                        case 6:
                            binding.deliverySeekBar.setProgress(1);
                            break;
                        case 12:
                            binding.deliverySeekBar.setProgress(2);
                    }
                    binding.selectedDeliveryLabel.setText(subscriptionDeliver.getDeliveriesLabel());
                    // Stores the default count in the shared singleton so a value is present even
                    // if the user never moves the slider.
                    AnalyticsTracker.getInstance().setSelectedDeliveryCount(subscriptionDeliver.getNoOfDelivers());
                }
            }
            // Attached only after the initial setProgress calls, so placing the default selection
            // fires no callback and does not notify the view model.
            binding.deliverySeekBar.setOnSeekBarChangeListener(new DeliverySeekBarListener(subscriptionDeliverList, this));
        }
    }

    // Updates the selected delivery label and count when the slider moves.
    static class DeliverySeekBarListener implements SeekBar.OnSeekBarChangeListener {
        final List<SubscriptionDeliver> deliveries;
        /**
         * Kept so the listener can reach the activity's private binding and viewModel fields.
         */
        final M3DeliveryDateIntervalActivity activity;

        DeliverySeekBarListener(List<SubscriptionDeliver> deliveries, M3DeliveryDateIntervalActivity context) {
            this.deliveries = deliveries;
            this.activity = context;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Guards get(0) in the first case; with an empty list nothing happens at all.
            if (deliveries.size() > 0) {
                switch (progress) {
                    case 0:
                        activity.binding.selectedDeliveryLabel.setText(deliveries.get(progress).getDeliveriesLabel());
                        AnalyticsTracker.getInstance().setSelectedDeliveryCount(deliveries.get(progress).getNoOfDelivers());
                        activity.viewModel.notifyDeliveryChanged();
                        break;
                    case 1:
                        activity.binding.selectedDeliveryLabel.setText(deliveries.size() > 1 ? deliveries.get(progress).getDeliveriesLabel()
                                : "");
                        AnalyticsTracker.getInstance().setSelectedDeliveryCount(deliveries.size() > 1 ?
                                deliveries.get(progress).getNoOfDelivers() : 0);
                        activity.viewModel.notifyDeliveryChanged();
                        break;
                    case 2:
                        activity.binding.selectedDeliveryLabel.setText(deliveries.size() > 2 ? deliveries.get(progress).getDeliveriesLabel()
                                : "");
                        AnalyticsTracker.getInstance().setSelectedDeliveryCount(deliveries.size() > 2 ?
                                deliveries.get(progress).getNoOfDelivers() : 0);
                        activity.viewModel.notifyDeliveryChanged();
                        break;
                    default:
                        activity.binding.selectedDeliveryLabel.setText("");
                        AnalyticsTracker.getInstance().setSelectedDeliveryCount(0);
                }
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //unused method
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //unused method
        }
    }

    /**
     * Called by the view model with the checked state of each of the three options.
     */
    @Override
    public void setDeliveryOptionStates(boolean radioButtonA, boolean radioButtonB, boolean radioButtonC) {
        binding.firstOptionRadio.setChecked(radioButtonA);
        binding.secondOptionRadio.setChecked(radioButtonB);
        binding.thirdOptionRadio.setChecked(radioButtonC);
        // Flushes pending binding updates before isChecked is read below to choose fonts.
        binding.executePendingBindings();
        // The checked option is drawn in bold and the others in regular; for example, (false,
        // true, false) makes only the second text bold.
        binding.firstOptionText.setTypeface(FontUtils.getTypeface(getApplication().getApplicationContext(), binding.firstOptionRadio.isChecked() ? "font/Lato-Bold.ttf" : "font/Lato-Regular.ttf"));
        binding.secondOptionText.setTypeface(FontUtils.getTypeface(getApplication().getApplicationContext(), binding.secondOptionRadio.isChecked() ? "font/Lato-Bold.ttf" : "font/Lato-Regular.ttf"));
        binding.thirdOptionText.setTypeface(FontUtils.getTypeface(getApplication().getApplicationContext(), binding.thirdOptionRadio.isChecked() ? "font/Lato-Bold.ttf" : "font/Lato-Regular.ttf"));
    }

    @Override
    public int getSelectedProgress() {
        // Lets the view model read the current slider step, 0 to 2 when bound from the list.
        return binding.deliverySeekBar.getProgress();
    }

    @Override
    public void navigateToConfirmation(int time) {
        Intent intent = new Intent();
        intent.putExtra("DELIVERY_ADDRESS", AppConfig.getDeliveryAddress());
        intent.putExtra("TIME_DURATION", time);
        intent.putExtra("SUBSCRIPTION_DESCRIPTION", viewModel.getSubscriptionDescription());
        intent.putExtra("REFILL_INITIATE_FROM_BANNER", isRefillFromBanner);
        AppRouter.navigate(getString(R.string.route_order_confirmation), intent, this);
    }

    @Override
    public void closeScreen(boolean shouldShowCancellationDialog) {
        finish();
    }

    @Override
    public void showErrorState(boolean errorState) {
        binding.contentLayout.setVisibility(errorState ? View.GONE : View.VISIBLE);
        binding.footerLayout.setVisibility(errorState ? View.GONE : View.VISIBLE);
        binding.errorView.setVisibility(errorState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
        // Loading is delegated to the base activity, which is given this screen's loader view.
        setLoading(true, binding.loaderView);
    }

    @Override
    public void showContentView(boolean showNotFound) {
        binding.contentLayout.setVisibility(showNotFound ? View.VISIBLE : View.GONE);
        binding.footerLayout.setVisibility(showNotFound ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(showNotFound ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        setLoading(false, binding.loaderView);
    }

    @Override
    public Intent getCurrentIntent() {
        // Lets the view model read the launching intent's extras.
        return getIntent();
    }

    @Override
    public void onBackPressed() {
        // Also reached from the toolbar's up button, so both paths follow the same banner rule.
        handleBackPress();
    }

    private void handleBackPress() {
        if (isRefillFromBanner) {
            showCancelDialog();
        } else {
            finish();
        }
    }

    private void showCancelDialog() {
        // Added as a fragment under the "cancelPopUpDialog" tag; commitAllowingStateLoss lets the
        // add go through even after the activity state is saved, at the cost of the dialog not
        // being restored.
        CancelSubscriptionDialog dialog = new CancelSubscriptionDialog(this, true, true);
        getSupportFragmentManager().beginTransaction().add(dialog, "cancelPopUpDialog").commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items return false; the value returned by super is not used.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
