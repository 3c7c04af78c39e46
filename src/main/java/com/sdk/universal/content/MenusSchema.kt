/*
 * Groups a record id, desktop and mobile MenuTypeSchema variants, and a numeric version field from
 * JSON, and parcels them in field order. The id goes through writeString, which handles null
 * itself. The two nested objects and the Double each take a 0/1 presence flag first, and CREATOR
 * reads the same sequence positionally.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MenusSchema(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("desktop") var desktop: MenuTypeSchema? = null,
    @SerializedName("mobile") var mobile: MenuTypeSchema? = null,
    @SerializedName("__v") var v: Double? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)

        if (desktop == null) { dest.writeInt(0) }
        else {
            dest.writeInt(1)
            desktop!!.writeToParcel(dest, flags)
        }

        if (mobile == null) { dest.writeInt(0) }
        else {
            dest.writeInt(1)
            mobile!!.writeToParcel(dest, flags)
        }

        if (v == null) { dest.writeInt(0) }
        else {
            dest.writeInt(1)
            // A present value such as 0.0 writes 1 then the double, which keeps it distinct from
            // null, which writes just 0.
            dest.writeDouble(v!!)
        }

    }

    companion object CREATOR : Parcelable.Creator<MenusSchema> {
        override fun createFromParcel(parcel: Parcel):MenusSchema {
            return MenusSchema(
                parcel.readString(),
                if (parcel.readInt() != 0) MenuTypeSchema.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0 ) MenuTypeSchema.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0 ) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<MenusSchema?> {
            return arrayOfNulls(size)
        }
    }
}
