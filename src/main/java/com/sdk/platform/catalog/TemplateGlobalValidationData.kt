/*
 * Wraps one optional GlobalValidation for Gson and for parceling. The writer puts down a 0 or 1
 * presence int and, only when the value is present, the nested object's own parcel form. The
 * reader checks that int and, on 1, hands the same parcel to GlobalValidation.CREATOR.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateGlobalValidationData
    (
    @get:JvmName("getGlobalValidation")
    @SerializedName("global_validation")
    var globalValidation: GlobalValidation?=null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Without this flag the reader could not tell a null value from the start of a nested
        // GlobalValidation.
        parcel.writeInt(globalValidation.let { if (it == null) 0 else 1 })
        if (globalValidation != null) {
            globalValidation!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateGlobalValidationData> {
        override fun createFromParcel(parcel: Parcel): TemplateGlobalValidationData {
            return TemplateGlobalValidationData(
                parcel.readInt().let { if (it == 0) null else GlobalValidation.CREATOR.createFromParcel(parcel)},
            )
        }

        override fun newArray(size: Int): Array<TemplateGlobalValidationData?> {
            return arrayOfNulls(size)
        }
    }
}
