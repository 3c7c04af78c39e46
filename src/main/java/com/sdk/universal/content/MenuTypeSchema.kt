/*
 * Wraps an optional MenuSchema under the JSON key menu. It is parcelled as an int presence flag,
 * followed by the menu's own fields from MenuSchema.writeToParcel only when the flag is 1.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MenuTypeSchema(
    @SerializedName("menu") var menu: MenuSchema? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (menu == null) { dest.writeInt(0) }
        else {
            dest.writeInt(1)
            menu!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MenuTypeSchema> {
        override fun createFromParcel(parcel: Parcel):MenuTypeSchema {
            // A 0 flag means nothing else was written, so no menu fields are consumed.
            val size = parcel.readInt()
            return MenuTypeSchema(
                menu = if(size != 0) MenuSchema.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<MenuTypeSchema?> {
            return arrayOfNulls(size)
        }
    }
}
