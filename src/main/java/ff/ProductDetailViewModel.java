/*
 * Loads one product by code through the store API and pushes its fields to the page listener. For
 * an in-stock product with a pincode, it then asks the customer API for a delivery estimate.
 * loadProductDetails stores the listener, preferences, code, page name and pincode that retry,
 * loadVariant and the cart, wish-list and request calls reuse, so it must run first. Each load
 * replaces productDetails and rebuilds the frequently bought list and its checked set. Cart
 * changes go through cartCall, which checks the network and runs its follow-up only on a
 * successful reply.
 */
package ff;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.AlgoliaHitResults;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.DeliveryEstimateProductDetail;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarAlgoliaResponse;
import com.obretia.valvirix.base.model.PincodeDeliveryEstimate;
import com.obretia.valvirix.base.model.PromoCodeList;
import com.obretia.valvirix.base.model.Variant;
import com.obretia.valvirix.base.model.VariantFacet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import api.CustomerApi;
import api.StoreApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.NetworkUtils;
import xe.FrequentlyBoughtAdapter;
import xe.ProductSectionAdapter;
import xe.PromoCodeAdapter;
import xf.ProductPageListener;

/**
 * The product page's work: loads the product, its delivery estimate for the pincode, its variants,
 * offers, sections and related products, and changes its quantity in the cart, its wish-list state,
 * notify-me and request. Without a network the page shows its no-network state; a failed load its
 * error state; retry loads again.
 */
public class ProductDetailViewModel extends BaseViewModel {

    /** Everything the page shows and opens, as the view model asks for it. */
    public interface ProductDetailListener extends ProductPageListener, VariantSelector.VariantListener {
        Context getContext();

        String getProductImageUrl(MStarProductDetails productDetails);

        void onCartUpdated();

        void onRefreshRequired();

        void showMinOrderQuantity(MStarProductDetails productDetails);

        void onWishlistChanged(boolean wishlist, boolean isAddedInRemoteWishlist);

        void showProductImages(List<String> images);

        void loadProductContent(String content);

        void onProductDetailsLoaded(boolean productOutOfStock);

        void shareProduct(String shareUrl, MStarProductDetails productDetails);

        void onNetworkStateChanged(boolean isConnected);

        void showErrorView(boolean showError);

        void setDetailsVisibility(int visibility);

        void showStockInfo(boolean hideStockText);

        void setNoticeVisible(boolean visible);

        void strikeThroughMrp();

        void setupQuantityPicker(int cartQuantity, int maxLimitQuantity, int minLimitQuantity, boolean pincodeSpecific);

        void showLoader();

        void hideLoader();

        void showMaxLimitMessage();

        void showHighTicketRequest();

        void navigateToHome();

        void onNotifyMeClicked();

        void onUseCurrentLocation();

        void showProductSections(ProductSectionAdapter productSectionAdapter);

        void showOffers(PromoCodeAdapter promoCodeAdapter, boolean expand, List<PromoCodeList> promoCodes);

        void setHighlightVisible(boolean status);

        void showPincodeSelection(boolean status, String displayOrVariantName);

        void showMessage(String message);

        void openSignIn();

        void onDeliveryEstimate(boolean showError, DeliveryEstimateProductDetail response, PincodeDeliveryEstimate tag);

        void onPincodeChanged(String pincode);

        String getProductIdentifier();

        boolean redirectGuestToSignIn(boolean isFromPrescriptionPageReq);

        boolean isFromSearch();

        void restartSignIn();

        void openImageGallery(List<String> imagelist);

        void showRxDetails(boolean showRxDetails);

        void showErrorMessage(String tag);

        void showRelatedProducts(FrequentlyBoughtAdapter relatedProductsAdapter);

        void showFrequentlyBought(List<MStarProductDetails> frequentlyBoughtProductList);

        void showSnackbar(boolean isForActionSnackbar, String message, int actionStringId, int messageStringId, Object tag);

        void onVariantLoading(boolean isLoading);

        void openPrimeMembership();

        void showProductTag(String tagMessage);

        void updatePrimeContent(boolean isPrimeUser, ConfigurationResponse configurationResponse);

        void setFromVariant(boolean fromVariant);

        void showNonDeliverableMessage();

        void updateFrequentlyBoughtItem(int maxDiscount, Integer percentage);
    }

