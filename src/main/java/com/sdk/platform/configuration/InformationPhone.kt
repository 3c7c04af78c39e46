/*
 * Holds a phone code and number mapped from JSON by Gson, and is written into and read from an
 * Android Parcel as two strings.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InformationPhone(
    @SerializedName("code")
    var code: String? = null,

    @SerializedName("number")
    var number: String? = null
):Parcelable {
    class Creator : Parcelable.Creator<InformationPhone> {
        override fun createFromParcel(parcel: Parcel): InformationPhone {
            val code = parcel.readString()
            val number = parcel.readString()
            return InformationPhone(code,number)
        }
        override fun newArray(size: Int): Array<InformationPhone?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order matters: createFromParcel reads code first, and InformationAddress places these
        // entries back to back inside its phone list.
        dest.writeString(code)
        dest.writeString(number)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InformationPhone> = InformationPhone.Creator()
    }

}
