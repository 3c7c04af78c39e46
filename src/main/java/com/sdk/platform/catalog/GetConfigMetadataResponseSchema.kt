/*
 * Carries a catalog config-metadata response that Gson fills from JSON keys and that can pass
 * through an Android Parcel: condition and data lists, a page and nested values. writeToParcel
 * emits the four fields in a fixed order. Creator.createFromParcel must read them back in exactly
 * that order, because the parcel holds no field names. Nested objects delegate to their own
 * CREATOR and writeToParcel.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class GetConfigMetadataResponseSchema(
    @SerializedName("condition")
    var condition: ArrayList<ConditionItem>? = null,
    @SerializedName("data")
    var data: ArrayList<DataItem>? = null,
    @SerializedName("page")
    var page: Page? = null,
    @SerializedName("values")
    var values: GetConfigMetadataValues? = null,
) : Parcelable {
    class Creator : Parcelable.Creator<GetConfigMetadataResponseSchema> {
        override fun createFromParcel(parcel: Parcel): GetConfigMetadataResponseSchema {
            // Arguments are evaluated top to bottom, so each readInt consumes the stream in the
            // order writeToParcel wrote it. For a list, the first readInt is the presence flag and
            // the second is the item count.
            return GetConfigMetadataResponseSchema(
                if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<ConditionItem>(size).apply {
                        repeat(size) {
                            this.add(ConditionItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<DataItem>(size).apply {
                        repeat(size) {
                            this.add(DataItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if(parcel.readInt() == 0) null else Page.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else GetConfigMetadataValues.CREATOR.createFromParcel(parcel),
            )
        }
        override fun newArray(size: Int): Array<GetConfigMetadataResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0

    // Each nullable field is preceded by 0 (absent) or 1 (present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A list writes a flag, a count, then its items. Two conditions give 1, 2, item, item. An
        // empty list gives 1, 0 and reads back as an empty list, not null.
        this.condition.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
        }
        this.data.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
        }
        this.page.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        this.values.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by name
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GetConfigMetadataResponseSchema> = GetConfigMetadataResponseSchema.Creator()
    }
}
