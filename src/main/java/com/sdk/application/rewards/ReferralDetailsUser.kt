/*
 * Holds a user's referral state: Gson fills it through the SerializedName keys, and Android
 * components pass it to each other as a Parcel. blocked, points and redeemed are each written as a
 * presence int (0 for null, 1 for set) followed by the value, and referralCode comes last as a
 * string. The Creator must read them back in that order.
 */
package com.sdk.application.rewards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReferralDetailsUser (

    @SerializedName("blocked")
    var blocked : Boolean? = null,
    @SerializedName("points")
    var points : Double? = null,
    @SerializedName("redeemed")
    var redeemed : Boolean? = null,
    @SerializedName("referral_code")
    var referralCode : String? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralDetailsUser> = Creator()
    }

    class Creator : Parcelable.Creator<ReferralDetailsUser> {

        /**
         * Each flag int is read before its value. Reading out of the written order would shift
         * every later field. For example, the ints 1,1 give blocked = true, and a following 0
         * gives points = null.
         */
        override fun createFromParcel(parcel: Parcel) = ReferralDetailsUser(
            blocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            points = if (parcel.readInt() == 0) null else parcel.readDouble(),
            redeemed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            referralCode = parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<ReferralDetailsUser?>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (blocked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (blocked == true) 1 else 0)
        }
        if (points == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(points!!)
        }
        if (redeemed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (redeemed == true) 1 else 0)
        }
        dest.writeString(referralCode)
    }

}
