/*
 * Holds a question set's numeric id and display name, filled from JSON by Gson and passed between
 * Android components as a Parcelable whose private constructor reads fields in the order
 * writeToParcel writes them.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuestionSetItem (

    @SerializedName("id")
    var id : kotlin.Int? = null,
    @SerializedName("display_name")
    var displayName : kotlin.String? = null

) : Parcelable{
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        displayName = parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<QuestionSetItem> {
        override fun createFromParcel(parcel: Parcel): QuestionSetItem {
            return QuestionSetItem(parcel)
        }

        override fun newArray(size: Int): Array<QuestionSetItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null id writes a single 0, while a present id writes 1 and then the value, because the
     * inner writeInt(1) runs before the outer call; id 7 gives 1, 7.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                it
            }
        })
        dest.writeString(displayName)
    }

}
