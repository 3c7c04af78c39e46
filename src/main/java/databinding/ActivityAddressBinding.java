/*
 * Looks up each view of the address screen once by id in the inflated root and holds them in
 * public final fields. When a view model is set, its four buttons are connected to it. Both add
 * buttons, the one on the list and the one in the empty state, go to the same handler.
 */
package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.AddressViewModel;

/** Binding of layout/activity_m2_address, written by hand: its views by id and its view model. */
public class ActivityAddressBinding extends LayoutBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView collapsingToolbar;
    public final android.widget.LinearLayout contentLayout;
    public final androidx.recyclerview.widget.RecyclerView addressList;
    public final android.widget.Button addAddressButton;
    public final android.widget.LinearLayout emptyView;
    public final android.widget.Button emptyAddButton;
    public final android.widget.LinearLayout noNetworkView;
    public final android.widget.Button retryButton;
    public final android.widget.ProgressBar loader;
    public final android.widget.LinearLayout continueLayout;
    public final android.widget.Button continueButton;
    private AddressViewModel viewModel;

    /**
     * Each id must be in the inflated layout; a missing one leaves its field null.
     */
    public ActivityAddressBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
        contentLayout = root.findViewById(R.id.contentLayout);
        addressList = root.findViewById(R.id.addressList);
        addAddressButton = root.findViewById(R.id.addAddressButton);
        emptyView = root.findViewById(R.id.emptyView);
        emptyAddButton = root.findViewById(R.id.emptyAddButton);
        noNetworkView = root.findViewById(R.id.noNetworkView);
        retryButton = root.findViewById(R.id.retryButton);
        loader = root.findViewById(R.id.loader);
        continueLayout = root.findViewById(R.id.continueLayout);
        continueButton = root.findViewById(R.id.continueButton);
    }

    public void setViewModel(@Nullable AddressViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model clears all four listeners, so taps then do nothing instead of reaching an
        // earlier model.
        addAddressButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onAddAddressClick());
        emptyAddButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onAddAddressClick());
        retryButton.setOnClickListener(viewModel == null ? null : v -> viewModel.retry());
        continueButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onContinueClick());
    }

    /**
     * Returns the last model set, which may be null.
     */
    @Nullable
    public AddressViewModel getViewModel() {
        return viewModel;
    }
}
