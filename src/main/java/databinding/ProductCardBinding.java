/*
 * Holds the views of one product card: title, image, name, manufacturer, category, prescription
 * marker, MRP, selling price, an alternates section and an add-to-cart button. Each view is found
 * once by id in the constructor and kept in a final field. The class fills nothing and attaches no
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/product_card (included twice by fragment_alternate_product), written by hand. */
public class ProductCardBinding extends LayoutBinding {
    public final android.widget.TextView titleText;
    public final android.widget.ImageView productImage;
    public final android.widget.TextView productName;
    public final android.widget.TextView manufacturerName;
    public final android.widget.TextView categoryName;
    public final android.widget.TextView rxRequired;
    public final android.widget.TextView mrpText;
    public final android.widget.TextView sellingPrice;
    public final android.widget.LinearLayout alternateSection;
    public final android.widget.Button addToCartButton;

    /**
     * Lookups search only the root given here. A card included twice has the same ids in both
     * copies, so each copy needs its own binding built on its own include root; one built on a
     * shared parent would find only the first match.
     */
    public ProductCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleText = root.findViewById(com.caldebex.valvirix.R.id.title_text);
        productImage = root.findViewById(com.caldebex.valvirix.R.id.product_image);
        productName = root.findViewById(com.caldebex.valvirix.R.id.product_name);
        manufacturerName = root.findViewById(com.caldebex.valvirix.R.id.manufacturer_name);
        categoryName = root.findViewById(com.caldebex.valvirix.R.id.category_name);
        rxRequired = root.findViewById(com.caldebex.valvirix.R.id.rx_required);
        mrpText = root.findViewById(com.caldebex.valvirix.R.id.mrp_text);
        sellingPrice = root.findViewById(com.caldebex.valvirix.R.id.selling_price);
        // Typed as LinearLayout so rows can be added to it directly.
        alternateSection = root.findViewById(com.caldebex.valvirix.R.id.alternate_section);
        addToCartButton = root.findViewById(com.caldebex.valvirix.R.id.add_to_cart_button);
    }
}
