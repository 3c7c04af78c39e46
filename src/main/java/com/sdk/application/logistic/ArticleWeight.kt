/*
 * Carries a shipping weight with its unit and a default flag, mapped from JSON by Gson and moved
 * through a Parcel. Fields are written and read in the fixed order shipping, unit, isDefault, so
 * both methods must change together.
 */
package com.sdk.application.logistic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ArticleWeight(
    @SerializedName("shipping")
    var shipping: Int? = null,

    @SerializedName("unit")
    var unit: String? = null,

    @SerializedName("is_default")
    var isDefault: Boolean? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val shippingVal = shipping
        // A null shipping value writes only 0, while a value of 250 writes 1 then 250.
        if (shippingVal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shippingVal)
        }
        dest.writeString(this.unit)
        val isDefaultVal = isDefault
        if (isDefaultVal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int after its presence flag: true writes 1 then 1, and
            // false writes 1 then 0.
            dest.writeInt(if (isDefaultVal) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ArticleWeight> {
        override fun createFromParcel(parcel: Parcel): ArticleWeight {
            // Reading maps any nonzero stored int to true, and the arguments are evaluated in
            // write order.
            return ArticleWeight(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ArticleWeight?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleWeight> = Creator()
    }
}
