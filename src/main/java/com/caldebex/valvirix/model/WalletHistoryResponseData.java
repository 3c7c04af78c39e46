package com.caldebex.valvirix.model;

import java.util.ArrayList;
import java.util.List;

import kd.c_2;

public class WalletHistoryResponseData {

    /**
     * A plain boolean, so it reads false when never set.
     */
    @c_2("status")
    private boolean status;

    @c_2("message")
    private String message = "";

    /**
     * The balance and the list start non-null. Readers need no null check unless a setter passes
     * null.
     */
    @c_2("walletbalance")
    private WalletBalance walletBalance = new WalletBalance();

    @c_2("result")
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
