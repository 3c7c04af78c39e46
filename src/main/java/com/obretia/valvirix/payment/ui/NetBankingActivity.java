/*
 * Shows a list of banks and returns the user's choice to the calling screen as an activity result.
 * onCreate binds the layout, styles the collapsing toolbar, and gets NetBankingViewModel with this
 * activity set as its listener. The view model then calls onBankListLoaded, which stores the list
 * and rebuilds the RecyclerView adapter. It also calls finishWithResult, which sets RESULT_OK with
 * the given intent and closes the screen.
 */
package com.obretia.valvirix.payment.ui;


import com.caldebex.valvirix.R;
import adapter.BankSelection;
import adapter.NetBankingAdapter;
import base.BaseActivity3;
import base.FontUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import binding.NetBankingBinding;
import model.NetBankingList;
import viewmodel.NetBankingViewModel;

public final class NetBankingActivity extends BaseActivity3<NetBankingViewModel> implements NetBankingViewModel.Listener, BankSelection.Listener {

    /**
     * Assigned in onCreate; setupToolbar, initViewModel and setupRecyclerView all read it, so they
     * only work after that.
     */
    private NetBankingBinding mBinding;
    /**
     * The last list delivered by the view model; null until onBankListLoaded runs.
     */
    private NetBankingList mNetBankingList;

    @Override
    public void hideLoading() {
        hideLoader();
    }

    private final void setupRecyclerView() {
        // With no list yet the adapter stays null, so the RecyclerView is shown empty rather than
        // hidden.
        NetBankingAdapter netBankingAdapter;
        NetBankingList netBankingList = this.mNetBankingList;
        if (netBankingList != null) {
            // The adapter gets this activity both as context and as its BankSelection listener.
            netBankingAdapter = new NetBankingAdapter(netBankingList, this, this);
        } else {
            netBankingAdapter = null;
        }
        NetBankingBinding netBankingBinding = this.mBinding;
        netBankingBinding.bankList.setLayoutManager(new LinearLayoutManager(this));
        NetBankingBinding netBankingBinding3 = this.mBinding;
        netBankingBinding3.bankList.setAdapter(netBankingAdapter);
        NetBankingBinding netBankingBinding4 = this.mBinding;
        netBankingBinding4.bankList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBankListLoaded(NetBankingList netBankingList) {
        this.mNetBankingList = netBankingList;
        setupRecyclerView();
    }

    @Override
    public void finishWithResult(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Both the expanded and collapsed titles use the same Lato-Bold typeface loaded through
     * FontUtils.
     */
    public final void setupToolbar() {
        NetBankingBinding netBankingBinding = this.mBinding;
        netBankingBinding.collapsingToolbar.setTitle(getResources().getString(R.string.select_bank_text));
        NetBankingBinding netBankingBinding3 = this.mBinding;
        netBankingBinding3.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        NetBankingBinding netBankingBinding4 = this.mBinding;
        netBankingBinding4.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        NetBankingBinding netBankingBinding5 = this.mBinding;
        netBankingBinding5.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        NetBankingBinding netBankingBinding6 = this.mBinding;
        netBankingBinding6.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    protected NetBankingViewModel initViewModel() {
        // ViewModelProvider returns the existing instance after configuration changes, and the
        // listener is re-pointed to the current activity each time.
        NetBankingViewModel netBankingViewModel = new ViewModelProvider(this).get(NetBankingViewModel.class);
        NetBankingBinding netBankingBinding = this.mBinding;
        netBankingBinding.setViewModel(netBankingViewModel);
        netBankingViewModel.setListener(this);
        return netBankingViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_net_banking);
        NetBankingBinding netBankingBinding = (NetBankingBinding) binding;
        this.mBinding = netBankingBinding;
        setSupportActionBar(netBankingBinding.toolbar);
        setupToolbar();
        NetBankingBinding netBankingBinding2 = this.mBinding;
        netBankingBinding2.setViewModel(initViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        super.onOptionsItemSelected(item);
        // Here the matching item finishes without setting a result, so the caller receives
        // RESULT_CANCELED.
        if (item.getItemId() == 16908332) {
            finish();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
