/*
 * Binds the alternate-product popup: a close button and two product cards, one for the
 * out-of-stock item and one for its replacement. Each card gets its own nested ProductCardBinding
 * over its subview, sharing this binding's component.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_alternate_product, written by hand: close, and the two product cards. */
public class FragmentAlternateProductBinding extends LayoutBinding {
    public final android.widget.Button closeButton;
    public final ProductCardBinding outOfStockProductLayout;
    public final ProductCardBinding alternateProductLayout;

    public FragmentAlternateProductBinding(DataBindingComponent component, View root) {
        super(component, root);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
        // The nested binding's root is the subview found by id, so it sees only the views inside
        // that card.
        outOfStockProductLayout = new ProductCardBinding(component, root.findViewById(com.caldebex.valvirix.R.id.out_of_stock_product_layout));
        alternateProductLayout = new ProductCardBinding(component, root.findViewById(com.caldebex.valvirix.R.id.alternate_product_layout));
    }
}
