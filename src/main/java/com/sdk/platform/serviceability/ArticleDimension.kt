/*
 * Stores an article's height, length and width with their unit and a default flag, all nullable,
 * and moves them through a Parcel. Parcel has no nullable double or boolean, so each such field
 * goes out as an int marker, 0 for null and 1 for present, followed by the value only when
 * present. The constructor reads the marker first and only then the value.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ArticleDimension(
    @SerializedName("height") var height: Double? = null,
    @SerializedName("is_default") var isDefault: Boolean? = null,
    @SerializedName("length") var length: Double? = null,
    @SerializedName("unit") var unit: String? = null,
    @SerializedName("width") var width: Double? = null
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so each marker is read just before its own value. For
     * example, a height of 2.5 reads 1 then 2.5, and a null height reads only 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val height = this.height
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(height)
        }
        val isDefault = this.isDefault
        if (isDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefault) 1 else 0)
        }
        val length = this.length
        if (length == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(length)
        }
        parcel.writeString(unit)
        val width = this.width
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(width)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleDimension> {
        override fun createFromParcel(parcel: Parcel): ArticleDimension {
            return ArticleDimension(parcel)
        }

        override fun newArray(size: Int): Array<ArticleDimension?> {
            return arrayOfNulls(size)
        }
    }
}
