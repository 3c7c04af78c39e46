package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The popular health packages of a lab or a package's page, in groups. */
public class PopularPackageResponse {

    @SerializedName("title")
    private String title;
    @SerializedName("showTitle")
    private boolean showTitle;
    @SerializedName("titleStyle")
    private String titleStyle;
    @SerializedName("packageList")
    private List<PopularPackageItem> packageList;

    public String getTitle() {
        return title;
    }

    public boolean getShowTitle() {
        return showTitle;
    }

    /** The title's style ("bold", "normal"); none keeps the layout's. */
    public String getTitleStyle() {
        return titleStyle;
    }

    public List<PopularPackageItem> getPackageList() {
        return packageList;
    }
}
