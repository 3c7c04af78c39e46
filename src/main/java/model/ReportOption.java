/*
 * Describes one card under an order: Gson fills its text, icon, colours and deep link from the
 * listed keys, each a string as sent and null when absent.
 */
package model;

import com.google.gson.annotations.SerializedName;

/** The card an order shows for its report or its follow-up consultation, with its link. */
public class ReportOption {

    /**
     * Kept as raw link text; nothing here checks that it resolves.
     */
    @SerializedName("deepLink")
    private String deepLink;
    /** Colours as Color.parseColor reads them, for example "#1A73E8". */
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * The action's background and text colours take the same string form as backgroundColor;
     * Color.parseColor throws IllegalArgumentException on a string it cannot read, so a malformed
     * value fails where it is parsed.
     */
    @SerializedName("actionBackgroundColor")
    private String actionBackgroundColor;
    @SerializedName("actionText")
    private String actionText;
    @SerializedName("actionTextColor")
    private String actionTextColor;

    public String getDeepLink() {
        return deepLink;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActionBackgroundColor() {
        return actionBackgroundColor;
    }

    public String getActionText() {
        return actionText;
    }

    public String getActionTextColor() {
        return actionTextColor;
    }
}
