package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding of layout/limited_deal_product_activity under the names of the dynamic list pages (the
 * products of a page's section, the search index's products): the collapsing toolbar with the
 * progress bar, the list, its empty, no-connection and error views, and the checkout bar.
 */
public class LimitedDealProductActivityBinding extends LimitedDealProductBinding {
    public final ToolbarViews toolbarLayout;
    public final ToolbarViews header;
    public final View mostSellingCl;
    public final View mostSellingNetworkErrorView;
    public final View mostSellingApiErrorView;
    public final RecyclerView rvDynamicList;
    public final View proceedLayout;
    public final View proceedToCheckoutBtn;
    public final TextView proceedText;

    public LimitedDealProductActivityBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarViews(root.findViewById(R.id.collapsing_toolbar), toolbar, progressBar);
        header = toolbarLayout;
        mostSellingCl = productList;
        mostSellingNetworkErrorView = noNetworkView;
        mostSellingApiErrorView = root.findViewById(R.id.most_selling_api_error_view);
        rvDynamicList = productList;
        proceedLayout = checkoutLayout;
        proceedToCheckoutBtn = checkoutLayout;
        proceedText = root.findViewById(R.id.checkout_button);
    }

    /** The toolbar, the layout that collapses it and the page's progress bar. */
    public static final class ToolbarViews {
        public final CollapsingToolbarLayout collapsingToolbar;
        public final Toolbar toolbar;
        public final ProgressBar progressBar;

        ToolbarViews(CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, ProgressBar progressBar) {
            this.collapsingToolbar = collapsingToolbar;
            this.toolbar = toolbar;
            this.progressBar = progressBar;
        }
    }
}
