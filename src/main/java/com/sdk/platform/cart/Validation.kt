/*
 * Holds validation settings read from JSON: a list of app ids, an optional anonymous flag and a
 * user_registered_after string. Parcelling uses the platform's string-list and string helpers for
 * the nullable list and text. The nullable Boolean is stored as a presence int followed by a 1 or
 * 0 value.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Validation(

    @SerializedName("app_id")
	var appId: ArrayList<String>? = null,

    @SerializedName("anonymous")
	var anonymous: Boolean? = null,

    @SerializedName("user_registered_after")
	var userRegisteredAfter: String? = null

) : Parcelable {
    /**
     * These arguments must match the write order: string list, flagged boolean, then string.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(), 
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }, 
        parcel.readString() 
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(appId)
        // The inner writeInt(1) runs before the outer writeInt, so true is written as 1, 1 and
        // false as 1, 0. Null is written as a single 0, which matches the constructor's two-step
        // read.
        parcel.writeInt(anonymous.let { if (it == null) 0 else { parcel.writeInt(1); if (it) 1 else 0 } })
        parcel.writeString(userRegisteredAfter)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Validation> {
        override fun createFromParcel(parcel: Parcel): Validation {
            return Validation(parcel)
        }

        override fun newArray(size: Int): Array<Validation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Validation> = Creator()
    }
}
