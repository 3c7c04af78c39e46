package model;

import com.google.gson.annotations.SerializedName;

/** How the customer reaches a pharmacist or doctor from the attach-prescription step. */
public class ContactInfo {

    @SerializedName("title")
    private String title;
    @SerializedName("mobileNo")
    private String mobileNo;

    public String getTitle() {
        return title;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
