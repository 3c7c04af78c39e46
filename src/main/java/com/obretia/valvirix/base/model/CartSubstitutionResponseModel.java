/*
 * Read-only target that Gson fills from one alternate-cart answer; nothing is derived here, and
 * each getter returns its field as parsed. The two carts are lists of Alternative, the totals and
 * savings are BigDecimal, and the remaining fields group the screen's tabs, texts and slides into
 * nested types. Any key the JSON lacks leaves its field null.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * The store's alternate cart for a cart: the cart's lines and the suggested lines (cheaper products
 * of the same salt), both totals and the savings, with the screen's texts and sections.
 */
public class CartSubstitutionResponseModel {

    @SerializedName("title")
    private String title;
    @SerializedName("cart_tabs")
    private CartTabs cartTabs;
    /**
     * Either list is null when its key is missing.
     */
    @SerializedName("original_cart")
    private List<Alternative> originalCart;
    @SerializedName("alternate_cart")
    private List<Alternative> alternateCart;
    /**
     * BigDecimal keeps the amounts exact, so sums and differences of the two totals pick up no
     * binary rounding.
     */
    @SerializedName("original_cart_total_value")
    private BigDecimal originalCartTotalValue;
    @SerializedName("alternate_cart_total_value")
    private BigDecimal alternateCartTotalValue;
    @SerializedName("total_savings")
    private BigDecimal totalSavings;
    /**
     * The percentage is kept as text exactly as sent, not computed from the totals here.
     */
    @SerializedName("total_savings_percentage")
    private String totalSavingsPercentage;
    @SerializedName("save_more_suggested_cart")
    private SaveMoreSuggestedCart saveMoreSuggestedCart;
    @SerializedName("generic_vs_branded")
    private GenericVsBranded genericVsBranded;
    @SerializedName("generic_vs_branded_details_popup")
    private GenericVsBrandedDetailsPopup genericVsBrandedDetailsPopup;
    /**
     * Null rather than empty when the key is missing.
     */
    @SerializedName("savings_slides")
    private List<Slides> savingsSlides;

    public String getTitle() {
        return title;
    }

    public CartTabs getCartTabs() {
        return cartTabs;
    }

    public List<Alternative> getOriginalCart() {
        return originalCart;
    }

    public List<Alternative> getAlternateCart() {
        return alternateCart;
    }

    public BigDecimal getOriginalCartTotalValue() {
        return originalCartTotalValue;
    }

    public BigDecimal getAlternateCartTotalValue() {
        return alternateCartTotalValue;
    }

    public BigDecimal getTotalSavings() {
        return totalSavings;
    }

    public String getTotalSavingsPercentage() {
        return totalSavingsPercentage;
    }

    public SaveMoreSuggestedCart getSaveMoreSuggestedCart() {
        return saveMoreSuggestedCart;
    }

    public GenericVsBranded getGenericVsBranded() {
        return genericVsBranded;
    }

    public GenericVsBrandedDetailsPopup getGenericVsBrandedDetailsPopup() {
        return genericVsBrandedDetailsPopup;
    }

    public List<Slides> getSavingsSlides() {
        return savingsSlides;
    }
}
