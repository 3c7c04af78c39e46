/*
 * Holds an attribute's full definition parsed by Gson, including nested master objects, and makes
 * it Parcelable. Each nested object follows a presence flag and is written inline by its own
 * writeToParcel. It is rebuilt by its CREATOR at the same parcel position, so the nested classes'
 * write and read orders must match too. Field order in writeToParcel mirrors the constructor
 * argument order used in createFromParcel.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttributeDetail(

    @SerializedName("_id")
    var id: ArrayList<String>? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("details")
    var details: AttributeMasterDetails? = null,

    @SerializedName("enabled_for_end_consumer")
    var enabledForEndConsumer: Boolean? = null,

    @SerializedName("filters")
    var filters: AttributeMasterFilter? = null,

    @SerializedName("is_nested")
    var isNested: Boolean? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("meta")
    var meta: AttributeMasterMeta? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("schema")
    var schema: AttributeMaster? = null,

    @SerializedName("slug")
    var slug: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The list carries its own length prefix, so no presence flag precedes it, and
        // createStringArrayList reads it back as an ArrayList.
        writeStringList(id)
		writeString(description)
		// After flag 1, the nested object's fields go straight into this parcel. Reading must hand
		// the parcel to AttributeMasterDetails.CREATOR at exactly this point, or every later field
		// misaligns.
		if (details == null) writeInt(0)
        else {
        	writeInt(1)
        	details!!.writeToParcel(dest, flags)
        }
		// A nullable Boolean takes two ints when present, so false is written as 1 then 0 and null
		// as a single 0.
		if (enabledForEndConsumer == null) writeInt(0)
        else {
        	writeInt(1)
        	writeInt(if (enabledForEndConsumer!!) 1 else 0)
        }
		if (filters == null) writeInt(0)
        else {
        	writeInt(1)
        	filters!!.writeToParcel(dest, flags)
        }
		if (isNested == null) writeInt(0)
        else {
        	writeInt(1)
        	writeInt(if (isNested!!) 1 else 0)
        }
		writeString(logo)
		if (meta == null) writeInt(0)
        else {
        	writeInt(1)
        	meta!!.writeToParcel(dest, flags)
        }
		writeString(name)
		if (schema == null) writeInt(0)
        else {
        	writeInt(1)
        	schema!!.writeToParcel(dest, flags)
        }
		writeString(slug)
    }

    companion object CREATOR : Parcelable.Creator<AttributeDetail> {
        /**
         * Flags and nested payloads are consumed strictly in sequence. A new field must be
         * inserted at the same position in both methods, or every value after it is read from the
         * wrong offset. The schema argument tests readInt() != 0, which selects the same branch as
         * the == 0 form used for the other fields.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            AttributeDetail(
                createStringArrayList(),
				readString(),
				if (readInt() == 0) null else AttributeMasterDetails.CREATOR.createFromParcel(parcel),
				if (readInt() == 0) null else readInt() != 0,
				if (readInt() == 0) null else AttributeMasterFilter.CREATOR.createFromParcel(parcel),
				if (readInt() == 0) null else readInt() != 0,
				readString(),
				if (readInt() == 0) null else AttributeMasterMeta.CREATOR.createFromParcel(parcel),
				readString(),
				if (readInt() != 0) AttributeMaster.CREATOR.createFromParcel(parcel) else null,
				readString()
            )
        }

        override fun newArray(size: Int): Array<AttributeDetail?> {
            return arrayOfNulls(size)
        }
    }
}
