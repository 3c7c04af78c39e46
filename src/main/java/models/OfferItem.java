/*
 * Holds an offer's title and description from JSON. DiagnosticPackageResponse and ProductDetails
 * list these in their offers sections.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** An offer on a booking. */
public class OfferItem {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
