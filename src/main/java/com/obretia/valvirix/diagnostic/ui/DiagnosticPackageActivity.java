/*
 * Shows one diagnostic package and turns the user's choices into bookings. onCreate first
 * reconciles the shared static DiagnosticCart and builds a DiagnosticPackage from the intent
 * extras. It then inflates the binding and creates the view model, handing it that package. From
 * then on the view model drives the screen through the Listener callbacks: progress, the lab
 * image, the location picker, search, booking and lab taps. The booking and lab-tap callbacks read
 * the loaded package detail response, set price info on its tests and route either to lab
 * selection or straight to patient detail. Pin code changes, whether from saved addresses, the
 * location fragment or a location change seen in onResume, all end in onLocationSaved, which
 * refetches the pin code details and the package details.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.LabResult;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.TestResult;

import router.AppRouter;
import hg.UserDataResponse;

import java.io.Serializable;
import java.util.ArrayList;


import bindings.ActivityDiagnosticPackageBinding;

import cart.DiagnosticCart;
import viewmodels.DiagnosticPackageViewModel;
import utils.AppPreferences;

public class DiagnosticPackageActivity extends BaseViewModelActivity<DiagnosticPackageViewModel> implements DiagnosticPackageViewModel.Listener, LocationFragment.LocationFragmentListener {

    /**
     * Public so DiagnosticPackageDescriptionFragment can read the package detail from it. It stays
     * null until createViewModel runs, which is what isViewModelReady tests.
     */
    public DiagnosticPackageViewModel viewModel;
    private ActivityDiagnosticPackageBinding diagnosticPackageBinding;
    private View.OnClickListener backListener;
    /**
     * Set by handleIntentExtras and passed to the view model once, in createViewModel; it stays
     * null when neither extra is present.
     */
    private DiagnosticPackage diagnosticPackage;

    /**
     * Parses the stored user response JSON and picks the customer's address pin code. If that is
     * empty it uses the last pin code, and if that is also empty it uses a fixed fallback. For
     * example, an empty address pin with a last pin of "X" stores "X". The result is written as
     * both the diagnostic and the location pin code, and then both fetches are rerun.
     */
    private void updateSavedPinCode() {
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        Gson gson = new Gson();
        UserDataResponse userDataResponse = gson.fromJson(appPreferences.getUserResponse(),
                UserDataResponse.class);

        appPreferences.setDiagnosticPinCode(TextUtils.isEmpty(userDataResponse.getResult().getCustomer().getAddress().getPinCode()) ? !TextUtils.isEmpty(appPreferences.getLastPinCode()) ? appPreferences.getLastPinCode() : "110016" : userDataResponse.getResult().getCustomer().getAddress().getPinCode());

        // Same expression as the line above, so the diagnostic and location pin codes always end
        // up equal here.
        appPreferences.setLocationPinCode(TextUtils.isEmpty(userDataResponse.getResult().getCustomer().getAddress().getPinCode()) ? !TextUtils.isEmpty(appPreferences.getLastPinCode()) ? appPreferences.getLastPinCode() : "110016" : userDataResponse.getResult().getCustomer().getAddress().getPinCode());

        onLocationSaved();
    }

    private void handleIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("extraPathParams")) {
                ArrayList<String> path = getIntent().getStringArrayListExtra("extraPathParams");
                // Only the first path segment is used: it becomes the URL of a single test with an
                // empty name. A missing, empty or blank-first list finishes the activity instead.
                if (path != null && path.size() > 0 && !TextUtils.isEmpty(path.get(0))) {
                    diagnosticPackage = new DiagnosticPackage();
                    ArrayList<Test> testArrayList = new ArrayList<>();
                    Test test = new Test();
                    test.setTestName("");
                    test.setUrl(path.get(0));
                    testArrayList.add(test);
                    diagnosticPackage.setTestList(testArrayList);
                } else {
                    // finish() does not end onCreate, so the binding and view model are still set
                    // up after this, with diagnosticPackage left null.
                    finish();
                }
            }
            // Checked independently of the path extra, so when both are present the serialized
            // package replaces the one built from the path.
            if (getIntent().hasExtra("INTENT_PACKAGE_SELECTED")) {
                diagnosticPackage = (DiagnosticPackage) getIntent().getSerializableExtra("INTENT_PACKAGE_SELECTED");
                if (diagnosticPackage != null) {
                    // Clear the cart unless it already holds tests of the selected package's category
                    if (diagnosticPackage.getTestList() != null && diagnosticPackage.getTestList().size() > 0 && !TextUtils.isEmpty(diagnosticPackage.getTestList().get(0).getCategory()) && !((diagnosticPackage.getTestList().get(0).getCategory().equals("radio") && DiagnosticCart.hasRadiologyTest()) || (diagnosticPackage.getTestList().get(0).getCategory().equals("path") && DiagnosticCart.hasPathologyTest()))) {
                        DiagnosticCart.clearCart();
                    }
                }
            }
        }
    }

    private boolean isViewModelReady() {
        return viewModel != null;
    }

    /**
     * Adds the whole package to the cart as one test via toTest. It then sends every selected test
     * in the cart, not just this one, to the lab selection route.
     */
    private void openLabSelection(DiagnosticPackage diagnosticPackage) {
        DiagnosticCart.addTest(DiagnosticCart.toTest(diagnosticPackage));
        Intent intent = new Intent();
        // The cast picks the putExtra(String, Serializable) overload for the list.
        intent.putExtra("SELECTED_TEST_LIST", (Serializable) DiagnosticCart.getSelectedTests());
        AppRouter.navigate(getResources().getString(R.string.route_diagnostic_select_lab), intent, this);
    }

    private void initBackListener() {
        backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void onAddressError(String message) {
        if (isViewModelReady()) {
            viewModel.handleAddressError(message);
        }
    }

    @Override
    public void loadLabImage(TestResult result) {
        // Glide rejects requests bound to a destroyed activity, so a callback that arrives after
        // teardown is ignored here.
        if (!isDestroyed()) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default_lab).error(R.drawable.ic_default_lab).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(getResources().getDimensionPixelSize(R.dimen.density_size_550), getResources().getDimensionPixelSize(R.dimen.density_size_300))
                    .priority(Priority.HIGH);
            if (result != null && result.getTests() != null && result.getTests().size() > 0) {
                // Only the first test's image is used; when it is empty an empty string is loaded,
                // leaving the default lab drawable that is set as both placeholder and error.
                String url = !TextUtils.isEmpty(result.getTests().get(0).getImageUrl()) ? result.getTests().get(0).getImageUrl() : "";
                Glide.with(this).load(url).apply(options).into(diagnosticPackageBinding.labImage);
            }
        }
    }

    @Override
    public void openTestSearch() {
        Intent intent = new Intent();
        intent.putExtra("INTENT_FROM_PACKAGE_SEARCH", true);
        // NO_HISTORY keeps the search screen out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        AppRouter.navigate(getResources().getString(R.string.route_diagnostic_search_test), intent, this);
    }

    @Override
    public void onBookPackage() {
        // Nothing happens unless the details are loaded, the location is serviceable and the
        // result exists; the same gate appears in onLabSelected.
        if (viewModel.hasPackageDetails() && viewModel.isServiceable() && viewModel.packageDetailResponse.getResult() != null) {
            // A profile books only its first test, priced from the first lab. Any other type is
            // wrapped into a new package and booked as one cart entry.
            if (viewModel.getPackageType().equalsIgnoreCase(getResources().getString(R.string.txt_profile_type))) {
                Intent intent = new Intent();
                Test test = viewModel.packageDetailResponse.getResult().getTests().get(0);
                test.setPriceInfo(DiagnosticCart.getPriceInfo(viewModel.packageDetailResponse.getResult().getLabs().get(0).getPriceDescription()));
                DiagnosticCart.addTest(test);
                intent.putExtra("SELECTED_TEST_LIST", (Serializable) DiagnosticCart.getSelectedTests());
                AppRouter.navigate(getResources().getString(R.string.route_diagnostic_select_lab), intent, this);
            } else {

                DiagnosticPackage diagPackage = new DiagnosticPackage();
                // Every test is priced from lab index 0; this button always uses the first lab,
                // while onLabSelected uses the tapped position. The tests in the response object
                // are changed in place.
                for (Test test : viewModel.packageDetailResponse.getResult().getTests()) {
                    test.setPriceInfo(DiagnosticCart.getPriceInfo(viewModel.packageDetailResponse.getResult().getLabs().get(0).getPriceDescription()));
                }
                diagPackage.setTestList(viewModel.packageDetailResponse.getResult().getTests());
                diagPackage.setLabDescription(viewModel.packageDetailResponse.getResult().getLabs().get(0).getLabDescription());
                diagPackage.setPriceDescription(viewModel.packageDetailResponse.getResult().getLabs().get(0).getPriceDescription());
                openLabSelection(diagPackage);
            }
        }
    }

    @Override
    public void onAddressesSet() {
        updateSavedPinCode();
    }

    @Override
    public void hideProgress() {
        diagnosticPackageBinding.progressLoader.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        diagnosticPackageBinding.progressLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocationFragment() {
        LocationFragment fragment = new LocationFragment(false, this);
        // Added with a tag and no container view; the fragment reports back through
        // onLocationSaved and onDismissed.
        getSupportFragmentManager().beginTransaction().add(fragment, "Location_fragment").commit();
    }

    /**
     * Order matters here. initPackage receives the binding, so onCreate must set the binding
     * first. setDiagnosticPackage receives what handleIntentExtras built. The observer is attached
     * before the first fetch, and every pin code response is handed straight back to the view
     * model.
     */
    protected DiagnosticPackageViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(DiagnosticPackageViewModel.class);
        // The last argument tells the view model whether the screen was opened from a path extra
        // rather than a package extra.
        viewModel.initPackage(this, diagnosticPackageBinding, this, getIntent() != null && getIntent().hasExtra("extraPathParams"));
        viewModel.attachActivity(this);
        viewModel.setDiagnosticPackage(diagnosticPackage);
        viewModel.getPinCodeLiveData().observe(this, new PinCodeObserver());
        viewModel.fetchPinCodeDetails();
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cart holding radiology tests is emptied on every entry, before handleIntentExtras may
        // clear it again for a category mismatch.
        if (DiagnosticCart.hasRadiologyTest()) {
            DiagnosticCart.clearCart();
        }
        handleIntentExtras();
        // The binding has to exist before createViewModel, which passes it to initPackage.
        diagnosticPackageBinding = DataBindingUtil.setContentView(this, R.layout.activity_diagnostic_package);
        diagnosticPackageBinding.setViewModel(createViewModel());
        initBackListener();
        diagnosticPackageBinding.backButton.setOnClickListener(backListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Catches a location change made on another screen while this one was paused.
        if (AppPreferences.getInstance(this).isLocationChanged()) {
            onLocationSaved();
        }
    }

    /**
     * position indexes the labs list of the loaded response. A profile follows the same path as
     * onBookPackage but uses this lab's price. Any other type wraps only the first test with this
     * lab's descriptions in an AvailableLab. It then skips lab selection and opens patient detail,
     * which reads SELECTED_LAB as a TEST booking.
     */
    @Override
    public void onLabSelected(int position) {
        if (viewModel.hasPackageDetails() && viewModel.isServiceable() && viewModel.packageDetailResponse.getResult() != null) {
            if (viewModel.getPackageType().equalsIgnoreCase(getResources().getString(R.string.txt_profile_type))) {
                Intent intent = new Intent();
                Test test = viewModel.packageDetailResponse.getResult().getTests().get(0);
                test.setPriceInfo(DiagnosticCart.getPriceInfo(viewModel.packageDetailResponse.getResult().getLabs().get(position).getPriceDescription()));
                DiagnosticCart.addTest(test);
                intent.putExtra("SELECTED_TEST_LIST", (Serializable) DiagnosticCart.getSelectedTests());
                AppRouter.navigate(getResources().getString(R.string.route_diagnostic_select_lab), intent, this);
            } else {
                AvailableLab lab = new AvailableLab();
                Test test = viewModel.packageDetailResponse.getResult().getTests().get(0);
                // When the chosen lab has no price description, the test keeps whatever price info
                // it already had.
                if (viewModel.packageDetailResponse.getResult().getLabs().get(position).getPriceDescription() != null) {
                    test.setPriceInfo(DiagnosticCart.getPriceInfo(viewModel.packageDetailResponse.getResult().getLabs().get(position).getPriceDescription()));
                }
                ArrayList<Test> testList = new ArrayList<>();
                testList.add(test);
                lab.setTestList(testList);
                lab.setLabDescription(viewModel.packageDetailResponse.getResult().getLabs().get(position).getLabDescription());
                lab.setPriceDescription(viewModel.packageDetailResponse.getResult().getLabs().get(position).getPriceDescription());
                Intent intent = new Intent();
                intent.putExtra("SELECTED_LAB", lab);
                intent.putExtra("INTENT_FROM", "LAB_PAGE");
                AppRouter.navigate(getResources().getString(R.string.route_diagnostic_patient_detail), intent, this);
            }
        }
    }

    @Override
    public void onLocationSaved() {
        // Before the view model exists, for example when the location fragment reports early, the
        // refresh is skipped.
        if (isViewModelReady()) {
            viewModel.fetchPinCodeDetails();
            viewModel.refreshPackageDetails();
        }
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDismissed() {

    }

    /**
     * Inner class, so it reads the activity's current viewModel field each time a response
     * arrives.
     */
    public class PinCodeObserver implements Observer<PinCodeResponse> {
        @Override
        public void onChanged(PinCodeResponse pinCodeResponse) {
            viewModel.onPinCodeResponse(pinCodeResponse);
        }
    }
}
