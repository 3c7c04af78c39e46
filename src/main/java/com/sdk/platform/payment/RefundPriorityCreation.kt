/*
 * Holds an apportion flag and an ordered list of RefundSourcesPriority entries, which Gson maps
 * from JSON and Android can pass as a Parcelable. The list is flattened inline: each element
 * writes itself through its own writeToParcel, and reading rebuilds the elements in order with
 * RefundSourcesPriority.CREATOR. Because of this, the parcel layouts of both classes must stay in
 * step.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class RefundPriorityCreation(
    /* apportion */
   @SerializedName("apportion")
    var apportion: Boolean? = null,

    /* refund_sources_priority */
   @SerializedName("refund_sources_priority")
    var refundSourcesPriority: ArrayList<RefundSourcesPriority>? = null

) : Parcelable {
    public override fun describeContents(): Int = 0 

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        val apportionField = apportion
        if (apportionField == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (apportionField == true) 1 else 0)
        }
        val refundSourcesPriorityField = refundSourcesPriority
        if (refundSourcesPriorityField == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements, so a list of three writes 1, then 3, then three
            // element records. An empty list writes 1 then 0 and reads back as an empty list, not
            // null.
            dest.writeInt(refundSourcesPriorityField.size)
            refundSourcesPriorityField.forEach { it.writeToParcel(dest, flags) }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RefundPriorityCreation> =
            object : Parcelable.Creator<RefundPriorityCreation> {
                public override fun createFromParcel(parcel: Parcel): RefundPriorityCreation =
                    RefundPriorityCreation(
                    if (parcel.readInt() == 0) {
                 null
            } else {
                 parcel.readInt() != 0
            },
                    if (parcel.readInt() == 0) {
                 null
            } else {
                 val size = parcel.readInt()
                 val list = ArrayList<RefundSourcesPriority>(size)
                    for(i in 0 until size) {
                         // Each element's createFromParcel must consume exactly what its
                         // writeToParcel wrote, or every later read in the parcel drifts out of
                         // place.
                         list.add(RefundSourcesPriority.CREATOR.createFromParcel(parcel))
            }
                 list
            })

                public override fun newArray(size: Int): Array<RefundPriorityCreation?> =
                    arrayOfNulls(size)
            }
    }
}
