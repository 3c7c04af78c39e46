/*
 * Describes one action attached to a message: an action type, a target Uri, a typed payload,
 * button text, a default flag and a location-required flag. Instances are built from JSON by
 * BaseDeserializer and passed between components as a Parcelable. Both enums are parcelled by
 * ordinal, with -1 standing for null.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Actionable implements Parcelable {

    public static final Creator<Actionable> CREATOR = new Creator<Actionable>() {
        @Override
        public Actionable createFromParcel(Parcel in) {
            return new Actionable(in);
        }

        @Override
        public Actionable[] newArray(int size) {
            return new Actionable[size];
        }
    };

    /**
     * Kept as an int straight from JSON; isDefault() is true only when it equals 1, so 2 or 0 both
     * count as not default.
     */
    int is_default;

    Uri uri;

    ActionType type;

    BasePayload payload;

    String actionable_text;

    boolean location_required;

    /**
     * Used by the deserializers, which then fill the fields directly.
     */
    protected Actionable() {
    }

    /**
     * Reads in the same order writeToParcel writes. Enum values are looked up by ordinal, so both
     * sides need the same constant order, and inserting a constant in the middle of either enum
     * shifts later ordinals.
     */
    protected Actionable(Parcel in) {
        is_default = in.readInt();
        int tmpUri = in.readInt();
        uri = tmpUri == -1 ? null : Uri.values()[tmpUri];
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : ActionType.values()[tmpType];
        // The payload is restored as whatever BasePayload subtype was written.
        payload = in.readParcelable(BasePayload.class.getClassLoader());
        actionable_text = in.readString();
        // The boolean travels as one byte: 1 for true and 0 for false.
        location_required = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActionableText() {
        return actionable_text;
    }

    public BasePayload getPayload() {
        return payload;
    }

    public ActionType getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isDefault() {
        return is_default == 1;
    }

    public boolean isLocationRequired() {
        return location_required;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_default);
        dest.writeInt(uri == null ? -1 : uri.ordinal());
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeParcelable(payload, flags);
        dest.writeString(actionable_text);
        dest.writeByte((byte) (location_required ? 1 : 0));
    }

    /**
     * The constants are matched to the JSON "type" string through Gson's default enum handling, by
     * constant name.
     */
    @Keep
    public enum ActionType {
        APP_ACTION,
        MESSAGE_BAR,
        TEXT_ONLY,
        FORM_SHOW,
        SHARE_RECEIPT,
        TAB_LIST_TEXT_ONLY,
        APP_FEEDBACK,
        SHARE
    }

    /**
     * The constants are matched to the JSON "uri" string by constant name in the same way.
     */
    @Keep
    public enum Uri {
        CAROUSEL_DETAIL,
        GALLERY_PICKER,
        SHOPPING_DETAIL,
        SEND_LOCATION,
        SHOPPING_CHECKOUT,
        LAUNCH_CHANNEL,
        CAROUSEL_DEFAULT,
        PROFILE,
        SAVED_ADDRESSES,
        CALL,
        LINK,
        AUTO_LAUNCH,
        SEND_MULTIPLE_LOCATIONS,
        ANDROID_SETTINGS,
        AUTO_START_SETTINGS,
        SELF_SERVE_WEB,
        APP_SETTINGS,
        BATTERY_OPTIMIZATION_PERMISSION,
        LAUNCH_CHANNEL_WITH_BOT,
        VERIFY_NUMBER,
        DOCUMENT_PICKER,
        WALLET,
        WALLET_HISTORY,
        TRANSACTION_HISTORY,
        DTH,
        ELECTRICITY,
        RECHARGE,
        SELF_SERVE_RECHARGE,
        OFFERS
    }
}
