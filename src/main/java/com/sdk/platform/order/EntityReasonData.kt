/*
 * Holds a reason text and a numeric id from JSON. In the Parcel they are stored as a string
 * followed by a flag-guarded int, and CREATOR reads them back in the same order.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EntityReasonData(
    @SerializedName("reason_text")
    var reasonText: String? = null,
    @SerializedName("reason_id")
    var reasonId: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reasonText)
        val reasonId = this.reasonId
        // A null id writes only the 0 flag, so an id of 0 stays distinct from a missing one: 5 is
        // written as 1 then 5, while null is written as 0.
        if (reasonId == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(reasonId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntityReasonData> {
        override fun createFromParcel(parcel: Parcel): EntityReasonData {
            return EntityReasonData(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EntityReasonData?> {
            return arrayOfNulls(size)
        }
    }
}
