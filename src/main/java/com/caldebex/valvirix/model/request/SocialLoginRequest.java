/*
 * Top-level social-login payload for Gson: wraps a SocialLoginCustomer under "customer" together
 * with mobile, password and source strings, each read and written through plain getters and
 * setters.
 */
package com.caldebex.valvirix.model.request;

import com.google.gson.annotations.SerializedName;

public class SocialLoginRequest {

    /**
     * If this nested object is left null, Gson's default settings drop the whole customer block
     * from the output.
     */
    @SerializedName("customer")
    private SocialLoginCustomer customer;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("password")
    private String password;

    @SerializedName("source")
    private String source;

    public SocialLoginCustomer getCustomer() {
        return customer;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getSource() {
        return source;
    }

    public void setCustomer(SocialLoginCustomer customer) {
        this.customer = customer;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
