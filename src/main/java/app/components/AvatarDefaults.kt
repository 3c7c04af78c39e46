/*
 * Defines, as one lazily built SdlToken, the default configuration of an avatar element paired
 * with two arc elements under a container. The token has a hierarchy of element ids, base
 * properties for each element, variant overrides keyed first by a config name and then by its
 * value, and an api block. The api block lists the allowed config values, the bound data fields
 * and an accessibility label. The ids in hierarchy are the same keys used in base, variant and
 * api, so renaming one means renaming it wherever it appears. The @file:JvmName annotation lets
 * Java callers reach the property through a class named AvatarDefaults.
 */
@file:JvmName("AvatarDefaults")

package app.components

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * The lazy delegate builds the token on first read and returns the same instance afterwards; with
 * the default synchronized mode, concurrent first reads still get a single instance. Every nested
 * list and map is persistent and immutable, so callers cannot change the shared value in place and
 * must derive changed copies. Property values mix Strings, Doubles and Booleans, so a reader must
 * check the type it gets back. Every number in this file is written as a Double, such as radius
 * 24.0, never as an Int.
 */
public val avatarDefaultsConfig: SdlToken by lazy {
    // In base, both arcs share radius 24.0 and arcWidth 2.0. base-arc runs from start 0.0 to end
    // 360.0 at z-index 1.0, while ring-arc runs from 0.0 to 270.0 at z-index 2.0, the higher
    // stacking value. ring-arc's end is also listed under api data as the number named progress.
    // Each size variant gives both arcs the same radius and width: large gives 30.0 and 3.0, and
    // xtra-xtra-large gives 68.0 and 4.0. medium, the base size, has no variant entry. The
    // disabled variant is keyed by the string "true", while api config lists the Boolean values
    // false and true.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(id = "base-arc"),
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
            "base-arc" to persistentMapOf(
                "radius" to 24.0,
                "arcWidth" to 2.0,
                "fill" to "{primaryGrey40}",
                "start" to 0.0,
                "end" to 360.0,
                "z-index" to 1.0,
                "disabled" to true
            ),
            "ring-arc" to persistentMapOf(
                "radius" to 24.0,
                "arcWidth" to 2.0,
                "fill" to "{primary50}",
                "start" to 0.0,
                "end" to 270.0,
                "z-index" to 2.0,
                "disabled" to true
            ),
            "jds_avatar_v2_default" to persistentMapOf(
                "size" to "medium"
            )
        ),
        variant = persistentMapOf(
            "size" to persistentMapOf(
                "xtra-xtra-large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-xtra-large"),
                    "base-arc" to persistentMapOf(
                        "radius" to 68.0,
                        "arcWidth" to 4.0
                    ),
                    "ring-arc" to persistentMapOf(
                        "radius" to 68.0,
                        "arcWidth" to 4.0
                    )
                ),
                "xtra-large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-large"),
                    "base-arc" to persistentMapOf(
                        "radius" to 34.0,
                        "arcWidth" to 3.0
                    ),
                    "ring-arc" to persistentMapOf(
                        "radius" to 34.0,
                        "arcWidth" to 3.0
                    )
                ),
                "large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf("size" to "large"),
                    "base-arc" to persistentMapOf(
                        "radius" to 30.0,
                        "arcWidth" to 3.0
                    ),
                    "ring-arc" to persistentMapOf(
                        "radius" to 30.0,
                        "arcWidth" to 3.0
                    )
                ),
                "small" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf("size" to "small"),
                    "base-arc" to persistentMapOf(
                        "radius" to 20.0,
                        "arcWidth" to 2.0
                    ),
                    "ring-arc" to persistentMapOf(
                        "radius" to 20.0,
                        "arcWidth" to 2.0
                    )
                ),
                "xtra-small" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-small"),
                    "base-arc" to persistentMapOf(
                        "radius" to 16.0,
                        "arcWidth" to 2.0
                    ),
                    "ring-arc" to persistentMapOf(
                        "radius" to 16.0,
                        "arcWidth" to 2.0
                    )
                ),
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
                    "values" to persistentListOf(false, true)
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
                "ring-arc" to persistentMapOf(
                    "end" to persistentMapOf(
                        "type" to "number",
                        "name" to "progress"
                    )
                )
            ),
            "a11y" to persistentMapOf(
                "container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                            "value" to "Avatar with Progress Activity Ring"
                        )
                    )
                )
            )
        )
    )
}
