/*
 * Maps color description keys to free-text notes on where each bold color variant is used, with
 * the map built on first read of values.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

object ColorDescriptionTokens {
    val values: PersistentMap<String, String> by lazy {
        // Keys follow color.bold.<variant>.description; on-bold and disabled carry the same text,
        // so a description alone does not identify one variant.
        persistentMapOf(
            "color.bold.default.description" to "Used for default focus and disable backgrounds",
            "color.bold.emphasised.description" to "Used for hover bg",
            "color.bold.muted.description" to "Used as fg on dissabled",
            "color.bold.subtle.description" to "Used for the fg on pressed",
            "color.bold.discreet.description" to "Used as fg on hover",
            "color.bold.on-bold.description" to "Used on the default fg",
            "color.bold.disabled.description" to "Used on the default fg"
        )
    }
}
