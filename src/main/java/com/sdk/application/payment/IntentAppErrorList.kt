/*
 * Holds a code and package name, filled from JSON by Gson and carried through Android Parcels.
 * Both strings are written and read in the same order, code then packageName, so changing one side
 * alone would swap the values.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntentAppErrorList(

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("package_name")
    var packageName: String? = null

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<IntentAppErrorList> {
        override fun createFromParcel(parcel: Parcel): IntentAppErrorList {
            return IntentAppErrorList(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IntentAppErrorList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null values survive the round trip because writeString and readString both accept null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(packageName)

    }

    override fun describeContents(): Int {
        return 0
    }
}
