/*
 * Wraps a list of ValidationError entries from JSON and parcels it with the same presence-flag and
 * count layout that TaxonomyResponseSchema uses. Each error is written inline by its own
 * writeToParcel and read back through ValidationError.CREATOR, so the list order is preserved
 * across the parcel.
 */
package com.sdk.universal.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ValidationErrors(
    @SerializedName("errors")
    private var errors: ArrayList<ValidationError>? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val errors = this.errors
        dest.writeInt(if (errors == null) 0 else 1)
        // The count and elements are written only after a presence value of 1, so a reader that
        // sees 0 must stop without reading a size.
        errors?.let { itms ->
            dest.writeInt(itms.size)
            itms.forEach { item: ValidationError ->
                item.writeToParcel(dest, flags)
            }
        }
    }

    class ValidationErrorsCreator: Parcelable.Creator<ValidationErrors> {
        override fun createFromParcel(parcel: Parcel): ValidationErrors {
            return ValidationErrors(
                if (parcel.readInt() == 0) null else {
                    arrayListOf<ValidationError>().apply {
                        // The bound parcel.readInt() is evaluated once to fix the loop length. A
                        // count of 0 leaves an empty but non-null list.
                        for (i in 0 until parcel.readInt()) {
                            this.add(ValidationError.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ValidationErrors?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationErrors> = ValidationErrorsCreator()
    }
}
