/*
 * Groups four optional section settings: title and itemMargin as TextProp, autoplay as
 * CheckboxProp, and slideInterval as RangeProp. Each is parcelled as an int presence flag followed
 * by the nested object's own payload. The order is title, itemMargin, autoplay, slideInterval, and
 * the Parcel constructor reads them in that order.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionProps(
    @SerializedName("title") var title: TextProp? = null,
    @SerializedName("item_margin") var itemMargin: TextProp? = null,
    @SerializedName("autoplay") var autoplay: CheckboxProp? = null,
    @SerializedName("slide_interval") var slideInterval: RangeProp? = null
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        // Each readInt consumes one flag, and the nested payload is read only when the flag is
        // nonzero, so reordering any line shifts every later field.
        title = if (parcel.readInt() == 0) null else TextProp.CREATOR.createFromParcel(parcel);
        itemMargin = if (parcel.readInt() == 0) null else TextProp.CREATOR.createFromParcel(parcel);
        autoplay = if (parcel.readInt() == 0) null else CheckboxProp.CREATOR.createFromParcel(parcel);
        slideInterval =
            if (parcel.readInt() == 0) null else RangeProp.CREATOR.createFromParcel(parcel);
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: with only autoplay set, the output is 0, 0, 1, the autoplay payload, then 0.
        if (title == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            title!!.writeToParcel(dest, flags)
        }
        if (itemMargin == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            itemMargin!!.writeToParcel(dest, flags)
        }
        if (autoplay == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            autoplay!!.writeToParcel(dest, flags)
        }
        if (slideInterval == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            slideInterval!!.writeToParcel(dest, flags)
        }
    }

    /**
     * Naming the companion CREATOR exposes the static SectionProps.CREATOR field that Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<SectionProps> {
        override fun createFromParcel(parcel: Parcel): SectionProps {
            return SectionProps(parcel)
        }

        override fun newArray(size: Int): Array<SectionProps?> {
            return arrayOfNulls(size)
        }
    }
}
