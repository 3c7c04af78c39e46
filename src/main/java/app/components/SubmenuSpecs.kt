/*
 * Caches the submenu item spec so that it is built only once.
 */
package app.components

import app.schema.SdlToken

val lazySubmenuSpec: Lazy<SdlToken> = lazy(SubmenuSpecInitializer)

fun getSubmenuSpec() = lazySubmenuSpec.value
