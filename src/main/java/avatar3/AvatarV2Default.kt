/*
 * Builds and draws an avatar. It flattens the attributes into ordered maps: basic flags, initials
 * and image, the click action with a press source, and an aria label. It passes these maps and the
 * custom string to buildComponent, then draws the returned styles. A remembered press source feeds
 * the interaction state given to drawUI.
 */
package avatar3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.draw.drawUI
import androidx.compose.foundation.interaction.collectIsPressedAsState
import interaction.InteractionState
import kotlinx.collections.immutable.persistentMapOf
import app.engine.builder.buildComponent

@Composable
fun AvatarV2Default(
    item: AvatarAttributes,
    defaults: AvatarDefaults = AvatarDefaults.create()
) {
    // The shown AvatarDefaults always returns false here, so this return applies only to a
    // substituted resolver; item.disabled still travels as a string in basics.
    if (defaults.isDisabledFor(item)) return // nothing to draw when disabled

    val basics = linkedMapOf(
        "size" to item.size.value,
        "kind" to item.kind.value,
        "disabled" to item.disabled.toString()
    )

    // Initials come from the resolver: "ada lovelace" gives "AL", or "A" at XtraSmall.
    val content = linkedMapOf(
        "initials" to defaults.initialsFor(item),
        "image" to item.image
    )

    // interaction state follows the collected flag so the drawing function restyles itself
    val press = remember { MutableInteractionSource() }
    val held by press.collectIsPressedAsState()
    var state by remember { mutableStateOf(InteractionState.Normal) }
    // Keyed on held, so each press or release sets state to Active or Normal.
    LaunchedEffect(held) {
        state = if (held) InteractionState.Active else InteractionState.Normal
    }

    val somewhere = linkedMapOf(
        "onClick" to defaults.clickFor(item),
        "MutableInteractionSource" to press
    )

    // accessibility attributes
    val far = persistentMapOf("ariaLabel" to item.accessibility.ariaLabel)

    val packed = buildComponent(
        "AvatarV2Default",
        basics,
        content,
        somewhere,
        far,
        item.custom
    )

    // draw the avatar with the resolved styles and the current interaction state
    drawUI(
        item.modifier,
        packed.baseStyle,
        packed.restStatedStyle,
        state
    )()
}
