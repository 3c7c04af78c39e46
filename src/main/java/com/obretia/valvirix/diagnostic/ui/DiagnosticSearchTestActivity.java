/*
 * Search screen for diagnostic tests or packages. onCreate reads an optional package list, builds
 * the binding and view model, then picks package mode or test mode and seeds the search text and
 * query. Package mode is chosen from a static DiagnosticCart flag or an intent extra. Search
 * responses arrive through a LiveData observer and go back to the view model. Clicking a result
 * opens a test detail or package detail screen, depending on its type. The selected tests and
 * packages live in DiagnosticCart, which other screens also use. Confirming a selection fetches
 * diagnostic data through AccountManager and routes to lab selection, and each resume refreshes
 * the tests and restores the search.
 */
package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.DiagnosticAlgoliaSearchResponse;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.DiagnosticSearchResult;
import com.webengage.sdk.android.WebEngage;

import java.io.Serializable;
import java.util.ArrayList;


import binding.DiagnosticSearchTestBinding;

import router.AppRouter;

import cart.DiagnosticCart;

import viewmodel.DiagnosticSearchTestViewModel;

import utils.AccountManager;
import utils.AppPreferences;

public class DiagnosticSearchTestActivity extends BaseViewModelActivity<DiagnosticSearchTestViewModel> implements DiagnosticSearchTestViewModel.Listener, DiagnosticBottomFragment.BottomFragmentListener

{
    private DiagnosticSearchTestViewModel searchTestViewModel;

    private DiagnosticSearchTestBinding searchTestBinding;
    /**
     * Filled from the "INTENT_PACKAGE_LIST" extra in onCreate and null when that extra is absent;
     * it is forwarded to package detail only when it is non-empty.
     */
    private ArrayList<DiagnosticPackage> packages;

    /**
     * Reads the selection from the shared DiagnosticCart, not from the view model. The data fetch
     * is started before navigating, and the test list is sent as a Serializable extra.
     */
    @Override
    public void sendSelectedTests() {
        AccountManager.getInstance().fetchDiagnosticData(AppPreferences.getPreferences(this), DiagnosticCart.getSelectedPackages(), DiagnosticCart.getSelectedTests(), this);
        Intent i = new Intent();
        i.putExtra("SELECTED_TEST_LIST", (Serializable) DiagnosticCart.getSelectedTests());
        AppRouter.navigate(getResources().getString(R.string.route_diagnostic_select_lab), i, this);
    }


    @Override
    public void onSearchResultClicked(DiagnosticSearchResult searchResult) {
        // A null result is ignored, so nothing opens.
        if (searchResult == null) {
            return;
        }
        Intent i = new Intent();
        // The Test carries only the result's URL, name and category, which is enough for the
        // detail screens.
        Test test = new Test();
        test.setUrl(searchResult.getKnownMoreUrl());
        test.setTestName(searchResult.getName());
        test.setCategory(searchResult.getCategory());

        // Types are matched case-insensitively against string resources. The test type opens test
        // detail; the profile, packages or package type opens package detail. Any other type
        // builds the intent but navigates nowhere.
        if (searchResult.getType().equalsIgnoreCase(getResources().getString(R.string.txt_test_type))) {
            i.putExtra("INTENT_TEST_SELECTED", test);
            AppRouter.navigate(getResources().getString(R.string.route_diagnostic_test_detail), i, this);
        } else if (searchResult.getType().equalsIgnoreCase(getResources().getString(R.string.txt_profile_type)) || searchResult.getType().equalsIgnoreCase(getResources().getString(R.string.txt_packages_type)) || searchResult.getType().equalsIgnoreCase(getResources().getString(R.string.txt_package_type))) {
            // Wraps the clicked result in a package whose test list holds just that one Test.
            DiagnosticPackage diagnosticPackage = new DiagnosticPackage();
            ArrayList<Test> testArrayList = new ArrayList<>();
            testArrayList.add(test);
            diagnosticPackage.setTestList(testArrayList);
            i.putExtra("INTENT_PACKAGE_SELECTED", diagnosticPackage);
            if (packages != null && packages.size() > 0) {
                i.putExtra("INTENT_ALL_PACKAGE", packages);
            }
            AppRouter.navigate(getResources().getString(R.string.route_diagnostic_package_detail), i, this);
        }
    }


    @Override
    public void onConfirmSelection() {
        sendSelectedTests();
    }

