/*
 * Adds price, call-to-action and message strings to the carousel payload. They are parcelled after
 * the carousel fields in the order price, cta, message.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ShoppingDefaultPayload extends CarouselPayload implements Parcelable {

    private String price;
    private String cta;
    /**
     * None of these three fields has a SerializedName, so Gson fills price, cta and message from
     * JSON keys with the same names.
     */
    private String message;

    protected ShoppingDefaultPayload(Parcel in) {
        super(in);
        this.price = in.readString();
        this.cta = in.readString();
        // Reads the three strings in the same order writeToParcel writes them. Reordering either
        // method would put the price into cta or into message.
        this.message = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.price);
        dest.writeString(this.cta);
        dest.writeString(this.message);

    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShoppingDefaultPayload> CREATOR = new Parcelable.Creator<ShoppingDefaultPayload>() {
        public ShoppingDefaultPayload createFromParcel(Parcel source) {
            return new ShoppingDefaultPayload(source);
        }

        public ShoppingDefaultPayload[] newArray(int size) {
            return new ShoppingDefaultPayload[size];
        }
    };

    public String getCta() {
        return cta;
    }

    public String getMessage() {
        return message;
    }


    public String getPrice() {
        return price;
    }
}
