/*
 * Binds the out-of-stock pop-up. The constructor finds the list container and four tappable views
 * by their camel-case ids, and setViewModel sends each tap to its own view-model handler. The
 * tappable views are typed as plain View, so any clickable view in the layout can serve as one.
 */
package ze;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.OutOfStockViewModel;

/** Binding of layout/fragment_out_of_stock_pop_up, written by hand: the products, update cart, view cart, continue and close. */
public class FragmentOutOfStockBinding extends LayoutBinding {
    public final LinearLayout rootLayout;
    /**
     * Only exposed here; this class adds no rows to it.
     */
    public final LinearLayout productList;
    public final View updateCartButton;
    public final View viewCartButton;
    public final View continueShoppingButton;
    public final View closeButton;
    private OutOfStockViewModel viewModel;

    public FragmentOutOfStockBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.rootLayout);
        productList = root.findViewById(R.id.productList);
        updateCartButton = root.findViewById(R.id.updateCartButton);
        viewCartButton = root.findViewById(R.id.viewCartButton);
        continueShoppingButton = root.findViewById(R.id.continueShoppingButton);
        closeButton = root.findViewById(R.id.closeButton);
    }

    /**
     * Calling again swaps all four listeners over to the new model. The four taps map one to one
     * onto the update cart, view cart, continue shopping and close handlers.
     */
    public void setViewModel(OutOfStockViewModel viewModel) {
        this.viewModel = viewModel;
        updateCartButton.setOnClickListener(v -> viewModel.onUpdateCartClicked());
        viewCartButton.setOnClickListener(v -> viewModel.onViewCartClicked());
        continueShoppingButton.setOnClickListener(v -> viewModel.onContinueShoppingClicked());
        closeButton.setOnClickListener(v -> viewModel.onCloseClicked());
    }

    public OutOfStockViewModel getViewModel() {
        return viewModel;
    }
}
