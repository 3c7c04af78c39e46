/*
 * Finds the orders screen's views by id once, when the binding is built, and keeps the orders view
 * model for whoever shows the screen. Setting the model attaches no listeners and fills no text.
 * It only stores the reference that getViewModel returns, so toolbar, tabs, pager and the empty,
 * error and loading states are only exposed here.
 */
package ze;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obretia.valvirix.base.LayoutBinding;

import ff.OrdersViewModel;

/** Binding of layout/fragment_order, written by hand: the orders screen's toolbar, tabs and states. */
public class FragmentOrderBinding extends LayoutBinding {
    public final View rootLayout;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final View contentLayout;
    public final View emptyView;
    public final View errorView;
    public final ProgressBar progressBar;
    public final ProgressBar loaderView;
    private OrdersViewModel viewModel;

    /**
     * Every field is final and set only here. An id missing from the inflated layout leaves that
     * field null for the binding's whole life instead of failing at this point.
     */
    public FragmentOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.root_layout);
        toolbar = root.findViewById(R.id.toolbar);
        collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        contentLayout = root.findViewById(R.id.content_layout);
        emptyView = root.findViewById(R.id.empty_view);
        errorView = root.findViewById(R.id.error_view);
        progressBar = root.findViewById(R.id.progress_bar);
        loaderView = root.findViewById(R.id.loader_view);
    }

    public OrdersViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Storing null is allowed and only changes what getViewModel returns.
     */
    public void setViewModel(OrdersViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
