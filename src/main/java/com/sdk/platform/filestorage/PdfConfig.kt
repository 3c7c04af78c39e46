/*
 * Describes a PDF configuration that Gson maps to JSON and that is copied through a Parcel.
 * Strings are written directly. The nullable Int and Boolean each get an int flag before their
 * value, and Creator reads all five fields in the write order.
 */
package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PdfConfig(
    @field:SerializedName("format")
    var format: String? = null,

    @field:SerializedName("template")
    var template: String? = null,

    @field:SerializedName("pdf_type_id")
    var pdfTypeId: Int? = null,

    @field:SerializedName("country_code")
    var countryCode: String? = null,

    @field:SerializedName("default_template")
    var defaultTemplate: Boolean? = null

): Parcelable {

override fun describeContents(): Int {
    return 0
}

override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(format)
    dest.writeString(template)

    // A null pdfTypeId writes only 0. A value such as 7 writes 1 and then 7, and the reader takes
    // the second int only after a nonzero flag.
    if (pdfTypeId == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        pdfTypeId?.let{ dest.writeInt(it) }
    }

    dest.writeString(countryCode)

    if (defaultTemplate == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        // The Boolean is stored as an int after its flag, so false is written as 1 then 0 and read
        // back as false, not null.
        defaultTemplate?.let{ dest.writeInt(if (it) { 1 } else  { 0 }) }
    }
}


    class Creator : Parcelable.Creator<PdfConfig> {
override fun createFromParcel(parcel: Parcel): PdfConfig {
    return PdfConfig(
        format = parcel.readString(),
        template = parcel.readString(),
        pdfTypeId = if (parcel.readInt() == 0) { null } else parcel.readInt(),
        countryCode = parcel.readString(),
        defaultTemplate = if (parcel.readInt() == 0) { null } else parcel.readInt() != 0
    )
}

override fun newArray(size: Int): Array<PdfConfig?> {
    return arrayOfNulls(size)
}
}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdfConfig> = Creator()
    }

}
