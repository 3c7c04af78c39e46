/*
 * Finds the product page's views once, in the constructor, and hands them out as final fields.
 * Three strips are built from one repeated sub-layout through the nested Section holder.
 * setViewModel is the only method that writes to views, and what it copies from the model is a
 * snapshot taken at the moment of the call. The stock, delivery, offer, variant and web content
 * areas are only exposed by this class and are never filled by it.
 */
package ze;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.model.MStarProductDetails;

import ff.ProductDetailViewModel;

/**
 * Binding of layout/activity_product_detail, written by hand: the product page's views by id. The
 * view model fills the name and prices and takes the wish-list and share taps.
 */
public class ProductDetailBinding extends LayoutBinding {

    /** One of the page's product strips (frequently bought, combo, related). */
    public static class Section {
        public final View container;
        public final TextView title;
        public final RecyclerView recyclerView;
        public final TextView comboDescription;
        public final TextView comboTotal;
        public final Button addComboButton;

        /**
         * Each field is looked up inside this strip's own subtree, so the three strips can reuse
         * the same child ids without finding each other's views.
         */
        Section(View root) {
            // Kept as the strip's root, so one visibility change covers the title, list and combo
            // views under it.
            container = root;
            title = root.findViewById(R.id.section_title);
            recyclerView = root.findViewById(R.id.section_list);
            // The combo fields are null in any strip whose sub-layout has no such view. Code that
            // treats every strip alike must check them for null.
            comboDescription = root.findViewById(R.id.combo_description);
            comboTotal = root.findViewById(R.id.combo_total);
            addComboButton = root.findViewById(R.id.add_combo_button);
        }
    }

    /**
     * coordinatorLayout is a plain View while rootLayout is a ViewGroup, so only rootLayout can
     * take added children through its field.
     */
    public final View coordinatorLayout;
    public final ViewGroup rootLayout;
    public final Toolbar toolbar;
    public final ImageView logoImage;
    public final ImageView wishlistIcon;
    public final LottieAnimationView wishlistAnimation;
    public final Button shareButton;
    public final View contentLayout;
    public final View noNetworkLayout;
    public final View errorLayout;
    public final View progressLayout;
    public final TextView productName;
    public final RecyclerView imageRecyclerView;
    public final View productTagLayout;
    public final TextView productTagText;
    public final View highlightLayout;
    public final TextView sellingPriceText;
    public final TextView mrpText;
    public final View stockInfoLayout;
    public final TextView stockInfoText;
    public final View rxDetailsLayout;
    public final View noticeLayout;
    public final View primeContentLayout;
    public final View minQtyLayout;
    public final TextView minQtyText;
    public final TextView minQtyKnowMore;
    public final ViewGroup variantContainer;
    public final TextView availabilityStatus;
    public final View deliveryInfoLayout;
    public final TextView pincodeText;
    public final View expectedDeliveryLayout;
    public final TextView expectedDeliveryText;
    public final View fastDeliveryLayout;
    public final TextView fastDeliveryText;
    public final ImageView deliveryBadgeIcon;
    public final TextView deliveryBadgeText;
    public final View expiryLayout;
    public final TextView expiryDate;
    public final TextView deliveryMessage;
    public final ViewGroup quantityPickerContainer;
    public final RecyclerView offerList;
    public final TextView viewAllOffers;
    public final View detailsDivider;
    public final View detailsLayout;
    public final WebView productContentWebView;
    public final View productSectionLayout;
    public final RecyclerView productSectionList;
    public final Section frequentlyBoughtSection;
    public final Section comboSection;
    public final Section relatedProductsSection;
    public final View stickyCartLayout;
    private ProductDetailViewModel viewModel;

