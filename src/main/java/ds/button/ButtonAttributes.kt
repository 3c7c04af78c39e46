/*
 * Holds the inputs of the deprecated ds.button JDSButton. No field has a default, so every one
 * must be passed, and JDSButton converts it into app.button's ButtonAttributes.
 */
package ds.button

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

@Deprecated(
    message = "Please use JDSButtonAttributes",
    ReplaceWith("JDSButtonAttributes")
)
data class ButtonAttributes(
    val modifier: Modifier,
    val kind: ButtonKind,
    val icon: String?,
    val iconLeft: String?,
    val label: String,
    val size: ButtonSizeItem,
    val state: ButtonState,
    val loading: Boolean,
    val disabled: Boolean,
    val fullWidth: Boolean,
    val contentDescription: String,
    val custom: String,
    val ariaLabel: String,
    val onClick: (() -> Unit)?
): BaseAttributes()
