/*
 * Holds every input that the AvatarProgressRing composable reads. progress is a nullable percent,
 * and the helper clamps it to 0..100 and turns it into degrees, with null counting as zero.
 */
package ui.avatarprogress

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import avatar3.AvatarIconType

data class AvatarProgressRingAttributes(
    val modifier: Modifier = Modifier,
    val size: AvatarProgressRingSize = AvatarProgressRingSize.Medium,
    val disabled: Boolean = false,
    val avatarImage: String? = null,
    val avatarInitials: String = "",
    val avatarKind: AvatarIconType = AvatarIconType.Icon,
    val progress: Int? = null,
    val custom: String = "",
    val accessibility: AvatarProgressRingAccessibility = AvatarProgressRingAccessibility()
) : BaseAttributes()
