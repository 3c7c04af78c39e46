/*
 * Holds the shared default metadata; reassigning it changes the default for SdlTokens built
 * afterwards.
 */
package app.schema

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

object TokenDefaults {
    var defaultMetadata: PersistentMap<String, String> = persistentMapOf()
}
