/*
 * Lets the user choose a lab for a list of diagnostic tests and then sends a signed-in user on to
 * patient details. onCreate inflates the data binding and then builds the view model;
 * initViewModel reads the intent extras, wires observers for lab and pin-code responses and starts
 * the first lab fetch. The activity is the listener for the view model, the bottom fragment and
 * the location fragment. It turns their callbacks into lab refetches, pin-code refreshes or
 * navigation. Stored preferences and DiagnosticCart supply the pin code, guest status and a
 * pending-refresh flag that onResume consumes.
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
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.LabDescription;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.PriceDescription;
import com.obretia.valvirix.diagnostic.model.SelectLabResponse;
import com.webengage.sdk.android.WebEngage;

import hg.UserDataResponse;

import java.util.ArrayList;
import java.util.List;

import common.AppUtils;


import databinding.ActivitySelectLabBinding;

import viewmodel.SelectLabViewModel;

import utils.AccountManager;
import utils.AppPreferences;

import cart.DiagnosticCart;

import router.AppRouter;

public class DiagnosticSelectLabActivity extends BaseViewModelActivity<SelectLabViewModel> implements SelectLabViewModel.SelectLabListener, DiagnosticBottomFragment.BottomFragmentListener, LocationFragment.LocationFragmentListener {

    /**
     * Holds the tests from the SELECTED_TEST_LIST extra. It stays null when that extra is absent,
     * and that null is passed on to init and fetchLabs.
     */
    private List<Test> selectedList = null;
    private SelectLabViewModel labViewModel;
    private ActivitySelectLabBinding selectLabBinding;
    private static final String PRICE_BREAKUP_FRAG_TAG = "Bottom_fragment";

    /**
     * The order matters. labViewModel must be assigned before readIntentExtras, which calls
     * setters on it. selectLabBinding must already be set by onCreate, because init and
     * setViewModel use it. LiveData delivers to the observers only once the activity is started,
     * so any response from fetchLabs reaches them after init has run.
     */
    protected SelectLabViewModel initViewModel() {
        labViewModel = new ViewModelProvider(this).get(SelectLabViewModel.class);
        labViewModel.getSelectLabLiveData().observe(this, new SelectLabObserver());
        readIntentExtras();
        labViewModel.init(this, selectLabBinding, labViewModel, selectedList, this);
        selectLabBinding.setViewModel(labViewModel);
        labViewModel.getPinCodeLiveData().observe(this, new PinCodeObserver());
        labViewModel.fetchLabs(selectedList);
        return labViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before initViewModel, because everything there reads selectLabBinding.
        selectLabBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_lab);
        setupToolbar(selectLabBinding.toolbarLayout.toolbar);
        setupCollapsingToolbar(selectLabBinding.toolbarLayout.collapsingToolbar, getResources().getString(R.string.text_select_lab));
        labViewModel = initViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every menu item is reported as handled, whatever its id; only the home button closes the
        // screen.
        return true;
    }

    /**
     * Each extra is read only when present. FEATURED_LAB and LAB_ID go straight into labViewModel,
     * while the test list is kept here for init and fetchLabs.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.hasExtra("SELECTED_TEST_LIST")) {
                selectedList = (List<Test>) intent.getSerializableExtra("SELECTED_TEST_LIST");
            }
            if (intent.hasExtra("FEATURED_LAB")) {
                labViewModel.setFeaturedLab(intent.getBooleanExtra("FEATURED_LAB", false));
            }
            if (intent.hasExtra("LAB_ID")) {
                labViewModel.setLabId(intent.getIntExtra("LAB_ID", 0));
            }
        }
    }

    @Override
    public void hideLoader() {
        selectLabBinding.toolbarLayout.loader.setVisibility(View.GONE);
    }

    @Override
    public void showLoader() {
        selectLabBinding.toolbarLayout.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void proceedToPatientDetail() {
        // Guest customers go to sign-in instead, so they are never tracked or routed to patient
        // details.
        if (AppPreferences.getInstance(this).isGuestCustomer()) {
            AppUtils.navigateToSignIn(this, true);
        } else {
            // The lab selection is tracked before navigating, and the same selected lab travels on
            // in the SELECTED_LAB extra.
            showLabSummary(labViewModel.getSelectedLab());

            Intent patientIntent = new Intent();
            patientIntent.putExtra("SELECTED_LAB", labViewModel.getSelectedLab());
            patientIntent.putExtra("INTENT_FROM", "LAB_PAGE");
            AppRouter.navigate(getResources().getString(R.string.route_diagnostic_patient_detail), patientIntent, this);
        }
    }

    /**
     * Builds analytics values with fallbacks: a missing lab name becomes "", and a missing or
     * empty final price becomes 0. For example, a final price of "499.00" is sent as 499.0, while
     * non-numeric text makes Double.parseDouble throw NumberFormatException. A null or empty test
     * list is sent as a new empty list.
     */
    private void showLabSummary(AvailableLab selectedLab) {
        if (selectedLab != null) {
            LabDescription labDescription = selectedLab.getLabDescription() != null ? selectedLab.getLabDescription() : new LabDescription();
            String labName = labDescription != null && !TextUtils.isEmpty(labDescription.getLabName()) ? labDescription.getLabName() : "";

            PriceDescription priceDescription = selectedLab.getPriceDescription() != null ? selectedLab.getPriceDescription() : new PriceDescription();
            double price = priceDescription != null && !TextUtils.isEmpty(priceDescription.getFinalPrice()) ? Double.parseDouble(priceDescription.getFinalPrice()) : 0;

            List<Test> testList = selectedLab.getTestList() != null && selectedLab.getTestList().size() > 0 ?
                    selectedLab.getTestList() : new ArrayList<>();

            // The pin code stored in preferences wins when it is non-empty; otherwise the cart's
            // pin code is used.
            AccountManager.getInstance().trackLabSelection(AppPreferences.getInstance(this), !TextUtils.isEmpty(AppPreferences.getInstance(this).getDiagnosticPinCode())
                            ? AppPreferences.getInstance(this).getDiagnosticPinCode() : DiagnosticCart.getPinCode(),
                    testList, price, labName, this);
        }
    }

    @Override
    public void onTestSelectionChanged(Test testDescription) {
        // NA
    }

    @Override
    public void onDismissed() {
        // NA
    }

    @Override
    public void onTestRemoved(Test test) {
        // NA
    }

    @Override
    public void showPriceBreakup(List<Test> testList) {
        PriceBreakupBottomFragment priceBreakupBottomFragment = new PriceBreakupBottomFragment(getApplication(), testList);
        // This uses the same tag as the fragment added in showBottomFragment.
        getSupportFragmentManager().beginTransaction().add(priceBreakupBottomFragment, PRICE_BREAKUP_FRAG_TAG).commit();
    }

    @Override
    public void onAddressesSet() {
        // The pin code is always refreshed. Labs are refetched only when the view model already
        // holds a non-empty test selection.
        labViewModel.refreshPinCode();
        if (labViewModel.selectedTests != null && labViewModel.selectedTests.size() != 0)
            labViewModel.fetchLabs(labViewModel.selectedTests);
    }

    @Override
    public void onAddressError(String errorMessage) {
        labViewModel.showAddressError(errorMessage);
    }

    @Override
    public void onTestsEmpty() {
        // The bottom bar is hidden first. If the cart still has tests, the labs are refetched for
        // them; otherwise the user is sent to test search and this screen closes.
        selectLabBinding.bottomLayout.bottomContainer.setVisibility(View.GONE);
        if (DiagnosticCart.getSelectedTests().size() > 0) {
            labViewModel.fetchLabs(DiagnosticCart.getSelectedTests());
        } else {
            AppRouter.navigate(getResources().getString(R.string.route_diagnostic_search_test), this);
            finish();
        }
    }

    @Override
    public void onLoadingStarted() {
        // NA
    }

    @Override
    public void onProceedClicked() {
        proceedToPatientDetail();
    }

    public class PinCodeObserver implements Observer<PinCodeResponse> {
        @Override
        public void onChanged(PinCodeResponse pinCodeResponse) {
            labViewModel.onPinCodeResponse(pinCodeResponse);
        }
    }

    public class SelectLabObserver implements Observer<SelectLabResponse> {
        @Override
        public void onChanged(SelectLabResponse selectLabResponse) {
            labViewModel.onSelectLabResponse(selectLabResponse);
            // Rebinding the view model after every response makes the layout's binding expressions
            // pick up the updated state.
            selectLabBinding.setViewModel(labViewModel);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pin code is refreshed on every resume, whether or not the pending-refresh branch
        // below runs.
        labViewModel.refreshPinCode();
        // Reload the labs for the stored user's pin code when a refresh is pending
        if(AppPreferences.getInstance(this).isLabRefreshPending() && labViewModel.selectedTests!=null && labViewModel.selectedTests.size()>0){
            // The stored login JSON is parsed, and its customer address pin code becomes the
            // diagnostic pin code before the refetch. The pending flag is cleared only after the
            // fetch is started, so one pending request triggers one reload.
            UserDataResponse loginResponse = new Gson().fromJson(AppPreferences.getInstance(this).getLoginResponse(), UserDataResponse.class);

            AppPreferences.getInstance(this).setDiagnosticPinCode(loginResponse.getResult().getCustomerDetails().getAddress().getPinCode());
            labViewModel.fetchLabs(labViewModel.selectedTests);
            AppPreferences.getInstance(this).setLabRefreshPending(false);
        }
        // This flag is cleared on every resume, whatever the branch above did.
        AppPreferences.getInstance(this).setLocationUpdated(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Dia_labselect");
    }

    @Override
    public void showBottomFragment(List<Test> testSelectedList) {
        DiagnosticBottomFragment diagnosticBottomFragment = new DiagnosticBottomFragment(getApplication(), testSelectedList,
                "TEST", "LAB_PAGE", this);
        getSupportFragmentManager().beginTransaction().add(diagnosticBottomFragment, PRICE_BREAKUP_FRAG_TAG).commit();
    }

    @Override
    public void showLocationFragment() {
        LocationFragment locationFragment = new LocationFragment(false, this);
        // commitNow adds the location fragment at once, unlike the plain commit used for the other
        // fragments.
        getSupportFragmentManager().beginTransaction().add(locationFragment, "Location_fragment").commitNow();
    }

    @Override
    public void onLocationSaved() {
        // Saving a location only refreshes the pin code; no lab fetch happens here, unlike
        // onAddressesSet.
        labViewModel.refreshPinCode();
    }
}
