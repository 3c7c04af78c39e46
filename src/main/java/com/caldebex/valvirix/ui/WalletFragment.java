/*
 * Shows the user's wallet: a summary, pending and details section, and up to three recent history
 * entries, driven by a WalletViewModel that calls back through its Listener. onCreateView inflates
 * the binding, sets the toolbar as the host's action bar, and then initViewModel observes the view
 * model's model LiveData on the view lifecycle. Each non-null model is handed to the view model
 * and the layout is rebound. startShimmers starts all six shimmer placeholders together. Each one
 * stops only once its data arrives: the summary, pending and details checks stop theirs when their
 * JSON is non-empty, and showWalletHistory stops the three history shimmers. Screen views are
 * reported to analytics on every start and every resume.
 */
package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.CaldeBex.Valvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseViewModelFragment;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MstarWalletHistory;
import com.webengage.sdk.android.WebEngage;

import viewmodel.WalletViewModel;

import java.util.List;

import util.AppUtils;

import helper.AnalyticsTracker;
import helper.AppPreferences;
import helper.NetworkUtils;

import bindings.FragmentMyWalletBinding;

import adapter.WalletHistoryAdapter;

public class WalletFragment extends BaseViewModelFragment<WalletViewModel> implements WalletViewModel.Listener {
    private FragmentMyWalletBinding binding;
    private WalletViewModel viewModel;

    /**
     * The text appearances are always applied, but the Lato Bold typeface is set only while the
     * fragment is attached to an activity.
     */
    private void applyTitleFonts() {
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        if (null != getActivity()) {
            binding.collapsingToolbar.setExpandedTitleTypeface(AppUtils.getTypeface(getActivity(), "font/Lato-Bold.ttf"));
            binding.collapsingToolbar.setCollapsedTitleTypeface(AppUtils.getTypeface(getActivity(), "font/Lato-Bold.ttf"));
        }
    }

    /**
     * true shows the list and hides the shimmer placeholders, stopping their animation. false
     * shows the placeholders.
     */
    public void setHistoryVisible(boolean hasHistory) {
        binding.walletHistoryList.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        binding.historyShimmerContainer.setVisibility(hasHistory ? View.GONE : View.VISIBLE);
        if (hasHistory) {
            binding.historyShimmerFirst.shimmerLayout.stopShimmer();
            binding.historyShimmerSecond.shimmerLayout.stopShimmer();
            binding.historyShimmerThird.shimmerLayout.stopShimmer();
        }
    }

