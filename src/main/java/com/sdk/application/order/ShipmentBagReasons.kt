/*
 * Holds a reasons list, a success flag and a rule id, mapped from JSON keys by Gson, and carries
 * them through Android Parcels. writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order: reasons, then success, then ruleId. Each field is preceded by an int presence
 * flag, 0 for null and 1 for set.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShipmentBagReasons(
    @SerializedName("reasons")
    var reasons: ArrayList<BagReasons>? = null,

    @SerializedName("success")
    var success: Boolean? = null,

    @SerializedName("rule_id")
    var ruleId: Int? = null
) : Parcelable {

    class Creator : Parcelable.Creator<ShipmentBagReasons> {
        override fun createFromParcel(parcel: Parcel): ShipmentBagReasons = ShipmentBagReasons(
            reasons = if (parcel.readInt() == 0) null else {
                // The list length is written before the elements, and each BagReasons is read back
                // by its own CREATOR, so its write and read layouts must also match.
                val listLength = parcel.readInt()
                ArrayList<BagReasons>(listLength).apply {
                    for (i in 0 until listLength) {
                        this.add(BagReasons.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            success = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            ruleId = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<ShipmentBagReasons?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentBagReasons> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (reasons == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(reasons!!.size)
            for (i in reasons!!) {
                i.writeToParcel(dest, flags)
            }
        }
        if (success == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (success!!) 1 else 0)
        }
        if (ruleId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(ruleId!!)
        }

    }
}
