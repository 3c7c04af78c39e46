/*
 * Carries the cart as Gson reads it: lines holds the products, and the BigDecimal fields hold the
 * amounts, so sums keep exact decimals rather than binary floating point. Nothing can be changed
 * after parsing, since there are no setters, and fields missing from the JSON stay null.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customer's cart; lines may be null or empty.
 */
public class MStarCartDetails implements java.io.Serializable {
    @SerializedName("lines")
    private List<MStarProductDetails> lines;

    public List<MStarProductDetails> getLines() {
        return lines;
    }

    @SerializedName("merchValueTotal")
    private java.math.BigDecimal merchValueTotal;
    @SerializedName("netPayableAmount")
    private java.math.BigDecimal netPayableAmount;
    @SerializedName("shippingChargesFinal")
    private java.math.BigDecimal shippingChargesFinal;
    @SerializedName("shippingChargesOriginal")
    private java.math.BigDecimal shippingChargesOriginal;
    @SerializedName("subTotalAmount")
    private java.math.BigDecimal subTotalAmount;
    @SerializedName("totalSavings")
    private java.math.BigDecimal totalSavings;
    @SerializedName("usedVoucherAmount")
    private java.math.BigDecimal usedVoucherAmount;
    /**
     * Unlike the other amounts, the wallet amount is a UsedWalletAmount object rather than a
     * BigDecimal.
     */
    @SerializedName("usedWalletAmount")
    private UsedWalletAmount usedWalletAmount;

    /**
     * Each amount getter returns null for a key the JSON left out, so callers should check before
     * calling BigDecimal methods such as add or compareTo.
     */
    public java.math.BigDecimal getMerchValueTotal() {
        return merchValueTotal;
    }

    public java.math.BigDecimal getNetPayableAmount() {
        return netPayableAmount;
    }

    public java.math.BigDecimal getShippingChargesFinal() {
        return shippingChargesFinal;
    }

    public java.math.BigDecimal getShippingChargesOriginal() {
        return shippingChargesOriginal;
    }

    public java.math.BigDecimal getSubTotalAmount() {
        return subTotalAmount;
    }

    public java.math.BigDecimal getTotalSavings() {
        return totalSavings;
    }

    public java.math.BigDecimal getUsedVoucherAmount() {
        return usedVoucherAmount;
    }

    public UsedWalletAmount getUsedWalletAmount() {
        return usedWalletAmount;
    }
}
