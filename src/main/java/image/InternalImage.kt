/*
 * Assembles the attribute maps for an image component and hands them to a shared component builder
 * and drawer. InternalImage calls the config and user-input getters, combines their results with
 * the child layers, callbacks and accessibility map, and draws the result. The remaining helpers
 * derive those maps from an ImageItem and its business logic.
 */
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import interaction.InteractionState
import compose.platform.PlatformContext
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder
import app.image.ImageStateRegistry
import app.image.LoadState
import app.engine.layer.BaseAttributes

@Composable
fun InternalImage(
    imageState: SnapshotStateMap<String, LoadState>,
    item: ImageItem,
    uiEvents: InteractionState,
    aria_label_map: PersistentMap<String, Any?>? = persistentMapOf(),
    childLayerMap: HashMap<String, BaseAttributes?>, // for child layer properties
    callbackFunctions: LinkedHashMap<String, Any?>,
    businessLogic: ImageBusinessLogic,
) {
    // Builds the modifier and attribute set for the component type "Image". The config and
    // user-input maps are rebuilt on every recomposition, so a change in the registry load state
    // or in item fields is picked up on the next pass.
    val (modifier, attrs) = ComponentModelBuilder.build(
        "Image",
        getImageSelectedConfig(item, businessLogic),
        getImageSelectedUserInputData(item, businessLogic),
        childLayerMap,
        callbackFunctions,
        aria_label_map,
        item.custom
    )
    // drawUI returns a composable function that is invoked at once, so the image is emitted in
    // this composition; uiEvents carries the press-derived interaction state.
    return drawUI(item.modifier, modifier, attrs, uiEvents)()
}

fun getImageAriaLabelMap(item: ImageItem): PersistentMap<String, Any?> {
    // Exposes only the accessibility ariaLabel, under the ariaLabel key.
    return persistentMapOf("ariaLabel" to item.accessibility.ariaLabel)
}

@Composable
fun getImageCallBackFunctions(
    item: ImageItem,
    businessLogic: ImageBusinessLogic,
    interactionSource: MutableInteractionSource
): LinkedHashMap<String, Any?> {
    // A linked map keeps insertion order. The interaction source is included so the drawn
    // component shares the same instance that JDSImage watches for presses.
    return linkedMapOf(
        "onError" to businessLogic.getOnError(item),
        "onClick" to businessLogic.getOnClick(item),
        "onLoad" to businessLogic.getOnLoad(item),
        "onLoading" to businessLogic.getOnLoading(item),
        "MutableInteractionSource" to interactionSource,
    )
}

@Composable
fun getImageChildLayerMap(item: ImageItem): HashMap<String, BaseAttributes?> {
    // The skeleton attributes reach the builder as a child layer under the skeleton-slot key, and
    // the map type allows a null entry.
    return hashMapOf("skeleton-slot" to item.skeleton)
}

@Composable
fun getImageSelectedConfig(item: ImageItem, businessLogic: ImageBusinessLogic): LinkedHashMap<String, Any?> {
    // Composable because the Lottie visibility check needs LocalContext.current, wrapped in a
    // PlatformContext.
    return linkedMapOf(
        // configuration attributes
        "aspectRatio" to item.aspectRatio.value,
        "roundedCorner" to item.roundedCorner.toString(),
        "imageFocus" to item.imageFocus.value,

        "_state" to (ImageStateRegistry.states[item.src.toString()]?.value
            ?: LoadState.Loading.value),
        "contentScale" to item.contentScale.value,
        "_isLottieVisible" to businessLogic.isLottieVisible(item, PlatformContext(LocalContext.current))
    )
}

@Composable
fun getImageSelectedUserInputData(item: ImageItem, businessLogic: ImageBusinessLogic): LinkedHashMap<String, Any?> {
    // Carries the caller's item data unchanged, plus a border radius computed by the business
    // logic.
    return linkedMapOf(
        "src" to item.src,
        "lottieAttributes" to item.lottieAttributes,
        "imageLoader" to item.imageLoader,
        "semantics" to item.semantics,
        "_loaderWidth" to Int.MAX_VALUE,
        "borderRadius" to businessLogic.getBorderRadius(item)
    )
}

// true when the image should not be rendered at all
fun shouldHideImage(item: ImageItem, businessLogic: ImageBusinessLogic): Boolean {
    return businessLogic.shouldHide(item)
}

fun defaultImageBusinessLogic(): ImageBusinessLogic {
    // JDSImage uses this shared instance unless a caller supplies its own logic.
    return ImageBusinessLogic.instance()
}
