/*
 * Shows one diagnostic test's details and the labs that offer it, so the user can pick a lab and
 * move on to booking. The test comes from a deep-link path parameter or a serialized Test extra,
 * and is handed to TestDescriptionViewModel along with the binding. The activity then serves as
 * the view model's listener and as the location fragment's listener. Any location change re-checks
 * the pin code and reloads the test details through onLocationSaved: a changed flag seen on
 * resume, a saved location, or addresses set from the fragment. Picking a lab either adds a single
 * test to DiagnosticCart and routes to lab selection, or wraps a package or profile with that lab
 * and routes to patient details.
 */
package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.PriceInfo;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.LabResult;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.PriceDescription;

import router.AppRouter;

import hg.UserDataResponse;

import java.util.ArrayList;


import og.TestDescriptionBinding;

import cart.DiagnosticCart;

import viewmodels.TestDescriptionViewModel;

import utils.AppPreferences;

public class DiagnosticTestDescriptionActivity extends BaseViewModelActivity<TestDescriptionViewModel> implements TestDescriptionViewModel.TestDescriptionListener, LocationFragment.LocationFragmentListener {

    private TestDescriptionBinding testDescriptionBinding;
    private TestDescriptionViewModel viewModel;
    /**
     * Set by readIntentTests before the view model exists, and null when the intent carries
     * neither extra.
     */
    private Test selectedTest;
    private View.OnClickListener backListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initViewModel, which passes selectedTest on to the view model; a finish()
        // here does not stop the rest of onCreate.
        readIntentTests();
        // The binding has to exist before initViewModel, because viewModel.init receives it.
        testDescriptionBinding = DataBindingUtil.setContentView(this, R.layout.activity_diagnostic_test_description);
        testDescriptionBinding.setViewModel(initViewModel());
        bindRetryButtons(viewModel);
        // Builds the listener before it is attached below; attaching first would set a null
        // listener.
        createBackListener();
        testDescriptionBinding.backButton.setOnClickListener(backListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPreferences preferences = AppPreferences.getInstance(this);
        // Refreshes pin code and test details when the location was changed elsewhere while this
        // screen was in the background.
        if (preferences.isLocationChanged()) {
            onLocationSaved();
        }
    }

