/*
 * Renders a file uploader by packing its attributes into three ordered maps. It passes those maps,
 * together with the custom value, to buildComponent under the name "FileUploader". The attributes
 * and actions that come back are drawn with drawUI, along with an interaction state that follows
 * presses.
 */
package app.jds.fileupload

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.engine.builder.buildComponent
import interaction.InteractionState
import app.ui.draw.drawUI

@Composable
fun FileUploader(item: FileUploaderAttributes) {

    val kindOfAttributes = item.kind.value
    // Booleans go in as strings, so false becomes "false"; linkedMapOf keeps insertion order for
    // buildComponent.
    val booleanOfAttributes = linkedMapOf<String, Any?>(
        "kind" to kindOfAttributes,
        "expanded" to item.expanded.toString(),
        "showDivider" to item.showDivider.toString(),
    )

    // showDivider and expanded appear here again as raw Boolean values, beside the texts and
    // items.
    val stringOfAttributes = linkedMapOf<String, Any?>(
        "label" to item.label,
        "helperText" to item.helperText,
        "uploadButtonLabel" to item.uploadButtonLabel,
        "message" to item.message,
        "value" to item.value,

        "showDivider" to item.showDivider,
        "expanded" to item.expanded,

        "items" to item.items,
    )

    // remember keeps one source across recompositions, so the press state collected here and the
    // source handed on under "MutableInteractionSource" stay tied together.
    val interactionSource = remember { MutableInteractionSource() }
    val isExpanded by interactionSource.collectIsPressedAsState()
    var interactionState by remember { mutableStateOf(InteractionState.Normal) }

    // Show the active state while the uploader is pressed
    LaunchedEffect(isExpanded) {
        interactionState = if (isExpanded) InteractionState.Active else InteractionState.Normal
    }

    val functionsOfAttributes = linkedMapOf<String, Any?>(
        "onClick" to item.onClick,
        "onInfoClick" to item.onInfoClick,
        "onExpand" to item.onExpand,
        "onClose" to item.onClose,
        "MutableInteractionSource" to interactionSource
    )

    val outBusinessLogic = buildComponent(
        "FileUploader",
        booleanOfAttributes,
        stringOfAttributes,
        functionsOfAttributes,
        item.custom
    )

    // drawUI returns a composable, which the trailing () calls at once.
    drawUI(
        item.modifier,
        outBusinessLogic.attributes,
        outBusinessLogic.actions,
        interactionState
    )()
}
