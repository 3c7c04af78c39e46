/*
 * Holds two nullable tax identifier strings, which Gson maps to the keys gstin and pancard and
 * which are parcelled as two strings in a fixed order.
 */
package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentReceiptTaxes(
    @field:SerializedName("gstin")
    var gstin: String? = null,

    @field:SerializedName("pancard")
    var pancard: String? = null

): Parcelable {

override fun describeContents(): Int {
    return 0
}

override fun writeToParcel(dest: Parcel, flags: Int) {
    // Creator reads gstin first and pancard second, so reordering only one side would put each
    // value in the other field.
    dest.writeString(gstin)
    dest.writeString(pancard)
}


    class Creator : Parcelable.Creator<PaymentReceiptTaxes> {
override fun createFromParcel(parcel: Parcel): PaymentReceiptTaxes {
    return PaymentReceiptTaxes(
        gstin = parcel.readString(),
        pancard = parcel.readString()
    )
}

override fun newArray(size: Int): Array<PaymentReceiptTaxes?> {
    return arrayOfNulls(size)
}
}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentReceiptTaxes> = Creator()
    }

}
