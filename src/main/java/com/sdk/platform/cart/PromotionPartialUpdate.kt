/*
 * Carries an optional archive flag and an optional schedule, where a field left null means it is
 * absent from the update. Each field is written as a presence int. When present, archive takes a
 * second int and schedule takes its own parcel record, and the Creator reads them back in the same
 * order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromotionPartialUpdate(
    @SerializedName("archive")
    var archive: Boolean? = null,
    
    @SerializedName("schedule")
    var schedule: PromotionSchedule? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The property is copied to a local val because a mutable var cannot be smart-cast to
        // non-null, and this avoids using !!.
        val archive = this.archive
        if (archive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // archive = false writes 1, 0, while archive = null writes only 0, so null and false
            // stay distinct.
            dest.writeInt(if (archive) 1 else 0)
        }
        val schedule = this.schedule
        if (schedule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            schedule.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<PromotionPartialUpdate> {
        override fun createFromParcel(parcel: Parcel): PromotionPartialUpdate {
            // The first int tells whether a value is present. In the second int, any nonzero value
            // reads as true.
            val archive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The test is written as != 0 here, but it matches the writer, which writes 1 only
            // when the schedule is non-null.
            val schedule = if (parcel.readInt() != 0) {
                PromotionSchedule.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            return PromotionPartialUpdate(
                archive = archive,
                schedule = schedule
            )
        }

        override fun newArray(size: Int): Array<PromotionPartialUpdate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionPartialUpdate> = Creator()
    }
}
