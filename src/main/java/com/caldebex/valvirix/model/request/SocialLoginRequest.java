package com.caldebex.valvirix.model.request;

import serialization.JsonKey;

/**
 * Social login payload that wraps a SocialLoginCustomer with mobile, password and source. Every
 * field is null until its setter runs.
 */
public class SocialLoginRequest {

    @JsonKey("customer")
    private SocialLoginCustomer customer;

    @JsonKey("mobile")
    private String mobile;

    @JsonKey("password")
    private String password;

    @JsonKey("source")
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
