/*
 * Describes one custom object entry in a list, with nullable fields filled by Gson. For parceling,
 * the five strings come first, then the definition and references, each preceded by an int flag so
 * that null survives the round trip. The private constructor must read values in exactly this
 * order, or each later field is misread.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomObjectListItemSchema(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("display_name")
    var displayName: String? = null,
    @SerializedName("definition")
    var definition: CustomObjectListItemDefinitionModel? = null,
    @SerializedName("references")
    var references: Int? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CustomObjectListItemSchema> {
        override fun createFromParcel(parcel: Parcel): CustomObjectListItemSchema {
            return CustomObjectListItemSchema(parcel)
        }

        override fun newArray(size: Int): Array<CustomObjectListItemSchema?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(inParcel: Parcel) :this(
        id = inParcel.readString(),
        status = inParcel.readString(),
        createdAt = inParcel.readString(),
        updatedAt = inParcel.readString(),
        displayName = inParcel.readString()
        , definition = if (inParcel.readInt() == 0) null else CustomObjectListItemDefinitionModel.CREATOR.createFromParcel(inParcel)
        , references = if (inParcel.readInt() == 0) null else inParcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
            writeString(id)
        writeString(status)
        writeString(createdAt)
        writeString(updatedAt)
        writeString(displayName)
        if (this@CustomObjectListItemSchema.definition == null) writeInt(0) else { writeInt(1); this@CustomObjectListItemSchema.definition!!.writeToParcel(dest, flags) }
        // A null Int cannot go through writeInt, so a flag comes first: null is written as 0, and
        // 5 is written as 1 then 5.
        if (this@CustomObjectListItemSchema.references == null) writeInt(0) else { writeInt(1); writeInt(this@CustomObjectListItemSchema.references!!) }
    }

    override fun describeContents() = 0
}
