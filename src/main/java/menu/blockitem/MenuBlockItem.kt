/*
 * Renders one menu block item. Items the helper flags are skipped, the attributes are packed into
 * grouped maps for ComponentModelBuilder, and the builder's analytics and custom parameters go to
 * drawUI with the current press state.
 */
package menu.blockitem

import app.engine.builder.ComponentModelBuilder
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.draw.drawUI
import interaction.InteractionState

/**
 * Compose UI: MenuBlockItem
 */
@Composable
fun MenuBlockItem(item: MenuBlockItemAttributes,
                  helper: MenuBlockItemAttributesHelper = MenuBlockItemAttributesHelper.create()
) {
    // Items flagged by the helper are not rendered
    if (helper.isCheckedItem(item)) return
    // linkedMapOf keeps insertion order, so the builder receives keys in this sequence, with the
    // booleans sent as "true" or "false".
    val group1Params = linkedMapOf<String, Any>(
        "type" to item.type.key(),
        "hasIcon" to item.hasIcon.toString(),
        "disabled" to item.disabled.toString(),
        "selected" to item.selected.toString()
    )
    // prefix and suffix may be null and are passed unchanged.
    val group2Params = linkedMapOf<String, String?>(
        "value" to item.value,
        "label" to item.label,
        "prefix" to item.prefix,
        "suffix" to item.suffix
    )

    // remember keeps one source across recompositions, so the presses seen below come from the
    // same source handed to the builder.
    val interactionSource = remember { MutableInteractionSource() }
    val isActive by interactionSource.collectIsPressedAsState()
    var itemState by remember { mutableStateOf(InteractionState.Normal) }
    // Keyed on isActive, this reruns on each change: a press sets Active and a release sets
    // Normal.
    LaunchedEffect(isActive) {
        itemState = if (isActive) {
            InteractionState.Active
        } else {
            InteractionState.Normal
        }
    }
    // onSelect is null when the item has no callback.
    val group5Params = linkedMapOf<String, Any?>(
        "onSelect" to helper.onSelectOf(item),
        "MutableInteractionSource" to interactionSource
    )

    // 生成渲染参数
    val result = ComponentModelBuilder.build(
        "MenuBlockItem",
        group1Params,
        group2Params,
        group5Params,
        item.custom
    )

    // drawUI returns a function that is invoked at once.
    drawUI(
        item.modifier,
        result.analyticsParams(),
        result.customParams(),
        itemState
    )()
}
