/*
 * Holds one page of FieldDefinitionSchema items plus its Page details and moves them through an
 * Android Parcel. Each of the two nullable values is preceded by an int flag, 0 for null and 1 for
 * present. createFromParcel reads them in the same order that writeToParcel writes them.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class CustomFieldDefinitionsSchema(
    @field:SerializedName("items")
    var items: ArrayList<FieldDefinitionSchema>? = null,

    @field:SerializedName("page")
    var page: Page? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The list is laid out as flag, count, then each element's own parcel data; three
            // items give 1, 3 and three element blocks.
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(items!!.size)
                items!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // Page carries no count, only its flag followed by whatever Page.writeToParcel writes.
            if (page == null) {
                writeInt(0)
            } else {
                writeInt(1)
                page!!.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomFieldDefinitionsSchema> =
            object : Parcelable.Creator<CustomFieldDefinitionsSchema> {
                override fun createFromParcel(source: Parcel): CustomFieldDefinitionsSchema {
                    // Arguments are positional and evaluated left to right, so the whole items
                    // list is read before the page flag.
                    return CustomFieldDefinitionsSchema(
                        if(source.readInt() == 0) null else {
                            val size = source.readInt()
                            ArrayList<FieldDefinitionSchema>(size).apply {
                                repeat(size) { _ ->
                                    add(FieldDefinitionSchema.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        if(source.readInt() == 0) null else Page.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<CustomFieldDefinitionsSchema?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
