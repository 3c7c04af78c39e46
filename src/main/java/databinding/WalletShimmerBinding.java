package databinding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding of layout/wallet_shimmer_item, written by hand: a shimmer placeholder of the wallet screen. */
public class WalletShimmerBinding {
    public final ShimmerFrameLayout shimmerLayout;

    public WalletShimmerBinding(View root) {
        shimmerLayout = (ShimmerFrameLayout) root;
    }
}
