/*
 * Draws the file uploader panel by putting its attributes into ordered state, event and function
 * maps, passing them with item.custom to ComponentModelBuilder.build, and rendering the resulting
 * properties and callbacks. The same remembered interaction source is handed to the builder and
 * watched for presses, so the rendered interaction state follows presses on it.
 */
package jds.fileuploader2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.engine.builder.ComponentModelBuilder
import androidx.compose.foundation.interaction.collectIsPressedAsState
import app.ui.draw.renderComponent
import interaction.InteractionState

@Composable
fun FileUploaderPanel(
	item: JDSFileUploaderPanelAttributes,
	handler: JDSFileUploaderPanelAttributesCompanion = JDSFileUploaderPanelAttributesCompanion.create(),
) {
	// Nothing is drawn when the handler reports the item disabled.
	if (handler.isDisabled(item)) return

	// State values are stored as strings, so booleans go through toString and kind through its
	// value; linkedMapOf keeps insertion order.
	val states = linkedMapOf(
		"kind" to item.kind.value,
		"expanded" to item.expanded.toString(),
		"showDivider" to item.showDivider.toString(),
	)

	val events = linkedMapOf(
		"value" to item.value,
		"message" to item.message,
		"showDivider" to item.showDivider,
		"items" to item.items,
	)

	val source =
		remember { MutableInteractionSource() }

	// Whether the interaction source currently reports an active interaction.
	val isActive by source.collectIsPressedAsState()

	var state by remember { mutableStateOf(InteractionState.Normal) }

	// Keyed on isActive, so the effect restarts on each change and switches state between Active
	// and Normal.
	LaunchedEffect(isActive) {
		state = if (isActive) {
			InteractionState.Active
		} else {
			InteractionState.Normal
		}
	}

	val functions = linkedMapOf(
		"onClick" to handler.onClick(item),
		"onClose" to handler.onClose(item),
		"MutableInteractionSource" to source,
	)

	val result = ComponentModelBuilder.build(
		"FileUploaderPanel",
		states,
		events,
		functions,
		item.custom
	)

	// renderComponent returns a function, which is called straight away.
	renderComponent(item.modifier, result.properties, result.callbacks, state)()
}
