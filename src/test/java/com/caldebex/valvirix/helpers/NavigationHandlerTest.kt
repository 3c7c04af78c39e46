/*
 * Checks how NavigationHandler turns a page-type navigation reference into a fragment destination,
 * with the mapping set through AppFunctions.setNavigationsMapping deciding which page types it
 * knows.
 */
package com.caldebex.valvirix.helpers

import android.app.Application
import com.caldebex.valvirix.R
import com.sdk.application.PageType
import com.sdk.application.content.Action
import com.sdk.application.content.ActionPage
import com.sdk.application.content.NavigationReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationHandlerTest {

    /** A mapped page opens the web page at its store URL with the page's query; an unmapped one opens nothing. */
    @Test
    fun mappedPageGoesToTheWebPageWithItsUrlAndQueryUnmappedPageToNothing() {
        // The mapping is global state set before the lookup; only cart is in it, which is what
        // leaves wishlist unmapped further down.
        AppFunctions.setNavigationsMapping(CaseInsensitiveMap().apply { put("cart", "cart") })
        val reference = NavigationReference(
            display = "Cart",
            action = Action(type = "page", page = ActionPage(type = PageType.cart, query = hashMapOf("utm" to arrayListOf("app"))))
        )

        val model = NavigationHandler.getFragmentNavigationFromPageType(reference)!!
        assertEquals(R.id.webViewFragment, model.navigationId)
        // The expected URL is the cart path plus the page's query, whose single key with a single
        // value becomes utm=app.
        assertEquals("https://www.storefront.example/cart?utm=app", model.arguments.getString("web_url"))

        // The same reference object is changed rather than rebuilt, so the second lookup differs
        // from the first only by page type.
        reference.action!!.page!!.type = PageType.wishlist
        assertNull(NavigationHandler.getFragmentNavigationFromPageType(reference))
    }
}
