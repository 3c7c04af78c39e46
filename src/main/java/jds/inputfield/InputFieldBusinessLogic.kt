/*
 * Derives input field presentation from InputFieldAttributes together with focus and
 * password-visibility flags that the caller tracks. The methods hold no state and read only their
 * arguments. labelOffset must run inside composition because it reads LocalDensity, and it relies
 * on shouldFloatLabel and hasPrefix.
 */
package jds.inputfield

import androidx.compose.runtime.Composable
import app.input.InputType
import androidx.compose.ui.platform.LocalDensity

class InputFieldBusinessLogic {
    companion object {
        fun create(): InputFieldBusinessLogic {
            return InputFieldBusinessLogic()
        }
    }

    fun hasPrefix(item: InputFieldAttributes): Boolean = item.prefix != null

    fun hasSuffix(item: InputFieldAttributes): Boolean = item.suffix != null

    @Suppress("UNUSED_PARAMETER")
    fun isFocused(item: InputFieldAttributes, isInputFieldFocussed: Boolean): Boolean = isInputFieldFocussed

    fun getLabelWithRequiredMark(item: InputFieldAttributes): String {
        fun labelStringValue(label: String, required: Boolean): String =
            if (required) "$label *" else label

        return labelStringValue(item.label, item.required)
    }

    fun shouldFloatLabel(item: InputFieldAttributes, isInputFieldFocussed: Boolean): Boolean {
        fun labelWillPush(isFocused: Boolean, hasContent: Boolean): Boolean = isFocused || hasContent

        // The label floats when the field is focused or when value or placeholder is non-empty, so
        // an unfocused field with only a placeholder still floats.
        return labelWillPush(isInputFieldFocussed, item.value.isNotEmpty() || item.placeholder.isNotEmpty())
    }

    @Composable
    fun labelOffset(item: InputFieldAttributes, prefixWidth: Int, isInputFieldFocussed: Boolean): Int {
        // The label is only shifted past the prefix while it is not floating
        return if (!shouldFloatLabel(item, isInputFieldFocussed) && hasPrefix(item)) {
            // prefixWidth is read as pixels, converted to dp, truncated, and then 8 is added; for
            // example, 48 px at density 2 gives 24 + 8 = 32.
            LocalDensity.current.run { prefixWidth.toDp().value }.toInt() + 8
        } else {
            0
        }
    }

    fun getOnChange(item: InputFieldAttributes) = item.onChange

    fun getOnPrefixClick(item: InputFieldAttributes) = item.onPrefixClick

    fun getOnSubmit(item: InputFieldAttributes) = item.onSubmit

    fun isAutoFillEnabled(item: InputFieldAttributes): Boolean = false

    fun getDisplayedType(item: InputFieldAttributes, isPasswordVisible: Boolean): String {
        fun typeStringFor(type: InputType, visible: Boolean): String =
            when (type) {
                // Password is shown as Text while visibility is on, and every other type passes
                // through unchanged. The result is the chosen type's value string.
                InputType.Password -> if (visible) InputType.Text else InputType.Password
                else -> type
            }.value

        return typeStringFor(item.type, isPasswordVisible)
    }
}
