/*
 * Carries a promotion action's type and date as raw strings, filled by Gson from JSON and
 * flattened to a Parcel so it can travel in an Intent or Bundle.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromotionAction(
    @SerializedName("action_date") var actionDate: String? = null,
    @SerializedName("action_type") var actionType: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionAction> = Creator()
    }

    class Creator : Parcelable.Creator<PromotionAction> {
        override fun createFromParcel(parcel: Parcel): PromotionAction {
            return PromotionAction(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromotionAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionDate)
        dest.writeString(actionType)

    }
}