    /** The largest quantity of one product the cart takes. */
    static final int MAX_QUANTITY = 10;

    /** The product shown; null until it is loaded. */
    public MStarProductDetails productDetails;
    /** Set when the quantity was changed on this page. */
    public boolean quantityChanged;
    /** The quantity the customer chose (the cart's, once the product is in it). */
    public int selectedQuantity = 1;

    /**
     * The page observes this through getAlgoliaResponse.
     */
    private final MutableLiveData<MstarAlgoliaResponse> algoliaResponse = new MutableLiveData<>();
    /**
     * Holds the selected variant facet; it is filled on each product load and read by the facet
     * getters below.
     */
    private final VariantSelector variantSelector = new VariantSelector();
    /**
     * Product codes of the checked frequently bought items. Every item starts checked on each
     * load, and selectItem and unselectItem change the set.
     */
    private final Set<Integer> selectedComboItems = new HashSet<>();
    private ProductDetailListener listener;
    private AppPreferences preferences;
    private int productCode;
    private String pageName;
    private String pincode;
    /**
     * Replaced on each load; it starts empty, so getComboTotal and addComboToCart have a list
     * before any load.
     */
    private List<MStarProductDetails> frequentlyBought = new ArrayList<>();
    /**
     * Set by onAlgoliaResponse and never null: a missing response or hit list gives an empty list.
     */
    private List<AlgoliaHitResults> peopleAlsoViewed = new ArrayList<>();
    private String alternateSaltFilterQuery = "";

    public ProductDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<MstarAlgoliaResponse> getAlgoliaResponse() {
        return algoliaResponse;
    }

    @Override
    public void retry() {
        // Does nothing until a first load has stored a listener. After that, it reloads with the
        // stored code, page name and pincode.
        if (listener != null) {
            loadProductDetails(listener, preferences, productCode, pageName, pincode);
        }
    }

