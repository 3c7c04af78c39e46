/*
 * Holds two optional business account settings named by Gson keys and writes each to a Parcel as a
 * presence flag followed by an int value. CREATOR reads them back in that same order.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BusinessAccount(
    @field:SerializedName("is_limit")
    private var isLimit: Boolean? = null,
    @field:SerializedName("threshold")
    private var threshold: Int? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        // A null isLimit writes just 0. True writes 1 then 1, and false writes 1 then 0, because
        // the Boolean is stored as an int.
        val limit = isLimit
        if (limit == null) {
            writeInt(0)
        } else {
            writeInt(1)
            val intBool = if (limit) {
                1
            } else {
                0
            }
            writeInt(intBool)
        }
        // A threshold of 5 writes 1 then 5, so a real threshold of 0 (1 then 0) stays distinct
        // from null (just 0).
        val thresholdValue = threshold
        if (thresholdValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(thresholdValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessAccount> =
            object : Parcelable.Creator<BusinessAccount> {
                override fun createFromParcel(parcel: Parcel): BusinessAccount = with(parcel) {
                    // Each property reads a flag, then reads a value only when the flag is
                    // nonzero. For isLimit, any nonzero value reads back as true, not only 1.
                    BusinessAccount(
                        isLimit = if (readInt() == 0) null else readInt() != 0,
                        threshold = if (readInt() == 0) null else readInt()

                    )
                }

                override fun newArray(size: Int): Array<BusinessAccount?> = arrayOfNulls(size)
            }
    }
}
