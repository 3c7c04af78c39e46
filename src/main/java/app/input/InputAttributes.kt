/*
 * Immutable bundle of every setting an input receives: layout modifier, text styling, value and
 * validation limits, keyboard behaviour, and callbacks for change, submit and focus.
 * InputCallbacks reads the three callbacks back out of this object, so a caller sets them only
 * here.
 */
package app.input

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.engine.layer.BaseAttributes
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization

/**
 * Every field has a default, so callers name only what they change. Because value is typed Any,
 * onChange also receives Any, and handlers must cast it. letterSpacing defaults to -0.5 rather
 * than null.
 */
data class InputAttributes(
    val modifier: Modifier = Modifier,
    val textSize: InputTextSize = InputTextSize.Small,
    val color: InputColor = InputColor.PrimaryGrey100,
    val textAlign: InputTextAlign = InputTextAlign.Start,
    val type: InputType = InputType.Text,
    val disabled: Boolean = false,
    val readOnly: Boolean = false,
    val id: String = "",
    val value: Any = "",
    val placeholder: String = "",
    val maxLength: Int? = null,
    val pattern: String = "",
    val rows: Int? = null,
    val name: String = "",
    val min: Int? = null,
    val letterSpacing: Double? = -0.5,
    val max: Int? = null,
    val required: Boolean = false,
    val focusRequester: FocusRequester? = null, // for programmatic focus control
    val imeAction: ImeAction = ImeAction.Default, // keyboard action button
    val capitalization: KeyboardCapitalization = KeyboardCapitalization.None, // auto-capitalization
    val semantics: String = "",
    val custom: String = "",
    val accessibility: InputAccessibility = InputAccessibility(),
    val onChange: ((Any) -> Unit)? = null, // value change callback
    val onSubmit: ((String) -> Unit)? = null, // submit callback
    val onFocus: ((FocusState) -> Unit)? = null // focus change callback
) : BaseAttributes()
