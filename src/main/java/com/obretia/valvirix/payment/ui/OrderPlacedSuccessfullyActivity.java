/*
 * Shows the order-confirmation screen after checkout and acts as the listener for
 * OrderPlacedViewModel's UI callbacks. On creation it copies order details from the launching
 * intent into the view-model and clears the cart, coupon, voucher, wallet, stored lists and
 * in-progress flags. The view-model then calls back to show content, open scratch-card or
 * subscription dialogs, share order text, or leave the screen. Routes to the home screen go
 * through AppRouter with NEW_TASK and CLEAR_TASK flags, so the existing back stack is dropped. The
 * binding must exist before createViewModel runs, because initialize receives it.
 */
package com.obretia.valvirix.payment.ui;

import base.BaseActivity3;

import com.caldebex.valvirix.R;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import common.CartManager;
import state.AnalyticsTracker;
import config.AppConfig;
import di.ServiceLocator;
import router.AppRouter;
import paymentbinding.OrderPlacedBinding;
import paymentui.OrderSummaryAdapter;
import com.obretia.valvirix.base.ui.ScratchCardFragment;
import viewmodel.OrderPlacedViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.ScratchCard;
import com.obretia.valvirix.base.model.ScratchCardResult;
import com.obretia.valvirix.m3subscription.ui.OnBoardingSubscriptionActivity;
import com.webengage.sdk.android.WebEngage;

import helpers.ActivityRegistry;
import utils.FireBaseAnalyticsHelper;
import utils.AppPreferences;
import helpers.ListStore;

import java.util.ArrayList;
import java.util.List;

public class OrderPlacedSuccessfullyActivity extends BaseActivity3<OrderPlacedViewModel> implements OrderPlacedViewModel.OrderPlacedViewListener, OrderSummaryAdapter.Listener, com.obretia.valvirix.base.view.SubscriptionDialogFragment.Listener, ScratchCardFragment.ScratchCardListener {
    private OrderPlacedBinding successfulBinding;
    private OrderPlacedViewModel viewModel;
    private String orderId;
    /**
     * Resolved from ServiceLocator when the activity object is constructed; used only for screen
     * tracking in onResume.
     */
    private final FireBaseAnalyticsHelper googleAnalyticsHelper = (FireBaseAnalyticsHelper) ServiceLocator.get(FireBaseAnalyticsHelper.class);

    @Override
    public void setContentVisibility(int isVisible) {
        // The argument is a View visibility constant. Scrolling to the top happens only when the
        // content is made visible.
        this.successfulBinding.contentLayout.setVisibility(isVisible);
        if (isVisible == View.VISIBLE) {
            scrollToTop();
        }
    }

    @Override
    public void openHomeWithScratchCard(ScratchCard scratchCard) {
        final Intent openHomePage = new Intent();
        // Clearing the task leaves the home screen as the only activity. The scratch card travels
        // as an extra so home can show its reward detail.
        openHomePage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openHomePage.putExtra("HOME_FLAG_FROM_MY_REWARD_DETAILS", true);
        openHomePage.putExtra("SCRATCH_CARD_REWARD_DETAIL", scratchCard);
        AppRouter.navigate(getString(R.string.route_navigation_activity), openHomePage, this);
        this.finish();
    }

    @Override
    public void openOnBoardingSubscription() {
        startActivity(new Intent(this, OnBoardingSubscriptionActivity.class));
    }

    @Override
    public boolean isM2Flag() {
        // Returns true only when the M2_FLAG extra is present and set to true.
        return getIntent().hasExtra("M2_FLAG") && getIntent().getBooleanExtra("M2_FLAG", false);
    }

