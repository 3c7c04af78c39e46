/*
 * Carries the theme's global props and parcels them by hand. createFromParcel reads the flag, then
 * the count, and builds each prop with Prop.CREATOR, so a null list and an empty one stay
 * distinct.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.theme.Prop

/** The theme's global settings: the props every theme configuration may set. */
data class GlobalSchema(
    @SerializedName("props") var props: ArrayList<Prop>? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** A 0/1 presence flag, then the count and each prop in order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A local copy lets the null check smart-cast the mutable property.
        val props = props
        if (props == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(props.size)
            props.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<GlobalSchema> {
        override fun createFromParcel(parcel: Parcel): GlobalSchema = GlobalSchema(
            props = if (parcel.readInt() == 0) null else ArrayList<Prop>().apply {
                // For two props the parcel holds 1, 2, then both props; an empty list writes 1, 0
                // and reads back empty.
                repeat(parcel.readInt()) { add(Prop.CREATOR.createFromParcel(parcel)) }
            },
        )

        override fun newArray(size: Int): Array<GlobalSchema?> = arrayOfNulls(size)
    }
}
