/*
 * Holds spacing tokens as a map from size names to unitless numeric strings, built once on first
 * read of values.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

object SpacingTokens {
    val values: PersistentMap<String, String> by lazy {
        // Named steps rise from xxs 4 to massive 80, and every step from base 16 up is a multiple
        // of 8. custom_1 to custom_30 hold extra sizes in no set order, and custom_6 and custom_14
        // both hold 384, so a value does not lead back to a single key.
        persistentMapOf(
            "xxs" to "4", "xs" to "8", "s" to "12", "base" to "16", "m" to "24", "l" to "32",
            "xl" to "40", "xxl" to "48", "huge" to "64", "massive" to "80",
            "custom_1" to "120", "custom_2" to "44", "custom_3" to "28", "custom_4" to "2", "custom_5" to "1",
            "custom_6" to "384", "custom_7" to "156", "custom_8" to "300", "custom_9" to "102",
            "custom_10" to "184", "custom_11" to "56", "custom_12" to "280", "custom_13" to "312",
            "custom_14" to "384", "custom_15" to "6", "custom_16" to "72", "custom_17" to "560",
            "custom_18" to "20", "custom_19" to "10", "custom_20" to "9", "custom_21" to "15",
            "custom_22" to "17", "custom_23" to "7", "custom_24" to "13", "custom_25" to "18",
            "custom_26" to "27", "custom_27" to "584", "custom_28" to "331", "custom_29" to "33",
            "custom_30" to "23"
        )
    }
}
