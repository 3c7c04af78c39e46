/*
 * Address picker screen that lists the customer's saved addresses, lets the user select or edit
 * one, and hands the choice on to either the diagnostics sample-collection route or
 * OrderConfirmationActivity. Launch extras are copied into AddressViewModel before the view
 * model's initialize call. The activity is both the view model's ViewCallback and the adapter's
 * Listener. A tap goes through onAddressSelected into view-model state. The validation answer
 * comes back through onAddressValidated, which saves the address to AppPreferences and, on the
 * plain checkout path, runs completeSelection. Editing goes out through startActivityForResult and
 * comes back in onActivityResult.
 */
package com.caldebex.valvirix.ui;

import base.BaseActivity3;
import common.CommonUtils;

import router.AppRouter;
import viewmodel.AddressViewModel;
import di.ServiceLocator;
import config.AppConfig;
import config.AppMode;
import utils.AppLogger;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.GoogleAnalyticsHelper;
import util.WebEngageHelper;
import adapter.AddressAdapter;
import databinding.ActivityAddressBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarAddressModel;
import com.obretia.valvirix.base.view.SnackbarUtils;
import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity3<AddressViewModel> implements AddressViewModel.ViewCallback, AddressAdapter.Listener {

    /**
     * These helpers are resolved from ServiceLocator in field initializers, so each lookup happens
     * when the activity object is constructed, before onCreate runs.
     */
    private final WebEngageHelper webEngageHelper = ServiceLocator.get(WebEngageHelper.class);
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);
    private final FireBaseAnalyticsHelper fireBaseAnalyticsHelper = ServiceLocator.get(FireBaseAnalyticsHelper.class);
    private ActivityAddressBinding addressBinding;
    private AddressViewModel viewModel;
    private AppPreferences basePreference;
    private AddressAdapter addressAdapter;
    /**
     * Static, so one listener is shared by every AddressActivity instance and outlives any single
     * screen; completeSelection notifies it if it is set.
     */
    public static ResultListener resultListener;

    /**
     * Copies launch extras into the view model and chooses the toolbar title. It runs from
     * initViewModel before viewModel.initialize, so the view model already holds these flags while
     * it initializes. The title reads as delivery addresses only when FROM_ACCOUNT_FRAGMENT is
     * true; otherwise it reads as select address, and that includes an intent with no extras at
     * all.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.hasExtra("IS_FROM_DIAGNOSTICS")) {
                viewModel.setFromDiagnostics(getIntent().getBooleanExtra("IS_FROM_DIAGNOSTICS", false));
            }

            if (intent.hasExtra("DIAGNOSTIC")) {
                viewModel.setDiagnosticCode(intent.getStringExtra("DIAGNOSTIC"));
            }
            if (intent.hasExtra("ORDER_CREATION_DETAIL")) {
                viewModel.setOrderCreationDetail(intent.getBundleExtra("ORDER_CREATION_DETAIL"));
            }
            if (intent.hasExtra("SELECTED_TYPE")) {
                viewModel.setSelectedType(intent.getStringExtra("SELECTED_TYPE"));
            }
            // A true INTENT_IS_RADIO skips the list: the time slot screen opens with the
            // order-creation and type values copied just above, and the activity finishes.
            // finish() does not return early, so the remaining checks below still run.
            if (intent.hasExtra("INTENT_IS_RADIO") && intent.getBooleanExtra("INTENT_IS_RADIO", false)) {
                openTimeSlotPicker();
                finish();
            }
            if (intent.hasExtra("KEY_FROM_PATIENT_DETAILS") && intent.getBooleanExtra("KEY_FROM_PATIENT_DETAILS", false)) {
                viewModel.setFromPatientDetails(true);
            }
            if (intent.hasExtra("INTENT_KEY_FROM_DIAG_HOME") && intent.getBooleanExtra("INTENT_KEY_FROM_DIAG_HOME", false)) {
                viewModel.setFromDiagHome(true);
            }
            if (intent.hasExtra("FROM_ACCOUNT_FRAGMENT") && intent.getBooleanExtra("FROM_ACCOUNT_FRAGMENT", false)) {
                viewModel.fromAccountFragment = true;
                setToolbarTitle(addressBinding.collapsingToolbar, getResources().getString(R.string.text_delivery_addresses));
            } else {
                setToolbarTitle(addressBinding.collapsingToolbar, getResources().getString(R.string.text_select_address));
            }

        } else {
            setToolbarTitle(addressBinding.collapsingToolbar, getResources().getString(R.string.text_select_address));
        }
    }

    /**
     * Final step after an address is accepted. It records the address with WebEngage and AppConfig
     * and notifies resultListener, then branches. Diagnostics launches navigate by route to
     * sample-collection slot selection, forwarding FAMILY_MEMBER_DATA and LAB_ID, and this screen
     * stays open. Every other launch opens OrderConfirmationActivity with the delivery address as
     * JSON and then finishes.
     */
    private void completeSelection() {
        webEngageHelper.trackAddress(viewModel.getSelectedAddress());
        webEngageHelper.setUserAddress(viewModel.getSelectedAddress());
        AppConfig.storeDeliveryAddress(viewModel.getSelectedAddress());
        if (resultListener != null) {
            resultListener.onSelectionComplete();
        }
        if (getIntent().getBooleanExtra("IS_FROM_DIAGNOSTICS", false)) {
            Intent responseIntent = new Intent();
            responseIntent.putExtra("FAMILY_MEMBER_DATA", getIntent().getStringExtra("FAMILY_MEMBER_DATA"));
            responseIntent.putExtra("LAB_ID", getIntent().getStringExtra("LAB_ID"));
            AppRouter.navigate(getResources().getString(R.string.route_sample_collection_slot), responseIntent, this);
            // Empty-string defaults keep both analytics calls supplied with non-null values when
            // no address or mobile number is set.
            String deliveryAddress = "";
            String mobile = "";
            if (viewModel.getSelectedAddress() != null) {
                deliveryAddress = CommonUtils.getAddressDisplayName(viewModel.getSelectedAddress());
                if (viewModel.getSelectedAddress().getMobileNo() != null) {
                    mobile = viewModel.getSelectedAddress().getMobileNo();
                }
            }
            // Each analytics call sits in its own try block, so a failure in Firebase logging is
            // written to AppLogger and does not stop the WebEngage event that follows.
            try {
                fireBaseAnalyticsHelper.logEvent("dia_Continue_addr",
                        "Select Address Page",
                        deliveryAddress, mobile);
            } catch (Exception e) {
                AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_Continue_addr", e.getMessage(), e);
            }
            try {
                webEngageHelper.trackEvent("dia_Continue_addr",
                        "Select Address Page", deliveryAddress, mobile);
            } catch (Exception e) {
                AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_Continue_addr", e.getMessage(), e);
            }
        } else {
            Intent orderConfirmationIntent = new Intent(this, OrderConfirmationActivity.class);
            // When this runs from onAddressValidated, the selected address has just been set to
            // this same delivery address, so the JSON matches what was stored in preferences.
            orderConfirmationIntent.putExtra("DELIVERY_ADDRESS", new com.google.gson.Gson().toJson(viewModel.getDeliveryAddress()));
            orderConfirmationIntent.putExtra("DELIVERY_ESTIMATE_REQUEST", getIntent().getStringExtra("DELIVERY_ESTIMATE_REQUEST"));
            startActivity(orderConfirmationIntent);
            finish();
        }
    }

    /**
     * Replaces the shared static listener, and passing null stops the notifications. This class
     * never clears it, so it stays set across later instances until it is replaced.
     */
    public static void setResultListener(
            ResultListener listener) {
        resultListener = listener;
    }

    // Intentionally empty hook run before opening the time slot screen.
    private void resetPendingState() {
    }

    @Override
    public void setListHidden(boolean hidden) {
        addressBinding.addressList.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * onAddressesLoaded calls this for the saved address during auto-select. It starts a
     * serviceability check of the address's PIN code against LAB_ID from the launch intent, and
     * LAB_ID is null when that extra is absent. A null address is ignored.
     */
    @Override
    public void onAddressMatched(MStarAddressModel address) {
        if (address != null) {
            String pinCode = address.getPin();
            viewModel.checkServiceability(pinCode, getIntent().getStringExtra("LAB_ID"));
        }
    }

    /**
     * Adapter callback for a tapped address. The address is stored in several view-model slots,
     * and then the continue UI is chosen. From the account screen the button offers delivery
     * preference; outside patient details it reads continue; from patient details no button is
     * shown and autoProceed runs instead. The button is enabled unless the launch came from
     * diagnostics.
     */
    @Override
    public void onAddressSelected(MStarAddressModel address, int position) {

        viewModel.selectedPosition = position;
        viewModel.setSelectedAddress(address);
        viewModel.setCustomerAddress(address);
        // getId() is read straight from the address, so the adapter must pass a non-null address
        // here.
        viewModel.setSelectedAddressId(address.getId());
        viewModel.setCurrentAddress(address);
        if (getIntent().hasExtra("FROM_ACCOUNT_FRAGMENT") && getIntent().getBooleanExtra("FROM_ACCOUNT_FRAGMENT", false)) {
            addressBinding.continueLayout.setVisibility(View.VISIBLE);
            addressBinding.continueButton.setText(R.string.string_select_delivery_pref);
        } else if (!viewModel.isFromPatientDetails()) {
            addressBinding.continueButton.setText(R.string.text_continue);

            addressBinding.continueLayout.setVisibility(View.VISIBLE);
        } else {
            viewModel.autoProceed();
        }
        AppPreferences.getInstance(getContext()).setAddressSelected(true);
        if (!getIntent().getBooleanExtra("IS_FROM_DIAGNOSTICS", false)) {
            setContinueEnabled(true);
        }
    }

    /**
     * Launches AddOrUpdateAddressActivity and first marks the address flow as active;
     * onActivityResult clears that flag on any return. isEdit travels as ADD_ADDRESS_FLAG, and the
     * address goes as Gson JSON together with the origin flags, so the editor can tell which flow
     * it belongs to.
     */
    @Override
    public void openAddressEditor(MStarAddressModel address, boolean isEdit) {
        basePreference.setAddressFlowActive(true);
        Intent intent = new Intent(this, AddOrUpdateAddressActivity.class);
        intent.putExtra("ADD_ADDRESS_FLAG", isEdit);
        intent.putExtra("FAMILY_MEMBER_DATA", getIntent().getStringExtra("FAMILY_MEMBER_DATA"));
        intent.putExtra("LAB_ID", getIntent().getStringExtra("LAB_ID"));
        intent.putExtra("FROM_ACCOUNT_FRAGMENT", viewModel.fromAccountFragment);
        intent.putExtra("ADDRESS", new com.google.gson.Gson().toJson(address));
        intent.putExtra("KEY_FROM_PATIENT_DETAILS", viewModel.isFromPatientDetails());
        // Request code 1009 is the diagnostic address flow, 9001 the regular one.
        if (viewModel.isFromDiagHome() || viewModel.getSourceType() != null && viewModel.getSourceType().equals("DIAGNOSTIC")) {
            // && binds tighter than ||, so this branch runs when the diag-home flag is set or when
            // the source type equals DIAGNOSTIC. The null check comes first inside its own &&
            // group, so a null source type never reaches equals.
            intent.putExtra("DIAGNOSTIC", "DIAGNOSTIC");
            startActivityForResult(intent, 1009);
        } else {
            if (viewModel.isFromDiagHome()) {
                intent.putExtra("INTENT_KEY_FROM_DIAG_HOME", true);
            }
            // Only the regular branch forwards DELIVERY_ESTIMATE_REQUEST to the editor.
            intent.putExtra("DELIVERY_ESTIMATE_REQUEST", getIntent().getStringExtra("DELIVERY_ESTIMATE_REQUEST"));
            startActivityForResult(intent, 9001);
        }
    }

    @Override
    public void onPositionChanged(int position) {
        viewModel.updateSelectedIndex(position);
    }

    @Override
    public void setEmptyState(boolean empty) {
        // Content and empty view are always shown one at a time. An empty list also hides the
        // continue bar, while a non-empty list leaves that bar as it was.
        addressBinding.contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        addressBinding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            addressBinding.continueLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        setProgressVisible(true, addressBinding.loader);
    }

    @Override
    public void hideLoading() {
        setProgressVisible(false, addressBinding.loader);
    }

    /**
     * Opens the editor in edit mode first. Only for diagnostics launches, it then logs the
     * modify-address event to Firebase and WebEngage, each guarded on its own so one failure does
     * not skip the other.
     */
    @Override
    public void onAddressEdited(MStarAddressModel address) {
        openAddressEditor(address, true);
        if (getIntent().getBooleanExtra("IS_FROM_DIAGNOSTICS", false)) {
            String deliveryAddress = "";
            String mobile = "";
            if (address != null) {
                deliveryAddress = CommonUtils.getAddressDisplayName(address);
                if (address.getMobileNo() != null) {
                    mobile = address.getMobileNo();
                }
            }
            try {
                fireBaseAnalyticsHelper.logEvent("dia_ModAddr_addr",
                        "Select Address Page",
                        deliveryAddress, mobile);
            } catch (Exception e) {
                AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_ModAddr_addr", e.getMessage(), e);
            }
            try {
                webEngageHelper.trackEvent("dia_ModAddr_addr",
                        "Select Address Page", deliveryAddress, mobile);
            } catch (Exception e) {
                AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_ModAddr_addr", e.getMessage(), e);
            }
        }
    }

    /**
     * Shows one snackbar for each failed part, billing checked before shipping, so both can
     * appear. The address is saved only when both pass. Example: isShippingValid=true and
     * isBillingValid=false show only the billing error, and nothing is written to preferences.
     */
    @Override
    public void onAddressValidated(boolean isShippingValid, boolean isBillingValid, boolean autoProceed) {
        if (!isBillingValid) {
            showErrorSnackbar(getResources().getString(R.string.text_billing_error));
        }
        if (!isShippingValid) {

            showErrorSnackbar(getResources().getString(R.string.text_shipping_error));
        }
        if (isBillingValid && isShippingValid) {
            if (AppMode.getInstance().isM2Enabled()) {
                googleAnalyticsHelper.trackEvent("Navigation 2", "Address - Proceed", "M2 - Address");
            } else {
                googleAnalyticsHelper.trackEvent("Navigation", "Proceed - Address", "Select Address Page");
            }
            // Both the saved city and the saved locality take their value from getCityName().
            basePreference.setSavedCity(viewModel.getCityName());
            basePreference.setSavedLocality(viewModel.getCityName());
            // Id and PIN are read directly, so a selected address must exist in the view model by
            // the time validation passes.
            basePreference.setSavedAddressId(viewModel.getSelectedAddress().getId());
            basePreference.setSavedPin(viewModel.getSelectedAddress().getPin());


            // Sets a pending request code while the address is written out; clearPending at the
            // end of this branch resets it.
            viewModel.setPendingRequest(180022);
            basePreference.setDeliveryAddressId(viewModel.getSelectedAddress().getId());
            // Only non-empty city and state values go into the map, and an empty map is stored as
            // an empty string rather than "{}". Example: a city with an empty state stores JSON
            // holding only the city key.
            Map<String, String> shippingValue = new HashMap<>();
            if (!TextUtils.isEmpty(viewModel.getDeliveryAddress().getCity())) {
                shippingValue.put("city", viewModel.getDeliveryAddress().getCity());
            }
            if (!TextUtils.isEmpty(viewModel.getDeliveryAddress().getState())) {
                shippingValue.put("state", viewModel.getDeliveryAddress().getState());
            }
            basePreference.setSavedAddressMap(shippingValue.isEmpty() ? "" : new com.google.gson.Gson().toJson(shippingValue));
            viewModel.setSelectedAddress(viewModel.getDeliveryAddress());
            webEngageHelper.setWebEngageAddress(viewModel.getDeliveryAddress());
            if (!viewModel.isFromPatientDetails()) {
                // Checkout runs only when this was not an auto-proceed and the launch did not come
                // from the account screen or diag home. The continue bar is hidden in every case
                // outside patient details.
                if (!autoProceed && !viewModel.fromAccountFragment && !viewModel.isFromPatientDetails() && !viewModel.isFromDiagHome()) {
                    proceedToCheckout();
                }
                addressBinding.continueLayout.setVisibility(View.GONE);
            }
            viewModel.clearPending();
            // addressAdapter is created only in onAddressesLoaded, so it is still null if
            // validation finishes before the first load.
            if (addressAdapter != null) {
                addressAdapter.updateSelection(viewModel.selectedPosition);
            }
        }
    }

    @Override
    public void setErrorState(boolean error) {
        // Visibility follows the flag as written: true shows the content layout and hides the
        // no-network view. False does the reverse and also hides the continue bar.
        addressBinding.contentLayout.setVisibility(error ? View.VISIBLE : View.GONE);
        addressBinding.noNetworkView.setVisibility(error ? View.GONE : View.VISIBLE);
        if (!error) {
            addressBinding.continueLayout.setVisibility(View.GONE);
        }
    }

    public void proceedToCheckout() {
        completeSelection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel with finishOnCancel set finishes the screen, but the handling below still runs.
        // A 1009 result with CUSTOMER_ADDRESS updates the stored PIN and the view model, and
        // diag-home launches then record the outcome and close. Any other result for a diag-home
        // launch closes at once. A successful 9001 result reloads the list.
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the flag that openAddressEditor set, whatever result came back.
        basePreference.setAddressFlowActive(false);
        if (viewModel.finishOnCancel && resultCode == RESULT_CANCELED) {
            finish();
        }
        if (requestCode == 1009 && data != null && data.hasExtra("CUSTOMER_ADDRESS")) {
            MStarAddressModel address = (MStarAddressModel) data.getSerializableExtra("CUSTOMER_ADDRESS");
            if (address == null && viewModel.isFromDiagHome()) {
                AppPreferences.getInstance(this).setDiagnosticAddressSelected(false);
                AppPreferences.getInstance(this).setAddressSelected(false);
                finish();
                return;
            }
            // The PIN falls back to an empty string when the address or its pin is missing.
            AppPreferences.getInstance(this).setPinCode(address != null && !TextUtils.isEmpty(address.getPin()) ? address.getPin() : "");
            viewModel.setCurrentAddress(address);
            if (address.getCity() != null) {
                webEngageHelper.setUserCity(address.getCity());
            }
            if (viewModel.isFromDiagHome()) {
                AppPreferences.getInstance(this).setDiagnosticAddressSelected(true);
                AppPreferences.getInstance(this).setAddressSelected(true);
                finish();
            }
        } else if (viewModel.isFromDiagHome()) {
            finish();
            return;
        }
        if (RESULT_OK == resultCode && 9001 == requestCode) {
            viewModel.refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initViewModel runs, because initFromIntent writes the
        // toolbar title through addressBinding.
        addressBinding = DataBindingUtil.setContentView(this, R.layout.activity_m2_address);
        initToolBar(addressBinding.toolbar);
        addressBinding.setViewModel(initViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored here; only the home item is reported as handled.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        googleAnalyticsHelper.trackScreen(AppMode.getInstance().isM2Enabled()
                ? "Select Address - M2" : "Select Address", getClass().getSimpleName());
        // Reloads the addresses on every resume, so coming back from the editor also refreshes the
        // list, on top of the explicit 9001 refresh. If a redirect is pending in preferences, the
        // screen finishes right after starting that refresh.
        viewModel.refresh();
        if (AppPreferences.getInstance(this).isRedirectPending()) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The WebEngage screen name depends on the source type: diagnostic sources report a
        // separate name from the regular address page.
        if (viewModel.getSourceType() != null && viewModel.getSourceType().equals("DIAGNOSTIC")) {
            WebEngage.get().analytics().screenNavigated("Dia_address");
        } else {
            WebEngage.get().analytics().screenNavigated("Address Page");
        }
    }

    /**
     * Order matters here. Preferences are fetched and intent extras applied before initialize, so
     * the view model starts with the launch flags. The continue bar then starts hidden, and the
     * button starts disabled when auto-select applies.
     */
    protected AddressViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        basePreference = AppPreferences.getInstance(this);
        initFromIntent();
        viewModel.initialize(AppPreferences.getInstance(this), this);
        bindBaseViewModel(viewModel);
        addressBinding.continueLayout.setVisibility(View.GONE);
        if (viewModel.shouldAutoSelect()) {
            setContinueEnabled(false);
        }
        return viewModel;
    }

    /**
     * Builds a new adapter on each load from the view model's filtered list. A saved id of -1
     * means nothing was selected before, and that result is passed to the filter.
     */
    @Override
    public void onAddressesLoaded(List<MStarAddressModel> addresses) {
        boolean noSelectedAddress = basePreference.getSelectedAddressId() == -1;
        List<MStarAddressModel> filtered = viewModel.filterAddresses(addresses, noSelectedAddress);
        addressAdapter = new AddressAdapter(filtered, this, this, getIntent().getBooleanExtra("IS_FROM_DIAGNOSTICS", false), basePreference);
        addressBinding.addressList.setLayoutManager(new LinearLayoutManager(this));
        addressBinding.addressList.setNestedScrollingEnabled(false);
        addressBinding.addressList.setAdapter(addressAdapter);
        setListHidden(false);
        // Auto-select scans the unfiltered list and calls onAddressMatched for each address whose
        // id equals the saved id.
        if (viewModel.shouldAutoSelect()) {
            for (MStarAddressModel address : addresses) {
                if (basePreference.getSelectedAddressId() == address.getId()) {
                    onAddressMatched(address);
                }
            }
        }
        // && binds tighter than ||, so this reads as: a DIAGNOSTIC source, or an intent that
        // merely has FROM_ACCOUNT_FRAGMENT, whatever its value.
        if (viewModel.getSourceType() != null && viewModel.getSourceType().equals("DIAGNOSTIC") || getIntent() != null && getIntent().hasExtra("FROM_ACCOUNT_FRAGMENT")) {
            addressBinding.continueLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Packs the view model's creation details and customer address into one ORDER_CREATION_DETAIL
     * bundle, adds the selected type, and routes to the diagnostic time slot screen. When the
     * creation details hold selected slots, those slots are also copied to the top level of the
     * intent.
     */
    public void openTimeSlotPicker() {
        resetPendingState();
        Bundle bundle = new Bundle();
        bundle.putAll(viewModel.getCreationDetails());
        bundle.putSerializable("CUSTOMER_ADDRESS", viewModel.getCustomerAddress());
        Intent intent = new Intent();
        intent.putExtra("ORDER_CREATION_DETAIL", bundle);
        intent.putExtra("SELECTED_TYPE", viewModel.getSelectedType());
        if (viewModel.getCreationDetails() != null && viewModel.getCreationDetails().containsKey("INTENT_KEY_DIA_SELECTED_SLOTS")) {
            intent.putExtra("INTENT_KEY_DIA_SELECTED_SLOTS", viewModel.getCreationDetails().getSerializable("INTENT_KEY_DIA_SELECTED_SLOTS"));
        }
        AppRouter.navigate(getResources().getString(R.string.route_diagnostic_time_slot), intent, this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showErrorSnackbar(String message) {
        SnackbarUtils.show(addressBinding.contentLayout, this, message);

    }

    @Override
    public void setContinueEnabled(boolean enabled) {
        // Background, tint and enabled state change together, so a disabled button also looks
        // grey.
        addressBinding.continueButton.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),
                enabled ? R.drawable.ripple_button : R.drawable.ripple_button_orderreview_light_grey));
        addressBinding.continueButton.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(AddressActivity.this,
                enabled ? R.color.colorBlueLight : R.color.colorLightPaleBlueGrey));
        addressBinding.continueButton.setEnabled(enabled);
    }

    /**
     * Notified from completeSelection once the chosen address has been passed to WebEngage and
     * AppConfig.
     */
    public interface ResultListener {
        void onSelectionComplete();
    }
}
