/*
 * Adds an options URL string to the URL payload and parcels it after the URL fields. The field has
 * no SerializedName, so Gson maps it from a JSON key named options_url.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class OptionsUrlPayload extends UrlBasedPayload {

    private String options_url;

    protected OptionsUrlPayload(Parcel in) {
        super(in);
        this.options_url = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay the last value written, so that it matches the final read in the parcel
        // constructor.
        dest.writeString(this.options_url);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OptionsUrlPayload> CREATOR = new Parcelable.Creator<OptionsUrlPayload>() {
        public OptionsUrlPayload createFromParcel(Parcel source) {
            return new OptionsUrlPayload(source);
        }

        public OptionsUrlPayload[] newArray(int size) {
            return new OptionsUrlPayload[size];
        }
    };

}
