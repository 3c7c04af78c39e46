package com.caldebex.valvirix.grimlock.helper

import android.content.Context
import org.json.JSONObject
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * A cookie store kept in shared preferences, so the session cookies outlive the process. Each
 * cookie is stored under "<name>.<host>" (e.g. "f.session.www.shop.example") for the host it was
 * added for; expired cookies are dropped when read.
 */
class PersistentCookieStore(context: Context) : CookieStore {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun key(host: String?, cookie: HttpCookie) = "${cookie.name}.${host.orEmpty()}"

    /** The cookie stored under the key, or null when there is none or it has expired. */
    fun getCookieFromSharedPreferences(key: String): HttpCookie? {
        val cookie = prefs.getString(key, null)?.let { decode(it) } ?: return null
        if (cookie.hasExpired()) {
            prefs.edit().remove(key).apply()
            return null
        }
        return cookie
    }

    /** Replaces a stored cookie of the same name for the uri's host; an expired one is removed. */
    override fun add(uri: URI?, cookie: HttpCookie) {
        val key = key(uri?.host ?: cookie.domain, cookie)
        if (cookie.hasExpired()) {
            prefs.edit().remove(key).apply()
        } else {
            prefs.edit().putString(key, encode(uri?.host ?: cookie.domain, cookie)).apply()
        }
    }

    /** The live cookies whose domain matches the uri's host and whose path starts the uri's path. */
    override fun get(uri: URI): List<HttpCookie> {
        val host = uri.host ?: return emptyList()
        val path = uri.path.takeUnless { it.isNullOrEmpty() } ?: "/"
        return cookies.filter { cookie ->
            val domain = cookie.domain
            val domainMatches = domain == null || domain.equals(host, true) || HttpCookie.domainMatches(domain, host)
            domainMatches && path.startsWith(cookie.path ?: "/")
        }
    }

    override fun getCookies(): List<HttpCookie> =
        prefs.all.keys.mapNotNull { getCookieFromSharedPreferences(it) }

    override fun getURIs(): List<URI> =
        prefs.all.values.mapNotNull { value ->
            (value as? String)?.let { runCatching { URI("https", JSONObject(it).optString("host"), null, null) }.getOrNull() }
        }.distinct()

    override fun remove(uri: URI?, cookie: HttpCookie): Boolean {
        val key = key(uri?.host ?: cookie.domain, cookie)
        val stored = prefs.getString(key, null)?.let { decode(it) } ?: return false
        // Only the same cookie (name, domain and path) is removed.
        if (stored != cookie) return false
        prefs.edit().remove(key).apply()
        return true
    }

    override fun removeAll(): Boolean {
        val hadAny = prefs.all.isNotEmpty()
        clearPrefs()
        return hadAny
    }

    /** Forgets every stored cookie. */
    fun clearPrefs() {
        prefs.edit().clear().apply()
    }

    private fun encode(host: String?, cookie: HttpCookie): String {
        // The remaining lifetime is kept as an absolute time, so it still counts down after a restart.
        val expiresAt = if (cookie.maxAge < 0) -1L else System.currentTimeMillis() + cookie.maxAge * 1000
        return JSONObject()
            .put("host", host.orEmpty())
            .put("name", cookie.name)
            .put("value", cookie.value)
            .put("domain", cookie.domain)
            .put("path", cookie.path)
            .put("secure", cookie.secure)
            .put("httpOnly", cookie.isHttpOnly)
            .put("version", cookie.version)
            .put("expiresAt", expiresAt)
            .toString()
    }

    private fun decode(json: String): HttpCookie? = runCatching {
        val o = JSONObject(json)
        HttpCookie(o.getString("name"), o.optString("value")).apply {
            domain = o.optString("domain").ifEmpty { null }
            path = o.optString("path").ifEmpty { null }
            secure = o.optBoolean("secure")
            isHttpOnly = o.optBoolean("httpOnly")
            version = o.optInt("version")
            val expiresAt = o.optLong("expiresAt", -1L)
            maxAge = if (expiresAt < 0) -1L else maxOf(0L, (expiresAt - System.currentTimeMillis()) / 1000)
        }
    }.getOrNull()

    private companion object {
        const val PREFS_NAME = "CookiePrefsFile"
    }
}
