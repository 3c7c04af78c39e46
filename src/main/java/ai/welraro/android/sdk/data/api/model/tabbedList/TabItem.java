/*
 * Holds one entry of a tabbed list: title, caption, emoji, meta and message text, an optional
 * information emoji and URL, and a price. The class has only getters, with no setters and no
 * Parcelable support.
 */
package ai.welraro.android.sdk.data.api.model.tabbedList;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TabItem {
    /**
     * The boxed Integer lets a missing price stay null, apart from a price of zero. Unboxing a
     * null price throws NullPointerException.
     */
    private Integer price;
    private String title;
    private String emoji;
    private String meta;
    private String caption;
    private String message;
    @SerializedName("information_emoji") private String informationEmoji;
    @SerializedName("information_url") private String informationUrl;

    public String getCaption() {
        return caption;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getInformationEmoji() {
        return informationEmoji;
    }

    public String getInformationUrl() {
        return informationUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getMeta() {
        return meta;
    }

    public Integer getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
