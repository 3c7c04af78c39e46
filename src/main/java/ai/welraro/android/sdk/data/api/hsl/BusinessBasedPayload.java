/*
 * A MessageBasedPayload that also holds a list of CarouselModel items and carries them through
 * Parcelable. The parent fields travel first and the items follow, in the same order on write and
 * read.
 */
package ai.welraro.android.sdk.data.api.hsl;

import ai.welraro.android.sdk.data.api.model.carousel.CarouselModel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class BusinessBasedPayload extends MessageBasedPayload {

    public static final Parcelable.Creator<BusinessBasedPayload> CREATOR = new Parcelable.Creator<BusinessBasedPayload>() {
        @Override
        public BusinessBasedPayload createFromParcel(Parcel source) {
            return new BusinessBasedPayload(source);
        }

        @Override
        public BusinessBasedPayload[] newArray(int size) {
            return new BusinessBasedPayload[size];
        }
    };

    private ArrayList<CarouselModel> items;

    public BusinessBasedPayload() {
    }

    /**
     * super(in) must run first so the parent's fields are read before the item list, mirroring
     * writeToParcel.
     */
    public BusinessBasedPayload(Parcel in) {
        super(in);
        // Pairs with writeList; passing the CarouselModel class loader lets the Parcelable items
        // be recreated, and a null list reads back as null.
        items = in.readArrayList(CarouselModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<CarouselModel> getItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first, and the list is appended after.
        super.writeToParcel(dest, flags);
        dest.writeList(this.items);
    }
}
