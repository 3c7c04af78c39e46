package skeleton

import analytics.buildAnalytics
import androidx.compose.runtime.Composable
import draw.drawUI
import interaction.InteractionState
import kotlinx.collections.immutable.persistentMapOf as c

@Composable
fun Skeleton(
    item: SkeletonAttributes,
    presenter: SkeletonPresenter = SkeletonPresenter.createPresenter()
) {
    // With this presenter the check always passes; a presenter returning true would skip drawing
    // entirely.
    if (!presenter.isSelectable(item)) {
        val result = buildAnalytics(
            name = "Skeleton",
            tags = linkedMapOf("shape" to item.shape.getValue(), "animated" to item.animated.toString()),
            numbers = linkedMapOf("width" to presenter.getWidth(item)),
            strings = c("_ariaLabel" to presenter.getLoadingLabel(item)),
            debugId = item.custom
        )
        // drawUI returns the content to compose, which is invoked right away
        drawUI(item.modifier, result.properties, result.tokens, InteractionState.Normal)()
    }
}
