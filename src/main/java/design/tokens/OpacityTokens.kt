/*
 * Holds opacity tokens as a map whose values are percentage strings from 0% to 100%, built on
 * first read.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

object OpacityTokens {
    val values: PersistentMap<String, String> by lazy {
        // Values keep the percent sign, so 30% reads as 0.3 once turned into a fraction.
        persistentMapOf(
            "opacity.invisible" to "0%", "opacity.disabled" to "30%", "opacity.enabled" to "100%",
            "custom_1" to "85%", "custom_2" to "80%"
        )
    }
}
