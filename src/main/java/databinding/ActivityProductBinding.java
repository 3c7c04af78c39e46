/*
 * Looks up the product screen's views once, by id, under the inflated root and keeps them in final
 * fields for the screen's code. Only the two error layouts are driven here: setting the view model
 * shows or hides them from its network and API error flags, and every other view is left for the
 * caller to update.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.ProductListViewModel;

/**
 * Binding of layout/activity_product, written by hand: the product grid with its header, empty,
 * loading and error views, and the sort and filter bar; the error states follow the view model.
 */
public class ActivityProductBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final ImageView toolbarLogo;
    public final TextView headerText;
    public final RecyclerView productRecyclerView;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final ProgressBar bottomLoader;
    public final View filterLayout;
    public final View filterPlaceholder;
    public final View panelLayout;
    public final View networkErrorLayout;
    public final View apiErrorLayout;

    /**
     * Each lookup yields null if the root holds no view with that id; nothing here checks for it.
     */
    public ActivityProductBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        toolbarLogo = root.findViewById(R.id.toolbar_logo);
        headerText = root.findViewById(R.id.header_text);
        productRecyclerView = root.findViewById(R.id.product_recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
        progressBar = root.findViewById(R.id.progress_bar);
        bottomLoader = root.findViewById(R.id.bottom_loader);
        filterLayout = root.findViewById(R.id.filter_layout);
        filterPlaceholder = root.findViewById(R.id.filter_placeholder);
        panelLayout = root.findViewById(R.id.panel_layout);
        networkErrorLayout = root.findViewById(R.id.network_error_layout);
        apiErrorLayout = root.findViewById(R.id.api_error_layout);
    }

    /**
     * Each call recomputes both layouts from scratch, so it must run again after the view model's
     * flags change. A null view model hides both, and the two flags are checked independently, so
     * both layouts can show at once.
     */
    public void setViewModel(ProductListViewModel viewModel) {
        networkErrorLayout.setVisibility(viewModel != null && viewModel.isNetworkError() ? View.VISIBLE : View.GONE);
        apiErrorLayout.setVisibility(viewModel != null && viewModel.isApiError() ? View.VISIBLE : View.GONE);
    }
}
