package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The wallet money a cart uses: its total.
 */
public class UsedWalletAmount {
    @SerializedName("totalWallet")
    private java.math.BigDecimal totalWallet;

    public java.math.BigDecimal getTotalWallet() {
        return totalWallet;
    }
}
