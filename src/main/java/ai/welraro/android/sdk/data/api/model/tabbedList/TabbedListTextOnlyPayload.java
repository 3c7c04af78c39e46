/*
 * Extends MessageBasedPayload for a text-only tabbed list, adding an expired-state message and a
 * flag for whether prices are shown. Both fields are written to a Parcel after the parent's data
 * and read back in the same order.
 */
package ai.welraro.android.sdk.data.api.model.tabbedList;

import ai.welraro.android.sdk.data.api.hsl.MessageBasedPayload;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TabbedListTextOnlyPayload extends MessageBasedPayload {

    private String expired_message;
    /**
     * This initializer sets the field to true whenever a constructor of this class runs. The
     * Parcel constructor then replaces it with the value read from the parcel.
     */
    private boolean price_enabled = true;

    protected TabbedListTextOnlyPayload(Parcel in) {
        super(in);
        expired_message = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        price_enabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(expired_message);
        dest.writeByte((byte) (price_enabled ? 1 : 0));
    }

    public static final Parcelable.Creator<TabbedListTextOnlyPayload> CREATOR = new Parcelable.Creator<TabbedListTextOnlyPayload>() {
        @Override
        public TabbedListTextOnlyPayload createFromParcel(Parcel in) {
            return new TabbedListTextOnlyPayload(in);
        }

        @Override
        public TabbedListTextOnlyPayload[] newArray(int size) {
            return new TabbedListTextOnlyPayload[size];
        }
    };

    public String getExpiredMessage() {
        return expired_message;
    }

    public boolean isPriceEnabled() {
        return price_enabled;
    }
}
