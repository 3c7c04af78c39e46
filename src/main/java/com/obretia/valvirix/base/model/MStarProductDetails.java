/*
 * Describes a product in one Gson-mapped class that also carries the id, name, level and url
 * fields that category and brand lists read, so one list type can hold any of them. Fields missing
 * from the JSON keep their Java defaults, except that the variants, offers and frequently-bought
 * getters turn null into a new empty list. Besides the parsed data, it keeps one shared instance
 * whose notifyGuestUser flag the product pages set and read.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/** A product of the store as the product and cart services describe it. */
public class MStarProductDetails implements Serializable {
    @SerializedName("product_code")
    private int productCode;
    @SerializedName("display_name")
    private String displayName;
    /**
     * The prices are BigDecimal, so amounts keep exact decimals; each is null when its key is
     * absent.
     */
    @SerializedName("mrp")
    private BigDecimal mrp;
    @SerializedName("selling_price")
    private BigDecimal sellingPrice;
    @SerializedName("cart_quantity")
    private int cartQuantity;
    @SerializedName("image_url")
    private String imageUrl;

    public int getProductCode() {
        return productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public BigDecimal getMrp() {
        return mrp;
    }

    public void setMrp(BigDecimal mrp) {
        this.mrp = mrp;
    }

    public BigDecimal getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(BigDecimal sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getCartQuantity() {
        return cartQuantity;
    }

    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @SerializedName("manufacturer_name")
    private String manufacturerName;
    /**
     * Returned as is by getCategories, so it may be null, unlike the variants and offers lists.
     */
    @SerializedName("categories")
    private java.util.List<MStarCategory> categories;
    @SerializedName("rx_required")
    private boolean rxRequired;
    @SerializedName("product_image_path")
    private String product_image_path;

    public String getManufacturerName() {
        return manufacturerName;
    }

    /** The category path, the most specific last. */
    public java.util.List<MStarCategory> getCategories() {
        return categories;
    }

    /** Whether the product is sold only against a prescription. */
    public boolean isRxRequired() {
        return rxRequired;
    }

    public void setRxRequired(boolean rxRequired) {
        this.rxRequired = rxRequired;
    }

    /** The image's path under the catalog's image address. */
    public String getProduct_image_path() {
        return product_image_path;
    }

    /**
     * This is separate from productCode and read from a different key ("id" rather than
     * "product_code"), so the two can hold different values.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("level")
    private int level;
    @SerializedName("url")
    private String url;
    @SerializedName("url_path")
    private String urlPath;
    /**
     * getImagePaths returns this field unguarded, so it is null when the key is absent.
     */
    @SerializedName("image_paths")
    private java.util.List<String> imagePaths;
    @SerializedName("min_qty_in_order")
    private int minQtyInOrder;

    /** A category's or a manufacturer's id, when the item stands for one. */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** A category's depth: 0 or 1 for top-level categories. */
    public int getLevel() {
        return level;
    }

    /** A brand's page address. */
    public String getUrl() {
        return url;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public java.util.List<String> getImagePaths() {
        return imagePaths;
    }

    public int getMinQtyInOrder() {
        return minQtyInOrder;
    }

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

    @SerializedName("stock_qty")
    private int stockQty;
    /**
     * Defaults to 10. Gson builds the object through the no-argument constructor, so the
     * initializer runs and the 10 stays whenever the JSON has no max_qty_in_order key; a value in
     * the JSON replaces it, even 0.
     */
    @SerializedName("max_qty_in_order")
    private int maxQtyInOrder = 10;
    @SerializedName("in_wishlist")
    private boolean inWishlist;
    @SerializedName("variants")
    private java.util.List<Variant> variants;
    @SerializedName("offers")
    private java.util.List<PromoCodeList> offers;
    /**
     * The list holds more objects of this same class, so each item can carry its own nested list.
     */
    @SerializedName("frequently_bought")
    private java.util.List<MStarProductDetails> frequentlyBought;

    public int getStockQty() {
        return stockQty;
    }

    public int getMaxQtyInOrder() {
        return maxQtyInOrder;
    }

    public boolean isInWishlist() {
        return inWishlist;
    }

    /**
     * When the field is null, a fresh empty ArrayList is returned each time and is not stored, so
     * adding to it changes nothing here; a parsed list is returned itself.
     */
    public java.util.List<Variant> getVariants() {
        return variants == null ? new java.util.ArrayList<>() : variants;
    }

    public java.util.List<PromoCodeList> getOffers() {
        return offers == null ? new java.util.ArrayList<>() : offers;
    }

    public java.util.List<MStarProductDetails> getFrequentlyBought() {
        return frequentlyBought == null ? new java.util.ArrayList<>() : frequentlyBought;
    }

    /**
     * Created once, when the class is loaded, through the no-argument constructor, so its parsed
     * fields start at their defaults (maxQtyInOrder 10). Every caller of getInstance gets this
     * same object, so a flag one screen sets stays until a caller clears it.
     */
    private static final MStarProductDetails CURRENT = new MStarProductDetails();
    private boolean notifyGuestUser;

    /** The state the product pages share while the app runs (a guest's pending notify-me). */
    public static MStarProductDetails getInstance() {
        return CURRENT;
    }

    /** Set when a guest asked to be notified and was sent to sign in first. */
    public void setNotifyGuestUser(boolean notifyGuestUser) {
        // This changes only the object it is called on; to reach the other screens it has to be
        // called on the instance from getInstance.
        this.notifyGuestUser = notifyGuestUser;
    }

    public boolean isNotifyGuestUser() {
        return notifyGuestUser;
    }

    public void setInWishlist(boolean inWishlist) {
        this.inWishlist = inWishlist;
    }

    // Where a banner product leads.
    @SerializedName("linktype")
    private String linktype;

    public String getLinktype() {
        return linktype;
    }
}
