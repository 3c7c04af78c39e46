/*
 * Binds LegalInfoViewModel to the layout and serves as its Listener, so the view model can ask the
 * activity to open a page or supply a Context.
 */
package com.caldebex.valvirix.ui;

import viewmodel.LegalInfoViewModel;

import base.BaseActivity3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;

import bindings.LegalInfoHelpBinding;

/**
 * Legal information screen. The toolbar title comes from the LEGAL_INFO_HELP_TITLE_KEY extra, and
 * links open in ValvirixWebViewActivity.
 */
public class LegalInfoWithHelpActivity extends BaseActivity3<LegalInfoViewModel> implements LegalInfoViewModel.Listener {

    private LegalInfoHelpBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_legal_info_help);
        // The binding field must be assigned before createViewModel runs, because bind receives
        // it.
        binding.setViewModel(createViewModel());
        initToolBar(binding.toolbar);
        // This runs after initToolBar because the title is set only when getSupportActionBar
        // returns non-null.
        setupToolbar();
    }

    protected LegalInfoViewModel createViewModel() {
        final LegalInfoViewModel viewModel = new ViewModelProvider(this).get(LegalInfoViewModel.class);
        viewModel.bind(binding, this);
        return viewModel;
    }

    private void setupToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("LEGAL_INFO_HELP_TITLE_KEY"));
        }
    }

    @Override
    public void openWebPage(final String url, final String title) {
        // The URL and title reach the web view screen as the WEB_PAGE_URL and PAGE_TITLE_KEY
        // extras.
        final Intent intent = new Intent(this, ValvirixWebViewActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        intent.putExtra("PAGE_TITLE_KEY", title);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
