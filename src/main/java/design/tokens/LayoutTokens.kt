/*
 * Holds layout tokens for flex direction, item and content alignment, text alignment, aspect
 * ratio, sizing and z-index as a map from token name to string value, built on first read of
 * values.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

object LayoutTokens {
    val values: PersistentMap<String, String> by lazy {
        // Aspect ratio values are width over height cut to two decimals, e.g. 16.9 gives 16/9 =
        // 1.777…, stored as 1.77, and 9.16 gives 0.5625, stored as 0.56. Keys such as
        // aspect_ratio.16.9 hold several dots and zIndex-1 holds none, so a key's group cannot be
        // read by splitting on dots alone. alignItems and justifyContent map start and end to
        // flex-start and flex-end.
        persistentMapOf(
            "flexDirection.row" to "row", "flexDirection.column" to "column", "flexDirection.stack" to "stack",
            "alignItems.start" to "flex-start", "alignItems.center" to "center", "alignItems.end" to "flex-end",
            "alignItems.spaceBetween" to "space-between", "alignItems.spaceAround" to "space-around",
            "alignItems.spaceEvenly" to "space-evenly", "alignItems.stretch" to "stretch",
            "justifyContent.start" to "flex-start", "justifyContent.center" to "center", "justifyContent.end" to "flex-end",
            "justifyContent.spaceBetween" to "space-between", "justifyContent.spaceAround" to "space-around",
            "justifyContent.spaceEvenly" to "space-evenly",
            "textAlign.start" to "start", "textAlign.center" to "center", "textAlign.end" to "end", "textAlign.justify" to "justify",
            "aspect_ratio.1.1" to "1", "aspect_ratio.3.4" to "0.75", "aspect_ratio.4.3" to "1.33",
            "aspect_ratio.4.5" to "0.8", "aspect_ratio.5.4" to "1.25", "aspect_ratio.9.16" to "0.56",
            "aspect_ratio.16.9" to "1.77", "aspect_ratio.2_75.1" to "2.75",
            "size.max" to "max", "size.min" to "min", "size.negativeMax" to "negativeMax",
            "intrinsicSize.min" to "intrinsicSize.min", "intrinsicSize.max" to "intrinsicSize.max",
            "zIndex-1" to "1", "size.fit" to "fit-content"
        )
    }
}
