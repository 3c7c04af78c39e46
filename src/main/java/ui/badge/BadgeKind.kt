package ui.badge

import app.badge.JDSBadgeKind

/** The legacy badge kinds; the deprecated JDSBadge maps them onto JDSBadgeKind. */
enum class BadgeKind {
    Normal,
    Service;

    companion object {
        fun toBadgeKind(kind: BadgeKind): JDSBadgeKind = when (kind) {
            Normal -> JDSBadgeKind.Normal
            Service -> JDSBadgeKind.Service
        }
    }
}
