/*
 * Pairs a Compose TextStyle with a LinkAppearanceKind and gives the pair value semantics.
 */
package ui.textstyle

import androidx.compose.ui.text.TextStyle
import appearance.LinkAppearanceKind

class JdsTextStyle(
  val textStyle: TextStyle,
  val style: LinkAppearanceKind,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JdsTextStyle) return false

    // Two instances are equal only when both fields are equal, matching the fields hashed below.
    if (textStyle != other.textStyle) return false
    if (style != other.style) return false

    return true
  }

  override fun hashCode(): Int {
    var result = textStyle.hashCode()
    // Both fields are folded in with the factor 31, so equal pairs always hash alike.
    result = 31 * result + style.hashCode()
    return result
  }

  override fun toString(): String {
    return "JDSTextStyle(textStyle=$textStyle, style=$style)"
  }
}
