/*
 * Exposes an always-empty immutable placeholder map, created on the first getPlaceholders call, so
 * every lookup returns null.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

object PlaceholderTokens {
    private val placeholders: Lazy<PersistentMap<String, String>> = lazy {
        persistentMapOf()
    }

    fun getPlaceholders(): PersistentMap<String, String> {
        return placeholders.value
    }
}
