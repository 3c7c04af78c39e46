/*
 * Exposes the progress bar SdlToken, built once on the first getStyle call.
 */
package app.components

import app.schema.SdlToken

object ProgressBarStyle {
  private val styleLazy by lazy(ProgressBarStyleLoader)
  fun getStyle(): SdlToken = styleLazy
}
