/*
 * Holds a shipment lock-check result that Gson maps from JSON through the serialized names, and
 * that Android passes between components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order. Strings are written directly, while the
 * nullable Booleans, the nested filter and the bag list each get a presence flag first. Android
 * rebuilds the object through CREATOR, which passes the Parcel to the private constructor.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckResponseSchema(
    @SerializedName("shipment_id")
    var shipmentId: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("is_bag_locked")
    var isBagLocked: Boolean? = null,
    @SerializedName("affiliate_id")
    var affiliateId: String? = null,
    @SerializedName("original_filter")
    var originalFilter: OriginalFilter? = null,
    @SerializedName("is_shipment_locked")
    var isShipmentLocked: Boolean? = null,
    @SerializedName("lock_status")
    var lockStatus: String? = null,
    @SerializedName("affiliate_shipment_id")
    var affiliateShipmentId: String? = null,
    @SerializedName("bags")
    var bags: ArrayList<Bags>? = null,
) : Parcelable {

    // Nullable values are preceded by an int flag: 0 for null, 1 when a value follows.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // The flag and the value are separate ints, so a stored false reads back as false, not
            // as null.
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readInt().let {
            // OriginalFilter reads its own fields from the current position, so its read and write
            // must match or every later field shifts.
            if (it == 0) null else OriginalFilter.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // After the flag comes a count, then that many Bags. For example, flag 1 and size 2
            // read two Bags in sequence. An empty list is written as flag 1 and size 0, so it
            // reads back as empty, not as null.
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<Bags>(size).apply {
                    repeat(size) {
                        add(Bags.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shipmentId)
        dest.writeString(status)
        if (isBagLocked == null) dest.writeInt(0) else {
            // Writes the flag and then 1 for true or 0 for false, matching the two reads in the
            // constructor.
            dest.writeInt(1);dest.writeInt(if (isBagLocked!!) 1 else 0)
        }
        dest.writeString(affiliateId)
        if (originalFilter == null) dest.writeInt(0) else {
            dest.writeInt(1);originalFilter!!.writeToParcel(dest, flags)
        }
        if (isShipmentLocked == null) dest.writeInt(0) else {
            dest.writeInt(1);dest.writeInt(if (isShipmentLocked!!) 1 else 0)
        }
        dest.writeString(lockStatus)
        dest.writeString(affiliateShipmentId)
        if (bags == null) dest.writeInt(0) else {
            // The size is written before the elements so the reader knows how many Bags to create.
            dest.writeInt(1);dest.writeInt(bags!!.size); bags!!.forEach {
                it.writeToParcel(
                    dest,
                    flags
                )
            }
        }
    }

    class Creator : Parcelable.Creator<CheckResponseSchema> {
        override fun createFromParcel(parcel: Parcel): CheckResponseSchema {
            return CheckResponseSchema(
                parcel
            )
        }

        override fun newArray(size: Int): Array<CheckResponseSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckResponseSchema> = Creator()
    }
}
