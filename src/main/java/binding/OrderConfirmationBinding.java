/*
 * Looks up the toolbar and two buttons once, when the binding is built. When a view model is set,
 * each button's tap is routed to its own callback on that model. The toolbar is wrapped in its own
 * nested binding, built over the toolbar_layout subview.
 */
package binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import N9.CategoryActivityToolbarBinding;
import viewmodel.SelectAddOrCallViewModel;

/**
 * Binding of layout/activity_order_confirmation, written by hand: the toolbar and the two choices,
 * which setting the view model hands to it.
 */
public class OrderConfirmationBinding extends LayoutBinding {
    public final CategoryActivityToolbarBinding toolbarLayout;
    public final Button addAddressButton;
    public final Button searchButton;

    public OrderConfirmationBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The nested binding receives the toolbar_layout subview as its root, not the whole
        // screen.
        toolbarLayout = new CategoryActivityToolbarBinding(component, root.findViewById(R.id.toolbar_layout));
        addAddressButton = root.findViewById(R.id.add_address_button);
        searchButton = root.findViewById(R.id.search_button);
    }

    public void setViewModel(SelectAddOrCallViewModel viewModel) {
        // Each lambda calls the model passed in this call. Setting another model replaces both
        // listeners.
        addAddressButton.setOnClickListener(v -> viewModel.onAddAddressClick());
        searchButton.setOnClickListener(v -> viewModel.onSearchClick());
    }
}
