package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class TemplateAndType (

    @c_2("template_type")
    var templateType: String? = null,

    @c_2("template")
    var template: String? = null

) : Parcelable {
    /**
     * Fields are written templateType then template, and createFromParcel reads them back in that
     * order, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateType)
        dest.writeString(template)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<TemplateAndType> {
        override fun createFromParcel(parcel: Parcel): TemplateAndType {
            return TemplateAndType(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TemplateAndType?> {
            return arrayOfNulls(size)
        }
    }
}
