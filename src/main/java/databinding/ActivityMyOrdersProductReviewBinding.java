/*
 * Resolves the product review screen's views: a toolbar group with an app bar, a title and a
 * progress bar, a coordinator layout, the review list, and loading and empty views. The view model
 * is only stored and returned; no view reads it here.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.ProductReviewViewModel;

/** Binding of layout/activity_my_orders_product_review, written by hand. */
public class ActivityMyOrdersProductReviewBinding extends LayoutBinding {

    /** The toolbar the layout includes, in its app bar, with its title and loader. */
    public static final class ToolbarLayout {
        public final AppBarLayout appBarLayout;
        public final Toolbar toolbar;
        public final TextView toolbarTitle;
        public final ProgressBar progressView;

        /**
         * Receives the whole screen's root, so its ids are searched across the full layout rather
         * than inside one included view.
         */
        ToolbarLayout(View root) {
            appBarLayout = root.findViewById(R.id.app_bar_layout);
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbar_title);
            // The field progressView is bound to the id progress_bar.
            progressView = root.findViewById(R.id.progress_bar);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final RecyclerView productReviewList;
    public final View loadingView;
    public final View emptyView;
    private ProductReviewViewModel viewModel;

    public ActivityMyOrdersProductReviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Passes root itself, so ToolbarLayout finds its views directly in the screen.
        toolbarLayout = new ToolbarLayout(root);
        coordinatorLayout = root.findViewById(R.id.coordinator_layout);
        productReviewList = root.findViewById(R.id.product_review_list);
        loadingView = root.findViewById(R.id.loading_view);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public ProductReviewViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Replaces the stored reference only.
     */
    public void setViewModel(ProductReviewViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
