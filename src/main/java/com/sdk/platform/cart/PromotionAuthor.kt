/*
 * Records who created, modified, approved, rejected and reviewed a promotion as five nullable
 * strings mapped from JSON by Gson and copied to and from a Parcel.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromotionAuthor(
    @SerializedName("created_by") var createdBy: String? = null,
    @SerializedName("modified_by") var modifiedBy: String? = null,
    @SerializedName("approved_by") var approvedBy: String? = null,
    @SerializedName("rejected_by") var rejectedBy: String? = null,
    @SerializedName("reviewed_by") var reviewedBy: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionAuthor> = Creator()
    }

    class Creator : Parcelable.Creator<PromotionAuthor> {
        override fun createFromParcel(parcel: Parcel): PromotionAuthor {
            // Arguments follow the constructor order, so the five reads must match the five writes
            // in writeToParcel one for one; reordering either side silently swaps the people.
            return PromotionAuthor(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromotionAuthor?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdBy)
        dest.writeString(modifiedBy)
        dest.writeString(approvedBy)
        dest.writeString(rejectedBy)
        dest.writeString(reviewedBy)

    }
}
