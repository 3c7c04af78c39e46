/*
 * Holds a search query, a type and a pin code, with a getter and setter for each; the pin code
 * maps to the lowercase JSON key "pincode".
 */
package com.obretia.valvirix.diagnostic.model.Request;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {
    @SerializedName("query")
    private String query;
    /**
     * type is a free-form String, and no value is checked here.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("pincode")
    private String pinCode;

    public String getPinCode() {
        return pinCode;
    }

    public String getQuery() {
        return query;
    }

    public String getType() {
        return type;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setType(String type) {
        this.type = type;
    }
}
