/*
 * Carries a payment default selection (mode, identifier, optional skip flag) and converts it to
 * and from an Android Parcel; CREATOR must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentDefaultSelection (
    @SerializedName("mode") var mode: String? = null,
    @SerializedName("identifier") var identifier: String? = null,
    @SerializedName("skip") var skip: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mode)
        parcel.writeString(identifier)
        // A presence marker precedes the nullable flag
        val skipValue = skip
        // A null skip writes only the 0 marker, so skip=true writes 1 then 1, while skip=null
        // writes just 0.
        if (skipValue == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (skipValue) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentDefaultSelection> {
        override fun createFromParcel(parcel: Parcel): PaymentDefaultSelection {
            // Reads mode, identifier, then the marker; only a nonzero marker triggers a second
            // readInt for the Boolean.
            return PaymentDefaultSelection(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentDefaultSelection?> {
            return arrayOfNulls(size)
        }
    }
}
