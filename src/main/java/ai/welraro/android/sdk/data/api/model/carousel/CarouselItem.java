/*
 * Represents one carousel card: title, subtitle, description, meta text, thumbnail, tool name, a
 * list of actionables and a compact mini actionable. Gson fills it from JSON, and Parcelable
 * support lets it move between components. The Parcel constructor and writeToParcel must match
 * field by field in order. That order is not the declaration order, since subTitle is written
 * before miniActionable.
 */
package ai.welraro.android.sdk.data.api.model.carousel;

import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.model.Thumbnail;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class CarouselItem implements Parcelable {

    List<Actionable> actionables;
    String meta;
    String description;
    String title;
    Thumbnail thumbnail;

    @SerializedName("tool_name")
    String toolName;
    @SerializedName("mini_actionable")
    Actionable miniActionable;
    @SerializedName("sub_title")
    String subTitle;


    /**
     * Fields stay null until deserialization or the Parcel constructor sets them.
     */
    public CarouselItem() {
    }

    protected CarouselItem(Parcel in) {
        // readList adds to an existing list, so a list has to exist before the call.
        actionables = new ArrayList<>();
        in.readList(actionables, Actionable.class.getClassLoader());
        meta = in.readString();
        description = in.readString();
        title = in.readString();
        // Each nested object is read with its own class's loader so that its CREATOR can be found.
        // Because the mini actionable is read with readParcelable, Actionable must itself be
        // Parcelable.
        thumbnail = in.readParcelable(Thumbnail.class.getClassLoader());
        toolName = in.readString();
        subTitle = in.readString();
        miniActionable = in.readParcelable(Actionable.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order mirrors the Parcel constructor exactly. A new field has to be inserted
        // at the same position in both places.
        dest.writeList(actionables);
        dest.writeString(meta);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeParcelable(thumbnail, flags);
        dest.writeString(toolName);
        dest.writeString(subTitle);
        dest.writeParcelable(miniActionable, flags);
    }

    public static final Creator<CarouselItem> CREATOR = new Creator<CarouselItem>() {
        @Override
        public CarouselItem createFromParcel(Parcel in) {
            return new CarouselItem(in);
        }

        @Override
        public CarouselItem[] newArray(int size) {
            return new CarouselItem[size];
        }
    };

    public List<Actionable> getActionables() {
        return actionables;
    }

    public String getMeta() {
        return meta;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public String getToolName() {
        return toolName;
    }

    public Actionable getMiniActionable() {
        return miniActionable;
    }

    public String getSubtitle() {
        return subTitle;
    }
}
