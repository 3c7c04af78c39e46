/*
 * Carries a category's uid and name, mapped from JSON keys by Gson, and moves them through an
 * Android Parcel. writeToParcel and Creator.createFromParcel must keep the same field order: a
 * presence int, then the uid when present, then the name.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryInfo (

    @SerializedName("uid"  ) var uid  : Int?    = null,
    @SerializedName("name" ) var name : String? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryInfo> = Creator()
    }

    class Creator : Parcelable.Creator<CategoryInfo> {
        override fun createFromParcel(parcel: Parcel): CategoryInfo {
            // Reads back in write order: flag 0 means uid was null and nothing follows it, so uid
            // 7 arrives as 1, 7 and a null uid as a lone 0.
            return CategoryInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CategoryInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.uid!!)
        }
        dest.writeString(this.name)
    }


}
