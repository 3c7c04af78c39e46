/*
 * Holds a nullable reward amount, named "amount" in JSON for Gson, and sends it across Android
 * parcels. The write and the Creator read agree on one layout: an int flag, followed by the double
 * only when the flag is 1.
 */
package com.sdk.platform.rewards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardsRule(
    @field:SerializedName("amount")
    var amount: Double? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 marks null, so a null amount comes back as null rather than 0.0.
        amount?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsRule> = Creator()
    }

    class Creator : Parcelable.Creator<RewardsRule> {
        override fun createFromParcel(parcel: Parcel): RewardsRule {
            return RewardsRule(if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<RewardsRule?> {
            return arrayOfNulls(size)
        }
    }
}
