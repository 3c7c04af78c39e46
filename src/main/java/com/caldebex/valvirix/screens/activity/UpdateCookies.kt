package com.caldebex.valvirix.screens.activity

import android.webkit.CookieManager
import android.webkit.WebView
import com.caldebex.valvirix.grimlock.helper.PersistentCookieStore

/** Gives the page the session cookies the sign-in stored (PersistentCookieStore), for its next load. */
fun WebView.updateCookies() {
    val cookieManager = CookieManager.getInstance()
    cookieManager.setAcceptThirdPartyCookies(this, true)
    PersistentCookieStore(context.applicationContext).cookies.forEach { cookie ->
        val domain = cookie.domain?.removePrefix(".") ?: return@forEach
        cookieManager.setCookie("https://$domain", "${cookie.name}=${cookie.value}; path=${cookie.path ?: "/"}")
    }
    cookieManager.flush()
}
