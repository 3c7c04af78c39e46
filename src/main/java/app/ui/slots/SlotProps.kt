/*
 * Builds an image slot by laying string and boolean props over a base ImageItem and returning a
 * copy of that base. Content scale, focus and aspect ratio go out as their string values and are
 * parsed back with fromString. That way a missing prop keeps the base setting, while a present one
 * replaces it.
 */
package app.ui.slots

import app.util.getAllowedStringProp
import app.util.getBooleanProp
import app.util.getStringProp
import attributes.AttributeMap
import image.AspectRatio
import image.ImageContentScale
import image.ImageFocus
import image.ImageItem

/**
 * Applies props to coreSlot. Merges all props with new props for slot.
 *
 * If props contain "lock_all", a default slot is used instead of coreSlot.
 */
fun applyProps(coreSlot: ImageItem, props: AttributeMap<String, Any>): ImageItem {

    val lockAllAttr = "lock_all"
    val isLockedBySP = props.containsKey(lockAllAttr)
    // Only the presence of the lock_all key matters, not its value. When it is present, even the
    // loading, placeholder, error and fallback values come from a fresh ImageItem.
    val actualCoreSlot = if(isLockedBySP) ImageItem() else coreSlot

    val contentScaleAttr = "contentScale"
    val imageFocusAttr  = "imageFocus"
    val aspectRatioAttr = "aspectRatio"
    val roundedCornerAttr = "roundedCorner"

    // Each lookup falls back to the base slot's current value, so with empty props the result
    // keeps the same settings as the base.
    val contentScale: String = props.getStringProp(contentScaleAttr, actualCoreSlot.contentScale.value)
    val imageFocus: String = props.getStringProp(imageFocusAttr, actualCoreSlot.imageFocus.value)
    val aspectRatio = props.getStringProp(aspectRatioAttr, actualCoreSlot.aspectRatio.value)
    val roundedCorner = props.getBooleanProp(roundedCornerAttr, actualCoreSlot.roundedCorner)

    // A null roundedCorner becomes false. The src prop goes through getAllowedStringProp.
    // onLoading, placeholder, onError and fallback are always taken from the base slot and can
    // never be set by props.
    return actualCoreSlot.copy(
        contentScale = ImageContentScale.fromString(contentScale),
        imageFocus = ImageFocus.fromString(imageFocus),
        aspectRatio = AspectRatio.fromString(aspectRatio),
        roundedCorner = roundedCorner ?: false,
        src = props.getAllowedStringProp("src", actualCoreSlot.src),
        onLoading = actualCoreSlot.onLoading,
        placeholder = actualCoreSlot.placeholder,
        onError = actualCoreSlot.onError,
        fallback = actualCoreSlot.fallback
    )
}
