/*
 * Result payload of a wallet history reply: a success flag, a message, the balance and the
 * transaction list, filled by Gson and replaceable through the setters.
 */
package com.caldebex.valvirix.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WalletHistoryResponseData {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message = "";

    /**
     * These defaults mean an omitted key gives a zero balance and an empty list rather than null;
     * only a setter or an explicit JSON null leaves them null.
     */
    @SerializedName("walletbalance")
    private WalletBalance walletBalance = new WalletBalance();

    @SerializedName("result")
    private List<WalletTransactionResult> resultList = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public List<WalletTransactionResult> getResultList() {
        return resultList;
    }

    public WalletBalance getWalletBalance() {
        return walletBalance;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultList(List<WalletTransactionResult> resultList) {
        this.resultList = resultList;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setWalletBalance(WalletBalance walletBalance) {
        this.walletBalance = walletBalance;
    }
}
