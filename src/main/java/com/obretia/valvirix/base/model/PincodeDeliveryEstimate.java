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
}
