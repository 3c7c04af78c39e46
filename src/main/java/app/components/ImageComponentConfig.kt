/*
 * Holds one image component token, built on the first getConfig call.
 */
package app.components

import app.schema.SdlToken

object ImageComponentConfig {
    val configLazy = lazy(ImageComponentConfigFactory)

    fun getConfig(): SdlToken {
        return configLazy.value
    }
}
