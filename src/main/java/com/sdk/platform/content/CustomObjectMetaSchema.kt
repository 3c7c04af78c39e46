/*
 * Carries three optional counts (total, success, error) and a type string. Gson maps the fields to
 * the snake_case keys in the annotations, and Parcelable lets the object travel between Android
 * components. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order, because a Parcel is read back strictly in sequence.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomObjectMetaSchema(
    @field:SerializedName("mo_total_count")
    var moTotalCount: Int? = null,
    @field:SerializedName("mo_success_count")
    var moSuccessCount: Int? = null,
    @field:SerializedName("mo_error_count")
    var moErrorCount: Int? = null,
    @field:SerializedName("mo_defintion_type")
    var moDefintionType: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int is written as a presence flag followed by its value. For example,
     * moTotalCount = 5 writes 1 then 5, while null writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (moTotalCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            moTotalCount?.let { dest.writeInt(it) }
        }
        if (moSuccessCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            moSuccessCount?.let { dest.writeInt(it) }
        }
        if (moErrorCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            moErrorCount?.let { dest.writeInt(it) }
        }
        // writeString accepts null itself, so the string needs no separate presence flag.
        dest.writeString(moDefintionType)
    }

    class Creator: Parcelable.Creator<CustomObjectMetaSchema> {
        override fun createFromParcel(parcel: Parcel): CustomObjectMetaSchema {
            // Arguments are evaluated left to right, so each flag is read just before its value.
            // The value is read only when the flag is nonzero, which mirrors writeToParcel.
            return CustomObjectMetaSchema(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomObjectMetaSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomObjectMetaSchema> = Creator()
    }
}
