/*
 * Packs the tab bar's attributes into three ordered maps of styles, values and events, builds a
 * "TabBar" component model from them with the caller's custom string, and draws it in the normal
 * interaction state.
 */
package tabbar

import androidx.compose.runtime.Composable
import app.engine.builder.ComponentModelBuilder
import app.ui.draw.drawUI
import interaction.InteractionState

/** A row of tabs; picking one that is not disabled hands its index to onChange. */
@Composable
fun TabBar(
    item: TabBarAttributes,
    businessLogic: TabBarBusinessLogic = TabBarBusinessLogic.create(),
) {
    // Enum values go in as their string forms, and the compact flag as "true" or "false".
    val styles = linkedMapOf<String, Any?>(
        "overflow" to item.overflow.value,
        "appearance" to item.appearance.value,
        "kind" to item.kind.value,
        "_compact" to businessLogic.isCompact(item).toString(),
        "platform" to businessLogic.deviceType(item),
    )
    val values = linkedMapOf<String, Any?>(
        "items" to item.items,
        "activeTab" to item.activeTab,
    )
    val events = linkedMapOf<String, Any?>("onChange" to businessLogic.getOnChange(item))
    val model = ComponentModelBuilder.build("TabBar", styles, values, events, item.custom)
    drawUI(item.modifier, model, InteractionState.Normal)()
}
