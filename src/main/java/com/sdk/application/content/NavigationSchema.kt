/*
 * Holds the menu entries and parcels them as one list. writeToParcel passes the whole list to
 * writeList, and createFromParcel reads it back with readArrayList, so a null list comes back
 * null. Two schemas are equal when their lists are equal.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One navigation of the app: its menu entries (navigation), from which the bottom tabs are built.
 */
class NavigationSchema(
    @SerializedName("navigation") var navigation: ArrayList<NavigationReference>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(navigation)
    }

    override fun equals(other: Any?): Boolean = other is NavigationSchema && other.navigation == navigation

    /**
     * A null list hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = navigation.hashCode()

    companion object CREATOR : Parcelable.Creator<NavigationSchema> {
        // The class loader lets the reader find NavigationReference, and the cast is unchecked.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NavigationSchema =
            NavigationSchema(parcel.readArrayList(NavigationReference::class.java.classLoader) as ArrayList<NavigationReference>?)

        override fun newArray(size: Int): Array<NavigationSchema?> = arrayOfNulls(size)
    }
}
