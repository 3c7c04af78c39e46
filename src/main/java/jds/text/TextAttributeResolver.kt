/*
 * Derives display values from a TextAttributes instance: whether it is empty, the effective line
 * limit, the color and the layout callback.
 */
package jds.text

import androidx.compose.ui.text.TextLayoutResult

class TextAttributeResolver {
    companion object Factory {
        fun create(): TextAttributeResolver = TextAttributeResolver()
    }

    fun isEmptyText(item: TextAttributes): Boolean = item.text.isEmpty()

    /**
     * A null limit means unlimited, and limits below 1 become 1, so 0 or -3 yields 1.
     */
    fun resolveMaxLines(item: TextAttributes): Int = item.maxLines?.coerceAtLeast(1) ?: Int.MAX_VALUE

    fun resolveColor(item: TextAttributes): String {
        val appearance = item.appearance.value
        // Any appearance whose value ends in "link" takes Primary60 and ignores item.color.
        return if (appearance.endsWith("link")) TextColor.Primary60.value else item.color.value
    }

    fun resolveOnTextLayout(item: TextAttributes): ((TextLayoutResult) -> Unit)? = item.onTextLayout
}
