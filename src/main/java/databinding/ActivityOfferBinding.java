/*
 * Finds the offer screen's toolbar, title, tabs with their pager, loading view and two error
 * layouts. setViewModel reads the model's two error flags once and sets each error layout's
 * visibility. It keeps no reference, so later changes in the model reach the views only if it is
 * called again.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.valvirix.R;
import com.google.android.material.tabs.TabLayout;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.OfferViewModel;

/**
 * Binding of layout/activity_offer, written by hand: the tabs and their pager, the toolbar's
 * title, the loading view and the error states, which follow the view model when it is set.
 */
public class ActivityOfferBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final ProgressBar loadingView;
    public final View networkErrorLayout;
    public final View apiErrorLayout;

    public ActivityOfferBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        // setViewModel does not touch loadingView, the toolbar or the tabs; the caller shows and
        // fills them.
        loadingView = root.findViewById(R.id.loading_view);
        networkErrorLayout = root.findViewById(R.id.network_error_layout);
        apiErrorLayout = root.findViewById(R.id.api_error_layout);
    }

    public void setViewModel(OfferViewModel viewModel) {
        // A null model hides both layouts; with isNetworkError true and isApiError false, only
        // networkErrorLayout becomes VISIBLE.
        networkErrorLayout.setVisibility(viewModel != null && viewModel.isNetworkError() ? View.VISIBLE : View.GONE);
        apiErrorLayout.setVisibility(viewModel != null && viewModel.isApiError() ? View.VISIBLE : View.GONE);
    }
}
