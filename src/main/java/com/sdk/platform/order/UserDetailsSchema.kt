/*
 * Carries a GSTIN and a PAN number as nullable strings, serialized by Gson under "gstin" and
 * "pan_no" and parcelled as two strings.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserDetailsSchema(@SerializedName("gstin") var gstin: String? = null,@SerializedName("pan_no") var panNo: String? = null):Parcelable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserDetailsSchema> = Creator()
    }

    class Creator : Parcelable.Creator<UserDetailsSchema> {
        /**
         * The first read fills gstin and the second fills panNo, matching the order writeToParcel
         * uses.
         */
        override fun createFromParcel(source: Parcel): UserDetailsSchema = UserDetailsSchema(source.readString(),source.readString())
        override fun newArray(size: Int): Array<UserDetailsSchema?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(gstin)
        writeString(panNo)
    }
}
