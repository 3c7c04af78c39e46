package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * This {@link BasePayload} is the default payload for a Actionable.
 * This BasePayload will be used when the actionables does not have any other payload value
 * like, a payload with message ID or URL of webview to launch.
 * If the actionable has some custom payload, define that payload class and parse in it, resolving it
 * in {@link BaseDeserializer}
 */
@Keep
public class BasePayload implements Parcelable {

    public static final Parcelable.Creator<BasePayload> CREATOR = new Parcelable.Creator<BasePayload>() {
        @Override
        public BasePayload createFromParcel(Parcel source) {
            return new BasePayload(source);
        }

        @Override
        public BasePayload[] newArray(int size) {
            return new BasePayload[size];
        }
    };

    @SerializedName("gogo_message")
    protected String gogoMessage;

    protected String link;

    @SerializedName("via_name")
    protected String viaName;

    /**
     * athenaSmartAction is not written to the parcel, so it is null after a parcel round trip.
     */
    @SerializedName("athena_smart_action")
    protected String athenaSmartAction;

    public BasePayload() {
    }

    /**
     * Reads the three base fields in write order. Subclasses call this first and read their own
     * fields after.
     */
    protected BasePayload(Parcel in) {
        this.gogoMessage = in.readString();
        this.link = in.readString();
        this.viaName = in.readString();
    }

    /**
     * Sets only the message and link; viaName and athenaSmartAction stay null.
     */
    BasePayload(String gogoMessage, String link) {
        this.gogoMessage = gogoMessage;
        this.link = link;
    }

    public String getAthenaSmartAction() {
        return athenaSmartAction;
    }

    public String getGogoMessage() {
        return gogoMessage;
    }

    public String getLink() {
        return link;
    }

    public String getViaName() {
        return viaName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses call this before writing their own fields, so these three always lead the
        // parcel.
        dest.writeString(this.gogoMessage);
        dest.writeString(this.link);
        dest.writeString(this.viaName);
    }

}
