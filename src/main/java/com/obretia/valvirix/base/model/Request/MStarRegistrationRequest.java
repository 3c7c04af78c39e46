/*
 * Holds the six text values of a new registration as a plain mutable bean: every field starts null
 * and keeps whatever its setter is given. Nothing here checks, trims or validates a value, and
 * empty strings are kept as they are.
 */
package com.obretia.valvirix.base.model.Request;

/** A new customer's registration: the names, e-mail, number and the OTP sent under randomKey. */
public class MStarRegistrationRequest {
    private String firstName;
    private String lastName;
    private String mobileNo;
    private String email;
    /**
     * randomKey and otp only make sense as a pair, yet each has its own setter, and nothing here
     * requires the other one to be set as well.
     */
    private String randomKey;
    private String otp;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
