/*
 * Holds the wellness category screen's views and shows its error states from a
 * WellnessCategoryViewModel. setViewModel wires both retry buttons to the view model's retry, then
 * reads the network-error and api-error LiveData values once. Each error shows its own layout, and
 * either one hides the content and the empty view. A later call with no error hides both error
 * layouts but leaves contentLayout and emptyView as they were. The list and the loading layout are
 * not touched here.
 */
package s8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import D9.WellnessCategoryViewModel;
import N9.CategoryActivityToolbarBinding;

/**
 * Binding of layout/wellness_view_all, written by hand: the toolbar, the category list, the empty
 * and loading views, and the error views, which follow the view model.
 */
public class WellnessViewAllBinding extends LayoutBinding {
    public final CategoryActivityToolbarBinding toolbarLayout;
    public final View contentLayout;
    public final RecyclerView categoryList;
    public final View loadingLayout;
    public final TextView emptyView;
    public final View networkErrorLayout;
    public final View apiErrorLayout;
    private WellnessCategoryViewModel viewModel;

    public WellnessViewAllBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The toolbar is a binding of its own, built over the included view with id toolbar and
        // sharing this binding's component.
        toolbarLayout = new CategoryActivityToolbarBinding(component, root.findViewById(R.id.toolbar));
        contentLayout = root.findViewById(R.id.content_layout);
        categoryList = root.findViewById(R.id.category_list);
        loadingLayout = root.findViewById(R.id.loading_layout);
        emptyView = root.findViewById(R.id.empty_view);
        networkErrorLayout = root.findViewById(R.id.network_error_layout);
        apiErrorLayout = root.findViewById(R.id.api_error_layout);
    }

    public void setViewModel(WellnessCategoryViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel != null) {
            // The two retry buttons are looked up from the root on each call rather than kept as
            // fields. With a null view model, any listener set earlier stays on them.
            getRoot().findViewById(R.id.btn_network_reload).setOnClickListener(v -> viewModel.retry());
            getRoot().findViewById(R.id.btn_api_retry).setOnClickListener(v -> viewModel.retry());
        }
        // Boolean.TRUE.equals treats a LiveData that has no value yet as no error. A null view
        // model therefore hides both error layouts.
        boolean networkError = viewModel != null && Boolean.TRUE.equals(viewModel.getNetworkError().getValue());
        boolean apiError = viewModel != null && Boolean.TRUE.equals(viewModel.getApiError().getValue());
        networkErrorLayout.setVisibility(networkError ? View.VISIBLE : View.GONE);
        apiErrorLayout.setVisibility(apiError ? View.VISIBLE : View.GONE);
        if (networkError || apiError) {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public WellnessCategoryViewModel getViewModel() {
        return viewModel;
    }
}
