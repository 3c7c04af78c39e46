/*
 * Caches the menu block spec so that it is built only once.
 */
package app.components

import app.schema.SdlToken

val lazyMenuBlockItemSpec: Lazy<SdlToken> = lazy(MenuBlockItemSpecInitializer)

fun getMenuBlockItemSpec() = lazyMenuBlockItemSpec.value
