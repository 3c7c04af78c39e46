/*
 * Binds the wallet screen. The constructor finds the summary texts, six shimmer placeholders, the
 * history views and two private buttons. setViewModel then fills the three summaries and wires the
 * clicks. The shared show helper puts each summary either in view or behind its shimmer, depending
 * on whether the view model already has a value for it. The history, offers and banner shimmers
 * and the transaction layouts are left to the caller.
 */
package databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_wallet, written by hand: the summaries, their shimmers and the history. */
public class WalletBinding extends LayoutBinding {
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final TextView collapsedTitle;
    public final TextView walletBalance;
    public final TextView walletRewards;
    public final TextView walletCoupons;
    public final WalletShimmerBinding balanceShimmer;
    public final WalletShimmerBinding rewardsShimmer;
    public final WalletShimmerBinding couponsShimmer;
    public final WalletShimmerBinding historyShimmer;
    public final WalletShimmerBinding offersShimmer;
    public final WalletShimmerBinding bannerShimmer;
    public final View transactionsLayout;
    public final View walletHistoryLayout;
    public final androidx.recyclerview.widget.RecyclerView walletHistoryList;
    public final View historyLoadingLayout;
    public final View noTransactionsLayout;
    public final View emptyTransactionsLayout;
    /**
     * Kept private, so their clicks can be set only through setViewModel.
     */
    private final View referEarnButton;
    private final View viewAllTransactions;
    private viewmodel.WalletViewModel viewModel;

    public WalletBinding(DataBindingComponent component, View root) {
        super(component, root);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        collapsedTitle = root.findViewById(R.id.collapsed_title);
        walletBalance = root.findViewById(R.id.wallet_balance);
        walletRewards = root.findViewById(R.id.wallet_rewards);
        walletCoupons = root.findViewById(R.id.wallet_coupons);
        // WalletShimmerBinding casts each found view to ShimmerFrameLayout. Each of these six ids
        // must therefore name a shimmer layout, or construction fails with a ClassCastException.
        balanceShimmer = new WalletShimmerBinding(root.findViewById(R.id.balance_shimmer));
        rewardsShimmer = new WalletShimmerBinding(root.findViewById(R.id.rewards_shimmer));
        couponsShimmer = new WalletShimmerBinding(root.findViewById(R.id.coupons_shimmer));
        historyShimmer = new WalletShimmerBinding(root.findViewById(R.id.history_shimmer));
        offersShimmer = new WalletShimmerBinding(root.findViewById(R.id.offers_shimmer));
        bannerShimmer = new WalletShimmerBinding(root.findViewById(R.id.banner_shimmer));
        transactionsLayout = root.findViewById(R.id.transactions_layout);
        walletHistoryLayout = root.findViewById(R.id.wallet_history_layout);
        walletHistoryList = root.findViewById(R.id.wallet_history_list);
        historyLoadingLayout = root.findViewById(R.id.history_loading_layout);
        noTransactionsLayout = root.findViewById(R.id.no_transactions_layout);
        emptyTransactionsLayout = root.findViewById(R.id.empty_transactions_layout);
        referEarnButton = root.findViewById(R.id.refer_earn_button);
        viewAllTransactions = root.findViewById(R.id.view_all_transactions);
    }

    /** The summaries that have come show in place of their shimmers; the buttons go to the view model. */
    public void setViewModel(viewmodel.WalletViewModel viewModel) {
        this.viewModel = viewModel;
        // The three summaries are decided once, from the values pending now; a value that arrives
        // later shows only if setViewModel is called again.
        show(walletBalance, balanceShimmer, R.string.text_wallet_balance, viewModel.getPendingBalance());
        show(walletRewards, rewardsShimmer, R.string.text_wallet_rewards, viewModel.getPendingRewards());
        show(walletCoupons, couponsShimmer, R.string.text_wallet_coupons, viewModel.getPendingCoupons());
        referEarnButton.setOnClickListener(v -> viewModel.onReferEarnClick());
        viewAllTransactions.setOnClickListener(v -> viewModel.onViewAllTransactionsClick());
        // Tapping the balance text calls onHowToUseClick rather than a balance action.
        walletBalance.setOnClickListener(v -> viewModel.onHowToUseClick());
    }

    /**
     * A null or empty value hides the text and shows the shimmer. Any other value does the
     * opposite and sets the text to the format resource filled with that value. For "120" the text
     * becomes getString(format, "120") and the shimmer goes GONE. For "" the text goes GONE and
     * keeps its old content, since setText is skipped.
     */
    private static void show(TextView text, WalletShimmerBinding shimmer, int format, String value) {
        boolean has = !TextUtils.isEmpty(value);
        text.setVisibility(has ? View.VISIBLE : View.GONE);
        shimmer.shimmerLayout.setVisibility(has ? View.GONE : View.VISIBLE);
        if (has) {
            text.setText(text.getContext().getString(format, value));
        }
    }

    public viewmodel.WalletViewModel getViewModel() {
        return viewModel;
    }
}
