/*
 * Lets the user pick diagnostic packages and pass the choice on to the patient detail screen.
 * onCreate sets up the binding first, then initViewModel. initViewModel gets the view model,
 * observes its package LiveData and seeds it with any packages from the launching intent, then
 * initializes it with the binding and this activity as listener. Each emitted response is handed
 * back to the view model. The view model calls back to show a bottom sheet of the selected tests,
 * and confirming that sheet routes the selection onward.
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
import com.obretia.valvirix.diagnostic.model.DiagnosticPackageResponse;
import com.webengage.sdk.android.WebEngage;

import java.util.List;


import binding.DiagnosticSearchPackageBinding;

import router.AppRouter;

import viewmodel.DiagnosticSearchPackageViewModel;

public class DiagnosticSearchPackageActivity extends BaseViewModelActivity<DiagnosticSearchPackageViewModel> implements DiagnosticSearchPackageViewModel.Listener, DiagnosticBottomFragment.BottomFragmentListener {

    private DiagnosticSearchPackageViewModel searchPackageViewModel;

    /**
     * Assigned in onCreate before initViewModel runs, because initialize receives this binding.
     */
    private DiagnosticSearchPackageBinding searchPackageBinding;

    /**
     * Restores a previously chosen package list from the "PACKAGE" extra; with no such extra the
     * view model's selection is left untouched.
     */
    private void loadSelectedPackages() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null && intent.hasExtra("PACKAGE")) {
            searchPackageViewModel.setSelectedPackages((List<Test>) intent.getSerializableExtra("PACKAGE"));
        }
    }

    @Override
    public void sendSelectedPackages() {
        // The result carries the view model's current selection plus an "INTENT_FROM" marker
        // naming this screen as the origin.
        Intent intent = new Intent();
        intent.putExtra("SELECTED_PACKAGE", searchPackageViewModel.getSelectedPackages());
        intent.putExtra("INTENT_FROM", "SEARCH_PACKAGE");
        AppRouter.navigate(getResources().getString(R.string.route_diagnostic_patient_detail), intent, this);
    }

    /**
     * The observer is registered before the intent's packages are loaded and before initialize, so
     * responses are observed as soon as the view model starts working.
     */
    protected DiagnosticSearchPackageViewModel initViewModel() {

        searchPackageViewModel = new ViewModelProvider(this).get(DiagnosticSearchPackageViewModel.class);
        searchPackageViewModel.getPackagesLiveData().observe(this, new PackageResponseObserver());
        loadSelectedPackages();
        searchPackageViewModel.initialize(this, searchPackageBinding, searchPackageViewModel, this);
        return searchPackageViewModel;
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViewModel on the next lines, or initialize would receive a null
        // binding.
        searchPackageBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_package);
        setupToolbar(searchPackageBinding.toolbar);
        searchPackageBinding.setViewModel(initViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTestSelected(Test test) {
    }

    @Override
    public void onTestAdded(Test test) {
    }

    /**
     * Forwards every emitted package response to the view model; the observer is tied to this
     * activity's lifecycle.
     */
    public class PackageResponseObserver implements Observer<DiagnosticPackageResponse> {
        @Override
        public void onChanged(DiagnosticPackageResponse diagnosticPackageResponse) {
            searchPackageViewModel.handleResponse(diagnosticPackageResponse);
        }
    }

    @Override
    public void onConfirmSelection() {
        sendSelectedPackages();
    }

    @Override
    public void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Dia_packselect");
    }

    @Override
    public void showBottomSheet(List<Test> selectedTests) {
        // The sheet gets the selected tests, list type "PACKAGE" and this screen's origin tag,
        // with this activity as listener, so its confirmation arrives at onConfirmSelection.
        DiagnosticBottomFragment fragment = new DiagnosticBottomFragment(getApplication(), selectedTests, "PACKAGE", "SEARCH_PACKAGE", this);
        getSupportFragmentManager().beginTransaction().add(fragment, "Bottom_fragment").commit();
    }

    @Override
    public void onBottomSheetDismissed() {

    }
}
