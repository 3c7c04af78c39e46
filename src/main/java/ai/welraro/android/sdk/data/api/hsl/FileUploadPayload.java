/*
 * Gson fills the accepted media types from JSON, and the payload adds them to its parcel.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Payload of a document picker action: the file kinds it accepts. */
@Keep
public class FileUploadPayload extends BasePayload {
    @SerializedName("media_types")
    String[] mediaTypes;

    public FileUploadPayload() {
    }

    public String[] getMediaTypes() {
        return mediaTypes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the fields BasePayload writes, so reading must follow the same order;
        // Parcel writes a null array as a length of -1.
        dest.writeStringArray(mediaTypes);
    }
}
