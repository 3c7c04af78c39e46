/*
 * Holds an optional promotion message that Gson fills from the "message" JSON key and that Android
 * can pass between components as a Parcel.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromoMeta(
    @SerializedName("message") var message: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoMeta> = Creator()
    }

    class Creator : Parcelable.Creator<PromoMeta> {
        /**
         * Reads the one string written by writeToParcel; a null message comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): PromoMeta {
            return PromoMeta(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromoMeta?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)

    }
}
