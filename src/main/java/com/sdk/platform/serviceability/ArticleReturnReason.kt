/*
 * Wraps a nullable list of qc_type strings from JSON and copies it through a Parcel, with
 * writeStringList on the way out and createStringArrayList on the way in; CREATOR calls the Parcel
 * constructor.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class ArticleReturnReason(
    @SerializedName("qc_type") var qcType: ArrayList<String>? = null
) : Parcelable {
    /**
     * A null list written by writeStringList reads back as null, not as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(qcType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleReturnReason> {
        override fun createFromParcel(parcel: Parcel): ArticleReturnReason {
            return ArticleReturnReason(parcel)
        }

        override fun newArray(size: Int): Array<ArticleReturnReason?> {
            return arrayOfNulls(size)
        }
    }
}
