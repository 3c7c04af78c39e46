/*
 * Turns badge attributes into maps, builds a component model from them and draws it, after first
 * asking the helper whether drawing should be skipped.
 */
package gartaria

import androidx.compose.runtime.Composable
import app.engine.layer.ComposableSlot
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder
import gartaria.theme.BadgeButtonStyle
import kotlinx.collections.immutable.persistentMapOf

/**
 * Renders a JDSBadgeV2 from [item]; nothing is drawn when [helper] reports children.
 */
@Composable
public fun JDSBadgeV2(item: BadgeV2Attributes, helper: BadgeV2Helper = BadgeV2Helper.create()) {
    if (helper.hasChildren(item)) return
    // Linked maps keep insertion order, so keys reach the builder in the order written;
    // _hasChildrenSlot holds "true" or "false" from describeChildren.
    val attributes =
        linkedMapOf("size" to item.size.value, "kind" to item.kind.value, "placement" to item.placement.value, "_hasChildrenSlot" to "${helper.describeChildren(item)}")
    val details = linkedMapOf("offsetLeft" to item.offsetLeft, "offsetTop" to item.offsetTop, "label" to item.label, "image" to item.image, "brandKind" to item.brandKind.value, "brandEmphasis" to item.brandEmphasis.value, "notificationKind" to item.notificationKind.value, "border" to item.border, "icon" to item.icon, "backgroundInfoColor" to item.backgroundInfoColor, "informationKind" to item.informationKind.value, "color" to item.color.value, "appearance" to item.appearance.value, "statusKind" to item.statusKind.value, "status" to item.status.value)
    val accessibility = persistentMapOf("ariaLabel" to item.accessibility.ariaLabel)
    // The slot wraps children even when it is null.
    val slots = hashMapOf("children-slot" to ComposableSlot(item.children))
    // The model bundles all four maps with custom; its config and content feed drawUI.
    val result = ComponentModelBuilder.create("GartaRia", attributes, details, slots, accessibility, item.custom)
    // The value drawUI returns is invoked at once to render.
    drawUI(item.modifier, result.config, result.content, BadgeButtonStyle.Normal).invoke()
}
