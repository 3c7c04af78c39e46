package com.caldebex.valvirix.helpers

import java.util.Locale

/**
 * The app's navigation mapping: page types to what they open, with keys matched regardless of
 * case, so "Home" and "home" are the same page type.
 */
class CaseInsensitiveMap : HashMap<String, String>() {

    private fun fold(key: String) = key.lowercase(Locale.ROOT)

    override fun put(key: String, value: String): String? = super.put(fold(key), value)

    override fun get(key: String): String? = super.get(fold(key))

    override fun containsKey(key: String): Boolean = super.containsKey(fold(key))

    override fun remove(key: String): String? = super.remove(fold(key))
}
