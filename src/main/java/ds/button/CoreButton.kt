/*
 * Bridges the deprecated ds.button attributes to app.button's renderer. Size, kind and state are
 * mapped through their converters, and the aria label is wrapped in ButtonAccessibility. The
 * remaining fields are copied across, with contentDescription becoming description, before
 * ButtonContent draws the result.
 */
package ds.button

import androidx.compose.runtime.Composable
import app.button.ButtonAccessibility
import app.button.ButtonContent
import app.button.ButtonHelper
import app.button.ButtonAttributes as JDSButtonAttributes

@Deprecated(
    "Please use JDSButton with item as JDSButtonAttributes"
)
@Composable
fun JDSButton(
    item: ButtonAttributes,
    helper: ButtonHelper? = ButtonHelper.create()
) {
    val modifier = item.modifier
    val buttonSize = ButtonSizeItem.toButtonSize(item.size)
    val buttonKind = ButtonKind.toButtonKind(item.kind)
    val buttonState = ButtonState.toButtonState(item.state)

    val buttonAccessibility = ButtonAccessibility(
        item.ariaLabel
    )
    val buttonAttributes = JDSButtonAttributes(
        modifier = modifier,
        size = buttonSize,
        kind = buttonKind,
        state = buttonState,
        fullWidth = item.fullWidth,
        disabled = item.disabled,
        loading = item.loading,
        iconLeft = item.iconLeft,
        description = item.contentDescription,
        label = item.label,
        icon = item.icon,
        custom = item.custom,
        accessibility = buttonAccessibility,
        onClick = item.onClick
    )
    // onClick passes through unchanged, so a null handler reaches ButtonContent as null.
    ButtonContent(
        item = buttonAttributes
    )
}
