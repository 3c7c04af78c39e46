/*
 * Holds text decoration, line-limit and overflow tokens as strings in an immutable map built on
 * the first getTextDecorations call.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

object TextDecorationTokens {
    private val textDecorations: Lazy<PersistentMap<String, String>> = lazy {
        persistentMapOf(
            "text-decoration.none" to "none",
            "text-decoration.underline" to "underline",
            "text-decoration.line-through" to "line-through",
            "text-decoration.overline" to "overline",
            "max.lines.1" to "1",
            "text-overflow.ellipsis" to "ellipsis",
        )
    }

    fun getTextDecorations(): PersistentMap<String, String> {
        return textDecorations.value
    }
}
