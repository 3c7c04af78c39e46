package ui.badge

import app.badge.JDSBadgeSize

/** The legacy badge sizes; the deprecated JDSBadge maps them onto JDSBadgeSize. */
enum class BadgeSizeV1 {
    Small,
    Medium,
    Large;

    companion object {
        fun toBadgeSize(size: BadgeSizeV1): JDSBadgeSize = when (size) {
            Small -> JDSBadgeSize.Small
            Medium -> JDSBadgeSize.Medium
            Large -> JDSBadgeSize.Large
        }
    }
}
