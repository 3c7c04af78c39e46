/*
 * Customer section of a social-login request, mapped to JSON by Gson: email, first name, date of
 * birth, gender, store id and a list of custom attributes. It is nested inside SocialLoginRequest
 * under the "customer" key. dob and gender have setters only, so this class writes them but never
 * reads them back.
 */
package com.caldebex.valvirix.model.request;

import com.obretia.valvirix.base.model.CustomAttribute;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialLoginCustomer {

    /**
     * Starts as null, so with Gson's default settings the customAttributes key is left out until a
     * list is set.
     */
    @SerializedName("customAttributes")
    private List<CustomAttribute> customAttributes = null;

    @SerializedName("dob")
    private String dob;

    @SerializedName("email")
    private String email;

    @SerializedName("firstname")
    private String firstname;

    public List<CustomAttribute> getCustomAttributes() {
        return customAttributes;
    }

    public void setCustomAttributes(List<CustomAttribute> customAttributes) {
        this.customAttributes = customAttributes;
    }

    /**
     * Primitive int, so an unset gender is written as 0 rather than being left out.
     */
    @SerializedName("gender")
    private int gender;

    @SerializedName("storeId")
    private String storeId;

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
