/*
 * Builds a single SdlToken for a carousel pagination bar, and builds it only once, when it is
 * first needed. The token holds a container whose only child is one pagination item, along with
 * base styles, one density variant, data bindings, a dot-click event and an accessibility role.
 * The lazy delegate stores the built token, and the schema getter returns it, so every read after
 * the first gets the same instance.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

object CarouselSchemaHolder {
    /**
     * Kotlin's default lazy runs this block once, on the first read of value, under a lock, and
     * caches the result. The delegate is public, so callers can check isInitialized without
     * forcing the build.
     */
    val schemaLazy = lazy {
        // Brace values such as "{c_0}" are stored as plain strings, exactly as written. The
        // condensed density case lists only the two keys it changes: container gap (base "{c_3}")
        // and item density (base "relaxed"). The item's active and kind are bound to
        // "items.active" and "items.kind", which are fields of the object declared for the
        // container's "items" list.
        SdlToken(
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy("jds_carousel_pagination_item")
                )
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "hidden" to false,
                    "flex-direction" to "{c_0}",
                    "justify-content" to "{c_1}",
                    "align-items" to "{c_2}",
                    "gap" to "{c_3}",
                    "padding-top" to "{c_4}",
                    "padding-bottom" to "{c_6}"
                ),
                "jds_carousel_pagination_item" to persistentMapOf(
                    "density" to "relaxed"
                )
            ),
            variant = persistentMapOf(
                "density" to persistentMapOf(
                    "condensed" to persistentMapOf(
                        "container" to persistentMapOf(
                            "gap" to "{c_7}"
                        ),
                        "jds_carousel_pagination_item" to persistentMapOf(
                            "density" to "condensed"
                        )
                    )
                )
            ),
            combination = persistentListOf(persistentMapOf()),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "density" to persistentMapOf(
                        "type" to "JDSCarouselPaginationItem.density"
                    )
                ),
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "list",
                            "name" to "items",
                            "object" to persistentMapOf(
                                "active" to "boolean",
                                "kind" to "JDSCarouselPaginationItem.kind"
                            )
                        )
                    ),
                    "jds_carousel_pagination_item" to persistentMapOf(
                        "active" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "items.active"
                        ),
                        "kind" to persistentMapOf(
                            "type" to "JDSCarouselPaginationItem.kind",
                            "name" to "items.kind"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "jds_carousel_pagination_item" to persistentMapOf(
                        "onDotClick" to "onDotClick"
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "presentation"
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * Every read goes through schemaLazy.value, so the first access builds the token and every
     * later access returns the cached instance.
     */
    val schema: SdlToken get() = schemaLazy.value
}
