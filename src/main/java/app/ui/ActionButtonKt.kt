package app.ui

import androidx.compose.runtime.Composable
import ui.actionbutton.ActionButton
import ui.actionbutton.JDSActionButtonAccessibility
import ui.actionbutton.ActionButtonRules
import ui.actionbutton.JDSActionButtonAttributes

/**
 * Legacy entry point: converts [ActionButtonAttributes] into the current button
 * attributes and renders them with [ActionButton]. The [rules] argument is not
 * forwarded; the button uses its own default rules.
 */
@Deprecated(message = "Please use JDSActionButton with item param with type as JDSActionButtonAttributes")
@Composable
fun renderActionButton(item: ActionButtonAttributes, rules: ActionButtonRules? = ActionButtonRules.create()) {
    // Each legacy enum value is passed through the converter on its type. Label and custom pass
    // through. ariaLabel is the only accessibility value set.
    ActionButton(
        JDSActionButtonAttributes(
            modifier        = item.modifier,
            appearance      = ButtonAppearance.converter.convert(item.appearance),
            size            = ButtonSize.converter.convert(item.size),
            kind            = ButtonKind.converter.convert(item.kind),
            iconPosition    = IconPosition.converter.convert(item.iconPosition),
            state           = ButtonState.converter.convert(item.state),
            stretch         = item.stretch,
            icon            = item.icon,
            label           = item.label,
            custom          = item.custom,
            accessibility = JDSActionButtonAccessibility(
                ariaLabel = item.ariaLabel
            ),
            onClick         = item.onClick
        )
    )
}
