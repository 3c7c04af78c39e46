/*
 * Carries a card identifier, mapped by Gson to the "card_id" JSON key, and makes it parcelable by
 * writing and reading that one nullable string.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The type Delete Card.
 */
data class DeleteCard (

    /** unique card id to track the card  */
    @SerializedName("card_id")
    var cardId : String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteCard> {
        override fun createFromParcel(parcel: Parcel): DeleteCard {
            // The parcel holds only cardId, so one readString call rebuilds the whole object;
            // adding fields means extending both sides in the same order.
            return DeleteCard(parcel.readString())
        }

        override fun newArray(size: Int): Array<DeleteCard?> {
            return arrayOfNulls(size)
        }
    }
}
