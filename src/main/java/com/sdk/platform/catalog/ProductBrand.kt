/*
 * Holds a brand's action, logo, name and numeric id as a Gson-mapped model that also travels
 * through Android Parcels. writeToParcel writes the four values in declaration order, with each
 * object and the Int behind a 1/0 flag and the name as a plain string. The Parcel constructor
 * reads them back in that same order.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Product brand details
 */
data class ProductBrand(
	@SerializedName("action") var action: Action? = null,
	@SerializedName("logo") var logo: Media? = null,
	@SerializedName("name") var name: String? = null,
	@SerializedName("uid") var uid: Int? = null,
) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val action = this.action
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        val logo = this.logo
        if (logo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            logo.writeToParcel(dest, flags)
        }
        // The name needs no flag because Parcel.writeString itself records a null string.
        dest.writeString(name)
        val uid = this.uid
        if (uid == null) {
            dest.writeInt(0)
            return
        }
        // For a uid of 42 the parcel ends with 1 then 42, while a null uid ends with a single 0.
        dest.writeInt(1)
        dest.writeInt(uid)
    }

    companion object CREATOR : Parcelable.Creator<ProductBrand> {
        override fun createFromParcel(parcel: Parcel): ProductBrand {
            return ProductBrand(parcel)
        }

        override fun newArray(size: Int): Array<ProductBrand?> {
            return arrayOfNulls(size)
        }
    }
}
