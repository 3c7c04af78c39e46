package com.sdk.application.content

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One menu entry: its label and image, who may see it, its action and its sub-entries. */
@Parcelize
data class NavigationReference(
    @SerializedName("display") var display: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("tags") var tags: ArrayList<String>? = null,
    @SerializedName("acl") var acl: ArrayList<String>? = null,
    @SerializedName("action") var action: Action? = null,
    @SerializedName("sub_navigation") var subNavigation: ArrayList<NavigationReference>? = null,
) : Parcelable
