/*
 * Extends the message payload with a list of LocationInfo entries, parcelled after the message
 * fields.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LocationsBasedPayload extends MessageBasedPayload {


    /**
     * The field has no SerializedName, so Gson fills it from a JSON array under the key location.
     */
    List<LocationInfo> location;

    public LocationsBasedPayload() {
    }

    public LocationsBasedPayload(Parcel in) {
        super(in);
        // Passing the LocationInfo class loader lets the parcel resolve that class when it
        // rebuilds each list element. A null list written by writeList comes back as null.
        this.location = in.readArrayList(LocationInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<LocationsBasedPayload> CREATOR = new Parcelable.Creator<LocationsBasedPayload>() {
        public LocationsBasedPayload createFromParcel(Parcel source) {
            return new LocationsBasedPayload(source);
        }

        public LocationsBasedPayload[] newArray(int size) {
            return new LocationsBasedPayload[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.location);
    }


    public List<LocationInfo> getLocation() {
        return location;
    }
}
