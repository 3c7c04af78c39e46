/*
 * Adds a message string to the base payload. It is the parent of the location, locations and share
 * payloads, each of which calls into this class before parcelling its own fields.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class MessageBasedPayload extends BasePayload {

    String message;

    public MessageBasedPayload() {
    }

    MessageBasedPayload(String message, String payloadCta, String eventKey) {
        super(payloadCta, eventKey);
        this.message = message;
    }

    protected MessageBasedPayload(Parcel in) {
        super(in);
        this.message = in.readString();
    }

    public String getMessage() {
        return message;
    }

    /**
     * Writes the message after the base fields, in the same order the parcel constructor reads
     * them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.message);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MessageBasedPayload> CREATOR = new Parcelable.Creator<MessageBasedPayload>() {
        public MessageBasedPayload createFromParcel(Parcel source) {
            return new MessageBasedPayload(source);
        }

        public MessageBasedPayload[] newArray(int size) {
            return new MessageBasedPayload[size];
        }
    };
}
