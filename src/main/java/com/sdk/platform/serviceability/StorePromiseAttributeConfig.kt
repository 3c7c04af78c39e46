/*
 * Holds four optional on/off settings for store promise attributes, named for Gson JSON keys and
 * written to a Parcel by hand. Each Boolean is written as a presence flag followed, when present,
 * by 1 or 0. The Creator reads the same pairs back in the same fixed order, so reordering
 * properties on only one side would assign every later value to the wrong field.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StorePromiseAttributeConfig(

    @SerializedName("is_operational_timing_enabled")
    var isOperationalTimingEnabled: Boolean? = null,

    @SerializedName("is_order_acceptance_timing_enabled")
    var isOrderAcceptanceTimingEnabled: Boolean? = null,

    @SerializedName("is_average_processing_time")
    var isAverageProcessingTime: Boolean? = null,

    @SerializedName("is_holiday_enabled")
    var isHolidayEnabled: Boolean? = null,

    ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A null setting takes one int (0), true takes two (1, 1) and false takes two (1, 0), so
        // these four fields span four to eight ints in the parcel.
        isOperationalTimingEnabled.let {
            if (it == null) {
                writeInt(0)
            }else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }

        isOrderAcceptanceTimingEnabled.let {
            if (it == null) {
                writeInt(0)
            }else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }

        isAverageProcessingTime.let {
            if (it == null) {
                writeInt(0)
            }else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }

        isHolidayEnabled.let {
            if (it == null) {
                writeInt(0)
            }else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
    }

    class Creator : Parcelable.Creator<StorePromiseAttributeConfig> {
        override fun createFromParcel(parcel: Parcel): StorePromiseAttributeConfig = parcel.run{
            // Named arguments are evaluated in the order written, which matches writeToParcel's
            // field order; any nonzero stored value reads back as true.
            StorePromiseAttributeConfig(
                isOperationalTimingEnabled = if (readInt() == 0) null else readInt() != 0,

                isOrderAcceptanceTimingEnabled = if (readInt() == 0) null else readInt() != 0,

                isAverageProcessingTime = if (readInt() == 0) null else readInt() != 0,

                isHolidayEnabled = if (readInt() != 0)  readInt() != 0 else  null,
            )
        }

        override fun newArray(size: Int): Array<StorePromiseAttributeConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorePromiseAttributeConfig> = Creator()
    }
}
