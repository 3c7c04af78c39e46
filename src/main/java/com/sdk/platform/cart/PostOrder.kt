/*
 * Carries two optional order permissions, whether cancelling and returning are allowed, and
 * round-trips them through an Android Parcel. Each Boolean becomes a presence flag plus a 0/1
 * value so that null survives, and createFromParcel must read in the order writeToParcel writes.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
post order
 */
data class PostOrder(
    @SerializedName("cancellation_allowed") var cancellationAllowed : Boolean? = null,
    @SerializedName("return_allowed") var returnAllowed       : Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // each value: presence flag, then the value as 0/1
        val cancellationAllowed = this.cancellationAllowed
        if (cancellationAllowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (cancellationAllowed) 1 else 0)
        }
        val returnAllowed = this.returnAllowed
        if (returnAllowed == null) {
            dest.writeInt(0)
            // The early return only skips the value of returnAllowed, the last field, so
            // cancellationAllowed true with returnAllowed null writes 1, 1, 0.
            return
        }
        dest.writeInt(1)
        dest.writeInt(if (returnAllowed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PostOrder> {
        /**
         * Kotlin evaluates arguments left to right, so the four reads follow write order, and
         * although the two tests are phrased oppositely, both map flag 0 to null and any other
         * flag to the next int being nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = PostOrder(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        )
        override fun newArray(size: Int): Array<PostOrder?> = arrayOfNulls(size)
    }
}
