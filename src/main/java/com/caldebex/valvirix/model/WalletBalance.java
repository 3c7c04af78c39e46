/*
 * Gson-mapped wallet balance with read-only getters: a total plus two cash amounts, each paired
 * with a message. When the JSON omits a key, the numbers stay 0 and the messages keep their
 * empty-string defaults.
 */
package com.caldebex.valvirix.model;

import com.google.gson.annotations.SerializedName;

public class WalletBalance {

    @SerializedName("TOTALBALANCE")
    private double totalBalance;

    @SerializedName("NMSCASH")
    private double nmsCash;

    @SerializedName("NMSCASH_MSG")
    private String nmsCashMessage = "";

    @SerializedName("NMSSUPERCASH")
    private double nmsSuperCash;

    @SerializedName("NMSSUPERCASH_MSG")
    private String nmsSuperCashMessage = "";

    public double getNmsCash() {
        return nmsCash;
    }

    public String getNmsCashMessage() {
        return nmsCashMessage;
    }

    public double getNmsSuperCash() {
        return nmsSuperCash;
    }

    public String getNmsSuperCashMessage() {
        return nmsSuperCashMessage;
    }

    public double getTotalBalance() {
        return totalBalance;
    }
}
