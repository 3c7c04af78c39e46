package com.obretia.valvirix.diagnostic.model.Request;

import wd.c_2;

/**
 * Query, type and pinCode are Strings and null until set; pinCode is annotated "pincode".
 */
public class SearchRequest {
    @c_2("query")
    private String query;
    @c_2("type")
    private String type;
    @c_2("pincode")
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
