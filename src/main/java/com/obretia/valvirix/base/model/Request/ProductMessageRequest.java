/*
 * Bundles three level names and a generic name. All four are set together through the single
 * constructor and sent by Gson under keys equal to the field names.
 */
package com.obretia.valvirix.base.model.Request;

import com.google.gson.annotations.SerializedName;
public class ProductMessageRequest {

    /**
     * The fields are package-private, so code in this package can change them without going
     * through the setters.
     */
    @SerializedName("l1name")
    String l1name;
    @SerializedName("l2name")
    String l2name;
    @SerializedName("l3name")
    String l3name;
    @SerializedName("genericName")
    String genericName;

    /**
     * Arguments run l1name, l2name, l3name, genericName; swapping two of these strings still
     * compiles.
     */
    public ProductMessageRequest(String l1name, String l2name, String l3name, String genericName) {
        this.l1name = l1name;
        this.l2name = l2name;
        this.l3name = l3name;
        this.genericName = genericName;
    }

    public String getGenericName() {
        return genericName;
    }

    public String getL1name() {
        return l1name;
    }

    public String getL2name() {
        return l2name;
    }

    public String getL3name() {
        return l3name;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public void setL1name(String l1name) {
        this.l1name = l1name;
    }

    public void setL2name(String l2name) {
        this.l2name = l2name;
    }

    public void setL3name(String l3name) {
        this.l3name = l3name;
    }
}
