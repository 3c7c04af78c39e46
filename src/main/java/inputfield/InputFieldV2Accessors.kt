/*
 * Reads what InputFieldV2 needs from its attributes: a hidden flag, the label text and six event
 * handlers, each handler returned unchanged.
 */
package inputfield

import androidx.compose.ui.focus.FocusState

public class InputFieldV2Accessors {

    /**
     * Ignores the item and always returns false.
     */
    fun isHidden(item: InputFieldV2Attributes): Boolean = false

    // Required fields get an asterisk after the label
    fun getLabelText(item: InputFieldV2Attributes): String =
        if (item.required) item.label + " *" else item.label

    fun getOnButtonClick(item: InputFieldV2Attributes): (() -> Unit)? = item.onButtonClick

    fun getOnPrefixClick(item: InputFieldV2Attributes): (() -> Unit)? = item.onPrefixClick

    fun getOnSuffixClick(item: InputFieldV2Attributes): (() -> Unit)? = item.onSuffixClick

    fun getOnChange(item: InputFieldV2Attributes): ((String) -> Unit)? = item.onChange

    fun getOnSubmit(item: InputFieldV2Attributes): ((String) -> Unit)? = item.onSubmit

    fun getOnFocus(item: InputFieldV2Attributes): ((FocusState) -> Unit)? = item.onFocus

    companion object {
        /**
         * InputFieldV2 uses this as a default argument, so each call made without accessors builds
         * a new instance.
         */
        fun create(): InputFieldV2Accessors = InputFieldV2Accessors()
    }
}
