/*
 * Binds the generic product details screen, resolving the toolbar, product header, info and
 * footer, description views and arrows, a quantity picker container, substitute and generic
 * product sections, and empty, offline and placeholder views. setViewModel is the only step that
 * writes data, and only when the view model carries product details. The name, price and both
 * description texts come from the product; the three arrows share one toggle listener, and the
 * price becomes tappable only when the maximum retail price exceeds the selling price.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.model.MStarProductDetails;

import viewmodel.GenericProductDetailViewModel;

/**
 * Binding of layout/activity_generic_product_details, written by hand: setting the view model
 * shows its product's name, price and description and hands the description arrows to it.
 */
public class GenericProductDetailBinding extends LayoutBinding {
    /**
     * Found by id inside root, so it may differ from the root passed in.
     */
    public final View rootLayout;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View contentLayout;
    public final View productHeader;
    public final View productInfo;
    public final View productFooter;
    public final TextView productName;
    public final TextView productPrice;
    public final View tooltipAnchor;
    public final TextView descriptionText;
    public final TextView fullDescriptionText;
    public final ImageView descriptionArrow;
    public final ImageView headerArrow;
    public final ImageView readMoreArrow;
    /**
     * An empty frame for a quantity picker that callers add; nothing is placed in it here.
     */
    public final FrameLayout quantityPickerContainer;
    public final TextView substituteTitle;
    public final View substituteLayout;
    public final TextView genericProductTitle;
    public final RecyclerView genericProductList;
    public final TextView emptyView;
    public final View noNetworkView;
    public final View placeholderView;

    public GenericProductDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.root_layout);
        toolbar = root.findViewById(R.id.toolbar);
        collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        contentLayout = root.findViewById(R.id.content_layout);
        productHeader = root.findViewById(R.id.product_header);
        productInfo = root.findViewById(R.id.product_info);
        productFooter = root.findViewById(R.id.product_footer);
        productName = root.findViewById(R.id.product_name);
        productPrice = root.findViewById(R.id.product_price);
        tooltipAnchor = root.findViewById(R.id.tooltip_anchor);
        descriptionText = root.findViewById(R.id.description_text);
        fullDescriptionText = root.findViewById(R.id.full_description_text);
        descriptionArrow = root.findViewById(R.id.description_arrow);
        headerArrow = root.findViewById(R.id.header_arrow);
        readMoreArrow = root.findViewById(R.id.read_more_arrow);
        quantityPickerContainer = root.findViewById(R.id.quantity_picker_container);
        substituteTitle = root.findViewById(R.id.substitute_title);
        substituteLayout = root.findViewById(R.id.substitute_layout);
        genericProductTitle = root.findViewById(R.id.generic_product_title);
        genericProductList = root.findViewById(R.id.generic_product_list);
        emptyView = root.findViewById(R.id.empty_view);
        noNetworkView = root.findViewById(R.id.no_network_view);
        placeholderView = root.findViewById(R.id.placeholder_view);
    }

    public void setViewModel(GenericProductDetailViewModel viewModel) {
        // Reads the view model's productDetails field directly.
        MStarProductDetails product = viewModel != null ? viewModel.productDetails : null;
        // With no view model or no product the call returns before touching any view, so texts and
        // listeners from an earlier call stay as they were.
        if (product == null) {
            return;
        }
        productName.setText(product.getDisplayName());
        // A missing selling price shows an empty string rather than a formatted zero.
        productPrice.setText(product.getSellingPrice() != null ? base.FontUtils.formatAmount(product.getSellingPrice()) : "");
        descriptionText.setText(product.getDescription());
        // Both description views get the same text; the caller decides which one is shown.
        fullDescriptionText.setText(product.getDescription());
        // One listener object is shared by the three arrows, so any of them calls
        // onDescriptionClick.
        View.OnClickListener toggle = v -> viewModel.onDescriptionClick();
        descriptionArrow.setOnClickListener(toggle);
        headerArrow.setOnClickListener(toggle);
        readMoreArrow.setOnClickListener(toggle);
        // Both prices must be present. For example, MRP 120 against a selling price of 100
        // compares positive and the tooltip is wired; 100 against 100 compares zero and no
        // listener is set.
        if (product.getMrp() != null && product.getSellingPrice() != null && product.getMrp().compareTo(product.getSellingPrice()) > 0) {
            // The message is built at tap time from the price view's context, with the formatted
            // MRP placed into the text_mrp_info string.
            productPrice.setOnClickListener(v -> viewModel.onPriceInfoClick(productPrice.getContext()
                    .getString(R.string.text_mrp_info, base.FontUtils.formatAmount(product.getMrp()))));
        }
    }
}
