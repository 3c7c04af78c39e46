/*
 * Drives the order review screen shown before payment. It inflates a data-bound layout and wires a
 * ConfirmationViewModel that calls back through the ConfirmationListener methods here. Those
 * callbacks toggle sections, fill the cart totals, gate the place-order and pay buttons, and route
 * the user to the cart, address, prescription, payment or success screens. Configuration text such
 * as headers, terms and delivery prompts is parsed from the JSON stored in AppPreferences each
 * time it is used. onResume reloads the delivery address into the view model before calling its
 * init, so every return to the screen refreshes state. A zero-amount order on gateway id 2 is
 * placed directly through NfmZeroPaymentHelper, whose LiveData results open the success screen,
 * the max-order-limit sheet or an error snackbar.
 */
package com.caldebex.valvirix.ui;

import com.caldebex.valvirix.R;

import viewmodel.ConfirmationViewModel;

import com.obretia.valvirix.base.BaseUploadPrescription;
import base.FontUtils;
import common.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.caldebex.valvirix.kPages.consolidatesShipment.ConsolidateShipmentActivity;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.GetPastPrescriptionResult;
import com.obretia.valvirix.base.model.MStarAddressModel;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarCartDetails;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.base.model.MstarBasicResponseResultTemplateModel;
import com.obretia.valvirix.base.model.MstarSubmitMethod2;
import com.obretia.valvirix.base.model.PageHeaderText;
import com.obretia.valvirix.base.model.StockUnAvailabilityProducts;
import com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog;
import com.obretia.valvirix.payment.ui.JioPaymentActivity;
import com.obretia.valvirix.payment.ui.MaxOrderLimitFragment;
import com.obretia.valvirix.payment.ui.OrderPlacedSuccessfullyActivity;
import com.obretia.valvirix.payment.ui.PaymentActivity;
import com.webengage.sdk.android.WebEngage;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;


import databinding.ConfirmationBinding;

import di.ServiceLocator;

import router.AppRouter;

import nfm.NfmZeroPaymentHelper;



import state.AnalyticsTracker;
import config.AppConfig;
import session.OrderSessionStore;

import utils.GoogleAnalyticsHelper;
import utils.AppLogger;
import utils.AppPreferences;
import utils.NetworkUtils;
import util.WebEngageHelper;

import adapter.PrescriptionAdapter;
import adapter.AttachPrescriptionAdapter;

/**
 * Implements the view model listener, the past-prescription selection listener, the
 * attach-prescription adapter listener and the max-order-limit listener, so each of those
 * components calls back into this activity.
 */
public class OrderConfirmationActivity extends BaseUploadPrescription<ConfirmationViewModel> implements ConfirmationViewModel.ConfirmationListener, PastPrescriptionFragment.PrescriptionSelectionListener, FontUtils.Listener, AttachPrescriptionAdapter.Listener, MaxOrderLimitFragment.Listener {

    /**
     * Inflated in onCreate; every view method reads it, so none of them may run before
     * setContentView has returned.
     */
    private ConfirmationBinding confirmationBinding;
    /**
     * Obtained in initViewModel; onBackPressed and handleBackNavigation treat a null value as a
     * request to go to the dashboard.
     */
    private ConfirmationViewModel confirmationViewModel;
    private AttachPrescriptionAdapter attachPrescriptionAdapter;
    /**
     * When true, the next onResume keeps the cart flags instead of resetting them, and then clears
     * this back to false.
     */
    private boolean enableResume = false;
    /**
     * Formatted net payable and subtotal of the last cart bound by bindCartDetails; until then the
     * total is empty and the MRP is null.
     */
    private String subscriptionTotalAmount = "";
    private String subscriptionMrpAmount;
    private final WebEngageHelper webEngageHelper = ServiceLocator.get(WebEngageHelper.class);
    /**
     * Resolved once per activity instance from the ServiceLocator; used for the screen view
     * tracked in onResume.
     */
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    /**
     * Created only when proceedToPayment takes the zero-payment branch; the result observers below
     * dereference it and are registered only after it is assigned.
     */
    private NfmZeroPaymentHelper nfmZeroPaymentHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The binding must exist before any view helper runs, and the toolbar
        // must be set up before updateActionLabels, which does nothing while getSupportActionBar()
        // is null.
        super.onCreate(savedInstanceState);
        confirmationBinding = DataBindingUtil.setContentView(this, R.layout.activity_confirmation);
        setupToolbar(confirmationBinding.toolbarLayout.toolbar);

        // Registered first, so that completing address selection or address editing in those
        // screens finishes this one.
        registerSelectionCallbacks();
        // Starts with the content scroll view hidden; setProgressVisible shows it only when passed
        // true.
        setProgressVisible(false);
        applyDigitalPrescriptionCount();

        // initViewModel observes the gateway id and attaches the view model to the base class
        // before the binding receives it.
        confirmationBinding.setViewModel(initViewModel());
        setupTermsText();
        updateActionLabels();

