package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class ArticlePriceInfo : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is ArticlePriceInfo

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<ArticlePriceInfo> {
        override fun createFromParcel(parcel: Parcel): ArticlePriceInfo = ArticlePriceInfo()

        override fun newArray(size: Int): Array<ArticlePriceInfo?> = arrayOfNulls(size)
    }
}
