package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The PlatformChannel.
 *
 * @property logo Optional logo associated with the platform channel.
 * @property name Optional name of the platform channel.
 */
data class PlatformChannel(

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("name")
    var name: String? = null

) : Parcelable {
    /**
     * Writes the contents of the object to the provided [Parcel].
     *
     * @param dest The [Parcel] to which the object's state is written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(logo)
            writeString(name)
        }
    }

    /**
     * Describes the contents of this [Parcelable] object. This method is part of the
     * [Parcelable] interface and always returns 0.
     *
     * @return Always returns 0, indicating no special flags.
     */
    override fun describeContents(): Int {
        // Zero holds while every field is a string. A file descriptor field would need
        // CONTENTS_FILE_DESCRIPTOR.
        return 0
    }

    /**
     * A [Parcelable.Creator] used to create instances of [PlatformChannel]
     * from a [Parcel] and to create arrays of [PlatformChannel].
     */
    class Creator : Parcelable.Creator<PlatformChannel> {
        /**
         * Creates a new instance of [PlatformChannel] from the given [Parcel].
         *
         * @param parcel The [Parcel] containing the serialized object.
         * @return A new [PlatformChannel] instance.
         */
        override fun createFromParcel(parcel: Parcel): PlatformChannel {
            // The first read fills logo and the second fills name, matching the write order.
            // Parcel has no field tags, so both sides must change together. Nulls that writeString
            // wrote come back as null.
            return PlatformChannel(parcel.readString(), parcel.readString())
        }

        /**
         * Creates a new array of [PlatformChannel].
         *
         * @param size The size of the array to create.
         * @return An array of the specified size.
         */
        override fun newArray(size: Int): Array<PlatformChannel?> {
            // Slots stay null until the framework fills them, hence the nullable element type.
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A static [Parcelable.Creator] instance used to create instances of [PlatformChannel]
         * from a [Parcel] and to create arrays of [PlatformChannel].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlatformChannel> = Creator()
    }
}
