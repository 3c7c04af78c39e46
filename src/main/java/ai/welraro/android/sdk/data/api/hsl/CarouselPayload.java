/*
 * Payload for a carousel card, holding image URLs, a title and subtitle, a description, nested
 * Actionables and a menu URL, with Parcelable support layered on BasePayload. The base fields
 * travel first and this class's fields follow. Each write call must be matched by its read
 * counterpart in the same position.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class CarouselPayload extends BasePayload {

    public static final Parcelable.Creator<CarouselPayload> CREATOR = new Parcelable.Creator<CarouselPayload>() {
        @Override
        public CarouselPayload createFromParcel(Parcel source) {
            return new CarouselPayload(source);
        }

        @Override
        public CarouselPayload[] newArray(int size) {
            return new CarouselPayload[size];
        }
    };

    /**
     * Raw image URL strings; the list is written as a string list.
     */
    List<String> images;

    String sub_title;

    String description;

    /**
     * Nested actionables can in turn hold their own payloads, since each one parcels its payload.
     */
    List<Actionable> actionables;

    String title;

    @SerializedName("menu_url")
    String menuUrl;

    public CarouselPayload() {
    }

    /**
     * Reads base fields through super(in), then its own in writeToParcel's order: images,
     * subtitle, description, actionables, title, menu URL.
     */
    protected CarouselPayload(Parcel in) {
        super(in);
        images = in.createStringArrayList();
        sub_title = in.readString();
        description = in.readString();
        // Pairs with writeTypedList, using Actionable.CREATOR to rebuild each element.
        actionables = in.createTypedArrayList(Actionable.CREATOR);
        title = in.readString();
        menuUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Actionable> getActionables() {
        return actionables;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public String getSubTitle() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Lists only this class's fields; the base payload fields are not included.
        return "CarouselPayload{" +
                "images=" + images +
                ", sub_title='" + sub_title + '\'' +
                ", description='" + description + '\'' +
                ", actionables=" + actionables +
                ", title='" + title + '\'' +
                ", menuUrl='" + menuUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields come first, so the constructor's super(in) finds them before the images
        // list.
        super.writeToParcel(dest, flags);
        dest.writeStringList(images);
        dest.writeString(sub_title);
        dest.writeString(description);
        dest.writeTypedList(actionables);
        dest.writeString(title);
        dest.writeString(menuUrl);
    }

}
