package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The PlatformBreakupValues.
 *
 * @property value The value of the breakup.
 * @property name The name of the breakup.
 * @property display The display representation of the breakup.
 */
data class PlatformBreakupValues(

    @SerializedName("value")
    var value: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("display")
    var display: String? = null

) : Parcelable {

    /**
     * Writes the contents of the object to the provided [Parcel].
     *
     * @param dest The [Parcel] to which the object's state is written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Keep this sequence in step with createFromParcel. Reordering only one side still
            // compiles but corrupts the data.
            writeString(value)
            writeString(name)
            writeString(display)
        }
    }

    /**
     * Describes the contents of this [Parcelable] object. This method is part of the
     * [Parcelable] interface and always returns 0.
     *
     * @return Always returns 0, indicating no special flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A [Parcelable.Creator] used to create instances of [PlatformBreakupValues]
     * from a [Parcel] and to create arrays of [PlatformBreakupValues].
     */
    class Creator : Parcelable.Creator<PlatformBreakupValues> {
        /**
         * Creates a new instance of [PlatformBreakupValues] from the given [Parcel].
         *
         * @param parcel The [Parcel] containing the serialized object.
         * @return A new [PlatformBreakupValues] instance.
         */
        override fun createFromParcel(parcel: Parcel): PlatformBreakupValues {
            // Values are read by position, so the order value, name, display must match the write
            // order exactly. Parcel stores no field names, and a swap would quietly put each
            // string in the wrong property.
            return PlatformBreakupValues(parcel.readString(), parcel.readString(), parcel.readString())
        }

        /**
         * Creates a new array of [PlatformBreakupValues].
         *
         * @param size The size of the array to create.
         * @return An array of the specified size.
         */
        override fun newArray(size: Int): Array<PlatformBreakupValues?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A static [Parcelable.Creator] instance used to create instances of [PlatformBreakupValues]
         * from a [Parcel] and to create arrays of [PlatformBreakupValues].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlatformBreakupValues> = Creator()
    }

}
