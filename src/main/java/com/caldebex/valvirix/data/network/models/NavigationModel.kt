package com.caldebex.valvirix.data.network.models

import android.os.Bundle
import com.sdk.application.content.NavigationReference

/**
 * One entry of the app's navigation (a bottom tab or a page action): what it shows, where it goes
 * (navigationId with its arguments, or the sign-in screen when openGrimlock is set) and the URLs
 * (tags) that count as its pages.
 */
class NavigationModel {
    var title: String? = null
    var image: String? = null
    var pageType: String? = null
    var tags: ArrayList<String>? = null
    var acl: ArrayList<String>? = null
    var sub_navigation: ArrayList<NavigationReference>? = null
    var openGrimlock: Boolean? = null
    var navigationId: Int? = null

    /** The tab's own icon when it has no image (-1: none). */
    var defaultDrawable: Int = -1

    /** An external link that tries the app that handles it first. */
    var tryApp: Boolean = false
    var arguments: Bundle = Bundle()
}
