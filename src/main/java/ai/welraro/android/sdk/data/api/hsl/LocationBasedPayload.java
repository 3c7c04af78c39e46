/*
 * Extends the message payload with two strings holding the latitude and longitude keys, set from
 * JSON, the package-private constructor or the setters. Parcelling writes the message payload
 * state first and then latKey before lngKey. The parcel constructor reads them in that same order,
 * so swapping either side would exchange the two values.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LocationBasedPayload extends MessageBasedPayload {

    @SerializedName("lat_key")
    String latKey;
    @SerializedName("lng_key")
    String lngKey;

    public LocationBasedPayload() {
    }

    /**
     * Passes the message, CTA and event key up to the message payload and keeps only the two key
     * strings here.
     */
    LocationBasedPayload(String message, String payloadCta, String eventKey, String latKey, String lngKey) {
        super(message, payloadCta, eventKey);
        this.latKey = latKey;
        this.lngKey = lngKey;
    }

    protected LocationBasedPayload(Parcel in) {
        super(in);
        this.latKey = in.readString();
        this.lngKey = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.latKey);
        dest.writeString(this.lngKey);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LocationBasedPayload> CREATOR = new Parcelable.Creator<LocationBasedPayload>() {
        public LocationBasedPayload createFromParcel(Parcel source) {
            return new LocationBasedPayload(source);
        }

        public LocationBasedPayload[] newArray(int size) {
            return new LocationBasedPayload[size];
        }
    };

    public String getLatKey() {
        return latKey;
    }

    public String getLngKey() {
        return lngKey;
    }

    public void setLatKey(String latKey) {
        this.latKey = latKey;
    }

    public void setLngKey(String lngKey) {
        this.lngKey = lngKey;
    }
}
