/*
 * Holds an HTML content block as a type string and a raw value string, which Gson maps from "type"
 * and "value", and parcels both as plain strings.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RawHtmlContentSchema(
    @SerializedName("type") private var type : String? = null,
    @SerializedName("value") private var value : String? = null,


): Parcelable {
    override fun toString(): String {
        return "RawHtmlContentSchema(type=$type, value=$value)"
    }

    /**
     * No presence markers are needed because writeString and readString carry null themselves.
     * type must stay first to match the creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RawHtmlContentSchema> = RawHtmlContentSchemaCreator()
    }

    class RawHtmlContentSchemaCreator : Parcelable.Creator<RawHtmlContentSchema> {
        override fun createFromParcel(parcel: Parcel): RawHtmlContentSchema {
            return RawHtmlContentSchema(
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<RawHtmlContentSchema?> {
            return arrayOfNulls(size)
        }
    }
}
