/*
 * Carries every input for one text element: styling choices, the text, optional line limits, a
 * color override, a custom string and a layout callback. Each has a default, so callers set only
 * what differs. TextAttributeResolver reads these fields to get the empty check, the effective
 * maxLines, the color and the callback.
 */
package jds.text

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult

import app.engine.layer.BaseAttributes

data class TextAttributes(
    val modifier: Modifier = Modifier,
    val appearance: LinkAppearance = LinkAppearance.BodyS,
    val color: TextColor = TextColor.PrimaryGrey100,
    val textAlign: TextAlign = TextAlign.Left,
    val textDecoration: TextDecoration = TextDecoration.None,
    val text: String = "",
    val maxLines: Int? = null,
    val minLines: Int? = null,
    val trimLinePadding: String = "",
    val customColor: Color? = null,
    val custom: String = "",
    val onTextLayout: ((TextLayoutResult) -> Unit)? = null,
) : BaseAttributes() {
    /**
     * The output is labelled JDSTextAttributes and lists every property.
     */
    override fun toString(): String =
        "JDSTextAttributes(modifier=$modifier, appearance=$appearance, color=$color, textAlign=$textAlign" +
            ", textDecoration=$textDecoration, text=$text, maxLines=$maxLines, minLines=$minLines" +
            ", trimLinePadding=$trimLinePadding, customColor=$customColor, custom=$custom, onTextLayout=$onTextLayout)"
}
