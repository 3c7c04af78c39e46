package com.caldebex.valvirix.model;

import kd.c_2;

/**
 * Keys here are upper case, unlike the other wallet models. Messages start empty and amounts start
 * at zero.
 */
public class WalletBalance {

    @c_2("TOTALBALANCE")
    private double totalBalance;

    @c_2("NMSCASH")
    private double nmsCash;

    @c_2("NMSCASH_MSG")
    private String nmsCashMessage = "";

    @c_2("NMSSUPERCASH")
    private double nmsSuperCash;

    @c_2("NMSSUPERCASH_MSG")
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
