/*
 * Wraps a list of FaqSchema entries and parcels it as a null marker, a count, and then each entry
 * written by FaqSchema.writeToParcel. createFromParcel replays that same sequence, so both methods
 * must stay in step.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetFaqSchema(
    @SerializedName("faqs")
    var faqs:ArrayList<FaqSchema> ?= null,
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a null list, otherwise 1 followed by the size and the items
        val faqs = faqs
        if (faqs == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(faqs.size)
        for (faq in faqs) {
            faq.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetFaqSchema> {
        override fun createFromParcel(parcel: Parcel): GetFaqSchema {
            val faqs = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The size read from the parcel presizes the list. repeat then calls
                // FaqSchema.CREATOR once per entry, and each call consumes five strings and one
                // string list.
                val list = ArrayList<FaqSchema>(size)
                repeat(size) {
                    list.add(FaqSchema.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return GetFaqSchema(faqs)
        }

        override fun newArray(size: Int): Array<GetFaqSchema?> {
            return arrayOfNulls(size)
        }
    }
    
}
