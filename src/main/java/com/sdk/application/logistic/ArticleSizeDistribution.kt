/*
 * Wraps an optional list of SetSize entries for Gson and Parcel transport. writeToParcel writes a
 * presence flag, then the element count, then each SetSize in order. Creator.createFromParcel
 * reads the same layout back and uses the count to know how many SetSize records to read.
 */
package com.sdk.application.logistic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ArticleSizeDistribution(

    @SerializedName("sizes")
    var sizes: ArrayList<SetSize>? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val sizesVal = sizes
        // A null list writes only flag 0, while an empty list writes 1 then 0, so the two cases
        // stay distinct after reading.
        if (sizesVal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sizesVal.size)
            sizesVal.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ArticleSizeDistribution> {
        override fun createFromParcel(parcel: Parcel): ArticleSizeDistribution {
            val sizes = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                // A list of three sizes is read as flag 1, count 3, then three SetSize records.
                ArrayList<SetSize>(count).apply {
                    repeat(count) {
                        add(SetSize.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return ArticleSizeDistribution(sizes)
        }

        override fun newArray(size: Int): Array<ArticleSizeDistribution?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleSizeDistribution> = Creator()
    }
}
