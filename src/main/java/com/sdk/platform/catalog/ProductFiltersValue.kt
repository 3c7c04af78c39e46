/*
 * Carries one filter option's count, currency, display strings, selection state, numeric range,
 * selected range and a free-form value map, as parsed by Gson and parcelled for Android. Each
 * field is written in a fixed order, with every nullable Int, the Boolean and the map behind a
 * presence flag. createFromParcel reads back the same sequence as constructor arguments, so the
 * two methods must change together.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class ProductFiltersValue(@SerializedName("count") public var count: Int? = null,
                                      @SerializedName("currency_code") public var currencyCode: String? = null,
                                      @SerializedName("currency_symbol") public var currencySymbol: String? = null,
                                      @SerializedName("display") public var display: String? = null,
                                      @SerializedName("display_format") public var displayFormat: String? = null,
                                      @SerializedName("is_selected") public var isSelected: Boolean? = null,
                                      @SerializedName("max") public var max: Int? = null,
                                      @SerializedName("min") public var min: Int? = null,
                                      @SerializedName("query_format") public var queryFormat: String? = null,
                                      @SerializedName("selected_max") public var selectedMax: Int? = null,
                                      @SerializedName("selected_min") public var selectedMin: Int? = null,
                                      @SerializedName("value") public var value: HashMap<String,
                                              kotlin.Any?>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val count = count
        // Nullable numbers use a flag int, 0 for null or else 1 followed by the value; for
        // example, count 12 writes 1 then 12, and a null count writes only 0.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        dest.writeString(currencyCode)
        dest.writeString(currencySymbol)
        dest.writeString(display)
        dest.writeString(displayFormat)
        val isSelected = isSelected
        if (isSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int after its flag, so true writes 1, 1 and false writes
            // 1, 0.
            dest.writeInt(if (isSelected) 1 else 0)
        }
        val max = max
        if (max == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(max)
        }
        val min = min
        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(min)
        }
        // queryFormat sits between min and selectedMax in the stream, and the reader's argument
        // order must match that position.
        dest.writeString(queryFormat)
        val selectedMax = selectedMax
        if (selectedMax == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedMax)
        }
        val selectedMin = selectedMin
        if (selectedMin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedMin)
        }
        val value = value
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The map is written as flag, size, then each key string followed by writeValue of its
            // entry, so every value must be a type Parcel.writeValue supports or it throws.
            dest.writeInt(value.size)
            for ((entryKey, entryValue) in value) {
                dest.writeString(entryKey)
                dest.writeValue(entryValue)
            }
        }
    }

    public companion object CREATOR : Parcelable.Creator<ProductFiltersValue> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProductFiltersValue {
            // Kotlin evaluates constructor arguments left to right, which lets each readInt or
            // readString take the next item in write order; a flag of 0 yields null without
            // reading a value.
            return ProductFiltersValue(parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt()
                    .run { if (this == 0) null else parcel.readInt() != 0 }, parcel.readInt()
                    .run { if (this == 0) null else parcel.readInt() }, parcel.readInt()
                    .run { if (this == 0) null else parcel.readInt() }, parcel.readString(), parcel.readInt()
                    .run { if (this == 0) null else parcel.readInt() }, parcel.readInt()
                    .run { if (this == 0) null else parcel.readInt() }, parcel.readInt()
                    .run {
                        if (this == 0) null else {
                            // Entry count is written ahead of the entries
                            val entryCount = parcel.readInt()
                            // The map is built with String? keys because readString may return
                            // null, then cast unchecked to HashMap<String, Any?>; readValue
                            // resolves parcelled values with this class's class loader.
                            HashMap<String?, Any?>(entryCount).apply { repeat(entryCount) { put(parcel.readString(), parcel.readValue(ProductFiltersValue::class.java.classLoader)) } } as HashMap<String, Any?>
                        }
                    })
        }

        override fun newArray(size: Int): Array<ProductFiltersValue?> {
            return arrayOfNulls(size)
        }
    }
}
