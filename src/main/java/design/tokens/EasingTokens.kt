/*
 * Holds named easing tokens, each a string of four space-separated numbers, in an immutable map
 * built lazily on the first getEasings call.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

object EasingTokens {
    private val easings: Lazy<PersistentMap<String, String>> = lazy {
        persistentMapOf(
            "easeRapid" to "0.35 0 0.5 1",
            "easeQuick" to "0.35 0 0.25 1",
            "easeJoyful" to "0.35 1.3 0.3 1",
            "easeEntrance" to "0 0 0.1 1",
            "easeExit" to "0.35 0 0.8 1",
            "easeJoyfulEntrance" to "0.15 1.3 0.3 1",
            "easeJoyfulExit" to "0.7 -0.1 0.6 0.1",
            "easeJoyfulentrance" to "0.15 1.3 0.3 1",
            "easeJoyfulexit" to "0.7 -0.1 0.6 0.1",
        )
    }

    fun getEasings(): PersistentMap<String, String> {
        return easings.value
    }
}
