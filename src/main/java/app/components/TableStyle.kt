/*
 * Exposes the table SdlToken, built once on the first getStyle call.
 */
package app.components

import app.schema.SdlToken

object TableStyle {
  private val styleLazy by lazy(TableStyleLoader)
  fun getStyle(): SdlToken = styleLazy
}
