/*
 * Gathers every setting an input field takes: display state, text values, keyboard options, prefix
 * and suffix slots, and event callbacks. All fields are vars, so they can be changed after
 * construction. InputFieldBusinessLogic treats a non-null prefix or suffix as the presence of that
 * slot. The text fields have no defaults and must be supplied, while maxLength, focusRequester and
 * the callbacks default to null.
 */
package jds.inputfield

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.engine.layer.BaseAttributes
import app.input.InputType
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import norrimex.FeedbackBlockState

data class InputFieldAttributes(
    var modifier: Modifier = Modifier,
    var disabled: Boolean = false,
    var state: FeedbackBlockState,
    var type: InputType,
    var suffix: BaseAttributes? = null,
    var prefix: BaseAttributes? = null,
    var id: String,
    var label: String,
    var helperText: String,
    var stateText: String,
    var value: String,
    var name: String,
    var placeholder: String,
    var maxLength: Int? = null,
    var pattern: String,
    var required: Boolean = false,
    var focusRequester: FocusRequester? = null,
    var imeAction: ImeAction,
    var capitalization: KeyboardCapitalization,
    var semantics: String,
    var custom: String,
    var accessibility: AccessibilityData,
    var onSuffixClick: (() -> Unit)? = null,
    var onPrefixSlotWidth: ((Int) -> Unit)? = null,
    var onPrefixClick: (() -> Unit)? = null,
    var onChange: ((String) -> Unit)? = null,
    var onSubmit: ((String) -> Unit)? = null,
    var onFocus: ((FocusState) -> Unit)? = null,
) : BaseAttributes()
