/*
 * Extends the base payload with a single id string and carries it across Android parcels. The
 * superclass writes and reads its own state first and the id comes after it, so both directions
 * must keep that order.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class IdBasedPayload extends BasePayload {

    /**
     * Gson fills this from a JSON key named id, or the package-private constructor sets it. It
     * stays null after the no-argument constructor.
     */
    String id;

    public IdBasedPayload() {
    }

    IdBasedPayload(String id, String payloadCta, String eventKey) {
        super(payloadCta, eventKey);
        this.id = id;
    }

    protected IdBasedPayload(Parcel in) {
        super(in);
        this.id = in.readString();
    }

    public String getId() {
        return id;
    }

    public String toString() {
        return "IdBasedPayload{" +
                "id=" + id +
                '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IdBasedPayload> CREATOR = new Parcelable.Creator<IdBasedPayload>() {
        public IdBasedPayload createFromParcel(Parcel source) {
            return new IdBasedPayload(source);
        }

        public IdBasedPayload[] newArray(int size) {
            return new IdBasedPayload[size];
        }
    };
}
