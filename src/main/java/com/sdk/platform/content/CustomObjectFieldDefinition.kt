/*
 * Carries one custom object field that Gson fills from the annotated JSON keys, and makes it
 * Parcelable. writeToParcel and the private Parcel constructor handle the five fields in the same
 * order, and CREATOR sends unparceling to that constructor, so adding or reordering a field means
 * changing both.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomObjectFieldDefinition(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("namespace")
    var namespace: String? = null,
    @SerializedName("value")
    var value: ArrayList<Any?>? = null,
    @SerializedName("type")
    var type: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CustomObjectFieldDefinition> {
        override fun createFromParcel(parcel: Parcel): CustomObjectFieldDefinition {
            return CustomObjectFieldDefinition(parcel)
        }

        override fun newArray(size: Int): Array<CustomObjectFieldDefinition?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(inParcel: Parcel) :this(
        id = inParcel.readString(),
        slug = inParcel.readString(),
        namespace = inParcel.readString(),
        value = if (inParcel.readInt() == 0) null else ArrayList<Any?>().apply { val n = inParcel.readInt(); repeat(n) { add(inParcel.readValue(CustomObjectFieldDefinition::class.java.classLoader)) } }
        ,
        type = inParcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
            writeString(id)
        writeString(slug)
        writeString(namespace)
        // A null value is written as a single 0. Otherwise it is written as 1, then the size, then
        // each element through writeValue, so a two-item list becomes 1, 2, item, item, and the
        // constructor reads it back in that order.
        if (this@CustomObjectFieldDefinition.value == null) writeInt(0) else { writeInt(1); writeInt(this@CustomObjectFieldDefinition.value!!.size); for (item in this@CustomObjectFieldDefinition.value!!) writeValue(item) }

        writeString(type)
    }

    override fun describeContents() = 0
}