    /**
     * Both extras may be present; the Test extra is read second, so it replaces the test built
     * from the path. An empty path list or empty first entry finishes the activity, but the second
     * check still runs.
     */
    private void readIntentTests() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("extraPathParams")) {
                ArrayList<String> pathParams = getIntent().getStringArrayListExtra("extraPathParams");
                if (pathParams != null && pathParams.size() > 0 && !TextUtils.isEmpty(pathParams.get(0))) {
                    selectedTest = new Test();
                    selectedTest.setTestName("");
                    selectedTest.setUrl(pathParams.get(0));
                } else {
                    finish();
                }
            }
            if (getIntent().hasExtra("INTENT_TEST_SELECTED")) {
                selectedTest = (Test) getIntent().getSerializableExtra("INTENT_TEST_SELECTED");
                if (selectedTest != null && !TextUtils.isEmpty(selectedTest.getCategory())) {
                    // The cart survives only when the category matches its kind: "radio" with a
                    // radio cart, or "path" with a path cart. "radio" against a path cart, or any
                    // other category, clears it. A null test or empty category leaves the cart
                    // untouched.
                    if (!(selectedTest.getCategory().equals("radio") && DiagnosticCart.isRadioCart()) &&
                            !(selectedTest.getCategory().equals("path") && DiagnosticCart.isPathCart())) {
                        DiagnosticCart.clearCart();
                    }
                }
            }
        }
    }

    /**
     * Chooses a pin code in this order: the customer address pin code if non-empty, else the
     * stored pin code if non-empty, else the fixed literal. The same value is written as both the
     * diagnostic and the selected pin code before refreshing.
     */
    private void savePinCodeAndRefresh() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        UserDataResponse userData = new Gson().fromJson(preferences.getUserResponse(), UserDataResponse.class);
        preferences.setDiagnosticPinCode(TextUtils.isEmpty(userData.getResult().getCustomer().getAddress().getPinCode()) ? TextUtils.isEmpty(preferences.getStoredPinCode()) ? "110016" : preferences.getStoredPinCode() : userData.getResult().getCustomer().getAddress().getPinCode());
        preferences.setSelectedPinCode(TextUtils.isEmpty(userData.getResult().getCustomer().getAddress().getPinCode()) ? TextUtils.isEmpty(preferences.getStoredPinCode()) ? "110016" : preferences.getStoredPinCode() : userData.getResult().getCustomer().getAddress().getPinCode());
        onLocationSaved();
    }

    private void createBackListener() {
        backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected TestDescriptionViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(TestDescriptionViewModel.class);
        // The last argument is true only when the screen was opened through path parameters.
        viewModel.init(this, testDescriptionBinding, this, getIntent() != null && getIntent().hasExtra("extraPathParams"));
        viewModel.setSelectedTest(selectedTest);
        // Pin code results come back through PinCodeObserver into onPinCodeResponse; checkPinCode
        // starts the first check.
        viewModel.getPinCodeLiveData().observe(this, new PinCodeObserver());
        viewModel.checkPinCode();
        return viewModel;
    }

    @Override
    public void onLabSelected(int position) {
        if (viewModel.isTestLoaded() && viewModel.hasLabs()) {
            Test testFromIntent = viewModel.getTest();
            // The chosen lab's price description is converted and stored on the view model's test,
            // so the cart or next screen carries that lab's price.
            PriceInfo priceInfoObj = toPriceInfo(((LabResult) viewModel.testDetailResponse.getResult().getLabs().get(position)).getPriceDescription());
            // get selected lab details and setup in priceInfoObj
            testFromIntent.setPriceInfo(priceInfoObj);
            Intent intent = new Intent();
            // Types are compared case-insensitively against string resources. A single test goes
            // to the cart, and a copy of the cart's whole test list is sent to lab selection.
            if (testFromIntent.getType().equalsIgnoreCase(getResources().getString(R.string.txt_test_type))) {
                DiagnosticCart.addTest(testFromIntent);
                intent.putExtra("SELECTED_TEST_LIST", new ArrayList<>(DiagnosticCart.getTests()));
                AppRouter.navigate(getResources().getString(R.string.route_diagnostic_select_lab), intent, this);
            } else if (testFromIntent.getType().equalsIgnoreCase(getResources().getString(R.string.txt_packages_type))
                    || testFromIntent.getType().equalsIgnoreCase(getResources().getString(R.string.txt_package_type))
                    || testFromIntent.getType().equalsIgnoreCase(getResources().getString(R.string.txt_profile_type))) {
                // Packages and profiles skip the cart: every test in the response plus the chosen
                // lab's description and price travel as one AvailableLab.
                AvailableLab availableLab = new AvailableLab();
                availableLab.setTestList(viewModel.testDetailResponse.getResult().getTests());
                availableLab.setLabDescription(((LabResult) viewModel.testDetailResponse.getResult().getLabs().get(position)).getLabDescription());
                availableLab.setPriceDescription(((LabResult) viewModel.testDetailResponse.getResult().getLabs().get(position)).getPriceDescription());
                intent.putExtra("SELECTED_LAB", availableLab);
                intent.putExtra("INTENT_FROM", "LAB_PAGE");
                AppRouter.navigate(getResources().getString(R.string.route_diagnostic_patient_detail), intent, this);
            }
        }
    }

    /**
     * Copies six price fields one to one; no values are computed.
     */
    private PriceInfo toPriceInfo(PriceDescription priceInfo) {
        PriceInfo info = new PriceInfo();
        info.setHc(priceInfo.getHc());
        info.setOfferedPrice(priceInfo.getOfferedPrice());
        info.setFinalPrice(priceInfo.getFinalPrice());
        info.setDiscountAmount(priceInfo.getDiscountAmount());
        info.setDiscountAmountInfo(priceInfo.getDiscountAmountInfo());
        info.setDiscountPercent(priceInfo.getDiscountPercent());
        return info;
    }

    @Override
    public void onSearchTestClicked() {
        Intent intent = new Intent();
        AppRouter.navigate(getResources().getString(R.string.route_diagnostic_search_test), intent, this);
    }

    @Override
    public void showLoader() {
        testDescriptionBinding.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        testDescriptionBinding.loader.setVisibility(View.GONE);
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    public void showLocationFragment() {
        // Added with no container and committed with commitNow, so the fragment is attached before
        // this method returns.
        LocationFragment locationFragment = new LocationFragment(false, this);
        getSupportFragmentManager()
                .beginTransaction()
                .add(locationFragment, "Location_fragment")
                .commitNow();
    }

    @Override
    public void onAddressesSet() {
        savePinCodeAndRefresh();
    }

    @Override
    public void onLocationSaved() {
        // Does nothing until initViewModel has assigned viewModel; otherwise checks the pin code
        // again and reloads the test details.
        if (hasViewModel()) {
            viewModel.checkPinCode();
            viewModel.loadTestDetails();
        }
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onAddressError(String errorMessage) {
        // Shown only once the view model exists.
        if (hasViewModel()) {
            viewModel.showAddressError(errorMessage);
        }
    }

    @Override
    public void onLoadingStarted() {
    }

    private boolean hasViewModel() {
        return viewModel != null;
    }

    public class PinCodeObserver implements Observer<PinCodeResponse> {
        @Override
        public void onChanged(PinCodeResponse pinCodeResponse) {
            viewModel.onPinCodeResponse(pinCodeResponse);
        }
    }
}
