/*
 * Finds the limited deal screen's views under one root and stores the deal view model that the
 * caller sets. LimitedDealProductActivityBinding reads these public final fields in its own
 * constructor and republishes them under other names, so renaming or removing one here breaks that
 * subclass. Java runs this constructor before the subclass body, so the fields are set by the time
 * they are read.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.LimitedDealViewModel;

/**
 * Binding of layout/limited_deal_product_activity, written by hand: the toolbar, the deal list
 * with its empty and placeholder views, the no-network view, the progress bar and the checkout bar.
 */
public class LimitedDealProductBinding extends LayoutBinding {
    public final View rootLayout;
    public final Toolbar toolbar;
    public final View contentLayout;
    public final RecyclerView productList;
    public final View emptyView;
    public final View placeholderView;
    public final View noNetworkView;
    public final ProgressBar progressBar;
    public final View checkoutLayout;
    private LimitedDealViewModel viewModel;

    public LimitedDealProductBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById leaves a field null when the layout lacks that id, and the subclass copies
        // these references unchanged.
        rootLayout = root.findViewById(R.id.root_layout);
        toolbar = root.findViewById(R.id.toolbar);
        contentLayout = root.findViewById(R.id.content_layout);
        productList = root.findViewById(R.id.product_list);
        emptyView = root.findViewById(R.id.empty_view);
        placeholderView = root.findViewById(R.id.placeholder_view);
        noNetworkView = root.findViewById(R.id.no_network_view);
        progressBar = root.findViewById(R.id.progress_bar);
        checkoutLayout = root.findViewById(R.id.checkout_layout);
    }

    /**
     * Only stores the view model. No view is updated, no listener is set, and null is accepted.
     */
    public void setViewModel(LimitedDealViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public LimitedDealViewModel getViewModel() {
        return viewModel;
    }
}
