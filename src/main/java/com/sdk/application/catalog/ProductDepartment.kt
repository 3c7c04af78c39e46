/*
 * Holds a catalog department filled by Gson and copies it through an Android Parcel, with
 * writeToParcel and CREATOR sharing one field order.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductDepartment(
    @field:SerializedName("uid")
    var uid: Int? = null,
    @field:SerializedName("logo")
    var logo: Media? = null,
    @field:SerializedName("slug")
    var slug: String? = null,
    @field:SerializedName("name")
    var name: String? = null

) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable uid and logo each get a 0/1 presence flag first, so uid 7 writes 1 then 7 and a
        // null uid writes only 0.
        if (uid == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(uid!!)
        }
        if (logo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            logo!!.writeToParcel(dest, flags)
        }
        dest.writeString(slug)
        dest.writeString(name)
    }
    companion object CREATOR : Parcelable.Creator<ProductDepartment> {
        /**
         * Constructor arguments are evaluated left to right, so these reads follow the write
         * order, and Media.CREATOR reads the logo's fields from where writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = ProductDepartment(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<ProductDepartment>(size)

    }
}
