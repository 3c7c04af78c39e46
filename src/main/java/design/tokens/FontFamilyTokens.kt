/*
 * Exposes font family tokens, built by FontFamilyMapProvider on first read.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap

object FontFamilyTokens {
    val values: PersistentMap<String, String> by lazy { FontFamilyMapProvider() }
}
