package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.a_2

object ParagraphSpacingTokens {
    /**
     * Only one key exists, so any other key finds no value here.
     */
    val values: PersistentMap<String, String> by lazy {
        a_2.g(
            "paragraph-spacing.0" to "0"
        )
    }
}
