/*
 * Carries every input a button needs: modifier, size, kind and state, boolean flags, optional
 * icons, texts, a custom string, accessibility labels and an optional click callback. Every field
 * has a default, so callers set only what differs; ButtonContent reads these fields to build the
 * component model.
 */
package app.button

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/** Button component attributes */
data class ButtonAttributes(
    val modifier: Modifier = Modifier,
    val size: ButtonSize = ButtonSize.Medium,
    val kind: ButtonKind = ButtonKind.Primary,
    val state: ButtonState = ButtonState.Normal,
    val fullWidth: Boolean = false,
    val disabled: Boolean = false,
    val loading: Boolean = false,
    val iconLeft: String? = null,
    val description: String = "",
    val label: String = "",
    val icon: String? = null,
    val custom: String = "",
    // Accessibility
    val accessibility: ButtonAccessibility = ButtonAccessibility(),
    // Action
    val onClick: (() -> Unit)? = null
) : BaseAttributes() {
    /**
     * This string is written by hand, so a new field appears here only if added explicitly.
     */
    override fun toString(): String =
        "JDSButtonAttributes(modifier=$modifier, size=$size, kind=$kind, state=$state, fullWidth=$fullWidth, " +
            "disabled=$disabled, loading=$loading, iconLeft=$iconLeft, description=$description, label=$label, " +
            "icon=$icon, custom=$custom, accessibility=$accessibility, onClick=$onClick)"
}
