/*
 * Holds the settings of one input field as an immutable data class, so two attribute sets with
 * equal values compare equal. InputFieldV2 reads it to build the component model.
 */
package inputfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import app.engine.layer.BaseAttributes
import norrimex.FeedbackBlockState
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.focus.FocusState

/**
 * size, type and state reach the model as value strings, and disabled and readOnly as "true" or
 * "false". label is shown with " *" when required is true. From accessibility only ariaLabel is
 * passed on, and custom goes straight to ComponentModelBuilder.
 */
public data class InputFieldV2Attributes(
    val modifier: Modifier,
    val size: InputFieldV2Size,
    val type: InputFieldV2Type,
    val disabled: Boolean,
    val readOnly: Boolean,
    val state: FeedbackBlockState,
    val suffix: ImmutableList<BaseAttributes>,
    val prefix: ImmutableList<BaseAttributes>,
    val info: (@Composable () -> Unit)?,
    val dynamicButtonText: String,
    val id: String,
    val label: String,
    val helperText: String,
    val stateText: String,
    val dynamicText: String,
    val value: String,
    val name: String,
    val placeholder: String,
    val maxLength: Int?,
    val pattern: String,
    val required: Boolean,
    val focusRequester: FocusRequester?,
    val imeAction: ImeAction,
    val capitalization: KeyboardCapitalization,
    val custom: String,
    val accessibility: InputFieldV2Accessibility,
    val onButtonClick: (() -> Unit)?,
    val onSuffixClick: (() -> Unit)?,
    val onPrefixClick: (() -> Unit)?,
    val onChange: ((String) -> Unit)?,
    val onSubmit: ((String) -> Unit)?,
    val onFocus: ((FocusState) -> Unit)?
) : BaseAttributes()
