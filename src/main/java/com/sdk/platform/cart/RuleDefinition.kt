package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class RuleDefinition : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is RuleDefinition

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<RuleDefinition> {
        override fun createFromParcel(parcel: Parcel): RuleDefinition = RuleDefinition()

        override fun newArray(size: Int): Array<RuleDefinition?> = arrayOfNulls(size)
    }
}
