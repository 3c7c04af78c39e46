/*
 * Builds the uploader list as a showDivider token, the item list in the analytics map and a logic
 * map. These go to ComponentModelBuilder.build with no accessibility map and with item.custom as
 * the last argument. The pressed state of a remembered interaction source drives effectState,
 * which drawUI receives together with the built tokens and logic.
 */
package jds.fileuploader

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState

@Composable
fun FileUploaderList(item: FileUploaderListAttributes) {

    /**
     *
     *  [TOKENS]
     *
     */

    val tokens = linkedMapOf(
        "showDivider" to "${item.showDivider}"
    )

    /**
     *
     * [ANALYTICS]
     *
     */

    val analytics = linkedMapOf<String, Any>("items" to item.items)

    /**
     *
     * [LOGIC]
     *
     */

    val interaction = remember { MutableInteractionSource() }
    val isPressed = interaction.collectIsPressedAsState()
    var effectState by remember { mutableStateOf(InteractionState.Normal) }
    // The effect reruns on every change in press state, switching effectState between Active and
    // Normal.
    LaunchedEffect(isPressed.value) {
        effectState = if (isPressed.value) InteractionState.Active else InteractionState.Normal
    }

    // item.onClick goes into the map as given, so it may be null.
    val logic = linkedMapOf("onClick" to item.onClick, "MutableInteractionSource" to interaction)

    /**
     *
     * [A11Y]
     *
     */

    val a11y = null

    /**
     * [OUTPUT]
     */

    val out = ComponentModelBuilder.build("FileUploaderList", tokens, analytics, null, null, logic, a11y, item.custom)
    drawUI(item.modifier, out.tokens(), out.businessLogic(), effectState)()
}
