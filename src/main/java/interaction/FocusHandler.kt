package interaction

import androidx.compose.ui.focus.FocusState

/** A component's focus handler: called with the field's focus state each time it changes. */
class FocusHandler(private val onFocus: (FocusState) -> Unit) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) = onFocus(state)
}
