/*
 * Payload for an image-picking action that adds one flag, enable_camera_only, on top of
 * BasePayload and parcels it after the base fields. The flag stays false when absent from JSON.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GalleryPickerPayload extends BasePayload {

    public static final Parcelable.Creator<GalleryPickerPayload> CREATOR = new Parcelable.Creator<GalleryPickerPayload>() {
        @Override
        public GalleryPickerPayload createFromParcel(Parcel source) {
            return new GalleryPickerPayload(source);
        }

        @Override
        public GalleryPickerPayload[] newArray(int size) {
            return new GalleryPickerPayload[size];
        }
    };

    @SerializedName("enable_camera_only")
    boolean enableCameraOnly;

    public GalleryPickerPayload() {
    }

    protected GalleryPickerPayload(Parcel in) {
        super(in);
        // The flag is stored as an int, where 1 means true and any other value means false,
        // matching writeToParcel.
        this.enableCameraOnly = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isEnableCameraOnly() {
        return enableCameraOnly;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields so the constructor reads it after super(in).
        dest.writeInt(this.enableCameraOnly ? 1 : 0);
    }
}
