package app.components

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy

object AvatarBadgeDefaults {

/**
 * Defines the canonical structure of the token.
 */
private val structureDefinition: SdlToken by lazy {

    // --- HIERARCHY SECTION (Structure Only) ---
    val uiHierarchy = UiHierarchy(
        id = "container",
        children = persistentListOf(
            UiHierarchy(id = "jds_avatar_v2_default"),
            UiHierarchy(
                id = "badge-container",
                children = persistentListOf(
                    UiHierarchy(id = "jds_badge_v2")
                )
            )
        )
    )

    // --- STATES SECTION ---
    val uiStates = persistentMapOf(
        "container" to persistentMapOf(
            "flex-direction" to "{flexDirection.stack}",
            "justify-content" to "{justifyContent.start}",
            "align-items" to "{alignItems.start}",
            "opacity" to "{opacity.enabled}",
            "hidden" to false
        ),
        "badge-container" to persistentMapOf(
            "padding-left" to "{custom_11}",
            "padding-top" to "{custom_11}",
            "z-index" to 1.0,
            "disabled" to true
        ),
        "jds_avatar_v2_default" to persistentMapOf(
            "size" to "medium"
        ),
        "jds_badge_v2" to persistentMapOf(
            "size" to "small",
            "kind" to "information",
            "informationKind" to "icon-circle",
            "border" to true
        )
    )

    // --- STATE COMBINATIONS SECTION ---
    val uiStateCombination = persistentMapOf(
        "kind" to persistentMapOf(
            "label" to persistentMapOf(
                "jds_badge_v2" to persistentMapOf(
                    "informationKind" to "label"
                )
            )
        ),
        "size" to persistentMapOf(
            "xtra-small" to persistentMapOf(
                "container" to persistentMapOf(
                    "hidden" to true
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
    )

    // --- STATE VARIANTS SECTION ---
    val uiStateVariants = persistentListOf(
        persistentMapOf(
            // --- small ---
            "small" to persistentMapOf(
                "icon" to persistentMapOf(
                    "bottom-right" to persistentMapOf(
                        "badge-container" to persistentMapOf(
                            "padding-left" to "{custom_15}",
                            "padding-top" to "{custom_15}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "small"),
                        "jds_badge_v2" to persistentMapOf("size" to "small")
                    ),
                    "bottom-center" to persistentMapOf(
                        "container" to persistentMapOf(
                            "justify-content" to "{justifyContent.center}",
                            "align-items" to "{alignItems.center}"
                        ),
                        "badge-container" to persistentMapOf(
                            "align-self" to "flex-end",
                            "padding-left" to "{custom_5}",
                            "padding-top" to "{l}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "small"),
                        "jds_badge_v2" to persistentMapOf("size" to "small")
                    )
                ),
                "label" to persistentMapOf(
                    "bottom-right" to persistentMapOf("container" to persistentMapOf("hidden" to true)),
                    "bottom-center" to persistentMapOf("container" to persistentMapOf("hidden" to true))
                )
            ),
            // --- medium ---
            "medium" to persistentMapOf(
                "icon" to persistentMapOf(
                    "bottom-center" to persistentMapOf(
                        "container" to persistentMapOf(
                            "justify-content" to "{justifyContent.center}",
                            "align-items" to "{alignItems.center}"
                        ),
                        "badge-container" to persistentMapOf(
                            "align-self" to "flex-end",
                            "padding-left" to "{custom_5}",
                            "padding-top" to "{custom_10}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "medium"),
                        "jds_badge_v2" to persistentMapOf("size" to "small")
                    )
                ),
                "label" to persistentMapOf(
                    "bottom-right" to persistentMapOf(
                        "badge-container" to persistentMapOf(
                            "padding-left" to "{custom_11}",
                            "padding-top" to "{l}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "medium"),
                        "jds_badge_v2" to persistentMapOf("size" to "xtra-small")
                    ),
                    "bottom-center" to persistentMapOf(
                        "container" to persistentMapOf(
                            "justify-content" to "{justifyContent.center}",
                            "align-items" to "{alignItems.center}"
                        ),
                        "badge-container" to persistentMapOf(
                            "align-self" to "flex-end",
                            "padding-left" to "{custom_5}",
                            "padding-top" to "{custom_10}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "medium"),
                        "jds_badge_v2" to persistentMapOf("size" to "xtra-small")
                    )
                )
            ),
            // --- large ---
            "large" to persistentMapOf(
                "icon" to persistentMapOf(
                    "bottom-right" to persistentMapOf(
                        "badge-container" to persistentMapOf(
                            "padding-left" to "{l}",
                            "padding-top" to "{l}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "large"),
                        "jds_badge_v2" to persistentMapOf("size" to "medium")
                    ),
                    "bottom-center" to persistentMapOf(
                        "container" to persistentMapOf(
                            "justify-content" to "{justifyContent.center}",
                            "align-items" to "{alignItems.center}"
                        ),
                        "badge-container" to persistentMapOf(
                            "align-self" to "flex-end",
                            "padding-left" to "{custom_5}",
                            "padding-top" to "{xxl}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "large"),
                        "jds_badge_v2" to persistentMapOf("size" to "medium")
                    )
                ),
                "label" to persistentMapOf(
                    "bottom-right" to persistentMapOf(
                        "badge-container" to persistentMapOf(
                            "padding-left" to "{l}",
                            "padding-top" to "{custom_10}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "large"),
                        "jds_badge_v2" to persistentMapOf("size" to "xtra-small")
                    ),
                    "bottom-center" to persistentMapOf(
                        "container" to persistentMapOf(
                            "justify-content" to "{justifyContent.center}",
                            "align-items" to "{alignItems.center}"
                        ),
                        "badge-container" to persistentMapOf(
                            "align-self" to "flex-end",
                            "padding-left" to "{custom_5}",
                            "padding-top" to "{xxl}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "large"),
                        "jds_badge_v2" to persistentMapOf("size" to "xtra-small")
                    )
                )
            ),
            // --- xtra-large ---
            "xtra-large" to persistentMapOf(
                "icon" to persistentMapOf(
                    "bottom-right" to persistentMapOf(
                        "badge-container" to persistentMapOf(
                            "padding-left" to "{xl}",
                            "padding-top" to "{xl}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-large"),
                        "jds_badge_v2" to persistentMapOf("size" to "large")
                    ),
                    "bottom-center" to persistentMapOf(
                        "container" to persistentMapOf(
                            "justify-content" to "{justifyContent.center}",
                            "align-items" to "{alignItems.center}"
                        ),
                        "badge-container" to persistentMapOf(
                            "align-self" to "flex-end",
                            "padding-left" to "{custom_5}",
                            "padding-top" to "{custom_19}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-large"),
                        "jds_badge_v2" to persistentMapOf("size" to "large")
                    )
                ),
                "label" to persistentMapOf(
                    "bottom-right" to persistentMapOf(
                        "badge-container" to persistentMapOf(
                            "padding-left" to "{custom_8}",
                            "padding-top" to "{xl}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-large"),
                        "jds_badge_v2" to persistentMapOf("size" to "xtra-small")
                    ),
                    "bottom-center" to persistentMapOf(
                        "container" to persistentMapOf(
                            "justify-content" to "{justifyContent.center}",
                            "align-items" to "{alignItems.center}"
                        ),
                        "badge-container" to persistentMapOf(
                            "align-self" to "flex-end",
                            "padding-left" to "{custom_5}",
                            "padding-top" to "{custom_19}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-large"),
                        "jds_badge_v2" to persistentMapOf("size" to "xtra-small")
                    )
                )
            ),
            // --- xtra-xtra-large ---
            "xtra-xtra-large" to persistentMapOf(
                "icon" to persistentMapOf(
                    "bottom-right" to persistentMapOf(
                        "badge-container" to persistentMapOf(
                            "padding-left" to "{custom_7}",
                            "padding-top" to "{custom_7}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-xtra-large"),
                        "jds_badge_v2" to persistentMapOf("size" to "xtra-xtra-large")
                    ),
                    "bottom-center" to persistentMapOf(
                        "container" to persistentMapOf(
                            "justify-content" to "{justifyContent.center}",
                            "align-items" to "{alignItems.center}"
                        ),
                        "badge-container" to persistentMapOf(
                            "align-self" to "flex-end",
                            "padding-left" to "{custom_5}",
                            "padding-top" to "{custom_21}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-xtra-large"),
                        "jds_badge_v2" to persistentMapOf("size" to "xtra-xtra-large")
                    )
                ),
                "label" to persistentMapOf(
                    "bottom-right" to persistentMapOf(
                        "badge-container" to persistentMapOf(
                            "padding-left" to "{custom_6}",
                            "padding-top" to "{custom_7}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-xtra-large"),
                        "jds_badge_v2" to persistentMapOf("size" to "medium")
                    ),
                    "bottom-center" to persistentMapOf(
                        "container" to persistentMapOf(
                            "justify-content" to "{justifyContent.center}",
                            "align-items" to "{alignItems.center}"
                        ),
                        "badge-container" to persistentMapOf(
                            "align-self" to "flex-end",
                            "padding-left" to "{custom_5}",
                            "padding-top" to "{custom_22}"
                        ),
                        "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-xtra-large"),
                        "jds_badge_v2" to persistentMapOf("size" to "medium")
                    )
                )
            )
        )
    )

    // --- KEYS SECTION ---
    val uiKeys = persistentListOf(
        persistentListOf("size", "kind", "placement")
    )

    // --- METADATA SECTION ---
    val uiMetadata = persistentMapOf(
        "data" to persistentMapOf(
            "jds_avatar_v2_default" to persistentMapOf(
                "image" to persistentMapOf(
                    "type" to "image",
                    "name" to "avatarImage"
                ),
                "kind" to persistentMapOf(
                    "type" to "JDSAvatarV2Default.kind",
                    "name" to "avatarKind"
                ),
                "initials" to persistentMapOf(
                    "type" to "string",
                    "name" to "avatarInitials"
                )
            ),
            "jds_badge_v2" to persistentMapOf(
                "icon" to persistentMapOf(
                    "type" to "icon",
                    "name" to "badgeIcon"
                ),
                "label" to persistentMapOf(
                    "type" to "string",
                    "name" to "label"
                ),
                "border" to persistentMapOf(
                    "type" to "boolean",
                    "name" to "badgeBorder"
                ),
                "color" to persistentMapOf(
                    "type" to "JDSBadgeV2Information.color",
                    "name" to "badgeColor"
                ),
                "appearance" to persistentMapOf(
                    "type" to "JDSBadgeV2Information.appearance",
                    "name" to "badgeAppearance"
                )
            )
        ),
        "config" to persistentMapOf(
            "kind" to persistentMapOf(
                "values" to persistentListOf("icon", "label")
            ),
            "placement" to persistentMapOf(
                "values" to persistentListOf("bottom-right", "bottom-center")
            ),
            "size" to persistentMapOf(
                "values" to persistentListOf("medium", "xtra-xtra-large", "xtra-large", "large", "small", "xtra-small")
            ),
            "disabled" to persistentMapOf(
                "values" to persistentListOf(false, true)
            )
        ),
        "a11y" to persistentMapOf(
            "container" to persistentMapOf(
                "properties" to persistentMapOf(
                    "aria-label" to persistentMapOf(
                        "name" to "ariaLabel",
                        "value" to "Avatar with Information Badge"
                    )
                )
            )
        )
    )

    // The first constructor parameter keeps its default value.
    SdlToken(
        hierarchy = uiHierarchy,
        base = uiStates,
        variant = uiStateCombination,
        combination = uiStateVariants,
        combinationConfig = uiKeys,
        api = uiMetadata
    )
}

/**
 * Returns the default configuration for the component.
 */
val defaultConfig: SdlToken
    get() = structureDefinition
}
