/*
 * Binds one product variant row. The root itself is the row layout, and the title, the selected
 * value and the value list are found inside it. It has no view model; the code that inflates it
 * fills the views.
 */
package ze;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/product_variant, written by hand: a variant's title, its chosen value and its values. */
public class ProductVariantBinding extends LayoutBinding {
    public final LinearLayout variantLayout;
    public final TextView variantTitle;
    public final TextView selectedValue;
    public final RecyclerView facetList;

    public ProductVariantBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root is cast, so the layout's root view must be a LinearLayout; any other root
        // throws ClassCastException here.
        variantLayout = (LinearLayout) root;
        variantTitle = root.findViewById(R.id.variant_title);
        selectedValue = root.findViewById(R.id.selected_value);
        facetList = root.findViewById(R.id.facet_list);
    }
}
