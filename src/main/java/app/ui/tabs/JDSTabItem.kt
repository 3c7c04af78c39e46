/*
 * Renders one tab item. It gathers the item's dimension values, content and click handler into
 * ordered maps, builds a model from them under the name "TabItem" with ComponentModelBuilder, and
 * draws the model's components and style with drawUI. A remembered interaction source reports
 * presses, and a launched effect turns them into an Active or Normal state that is passed to
 * drawUI.
 */
package app.ui.tabs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import app.ui.draw.drawUI
import androidx.compose.foundation.interaction.collectIsPressedAsState

/**
 * 单个标签栏项组件。
 *
 * 交互状态变化时在 Normal 与 Active 之间切换。
 */
@Composable
fun JDSTabItem(
    item: JDSTabItemAttributes,
    defaults: JDSTabItemDefaults = JDSTabItemDefaults.create(),
) {
    // Items with no icon and an empty label render nothing and create no remembered state.
    if (defaults.isEmptyItem(item)) return

    //维度
    val attrs = linkedMapOf(
        "appearance" to item.appearance.value(),
        "kind"       to item.kind.value(),
        "state"      to item.state.value(),
        "disabled"   to item.disabled.toString()
    )

    //内容
    val cssMap = linkedMapOf<String, Any?>(
        "icon" to item.icon,
        "label" to item.label
    )

    //状态打底
    val interactionSource = remember { MutableInteractionSource() }
    val isTouchDown by interactionSource.collectIsPressedAsState()
    val state = remember { mutableStateOf(InteractionState.Normal) }
    // Restarts whenever the pressed flag changes: pressing down sets Active, and releasing sets
    // Normal.
    LaunchedEffect(isTouchDown) {
        state.value = if (isTouchDown) InteractionState.Active else InteractionState.Normal
    }


    val eventMap = linkedMapOf<String,Any?>(
        "onClick"                to defaults.onClickOf(item),
        "MutableInteractionSource" to interactionSource,
    )


    val result = ComponentModelBuilder.build(
        "TabItem",
        attrs,
        cssMap,
        item.custom,
        eventMap
    )

    val components = result.component()
    val resolvedStyle = result.style()

    drawUI(
        item.modifier,
        components,
        resolvedStyle,
        state.value
    )()
}
