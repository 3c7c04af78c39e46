/*
 * Builds a search-result text component from its attributes and draws it in the normal interaction
 * state.
 */
package search

import app.engine.builder.ComponentModelBuilder
import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import interaction.InteractionState

@Suppress("FunctionName")
@Composable
fun SearchResultText(item: SearchResultTextAttributes) {
    // The bold flag travels as the string "true" or "false", kept apart from the text in its own
    // insertion-ordered map.
    val (layer, widget) = ComponentModelBuilder.build(
            "SearchResultText",
            linkedMapOf("bold" to item.bold.toString()),
            linkedMapOf("text" to item.text),
            item.custom
    )

    // drawUI returns the composable content, which is invoked right away
    drawUI(item.modifier, layer, widget, InteractionState.Normal)()
}
