/*
 * Adds an image URL and a flag for showing a share option to the message payload. They map from
 * the image and show_share_option JSON keys and are parcelled after the message fields.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SharePayload extends MessageBasedPayload {


    @SerializedName("image")
    private String imageUrl;

    @SerializedName("show_share_option")
    private boolean showShareOption;

    public SharePayload() {
    }

    protected SharePayload(Parcel in) {
        super(in);
        this.imageUrl = in.readString();
        // The flag is stored as one byte, 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        this.showShareOption = in.readByte() != 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.imageUrl);
        dest.writeByte(this.showShareOption ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Returns the message payload's value, which is 0.
        return super.describeContents();
    }

    public static final Parcelable.Creator<SharePayload> CREATOR = new Parcelable.Creator<SharePayload>() {
        public SharePayload createFromParcel(Parcel source) {
            return new SharePayload(source);
        }

        public SharePayload[] newArray(int size) {
            return new SharePayload[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isShowShareOption() {
        return showShareOption;
    }
}
