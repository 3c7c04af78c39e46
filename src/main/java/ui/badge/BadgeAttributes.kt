/*
 * Deprecated badge attributes: all six fields are required and mutable, and the deprecated
 * JDSBadge overload maps them onto JDSBadgeAttributes.
 */
package ui.badge

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

@Deprecated(
    "Please use JDSBadgeAttributes",
    replaceWith = ReplaceWith("JDSBadgeAttributes")
)
data class BadgeAttributes(
    var modifier : Modifier,
    var label: String,
    var icon: String?,
    var size : BadgeSizeV1,
    var kind : BadgeKind,
    var custom: String
) : BaseAttributes()
