/*
 * Holds one image URL, which Gson fills from the image key. As a Parcelable, it can travel nested
 * inside CarouselItem parcels.
 */
package ai.welraro.android.sdk.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Thumbnail implements Parcelable {
    String image;

    /**
     * This empty constructor sits alongside the Parcel constructor, so an instance can be made
     * with image still null.
     */
    public Thumbnail() {
    }

    protected Thumbnail(Parcel in) {
        image = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
    }

    public static final Creator<Thumbnail> CREATOR = new Creator<Thumbnail>() {
        @Override
        public Thumbnail createFromParcel(Parcel in) {
            return new Thumbnail(in);
        }

        @Override
        public Thumbnail[] newArray(int size) {
            return new Thumbnail[size];
        }
    };

    /**
     * Returns the raw image field, which is null when the JSON had no image key.
     */
    public String getImageUrl() {
        return image;
    }
}
