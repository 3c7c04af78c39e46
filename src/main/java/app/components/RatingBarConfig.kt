/*
 * Holds one shared SdlToken, built by SdlConfigProvider on first read.
 */
package app.components

import app.schema.SdlToken

object RatingBarConfig {

val defaultConfig: SdlToken by lazy(SdlConfigProvider())
}
