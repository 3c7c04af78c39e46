package norrimex

import androidx.compose.runtime.Composable
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import app.ui.draw.drawUI

/**
 * Core UI entry point for the [FeedbackBlock].
 *
 * Returns early and emits nothing if the stateText is empty.
 * Otherwise builds the variants and content of the component
 * and renders them through [drawUI].
 *
 * @param item Immutable attribute set defining all
 *   configurable properties of the FeedbackBlock.
 * @param checks Validation and derivation logic used to
 *   determine rendering behaviour.
 */
@Composable
fun FeedbackBlock(
  item: FeedbackBlockAttributes,
  checks: FeedbackBlockChecks = FeedbackBlockChecks.create(),
) {
  // hide if stateText is empty
  if (checks.isStateTextEmpty(item)) return

  // variants and content for the UI layer
  val variants = linkedMapOf(
    "size" to item.size.value,
    "state" to item.state.value,
    "alignment" to item.alignment.value
  )
  // Insertion-ordered maps keep keys in the order written. stateText is known to be non-empty here
  // because of the early return.
  val content = linkedMapOf(
    "stateText" to item.stateText
  )

  // item.custom is passed through as is, so the empty default still reaches the builder.
  val result = ComponentModelBuilder.build(
    "NorriMex",
    variants,
    content,
    item.custom
  )

  // drawUI returns a callable that is invoked at once. This block has no press handling, so the
  // state is always Normal.
  drawUI(
    item.modifier,
    result.layers,
    result.props,
    InteractionState.Normal
  )()
}
