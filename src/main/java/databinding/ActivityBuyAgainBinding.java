/*
 * Finds the buy-again screen's views once by id in the inflated root and exposes them as public
 * fields, so callers switch between the list, loading, empty and error layouts themselves. The
 * cart button is the only view wired, to the view model's openCart.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.BuyAgainViewModel;

/**
 * Binding of layout/activity_buy_again, written by hand: the toolbar, the product list with its
 * loading, empty and error layouts, the progress bar and the cart button.
 */
public class ActivityBuyAgainBinding extends LayoutBinding {
    public final View rootLayout;
    public final Toolbar toolbar;
    public final RecyclerView productList;
    public final View loadingLayout;
    public final View emptyLayout;
    public final View errorLayout;
    public final ProgressBar progressBar;
    public final View cartButton;
    private BuyAgainViewModel viewModel;

    public ActivityBuyAgainBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.root_layout);
        toolbar = root.findViewById(R.id.toolbar);
        productList = root.findViewById(R.id.product_list);
        loadingLayout = root.findViewById(R.id.loading_layout);
        emptyLayout = root.findViewById(R.id.empty_layout);
        errorLayout = root.findViewById(R.id.error_layout);
        progressBar = root.findViewById(R.id.progress_bar);
        cartButton = root.findViewById(R.id.cart_button);
    }

    public void setViewModel(BuyAgainViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model removes the cart listener; the last model passed in, null included, is what
        // getViewModel returns.
        cartButton.setOnClickListener(viewModel == null ? null : v -> viewModel.openCart());
    }

    public BuyAgainViewModel getViewModel() {
        return viewModel;
    }
}
