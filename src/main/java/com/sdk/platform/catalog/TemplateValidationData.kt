/*
 * Carries the global validation together with a free-form template_validation map and writes both
 * into a Parcel. Each part starts with a 0/1 presence int. The map continues with its entry count
 * and then each key as a string and each value through writeValue. createFromParcel reads these
 * parts back in the same order.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateValidationData(
    @get:JvmName("getGlobalValidation")
    @SerializedName("global_validation")
    var globalValidation: GlobalValidation?=null,
    @get:JvmName("getTemplateValidation")
    @SerializedName("template_validation")
    var templateValidation : HashMap<String?, Any?>?=null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(globalValidation.let { if (it == null) 0 else 1 })
        if (globalValidation != null) {
            globalValidation!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(templateValidation.let { if (it == null) 0 else 1 })
        templateValidation?.let {
            // The count is written first so the reader knows how many key/value pairs follow. An
            // empty map writes 1 and then 0.
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeString(it.key)
                // writeValue stores a type tag with each value. It accepts only the types Parcel
                // supports and throws a RuntimeException for anything else in the map.
                parcel.writeValue(it.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateValidationData> {
        override fun createFromParcel(parcel: Parcel): TemplateValidationData {
            return TemplateValidationData(
                parcel.readInt().let { if (it == 0) null else GlobalValidation.CREATOR.createFromParcel(parcel)},
                parcel.readInt().let {
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        // The map is pre-sized to the written count. A null key written by
                        // writeString reads back as null and is kept as a key.
                        val map = HashMap<String?, Any?>(size)
                        repeat(size) {
                            val key = parcel.readString()
                            // This class's loader is passed so that Parcelable or Serializable
                            // values stored in the map can be rebuilt.
                            val value = parcel.readValue(TemplateValidationData::class.java.classLoader)
                            map[key] = value
                        }
                        map
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TemplateValidationData?> {
            return arrayOfNulls(size)
        }
    }
}
