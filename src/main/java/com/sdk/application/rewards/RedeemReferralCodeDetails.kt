/*
 * Holds the outcome of redeeming a referral code: Gson fills it from JSON through the
 * SerializedName keys, and Android components pass it to each other as a Parcel. writeToParcel and
 * Creator.createFromParcel must handle the five fields in the same order. Each nullable Boolean or
 * Double is written with an int flag in front of it: 0 means null, and 1 means a value follows.
 */
package com.sdk.application.rewards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RedeemReferralCodeDetails (

    @SerializedName("redeemed")
    var redeemed : Boolean? = null,
    @SerializedName("message")
    var message : String? = null,
    @SerializedName("referrer_info")
    var referrerInfo : String? = null,
    @SerializedName("referrer_id")
    var referrerId : String? = null,
    @SerializedName("points")
    var points : Double? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedeemReferralCodeDetails> = Creator()
    }

    class Creator : Parcelable.Creator<RedeemReferralCodeDetails> {

        /**
         * Reads the fields in the order writeToParcel wrote them. A flag of 0 gives null and reads
         * no value after it. For example, the ints 1 then 0 give redeemed = false.
         */
        override fun createFromParcel(parcel: Parcel) = RedeemReferralCodeDetails(
            redeemed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            message = parcel.readString(),
            referrerInfo = parcel.readString(),
            referrerId = parcel.readString(),
            points = if (parcel.readInt() == 0) null else parcel.readDouble()
        )
        override fun newArray(size: Int) = arrayOfNulls<RedeemReferralCodeDetails?>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (redeemed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.redeemed == true) 1 else 0)
        }
        dest.writeString(message)
        dest.writeString(referrerInfo)
        dest.writeString(referrerId)
        if (points == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(points!!)
        }
    }

}
