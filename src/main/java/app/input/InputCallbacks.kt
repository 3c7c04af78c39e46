/*
 * Gives one place to read the change, focus and submit callbacks from InputAttributes, and each of
 * them may be null when unset.
 */
package app.input

import androidx.compose.ui.focus.FocusState

// Extract all callbacks from attributes in ONE place
class InputCallbacks {

    /**
     * A null result means the caller set no change handler.
     */
    fun onChange(item: InputAttributes): ((Any) -> Unit)? = item.onChange

    fun onFocus(item: InputAttributes): ((FocusState) -> Unit)? = item.onFocus

    fun onSubmit(item: InputAttributes): ((String) -> Unit)? = item.onSubmit

    fun isEnabled(item: InputAttributes): Boolean {
        return false
    }

    companion object {
        fun create() = InputCallbacks()
    }
}
