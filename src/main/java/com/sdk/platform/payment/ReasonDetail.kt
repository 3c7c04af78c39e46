/*
 * Holds a code and description pair that Gson fills from the JSON keys named in the annotations,
 * and that Android can pass between components as a Parcelable; writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class ReasonDetail(
    /* code */
   @SerializedName("code")
    var code: String? = null,

    /* description */
   @SerializedName("description")
    var description: String? = null

) : Parcelable {
    public override fun describeContents(): Int = 0 

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ReasonDetail> =
            object : Parcelable.Creator<ReasonDetail> {
                // Reads the two strings back in the order writeToParcel wrote them, and a null
                // written for either field reads back as null.
                public override fun createFromParcel(parcel: Parcel): ReasonDetail = ReasonDetail(
                    parcel.readString(),
                    parcel.readString()
                )

                public override fun newArray(size: Int): Array<ReasonDetail?> = arrayOfNulls(size)
            }
    }
}
