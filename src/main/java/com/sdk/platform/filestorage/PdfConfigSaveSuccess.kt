/*
 * Reports the result of saving a PDF configuration: an optional nested data object and an optional
 * success flag, mapped by Gson and copied through a Parcel. Each field is written after an int
 * presence flag, and Creator reads them in the same order.
 */
package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PdfConfigSaveSuccess(
    @field:SerializedName("data")
    var data: PdfConfigSaveSuccessData? = null,

    @field:SerializedName("success")
    var success: Boolean? = null

): Parcelable {

override fun describeContents(): Int {
    return 0
}

override fun writeToParcel(dest: Parcel, flags: Int) {
    if (data == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        data?.writeToParcel(dest,flags)
    }


    if (success == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        // true becomes 1 and false becomes 0 after the presence flag, so success=false is written
        // as 1, 0 and restored as false rather than null.
        success?.let{ dest.writeInt(if (it) { 1 } else  { 0 }) }
    }
}


    class Creator : Parcelable.Creator<PdfConfigSaveSuccess> {
override fun createFromParcel(parcel: Parcel): PdfConfigSaveSuccess {
    return PdfConfigSaveSuccess(
        data = if (parcel.readInt() != 0) { PdfConfigSaveSuccessData.CREATOR.createFromParcel(parcel) } else null,
        success = if (parcel.readInt() == 0) { null } else parcel.readInt() != 0
    )
}

override fun newArray(size: Int): Array<PdfConfigSaveSuccess?> {
    return arrayOfNulls(size)
}
}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdfConfigSaveSuccess> = Creator()
    }

}
