/*
 * Describes a coupon by code, id, a nested ownership and two optional permission flags, mapped
 * from JSON by Gson and passed as a Parcelable. writeToParcel writes the two strings, then a 0/1
 * presence flag for ownership and for each Boolean, followed by the value when present.
 * createFromParcel must read in exactly that order, or every later field shifts.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponSchema(

    @SerializedName("code") var code: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("ownership") var ownership: CouponOwnershipSchema? = null,
    @SerializedName("is_return_allowed") var isReturnAllowed: Boolean? = null,
    @SerializedName("is_cancellation_allowed") var isCancellationAllowed: Boolean? = null

):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(id)
        if (ownership == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Ownership is written inline rather than through writeParcelable, so the reader calls
            // CouponOwnershipSchema.createFromParcel directly, and no class name appears in the
            // stream.
            ownership!!.writeToParcel(dest, flags)
        }
        if (isReturnAllowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A non-null Boolean takes two ints, so false becomes the pair 1, 0, while null is a
            // single 0.
            dest.writeInt(if (isReturnAllowed == true) 1 else 0)
        }
        if (isCancellationAllowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCancellationAllowed == true) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CouponSchema> {
        override fun createFromParcel(parcel: Parcel): CouponSchema {
            val code = parcel.readString()
            val id = parcel.readString()
            val ownership = if (parcel.readInt() == 0) {
                null
            }else {
                CouponOwnershipSchema.createFromParcel(parcel)
            }
            val isReturnAllowed = if (parcel.readInt() == 0) {
                null
            } else {
                // Any nonzero second int reads back as true.
                parcel.readInt() != 0
            }
            val isCancellationAllowed = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            return CouponSchema(code, id, ownership, isReturnAllowed, isCancellationAllowed)
        }

        override fun newArray(size: Int): Array<CouponSchema?> {
            return arrayOfNulls(size)
        }
    }
}
