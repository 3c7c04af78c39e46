/*
 * Describes a named set with a quantity and a nested size distribution, mapped from JSON by Gson
 * and sent through a Parcel. writeToParcel and Creator.createFromParcel must keep the same field
 * order: name, quantity, then size distribution. Each nullable field after name is preceded by a
 * 0/1 presence flag.
 */
package com.sdk.application.logistic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ArticleSet(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("quantity")
    var quantity: Int? = null,

    @SerializedName("size_distribution")
    var sizeDistribution: ArticleSizeDistribution? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        val quantityVal = quantity
        // A 0 flag stands for null. Otherwise a 1 flag is followed by the value, so a quantity of
        // 5 is written as 1 then 5.
        if (quantityVal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantityVal)
        }
        val sizeDistributionVal = sizeDistribution
        if (sizeDistributionVal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields inline right after its flag.
            sizeDistributionVal.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ArticleSet> {
        override fun createFromParcel(parcel: Parcel): ArticleSet {
            // Kotlin evaluates the constructor arguments left to right, which keeps these reads in
            // write order.
            return ArticleSet(
                parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ArticleSizeDistribution.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ArticleSet?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleSet> = Creator()
    }
}
