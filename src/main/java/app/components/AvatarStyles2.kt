/*
 * Builds, on first use, one SdlToken for an avatar inside an activity ring: a container node
 * holding a ring-arc node and a jds_avatar_v2_default node. The base map gives each node its
 * default style. The size and disabled variant maps add overrides per choice, using the same node
 * ids as keys. The api map lists the accepted config values, the data fields the avatar node
 * binds, and the container's accessibility label. AvatarStyles2.config is the only public way to
 * reach the token, and reading it forces lazyConfig to build the whole tree.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holds no state of its own; config hands every read to the file-private lazyConfig.
 */
public object AvatarStyles2 {
    /**
     * The first read runs the lazy block, and later reads return that same cached instance.
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still build only one
     * token.
     */
    public val config: SdlToken by lazyConfig
}

/**
 * Each sibling style file has its own lazyConfig with this name, so it stays private at top level
 * and file-scoped. Widening its visibility would clash with the others in package app.components.
 * The persistent collections it builds cannot be changed in place, so one token is shared by every
 * reader.
 */
private val lazyConfig: Lazy<SdlToken> = lazy {
    // Keys in base, variant and api must match the hierarchy ids exactly. The size variant has no
    // medium entry, so medium keeps the base radius 24 and arcWidth 2. Picking small swaps in
    // radius 20 and arcWidth 2, and xtra-xtra-large swaps in radius 68 and arcWidth 4; each size
    // also passes its own name down to the avatar child. The disabled variant is keyed by the
    // string "true", and only that key holds container overrides, so false leaves the base opacity
    // {opacity.enabled}. combination holds a single empty map, and combinationConfig is empty.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(id = "ring-arc"),
                UiHierarchy(id = "jds_avatar_v2_default")
            )
        ),
        base = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{flexDirection.stack}",
                "justify-content" to "{justifyContent.center}",
                "align-items" to "{alignItems.center}",
                "opacity" to "{opacity.enabled}",
                "hidden" to false
            ),
            "ring-arc" to persistentMapOf(
                "radius" to 24.0,
                "arcWidth" to 2.0,
                "fill" to "{primary50}",
                "start" to 0.0,
                "end" to 360.0,
                "z-index" to 1.0,
                "disabled" to true
            ),
            "jds_avatar_v2_default" to persistentMapOf(
                "size" to "medium"
            )
        ),
        variant = persistentMapOf(
            "size" to persistentMapOf(
                "xtra-xtra-large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "xtra-xtra-large"
                    ),
                    "ring-arc" to persistentMapOf(
                        "radius" to 68.0,
                        "arcWidth" to 4.0
                    )
                ),
                "xtra-large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "xtra-large"
                    ),
                    "ring-arc" to persistentMapOf(
                        "radius" to 34.0,
                        "arcWidth" to 3.0
                    )
                ),
                "large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "large"
                    ),
                    "ring-arc" to persistentMapOf(
                        "radius" to 30.0,
                        "arcWidth" to 3.0
                    )
                ),
                "small" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "small"
                    ),
                    "ring-arc" to persistentMapOf(
                        "radius" to 20.0,
                        "arcWidth" to 2.0
                    )
                ),
                "xtra-small" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "xtra-small"
                    ),
                    "ring-arc" to persistentMapOf(
                        "radius" to 16.0,
                        "arcWidth" to 2.0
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
            persistentMapOf()
        ),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "size" to persistentMapOf(
                    "values" to persistentListOf("medium", "xtra-xtra-large", "xtra-large", "large", "small", "xtra-small")
                ),
                "disabled" to persistentMapOf(
                    "values" to persistentListOf(false,true)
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
                )
            ),
            "a11y" to persistentMapOf(
                "container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                            "value" to "Avatar with Activity Ring"
                        )
                    )
                )
            )
        )
    )
}
