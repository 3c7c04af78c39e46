/*
 * Public entry point that renders an image item unless its business logic hides it. It remembers
 * one interaction source across recompositions and turns its press state into an Active or Normal
 * InteractionState. It then gathers the child-layer, accessibility and callback maps and passes
 * them, with the shared load-state registry, to InternalImage.
 */
package image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import interaction.InteractionState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import kotlinx.collections.immutable.PersistentMap
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.image.ImageStateRegistry
import app.image.LoadState
import app.engine.layer.BaseAttributes

@Composable
public fun JDSImage(
    item: ImageItem,
    imageBusinessLogic: ImageBusinessLogic = defaultImageBusinessLogic(),
) {

    // Returning before any remember call means a hidden image keeps no interaction state; when it
    // is shown again, it starts with a fresh source and Normal.
    if (shouldHideImage(item, imageBusinessLogic)) return

    // childLayer map
    val imageChildLayerMap: HashMap<String, BaseAttributes?> = getImageChildLayerMap(item)

    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    val isPressed: State<Boolean> = interactionSource.collectIsPressedAsState()
    val focusState: MutableState<InteractionState> = remember { mutableStateOf(InteractionState.Normal) }
    // Keyed on the press value, the effect restarts on each change: true sets Active, false sets
    // Normal. Reading focusState.value below makes that change recompose the image.
    LaunchedEffect(isPressed.value) {
        // update the UI event state from the press state
        focusState.value = if (isPressed.value) InteractionState.Active else InteractionState.Normal
    }
    val ariaLabelMap: PersistentMap<String, Any?> = getImageAriaLabelMap(item)
    // This is the same registry map that getImageSelectedConfig reads for the _state attribute.
    val viewLayer: SnapshotStateMap<String, LoadState> = ImageStateRegistry.states
    // Passing interactionSource here ties the drawn component's presses back to isPressed above.
    val imageCallBackFunctions: LinkedHashMap<String, Any?> =
        getImageCallBackFunctions(item, imageBusinessLogic, interactionSource)

    InternalImage(
        viewLayer,
        item,
        focusState.value,
        ariaLabelMap,
        imageChildLayerMap,
        imageCallBackFunctions,
        imageBusinessLogic
    )
}
