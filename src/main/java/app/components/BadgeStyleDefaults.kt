/*
 * Holds one fixed style description for an avatar with a notification badge, handed out as a
 * single lazily built SdlToken. The hierarchy tree puts the avatar and a badge-container holding
 * the badge inside a root container, and the other sections refer to these nodes by the same
 * names, so renaming a node means renaming it in every section. Base gives each node its starting
 * properties, variant maps each option value to per-node overrides, and combination holds
 * overrides keyed by kind and then size, following the single pair in combinationConfig. The api
 * section lists the accepted option values, the data fields each child node takes, and the
 * container's accessibility label.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/** Style definition for an avatar with a notification badge, built on first access. */
internal object BadgeStyleDefaults {
    /**
     * Kotlin's lazy builds the token on the first read, using its default synchronized mode, and
     * returns that same instance on every later read. All nested maps and lists are persistent
     * immutable collections, so callers sharing the instance cannot change it through them. The
     * values mix types: paddings and z-index are Doubles, the disabled flags are Booleans, and
     * sizes and kinds are Strings. Braced strings such as {opacity.disabled} are stored here as
     * plain text, and nothing in this object resolves them.
     */
    val defaultStyle: SdlToken by lazy {
        // Not every option value has an entry in every section. Variant kind has no dot entry and
        // variant size has no medium entry, and base already sets notificationKind dot on the
        // badge and size medium on the avatar. Disabled has only a true entry, and base sets
        // container opacity to the enabled reference. Only number-symbol has an xtra-xtra-large
        // combination. For example, with kind number and size medium, base puts badge-container
        // padding at 28.0 left and 28.0 bottom. Variant size adds nothing for medium, while
        // combination supplies 23.0 left, 27.0 bottom and badge size large.
        SdlToken(
            hierarchy = UiHierarchy(
                "container",
                persistentListOf(
                    UiHierarchy("jds_avatar_v2_default"),
                    UiHierarchy("badge-container", persistentListOf(UiHierarchy("jds_badge_v2")))
                )
            ),
            combinationConfig = persistentListOf(persistentListOf("kind", "size")),
            variant = persistentMapOf(
                "kind" to persistentMapOf(
                    "number" to persistentMapOf("jds_badge_v2" to persistentMapOf("notificationKind" to "number")),
                    "number-symbol" to persistentMapOf("jds_badge_v2" to persistentMapOf("notificationKind" to "number-symbol"))
                ),
                "size" to persistentMapOf(
                    "xtra-small" to persistentMapOf(
                        "badge-container" to persistentMapOf("padding-left" to 16.0, "padding-bottom" to 16.0),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-small"),
                        "jds_badge_v2" to persistentMapOf("size" to "xtra-small")
                    ),
                    "small" to persistentMapOf(
                        "badge-container" to persistentMapOf("padding-left" to 20.0, "padding-bottom" to 20.0),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "small"),
                        "jds_badge_v2" to persistentMapOf("size" to "small")
                    ),
                    "large" to persistentMapOf(
                        "badge-container" to persistentMapOf("padding-left" to 32.0, "padding-bottom" to 32.0),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "large"),
                        "jds_badge_v2" to persistentMapOf("size" to "medium")
                    ),
                    "xtra-large" to persistentMapOf(
                        "badge-container" to persistentMapOf("padding-left" to 37.0, "padding-bottom" to 37.0),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-large"),
                        "jds_badge_v2" to persistentMapOf("size" to "large")
                    ),
                    "xtra-xtra-large" to persistentMapOf(
                        "badge-container" to persistentMapOf("padding-left" to 87.0, "padding-bottom" to 87.0),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-xtra-large"),
                        "jds_badge_v2" to persistentMapOf("size" to "xtra-xtra-xtra-large")
                    )
                ),
                "disabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf("disabled" to true, "opacity" to "{opacity.disabled}")
                    )
                )
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "flex-direction" to "{flexDirection.stack}",
                    "justify-content" to "{justifyContent.start}",
                    "align-items" to "{alignItems.end}",
                    "opacity" to "{opacity.enabled}"
                ),
                "badge-container" to persistentMapOf("padding-left" to 28.0, "padding-bottom" to 28.0, "z-index" to 1.0, "disabled" to true),
                "jds_avatar_v2_default" to persistentMapOf("size" to "medium"),
                "jds_badge_v2" to persistentMapOf("kind" to "notification", "notificationKind" to "dot", "size" to "small")
            ),
            combination = persistentListOf(
                persistentMapOf(
                    "number" to persistentMapOf(
                        "xtra-small" to persistentMapOf(
                            "badge-container" to persistentMapOf("padding-left" to 15.0, "padding-bottom" to 15.0),
                            "jds_badge_v2" to persistentMapOf("size" to "medium")
                        ),
                        "small" to persistentMapOf(
                            "badge-container" to persistentMapOf("padding-left" to 19.0, "padding-bottom" to 19.0),
                            "jds_badge_v2" to persistentMapOf("size" to "large")
                        ),
                        "medium" to persistentMapOf(
                            "badge-container" to persistentMapOf("padding-left" to 23.0, "padding-bottom" to 27.0),
                            "jds_badge_v2" to persistentMapOf("size" to "large")
                        ),
                        "large" to persistentMapOf(
                            "badge-container" to persistentMapOf("padding-left" to 27.0, "padding-bottom" to 35.0),
                            "jds_badge_v2" to persistentMapOf("size" to "large")
                        ),
                        "xtra-large" to persistentMapOf(
                            "badge-container" to persistentMapOf("padding-left" to 35.0, "padding-bottom" to 39.0),
                            "jds_badge_v2" to persistentMapOf("size" to "xtra-large")
                        )
                    ),
                    "number-symbol" to persistentMapOf(
                        "xtra-small" to persistentMapOf(
                            "badge-container" to persistentMapOf("padding-left" to 10.0, "padding-bottom" to 23.0),
                            "jds_avatar_v2_default" to persistentMapOf("size" to "small"),
                            "jds_badge_v2" to persistentMapOf("size" to "medium")
                        ),
                        "small" to persistentMapOf(
                            "badge-container" to persistentMapOf("padding-left" to 10.0, "padding-bottom" to 23.0),
                            "jds_badge_v2" to persistentMapOf("size" to "medium")
                        ),
                        "medium" to persistentMapOf(
                            "badge-container" to persistentMapOf("padding-left" to 18.0, "padding-bottom" to 31.0),
                            "jds_badge_v2" to persistentMapOf("size" to "medium")
                        ),
                        "large" to persistentMapOf(
                            "badge-container" to persistentMapOf("padding-left" to 22.0, "padding-bottom" to 39.0),
                            "jds_badge_v2" to persistentMapOf("size" to "medium")
                        ),
                        "xtra-large" to persistentMapOf(
                            "badge-container" to persistentMapOf("padding-left" to 28.0, "padding-bottom" to 43.0),
                            "jds_badge_v2" to persistentMapOf("size" to "large")
                        ),
                        "xtra-xtra-large" to persistentMapOf(
                            "badge-container" to persistentMapOf("padding-left" to 75.0, "padding-bottom" to 87.0)
                        )
                    )
                )
            ),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "kind" to persistentMapOf("values" to persistentListOf("dot", "number", "number-symbol")),
                    "size" to persistentMapOf(
                        "values" to persistentListOf("medium", "xtra-small", "small", "large", "xtra-large", "xtra-xtra-large")
                    ),
                    "disabled" to persistentMapOf("values" to persistentListOf(false, true))
                ),
                "data" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "image" to persistentMapOf("type" to "image", "name" to "avatarImage"),
                        "initials" to persistentMapOf("type" to "string", "name" to "avatarInitials"),
                        "kind" to persistentMapOf("type" to "JDSAvatarV2Default.kind", "name" to "avatarKind")
                    ),
                    "jds_badge_v2" to persistentMapOf(
                        "label" to persistentMapOf("type" to "string", "name" to "label"),
                        "border" to persistentMapOf("type" to "boolean", "name" to "badgeBorder")
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "aria-label" to persistentMapOf(
                                "name" to "ariaLabel",
                                "value" to "Avatar with Active Notifications"
                            )
                        )
                    )
                )
            )
        )
    }
}
