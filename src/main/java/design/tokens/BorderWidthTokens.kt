/*
 * Holds border width tokens as a map from token name to a unitless width string, built on first
 * read of values.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

object BorderWidthTokens {
    val values: PersistentMap<String, String> by lazy {
        // Widths step by one, from none at 0 up to focus at 4.
        persistentMapOf(
            "border_none" to "0", "border_thin" to "1", "border_normal" to "2", "border_thick" to "3",
            "border_focus" to "4"
        )
    }
}
