/*
 * Bundles the segmented ring's inputs with defaults, and AvatarV2SegmentedRing copies each field
 * into its builder maps.
 */
package ds.avatarring

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import avatar3.AvatarIconType

data class JDSAvatarV2SegmentedRingAttributes(
    val modifier: Modifier = Modifier,
    val size: AvatarV2Size = AvatarV2Size.Medium,
    val disabled: Boolean = false,
    val startAngle: String = "",
    val endAngle: String = "",
    val count: Int? = null,
    val avatarImage: String? = null,
    val avatarInitials: String = "",
    val avatarKind: AvatarIconType = AvatarIconType.Icon,
    val custom: String = "",
    val accessibility: JDSAvatarV2SegmentedRingAccessibility = JDSAvatarV2SegmentedRingAccessibility()
) : BaseAttributes()
