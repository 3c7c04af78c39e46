/*
 * Groups the transactional and OTP provider choices for the voice channel, which has no
 * promotional slot, and serves as the voice part of AppProviderReq. In a Parcel it is two
 * flag-and-value pairs in transaction, otp order, and createFromParcel must read them in exactly
 * that order.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppProviderResVoice(
    @field:SerializedName("transaction") var transaction: AppProviderResObj? = null,
    @field:SerializedName("otp") var otp: AppProviderResObj? = null,
) : Parcelable {

    // Each nested value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val transaction = this.transaction
        if (transaction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            transaction.writeToParcel(dest, flags)
        }
        val otp = this.otp
        if (otp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            otp.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppProviderResVoice> {
        override fun createFromParcel(parcel: Parcel): AppProviderResVoice {
            // Arguments are read left to right: with flags 0 then 1, transaction is null and otp
            // is read from the bytes that follow.
            return AppProviderResVoice(
                if (parcel.readInt() == 0) null else AppProviderResObj.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) AppProviderResObj.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<AppProviderResVoice?> {
            return arrayOfNulls(size)
        }
    }
}
