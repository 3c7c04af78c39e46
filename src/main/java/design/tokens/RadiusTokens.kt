/*
 * Holds corner radius tokens as a map from size names to unitless numeric strings, built on first
 * read of values.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

object RadiusTokens {
    val values: PersistentMap<String, String> by lazy {
        // Named sizes double from small 4 through medium 8 to large 16; the custom entries sit
        // outside that named scale.
        persistentMapOf(
            "xSmall" to "2", "small" to "4", "medium" to "8", "large" to "16", "xl" to "24", "xxl" to "32", "pill" to "25000", "none" to "0",
            "custom_1" to "12", "custom_2" to "48", "custom_3" to "250"
        )
    }
}