    /**
     * Every lookup here searches the whole inflated tree from root, so ids outside the Section
     * strips must be unique. With a repeated id, findViewById returns the first match it meets.
     */
    public ProductDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        coordinatorLayout = root.findViewById(R.id.coordinator_layout);
        rootLayout = root.findViewById(R.id.root_layout);
        toolbar = root.findViewById(R.id.toolbar);
        logoImage = root.findViewById(R.id.logo_image);
        wishlistIcon = root.findViewById(R.id.wishlist_icon);
        wishlistAnimation = root.findViewById(R.id.wishlist_animation);
        shareButton = root.findViewById(R.id.share_button);
        contentLayout = root.findViewById(R.id.content_layout);
        noNetworkLayout = root.findViewById(R.id.no_network_layout);
        errorLayout = root.findViewById(R.id.error_layout);
        progressLayout = root.findViewById(R.id.progress_layout);
        productName = root.findViewById(R.id.product_name);
        imageRecyclerView = root.findViewById(R.id.image_recycler_view);
        productTagLayout = root.findViewById(R.id.product_tag_layout);
        productTagText = root.findViewById(R.id.product_tag_text);
        highlightLayout = root.findViewById(R.id.highlight_layout);
        sellingPriceText = root.findViewById(R.id.selling_price_text);
        mrpText = root.findViewById(R.id.mrp_text);
        stockInfoLayout = root.findViewById(R.id.stock_info_layout);
        stockInfoText = root.findViewById(R.id.stock_info_text);
        rxDetailsLayout = root.findViewById(R.id.rx_details_layout);
        noticeLayout = root.findViewById(R.id.notice_layout);
        primeContentLayout = root.findViewById(R.id.prime_content_layout);
        minQtyLayout = root.findViewById(R.id.min_qty_layout);
        minQtyText = root.findViewById(R.id.min_qty_text);
        minQtyKnowMore = root.findViewById(R.id.min_qty_know_more);
        variantContainer = root.findViewById(R.id.variant_container);
        availabilityStatus = root.findViewById(R.id.availability_status);
        deliveryInfoLayout = root.findViewById(R.id.delivery_info_layout);
        pincodeText = root.findViewById(R.id.pincode_text);
        expectedDeliveryLayout = root.findViewById(R.id.expected_delivery_layout);
        expectedDeliveryText = root.findViewById(R.id.expected_delivery_text);
        fastDeliveryLayout = root.findViewById(R.id.fast_delivery_layout);
        fastDeliveryText = root.findViewById(R.id.fast_delivery_text);
        deliveryBadgeIcon = root.findViewById(R.id.delivery_badge_icon);
        deliveryBadgeText = root.findViewById(R.id.delivery_badge_text);
        expiryLayout = root.findViewById(R.id.expiry_layout);
        expiryDate = root.findViewById(R.id.expiry_date);
        deliveryMessage = root.findViewById(R.id.delivery_message);
        quantityPickerContainer = root.findViewById(R.id.quantity_picker_container);
        offerList = root.findViewById(R.id.offer_list);
        viewAllOffers = root.findViewById(R.id.view_all_offers);
        detailsDivider = root.findViewById(R.id.details_divider);
        detailsLayout = root.findViewById(R.id.details_layout);
        productContentWebView = root.findViewById(R.id.product_content_web_view);
        productSectionLayout = root.findViewById(R.id.product_section_layout);
        productSectionList = root.findViewById(R.id.product_section_list);
        // Each strip's root must exist in the layout. Section calls findViewById on the view it is
        // given, so a missing section id makes construction throw a NullPointerException.
        frequentlyBoughtSection = new Section(root.findViewById(R.id.frequently_bought_section));
        comboSection = new Section(root.findViewById(R.id.combo_section));
        relatedProductsSection = new Section(root.findViewById(R.id.related_products_section));
        stickyCartLayout = root.findViewById(R.id.sticky_cart_layout);
    }

    /** Shows the loaded product's name and prices; the wish-list and share taps go to the view model. */
    public void setViewModel(ProductDetailViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model is still stored, so getViewModel then returns null. The early return leaves
        // any earlier listeners and texts on screen.
        if (viewModel == null) {
            return;
        }
        // The lambdas capture the parameter, so each listener keeps calling the model it was set
        // with.
        wishlistIcon.setOnClickListener(v -> viewModel.toggleWishlist());
        shareButton.setOnClickListener(v -> viewModel.shareProduct());
        // productDetails is read only once. If the product loads after this call, it shows only
        // when setViewModel runs again.
        MStarProductDetails product = viewModel.productDetails;
        // Each text falls back to an empty string when the product or that value is null. For
        // example, a product with a name and a selling price but no MRP shows the first two and
        // leaves the MRP text blank.
        productName.setText(product == null || product.getDisplayName() == null ? "" : product.getDisplayName());
        // formatAmount is only reached when the amount is present, so the formatter is never
        // handed null here.
        sellingPriceText.setText(product == null || product.getSellingPrice() == null ? "" : base.FontUtils.formatAmount(product.getSellingPrice()));
        mrpText.setText(product == null || product.getMrp() == null ? "" : base.FontUtils.formatAmount(product.getMrp()));
    }

    public ProductDetailViewModel getViewModel() {
        return viewModel;
    }
}
