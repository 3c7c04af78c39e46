/*
 * Gson fills these fields from the matching JSON keys; a key that is absent leaves its field null,
 * so each getter can return null.
 */
package model;

import com.google.gson.annotations.SerializedName;

/** A header of the attach-prescription step: its title, subtitle, image and contact. */
public class HeaderInfo {

    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Read from its own nested JSON object; null when the header has no contact.
     */
    @SerializedName("contactInfo")
    private ContactInfo contactInfo;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }
}
