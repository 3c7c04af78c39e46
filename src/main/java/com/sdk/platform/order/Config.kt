package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
@Parcelize
class Config : Parcelable {
    override fun equals(other: Any?): Boolean = other is Config

    override fun hashCode(): Int = javaClass.hashCode()

    companion object : Parceler<Config> {
        override fun Config.write(parcel: Parcel, flags: Int) {}

        override fun create(parcel: Parcel): Config = Config()
    }
}
