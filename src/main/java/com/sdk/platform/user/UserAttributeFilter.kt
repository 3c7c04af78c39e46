/*
 * Wraps an optional UserAttributeFilterQuery so it can be mapped by Gson and passed through a
 * Parcel. The query's own fields are written and read by that type's Parcelable code, nested
 * inline within this object's data.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAttributeFilter(
    @SerializedName("query")
    var query: UserAttributeFilterQuery? = null
) : Parcelable {

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(dest: Parcel, flags: Int) {
      // A null query writes only 0. Otherwise 1 is followed directly by the query's bytes.
      if (null == query) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         query!!.writeToParcel(dest, flags)
      }
   }

   class Creator : Parcelable.Creator<UserAttributeFilter> {
      override fun newArray(size: Int): Array<UserAttributeFilter?> {
         return arrayOfNulls(size)
      }

      override fun createFromParcel(parcel: Parcel): UserAttributeFilter {
         var _query: UserAttributeFilterQuery? = null
         if (parcel.readInt() != 0) {
            // The query is read through its CREATOR rather than readParcelable, because the writer
            // stored it inline without a class name.
            _query = UserAttributeFilterQuery.CREATOR.createFromParcel(parcel)
         }
         return UserAttributeFilter(
             query = _query
         )
      }
   }

   companion object {
     @JvmField
     val CREATOR: Parcelable.Creator<UserAttributeFilter> = Creator()
   }
}
