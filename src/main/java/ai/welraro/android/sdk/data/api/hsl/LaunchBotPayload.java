/*
 * Adds an integer message type to the base payload. Gson maps it from JSON, and parcelling copies
 * it after the superclass fields.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LaunchBotPayload extends BasePayload {

    /**
     * The gogo_message_type JSON key fills this. Because the field is an int, a missing key leaves
     * it at 0.
     */
    @SerializedName("gogo_message_type")
    int gogoMessageType;

    protected LaunchBotPayload(Parcel in) {
        super(in);
        this.gogoMessageType = in.readInt();
    }

    /**
     * Written after the superclass fields, in the same position the parcel constructor reads it
     * from.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.gogoMessageType);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LaunchBotPayload> CREATOR = new Parcelable.Creator<LaunchBotPayload>() {
        public LaunchBotPayload createFromParcel(Parcel source) {
            return new LaunchBotPayload(source);
        }

        public LaunchBotPayload[] newArray(int size) {
            return new LaunchBotPayload[size];
        }
    };

    public int getGogoMessageType() {
        return gogoMessageType;
    }

}
