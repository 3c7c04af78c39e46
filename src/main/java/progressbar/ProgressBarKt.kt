/*
 * Renders a progress bar by turning its attributes into variant and property maps, resolving a
 * styled component from them and drawing the result. The semantics object supplies every derived
 * flag, the clamped value, the alpha and the content description.
 */
package progressbar

import androidx.compose.runtime.Composable
import interaction.InteractionState
import kotlinx.collections.immutable.persistentMapOf
import app.ui.draw.renderComponent
import app.engine.builder.resolveComponent

@Composable
fun ProgressBar(
    item: ProgressBarAttributes,
    semantics: ProgressBarSemantics = ProgressBarSemantics.create(),
) {
    // Skips rendering entirely when the semantics reports the item as invisible.
    if (semantics.isInvisible(item)) return

    // Flags are passed as the strings "true" or "false", and linkedMapOf keeps the insertion
    // order.
    val variants = linkedMapOf(
        "labelPosition" to item.labelPosition.value,
        "kind" to item.kind.value,
        "state" to item.state.value,
        "_hasValueLabel" to semantics.hasValueLabel(item),
        "_hasLabelOrValueLabel" to semantics.hasLabelOrValueLabel(item),
        "_hasLabel" to semantics.hasLabel(item),
    )
    val properties = linkedMapOf(
        "label" to item.label,
        "value" to semantics.getClampedValue(item),
        "_invisible" to semantics.getInvisibleAlpha(item),
        "valueLabel" to item.valueLabel,
    )
    // Resolves the component from its variants and properties, then renders it.
    val resolved = resolveComponent(
        "ProgressBar",
        variants,
        properties,
        persistentMapOf(
            "ariaLabel" to semantics.getContentDescription(item),
        ),
        item.custom,
    )
    // renderComponent returns a composable that is invoked immediately, with the interaction state
    // fixed at Normal.
    renderComponent(
        item.modifier,
        resolved.style,
        resolved.properties,
        InteractionState.Normal,
    )()
}
