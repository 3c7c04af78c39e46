/*
 * Exercises PersistentCookieStore as shared-preference storage that outlives each instance. A
 * cookie added by one store is read by a new store under its name-and-host key. It is moved to
 * another host by adding it with a new domain and removing it with the old one, and clearPrefs
 * empties the storage. The second test checks that a cookie with maxAge 0 is not returned and that
 * remove needs the domain to match as well as the name.
 */
package com.caldebex.valvirix.grimlock.helper

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpCookie
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class PersistentCookieStoreTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun sessionCookieOutlivesTheStoreAndMovesHostAsMainActivityDoes() {
        val stage = URI("https://www.pharmacy-stage.example")
        PersistentCookieStore(context).add(stage, HttpCookie("f.session", "abc").apply {
            domain = stage.host
            path = "/"
            maxAge = 3600
        })

        // A new store (as after a restart) finds the cookie and moves it to the production host.
        val store = PersistentCookieStore(context)
        val cookie = store.getCookieFromSharedPreferences("f.session.${stage.host}")!!
        cookie.domain = "www.pharmacy.example"
        store.add(URI("https://www.pharmacy.example"), cookie)
        // The same object is switched back to the stage domain, so remove matches the entry stored
        // under that host.
        cookie.domain = stage.host
        assertTrue(store.remove(stage, cookie))

        assertNull(store.getCookieFromSharedPreferences("f.session.${stage.host}"))
        // The cookie's path is /, so the production entry is also returned for /cart below it.
        assertEquals(listOf("abc"), store.get(URI("https://www.pharmacy.example/cart")).map { it.value })

        store.clearPrefs()
        assertTrue(PersistentCookieStore(context).cookies.isEmpty())
    }

    @Test
    fun expiredCookieIsDroppedAndOnlyTheSameCookieIsRemoved() {
        val uri = URI("https://www.shop.example")
        val store = PersistentCookieStore(context)
        // An HttpCookie with maxAge 0 counts as expired at once.
        store.add(uri, HttpCookie("gone", "1").apply { domain = uri.host; maxAge = 0 })
        store.add(uri, HttpCookie("kept", "2").apply { domain = uri.host; path = "/" })

        assertEquals(listOf("kept"), store.get(uri).map { it.name })
        // Same name, other domain: not the stored cookie.
        assertTrue(!store.remove(uri, HttpCookie("kept", "2").apply { domain = "other.example"; path = "/" }))
        assertEquals(1, store.cookies.size)
    }
}
