package app.tokens2

import java.util.HashMap

/**
 * Entries are never removed; a repeated key overwrites the earlier value.
 */
object TokenCache {
    /**
     * Resolved token values keyed by their cache key.
     */
    private var cache = HashMap<String, Any>()

    fun get(tokenName: String): Any? {
        return cache[tokenName]
    }
    fun put(tokenName: String, tokenValue: Any) {
        cache[tokenName] = tokenValue
    }
}
