package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A wallet linked to the customer's account for payments: its id, name and balance. */
public class LinkedWallet implements Serializable {
    @SerializedName("walletId")
    private String walletId;
    @SerializedName("walletName")
    private String walletName;
    @SerializedName("balance")
    private String balance;

    public String getWalletId() {
        return walletId;
    }

    public String getWalletName() {
        return walletName;
    }

    public String getBalance() {
        return balance;
    }
}