    /** Loads the product with that code and then its delivery estimate for the pincode. */
    public void loadProductDetails(ProductDetailListener listener, AppPreferences preferences, int productCode, String pageName, String pincode) {
        this.listener = listener;
        this.preferences = preferences;
        this.productCode = productCode;
        this.pageName = pageName;
        this.pincode = pincode;
        // The listener hears the network state on every load. Offline, no request is sent, and the
        // loader and variant-loading indicators are not touched.
        boolean connected = NetworkUtils.isNetworkAvailable(getApplication());
        listener.onNetworkStateChanged(connected);
        if (!connected) {
            return;
        }
        // Both indicators are switched off again in either callback, so every started request
        // turns them back off.
        listener.onVariantLoading(true);
        listener.showLoader();
        ApiClient.create(StoreApi.class).getProductDetails(productCode).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                listener.hideLoader();
                listener.onVariantLoading(false);
                // A failed status, a missing body, a missing result or an empty item list all lead
                // to the error view.
                List<MStarProductDetails> items = response.isSuccessful() && response.body() != null && response.body().getResult() != null
                        ? response.body().getResult().getItems() : null;
                if (items == null || items.isEmpty()) {
                    listener.showErrorView(true);
                    return;
                }
                listener.showErrorView(false);
                // Only the first item is used when the result holds several.
                onProductLoaded(items.get(0));
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                listener.hideLoader();
                listener.onVariantLoading(false);
                listener.showErrorView(true);
            }
        });
    }

    /**
     * Pushes a loaded product to the listener in a fixed order. Stock state comes first, then
     * images, prices, Rx details, sections, offers, the combo and the quantity picker, with the
     * delivery check last, because it needs selectedQuantity and stock set above.
     */
    private void onProductLoaded(MStarProductDetails product) {
        productDetails = product;
        // Starts from the cart quantity but never below 1: a product not in the cart (quantity 0)
        // starts at 1.
        selectedQuantity = Math.max(product.getCartQuantity(), 1);
        // Stock of zero or less counts as out of stock; showStockInfo receives the opposite flag.
        boolean outOfStock = product.getStockQty() <= 0;
        listener.onProductDetailsLoaded(outOfStock);
        listener.setFromVariant(false);
        List<String> images = new ArrayList<>();
        if (product.getImagePaths() != null) {
            for (String path : product.getImagePaths()) {
                // Each stored path becomes a full image address; a null path list gives an empty
                // gallery.
                images.add(base.FontUtils.buildImageUrl(path));
            }
        }
        listener.showProductImages(images);
        listener.showMinOrderQuantity(product);
        listener.strikeThroughMrp();
        listener.showStockInfo(!outOfStock);
        listener.showRxDetails(product.isRxRequired());
        // Details are hidden for a null or empty description, which is the same case that adds no
        // description section below.
        listener.setDetailsVisibility(product.getDescription() == null || product.getDescription().isEmpty()
                ? android.view.View.GONE : android.view.View.VISIBLE);
        listener.onWishlistChanged(product.isInWishlist(), false);
        variantSelector.show(product.getProductCode(), product.getVariants(), listener);
        List<ProductSectionAdapter.Section> sections = new ArrayList<>();
        if (product.getDescription() != null && !product.getDescription().isEmpty()) {
            sections.add(new ProductSectionAdapter.Section(getApplication().getString(R.string.text_product_description), product.getDescription()));
        }
        // With no sections, the listener gets null rather than an empty adapter.
        listener.showProductSections(sections.isEmpty() ? null : new ProductSectionAdapter(sections));
        List<PromoCodeList> offers = product.getOffers();
        if (offers != null && !offers.isEmpty()) {
            // Offers are shown collapsed, and showOffers is not called when there are none.
            listener.showOffers(new PromoCodeAdapter(offers, false), false, offers);
        }
        frequentlyBought = product.getFrequentlyBought();
        listener.showFrequentlyBought(frequentlyBought);
        // The set is cleared before refilling, so codes from an earlier product or variant do not
        // stay checked.
        selectedComboItems.clear();
        for (MStarProductDetails item : frequentlyBought) {
            selectedComboItems.add(item.getProductCode());
        }
        // The picker's upper limit is the smaller of stock and the per-order maximum: stock 4 with
        // a maximum of 10 gives 4.
        listener.setupQuantityPicker(product.getCartQuantity(), Math.min(product.getStockQty(), product.getMaxQtyInOrder()),
                product.getMinQtyInOrder(), false);
        // Only in-stock products ask for an estimate, the same rule isDeliveryCheckEnabled
        // applies.
        if (!outOfStock) {
            checkDelivery();
        }
    }

    /** Whether the page asks for a delivery estimate: only for a product in stock. */
    public boolean isDeliveryCheckEnabled() {
        return productDetails != null && productDetails.getStockQty() > 0;
    }

    private void checkDelivery() {
        // Without a pincode, no request is sent and the page gets no estimate.
        if (pincode == null || pincode.isEmpty()) {
            return;
        }
        // The estimate is for the current selectedQuantity, which right after a load is the cart
        // quantity or 1.
        ApiClient.create(CustomerApi.class).getDeliveryEstimate(pincode, productDetails.getProductCode(), selectedQuantity)
                .enqueue(new Callback<PincodeDeliveryEstimate>() {
                    @Override
                    public void onResponse(Call<PincodeDeliveryEstimate> call, Response<PincodeDeliveryEstimate> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // On success the listener gets the flag true, a null product detail
                            // and the estimate.
                            listener.onDeliveryEstimate(true, null, response.body());
                        } else if (response.code() == 404) {
                            // Only a 404 produces a message; other statuses and failed calls show
                            // nothing.
                            listener.showNonDeliverableMessage();
                        }
                    }

                    @Override
                    public void onFailure(Call<PincodeDeliveryEstimate> call, Throwable t) {
                    }
                });
    }

    /** Opens another variant of the product. */
    public void loadVariant(int variantProductCode) {
        // Reuses the stored listener, preferences, page name and pincode, so a prior
        // loadProductDetails is needed. The variant's code becomes the one retry reloads.
        loadProductDetails(listener, preferences, variantProductCode, pageName, pincode);
    }

    public String getProductName() {
        return productDetails == null || productDetails.getDisplayName() == null ? "" : productDetails.getDisplayName();
    }

    /** The product's code as text, as tracking and requests name it. */
    public String getProductIdentifier() {
        // Before a load, this falls back to the code the page was opened with.
        return productDetails == null ? String.valueOf(productCode) : String.valueOf(productDetails.getProductCode());
    }

    public void onQuantityIncreased(MStarProductDetails product, int quantity) {
        // Only increases are checked against MAX_QUANTITY: 11 shows the limit message and sends
        // nothing, while 10 goes to the cart.
        if (quantity > MAX_QUANTITY) {
            listener.showMaxLimitMessage();
            return;
        }
        updateCart(quantity);
    }

    public void onQuantityDecreased(MStarProductDetails product, int quantity) {
        // Decreases are not range-checked here; the quantity is sent as given.
        updateCart(quantity);
    }

    /** Takes over the product a picker reports about, when it reports one. */
    public void updateProduct(MStarProductDetails product) {
        // A null product keeps the current one.
        if (product != null) {
            productDetails = product;
        }
    }

    private void updateCart(int quantity) {
        // Before a product loads, there is nothing to update and no request is sent.
        if (productDetails == null) {
            return;
        }
        // selectedQuantity changes at once, even if the request then fails. The product's cart
        // quantity changes only after a successful reply.
        selectedQuantity = quantity;
        cartCall(productDetails.getProductCode(), quantity, () -> {
            productDetails.setCartQuantity(quantity);
            listener.onCartUpdated();
            // The picker shows the new quantity; the sticky cart slides in or out with it.
            listener.setupQuantityPicker(quantity, Math.min(productDetails.getStockQty(), productDetails.getMaxQtyInOrder()),
                    productDetails.getMinQtyInOrder(), false);
        });
    }

    /** Puts another product (an alternate) in the cart. */
    public void addToCart(int productCode, int quantity, MStarProductDetails product) {
        // Unlike updateCart, this leaves productDetails and selectedQuantity alone; the snackbar
        // carries the added product as its tag.
        cartCall(productCode, quantity, () -> {
            listener.onCartUpdated();
            listener.showSnackbar(true, null, R.string.text_view_cart, R.string.text_added_to_cart, product);
        });
    }

    private void cartCall(int code, int quantity, Runnable done) {
        // Offline, no request is sent and done never runs.
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            listener.showMessage(getApplication().getString(R.string.text_no_network));
            return;
        }
        ApiClient.create(StoreApi.class).updateCart(code, quantity).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                // done runs on any successful status; the body is not checked.
                if (response.isSuccessful()) {
                    done.run();
                } else {
                    listener.showErrorMessage(getApplication().getString(R.string.text_api_error));
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                listener.showErrorMessage(getApplication().getString(R.string.text_api_error));
            }
        });
    }

    /** Asks to be told when the product is back in stock. */
    public void notifyMe() {
        if (productDetails == null) {
            return;
        }
        ApiClient.create(CustomerApi.class).notifyWhenAvailable(String.valueOf(productDetails.getProductCode()), "", "")
                .enqueue(new Callback<MStarBasicResponseTemplateModel>() {
                    @Override
                    public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                        // One message either way: the done text on success, the API error text on
                        // a failed status or call.
                        listener.showMessage(getApplication().getString(response.isSuccessful() ? R.string.text_notify_me_done : R.string.text_api_error));
                    }

                    @Override
                    public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                        listener.showMessage(getApplication().getString(R.string.text_api_error));
                    }
                });
    }

    /** Sends the request for a product sold on request (agreement and cart as given). */
    public void submitRequest(String sku, String agreementId, String cartId) {
        // Sent without a network check; a failed status or call shows the API error text.
        ApiClient.create(StoreApi.class).requestProduct(sku, agreementId, cartId).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                listener.showMessage(getApplication().getString(response.isSuccessful() ? R.string.text_request_sent : R.string.text_api_error));
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                listener.showMessage(getApplication().getString(R.string.text_api_error));
            }
        });
    }

    public void selectItem(int productCode) {
        // The codes are kept in a set, so selecting a code twice changes nothing.
        selectedComboItems.add(productCode);
    }

    public void unselectItem(int productCode) {
        selectedComboItems.remove(productCode);
    }

    /** What the checked combo products cost together. */
    public BigDecimal getComboTotal() {
        // Sums the selling prices of the checked items that have one, so an item without a price
        // adds nothing. Checked items at 120 and 80 give 200; with none checked the total is zero.
        BigDecimal total = BigDecimal.ZERO;
        for (MStarProductDetails item : frequentlyBought) {
            if (selectedComboItems.contains(item.getProductCode()) && item.getSellingPrice() != null) {
                total = total.add(item.getSellingPrice());
            }
        }
        return total;
    }

    public String getComboDescription() {
        // The number of checked codes chooses the plural form and is also the format argument.
        return getApplication().getResources().getQuantityString(R.plurals.combo_description, selectedComboItems.size(), selectedComboItems.size());
    }

    /** Puts one of each checked combo product in the cart. */
    public void addComboToCart() {
        for (MStarProductDetails item : frequentlyBought) {
            if (selectedComboItems.contains(item.getProductCode())) {
                // Sends one cart call per checked item, with the larger of its cart quantity and
                // 1. Each success notifies the listener separately, so the cart may update several
                // times.
                cartCall(item.getProductCode(), Math.max(item.getCartQuantity(), 1), () -> listener.onCartUpdated());
            }
        }
    }

    public String getRelatedProductsTitle() {
        return getApplication().getString(R.string.text_people_also_viewed);
    }

    public String getFrequentlyBoughtTitle() {
        return getApplication().getString(R.string.text_frequently_bought_together);
    }

    /** The variant value's label: its value. */
    public String getFacetLabel(VariantFacet facet) {
        // Returns empty text for a missing facet or value.
        return facet == null || facet.getValue() == null ? "" : facet.getValue();
    }

    public boolean isFacetSelected(VariantFacet facet) {
        return variantSelector.isSelected(facet);
    }

    public VariantFacet getSelectedFacet(List<VariantFacet> facets) {
        return variantSelector.getSelectedFacet(facets);
    }

    public int getSelectedFacetPosition(Variant variant) {
        // Any position below 0 from the selector becomes 0, the first facet.
        return Math.max(variantSelector.getSelectedPosition(variant.getVariantFacetList()), 0);
    }

    /** The search index's list: kept for the people-also-viewed section. */
    public void onAlgoliaResponse(MstarAlgoliaResponse response) {
        peopleAlsoViewed = response == null || response.getAlgoliaHitList() == null ? new ArrayList<>() : response.getAlgoliaHitList();
    }

    public boolean isPeopleAlsoViewed() {
        return !peopleAlsoViewed.isEmpty();
    }

    public List<AlgoliaHitResults> getPeopleAlsoViewedList() {
        // Returns a copy, so callers cannot change the kept list.
        return new ArrayList<>(peopleAlsoViewed);
    }

    public String getAlternateSaltFacetFilterQuery() {
        return alternateSaltFilterQuery;
    }

    public String getAlternateSaltFilterQuery() {
        return alternateSaltFilterQuery;
    }

    public int getAlternateSaltProductCode() {
        // Uses the same fallback as getProductIdentifier, returned as a number.
        return productDetails == null ? productCode : productDetails.getProductCode();
    }

    public List<AlgoliaHitResults> getAlternateSaltList() {
        return new ArrayList<>();
    }

    public int getScreenWidth() {
        // The width in pixels from the application's current display metrics.
        return getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    /** Puts the product on the wish list, or takes it off; a guest is sent to sign in first. */
    public void toggleWishlist() {
        // Nothing happens before a load, or when redirectGuestToSignIn returns true.
        if (productDetails == null || listener.redirectGuestToSignIn(false)) {
            return;
        }
        // The request follows the current state: a product on the list is removed, one off the
        // list is added.
        boolean add = !productDetails.isInWishlist();
        StoreApi api = ApiClient.create(StoreApi.class);
        (add ? api.addToWishList(productDetails.getProductCode()) : api.removeFromWishList(productDetails.getProductCode()))
                .enqueue(new Callback<MStarBasicResponseTemplateModel>() {
                    @Override
                    public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                        if (response.isSuccessful()) {
                            // The local state flips only after the server accepts. The second flag
                            // is true here, whereas the load passes false.
                            productDetails.setInWishlist(add);
                            listener.onWishlistChanged(add, true);
                        } else {
                            listener.showErrorMessage(getApplication().getString(R.string.text_api_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                        listener.showErrorMessage(getApplication().getString(R.string.text_api_error));
                    }
                });
    }

    /** Shares the product's web address, under the store's own address. */
    public void shareProduct() {
        // Passes the API client's base address with the current product, which is null before a
        // load.
        listener.shareProduct(ApiClient.baseUrl(), productDetails);
    }
}
