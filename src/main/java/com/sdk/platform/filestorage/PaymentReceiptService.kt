/*
 * Carries one nullable name, which Gson maps to the key "name" and which is parcelled as a single
 * string that Creator reads back.
 */
package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentReceiptService(
    @field:SerializedName("name")
    var name: String? = null

): Parcelable {

override fun describeContents(): Int {
    return 0
}

override fun writeToParcel(dest: Parcel, flags: Int) {
    // writeString accepts null and readString returns it, so this field needs no presence flag.
    dest.writeString(name)
}


    class Creator : Parcelable.Creator<PaymentReceiptService> {
override fun createFromParcel(parcel: Parcel): PaymentReceiptService {
    return PaymentReceiptService(
        name = parcel.readString()
    )
}

override fun newArray(size: Int): Array<PaymentReceiptService?> {
    return arrayOfNulls(size)
}
}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentReceiptService> = Creator()
    }

}
