/*
 * Holds the inputs of the search-result text (modifier, bold flag, text and custom string) and
 * gives value equality over all four, so equal attributes compare and hash alike.
 */
package search

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

class SearchResultTextAttributes(
        val modifier: Modifier = Modifier,
        val bold: Boolean = false,
        val text: String = "",
        val custom: String = ""
) : BaseAttributes() {

    /**
     * Compares field by field and stops at the first difference; an instance of any other type is
     * never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultTextAttributes) return false

        if (modifier != other.modifier) return false
        if (bold != other.bold) return false
        if (text != other.text) return false
        if (custom != other.custom) return false

        return true
    }

    /**
     * Mixes the four field hashes with factor 31, in the same order that equals checks them.
     */
    override fun hashCode(): Int {
        var result = modifier.hashCode()
        result = 31 * result + bold.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + custom.hashCode()
        return result
    }

    override fun toString(): String {
        return "JDSSearchResultTextAttributes(modifier=$modifier, bold=$bold, text=$text, custom=$custom)"
    }
}
