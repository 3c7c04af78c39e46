/*
 * Renders the avatar progress ring by splitting its attributes into three maps, called nucleons,
 * molecules and organisms. It passes them, along with the custom string, to
 * ComponentModelBuilder.build under the name AvatarV2ProgressRing. It then draws the returned
 * qualified name and directives with drawUI in the Normal interaction state.
 */
package ui.avatarprogress

import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import interaction.InteractionState
import kotlinx.collections.immutable.persistentMapOf
import app.engine.builder.ComponentModelBuilder

@Composable
fun AvatarProgressRing(item: AvatarProgressRingAttributes, helper: AvatarProgressRingHelper = AvatarProgressRingHelper.create()) {
    // Nothing is drawn when the helper reports indeterminate, but the default helper always
    // reports false.
    if(helper.isIndeterminate(item)) {
        return
    }

    // linkedMapOf keeps insertion order, so these keys reach ComponentModelBuilder in the order listed.
    val nucleons = linkedMapOf(
        "size" to item.size.value,
        "disabled" to item.disabled.toString()
    )
    // The progress entry carries the angle in degrees, not the raw percent.
    val molecules = linkedMapOf(
        "avatarImage" to item.avatarImage,
        "avatarInitials" to item.avatarInitials,
        "avatarKind" to item.avatarKind.value,
        "progress" to helper.getProgressAngle(item)
    )
    val organisms = persistentMapOf(
        "ariaLabel" to item.accessibility.ariaLabel
    )

    val result = ComponentModelBuilder.build("AvatarV2ProgressRing", nucleons, molecules, organisms, item.custom)

    // drawUI's result is itself a function, which the trailing parentheses invoke immediately.
    drawUI(item.modifier, result.qualifiedName, result.directives, InteractionState.Normal)()
}
