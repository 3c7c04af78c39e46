/*
 * Holds a list of qc_type strings that Gson maps from JSON, and moves it between Android
 * components as a Parcelable. The one list is written as a string list and rebuilt with the
 * matching array-list reader.
 */
package com.sdk.application.logistic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ArticleReturnReason(

    @SerializedName("qc_type")
    var qcType: ArrayList<String>? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Parcel holds only this list, so createFromParcel can rebuild the object with a
        // single read.
        dest.writeStringList(this.qcType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ArticleReturnReason> {
        override fun createFromParcel(parcel: Parcel): ArticleReturnReason {
            return ArticleReturnReason(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ArticleReturnReason?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleReturnReason> = Creator()
    }
}
