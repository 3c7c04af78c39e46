/*
 * Looks up five views of the subscription header by id when built and keeps a view model beside
 * them. Setting the view model only stores it and touches no view, so the caller fills productList
 * and suggestionList and toggles emptyView and placeholderView itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import unnamed.SubscriptionTabFragmentViewModel;

/** Binding of layout/activity_subscription_header, written by hand: its views by id and its variables. */
public class SubscriptionHeaderBinding extends LayoutBinding {
    public final View rootLayout;
    public final RecyclerView productList;
    public final View emptyView;
    public final RecyclerView suggestionList;
    public final View placeholderView;
    private SubscriptionTabFragmentViewModel viewModel;

    public SubscriptionHeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.root_layout);
        productList = root.findViewById(R.id.product_list);
        emptyView = root.findViewById(R.id.empty_view);
        suggestionList = root.findViewById(R.id.suggestion_list);
        placeholderView = root.findViewById(R.id.placeholder_view);
    }

    /**
     * getViewModel returns whatever was last passed here, null included, and the views are left as
     * they were.
     */
    public void setViewModel(SubscriptionTabFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public SubscriptionTabFragmentViewModel getViewModel() {
        return viewModel;
    }
}
