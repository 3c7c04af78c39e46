package app.schema

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.a_2

object TokenDefaults {
    /**
     * This is a var on an object, so reassigning it changes the default for every reader in the
     * process.
     */
    var defaultMetadata: PersistentMap<String, String> = a_2.f()
}
