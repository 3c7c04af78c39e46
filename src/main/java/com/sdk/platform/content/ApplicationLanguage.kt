/*
 * Holds one application language record as nullable fields mapped to JSON keys by Gson, and
 * flattens it into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order, because a Parcel carries no field names.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A [ApplicationLanguage] is a parcelable data class describing a language of an application.
 */
data class ApplicationLanguage(
    @SerializedName("_id")
    var id: String? = null,

    @SerializedName("company_id")
    var companyId: String? = null,

    @SerializedName("application_id")
    var applicationId: String? = null,

    @SerializedName("locale")
    var locale: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("direction")
    var direction: String? = null,

    @SerializedName("is_default")
    var isDefault: Boolean? = null,

    @SerializedName("published")
    var published: Boolean? = null,

    @SerializedName("display_name")
    var displayName: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(companyId)
        writeString(applicationId)
        writeString(locale)
        writeString(name)
        writeString(direction)
        // A null isDefault writes a single 0, true writes 1 then 1, and false writes 1 then 0, so
        // the reader knows whether a second int follows.
        if (isDefault == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isDefault!!) 1 else 0)
        }
        if (published == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (published!!) 1 else 0)
        }
        // displayName is written last here, so it must also be read last; a new field has to be
        // added at the same position on both sides.
        writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicationLanguage> {
        /**
         * Reads values by position in the constructor's parameter order, which matches the write
         * order above.
         */
        override fun createFromParcel(parcel: Parcel): ApplicationLanguage {
            // Nullable booleans are stored as a presence flag followed by the value
            return ApplicationLanguage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApplicationLanguage?> {
            return arrayOfNulls(size)
        }
    }

}
