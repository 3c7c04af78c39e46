/*
 * Groups offline refund options, a success flag and regular refund options for parceling, in that
 * fixed order. Each nested object is written after a presence flag by its own writeToParcel.
 * createFromParcel reads the flag and then calls the matching CREATOR, so the nested types' write
 * and read code must stay in step with this class.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefundOptionDetails(

    @field:SerializedName("offline_refund_options")
    var offlineRefundOptions: OfflineRefundOptions? = null,

    @field:SerializedName("success")
    var success: Boolean? = null,

    @field:SerializedName("refund_options")
    var refundOptions: RefundOptions? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is preceded by a 0/1 presence flag
        if (offlineRefundOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields straight after the flag, with no length
            // prefix, so a mismatch inside it shifts every later read.
            offlineRefundOptions!!.writeToParcel(dest, flags)
        }

        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // success is stored as an int after its flag, so true writes 1 and then 1.
            dest.writeInt(if (success!!) 1 else 0)
        }

        if (refundOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            refundOptions!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<RefundOptionDetails> = object : Parcelable.Creator<RefundOptionDetails>{
            override fun createFromParcel(`in`: Parcel): RefundOptionDetails? {
                // When the flag is 0, nothing else is read for this field and the next int belongs
                // to success.
                val offlineRefundOptions =
                    if (`in`.readInt() == 0) null else OfflineRefundOptions.CREATOR.createFromParcel(
                        `in`
                    )
                val success = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val refundOptions =
                    if (`in`.readInt() == 0) null else RefundOptions.CREATOR.createFromParcel(`in`)
                return RefundOptionDetails(offlineRefundOptions, success, refundOptions)
            }

            override fun newArray(size: Int): Array<RefundOptionDetails?> {
                return arrayOfNulls(size)
            }

        }
    }
}
