/*
 * Lists wellness categories and opens a product list for the one the user picks. onCreate binds
 * the layout and toolbar, reads WELLNESS_VIEW_ALL_CODES from the intent, then creates the view
 * model with those codes and this activity as both listeners. Each template response its LiveData
 * emits is handed back to the view model and the binding is refreshed, while loading, empty and
 * content states are switched through the listener callbacks here.
 */
package com.caldebex.valvirix.ui;

import D9.WellnessCategoryViewModel;

import base.BaseActivity3;

import utils.AppPreferences;
import utils.NetworkUtils;

import com.caldebex.valvirix.R;

import q8.CategoryListHandler;

import s8.WellnessViewAllBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

public class WellnessCategoryViewAllActivity extends BaseActivity3<WellnessCategoryViewModel> implements
        CategoryListHandler.CategoryListener, WellnessCategoryViewModel.TemplateListener {
    WellnessCategoryViewModel viewModel;
    WellnessViewAllBinding binding;
    /**
     * Null when the intent lacks the extra; it must be read before initViewModel, which passes it
     * to viewModel.init.
     */
    private String viewAllCodes;

    private void readViewAllCodes() {
        if (getIntent() != null && getIntent().hasExtra("WELLNESS_VIEW_ALL_CODES")) {
            viewAllCodes = getIntent().getStringExtra("WELLNESS_VIEW_ALL_CODES");
        }
    }

    @Override
    public AppPreferences getLifecycleOwnerFactory() {
        return AppPreferences.getInstance(this);
    }

    @Override
    public void openCategoryProducts(Integer categoryId, String categoryName) {
        Intent intent = new Intent(this, ProductList.class);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("CATEGORY_NAME", categoryName);
        startActivity(intent);
    }

    /**
     * Swaps content with the loading layout. showContent also drives contentLayout, so whichever
     * runs last decides its visibility.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        binding.contentLayout.setVisibility(!visible ? View.VISIBLE : View.GONE);
        binding.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void showLoading() {
        setProgressVisible(true, binding.toolbarLayout.progressBar);
    }

    @Override
    public void hideLoading() {
        setProgressVisible(false, binding.toolbarLayout.progressBar);
    }

    /**
     * Swaps content with the empty view rather than the loading layout.
     */
    @Override
    public void showContent(boolean visible) {
        binding.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The observer is registered before init, so a value set during init is still delivered once
     * the activity is started. The binding must already be set, since init receives it.
     */
    protected WellnessCategoryViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(WellnessCategoryViewModel.class);
        viewModel.getTemplateLiveData().observe(this, new TemplateObserver());
        viewModel.init(binding, this, this, viewAllCodes);

        return viewModel;
    }

    /**
     * readViewAllCodes must run before initViewModel, or the view model gets null codes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.wellness_view_all);
        setupToolbar(binding.toolbarLayout.toolbar);
        setToolbarTitle(binding.toolbarLayout.toolbarTitle, getString(R.string.text_all_categories));
        readViewAllCodes();
        WellnessCategoryViewModel categoryViewModel = initViewModel();
        binding.setViewModel(categoryViewModel);
    }

    /**
     * The superclass sees every item first. This returns true only for the up button, which
     * finishes the screen, and false for everything else.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Every emission, null included, is passed to the view model before the binding is refreshed.
     */
    private class TemplateObserver implements Observer<MStarBasicResponseTemplateModel> {
        @Override
        public void onChanged(MStarBasicResponseTemplateModel basicResponse) {
            viewModel.onTemplateResponse(basicResponse);
            binding.setViewModel(viewModel);
        }
    }
}
