/*
 * Holds a titled group of DetailsSchemaV3 entries, named by JSON keys for Gson, and passes it
 * through an Android Parcel. The title is written first as a plain string, then the details list
 * as a presence flag, an element count and each element's own parcel record, and createFromParcel
 * reads that same sequence back.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class SellerGroupAttributes(
    @SerializedName("title") var title: String? = null,
    @SerializedName("details") var details: ArrayList<DetailsSchemaV3>? = null
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (details == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: two details write 1, 2, then two element records; an empty list writes 1
            // and 0, which reads back as an empty list rather than null.
            parcel.writeInt(details!!.size)
            details!!.forEach { it.writeToParcel(parcel, flags) }
         }
    }

    @Suppress("UNCHECKED_CAST")
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SellerGroupAttributes> {
        override fun createFromParcel(parcel: Parcel): SellerGroupAttributes  {
            val title = parcel.readString()
            val detailsIsNull = parcel.readInt()
            val detailsT = if (detailsIsNull == 0 ){
                null
            } else {
                val size = parcel.readInt()
                val detailsT = ArrayList<DetailsSchemaV3>(size)
                repeat(size){ val res = DetailsSchemaV3.CREATOR.createFromParcel(parcel)
                                detailsT.add(res)
                }
                detailsT
            }
            return SellerGroupAttributes(
                title,
                detailsT
            )
        }

        override fun newArray(size: Int): Array<SellerGroupAttributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SellerGroupAttributes> = Creator()
    }
}
