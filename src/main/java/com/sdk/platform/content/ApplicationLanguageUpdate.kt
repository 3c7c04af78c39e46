/*
 * Carries two optional flags, isDefault and published, for changing a language, and parcels them
 * with the same presence-flag scheme as ApplicationLanguage. A null field writes one int and a set
 * field writes two, so a Parcel holds between two and four ints.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A [ApplicationLanguageUpdate] is a parcelable data class holding the changes to a language.
 */
data class ApplicationLanguageUpdate(
    @SerializedName("is_default")
    var isDefault: Boolean? = null,

    @SerializedName("published")
    var published: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // For example, isDefault = false with published = null writes 1, 0, 0.
        if (isDefault == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isDefault!!) 1 else 0)
        }
        if (published == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (published!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicationLanguageUpdate> {
        override fun createFromParcel(parcel: Parcel): ApplicationLanguageUpdate {
            // Nullable booleans are stored as a presence flag followed by the value
            return ApplicationLanguageUpdate(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<ApplicationLanguageUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
