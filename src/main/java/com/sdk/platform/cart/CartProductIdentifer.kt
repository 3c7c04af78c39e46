/*
 * Carries a nullable identifier string, which Gson fills from the JSON key "identifier" and which
 * is flattened into an Android Parcel as one string.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartProductIdentifer(
    @SerializedName("identifier")
    var identifier: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
    }

    companion object CREATOR : Parcelable.Creator<CartProductIdentifer> {
        override fun createFromParcel(parcel: Parcel): CartProductIdentifer {
            // Reads back the single string that writeToParcel wrote, so a null identifier comes
            // back as null.
            return CartProductIdentifer(parcel.readString())
        }

        override fun newArray(size: Int): Array<CartProductIdentifer?> {
            return arrayOfNulls(size)
        }
    }
}
