/*
 * Composes a skeleton placeholder from its attributes. The presenter supplies the width and an
 * accessibility label, and buildComponent merges these with the shape and animated flag. The
 * result's properties and tokens are then drawn in the Normal interaction state.
 */
package skeleton

import app.engine.builder.buildComponent
import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import interaction.InteractionState
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun Skeleton(
    item: SkeletonAttributes,
    presenter: SkeletonPresenter = SkeletonPresenter.createPresenter()
) {
    // Nothing is composed when the presenter reports the item as selectable. The presenter's
    // isSelectable returns false for every item, so the skeleton is drawn each time.
    if (!presenter.isSelectable(item)) {
        // The animated flag is passed as the text "true" or "false". Width may be null when none
        // was set, and the label is empty unless the item is animated.
        val result = buildComponent(
            "Skeleton",
            linkedMapOf("shape" to item.shape.value, "animated" to item.animated.toString()),
            linkedMapOf("width" to presenter.getWidth(item)),
            persistentMapOf("_ariaLabel" to presenter.getLoadingLabel(item)),
            item.custom
        )
        // drawUI returns the content to compose, which is invoked right away
        drawUI(item.modifier, result.properties, result.tokens, InteractionState.Normal)()
    }
}
