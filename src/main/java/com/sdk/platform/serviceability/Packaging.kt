/*
 * Holds a packaging entry's name, id and optional dimension, filled by Gson from the annotated
 * JSON keys and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step: name, id, a dimension flag, then the dimension
 * itself.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Packaging(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("dimension")
    var dimension: Dimension? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        // A 0 flag means no dimension follows, and 1 means the dimension's own fields come next,
        // so the reader knows whether to call Dimension.CREATOR.
        dest.writeInt(if (dimension == null) 0 else 1)
        if (dimension != null) {
            dimension!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Packaging> {
        override fun createFromParcel(parcel: Parcel): Packaging {
            return Packaging(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else Dimension.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<Packaging?> {
            return arrayOfNulls(size)
        }
    }
}
