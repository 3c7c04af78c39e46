/*
 * Holds one location entry: latitude and longitude key strings, a description, an actionable label
 * and an integer index, mapped from JSON by Gson and copied through parcels. It has no superclass
 * state, so its parcel layout is just these five values in field order, written by writeToParcel
 * and read back by the parcel constructor.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LocationInfo implements Parcelable {

    @SerializedName("lat_key")
    String latitudeKey;
    @SerializedName("lng_key")
    String longitudeKey;
    @SerializedName("description_text")
    String descriptionText;
    @SerializedName("actionable_text")
    String actionableText;
    /**
     * The field has no SerializedName, so Gson matches it to a JSON key named index, and a missing
     * key leaves it at 0.
     */
    int index;

    public LocationInfo() {

    }

    LocationInfo(String latitudeKey, String longitudeKey, String descriptionText, String actionableText, int index) {
        this.latitudeKey = latitudeKey;
        this.longitudeKey = longitudeKey;
        this.descriptionText = descriptionText;
        this.actionableText = actionableText;
        this.index = index;
    }

    /**
     * Reads the four strings and then the int in exactly the order writeToParcel wrote them. The
     * CREATOR below rebuilds each list element in LocationsBasedPayload through this constructor.
     */
    protected LocationInfo(Parcel in) {
        this.latitudeKey = in.readString();
        this.longitudeKey = in.readString();
        this.descriptionText = in.readString();
        this.actionableText = in.readString();
        this.index = in.readInt();
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.latitudeKey);
        dest.writeString(this.longitudeKey);
        dest.writeString(this.descriptionText);
        dest.writeString(this.actionableText);
        dest.writeInt(this.index);
    }

    public String getActionableText() {
        return actionableText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public int getIndex() {
        return index;
    }

    public String getLatitudeKey() {
        return latitudeKey;
    }

    public String getLongitudeKey() {
        return longitudeKey;
    }
}
