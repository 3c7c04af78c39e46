/*
 * Builds an avatar by flattening AvatarAttributes into analytics, bindings, actions and
 * accessibility maps, passing them with the custom string to ComponentModelBuilder.build, and
 * drawing the returned pair through drawUI. One remembered MutableInteractionSource is both
 * watched here for presses and forwarded in the actions map, so presses on it switch status
 * between Normal and Active.
 */
package avatar2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.engine.builder.ComponentModelBuilder
import app.ui.draw.drawUI
import interaction.InteractionState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun JDSAvatarV2(item: AvatarAttributes) {
    // Every analytics value is a string: enum fields give their label, and disabled goes through
    // toString, so false becomes "false".
    val analyticsVmsMap = linkedMapOf<String, Any?>(
        "size" to item.size.label,
        "kind" to item.kind.label,
        "disabled" to item.disabled.toString(),
    )
    // Here disabled stays a Boolean, and fields read without .label pass through unchanged;
    // linkedMapOf keeps this insertion order.
    val bindingsMap = linkedMapOf<String, Any?>(
        "badgeLabel" to item.badgeLabel,
        "image" to item.image,
        "initials" to item.initials,
        "avatarKind" to item.avatarKind.label,
        "badgeBorder" to item.badgeBorder,
        "informationBadgeIcon" to item.informationBadgeIcon,
        "informationBadgeColor" to item.informationBadgeColor.label,
        "informationBadgeAppearance" to item.informationBadgeAppearance.label,
        "informationBadgeKind" to item.informationBadgeKind.label,
        "informationBadgePlacement" to item.informationBadgePlacement.label,
        "disabled" to item.disabled,
        "progress" to item.progress,
        "statusBadgeStatus" to item.statusBadgeStatus.label,
        "statusBadgeKind" to item.statusBadgeKind.label,
        "statusBadgePlacement" to item.statusBadgePlacement.label,
        "notificationBadgeKind" to item.notificationBadgeKind.label,
        "segmentCount" to item.segmentCount,
    )
    val accessibilityMap = persistentMapOf(
        "ariaLabel" to item.accessibility.ariaLabel,
    )
    val custom = item.custom

    // remember keeps one source across recompositions, so the press state and the actions map
    // share the same instance.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    var status by remember { mutableStateOf(InteractionState.Normal) }

    // Keyed on isPressed, this reruns on each change: pressed gives Active, released gives Normal.
    LaunchedEffect(isPressed) {
        status = if (isPressed) InteractionState.Active else InteractionState.Normal
    }

    val actionsMap = linkedMapOf<String, Any?>(
        "onClick" to item.onClick,
        "MutableInteractionSource" to interactionSource,
    )

    val process = ComponentModelBuilder.build(
        "ValmeMex",
        analyticsVmsMap,
        bindingsMap,
        actionsMap,
        accessibilityMap,
        custom,
    )
    // drawUI returns a composable, which is invoked at once with the builder's pair and the
    // current status.
    drawUI(
        item.modifier,
        process.first,
        process.second,
        status,
    )()
}
