package com.sdk.application.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An answer whose callers only look at its status; they read none of its fields. */
@Parcelize
class SendEmailVerifyLinkSuccess : Parcelable {
    override fun equals(other: Any?): Boolean = other is SendEmailVerifyLinkSuccess

    override fun hashCode(): Int = javaClass.hashCode()
}
