/*
 * Carries an optional company id as a Gson-mapped field and moves it across an Android Parcel.
 * writeToParcel and CREATOR share one layout: a presence int, then the double only when the id is
 * present.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Data class for transformed event association */
data class TransformEventAssociation(
        @field:SerializedName("company_id") private var companyId: Double? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val companyId = this.companyId
        // A null id is written as a single 0, so the reader can tell an absent id from a real 0.0
        // value.
        if (companyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(companyId)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransformEventAssociation> = object : Parcelable.Creator<TransformEventAssociation> {
            override fun createFromParcel(`in`: Parcel): TransformEventAssociation {
                return TransformEventAssociation(if (`in`.readInt() == 0) null else `in`.readDouble())
            }

            override fun newArray(size: Int): Array<TransformEventAssociation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
