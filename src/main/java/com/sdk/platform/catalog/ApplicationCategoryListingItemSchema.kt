/*
 * Holds one category entry of an application's category listing, maps its fields to JSON keys
 * through Gson's SerializedName, and lets it travel in Android Parcels. writeToParcel and the
 * private Parcel constructor form a pair. Each nullable non-string field is written as a presence
 * flag (0 absent, 1 present) followed by its value. The constructor reads everything back in the
 * identical order, so the two must change together. Nested CreatedBy values use that class's own
 * parcel code, and CREATOR is the entry point Android uses to rebuild instances.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.filestorage.CreatedBy

data class ApplicationCategoryListingItemSchema(


    /* Category name  */
    @SerializedName("name")
    var name: String? = null,


    @SerializedName("logo")
    var logo: String? = null,


    /* Identifiers of departments  */
    @SerializedName("departments")
    var departments: ArrayList<Int>? = null,


    /* Category attribute name  */
    @SerializedName("attr_name")
    var attrName: String? = null,


    @SerializedName("landscape_url")
    var landscapeUrl: String? = null,


    @SerializedName("portrait_url")
    var portraitUrl: String? = null,


    /* category json  */
    @SerializedName("_custom_json")
    var customJson: HashMap<String, Any?>? = null,


    /* Category priority  */
    @SerializedName("priority")
    var priority: Int? = null,


    @SerializedName("created_by")
    var createdBy: CreatedBy? = null,


    @SerializedName("created_on")
    var createdOn: String? = null,


    @SerializedName("modified_by")
    var modifiedBy: CreatedBy? = null,


    @SerializedName("modified_on")
    var modifiedOn: String? = null,


    /* Identifier of application  */
    @SerializedName("app_id")
    var appId: String? = null,


    @SerializedName("is_active")
    var isActive: Boolean? = null,


    /* Unique identifier of category  */
    @SerializedName("uid")
    var uid: Int? = null
) : Parcelable {

    /**
     * Returns 0 because no field carries a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString records null on its own, so only the non-string fields need the 0/1 prefix. The
     * write order here is the wire format the private constructor expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(logo)
        // Example: departments = [3, 7] is written as 1, 2, 3, 7, and null is written as a single
        // 0.
        if (departments == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(departments!!.size)
            departments!!.forEach {entry -> dest.writeInt(entry)}
        }
        dest.writeString(attrName)
        dest.writeString(landscapeUrl)
        dest.writeString(portraitUrl)
        if (customJson ==  null ) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(customJson!!.size)
            customJson!!.entries.forEach { entry ->
                dest.writeString(entry.key)
                // writeValue tags each value with its type so readValue can rebuild it. A value of
                // a type Parcel cannot marshal makes this call throw a RuntimeException.
                dest.writeValue(entry.value)
            }
        }
        if (priority == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priority ?: 0)
        }
        if (createdBy == null ) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            createdBy!!.writeToParcel(dest,flags)
        }
        dest.writeString(createdOn)
        if (modifiedBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            modifiedBy!!.writeToParcel(dest,flags)
        }
        dest.writeString(modifiedOn)
        dest.writeString(appId)
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // false is written as 1, 0 and null as 0, so the reader can tell null from false.
            dest.writeInt(if (isActive == true) 1 else 0)
        }
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(uid ?: 0)
        }
    }

    /**
     * A flag of 0 yields null, and any other flag means the value follows. Reading one field out
     * of order shifts every field after it.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString(),
        logo = parcel.readString(),
        departments = parcel.readInt().let { size ->
            when(size) {
                0 -> null
                else -> {
                    // This second int is the element count, so 1, 2, 3, 7 rebuilds [3, 7].
                    parcel.readInt().let { departmentsSize ->
                        val entries  = arrayListOf<Int>()
                        for (i in 0 until departmentsSize) {
                            entries.add(parcel.readInt())
                        }
                        entries
                    }
                }
            }
        },
        attrName = parcel.readString(),
        landscapeUrl = parcel.readString(),
        portraitUrl = parcel.readString(),
        customJson = parcel.readInt().let { size ->
            when(size) {
                0 ->  null
                else -> {
                    parcel.readInt().let { customJsonSize ->
                        val entries  = hashMapOf<String, Any?>()
                        for (i in 0 until customJsonSize) {
                            // Keys are never written as null, so the assertion holds for parcels
                            // from writeToParcel. The class's own loader lets readValue load
                            // classes of the values it meets.
                            entries[parcel.readString()!!] = parcel.readValue(ApplicationCategoryListingItemSchema::class.java.classLoader)
                        }
                        entries
                    }
                }
            }
        },
        priority = parcel.readInt().let { priority ->
            when(priority) {
                0 -> null
                else -> {
                    parcel.readInt()
                }
            }
        },
        createdBy = parcel.readInt().let { createdBy ->
            when(createdBy) {
                0 -> null
                else -> {
                    // CreatedBy reads from the current parcel position, which must match what
                    // createdBy.writeToParcel wrote there.
                    CreatedBy.CREATOR.createFromParcel(parcel)
                }
            }
        },
        createdOn = parcel.readString(),
        modifiedBy = parcel.readInt().let { modifiedBy ->
            when(modifiedBy) {
                0 -> null
                else -> {
                    CreatedBy.CREATOR.createFromParcel(parcel)
                }
            }
        },
        modifiedOn = parcel.readString(),
        appId = parcel.readString(),
        isActive = parcel.readInt().let { isActive ->
            when(isActive) {
                // Any non-zero second int reads as true.
                0 -> null
                else -> parcel.readInt() != 0
            }
        },
        uid = parcel.readInt().let { uid ->
            when(uid) {
                0 -> null
                else -> parcel.readInt()
            }
        }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationCategoryListingItemSchema> = object : Parcelable.Creator<ApplicationCategoryListingItemSchema> {
            override fun createFromParcel(parcel: Parcel): ApplicationCategoryListingItemSchema {
                return ApplicationCategoryListingItemSchema(parcel)
            }
            override fun newArray(size: Int): Array<ApplicationCategoryListingItemSchema?> {
                // Supplies an empty typed array that the framework fills when unparceling arrays
                // of this type.
                return arrayOfNulls(size)
            }
        }
    }

}
