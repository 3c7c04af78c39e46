/*
 * Holds a receipt request's payload and meta objects, mapped to JSON keys by Gson, and copies them
 * through an Android Parcel. writeToParcel puts each nested object after an int presence flag, and
 * Creator.createFromParcel reads the same flags in the same order, passing the bytes after each
 * nonzero flag to that type's CREATOR.
 */
package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentReceiptRequestBody(
    @field:SerializedName("payload")
    var payload: PaymentReceiptPayload? = null,

    @field:SerializedName("meta")
    var meta: PaymentReceiptMeta? = null

): Parcelable {

override fun describeContents(): Int {
    return 0
}

override fun writeToParcel(dest: Parcel, flags: Int) {
    // A 0 flag marks null and nothing else follows, so the reader must skip the nested CREATOR for
    // that field.
    if (payload == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        payload?.writeToParcel(dest, flags)
    }


    if (meta == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        meta?.writeToParcel(dest,flags)
    }
}


    class Creator : Parcelable.Creator<PaymentReceiptRequestBody> {
override fun createFromParcel(parcel: Parcel): PaymentReceiptRequestBody {
    return PaymentReceiptRequestBody(
        payload = if (parcel.readInt() != 0) { PaymentReceiptPayload.CREATOR.createFromParcel(parcel) } else null,
        meta = if (parcel.readInt() != 0) { PaymentReceiptMeta.CREATOR.createFromParcel(parcel) } else null
    )
}

override fun newArray(size: Int): Array<PaymentReceiptRequestBody?> {
    return arrayOfNulls(size)
}
}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentReceiptRequestBody> = Creator()
    }

}
