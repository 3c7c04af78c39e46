/*
 * Keeps a promotion's modified, created, approved, rejected and reviewed timestamps as unparsed
 * strings, mapped from JSON by Gson and carried through a Parcel.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromotionDateMeta(
    @SerializedName("modified_on") var modifiedOn: String? = null,
    @SerializedName("created_on") var createdOn: String? = null,
    @SerializedName("approved_on") var approvedOn: String? = null,
    @SerializedName("rejected_on") var rejectedOn: String? = null,
    @SerializedName("reviewed_on") var reviewedOn: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionDateMeta> = Creator()
    }

    class Creator : Parcelable.Creator<PromotionDateMeta> {
        override fun createFromParcel(parcel: Parcel): PromotionDateMeta {
            // Reads come back in write order, modifiedOn first and createdOn second, matching the
            // constructor; if writeToParcel were reordered the dates would land in the wrong
            // fields with no error.
            return PromotionDateMeta(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromotionDateMeta?> {
            // Returns a sized array of nulls for the Parcelable framework to fill.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(modifiedOn)
        dest.writeString(createdOn)
        dest.writeString(approvedOn)
        dest.writeString(rejectedOn)
        dest.writeString(reviewedOn)

    }
}
