/*
 * Holds one paying customer's details for the payment flow, fixed at construction since no setters
 * exist, and Serializable so the whole object can be passed along with a payment.
 */
package model;

import java.io.Serializable;
import java.util.Map;

/**
 * The paying customer as the payment SDK sends it to the bank: name, e-mail, phone (also in
 * encrypted form) and any additional details.
 */
public class CustomerInfo implements Serializable {
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String encryptedPhone;
    private Map<String, String> additionalInfo;

    /**
     * Stores every argument as given, so the map is kept by reference and a caller's later changes
     * to it show through getAdditionalInfo; Java serialization of this object succeeds only if
     * that map is itself serializable.
     */
    public CustomerInfo(String firstName, String lastName, String email, String phone, String encryptedPhone,
                        Map<String, String> additionalInfo) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.encryptedPhone = encryptedPhone;
        this.additionalInfo = additionalInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getEncryptedPhone() {
        return encryptedPhone;
    }

    public Map<String, String> getAdditionalInfo() {
        return additionalInfo;
    }
}
