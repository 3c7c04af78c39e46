/*
 * Groups a section's optional title, item margin, autoplay and slide interval settings, bound to
 * Gson keys and parcelled as four flag-prefixed nested values. Each field is written as 0 when
 * null, or as 1 followed by the nested object's own parcel data. The constructor reads the four
 * flags and objects in the same order and hands each present one to its type's CREATOR. TextProp
 * is used for both the title and the item margin.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.theme.RangeProp
import com.sdk.platform.theme.CheckboxProp

data class SectionProps(
    @SerializedName("title")
    var title: TextProp? = null,
    @SerializedName("item_margin")
    var itemMargin: TextProp? = null,
    @SerializedName("autoplay")
    var autoplay: CheckboxProp? = null,
    @SerializedName("slide_interval")
    var slideInterval: RangeProp? = null
) : Parcelable {
    /**
     * Constructor arguments are evaluated left to right, so the flag reads happen in field order:
     * title, itemMargin, autoplay, slideInterval. Reordering any argument would pair a flag with
     * the wrong nested data.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0)
            null
        else
            TextProp.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)
            null
        else
            TextProp.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)
            null
        else
            CheckboxProp.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)
            null
        else
            RangeProp.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * This write order must match the read order in the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.title!!.writeToParcel(dest, flags)
        }
        if (this.itemMargin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.itemMargin!!.writeToParcel(dest, flags)
        }
        if (this.autoplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.autoplay!!.writeToParcel(dest, flags)
        }
        if (this.slideInterval == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.slideInterval!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionProps> {
        override
        fun createFromParcel(parcel: Parcel): SectionProps {
            return SectionProps(parcel)
        }

        override
        fun newArray(size: Int): Array<SectionProps?> {
            return arrayOfNulls(size)
        }
    }
}
