/*
 * Builds the avatar notification component: its attributes are packed into maps for
 * ComponentModelBuilder, and drawUI draws the two resulting modifiers in the normal interaction
 * state.
 */
package ui.avatar

import app.engine.builder.ComponentModelBuilder
import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import kotlinx.collections.immutable.persistentMapOf
import interaction.InteractionState

@Composable
fun JDSAvatarV2Notification(
    item: JDSAvatarV2NotificationAttributes
) {

    // Disabled is passed as the text "true" or "false", and the accessibility object contributes
    // only its ariaLabel.
    val (modifier, a11yModifier) = ComponentModelBuilder.build(
        "AvatarV2Notification",
        linkedMapOf("size" to item.size.value, "kind" to item.kind.value, "disabled" to item.disabled.toString()),
        linkedMapOf(
            "label" to item.label,
            "badgeBorder" to item.badgeBorder,
            "avatarImage" to item.avatarImage,
            "avatarInitials" to item.avatarInitials,
            "avatarKind" to item.avatarKind.value
        ),
        item.custom,
        persistentMapOf("ariaLabel" to item.accessibility.ariaLabel)
    )

    drawUI(item.modifier, modifier, a11yModifier, InteractionState.Normal)()
}
