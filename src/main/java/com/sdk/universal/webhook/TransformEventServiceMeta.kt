/*
 * Wraps an optional service name for Gson mapping and Parcel transport. The parcel holds just that
 * one string, written by writeToParcel and read back by CREATOR.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Transformed event service meta */
data class TransformEventServiceMeta(
        @field:SerializedName("name") private var name: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No presence flag is needed here, because writeString records a null itself and
        // readString returns it as null.
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransformEventServiceMeta> = object : Parcelable.Creator<TransformEventServiceMeta> {
            override fun createFromParcel(`in`: Parcel): TransformEventServiceMeta {
                return TransformEventServiceMeta(`in`.readString())
            }

            override fun newArray(size: Int): Array<TransformEventServiceMeta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
