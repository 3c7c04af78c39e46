/*
 * Renders a tag from TagAttributes. Size, kind and the active and disabled flags go into an
 * attribute map, icon and label into a visual map, the click handler and interaction source into
 * an event map, and the aria label into an accessibility map. ComponentModelBuilder.build combines
 * these with item.custom, and drawUI draws the resulting pair with the current interaction state,
 * which follows presses on the remembered interaction source.
 */
package app.jds.tag

import app.engine.builder.ComponentModelBuilder
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.draw.drawUI
import interaction.InteractionState
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun JdsTag(
    item: TagAttributes,
    transform: TagHelper = TagHelper.Factory.create()
) {
    if (transform.isAllowed(item)) return

    val attributes = linkedMapOf(
            "size" to item.size.value,
            "kind" to item.kind.value,
            "active" to item.active.toString(),
            "disabled" to item.disabled.toString(),
    )
    val visual = linkedMapOf(
            "icon" to transform.extractIcon(item),
            "label" to item.label,
    )

    // Remembered so that recompositions keep the same source and state object; a fresh source on
    // each pass would reset the pressed flag.
    val interactionSource = remember { MutableInteractionSource() }
    val pressedState = interactionSource.collectIsPressedAsState()
    val state = remember { mutableStateOf(InteractionState.Normal) }
    // Keyed on the pressed value, so it runs again on each press and release: Active while
    // pressed, Normal otherwise.
    LaunchedEffect(pressedState.read()){ state.update(if (pressedState.read()){InteractionState.Active} else InteractionState.Normal) }

    val props = ComponentModelBuilder.build(
        "Tag",
        attributes,
        visual,
        linkedMapOf(
                "onClick" to transform.extractOnClick(item),
                "MutableInteractionSource" to interactionSource
        ),
        persistentMapOf(
                "ariaLabel" to item.accessibility.ariaLabel,
        ),
        item.custom)

    // drawUI returns a function, which is invoked at once.
    drawUI(item.modifier, props.first, props.second, state.read())()
}

private fun <T> State<T>.read():T{ return this.value }

private fun <T> MutableState<T>.update(newValue: T){ this.value = newValue }
