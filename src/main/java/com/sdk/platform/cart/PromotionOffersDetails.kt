/*
 * Wraps the list of promotions that are available and carries that list through a Parcel. The
 * layout is a presence flag, then a size, then each PromotionOffer in its own parcel form. Each
 * offer is read back with PromotionOffer.CREATOR, so this format depends on PromotionOffer's field
 * order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromotionOffersDetails(
    @SerializedName("available_promotions")
    var availablePromotions: ArrayList<PromotionOffer>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes a single 0. A list of three offers writes 1, 3 and then three offer
        // records.
        if (availablePromotions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(availablePromotions!!.size)
            for (model in availablePromotions!!) {
                model.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<PromotionOffersDetails> {
        override fun createFromParcel(parcel: Parcel) =
            PromotionOffersDetails(
                availablePromotions = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The loop reads exactly size offers, and each call uses up one whole offer
                    // record before the next one starts.
                    val size = parcel.readInt()
                    val list = ArrayList<PromotionOffer>(size)
                    for (i in 0 until size) {
                        list.add(PromotionOffer.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )

        override fun newArray(size: Int): Array<PromotionOffersDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionOffersDetails> = Creator()
    }
}
