/*
 * Contract for a set that supplies a primary and a secondary JdsTextStyle.
 */
package ui.textstyle

interface TextStyleSet {
  fun getPrimaryStyle(): JdsTextStyle
  fun getSecondaryStyle(): JdsTextStyle
}
