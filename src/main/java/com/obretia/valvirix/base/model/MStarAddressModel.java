/*
 * Holds one address as a plain Gson-mapped bean: each field takes its JSON key from
 * @SerializedName, so renaming a Java field leaves the wire format alone, while changing an
 * annotation's value changes it. The getters and setters read and write the fields directly with
 * no checks. The class is Serializable, and all of its fields are ints or Strings.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A customer's delivery address as the address screens send and receive it; a new one starts empty.
 */
public class MStarAddressModel implements Serializable {

    /**
     * Because it is an int, the id reads as 0 when the JSON has no "id" key or before setId is
     * called, since Gson keeps the field's default.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("street")
    private String street;
    @SerializedName("landmark")
    private String landmark;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    /**
     * Kept as a String, so a pin such as "0123" keeps its leading zero.
     */
    @SerializedName("pin")
    private String pin;
    /**
     * Its JSON key is "mobile_no", with an underscore, unlike the other keys here.
     */
    @SerializedName("mobile_no")
    private String mobileNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
