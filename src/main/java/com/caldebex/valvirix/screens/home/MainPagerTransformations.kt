package com.caldebex.valvirix.screens.home

import com.caldebex.valvirix.data.network.models.NavigationModel
import com.caldebex.valvirix.helpers.NavigationHandler
import com.sdk.application.content.NavigationGetDetails

/** Turns the store's navigation into the main screen's bottom tabs. */
object MainPagerTransformations {

    /**
     * The tabs of the first navigation that has entries, in order: each entry the user may see
     * (see [isVisible]) that NavigationHandler can open.
     */
    fun getNavigationTransformation(
        navigationDetails: NavigationGetDetails,
        isValidUser: Boolean,
    ): ArrayList<NavigationModel> {
        val entries = navigationDetails.items
            ?.firstOrNull { !it.navigation.isNullOrEmpty() }
            ?.navigation
            .orEmpty()
        return entries
            .filter { isVisible(it.acl, isValidUser) }
            .mapNotNullTo(ArrayList()) { NavigationHandler.getFragmentNavigationFromPageType(it) }
    }

    /**
     * An entry with no acl, or with "all", is for everyone; "user" entries are for a signed-in
     * user, "anonymous" ones for a guest.
     */
    private fun isVisible(acl: List<String>?, isValidUser: Boolean): Boolean {
        if (acl.isNullOrEmpty()) return true
        val roles = acl.map { it.lowercase() }
        return "all" in roles || (if (isValidUser) "user" in roles else "anonymous" in roles)
    }
}
