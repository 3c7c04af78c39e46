/*
 * Renders a legacy AvatarAttributes by translating each field into avatar.AvatarAttributes and
 * passing the result to the current Avatar composable.
 */
package avatar4

import androidx.compose.runtime.Composable
import avatar.Avatar

@Composable
@Deprecated("Please use JDSAvatar with item param with type as JDSAvatarAttributes")
fun JDSAvatar(item: AvatarAttributes) {
    val custom = item.custom
    val modifier = item.modifier
    val size = AvatarSize.toType(item.size)
    val type = AvatarKind.toType(item.kind)
    val disabled = item.disabled
    val onClick = item.onClick
    // Any image value is passed on in its string form, and a null image stays null.
    val image = item.image?.toString()
    val initials = item.initials
    // Clickability is derived rather than stored: onClick = null gives isClickable = false.
    val clickable = item.onClick != null
    // Maps the legacy attributes onto the current avatar component.
    val attributes =
        avatar.AvatarAttributes(
            modifier = modifier,
            size = size,
            kind = type,
            disabled = disabled,
            isClickable = clickable,
            initials = initials,
            image = image,
            custom = custom,
            onClick = onClick
        )
    Avatar(attributes)
}
