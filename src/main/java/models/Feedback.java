/*
 * Holds a rating and a comment read from JSON; the rating is a string, so any numeric use needs
 * parsing first.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** The member's rating of a consultation. */
public class Feedback {

    @SerializedName("rating")
    private String rating;
    @SerializedName("comment")
    private String comment;

    public String getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }
}
