package ui.badge

import app.badge.JDSBadgeSize

/** The legacy badge sizes; the deprecated JDSBadge maps them onto JDSBadgeSize. */
enum class ImageItem {
    Small,
    Medium,
    Large;

    companion object {
        fun toBadgeSize(size: ImageItem): JDSBadgeSize = when (size) {
            Small -> JDSBadgeSize.Small
            Medium -> JDSBadgeSize.Medium
            Large -> JDSBadgeSize.Large
        }
    }
}
