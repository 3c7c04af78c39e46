/*
 * Gson fills one banner's image, title and link from the keys listed, snake_case for the image;
 * any absent key leaves its field null.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** One banner or service card of the consultation home. */
public class BannerItem {

    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
