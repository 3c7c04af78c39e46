/*
 * Carries one page of user-group results: a list of group schemas plus its pagination data, parsed
 * by Gson from the items and page keys and passed through Android Parcels. Each field gets a
 * presence int, and the list also writes its size and then each element. The Creator reads the
 * same ints in the same order, so a change on one side must be made on the other too.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserGroupListResponseSchema(

    @SerializedName("items")
	var items: ArrayList<UserGroupResponseSchema>? = null,

    @SerializedName("page")
	var page: PaginationSchema? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        items.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The count comes before the elements so that createFromParcel knows how many to
                // read; for two groups the list part is 1, then 2, then both entries.
                parcel.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(parcel,flags)
                }
            }

        }

        page.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserGroupListResponseSchema> = Creator()
    }

    class Creator : Parcelable.Creator<UserGroupListResponseSchema> {
        override fun createFromParcel(parcel: Parcel): UserGroupListResponseSchema {
            return UserGroupListResponseSchema(
                parcel.readInt().let{
                    if(it == 0) null
                    else{
                        val count = parcel.readInt()
                        // The list is sized from the count read, and repeat adds exactly that many
                        // entries, each reading its own bytes in turn.
                        ArrayList<UserGroupResponseSchema>(count).also { x ->
                            repeat(count){
                                x.add(UserGroupResponseSchema.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readInt().let {
                    if(it == 0) null
                    else
                        PaginationSchema.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<UserGroupListResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
}