    @Override
    public void setLoadingState(boolean isLoading) {
        binding.walletContainer.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.placeholderView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setErrorVisible(boolean isVisible) {
        // The error view and the wallet container are always toggled in opposite directions, so
        // exactly one of them is visible.
        binding.walletContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        binding.errorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHowToUseDialog(int type) {
        Bundle bundle = new Bundle();
        // The type is a string resource id; its text is passed to the dialog fragment as the
        // "dialogFor" argument.
        bundle.putString("dialogFor", getString(type));
        Fragment fragment = new HowToUseFragment();
        fragment.setArguments(bundle);
        // The dialog fragment is added only when a parent fragment manager is returned.
        if (getParentFragmentManager() != null) {
            getParentFragmentManager().m().e(fragment, "REVIEW_ORDER_AGAIN_DIALOG_FRAGMENT").j();
        }
    }

    @Override
    public void startShimmers() {
        // Hides the list first. Showing the list again stops the three history shimmers.
        setHistoryVisible(false);
        binding.summaryShimmer.shimmerLayout.startShimmer();
        binding.pendingShimmer.shimmerLayout.startShimmer();
        binding.detailsShimmer.shimmerLayout.startShimmer();
        binding.historyShimmerFirst.shimmerLayout.startShimmer();
        binding.historyShimmerSecond.shimmerLayout.startShimmer();
        binding.historyShimmerThird.shimmerLayout.startShimmer();
    }

    @Override
    public void openAllTransactions() {
        Intent intent = new Intent(getActivity(), AllTransactionActivity.class);
        // The view model's full transaction list is sent as JSON under "TRANSACTION_RESULT", so
        // the next screen gets every entry, not only the three shown here.
        intent.putExtra("TRANSACTION_RESULT", (new Gson()).toJson(viewModel.getTransactions()));
        startActivity(intent);
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(getActivity());
    }

    @Override
    public boolean hasWalletSummary() {
        // Null and empty JSON both count as absent; stopping the summary shimmer is a side effect
        // of the check returning true.
        if (!TextUtils.isEmpty(viewModel.getSummaryJson())) {
            binding.summaryShimmer.shimmerLayout.stopShimmer();
        }
        return !TextUtils.isEmpty(viewModel.getSummaryJson());
    }

    @Override
    public void setupAppBarListener() {
        binding.appBarLayout.b(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Show the toolbar only when the app bar is fully collapsed
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean hasPendingData() {
        // Follows the same rule as the summary check, but for the pending JSON and its shimmer.
        if (!TextUtils.isEmpty(viewModel.getPendingJson())) {
            binding.pendingShimmer.shimmerLayout.stopShimmer();
        }
        return !TextUtils.isEmpty(viewModel.getPendingJson());
    }

    @Override
    public void showWalletHistory(List<MstarWalletHistory> walletRecordList) {
        // The list must not be null. An empty list hides the history section and leaves the
        // history shimmers running.
        if (walletRecordList.size() != 0) {
            binding.transactionHistoryLayout.setVisibility(View.VISIBLE);
            // The adapter gets the whole list but a display count capped at 3. For example, 5
            // records give a count of 3, and 2 records give 2.
            int size = walletRecordList.size() > 3 ? 3 : walletRecordList.size();
            WalletHistoryAdapter walletHistoryAdapter = new WalletHistoryAdapter(walletRecordList, size);
            binding.walletHistoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.walletHistoryList.setNestedScrollingEnabled(false);
            binding.walletHistoryList.setAdapter(walletHistoryAdapter);
            setHistoryVisible(true);
        } else
            binding.transactionHistoryLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isSummaryReady() {
        // Follows the same rule as the summary check, but for the details JSON and its shimmer.
        if (!TextUtils.isEmpty(viewModel.getDetailsJson())) {
            binding.detailsShimmer.shimmerLayout.stopShimmer();
        }
        return !TextUtils.isEmpty(viewModel.getDetailsJson());
    }

    @Override
    public void openReferEarn() {
        startActivity(new Intent(getActivity(), ReferEarnActivity.class));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initViewModel, which passes its root to bindRetryButtons.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_wallet, container, false);
        viewModel = initViewModel();
        // The host must be a NavigationActivity; this fragment's toolbar becomes that activity's
        // support action bar.
        if (null != getActivity()) {
            ((NavigationActivity) getActivity()).setSupportActionBar(binding.toolbar);
            ((NavigationActivity) getActivity()).getSupportActionBar().v(false);
        }
        applyTitleFonts();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != getActivity()) {
            // Reported under "Wallets" on every resume, but only while attached to an activity.
            AnalyticsTracker.getInstance().trackScreen(getActivity(), "Wallets");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reported to WebEngage as "My Wallet" on every start, independent of the resume tracking.
        WebEngage.get().analytics().screenNavigated("My Wallet");
    }

    /**
     * Called from onCreateView, so the observer is tied to the view lifecycle and stops when the
     * view is destroyed.
     */
    protected WalletViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        viewModel.initialize(AppPreferences.get(getActivity()), this);
        viewModel.getModelLiveData().observe(getViewLifecycleOwner(), new WalletModelObserver());
        bindRetryButtons(viewModel, binding.getRoot());
        return viewModel;
    }

    class WalletModelObserver implements Observer<MStarBasicResponseTemplateModel> {
        @Override
        public void onChanged(MStarBasicResponseTemplateModel model) {
            // A null model is ignored, so the last bound data stays on screen.
            if (null != model) {
                viewModel.setModel(model);
                binding.setViewModel(viewModel);
            }
        }
    }

}
