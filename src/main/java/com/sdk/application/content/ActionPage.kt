package com.sdk.application.content

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.application.PageType
import kotlinx.parcelize.Parcelize

/** Where an action leads: the page type, its path params and query, or a plain url. */
@Parcelize
data class ActionPage(
    @SerializedName("type") var type: PageType? = null,
    @SerializedName("params") var params: HashMap<String, ArrayList<String>>? = null,
    @SerializedName("query") var query: HashMap<String, ArrayList<String>>? = null,
    @SerializedName("url") var url: String? = null,
) : Parcelable
