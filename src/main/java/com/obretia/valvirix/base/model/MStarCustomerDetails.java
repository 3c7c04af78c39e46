package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in customer as the store's API returns it and the preferences keep it.
 */
public class MStarCustomerDetails {
    @SerializedName("id")
    private Integer id;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile_no")
    private String mobileNo;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;

    public Integer getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @SerializedName("preferredShippingAddress")
    private Integer preferredShippingAddress;

    /** The id of the address the customer ships to by default. */
    public Integer getPreferredShippingAddress() {
        return preferredShippingAddress;
    }

    @SerializedName("isPrime")
    private boolean prime;

    /** Whether the customer has the store's membership. */
    public boolean isPrime() {
        return prime;
    }

    @SerializedName("primeValidTillTime")
    private String primeValidTillTime;

    /** When the membership ends, as "yyyy-MM-dd HH:mm:ss". */
    public String getPrimeValidTillTime() {
        return primeValidTillTime;
    }
}