        // Each section header falls back to an empty string when the config has no section header
        // or the entry is empty; getOrderReviewConfig re-parses the stored JSON on every call.
        confirmationBinding.productsHeader.setText(getOrderReviewConfig().getSectionHeader() != null && !TextUtils.isEmpty(getOrderReviewConfig().getSectionHeader().getProducts()) ? getOrderReviewConfig().getSectionHeader().getProducts() : "");
        confirmationBinding.deliveryAddressHeader.setText(getOrderReviewConfig().getSectionHeader() != null && !TextUtils.isEmpty(getOrderReviewConfig().getSectionHeader().getDeliveryAddress()) ? getOrderReviewConfig().getSectionHeader().getDeliveryAddress() : "");
        confirmationBinding.paymentDetailsHeader.setText(getOrderReviewConfig().getSectionHeader() != null && !TextUtils.isEmpty(getOrderReviewConfig().getSectionHeader().getPaymentDetails()) ? getOrderReviewConfig().getSectionHeader().getPaymentDetails() : "");
        setupClickListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base result is ignored; only the home arrow is consumed here, and every other item
        // reports false.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            handleBackNavigation();
            return true;
        }
        return false;
    }

    private void showValidPrescriptionCount(int count) {
        // A count of zero or less hides the line; a count of 3, for example, is placed into the
        // format string and the line is shown.
        if (count > 0) {
            confirmationBinding.validPrescriptionText.setVisibility(View.VISIBLE);
            confirmationBinding.validPrescriptionText.setText(String.format(getString(R.string.valid_prescription_found), count));
        } else {
            confirmationBinding.validPrescriptionText.setVisibility(View.GONE);
        }

    }

    @Override
    public void showPaymentProgress() {
        // Shares the toolbar progress indicator with showLoading; hideProgress and hideLoading
        // both switch it off.
        toggleProgress(true, confirmationBinding.toolbarLayout.toolbarProgress);
    }

    @Override
    public Context getContext() {
        // Lets the view model reach a Context through the listener interface by returning the
        // activity itself.
        return this;
    }

    @Override
    public void showUpdateSnackbar(String message) {
        // LENGTH_INDEFINITE keeps the message on screen until the user taps Update or another
        // snackbar replaces it; the action opens the cart with no out-of-stock data.
        Snackbar snackbar = Snackbar.make(confirmationBinding.rootLayout, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.text_update), new CartNavigationClickListener());
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
        TextView snackbarText = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Lets long update messages wrap instead of being cut off at one line.
        snackbarText.setSingleLine(false);
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorMediumPink));
        snackbar.show();
    }

    // =================================================================
    // Initialization
    // =================================================================

    private void applyDigitalPrescriptionCount() {
        // The count is shown only when the intent marks digital prescriptions as available for all
        // items; a missing count extra defaults to 0, which hides the line.
        if (getIntent() != null && getIntent().hasExtra("IS_DIGITAL_RX_AVAILABLE_FOR_ALL") && getIntent().getBooleanExtra("IS_DIGITAL_RX_AVAILABLE_FOR_ALL", false)) {
            showValidPrescriptionCount(getIntent().getIntExtra("DIGITAL_RX_AVAILABLE_COUNT", 0));
        }
    }

    protected ConfirmationViewModel initViewModel() {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so state held in the view model survives rotation.
        confirmationViewModel = new ViewModelProvider(this).get(ConfirmationViewModel.class);
        // Gateway id changes relabel the place-order button for zero-amount orders; see
        // PaymentMethodObserver.
        confirmationViewModel.paymentGatewayId.observe(this, new OrderConfirmationActivity.PaymentMethodObserver());
        attachViewModel(confirmationViewModel);
        updateActionLabels();
        return confirmationViewModel;
    }

    private void updateActionLabels() {
        // Nothing is relabelled while the action bar is missing.
        if (getSupportActionBar() != null) {
            // Subscription orders and refills started from a banner share the subscription review
            // labels. The button reads Pay only when pay-now is enabled, and the coupon row is
            // shown only for refill orders.
            if (AnalyticsTracker.getInstance().isSubscriptionOrder() || getIntent().getBooleanExtra("REFILL_INITIATE_FROM_BANNER", false)) {
                setToolbarTitle(confirmationBinding.toolbarLayout.toolbarTitle, getString(R.string.text_subscription_review));
                confirmationBinding.placeOrderButton.setText(AnalyticsTracker.getInstance().isPayNowEnabled() ? R.string.text_pay : R.string.text_place_order);
                confirmationBinding.couponLayout.setVisibility(AnalyticsTracker.getInstance().isRefillOrder() ? View.VISIBLE : View.GONE);
            } else {
                // Plain orders get the configured header or a default title, a Proceed button and
                // the pharmacist-call info text.
                setToolbarTitle(confirmationBinding.toolbarLayout.toolbarTitle, !TextUtils.isEmpty(getOrderReviewConfig().getHeader()) ? getOrderReviewConfig().getHeader() : getString(R.string.text_order_review));
                confirmationBinding.placeOrderButton.setText(R.string.text_proceed);
                confirmationBinding.orderInfoTitle.setText(R.string.text_order_confirmation_title);
                confirmationBinding.orderInfoDescription.setText(R.string.text_our_pharmacist_doctor_will_call_you_to_confirm_the_medicines);
            }
        }
    }

    private void setupTermsText() {
        // The clickable span covers only the link word after the configured prefix and one space.
        // For a 7-character prefix and a 5-character link word, fullLabel is 13 long, start is 8
        // and end is 13, so exactly the link word is coloured and tappable. With an empty prefix,
        // start is 1 and the label begins with a space.
        String linkWord = getString(R.string.text_order_review_terms_and_condition);
        int start = getTermsAndConditionText().length() + 1;
        String fullLabel = getTermsAndConditionText() + " " + linkWord;
        int end = fullLabel.length();

        SpannableString spannable = new SpannableString(fullLabel);
        spannable.setSpan(createTermsSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorMediumPink)), start, end, 0);

        confirmationBinding.termsText.setText(spannable);
        // LinkMovementMethod is required for the ClickableSpan to receive taps; the transparent
        // highlight removes the pressed-state tint.
        confirmationBinding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        confirmationBinding.termsText.setHighlightColor(Color.TRANSPARENT);
        // The row is hidden only when the configured prefix is the literal text null in any case;
        // an empty prefix still shows it.
        confirmationBinding.termsText.setVisibility(getTermsAndConditionText().equalsIgnoreCase("null") ? View.GONE : View.VISIBLE);
    }

    private void setupClickListeners() {
        // The attach screen is opened only for digital-prescription orders, but this screen
        // finishes in both cases.
        confirmationBinding.editPrescriptionButton.setOnClickListener(v -> {
            if (getIntent().getBooleanExtra("IS_DIGITAL_RX_AVAILABLE_FOR_ALL", false)) {
                startActivity(new Intent(OrderConfirmationActivity.this, M1AttachPrescriptionActivity.class));
            }
            finish();
        });
        confirmationBinding.attachPrescriptionButton.setOnClickListener(v -> {
            Intent intent = new Intent(OrderConfirmationActivity.this, M1AttachPrescriptionActivity.class);
            // CLEAR_TOP brings an existing attach-prescription instance forward and finishes the
            // activities above it in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    private LinearLayoutManager createHorizontalLayoutManager() {
        // A new manager is built on each call because a LayoutManager can be attached to only one
        // RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    private void setupPrescriptionLists(ArrayList<String> items) {
        // One adapter instance backs both lists, so both show the same prescription ids and report
        // taps to this activity.
        AttachPrescriptionAdapter adapter = new AttachPrescriptionAdapter(items, OrderConfirmationActivity.this);
        confirmationBinding.prescriptionList.setLayoutManager(createHorizontalLayoutManager());
        confirmationBinding.prescriptionList.setAdapter(adapter);
        confirmationBinding.uploadedPrescriptionList.setLayoutManager(createHorizontalLayoutManager());
        confirmationBinding.uploadedPrescriptionList.setAdapter(adapter);
    }

    private ClickableSpan createTermsSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The URL is read from AppConfig when the link is tapped, not when the span is
                // created, and navigation goes through the router's web-view route.
                Intent intent = new Intent();
                intent.putExtra("WEB_PAGE_URL", AppConfig.getInstance().getString("Terms_and_condition_url"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppRouter.navigate(getString(R.string.route_valvirix_web_view), intent, OrderConfirmationActivity.this);
            }
        };
    }

    // =================================================================
    // Address
    // =================================================================

    private void loadSavedAddress() {
        // The session delivery address in AppConfig takes priority. The stored default address is
        // used only when that one is empty, and it is then copied into AppConfig, so later calls
        // take the first branch.
        if (!TextUtils.isEmpty(AppConfig.getDeliveryAddress())) {
            try {
                MStarAddressModel model = new Gson().fromJson(AppConfig.getDeliveryAddress(), MStarAddressModel.class);
                // A null parse result is replaced with an empty model, so the view model does not
                // receive null from this path; the name line then reads "- -".
                confirmationViewModel.deliveryAddress = model != null ? model : new MStarAddressModel();

                // A selected address id of -1 means there is no deliverable address: the address
                // card is swapped for the stored error message and the place-order button is
                // disabled.
                if (AppPreferences.getInstance(this).getSelectedAddressId() == -1) {
                    confirmationBinding.addressLayout.setVisibility(View.GONE);
                    confirmationBinding.addressUnavailableLayout.setVisibility(View.VISIBLE);
                    confirmationBinding.addressUnavailableMessage.setText(AppPreferences.getInstance(this).getAddressErrorMessage());
                    updatePlaceOrderButton(false);
                } else {
                    confirmationBinding.addressLayout.setVisibility(View.VISIBLE);
                    confirmationBinding.addressUnavailableLayout.setVisibility(View.GONE);
                    confirmationBinding.addressText.setText(FontUtils.formatAddress(model));
                    confirmationBinding.changeAddressText.setText(getString(R.string.change));
                    confirmationBinding.customerName.setText((model != null ? model.getFirstname() : "-") + " " + (model != null ? model.getLastname() : "-"));
                    updatePlaceOrderButton(true);
                }
            } catch (Exception e) {
                // Parse or view errors are logged and leave the address views as they were.
                AppLogger.getInstance().logError("setAddress", e.getMessage(), e);
            }
        } else if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getDefaultAddressJson())) {
            try {
                // This branch fills the name and address text only; it does not change layout
                // visibility or the place-order button.
                AppConfig.setDeliveryAddress(AppPreferences.getInstance(this).getDefaultAddressJson());
                MStarAddressModel model = new Gson().fromJson(AppPreferences.getInstance(this).getDefaultAddressJson(), MStarAddressModel.class);
                confirmationViewModel.deliveryAddress = model != null ? model : new MStarAddressModel();
                confirmationBinding.customerName.setText(
                        (model != null ? model.getFirstname() : "-") + " " + (model != null ? model.getLastname() : "-")
                );
                confirmationBinding.addressText.setText(FontUtils.formatAddress(model));
            } catch (Exception e) {
                AppLogger.getInstance().logError("setAddress", e.getMessage(), e);
            }
        }
    }


    @Override
    public void onPrescriptionsSubmitted(List<MStarUploadPrescription> prescriptions) {
        // Only checked prescriptions are passed on. Bitmaps and uploaded ids are added together,
        // so index i in one list matches index i in the other.
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<String> uploadedIds = new ArrayList<>();

        for (MStarUploadPrescription prescription : prescriptions) {
            if (prescription.isChecked()) {
                bitmaps.add(prescription.getBitmapImage());
                uploadedIds.add(prescription.getUploadedPrescriptionId());
            }
        }

        confirmationViewModel.setSelectedPrescriptions(bitmaps, uploadedIds);
    }

    @Override
    public void showImagePreviewUrl(String url) {
        // The tag lookup stops a second preview sheet from being added while one with that tag is
        // already attached.
        if (getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") == null) {
            ImagePreviewBottomSheetDialog previewDialog = new ImagePreviewBottomSheetDialog(url);
            getSupportFragmentManager().beginTransaction().add(previewDialog, "ImagePreviewDialog").commit();
        }
    }

    @Override
    public void onPrescriptionItemPicked(Object item) {
        // Uses the same guard as showImagePreviewUrl, but builds the sheet from the picked item
        // object instead of a URL.
        if (getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") == null) {
            ImagePreviewBottomSheetDialog previewDialog = new ImagePreviewBottomSheetDialog(item);
            getSupportFragmentManager().beginTransaction().add(previewDialog, "ImagePreviewDialog").commit();
        }
    }

    @Override
    public void retryLoad() {
        reload();
    }

    @Override
    public void showPastPrescriptions(GetPastPrescriptionResult prescriptionResult) {
        // This activity is passed as both of the first two arguments; it implements
        // PastPrescriptionFragment.PrescriptionSelectionListener.
        PastPrescriptionFragment pastPrescriptionFragment = new PastPrescriptionFragment(this, this, prescriptionResult);
        getSupportFragmentManager().beginTransaction().add(pastPrescriptionFragment, "PastPrescriptionFragment").commit();
    }

    private void registerSelectionCallbacks() {
        // Both callbacks finish this screen once the address flow reports completion.
        AddressActivity.setResultListener(new AddressActivity.ResultListener() {
            @Override
            public void onSelectionComplete() {
                finish();
            }
        });

        AddOrUpdateAddressActivity.setListener(new AddOrUpdateAddressActivity.AddressListener() {
            @Override
            public void onAddressConfirmed() {
                finish();
            }
        });

    }

    @Override
    public void updatePayButtonState(boolean state) {
        // With no selected address (id -1), the disabled look is forced regardless of the
        // requested state; the view model then recomputes the payment state.
        if (AppPreferences.getInstance(this).getSelectedAddressId() == -1) {
            state = false;
        }
        confirmationBinding.payButton.setBackground(ContextCompat.getDrawable(getContext(), state ? R.drawable.ripple_button : R.drawable.ripple_button_vieworder_light_grey));
        confirmationBinding.payButton.setTextColor(ContextCompat.getColor(getContext(), state ? R.color.colorPrimary : R.color.colorLightPaleBlueGrey));
        confirmationBinding.payButton.setEnabled(state);
        confirmationBinding.payButton.setClickable(state);
        confirmationViewModel.updatePaymentState();
    }

    @Override
    public void showActionError(String errorMessage) {
        // Shows the take-action panel and hides the order info panel through
        // updateButtonVisibility(GONE), which keeps that panel only for M3 orders.
        confirmationBinding.actionLayout.setVisibility(View.VISIBLE);
        updateButtonVisibility(View.GONE);
        confirmationBinding.actionTitle.setText(getString(R.string.text_take_Action));
        confirmationBinding.actionMessage.setText(AppUtils.formatMessage(errorMessage));
    }

    @Override
    public void showNoNetwork(boolean isOffline) {
        // When offline, the whole content is swapped for the network error container; when online,
        // it is restored.
        confirmationBinding.rootLayout.setVisibility(isOffline ? View.GONE : View.VISIBLE);
        confirmationBinding.networkErrorLayout.networkErrorContainer.setVisibility(isOffline ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPrescriptionAdapter(PrescriptionAdapter adapter) {
        // Nested scrolling is turned off so the product list scrolls with the outer scroll view
        // instead of on its own.
        confirmationBinding.productList.setLayoutManager(new LinearLayoutManager(this));
        confirmationBinding.productList.setNestedScrollingEnabled(false);
        confirmationBinding.productList.setAdapter(adapter);
    }

    public void setProgressVisible(boolean isLoaderVisible) {
        confirmationBinding.contentScrollView.setVisibility(isLoaderVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorState(boolean isShowing, String message) {
        // The generic error container stays hidden while COD is blocked; a null message falls back
        // to the generic error text.
        confirmationBinding.errorStateLayout.errorContainer.setVisibility(isShowing && !AppConfig.isCodBlocked() ? View.VISIBLE : View.GONE);
        confirmationBinding.errorStateLayout.errorMessageText.setText(message != null ? message : getContext().getString(R.string.oops_something_went_wrong_msg));
        // For subscription orders with COD blocked, the order error panel replaces the info panel
        // and shows the minimum-COD message, whether or not isShowing is true.
        if (AppConfig.isCodBlocked() && AnalyticsTracker.getInstance().isSubscriptionOrder()) {
            confirmationBinding.orderErrorLayout.setVisibility(View.VISIBLE);
            confirmationBinding.orderInfoLayout.setVisibility(View.GONE);
            confirmationBinding.errorTitle.setText(getContext().getResources().getString(R.string.text_order_cant_placed));
            confirmationBinding.errorMessage.setText(getContext().getString(R.string.text_min_cod_error));
            confirmationBinding.errorActionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void bindViewModel() {
        confirmationBinding.setViewModel(confirmationViewModel);
    }

    @Override
    public void showLoading() {
        toggleProgress(true, confirmationBinding.toolbarLayout.toolbarProgress);
    }

    @Override
    public void setOffersVisible(boolean visible) {
        confirmationBinding.offersLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        confirmationBinding.offersDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyState(boolean showEmptyView) {
        // When showEmptyView is true, the content scroll view shows and the bottom layout is
        // hidden. When it is false, the bottom layout shows and the address card is hidden.
        confirmationBinding.contentScrollView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        confirmationBinding.bottomLayout.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
        if (!showEmptyView) {
            confirmationBinding.addressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void navigateToHome() {
        navigateToDashboard();
    }

    @Override
    public void hideProgress() {
        toggleProgress(false, confirmationBinding.toolbarLayout.toolbarProgress);
    }

    @Override
    public void hideLoading() {
        toggleProgress(false, confirmationBinding.toolbarLayout.toolbarProgress);
    }

    @Override
    public void navigateToDashboard() {
        // CLEAR_TOP with NEW_TASK reuses an existing dashboard in the task, and finishAffinity
        // closes this screen and every activity below it with the same affinity.
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
    }

    public void showErrorSnackbar(String message) {
        // Uses a custom 10000 ms duration and, unlike showUpdateSnackbar, has no action.
        Snackbar snackbar = Snackbar.make(confirmationBinding.rootLayout, message, 10000);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorMediumPink));
        snackbar.show();
    }

    @Override
    public ConfirmationBinding getBinding() {
        return confirmationBinding;
    }

    @Override
    public void setFooterVisible(boolean visible) {
        confirmationBinding.footerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSummaryVisible(boolean visible) {
        confirmationBinding.summaryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCouponSectionVisible(boolean visible) {
        confirmationBinding.couponLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setInfoVisible(boolean visible) {
        confirmationBinding.infoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTotalsVisible(boolean visible) {
        confirmationBinding.productsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        confirmationBinding.productsHeader.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPlaceOrderButtonVisible(boolean visible) {
        confirmationBinding.placeOrderButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNavigationVisible(boolean visible) {
        // When true, the error view is shown in place of the content. When false, the content
        // returns, and the address card is shown again only if an address is selected; id -1 keeps
        // the unavailable layout instead.
        confirmationBinding.contentScrollView.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            if (AppPreferences.getInstance(this).getSelectedAddressId() != -1) {
                confirmationBinding.addressLayout.setVisibility(View.VISIBLE);
            }
        }
        confirmationBinding.errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateButtonVisibility(int prescriptionVisibility) {
        // && binds tighter than ||. M3 orders always show the order info panel; other orders show
        // it only when VISIBLE is passed and AppConfig marks a prescription order. For example,
        // passing GONE for an M3 order still shows the panel, with the M3 info text set below.
        boolean shouldShowBtn = (prescriptionVisibility == View.VISIBLE && AppConfig.isPrescriptionOrder()) ||
                (confirmationViewModel.isM3Order());
        confirmationBinding.orderInfoLayout.setVisibility(shouldShowBtn ? View.VISIBLE : View.GONE);
        // The payment state is recomputed after every visibility change made here.
        confirmationViewModel.updatePaymentState();
        if (confirmationViewModel.isM3Order()) {
            confirmationBinding.orderInfoTitle.setText(getContext().getString(R.string.text_order_info));
            confirmationBinding.orderInfoDescription.setText(getContext().getString(R.string.text_m3_order_info_desc));
        }
    }

    @Override
    public void setBottomBarVisible(boolean visible) {
        confirmationBinding.bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateTermsVisibility(boolean hasFailure) {
        // Hidden on failure or when the configured prefix is the literal text null, matching the
        // rule in setupTermsText.
        confirmationBinding.termsText.setVisibility(hasFailure || getTermsAndConditionText().equalsIgnoreCase("null") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateResumeState(int visibility) {
        // With no selected address, only the error panel changes and the button keeps its disabled
        // state. Otherwise, a visible error panel greys out and disables the button, and a hidden
        // one enables it with the normal ripple.
        confirmationBinding.orderErrorLayout.setVisibility(visibility);
        if (AppPreferences.getInstance(this).getSelectedAddressId() != -1) {
            updatePlaceOrderButton(visibility != View.VISIBLE);
            if (visibility == View.VISIBLE) {
                confirmationBinding.placeOrderButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ripple_button_vieworder_light_grey));
            } else {
                confirmationBinding.placeOrderButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ripple_button));
            }
        }
    }

    @Override
    public void setPlaceOrderText(String text) {
        confirmationBinding.placeOrderButton.setText(text);
    }

    @Override
    public void showOrderErrorMessages(String errorTitle, String errorMessage, String buttonLabel) {
        confirmationBinding.errorTitle.setText(errorTitle);
        confirmationBinding.errorMessage.setText(errorMessage);
        confirmationBinding.errorActionButton.setText(buttonLabel);
    }

    @Override
    public void updatePlaceOrderButton(boolean state) {
        // This is the single gate for the button. An address id of -1 overrides the requested
        // state, so callers that pass true, such as proceedToPayment, cannot enable the button
        // without an address.
        if (AppPreferences.getInstance(this).getSelectedAddressId() == -1) {
            state = false;
        }
        confirmationBinding.placeOrderButton.setBackground(ContextCompat.getDrawable(this, state ? R.drawable.ripple_button : R.drawable.ripple_button_vieworder_light_grey));
        confirmationBinding.placeOrderButton.setTextColor(ContextCompat.getColor(this, state ? R.color.colorPrimary : R.color.colorLightPaleBlueGrey));
        confirmationBinding.placeOrderButton.setEnabled(state);
        confirmationBinding.placeOrderButton.setClickable(state);
    }

    @Override
    public int getPlaceOrderVisibility() {
        // Reports the visibility of the order info panel, which setPrescriptionVisibility and
        // updateButtonVisibility also set.
        return confirmationBinding.orderInfoLayout.getVisibility();
    }

    @Override
    public void setPrescriptionVisibility(int visibility) {
        confirmationBinding.orderInfoLayout.setVisibility(visibility);
    }

    @Override
    public void setPrescriptionSectionVisible(boolean visible) {
        confirmationBinding.prescriptionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAttachedPrescriptions(ArrayList<String> prescriptions) {
        setupPrescriptionLists(prescriptions);
    }

    @Override
    public void showMinQtyKnowMore(ConfigurationResponse configurationResponse) {
        // Every level of the config chain is null-checked; if any level is missing, nothing is
        // shown.
        if (configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().getMinQtyKnowMore() != null) {
            // The consultation fragment serves as a generic HTML message sheet here, with its
            // free-consultation mode turned off.
            Fragment freeDoctorConsultationFragment = new FreeDoctorConsultationFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFreeConsultation", false);
            bundle.putBoolean("isHtml", true);
            bundle.putString("messageTitle", configurationResponse.getResult().getConfigDetails().getMinQtyKnowMore().getHeader());
            bundle.putString("messageText", configurationResponse.getResult().getConfigDetails().getMinQtyKnowMore().getDescription());
            freeDoctorConsultationFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(freeDoctorConsultationFragment, "MinQtyKnowMore").commit();
        }
    }

    @Override
    public void setPrescriptionSectionsVisible(boolean visible) {
        confirmationBinding.prescriptionList.setVisibility(visible ? View.VISIBLE : View.GONE);
        confirmationBinding.uploadedPrescriptionList.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The edit button also requires an unverified prescription. The attach button ignores the
        // visible flag and depends only on subscription mode.
        confirmationBinding.editPrescriptionButton.setVisibility(visible && !confirmationViewModel.isPrescriptionVerified() ? View.VISIBLE : View.GONE);
        confirmationBinding.attachPrescriptionButton.setVisibility(AnalyticsTracker.getInstance().isSubscriptionOrder() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindCartDetails(MStarCartDetails cartDetails, boolean isSubscriptionEmptyCart) {
        if (cartDetails != null) {
            // The net payable is stored globally in AppConfig as a double.
            AppConfig.setNetPayableAmount(cartDetails.getNetPayableAmount().doubleValue());
            // A missing wallet block counts as zero, which hides the wallet row below.
            BigDecimal walletAmount = cartDetails.getUsedWalletAmount() != null ? cartDetails.getUsedWalletAmount().getTotalWallet() : BigDecimal.ZERO;

            confirmationBinding.subTotalAmount.setText(FontUtils.formatAmount(cartDetails.getSubTotalAmount()));
            confirmationBinding.shippingCharges.setText(FontUtils.formatAmount(cartDetails.getShippingChargesFinal()));
            // The struck-through original charge appears only when delivery became free but
            // originally had a cost. For example, an original charge of 49 with a final charge of
            // 0 shows 49 crossed out; 0 and 0 hides it.
            confirmationBinding.originalShippingCharges.setVisibility(cartDetails.getShippingChargesFinal().compareTo(BigDecimal.ZERO) == 0 && cartDetails.getShippingChargesOriginal().compareTo(BigDecimal.ZERO) != 0 ? View.VISIBLE : View.GONE);
            confirmationBinding.originalShippingCharges.setPaintFlags(confirmationBinding.originalShippingCharges.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            confirmationBinding.originalShippingCharges.setText(FontUtils.formatAmount(cartDetails.getShippingChargesOriginal()));

            confirmationBinding.productDiscount.setText(FontUtils.formatDiscountAmount(confirmationViewModel.getProductDiscount()));
            confirmationBinding.couponDiscount.setText(FontUtils.formatDiscountAmount(confirmationViewModel.getCouponDiscount()));
            confirmationBinding.walletAmount.setText(FontUtils.formatDiscountAmount(walletAmount));
            confirmationBinding.voucherAmount.setText(FontUtils.formatDiscountAmount(cartDetails.getUsedVoucherAmount()));
            // An empty subscription cart shows a to-be-decided label instead of the net amount.
            confirmationBinding.totalAmount.setText(isSubscriptionEmptyCart ? getString(R.string.text_to_be_decided) : FontUtils.formatAmount(cartDetails.getNetPayableAmount()));

            confirmationBinding.merchValueTotal.setText(FontUtils.formatAmount(cartDetails.getMerchValueTotal()));
            confirmationBinding.netPayableAmount.setText(FontUtils.formatAmount(cartDetails.getNetPayableAmount()));
            confirmationBinding.totalSavings.setText(FontUtils.formatAmount(cartDetails.getTotalSavings()));

            // Each breakdown row is shown only for a strictly positive amount; zero or negative
            // values hide it.
            confirmationBinding.productDiscountLayout.setVisibility(confirmationViewModel.getProductDiscount().compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
            confirmationBinding.couponDiscountLayout.setVisibility(confirmationViewModel.getCouponDiscount().compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
            confirmationBinding.walletLayout.setVisibility(walletAmount.compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
            confirmationBinding.voucherLayout.setVisibility(cartDetails.getUsedVoucherAmount().compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
            confirmationBinding.totalSavingsLayout.setVisibility(cartDetails.getTotalSavings().compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);

            subscriptionTotalAmount = FontUtils.formatAmount(cartDetails.getNetPayableAmount());
            subscriptionMrpAmount = FontUtils.formatAmount(cartDetails.getSubTotalAmount());
            try {
                // Config and customer JSON are parsed from preferences. Any failure, including a
                // missing customer record, is caught below and leaves the prompt layout unchanged.
                ConfigurationResponse config = new Gson().fromJson(AppPreferences.getInstance(this).getConfigJson(), ConfigurationResponse.class);
                MStarCustomerDetails customerDetails = new Gson().fromJson(AppPreferences.getInstance(this).getCustomerDetailsJson(), MStarCustomerDetails.class);
                boolean isPrimeMember = customerDetails.isPrime();
                if (config != null && config.getResult() != null && config.getResult().getConfigDetails() != null && config.getResult().getConfigDetails().getDeliveryChargePrompt() != null && Boolean.TRUE.equals(config.getResult().getConfigDetails().getDeliveryChargePrompt().getEnabledAndroid())) {
                    // Prime customers get the NFM threshold and other customers get the non-NFM
                    // one.
                    BigDecimal thresholdAmount = isPrimeMember ? config.getResult().getConfigDetails().getDeliveryChargePrompt().getNfmAmount() : config.getResult().getConfigDetails().getDeliveryChargePrompt().getNonNFMAmount();
                    // The prompt shows only while shipping is charged and the merchandise total is
                    // below the threshold. For example, with a threshold of 500, a merchandise
                    // total of 350 and shipping of 40, {amount} becomes 150 and the layout shows.
                    // If the prompt is disabled in config, the layout visibility is left as it
                    // was.
                    if (cartDetails.getShippingChargesFinal().compareTo(BigDecimal.ZERO) > 0 && thresholdAmount.compareTo(cartDetails.getMerchValueTotal()) > 0) {
                        confirmationBinding.deliveryChargePrompt.setText(config.getResult().getConfigDetails().getDeliveryChargePrompt().getDescription().replace("{amount}", thresholdAmount.subtract(cartDetails.getMerchValueTotal()).toString()));
                        confirmationBinding.deliveryChargePromptLayout.setVisibility(View.VISIBLE);
                    } else {
                        confirmationBinding.deliveryChargePromptLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                AppLogger.getInstance().logError("updateCartPaymentDetails", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onPaymentRequested() {
        proceedToPayment();
    }

    @Override
    public void onEmptyCartAction() {
        // No operation
    }

    private void proceedToPayment() {
        try {
            // Tracking and saving happen before routing, so both run even when the zero-payment
            // flow is chosen.
            confirmationViewModel.trackProceedToPayment();
            confirmationViewModel.savePaymentDetails();
            // A null gateway id becomes -1, which never matches gateway 2 and so leads to a
            // regular payment screen.
            int paymentMethodId = confirmationViewModel.paymentGatewayId.getValue() != null ? confirmationViewModel.paymentGatewayId.getValue() : -1;
            // Gateway 2 with nothing to pay places the order directly instead of opening a payment
            // screen.
            if (paymentMethodId == 2 && confirmationViewModel.isZeroPayment()) {
                setupZeroPaymentFlow();
            } else {
                // A consolidated shipment takes priority over the gateway. Otherwise, gateway 2
                // gets its own payment activity and every other id goes to PaymentActivity.
                Intent intent = new Intent(getContext(), confirmationViewModel.isConsolidatedShipment ? ConsolidateShipmentActivity.class : paymentMethodId == 2 ? JioPaymentActivity.class : PaymentActivity.class);
                intent.putExtra("IS_FROM_PAYMENT", true);
                intent.putExtra("FROM_PAYMENT_FAILURE", false);
                intent.putExtra("IS_M2_ORDER", OrderSessionStore.getInstance().isM2Order());

                startActivity(intent);
            }
            // Re-enabled after routing; updatePlaceOrderButton still keeps the button disabled
            // when no address is selected.
            updatePlaceOrderButton(true);
        } catch (Exception e) {
            // Any exception during tracking, saving or routing is logged rather than rethrown,
            // which leaves the user on this screen.
            AppLogger.getInstance().logException("proceedPayment", e);
        }
    }

    private void setupZeroPaymentFlow() {
        // ViewModelProvider returns the same helper on later taps, and LiveData ignores a second
        // registration of the same observer with the same owner, so repeated taps do not stack
        // callbacks.
        nfmZeroPaymentHelper = new ViewModelProvider(this).get(NfmZeroPaymentHelper.class);
        // init receives the cart id and cart details from the confirmation view model before any
        // observer is registered.
        nfmZeroPaymentHelper.init(AppPreferences.getInstance(this), confirmationViewModel.getCartId(), confirmationViewModel.getCartDetails());
        nfmZeroPaymentHelper.setClientInfo(FontUtils.getClientInfo(getContext()));

        nfmZeroPaymentHelper.getOrderResponse().observe(this, paymentStatusObserver);
        nfmZeroPaymentHelper.getMaxOrderLimitReached().observe(this, maxOrderLimitObserver);
        nfmZeroPaymentHelper.getSomethingWentWrong().observe(this, somethingWentWrongObserver);
    }

    Observer<String> paymentStatusObserver = new Observer<String>() {
        @Override
        public void onChanged(String paymentResponse) {
            // A null value is skipped; a response first notifies the helper and then opens the
            // success screen.
            if (paymentResponse != null) {
                nfmZeroPaymentHelper.onOrderPlaced(getContext());
                navigateToOrderSuccess(paymentResponse);
            }
        }
    };

    Observer<Boolean> somethingWentWrongObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isSomethingWentWrong) {
            if (isSomethingWentWrong) {
                showErrorSnackbar(getContext().getString(R.string.text_something_went_wrong));
            }
        }
    };

    Observer<Boolean> maxOrderLimitObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            // commitAllowingStateLoss lets the sheet be added even when the result arrives after
            // the activity state was saved, where a plain commit would throw.
            if (aBoolean) {
                MaxOrderLimitFragment maxOrderLimitFragment = new MaxOrderLimitFragment(OrderConfirmationActivity.this);
                getSupportFragmentManager().beginTransaction().add(maxOrderLimitFragment, "Max_order_limit_fragment").commitAllowingStateLoss();
            }
        }
    };

    public void navigateToOrderSuccess(String paymentResponse) {
        Intent intent = new Intent(OrderConfirmationActivity.this, OrderPlacedSuccessfullyActivity.class);
        // Subscription orders and all other orders send different source flags; the order id comes
        // from the helper's shared OrderHolder.
        intent.putExtra("PLACED_SUCCESSFUL_FROM_FLAG", AnalyticsTracker.getInstance().isSubscriptionOrder() ? "PLACED_SUCCESSFUL_FROM_CREATE_NEW_SUB_ORDER" : "PLACED_SUCCESSFUL_FROM_M1");
        intent.putExtra("DELIVERY_ADDRESS", new Gson().toJson(AppConfig.getSelectedAddress()));
        intent.putExtra("ORDER_ID", NfmZeroPaymentHelper.OrderHolder.INSTANCE.getOrderId());
        intent.putExtra("COMPLETE_ORDER_RESPONSE", paymentResponse);
        intent.putExtra("M2_FLAG", false);
        // CLEAR_TASK with NEW_TASK empties the task, so pressing back on the success screen cannot
        // return to this review.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        OrderConfirmationActivity.this.finish();
    }

    @Override
    public void validateCodLimits(boolean isPaymentAvailable, boolean isMinLimit, boolean isMaxLimit) {
        // && binds tighter than ||, so the checks run for every refill order and for subscription
        // orders that are not prepaid. For example, a prepaid subscription skips them all.
        if (AnalyticsTracker.getInstance().isRefillOrder() || AnalyticsTracker.getInstance().isSubscriptionOrder() && !AnalyticsTracker.getInstance().isPrepaidOrder()) {
            // Nothing happens when payment is available. The minimum limit is checked before the
            // maximum, and when both limits are met only the scroll to top runs.
            if (!isPaymentAvailable) {
                if (!isMinLimit) {
                    confirmationBinding.errorTitle.setText(getContext().getResources().getString(R.string.text_order_cant_placed));
                    confirmationBinding.errorMessage.setText(getContext().getString(R.string.text_min_cod_error));
                    // The action button is shown only for subscription orders.
                    confirmationBinding.errorActionButton.setVisibility(AnalyticsTracker.getInstance().isSubscriptionOrder() ? View.VISIBLE : View.GONE);
                    updateOrderActionState(false);
                } else if (!isMaxLimit) {
                    confirmationBinding.errorTitle.setText(getContext().getResources().getString(R.string.text_order_cant_placed));
                    confirmationBinding.errorMessage.setText(getContext().getString(R.string.text_max_cod_error));
                    confirmationBinding.errorActionButton.setVisibility(AnalyticsTracker.getInstance().isSubscriptionOrder() ? View.VISIBLE : View.GONE);
                    updateOrderActionState(false);
                } else {
                    scrollContentToTop();
                }
            }
        }
    }

    private void updateOrderActionState(boolean isEnabled) {
        // Passing GONE hides the order info panel except for M3 orders, where
        // updateButtonVisibility keeps it.
        updateButtonVisibility(View.GONE);
        confirmationBinding.orderErrorLayout.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        updatePlaceOrderButton(isEnabled);
    }

    private void scrollContentToTop() {
        // post defers the scroll until after the pending layout pass, so it works with the final
        // content height.
        confirmationBinding.contentScrollView.post(() -> confirmationBinding.contentScrollView.fullScroll(View.FOCUS_UP));
    }

    @Override
    public void onOrderSubmitResult(MstarSubmitMethod2 mstarSubmitResponse) {
        // Wraps the submit result in a basic response template, so the success screen receives a
        // serialized template response.
        MStarBasicResponseTemplateModel basicResponse = new MStarBasicResponseTemplateModel();
        basicResponse.setResult(new MstarBasicResponseResultTemplateModel());
        basicResponse.getResult().setDisplayStatus(mstarSubmitResponse.getDisplay_status());
        basicResponse.getResult().setDescription(mstarSubmitResponse.getMessage());

        Intent successIntent = new Intent(this, OrderPlacedSuccessfullyActivity.class);
        successIntent.putExtra("DELIVERY_ADDRESS", AppConfig.getDeliveryAddress());
        successIntent.putExtra("PLACED_SUCCESSFUL_FROM_FLAG", "PLACED_SUCCESSFUL_FROM_M2");
        successIntent.putExtra("M2_FLAG", OrderSessionStore.getInstance().isM2Order());
        successIntent.putExtra("COMPLETE_ORDER_RESPONSE", new Gson().toJson(basicResponse));
        successIntent.putExtra("M2_FLAG", true);
        startActivity(successIntent);
    }

    // =================================================================
    // Lifecycle Methods
    // =================================================================

    @Override
    protected void onResume() {
        // Each resume first collapses the prescription info, order error and action panels, so
        // results from an earlier visit do not linger.
        super.onResume();
        setPrescriptionVisibility(View.GONE);
        updateResumeState(View.GONE);
        confirmationBinding.actionLayout.setVisibility(View.GONE);

        googleAnalyticsHelper.trackScreen(OrderSessionStore.getInstance().isM2Order() ? "Order Review - M2" : "Order Review", getClass().getSimpleName());
        // The address is loaded before init, so the view model already holds the delivery address
        // when init runs.
        loadSavedAddress();
        confirmationViewModel.init(AppPreferences.getInstance(this), this, getIntent());
        // Cart flags are kept only when returning from payment or address, while COD is blocked,
        // or when enableResume is set; in the last case the flag is consumed.
        if (!enableResume && !AppConfig.isReturningFromPayment() && !AppConfig.isCodBlocked() && !AppConfig.isReturningFromAddress()) {
            AppConfig.resetCartFlags();
        } else {
            enableResume = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Both back paths clear the from-order-review flag first. A missing view model, or one
        // that asks for home, leads to the dashboard; otherwise the screen just finishes.
        AppConfig.setFromOrderReview(false);
        if (confirmationViewModel == null || confirmationViewModel.shouldNavigateHome()) {
            navigateToDashboard();
        } else {
            finish();
        }
    }

    private void handleBackNavigation() {
        // Makes the same decision as onBackPressed with the condition inverted; a null view model
        // still leads to the dashboard.
        AppConfig.setFromOrderReview(false);
        if (confirmationViewModel != null && !confirmationViewModel.shouldNavigateHome()) {
            finish();
        } else {
            navigateToDashboard();
        }
    }

    // =================================================================
    // Inner Classes
    // =================================================================

    private class PaymentMethodObserver implements Observer<Integer> {
        @Override
        public void onChanged(Integer paymentId) {
            // Only gateway 2 with a zero payment relabels the button to Place Order, matching the
            // direct branch in proceedToPayment; other ids leave the current label in place.
            if (paymentId == 2 && confirmationViewModel.isZeroPayment()) {
                confirmationBinding.placeOrderButton.setText(getContext().getString(R.string.text_place_order));
            }
        }
    }

    private class CartNavigationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openCartScreen(false, new ArrayList<>(), new ArrayList<>());
        }
    }

    private void openCartScreen(boolean isOutOfStock, ArrayList<String> interCityProductList, List<StockUnAvailabilityProducts> stockUnAvailabilityProducts) {
        Intent intent = new Intent(this, MStarCartActivity.class);
        // CLEAR_TOP returns to an existing cart instance and finishes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putStringArrayListExtra("INTER_CITY_PRODUCT_LIST", interCityProductList);
        intent.putExtra("IS_OUT_OF_STOCK", isOutOfStock);
        // The unavailability list is attached only when it is non-empty; the cast to Serializable
        // fails at runtime if the list class does not implement it.
        if (stockUnAvailabilityProducts != null && stockUnAvailabilityProducts.size() > 0) {
            intent.putExtra("STOCK_UNAVAILABILITY_PRODUCT_LIST", (Serializable) stockUnAvailabilityProducts);
        }
        startActivity(intent);
    }

    @Override
    public void handleStockCheck(boolean isOutOfStock, ArrayList<String> interCityProductList,
                                 List<StockUnAvailabilityProducts> stockUnAvailabilityProducts) {
        // Refill orders with a stock or delivery problem go to the cart without the out-of-stock
        // flag. Otherwise, no out-of-stock flag, no inter-city items and no unavailable products
        // lead to address selection, and any problem opens the cart with the details. For example,
        // a single inter-city id is enough to open the cart.
        if (AnalyticsTracker.getInstance().isRefillOrder() && (!confirmationViewModel.isStockAvailable() || !confirmationViewModel.isDeliveryAvailable())) {
            openCartScreen(false, interCityProductList, stockUnAvailabilityProducts);
        } else if (!isOutOfStock && interCityProductList.isEmpty() && (stockUnAvailabilityProducts == null || stockUnAvailabilityProducts.size() <= 0)) {
            openAddressScreen();
        } else {
            openCartScreen(isOutOfStock, interCityProductList, stockUnAvailabilityProducts);
        }
    }

    @Override
    public void openAddressScreen() {
        startActivity(new Intent(this, AddressActivity.class));
    }

    @Override
    public void showFreeConsultationDialog(String title, String text) {
        // Uses the same HTML message sheet as showMinQtyKnowMore under its own tag, with the title
        // and text supplied by the caller.
        Fragment freeDoctorConsultationFragment = new FreeDoctorConsultationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFreeConsultation", false);
        bundle.putBoolean("isHtml", true);
        bundle.putString("messageTitle", title);
        bundle.putString("messageText", text);
        freeDoctorConsultationFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(freeDoctorConsultationFragment, "FreeDoctorConsultationFragment").commit();
    }

    public PageHeaderText getOrderReviewConfig() {
        // Parses the stored config on every call and returns an empty PageHeaderText when any
        // level is missing, so callers never get null but must still check nested fields.
        ConfigurationResponse config = new Gson().fromJson(AppPreferences.getInstance(this).getConfigJson(), ConfigurationResponse.class);
        return (config != null && config.getResult() != null && config.getResult().getConfigDetails() != null && config.getResult().getConfigDetails().getPageHeader() != null && config.getResult().getConfigDetails().getPageHeader().getOrderReview() != null) ? config.getResult().getConfigDetails().getPageHeader().getOrderReview() : new PageHeaderText();
    }

    public String getTermsAndConditionText() {
        // Returns an empty string when the config or its terms entry is missing or empty.
        ConfigurationResponse config = new Gson().fromJson(AppPreferences.getInstance(this).getConfigJson(), ConfigurationResponse.class);
        return (config != null && config.getResult() != null && config.getResult().getConfigDetails() != null && !TextUtils.isEmpty(config.getResult().getConfigDetails().getOrderReviewTermsAndCondition())) ? config.getResult().getConfigDetails().getOrderReviewTermsAndCondition() : "";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen to the analytics SDK on every start, including returns from other
        // screens.
        WebEngage.get().analytics().screenNavigated("Order Review Page");
    }
}
