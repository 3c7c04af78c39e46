/*
 * Builds the button style token once, on the first read of config.
 */
package app.components

import app.schema.SdlToken

object ButtonStyles2 {

    val configLazy = lazy(ButtonStylesFactory.instance)
    val config: SdlToken by configLazy

}
