package models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/** The signed-in customer's profile as the store's server keeps it (result.customer_details). */
public class UserProfile {
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("email_verified")
    private Boolean emailVerified;
    @SerializedName("mobile_no")
    private String mobile;
    /** yyyy-MM-dd. */
    @SerializedName("date_of_birth")
    private String dateOfBirth;
    @SerializedName("gender")
    private String gender;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    /** The profile as JSON, as the screens that read the customer's details take it. */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
