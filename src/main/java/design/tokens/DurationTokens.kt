/*
 * Holds named duration tokens as strings, built once on the first getDurations call and returned
 * as the same immutable map afterwards.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

object DurationTokens {
    private val durations: Lazy<PersistentMap<String, String>> = lazy {
        persistentMapOf(
            "rapid" to "300",
            "medium" to "500",
            "slow" to "1000",
        )
    }

    fun getDurations(): PersistentMap<String, String> {
        return durations.value
    }
}
