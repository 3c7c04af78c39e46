/*
 * Hosts a scanner screen whose work is driven by CovidScannerViewModel, while the activity
 * supplies the toolbar and progress bar. onCreate sets the content view first, then builds the
 * view model in initViewModel. initViewModel observes the scan result and error streams, passes
 * the binding and this listener to initScanner, and registers the model with the base class. Each
 * observed value goes straight back into the view model. The model calls back through ViewListener
 * to show or hide the loader, or to close the screen.
 */
package com.obretia.valvirix.consultation.view;

import model.CovidFormResponse;
import model.ScanResult;

import base.BaseActivity3;

import viewmodel.CovidScannerViewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;

public class CovidScannerActivity extends BaseActivity3<CovidScannerViewModel> implements CovidScannerViewModel.ViewListener {

    private databinding.ActivityCovidScannerBinding activityCovidScannerBinding;
    private CovidScannerViewModel covidScannerViewModel;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onScannerClosed() {
        finish();
    }

    @Override
    public void showLoader() {
        setProgressVisible(true, activityCovidScannerBinding.toolbarLayout.progressBar);
    }

    @Override
    public void hideLoader() {
        setProgressVisible(false, activityCovidScannerBinding.toolbarLayout.progressBar);
    }

    /**
     * Needs activityCovidScannerBinding already assigned, because initScanner receives it.
     * ViewModelProvider(this) returns the same model after a configuration change, so a recreated
     * activity hands the existing model its new binding and observers.
     */
    protected CovidScannerViewModel initViewModel() {
        covidScannerViewModel = new ViewModelProvider(this).get(CovidScannerViewModel.class);
        covidScannerViewModel.getScanResultLiveData().observe(this, new ScanResultObserver());
        covidScannerViewModel.getScanErrorLiveData().observe(this, new ScanErrorObserver());
        // The activity is passed as the ViewListener, so the model's showLoader, hideLoader and
        // onScannerClosed calls reach the methods above.
        covidScannerViewModel.initScanner(activityCovidScannerBinding, this, getApplication());
        bindBaseViewModel(covidScannerViewModel);
        return covidScannerViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCovidScannerBinding = DataBindingUtil.setContentView(this, R.layout.activity_covid_scanner);
        setupToolbar(activityCovidScannerBinding.toolbarLayout.toolbar);
        setToolbarTitle(activityCovidScannerBinding.toolbarLayout.title, getResources().getString(R.string.title_corona_scanner));
        // The loader shows from the first frame and stays until the view model calls hideLoader.
        setProgressVisible(true, activityCovidScannerBinding.toolbarLayout.progressBar);
        activityCovidScannerBinding.setViewModel(initViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, yet super still runs, and its result is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * LiveData delivers to this observer only while the activity is at least started, and each
     * value is forwarded unchanged to the view model.
     */
    private class ScanResultObserver implements Observer<ScanResult> {
        @Override
        public void onChanged(ScanResult scanResult) {
            covidScannerViewModel.onScanResult(scanResult);
        }
    }

    /**
     * Scan errors arrive as CovidFormResponse and are handed back to the view model in the same
     * way.
     */
    private class ScanErrorObserver implements Observer<CovidFormResponse> {
        @Override
        public void onChanged(CovidFormResponse profilePhotoResponse) {
            covidScannerViewModel.onScanError(profilePhotoResponse);
        }
    }
}