    /**
     * The observer is registered before initialize, and the retry buttons are bound to this same
     * view model.
     */
    protected DiagnosticSearchTestViewModel initViewModel() {
        searchTestViewModel = new ViewModelProvider(this).get(DiagnosticSearchTestViewModel.class);
        searchTestViewModel.getTestsLiveData().observe(this, new SearchResponseObserver());
        searchTestViewModel.initialize(this, searchTestBinding, searchTestViewModel, this);
        bindRetryButtons(searchTestViewModel);
        return searchTestViewModel;
    }

    @Override
    public void onFilterClicked() {
        // The sheet shows the cart's selected tests and list type, tagged with this page as
        // origin.
        DiagnosticBottomFragment fragment = new DiagnosticBottomFragment(getApplication(), DiagnosticCart.getSelectedTests(), DiagnosticCart.getListType(), "SEARCH_TEST_PAGE", this);
        getSupportFragmentManager().beginTransaction().add(fragment, "Bottom_fragment").commit();
    }

    @Override
    public void onTestAdded(Test test) {
        searchTestViewModel.addTest(test);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the layout is built, so the list is ready before any result can be clicked.
        if (getIntent() != null && getIntent().hasExtra("INTENT_PACKAGE_LIST")) {
            packages = (ArrayList<DiagnosticPackage>) getIntent().getSerializableExtra("INTENT_PACKAGE_LIST");
        }

        // The binding must exist before initViewModel, which passes it into initialize.
        searchTestBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_test);
        setupToolbar(searchTestBinding.toolbar);
        searchTestBinding.setViewModel(initViewModel());
        // Hides the up arrow after the toolbar has been installed by setupToolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // Comes after initViewModel because searchTestViewModel is only assigned there.
        if (getIntent() != null && getIntent().hasExtra("INTENT_KEY_FILTER_TYPE")) {
            searchTestViewModel.setFilterType(getIntent().getStringExtra("INTENT_KEY_FILTER_TYPE"));
        }
        // Package mode is used if the cart flag is set or the intent's boolean extra is true. Both
        // branches reset the cart flag to false, so a later launch without the extra opens in test
        // mode.
        if (DiagnosticCart.isPackageSearch() || (getIntent() != null && getIntent().hasExtra("INTENT_FROM_PACKAGE_SEARCH") && getIntent().getBooleanExtra("INTENT_FROM_PACKAGE_SEARCH", false))) {
            searchTestBinding.title.setText(getResources().getString(R.string.text_select_package));
            searchTestBinding.searchEdit.setHint(getResources().getString(R.string.text_search_package_name));
            searchTestViewModel.setPackageMode(true);
            // In package mode the search text and query are both set to the packages filter
            // string.
            searchTestViewModel.setSearchText(getResources().getString(R.string.filter_packages));
            searchTestViewModel.setSearchQuery(getResources().getString(R.string.filter_packages));
            DiagnosticCart.setPackageSearch(false);
        } else {
            DiagnosticCart.setPackageSearch(false);
            searchTestViewModel.setPackageMode(false);
            searchTestBinding.title.setText(getResources().getString(R.string.txt_lab_tests));
            searchTestBinding.searchEdit.setHint(getResources().getString(R.string.text_diagnosis_search_test_names));
            // A prefilled name goes into the search box with the cursor at its end, and the view
            // model's text and query are cleared. Without it, both take the default non-package
            // filter.
            if (getIntent() != null && getIntent().hasExtra("DIA_INTENT_TEST_PACKAGE_NAME")) {
                searchTestBinding.searchEdit.setText(getIntent().getStringExtra("DIA_INTENT_TEST_PACKAGE_NAME"));
                searchTestBinding.searchEdit.setSelection(searchTestBinding.searchEdit.getText().length());
                searchTestViewModel.setSearchText("");
                searchTestViewModel.setSearchQuery("");
            } else {
                searchTestViewModel.setSearchText(searchTestViewModel.getDefaultFilter(false));
                searchTestViewModel.setSearchQuery(searchTestViewModel.getDefaultFilter(false));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; the item still reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTestSelected(Test test) {
    }

    @Override
    public void onBottomSheetDismissed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example back from a detail page: tests are
        // refreshed first, then the previous search is restored.
        searchTestViewModel.refreshTests();
        searchTestViewModel.restoreSearch();
    }

    @Override
    public void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Dia_testsearch");
    }

    /**
     * Passes each search response emitted while this activity is active back to the view model.
     */
    public class SearchResponseObserver implements Observer<DiagnosticAlgoliaSearchResponse> {
        @Override
        public void onChanged(DiagnosticAlgoliaSearchResponse diagSearchResponse) {
            searchTestViewModel.handleResponse(diagSearchResponse);
        }
    }
}
