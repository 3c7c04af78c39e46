package jds.checkbox

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import norrimex.FeedbackBlockState

/**
 * What a checkbox shows: its size, checked or indeterminate mark, label, helper and state texts;
 * [onClick] is called when it is tapped (the caller flips [checked]).
 */
data class CheckboxAttributes(
    val modifier: Modifier = Modifier,
    val size: CheckboxSize = CheckboxSize.M,
    val state: FeedbackBlockState = FeedbackBlockState.None,
    val checked: Boolean = false,
    val indeterminate: Boolean = false,
    val disabled: Boolean = false,
    val label: String = "",
    val helperText: String = "",
    val stateText: String = "",
    val accessibility: CheckboxAccessibility = CheckboxAccessibility(),
    val testTag: String = "",
    val onClick: (() -> Unit)? = null,
) : BaseAttributes() {
    fun size(): CheckboxSize = size
    fun state(): FeedbackBlockState = state
    fun accessibility(): CheckboxAccessibility = accessibility
}
