/*
 * Draws the avatar-with-badge component by flattening its attributes into string-keyed maps,
 * letting ComponentModelBuilder turn them into attributes and state, and handing those to drawUI.
 */
package valmeMex

import app.engine.builder.ComponentModelBuilder
import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import interaction.InteractionState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun JDSAvatarV2Information(item: AvatarV2InformationAttributes) {
    // The first map holds size, kind, placement and disabled, all as strings, so disabled = true
    // becomes "true"; the second map keeps nulls, and it passes badgeBorder as a Boolean.
    val (attributes, state) = ComponentModelBuilder.build(
        "AvatarV2Information",
        linkedMapOf(
            "size" to item.size.value,
            "kind" to item.kind.value,
            "placement" to item.placement.value,
            "disabled" to item.disabled.toString(),
        ),
        linkedMapOf(
            "badgeIcon" to item.badgeIcon,
            "label" to item.label,
            "badgeBorder" to item.badgeBorder,
            "badgeColor" to item.badgeColor.value,
            "badgeAppearance" to item.badgeAppearance.value,
            "avatarImage" to item.avatarImage,
            "avatarKind" to item.avatarKind.value,
            "avatarInitials" to item.avatarInitials,
        ),
        persistentMapOf(
            "ariaLabel" to item.accessibility.ariaLabel,
        ),
        item.custom,
    )
    // drawUI returns a function that is invoked at once, and the interaction state passed here is
    // always Normal.
    drawUI(
        item.modifier,
        attributes,
        state,
        InteractionState.Normal
    )()
}
