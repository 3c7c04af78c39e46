/*
 * Carries a template string and its type between Gson-mapped JSON fields and an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must stay in matching order, with templateType first
 * and then template.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateAndType (

    @SerializedName("template_type")
    var templateType: String? = null,

    @SerializedName("template")
    var template: String? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateType)
        dest.writeString(template)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<TemplateAndType> {
        override fun createFromParcel(parcel: Parcel): TemplateAndType {
            // Arguments are read in the order they were written, so reordering either side swaps
            // the two strings without any error.
            return TemplateAndType(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TemplateAndType?> {
            return arrayOfNulls(size)
        }
    }
}
