/*
 * Holds three boolean flags read from the JSON keys "msite", "ios" and "and"; a key absent from
 * the response leaves its flag false.
 */
package com.obretia.valvirix.diagnostic.model.Request;

import com.google.gson.annotations.SerializedName;

public class ShowCouponResult {
    @SerializedName("msite")
    private boolean msite;
    @SerializedName("ios")
    private boolean ios;
    /**
     * A field named and is legal here because and is not a Java keyword.
     */
    @SerializedName("and")
    private boolean and;

    public boolean isAnd() {
        return and;
    }

    public boolean isIos() {
        return ios;
    }

    public boolean isMsite() {
        return msite;
    }

    public void setAnd(boolean and) {
        this.and = and;
    }

    public void setIos(boolean ios) {
        this.ios = ios;
    }

    public void setMsite(boolean msite) {
        this.msite = msite;
    }
}
