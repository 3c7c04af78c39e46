/*
 * Groups the transactional, promotional and OTP provider choices for one channel, which Gson maps
 * to the keys transaction, promotional and otp. AppProviderReq uses it for its email and sms parts
 * and writes it inside its own Parcel stream. writeToParcel and createFromParcel must keep the
 * same field order, because the Parcel carries no field names.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppProviderRes(
    @field:SerializedName("transaction") var transaction: AppProviderResObj? = null,
    @field:SerializedName("promotional") var promotional: AppProviderResObj? = null,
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
        val promotional = this.promotional
        if (promotional == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promotional.writeToParcel(dest, flags)
        }
        val otp = this.otp
        if (otp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            otp.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppProviderRes> {
        /**
         * Any nonzero flag reads as present, so the last field's reversed check still matches the
         * writer's 1; all three values reuse AppProviderResObj's CREATOR.
         */
        override fun createFromParcel(parcel: Parcel) = AppProviderRes(
            if (parcel.readInt() == 0) null else AppProviderResObj.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AppProviderResObj.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) AppProviderResObj.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<AppProviderRes>(size)
    }
}
