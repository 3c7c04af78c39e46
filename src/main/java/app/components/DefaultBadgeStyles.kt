/*
 * Defines one lazily built SdlToken that describes, as plain data, an avatar with a status badge
 * laid over it. The hierarchy names four nodes, and every other section refers to those nodes by
 * the same id strings. The base section holds default properties for each node, and variant holds
 * overrides keyed by a property name and its value. The combination section holds overrides nested
 * by kind, then size, then placement, which is the order listed in combinationConfig. The api
 * section lists each option's allowed values, the data fields each child exposes and an
 * accessibility label for the container; nothing in this file resolves or merges these maps.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Kotlin's lazy delegate builds this value on the first read, synchronized by default, and every
 * later read returns the same SdlToken. Every nested collection is a persistent list or map, so
 * adding to one through the persistent API returns a new collection and leaves this shared value
 * unchanged. Strings wrapped in braces, such as "{custom_11}" or "{opacity.enabled}", are kept
 * here as literal text, and nothing in this file turns them into measurements.
 */
val defaultStyles: SdlToken by lazy {
    // The sections are linked only by matching id strings, so renaming a node means changing it in
    // hierarchy and in every base, variant and combination entry that names it. Example: the entry
    // combination icon/large/bottom gives jds_badge_v2 size medium and gives badge-container
    // padding-top and padding-left "{l}". That entry names no padding-bottom, while base sets it
    // to "{custom_5}". Kind text with size small or xtra-small sets container hidden to true at
    // either placement. Size medium has no variant entry, because base already gives both the
    // avatar and the badge size medium. Placement has no variant entry and appears only through
    // combination.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(
                    id = "jds_avatar_v2_default"
                ),
                UiHierarchy(
                    id = "badge-container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "jds_badge_v2"
                        )
                    )
                )
            )
        ),
        base = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{flexDirection.stack}",
                "justify-content" to "{justifyContent.start}",
                "align-items" to "{alignItems.start}",
                "opacity" to "{opacity.enabled}",
                "hidden" to false
            ),
            "jds_avatar_v2_default" to persistentMapOf(
                "size" to "medium"
            ),
            "badge-container" to persistentMapOf(
                "padding-top" to "{custom_11}",
                "padding-left" to "{custom_11}",
                "padding-bottom" to "{custom_5}",
                "z-index" to 1.0,
                "disabled" to true
            ),
            "jds_badge_v2" to persistentMapOf(
                "kind" to "status",
                "statusKind" to "dot",
                "size" to "medium"
            )
        ),
        variant = persistentMapOf(
            "kind" to persistentMapOf(
                "icon" to persistentMapOf(
                    "jds_badge_v2" to persistentMapOf(
                        "statusKind" to "icon",
                        "size" to "medium"
                    ),
                    "badge-container" to persistentMapOf(
                        "padding-top" to "{custom_11}",
                        "padding-left" to "{custom_11}",
                        "padding-bottom" to "{custom_5}"
                    )
                ),
                "text" to persistentMapOf(
                    "jds_badge_v2" to persistentMapOf(
                        "statusKind" to "label-container",
                        "size" to "xtra-small"
                    ),
                    "badge-container" to persistentMapOf(
                        "padding-top" to "{l}",
                        "padding-left" to "{base}",
                        "padding-bottom" to "{custom_5}"
                    )
                )
            ),
            "size" to persistentMapOf(
                "xtra-xtra-large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "xtra-xtra-large"
                    ),
                    "badge-container" to persistentMapOf(
                        "padding-top" to "{custom_7}",
                        "padding-left" to "{custom_7}",
                        "padding-bottom" to "{custom_5}"
                    ),
                    "jds_badge_v2" to persistentMapOf(
                        "size" to "xtra-xtra-large"
                    )
                ),
                "xtra-large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "xtra-large"
                    ),
                    "jds_badge_v2" to persistentMapOf(
                        "size" to "large"
                    ),
                    "badge-container" to persistentMapOf(
                        "padding-top" to "{custom_10}",
                        "padding-left" to "{custom_10}",
                        "padding-bottom" to "{custom_5}"
                    )
                ),
                "large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "large"
                    ),
                    "jds_badge_v2" to persistentMapOf(
                        "size" to "medium"
                    ),
                    "badge-container" to persistentMapOf(
                        "padding-top" to "{l}",
                        "padding-left" to "{l}",
                        "padding-bottom" to "{custom_5}"
                    )
                ),
                "small" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "small"
                    ),
                    "jds_badge_v2" to persistentMapOf(
                        "size" to "small"
                    ),
                    "badge-container" to persistentMapOf(
                        "padding-top" to "{custom_13}",
                        "padding-left" to "{custom_13}",
                        "padding-bottom" to "{custom_5}"
                    )
                ),
                "xtra-small" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "xtra-small"
                    ),
                    "badge-container" to persistentMapOf(
                        "padding-top" to "{base}",
                        "padding-left" to "{base}",
                        "padding-bottom" to "{custom_5}"
                    ),
                    "jds_badge_v2" to persistentMapOf(
                        "size" to "xtra-small"
                    )
                )
            ),
            "disabled" to persistentMapOf(
                "true" to persistentMapOf(
                    "container" to persistentMapOf(
                        "disabled" to true,
                        "opacity" to "{opacity.disabled}"
                    )
                )
            )
        ),
        combination = persistentListOf(
            persistentMapOf(
                "icon" to persistentMapOf(
                    "xtra-xtra-large" to persistentMapOf(
                        "bottom" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "xtra-xtra-large"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-top" to "{custom_7}",
                                "padding-left" to "{custom_7}"
                            )
                        ),
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "xtra-xtra-large"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_7}",
                                "padding-left" to "{custom_7}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "xtra-large" to persistentMapOf(
                        "bottom" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "large"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-top" to "{custom_10}",
                                "padding-left" to "{custom_10}"
                            )
                        ),
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "large"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_10}",
                                "padding-left" to "{custom_10}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "large" to persistentMapOf(
                        "bottom" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "medium"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-top" to "{l}",
                                "padding-left" to "{l}"
                            )
                        ),
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "medium"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{l}",
                                "padding-left" to "{l}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "medium" to persistentMapOf(
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "medium"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_11}",
                                "padding-left" to "{custom_11}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "small" to persistentMapOf(
                        "bottom" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "small"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-top" to "{custom_13}",
                                "padding-left" to "{custom_13}"
                            )
                        ),
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "small"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_13}",
                                "padding-left" to "{custom_13}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "xtra-small" to persistentMapOf(
                        "bottom" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "xtra-small"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-top" to "{base}",
                                "padding-left" to "{base}"
                            )
                        ),
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "xtra-small"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{base}",
                                "padding-left" to "{base}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    )
                ),
                "dot" to persistentMapOf(
                    "xtra-xtra-large" to persistentMapOf(
                        "top" to persistentMapOf(
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_7}",
                                "padding-left" to "{custom_7}",
                                "padding-top" to "{custom_5}"
                            ),
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "xtra-xtra-large"
                            )
                        )
                    ),
                    "xtra-large" to persistentMapOf(
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "large"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_10}",
                                "padding-left" to "{custom_10}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "large" to persistentMapOf(
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "medium"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{l}",
                                "padding-left" to "{l}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "medium" to persistentMapOf(
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "medium"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_11}",
                                "padding-left" to "{custom_11}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "small" to persistentMapOf(
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "small"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_13}",
                                "padding-left" to "{custom_13}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "xtra-small" to persistentMapOf(
                        "top" to persistentMapOf(
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{base}",
                                "padding-left" to "{base}",
                                "padding-top" to "{custom_5}"
                            ),
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "xtra-small"
                            )
                        )
                    )
                ),
                "text" to persistentMapOf(
                    "xtra-xtra-large" to persistentMapOf(
                        "bottom" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "medium"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-top" to "{custom_7}",
                                "padding-left" to "{huge}"
                            )
                        ),
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "medium"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_7}",
                                "padding-left" to "{huge}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "xtra-large" to persistentMapOf(
                        "bottom" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "xtra-small"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-top" to "{xl}",
                                "padding-left" to "{custom_12}"
                            )
                        ),
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "xtra-small"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_8}",
                                "padding-left" to "{custom_12}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "large" to persistentMapOf(
                        "bottom" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "xtra-small"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-top" to "{custom_10}",
                                "padding-left" to "{m}"
                            )
                        ),
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "xtra-small"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_20}",
                                "padding-left" to "{m}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "medium" to persistentMapOf(
                        "top" to persistentMapOf(
                            "jds_badge_v2" to persistentMapOf(
                                "size" to "xtra-small"
                            ),
                            "badge-container" to persistentMapOf(
                                "padding-bottom" to "{custom_8}",
                                "padding-left" to "{base}",
                                "padding-top" to "{custom_5}"
                            )
                        )
                    ),
                    "small" to persistentMapOf(
                        "bottom" to persistentMapOf(
                            "container" to persistentMapOf(
                                "hidden" to true
                            )
                        ),
                        "top" to persistentMapOf(
                            "container" to persistentMapOf(
                                "hidden" to true
                            )
                        )
                    ),
                    "xtra-small" to persistentMapOf(
                        "bottom" to persistentMapOf(
                            "container" to persistentMapOf(
                                "hidden" to true
                            )
                        ),
                        "top" to persistentMapOf(
                            "container" to persistentMapOf(
                                "hidden" to true
                            )
                        )
                    )
                )
            )
        ),
        combinationConfig = persistentListOf(
            persistentListOf(
                "kind",
                "size",
                "placement"
            )
        ),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "kind" to persistentMapOf(
                    "values" to persistentListOf(
                        "dot",
                        "icon",
                        "text"
                    )
                ),
                "size" to persistentMapOf(
                    "values" to persistentListOf(
                        "medium",
                        "xtra-xtra-large",
                        "xtra-large",
                        "large",
                        "small",
                        "xtra-small"
                    )
                ),
                "placement" to persistentMapOf(
                    "values" to persistentListOf(
                        "bottom",
                        "top"
                    )
                ),
                "disabled" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                )
            ),
            "data" to persistentMapOf(
                "jds_avatar_v2_default" to persistentMapOf(
                    "image" to persistentMapOf(
                        "type" to "image",
                        "name" to "avatarImage"
                    ),
                    "initials" to persistentMapOf(
                        "type" to "string",
                        "name" to "avatarInitials"
                    ),
                    "kind" to persistentMapOf(
                        "type" to "JDSAvatarV2Default.kind",
                        "name" to "avatarKind"
                    )
                ),
                "jds_badge_v2" to persistentMapOf(
                    "label" to persistentMapOf(
                        "type" to "string",
                        "name" to "label"
                    ),
                    "border" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "badgeBorder"
                    ),
                    "status" to persistentMapOf(
                        "type" to "JDSBadgeV2Status.status",
                        "name" to "badgeStatus"
                    )
                )
            ),
            "a11y" to persistentMapOf(
                "container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                            "value" to "Avatar with Status Badge"
                        )
                    )
                )
            )
        )
    )
}
