/*
 * Shows the user's wallet: balance, rewards, coupons, recent transactions, offers and a banner,
 * with shimmer placeholders while data loads. onCreate binds the layout and initialises the view
 * model with preferences and this activity as listener. The view model then drives the screen
 * through the listener callbacks here, and each basic response its LiveData emits is passed back
 * to it before the binding is refreshed. All shimmers start together in showShimmerLoading but
 * stop separately: balance, rewards and coupons when their has-pending check finds a value, and
 * history, offers and banner when setContentVisible(true) runs from showWalletHistory.
 */
package com.caldebex.valvirix.ui;


import viewmodel.WalletViewModel;

import base.BaseActivity3;

import di.ServiceLocator;

import utils.GoogleAnalyticsHelper;
import utils.AppPreferences;
import utils.NetworkUtils;

import com.caldebex.valvirix.R;

import adapter.WalletHistoryAdapter;

import databinding.WalletBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.caldebex.valvirix.model.WalletTransactionResult;
import com.webengage.sdk.android.WebEngage;

import java.util.List;

public class WalletActivity extends BaseActivity3<WalletViewModel> implements WalletViewModel.WalletListener {
    /**
     * Set in onCreate before initViewModel, since the callbacks and the response observer read
     * views from it.
     */
    WalletBinding binding;
    private WalletViewModel viewModel;
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet);
        viewModel = initViewModel();
    }

    /**
     * The observer is registered before bindBaseViewModel. The same instance is returned and
     * assigned again in onCreate.
     */
    protected WalletViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        viewModel.init(AppPreferences.getInstance(this), this);
        viewModel.getBasicResponse().observe(this, new BasicResponseObserver());
        bindBaseViewModel(viewModel);
        return viewModel;
    }


    @Override
    public void onResume() {
        super.onResume();
        googleAnalyticsHelper.trackScreen("Wallets", getClass().getSimpleName());
    }

    /**
     * Sends a screen-navigation event each time the activity becomes visible, separate from the
     * Google Analytics screen tracked in onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("My Wallet");
    }

    @Override
    public void showShimmerLoading() {
        // Hides content first. Showing content again stops the history, offers and banner
        // shimmers.
        setContentVisible(false);

        binding.balanceShimmer.shimmerLayout.startShimmer();

        binding.rewardsShimmer.shimmerLayout.startShimmer();

        binding.couponsShimmer.shimmerLayout.startShimmer();

        binding.historyShimmer.shimmerLayout.startShimmer();

        binding.offersShimmer.shimmerLayout.startShimmer();

        binding.bannerShimmer.shimmerLayout.startShimmer();

    }

    /**
     * Swaps the history list with its loading layout. Shimmers are stopped only when content
     * becomes visible; hiding content does not restart them.
     */
    public void setContentVisible(boolean visible) {
        binding.walletHistoryList.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.historyLoadingLayout.setVisibility(!visible ? View.VISIBLE : View.GONE);

        if (visible) {
            binding.historyShimmer.shimmerLayout.stopShimmer();

            binding.offersShimmer.shimmerLayout.stopShimmer();

            binding.bannerShimmer.shimmerLayout.stopShimmer();
        }
    }

    /**
     * The adapter gets the full list plus a display limit. For example, 5 transactions give limit
     * 3 and 2 give limit 2. An empty list only hides the history layout and never calls
     * setContentVisible(true), so the history, offers and banner shimmers keep running. Nested
     * scrolling is turned off so the list scrolls with the outer content.
     */
    @Override
    public void showWalletHistory(List<WalletTransactionResult> transactions) {
        if (transactions.size() != 0) {
            int limit;
            binding.walletHistoryLayout.setVisibility(View.VISIBLE);
            int size = transactions.size();
            // Show at most three transactions
            if (size <= 3) {
                limit = size;
            } else {
                limit = 3;
            }
            WalletHistoryAdapter itemAdapter = new WalletHistoryAdapter(transactions, limit);
            binding.walletHistoryList.setLayoutManager(new LinearLayoutManager(this));
            binding.walletHistoryList.setNestedScrollingEnabled(false);
            binding.walletHistoryList.setAdapter(itemAdapter);
            setContentVisible(true);
        } else {
            binding.walletHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Besides answering, this stops the balance shimmer once a non-null, non-empty pending balance
     * exists.
     */
    @Override
    public boolean hasPendingBalance() {
        if (!TextUtils.isEmpty(viewModel.getPendingBalance())) {
            binding.balanceShimmer.shimmerLayout.stopShimmer();
        }
        return !TextUtils.isEmpty(viewModel.getPendingBalance());
    }

    /**
     * Same pattern as hasPendingBalance, applied to the rewards value and the rewards shimmer.
     */
    @Override
    public boolean hasPendingRewards() {
        if (!TextUtils.isEmpty(viewModel.getPendingRewards())) {
            binding.rewardsShimmer.shimmerLayout.stopShimmer();
        }
        return !TextUtils.isEmpty(viewModel.getPendingRewards());
    }

    /**
     * Same pattern as hasPendingBalance, applied to the coupons value and the coupons shimmer.
     */
    @Override
    public boolean hasPendingCoupons() {
        if (!TextUtils.isEmpty(viewModel.getPendingCoupons())) {
            binding.couponsShimmer.shimmerLayout.stopShimmer();
        }
        return !TextUtils.isEmpty(viewModel.getPendingCoupons());
    }

    /**
     * The offset is 0 when fully expanded and minus the total scroll range when collapsed. With a
     * range of 300, an offset of -300 gives 300 - 300 = 0 and shows the collapsed title, while
     * -150 hides it. Each call adds another listener.
     */
    @Override
    public void setupScrollListener() {
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0)) {
                    //  Collapsed
                    binding.collapsedTitle.setVisibility(View.VISIBLE);
                } else {
                    //Expanded
                    binding.collapsedTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses emptyTransactionsLayout, while showTransactions toggles noTransactionsLayout; both
     * drive transactionsLayout, so the last call decides its visibility.
     */
    @Override
    public void showEmptyTransactions(boolean visible) {
        binding.transactionsLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.emptyTransactionsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTransactions(boolean b) {
        binding.transactionsLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.noTransactionsLayout.setVisibility(!b ? View.VISIBLE : View.GONE);
    }

    /**
     * The history is serialised to JSON with Gson under TRANSACTION_RESULT. Nothing happens when
     * it is null, and any exception is printed and swallowed.
     */
    @Override
    public void openAllTransactions() {
        if (viewModel.getTransactionHistory() != null) {
            try {
                Intent intent = new Intent(this, AllTransactionActivity.class);
                intent.putExtra("TRANSACTION_RESULT", new Gson().toJson(viewModel.getTransactionHistory()));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /**
     * message is a string resource id, resolved to text and passed to the dialog fragment as
     * "dialogFor".
     */
    @Override
    public void showDialogMessage(int message) {
        Bundle args = new Bundle();
        args.putString("dialogFor", getString(message));
        Fragment fragment = new HowToUseFragment();
        fragment.setArguments(args);
        if (getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction().add(fragment, "REVIEW_ORDER_AGAIN_DIALOG_FRAGMENT").commit();
        }

    }

    @Override
    public void openReferEarn() {
        Intent intent = new Intent(this, ReferEarnActivity.class);
        startActivity(intent);
    }

    /**
     * Null emissions are ignored; otherwise the response is handed to the view model and the
     * binding is refreshed.
     */
    class BasicResponseObserver implements Observer<MStarBasicResponseTemplateModel> {
        @Override
        public void onChanged(MStarBasicResponseTemplateModel basicResponse) {
            if (basicResponse != null) {
                viewModel.onBasicResponse(basicResponse);
                binding.setViewModel(viewModel);
            }
        }
    }
}
