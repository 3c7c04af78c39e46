/*
 * Adds an in-app launch flag to the URL payload. Gson reads the flag from JSON, and parcelling
 * writes it after the URL payload fields.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LinkPayload extends UrlBasedPayload {

    @SerializedName("launch_inapp")
    private boolean launchInApp;

    protected LinkPayload(Parcel in) {
        super(in);
        // The flag is stored as an int, 1 for true and 0 for false. Any value other than 1 reads
        // back as false.
        this.launchInApp = in.readInt() == 1;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.launchInApp ? 1 : 0);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LinkPayload> CREATOR = new Parcelable.Creator<LinkPayload>() {
        public LinkPayload createFromParcel(Parcel source) {
            return new LinkPayload(source);
        }

        public LinkPayload[] newArray(int size) {
            return new LinkPayload[size];
        }
    };

    public boolean isLaunchInApp() {
        return launchInApp;
    }

}
