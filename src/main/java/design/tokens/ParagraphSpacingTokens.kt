/*
 * Holds paragraph spacing tokens in a map built on first read, with one entry: paragraph-spacing.0
 * mapped to 0.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

object ParagraphSpacingTokens {
    val values: PersistentMap<String, String> by lazy {
        persistentMapOf(
            "paragraph-spacing.0" to "0"
        )
    }
}
