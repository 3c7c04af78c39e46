/*
 * Holds the email address sent as the "email" JSON field, made parcelable through Parcelize.
 */
package com.sdk.application.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize

data class EditEmailRequestSchema(

    @SerializedName("email")

    var email: String? = null

) : Parcelable
