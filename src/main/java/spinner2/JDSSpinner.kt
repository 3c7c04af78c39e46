/*
 * Renders a spinner by turning its attributes into string-keyed maps for appearance, content and
 * accessibility. ComponentModelBuilder builds them into attributes and state, which are drawn in
 * the normal interaction state.
 */
package spinner2

import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import interaction.InteractionState
import kotlinx.collections.immutable.persistentMapOf
import app.engine.builder.ComponentModelBuilder

@Composable
fun JDSSpinner(
    item: JDSSpinnerAttributes,
    helper: SpinnerHelper =
        SpinnerHelper.create()
) {
    if (helper.isHidden(item)) return
    // Through the helper, a value of 0.25 gives "_determinate" "true" and "value" 90, while a null
    // value gives "false" and 0.
    val (attributes, state) = ComponentModelBuilder.build(
        "Spinner",
        linkedMapOf(
            "size" to item.size.value(),
            "labelPosition" to item.labelPosition.value(),
            "kind" to item.kind.value(),
            "isOverlay" to item.isOverlay.toString(),
            "_determinate" to helper.getHasValueText(item)
        ),
        linkedMapOf(
            "label" to item.label,
            "value" to helper.getRotationDegrees(item)
        ),
        persistentMapOf(
            "ariaLabel" to item.accessibility.ariaLabel
        ),
        item.custom
    )
    // drawUI returns a function, and the trailing parentheses call it at once.
    drawUI(
        item.modifier,
        attributes,
        state,
        InteractionState.Normal
    )()
}
