/*
 * Binds the all-orders screen: a filter button, loading, error, empty and content containers, a
 * scroll view holding the order list, and a load-more spinner. setViewModel wires only the filter
 * button to the view model; switching between the loading, error, empty and content containers is
 * left to the caller through the public fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_all_orders, written by hand: the orders list and its states. */
public class FragmentAllOrdersBinding extends LayoutBinding {
    public final android.widget.Button filterButton;
    /**
     * Typed as a ProgressBar despite the field name, so callers can only treat it as a plain view
     * or progress bar.
     */
    public final android.widget.ProgressBar shimmerLayout;
    public final android.widget.LinearLayout progressLayout;
    public final android.widget.LinearLayout errorLayout;
    public final android.widget.LinearLayout emptyOrderLayout;
    public final android.widget.LinearLayout orderContentLayout;
    public final androidx.core.widget.NestedScrollView orderScrollView;
    public final androidx.recyclerview.widget.RecyclerView orderList;
    /**
     * A separate spinner from the full-screen loading container, for loading further pages while
     * the list stays visible.
     */
    public final android.widget.ProgressBar loadMoreProgress;
    private viewmodel.AllOrdersViewModel viewModel;

    public FragmentAllOrdersBinding(DataBindingComponent component, View root) {
        super(component, root);
        filterButton = root.findViewById(com.caldebex.valvirix.R.id.filter_button);
        shimmerLayout = root.findViewById(com.caldebex.valvirix.R.id.shimmer_layout);
        progressLayout = root.findViewById(com.caldebex.valvirix.R.id.progress_layout);
        errorLayout = root.findViewById(com.caldebex.valvirix.R.id.error_layout);
        emptyOrderLayout = root.findViewById(com.caldebex.valvirix.R.id.empty_order_layout);
        orderContentLayout = root.findViewById(com.caldebex.valvirix.R.id.order_content_layout);
        orderScrollView = root.findViewById(com.caldebex.valvirix.R.id.order_scroll_view);
        orderList = root.findViewById(com.caldebex.valvirix.R.id.order_list);
        loadMoreProgress = root.findViewById(com.caldebex.valvirix.R.id.load_more_progress);
    }

    /**
     * The lambda captures this call's argument, so a later call swaps the filter button to the new
     * view model.
     */
    public void setViewModel(viewmodel.AllOrdersViewModel viewModel) {
        this.viewModel = viewModel;
        filterButton.setOnClickListener(v -> viewModel.onFilterClick());
    }

    public viewmodel.AllOrdersViewModel getViewModel() {
        return viewModel;
    }
}
