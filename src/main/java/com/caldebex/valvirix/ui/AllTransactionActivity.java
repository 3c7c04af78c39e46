/*
 * Screen listing wallet transactions that arrive as JSON under the TRANSACTION_RESULT extra.
 * onCreate inflates the binding first, then builds the view model, which is handed that binding,
 * and finally styles the collapsing toolbar.
 */
package com.caldebex.valvirix.ui;

import base.BaseActivity3;
import base.FontUtils;

import com.caldebex.valvirix.R;

import viewmodel.AllTransactionViewModel;
import binding.ActivityAllTransactionBinding;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import java.util.ArrayList;

public class AllTransactionActivity extends BaseActivity3<AllTransactionViewModel> {

    private ActivityAllTransactionBinding binding;

    private void setupToolbar() {
        binding.collapsingToolbar.setTitle(getString(R.string.text_all_transaction));
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        binding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        binding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    /**
     * The nested ternaries fall back to a new empty list when the parsed model, its result or its
     * wallet history is null, or when the list is empty, so setup always receives a non-null list.
     * getExtras() is dereferenced, so the activity must be started with extras.
     */
    protected AllTransactionViewModel createViewModel() {
        AllTransactionViewModel viewModel = new ViewModelProvider(this).get(AllTransactionViewModel.class);
        MStarBasicResponseTemplateModel allTransanction = new com.google.gson.Gson().fromJson(getIntent().getExtras().getString("TRANSACTION_RESULT"), MStarBasicResponseTemplateModel.class);
        viewModel.setup(this, binding, (allTransanction != null ? allTransanction.getResult() != null ?
                allTransanction.getResult().getWalletHistoryList() != null ?
                        allTransanction.getResult().getWalletHistoryList().size() > 0 ?
                                allTransanction.getResult().getWalletHistoryList() : new ArrayList<>()
                        : new ArrayList<>() : new ArrayList<>() : new ArrayList<>()));
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_transaction);
        // createViewModel passes binding to setup, so it has to run after setContentView.
        binding.setViewModel(createViewModel());
        initToolBar(binding.toolbar);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
