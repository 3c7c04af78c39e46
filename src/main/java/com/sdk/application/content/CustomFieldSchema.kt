/*
 * Maps a custom field record from JSON via Gson and flattens it into an Android Parcel so it can
 * be passed between components. writeToParcel and Creator.createFromParcel must walk the sixteen
 * fields in exactly the same order, since a Parcel stores no field names, so adding or reordering
 * a field means changing both together. Nullable lists and booleans are framed with a leading
 * presence int, lists also carry their size, and list elements are written either by
 * CustomFieldValue's own parceling or by writeValue.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class CustomFieldSchema(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("namespace") var namespace: String? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("resource") var resource: String? = null,
    @SerializedName("value") var value: ArrayList<CustomFieldValue>? = null,
    @SerializedName("resource_id") var resourceId: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("multi_value") var multiValue: Boolean? = null,
    @SerializedName("company_id") var companyId: String? = null,
    @SerializedName("application_id") var applicationId: String? = null,
    @SerializedName("definition_id") var definitionId: String? = null,
    @SerializedName("has_invalid_values") var hasInvalidValues: Boolean? = null,
    @SerializedName("invalid_value_errors") var invalidValueErrors: ArrayList<Any?>? = null,
    @SerializedName("is_deleted") var isDeleted: Boolean? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(namespace)
        dest.writeString(slug)
        dest.writeString(resource)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        val value = this.value
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many CustomFieldValue
            // records to consume; for example a two-item list writes 1, 2, then both values.
            dest.writeInt(value.size)
            for (item in value) {
                // Each element writes itself inline rather than through writeParcelable, so no
                // class name is stored and the reader must call CustomFieldValue.CREATOR directly.
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(resourceId)
        dest.writeString(type)
        val multiValue = this.multiValue
        if (multiValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A present boolean takes two ints, so true becomes 1, 1 and false becomes 1, 0, while
            // null is the single int 0.
            dest.writeInt(if (multiValue) 1 else 0)
        }
        dest.writeString(companyId)
        dest.writeString(applicationId)
        dest.writeString(definitionId)
        val hasInvalidValues = this.hasInvalidValues
        if (hasInvalidValues == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasInvalidValues) 1 else 0)
        }
        val invalidValueErrors = this.invalidValueErrors
        if (invalidValueErrors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(invalidValueErrors.size)
            for (item in invalidValueErrors) {
                // writeValue tags each element with its type so readValue can rebuild it, and it
                // throws for types a Parcel cannot marshal.
                dest.writeValue(item)
            }
        }
        val isDeleted = this.isDeleted
        if (isDeleted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDeleted) 1 else 0)
        }
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    class Creator : Parcelable.Creator<CustomFieldSchema> {
        override fun createFromParcel(parcel: Parcel): CustomFieldSchema {
            val id = parcel.readString()
            val namespace = parcel.readString()
            val slug = parcel.readString()
            val resource = parcel.readString()
            val value: ArrayList<CustomFieldValue>?
            if (parcel.readInt() == 0) {
                value = null
            } else {
                val size = parcel.readInt()
                value = ArrayList(size)
                repeat(size) {
                    value.add(CustomFieldValue.CREATOR.createFromParcel(parcel))
                }
            }
            val resourceId = parcel.readString()
            val type = parcel.readString()
            // The flag int is read first, and only when it is nonzero is a second int read, where
            // any nonzero value counts as true.
            val multiValue = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val companyId = parcel.readString()
            val applicationId = parcel.readString()
            val definitionId = parcel.readString()
            val hasInvalidValues = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val invalidValueErrors: ArrayList<Any?>?
            if (parcel.readInt() == 0) {
                invalidValueErrors = null
            } else {
                val size = parcel.readInt()
                invalidValueErrors = ArrayList(size)
                repeat(size) {
                    // The class loader of CustomFieldSchema is passed so readValue can resolve
                    // Parcelable types packaged with this code.
                    invalidValueErrors.add(parcel.readValue(CustomFieldSchema::class.java.classLoader))
                }
            }
            val isDeleted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()
            // Arguments are passed by position in constructor order, which matches the order they
            // were read.
            return CustomFieldSchema(
                id, namespace, slug, resource, value, resourceId, type, multiValue, companyId,
                applicationId, definitionId, hasInvalidValues, invalidValueErrors, isDeleted, createdAt, updatedAt
            )
        }

        override fun newArray(size: Int): Array<CustomFieldSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomFieldSchema> = Creator()
    }
}
