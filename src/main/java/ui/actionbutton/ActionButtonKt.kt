/*
 * Renders an action button from its attributes. Nothing is drawn when label and icon are both
 * empty. The press state of a remembered interaction source is mirrored into an InteractionState,
 * and the item's values are packed into a component model via ComponentModelBuilder. That model's
 * data and sdui parts are passed to GenericUiLayer, whose result is then invoked.
 */
package ui.actionbutton

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import app.ui.draw.GenericUiLayer
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun ActionButton(
  item: JDSActionButtonAttributes,
  rules: ActionButtonRules = ActionButtonRules.create(),
) {
  // Do not render if there is no content.
  if (rules.isIconOnly(item)) return

  // Remembered across recompositions so the press flow and the source handed to the builder stay
  // one object.
  val interactionSource = remember { MutableInteractionSource() }
  val isPressed by interactionSource.collectIsPressedAsState()
  var interactionState by remember { mutableStateOf(InteractionState.Normal) }
  // Re-runs on each isPressed change, mapping pressed to Active and released to Normal.
  LaunchedEffect(isPressed) {
    interactionState = when {
      isPressed -> InteractionState.Active
      else -> InteractionState.Normal
    }
  }

  // Enum values and flags go in as strings, e.g. stretch false becomes "false" and a null icon
  // gives _hasIcon "false".
  val attributes = ComponentModelBuilder.build(
    "ActionButton",
    linkedMapOf(
      "appearance" to item.appearance.value,
      "size" to item.size.value,
      "kind" to item.kind.value,
      "iconPosition" to item.iconPosition.value,
      "state" to item.state.value,
      "stretch" to item.stretch.toString(),
      "_hasIcon" to rules.hasIcon(item),
      "_hasLabel" to rules.hasLabel(item),
    ),
    linkedMapOf(
      "icon" to item.icon,
      "label" to item.label,
    ),
    linkedMapOf(
      "onClick" to rules.getOnClick(item),
      "MutableInteractionSource" to interactionSource,
    ),
    persistentMapOf(
      "iconAriaLabel" to rules.resolveLabel(item),
      "ariaLabel" to item.accessibility.ariaLabel,
    ),
    item.custom,
  )

  GenericUiLayer(
    item.modifier,
    attributes.data,
    attributes.sdui,
    interactionState,
  )()
}
