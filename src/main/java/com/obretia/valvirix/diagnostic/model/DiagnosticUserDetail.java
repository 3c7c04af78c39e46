/*
 * Read-only Gson model of the customer on a diagnostic order: name, mobile, email, collection
 * address and pincode, each mapped from its JSON key. A field stays null when its key is absent.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The customer who places a diagnostic order ("userDetails"): contact and sample-collection
 * address.
 */
public class DiagnosticUserDetail implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    @SerializedName("address")
    private String address;
    /**
     * The field is named pinCode, but the JSON key is the lower-case "pincode".
     */
    @SerializedName("pincode")
    private String pinCode;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getPinCode() {
        return pinCode;
    }
}
