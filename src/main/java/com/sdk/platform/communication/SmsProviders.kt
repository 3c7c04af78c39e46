/*
 * Holds a nullable list of SMS providers and a nullable page, read from JSON keys "items" and
 * "page", and copies both through an Android Parcel. writeToParcel and createFromParcel must keep
 * the same field order and presence flags.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class SmsProviders(@SerializedName("items") var items: ArrayList<SmsProvider>? = null, @SerializedName("page") var page: Page? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A leading 0 or 1 marks null versus present for each field.
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count comes before the elements so the reader knows how many to read: two
                // providers write 1, 2, then each provider's fields.
                writeInt(items!!.size)
                items!!.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            if (page == null) {
                writeInt(0)
            } else {
                writeInt(1)
                page!!.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SmsProviders> {
        override fun createFromParcel(dest: Parcel): SmsProviders {
            dest.run {
                // Reads in write order: items flag, count, elements, then the page flag; an empty
                // list comes back empty, not null.
                return SmsProviders(items = if (readInt() == 0) null else ArrayList<SmsProvider>().apply { repeat(this@run.readInt()) { add(SmsProvider.CREATOR.createFromParcel(this@run)) } }, page = if (readInt() == 0) null else Page.CREATOR.createFromParcel(this@run))
            }
        }

        override fun newArray(size: Int): Array<SmsProviders?> {
            return arrayOfNulls(size)
        }
    }
}
