/*
 * Defines the style token for a single arc node. It holds base drawing values, per-size overrides
 * of radius and stroke width, and an api block that lists the accepted sizes and the data fields
 * for the start and end angles. The token is built lazily and exposed as the read-only arcConfig.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * lazy uses the default synchronized mode, so the SdlToken is built once, on the first read, and
 * that same instance is returned on every later read.
 */
private val arcConfigLazy = lazy {
    // The base draws a full ring from start 0.0 to end 360.0, with radius 24.0 and arcWidth 2.0.
    // Size variants replace only radius and arcWidth; for example, xtra-xtra-large gives radius
    // 68.0 and width 4.0. medium is an accepted size with no variant entry, so base values are the
    // only ones it has here. start and end are exposed as numbers named startAngle and endAngle.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "arc",
            children = persistentListOf()
        ),
        base = persistentMapOf(
            "arc" to persistentMapOf(
                "radius" to 24.0,
                "arcWidth" to 2.0,
                "fill" to "{primary50}",
                "start" to 0.0,
                "end" to 360.0
            )
        ),
        variant = persistentMapOf(
            "size" to persistentMapOf(
                "xtra-xtra-large" to persistentMapOf(
                    "arc" to persistentMapOf(
                        "radius" to 68.0,
                        "arcWidth" to 4.0
                    )
                ),
                "xtra-large" to persistentMapOf(
                    "arc" to persistentMapOf(
                        "radius" to 34.0,
                        "arcWidth" to 3.0
                    )
                ),
                "large" to persistentMapOf(
                    "arc" to persistentMapOf(
                        "radius" to 30.0,
                        "arcWidth" to 3.0
                    )
                ),
                "small" to persistentMapOf(
                    "arc" to persistentMapOf(
                        "radius" to 20.0,
                        "arcWidth" to 2.0
                    )
                ),
                "xtra-small" to persistentMapOf(
                    "arc" to persistentMapOf(
                        "radius" to 16.0,
                        "arcWidth" to 2.0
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
                    "values" to persistentListOf(
                        "medium",
                        "xtra-xtra-large",
                        "xtra-large",
                        "large",
                        "small",
                        "xtra-small"
                    )
                )
            ),
            "data" to persistentMapOf(
                "arc" to persistentMapOf(
                    "start" to persistentMapOf(
                        "type" to "number",
                        "name" to "startAngle"
                    ),
                    "end" to persistentMapOf(
                        "type" to "number",
                        "name" to "endAngle"
                    )
                )
            )
        )
    )
}

/**
 * Reading arcConfig calls the Lazy's getValue, so the token is only built when it is first
 * accessed.
 */
val arcConfig by arcConfigLazy