    // Builds a share chooser with text tailored to each target app.
    @Override
    public void shareOrderDetails(String subject, String emailBody, String smsBody, String whatsappText) {
        String shareText;

        PackageManager packageManager = this.getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The raw list holds one ResolveInfo per activity that accepts plain-text sends. Each one
        // becomes its own explicitly targeted intent below.
        List resolvedInfoList = packageManager.queryIntentActivities(shareIntent, 0);

        List<LabeledIntent> intentList = new ArrayList<>();

        for (int i = 0; i < resolvedInfoList.size(); i++) {
            String packageName;
            ResolveInfo resolveInfo = (ResolveInfo) resolvedInfoList.get(i);
            packageName = ((ResolveInfo) resolvedInfoList.get(i)).activityInfo.packageName;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The substring test picks candidate apps, then the switch matches exact package
            // names. Any other package containing one of these substrings falls to default and
            // gets no text extra.
            if (packageName.contains("twitter") || packageName.contains("facebook") || packageName.contains("mms") || packageName.contains("android.gm") || packageName.contains("whatsapp")) {
                switch (packageName) {
                    case "com.android.mms":
                    case "com.whatsapp":
                        shareText = smsBody + "\n" + whatsappText;
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        // Only the MMS and WhatsApp intents are also pinned to their package.
                        // Twitter gets the same text without it.
                        intent.setPackage(packageName);
                        break;

                    case "com.twitter.android":
                        shareText = smsBody + "\n" + whatsappText;
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        break;

                    case "com.facebook.katana":
                        intent.putExtra(Intent.EXTRA_TEXT, whatsappText);
                        break;

                    case "com.google.android.gm":
                        // Null or empty subject and body fall back to "". The body is rendered
                        // from HTML, and the type changes to message/rfc822 for the mail client.
                        intent.putExtra(Intent.EXTRA_SUBJECT, (subject != null && !TextUtils.isEmpty(subject)) ? subject : "");
                        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml((emailBody != null && !TextUtils.isEmpty(emailBody)) ? emailBody : ""));
                        intent.setType("message/rfc822");
                        break;

                    default:
                        break;
                }
            } else {
                // Apps outside the filter get the subject followed by whatsappText. A null subject
                // is concatenated as the text "null".
                String emailMessage = subject + "\n" + whatsappText;
                intent.putExtra(android.content.Intent.EXTRA_TEXT, emailMessage);
            }

            // Labels the intent with the app's own label and icon, so it shows in the chooser like
            // a normal entry.
            intentList.add(new LabeledIntent(intent, packageName, resolveInfo.loadLabel(packageManager), resolveInfo.icon));
        }
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        // The chooser wraps the generic send intent. The tailored intents go in
        // EXTRA_INITIAL_INTENTS so they are listed as the first options.
        Intent share = Intent.createChooser(shareIntent, getString(R.string.text_invite_friends));
        share.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        this.startActivity(share);
    }

    /**
     * Action for the subscription-enabled snackbar. It notifies the view-model, then leaves for
     * home with isHomeAction true.
     */
    View.OnClickListener viewActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewModel.onSubscriptionViewClicked();
            navigateToHome(true);
        }
    };

    @Override
    public void scrollToTop() {
        // The scroll is posted with a 100 ms delay instead of run at once, so it happens after the
        // current UI work on the scroll view.
        this.successfulBinding.scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                successfulBinding.scrollView.fullScroll(View.FOCUS_UP);
            }
        }, 100);
    }

    @Override
    public void initOrderId() {
        // orderId becomes "" when the extra is missing. The subscription dialog is offered only if
        // AnalyticsTracker says it has not been shown yet and this is not an M2 flow.
        this.orderId = getIntent().hasExtra("ORDER_ID") ? getIntent().getExtras().getString("ORDER_ID") : "";
        if (!AnalyticsTracker.getInstance().isSubscriptionDialogShown() && !getIntent().getBooleanExtra("M2_FLAG", false)) {
            this.showSubscriptionDialog();
        }
    }

    @Override
    public void showScratchCardFragment(ScratchCardResult scratchCardResult) {
        // The tag lookup keeps a second scratch-card fragment from being added.
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        if (getApplication() != null && getSupportFragmentManager().findFragmentByTag("SCRATCH_CARD_FRAGMENT") == null) {
            ScratchCardFragment scratchCardFragment = new ScratchCardFragment(getApplication(), scratchCardResult);
            getSupportFragmentManager().beginTransaction().add(scratchCardFragment, "SCRATCH_CARD_FRAGMENT").commitAllowingStateLoss();
        }
    }

    @Override
    public void retryLoad() {
        this.reloadPage();
    }

    @Override
    public void onFinishRequested() {
        closeScreen(this);
    }

    /**
     * Each intent extra is passed on only when present, so the view-model setters never see absent
     * keys. The delivery address is also skipped when it is null or empty.
     */
    protected OrderPlacedViewModel createViewModel() {
        this.viewModel = new ViewModelProvider(this).get(OrderPlacedViewModel.class);
        String deliveryAddress = getIntent().getStringExtra("DELIVERY_ADDRESS");
        if (!TextUtils.isEmpty(deliveryAddress)) {
            this.viewModel.setDeliveryAddress(deliveryAddress);
        }
        if (getIntent().hasExtra("REFILL_SUBSCRIPTION_RESPONSE")) {
            this.viewModel.setRefillSubscriptionResponse(getIntent().getExtras().getString("REFILL_SUBSCRIPTION_RESPONSE"));
        }
        if (getIntent().hasExtra("COMPLETE_ORDER_RESPONSE")) {
            this.viewModel.setCompleteOrderResponse(getIntent().getExtras().getString("COMPLETE_ORDER_RESPONSE"));
        }
        if (getIntent().hasExtra("ORDER_CREATION_DETAIL")) {
            this.viewModel.setOrderCreationDetail(getIntent().getBundleExtra("ORDER_CREATION_DETAIL"));
        }
        if (getIntent().hasExtra("ORDER_ID")) {
            this.viewModel.setOrderId(getIntent().getStringExtra("ORDER_ID"));
        }
        if (getIntent().hasExtra("ORDER_DATE")) {
            this.viewModel.setOrderDate(getIntent().getStringExtra("ORDER_DATE"));
        }

        // The observer is tied to this activity's lifecycle and forwards every template response
        // to the view-model.
        this.viewModel.getResponseLiveData().observe(this, new OrderPlacedSuccessfullyActivity.TemplateModelObserver());

        // Gets the binding, so onCreate must inflate the layout before calling createViewModel.
        // The activity is registered with ActivityRegistry after initialization.
        this.viewModel.initialize(this, successfulBinding, this, getIntent(), this);
        ActivityRegistry.getInstance().register(this);
        return this.viewModel;
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the checkout screens. It always routes home with isHomeAction
        // false.
        this.navigateToHome(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before createViewModel runs, because initialize uses it.
        this.successfulBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_place_successful);
        this.successfulBinding.setViewModel(createViewModel());

        this.initToolBar(successfulBinding.toolbar);

        // Resets stored checkout state so the next order starts with an empty cart, no coupon, no
        // voucher and no wallet.
        AppPreferences.getInstance(this).setCartCount(0);
        AppPreferences.getInstance(this).setAppliedCoupon("");
        AppPreferences.getInstance(this).setAppliedVoucher("");
        AppPreferences.getInstance(this).setWalletApplied(false);

        ListStore.getInstance().setPrimaryList(new ArrayList<>());
        ListStore.getInstance().setSecondaryList(new ArrayList<>());

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // Clears the in-memory cart and the order and payment in-progress flags, marking the
        // checkout as finished.
        CartManager.getInstance().reset();
        AppConfig.setOrderInProgress(false);
        AppConfig.setPaymentInProgress(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewModel was set in createViewModel during onCreate. It is released here when the
        // activity is destroyed.
        this.viewModel.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button routes home through onBackPressed. super is still called and its
        // result returned.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.googleAnalyticsHelper.trackScreen("Order Confirmed", getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Payment Confirmation Page");
    }

    public void showSubscriptionDialog() {
        // All three conditions must hold: subscription info is configured, the intent carries a
        // non-empty ORDER_ID, and the view-model reports eligibility.
        if (AppConfig.getSubscriptionInfo() != null && !TextUtils.isEmpty(getIntent().getStringExtra("ORDER_ID")) && viewModel.isSubscriptionEligible()) {
            com.obretia.valvirix.base.view.SubscriptionDialogFragment subscriptionDialogFragment = new com.obretia.valvirix.base.view.SubscriptionDialogFragment(this, AppConfig.getSubscriptionInfo(),
                    getIntent().getStringExtra("ORDER_ID"));
            getSupportFragmentManager().beginTransaction().add(subscriptionDialogFragment, "SINGLE_CLICK_SUBSCRIPTION_DIALOG_FLAG").commitAllowingStateLoss();
        }
    }

    @Override
    public void navigateToHome(boolean isHomeAction) {
        Intent openHomePage = new Intent();
        // Checked in order: subscription, then refill, then normal order. The subscription flag is
        // always true, while the other two carry isHomeAction. If none match, the home intent
        // carries no flag.
        if (AnalyticsTracker.getInstance().isSubscriptionOrder()) {
            openHomePage.putExtra("HOME_FLAG_FROM_SUBSCRIPTION_ORDER_PLACED_SUCCESSFUL", true);
        } else if (viewModel.isRefillOrder) {
            openHomePage.putExtra("HOME_FLAG_FROM_REFILL_PLACED_SUCCESSFUL", isHomeAction);
        } else if (viewModel.isNormalOrder()) {
            openHomePage.putExtra("HOME_FLAG_FROM_ORDER_PLACED_SUCCESSFUL", isHomeAction);
        }
        openHomePage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Here the activity finishes before routing, and AppRouter still receives this activity as
        // its context.
        this.finish();
        AppRouter.navigate(getString(R.string.route_navigation_activity), openHomePage, OrderPlacedSuccessfullyActivity.this);
    }

    @Override
    public void showSubscriptionEnabledSnackbar() {
        Snackbar snackbar = Snackbar.make(successfulBinding.toolbar,
                getString(R.string.text_subscription_enabled), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.text_view), viewActionListener);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorMediumPink));
        snackbar.show();
        // Records in AnalyticsTracker that the subscription was enabled.
        AnalyticsTracker.getInstance().setSubscriptionEnabled(true);
    }

    @Override
    public void openRewards() {
        final Intent openHomePage = new Intent();
        openHomePage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openHomePage.putExtra("HOME_FLAG_FROM_MY_REWARDS", true);
        AppRouter.navigate(getString(R.string.route_navigation_activity), openHomePage, this);
        this.finish();
    }

    @Override
    public void onScratchCardClosed(ScratchCard scratchCard, boolean isReveal) {
        // Only a revealed card is passed to the view-model. Closing without revealing changes
        // nothing.
        if (isReveal) {
            viewModel.updateScratchCard(scratchCard, true);
        }
    }

    @Override
    public void showMessage(String message) {
        com.obretia.valvirix.base.view.SnackbarUtils.showMessage(successfulBinding.scrollView, this, message);
    }

    @Override
    public void loadPlacedFromFlag() {
        // Null when the extra is absent, and passed to the view-model unchanged.
        String placedSuccessfulFromFlag = getIntent().getStringExtra("PLACED_SUCCESSFUL_FROM_FLAG");
        this.viewModel.setPlacedFromFlag(placedSuccessfulFromFlag);
    }

    private class TemplateModelObserver implements Observer<MStarBasicResponseTemplateModel> {

        @Override
        public void onChanged(MStarBasicResponseTemplateModel templateModel) {
            // After the view-model handles the response, the binding's view-model is set again so
            // bound views pick up the changes.
            OrderPlacedSuccessfullyActivity.this.viewModel.onTemplateResponse(templateModel);
            OrderPlacedSuccessfullyActivity.this.successfulBinding.setViewModel(OrderPlacedSuccessfullyActivity.this.viewModel);
        }
    }
}
