package models;

import com.google.gson.annotations.SerializedName;

/** An image the consultation home shows (logo or top banner). */
public class ImageConfig {

    @SerializedName("image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

}
