/*
 * Holds named size tokens as strings in an immutable map that is built once, on the first getSizes
 * call, and returned as the same instance afterwards. Most values are plain integers, but a few
 * hold brace-wrapped names of other keys in this map rather than numbers, so a caller reading them
 * must substitute before parsing.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

object SizeTokens {
    private val sizes: Lazy<PersistentMap<String, String>> = lazy {
        persistentMapOf(
            "xxs" to "4",
            "xs" to "8",
            "s" to "12",
            "base" to "16",
            "m" to "24",
            "l" to "32",
            "xl" to "40",
            "xxl" to "48",
            "huge" to "64",
            "massive" to "80",
            "custom_1" to "1",
            "desktop.stepper_horizontal" to "{massive}",
            "tablet.stepper_horizontal" to "{m}",
            "mobile.stepper_horizontal" to "{m}",
            "stepper_horizontal" to "{{platform}.stepper_horizontal}",
            "custom_2" to "11",
            "custom_3" to "128",
            "custom_4" to "2",
            "custom_5" to "0",
            "custom_6" to "84",
            "custom_7" to "88",
            "custom_8" to "42",
            "custom_9" to "10",
            "custom_10" to "38",
            "custom_11" to "26",
            "custom_12" to "30",
            "custom_13" to "22",
            "custom_14" to "28",
            "custom_15" to "20",
            "custom_16" to "3",
            "custom_17" to "5",
            "custom_18" to "6",
            "custom_19" to "56",
            "custom_20" to "46",
            "custom_21" to "110",
            "custom_22" to "114",
            "custom_23" to "15",
            "custom_24" to "31",
            "custom_25" to "17",
            "bottomsheet_padding_right" to "90",
        )
    }

    fun getSizes(): PersistentMap<String, String> {
        return sizes.value
    }
}
