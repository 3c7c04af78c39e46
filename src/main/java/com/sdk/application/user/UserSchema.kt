/*
 * Turns the user record into a Parcel and back by hand. writeToParcel writes nine fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two lists
 * must always change together.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/** The signed-in user as the auth calls return it. */
data class UserSchema(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("active") var active: Boolean? = null,
    @SerializedName("emails") var emails: ArrayList<Email>? = null,
    @SerializedName("phone_numbers") var phoneNumbers: ArrayList<PhoneNumber>? = null,
    @SerializedName("external_id") var externalId: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Strings and lists carry their own null marker; active is written as -1 (null), 0 or 1. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here is the format. Moving or adding a write without the matching read shifts
        // every later field.
        dest.writeString(id)
        dest.writeString(userId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(gender)
        // For example, active = false writes 0. On reading, 0 is neither -1 nor 1, so it comes
        // back as false.
        dest.writeInt(if (active == null) -1 else if (active == true) 1 else 0)
        // A null list is written with its own marker, so createTypedArrayList rebuilds it as null
        // rather than empty.
        dest.writeTypedList(emails)
        dest.writeTypedList(phoneNumbers)
        dest.writeString(externalId)
    }

    /**
     * Naming the companion CREATOR lets Android find it when it rebuilds a UserSchema from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserSchema> {
        override fun createFromParcel(parcel: Parcel): UserSchema = UserSchema(
            id = parcel.readString(),
            userId = parcel.readString(),
            firstName = parcel.readString(),
            lastName = parcel.readString(),
            gender = parcel.readString(),
            active = parcel.readInt().let { if (it == -1) null else it == 1 },
            emails = parcel.createTypedArrayList(parcelableCreator<Email>()),
            phoneNumbers = parcel.createTypedArrayList(parcelableCreator<PhoneNumber>()),
            externalId = parcel.readString(),
        )

        override fun newArray(size: Int): Array<UserSchema?> = arrayOfNulls(size)
    }
}
