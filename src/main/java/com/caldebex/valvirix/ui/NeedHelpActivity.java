/*
 * Shows a help screen listing FAQ categories and opens each one a user picks. The view model
 * receives the launching intent and the binding, and the observed category list is stored back on
 * it and rebound. A category with subcategories starts another instance of this same activity
 * carrying those subcategories, and a leaf category opens FAQMessageActivity with the category
 * serialized to JSON. In this way the screen recurses down the category tree until a leaf is
 * reached.
 */
package com.caldebex.valvirix.ui;

import viewmodel.NeedHelpViewModel;

import base.BaseActivity3;
import base.FontUtils;

import di.ServiceLocator;

import utils.GoogleAnalyticsHelper;

import com.caldebex.valvirix.R;

import databinding.ActivityNeedHelpBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.caldebex.valvirix.model.FAQCategoryModel;

import java.io.Serializable;
import java.util.List;

public class NeedHelpActivity extends BaseActivity3<NeedHelpViewModel> implements NeedHelpViewModel.NeedHelpListener {

    private NeedHelpViewModel viewModel;
    private ActivityNeedHelpBinding binding;
    /**
     * Resolved from ServiceLocator when the field is initialized, so GoogleAnalyticsHelper must be
     * registered before this activity is created.
     */
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_need_help);
        setupToolbar();
        // createViewModel runs after setContentView because initialize is given the binding.
        createViewModel();
        initToolBar(binding.toolbar);
    }

    private void setupToolbar() {
        binding.collapsingToolbar.setTitle(getString(R.string.text_need_help));
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        binding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        binding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home finishes the screen, and super is still called for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is tracked on every resume, including when the user returns from a child
        // screen.
        this.googleAnalyticsHelper.trackScreen("Helps", getClass().getSimpleName());
    }

    protected NeedHelpViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(NeedHelpViewModel.class);
        viewModel.initialize(this, binding, this, getIntent());
        viewModel.getFaqCategories().observe(this, new FaqCategoriesObserver());
        bindBaseViewModel(viewModel);
        return viewModel;
    }

    private class FaqCategoriesObserver implements Observer<List<FAQCategoryModel>> {

        @Override
        public void onChanged(List<FAQCategoryModel> categoryModels) {
            viewModel.setCategories(categoryModels);
            binding.setViewModel(viewModel);
        }
    }

    @Override
    public void onCategorySelected(FAQCategoryModel model) {
        Intent intent;
        if (viewModel.hasSubCategories(model)) {
            intent = new Intent(this, NeedHelpActivity.class);
            // The subcategory list is cast to Serializable for the extra, so a list type that does
            // not implement Serializable fails with ClassCastException here.
            intent.putExtra("FAQ_CATEGORY_LIST", (Serializable) viewModel.getSubCategories(model));
        } else {
            intent = new Intent(this, FAQMessageActivity.class);
            // The leaf category travels as a Gson JSON string rather than a serialized object.
            intent.putExtra("FAQ_CONTENT_DATA", new Gson().toJson(model));
        }
        startActivity(intent);
    }
}
