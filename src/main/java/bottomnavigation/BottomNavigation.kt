/*
 * Packs the attributes into insertion-ordered maps and passes them to build under the
 * "BottomNavigation" key, along with the custom string and a decorator map. The result is then
 * drawn with drawUI. Presses on the shared interaction source switch the drawn state between
 * Normal and Active.
 */
package bottomnavigation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import interaction.InteractionState
import app.ui.draw.drawUI
import app.engine.builder.build

@Composable
fun BottomNavigation(
    item:JDSBottomNavigationAttributes
){
    // multiLine is passed as text, while the token map keeps its values as objects.
    val argsString = linkedMapOf(
        "multiLine" to item.multiLine.toString()
        )

    val argsToken = linkedMapOf(
        "items" to item.items,
        "activeIndex" to item.activeIndex,
        "showLabel" to item.showLabel
        )

    // The decorator gets this same remembered source, so presses it receives drive isSelected.
    val interactionSource = remember { MutableInteractionSource() }
    val isSelected by interactionSource.collectIsPressedAsState()
    var itemState by remember { mutableStateOf(InteractionState.Normal) }

    // Reruns on each press change, and a release sets the state back to Normal.
    LaunchedEffect(isSelected) {
        itemState = if (isSelected) {
            InteractionState.Active
        } else {
            InteractionState.Normal
        }
    }

    val decorator = linkedMapOf(
        "onChange" to item.onChange,
        "MutableInteractionSource" to interactionSource,
    )

    val componentResult = build(
        "BottomNavigation",
        argsString,
        argsToken,
        item.custom,
        decorator
    )

    // drawUI returns a function, which is invoked immediately.
    drawUI(
        item.modifier,
        componentResult.headMap(),
        componentResult.content(),
        itemState
    ).invoke()
}
