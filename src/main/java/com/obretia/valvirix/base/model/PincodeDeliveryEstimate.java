package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** When an order can reach a pincode, as texts ready to show. */
public class PincodeDeliveryEstimate implements Serializable {

    @SerializedName("pincode")
    private String pincode;
    @SerializedName("formatted")
    private Formatted formatted;

    public String getPincode() {
        return pincode;
    }

    public Formatted getFormatted() {
        return formatted;
    }

    public static class Formatted implements Serializable {
        @SerializedName("format1")
        private String format1;
        @SerializedName("format2")
        private String format2;

        public String getFormat1() {
            return format1;
        }

        public String getFormat2() {
            return format2;
        }
    }

    @SerializedName("exp_del")
    private String expDel;
    @SerializedName("is_hyperlocal")
    private boolean isHyperlocal;

    /** The expected delivery date, as dd-MMMM-yyyy. */
    public String getExpDel() {
        return expDel == null ? "" : expDel;
    }

    /** Whether the order comes from a store in the pincode's own area. */
    public boolean getIs_hyperlocal() {
        return isHyperlocal;
    }
}
