/*
 * Holds a name, merchant code and code, mapped from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Code(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("merchant_code")
    var merchantCode: String? = null,

    @SerializedName("code")
    var code: String? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(merchantCode)
        dest.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<Code> {
        /**
         * Arguments are evaluated left to right, so the three reads line up with the name,
         * merchantCode, code order of writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Code = Code(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Code?> = arrayOfNulls(size)
    }
}
