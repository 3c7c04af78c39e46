package app.tokens2

import kotlinx.collections.immutable.ImmutableMap
import app.schema.StyleProperty

/**
 * Build a cache key from the switchable token values, the token type and the token name,
 * so that a resolved token can be stored and looked up again.
 */
private fun buildCacheKey(tokenName: String, tokenType: StyleProperty, switchableTokens: ImmutableMap<String, String>): String {
    val c = switchableTokens
    // Each value is wrapped in braces so neighbouring values cannot run together. Only these
    // eleven entries, the type and the name tell keys apart, so other switchable values share one
    // entry.
    return "{${c.get("primary")}}{${c.get("secondary")}}{${c.get("sparkle")}}{${c.get("mode")}}{${c.get("lang")}}" +
    "{${c.get("appearance")}}{${c.get("surface")}}{${c.get("density")}}" +
    "{${c.get("current_scale")}}{${c.get("parent_scale")}}{${c.get("ui_state")}}" +
    "{${tokenType.name}}{$tokenName}"
}

/**
 * Retrieve a cached resolved Token if it exists.
 *
 * @param tokenType The type of this token.
 */
fun getCachedToken(tokenName: String, tokenType: StyleProperty, switchableTokens: ImmutableMap<String, String>): Any? {
    // Returns null when nothing was stored under this key.
    return TokenCache.get(buildCacheKey(tokenName, tokenType, switchableTokens))
}

/**
 * Store a cached Token for reuse.
 */
fun putCachedToken(tokenName: String, tokenValue: Any, tokenType: StyleProperty, switchableTokens: ImmutableMap<String, String>) {
    TokenCache.put(buildCacheKey(tokenName, tokenType, switchableTokens), tokenValue)
}
