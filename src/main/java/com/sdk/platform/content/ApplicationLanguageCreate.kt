/*
 * Wraps a nullable list of locale strings sent under the JSON key locales, and passes it through a
 * Parcel as a single string list.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

/**
 * A [ApplicationLanguageCreate] is a parcelable data class holding the locales to add.
 */
data class ApplicationLanguageCreate(
    @SerializedName("locales")
    var locales: ArrayList<String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringList(locales)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicationLanguageCreate> {
        override fun createFromParcel(parcel: Parcel): ApplicationLanguageCreate {
            // createStringArrayList reads back what writeStringList wrote, and gives null when the
            // list was written as null.
            return ApplicationLanguageCreate(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ApplicationLanguageCreate?> {
            return arrayOfNulls(size)
        }
    }

}
