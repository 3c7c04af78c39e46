/*
 * Describes a popup built as a three-level hierarchy. The outer popup node carries a passive flag
 * and a priority of 50.0, popup-container lays out its child with placeholder flex, size and
 * padding values, and the inner jds_fab_internal node receives title and icon data, a click
 * handler and an aria label. The settings show, extend and disableAnimation are declared in the
 * api config. For each of them, variants write properties into the container, the child or both.
 * No combinations are defined, so both combination lists are empty.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Module-internal singleton whose only member is the lazily built popup token.
 */
internal object PopupStyles {
    /**
     * Kotlin's synchronized lazy delegate builds the token once, on first read, and then reuses
     * it, so every caller shares the same immutable tree.
     */
    internal val styles by lazy {
        // Only the false value of show and of extend has a variant entry. show=false both sets the
        // container's padding-bottom to the literal "0" and sets show to false on
        // jds_fab_internal. disableAnimation=false attaches a transition whose single property is
        // padding-bottom, which is the same property that show=false changes, with a placeholder
        // duration and timing function. Each disableAnimation value also forwards the matching
        // Boolean to jds_fab_internal as its own disableAnimation property.
        SdlToken(
            // 1. UI Hierarchy Definition
            hierarchy = UiHierarchy(
                id = "popup",
                children = persistentListOf(
                    UiHierarchy(
                        id = "popup-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "jds_fab_internal"
                            )
                        )
                    )
                )
            ),
            // 2. Base Styles
            base = persistentMapOf(
                "popup" to persistentMapOf(
                    "priority" to 50.0,
                    "passive" to true
                ),
                "popup-container" to persistentMapOf(
                    "show" to true,
                    "flex-direction" to "{f_0}",
                    "justify-content" to "{f_1}",
                    "align-items" to "{f_2}",
                    "size" to "{f_3}",
                    "padding-right" to "{f_4}",
                    "padding-bottom" to "{f_5}"
                ),
                "jds_fab_internal" to persistentMapOf(
                    "hidden" to false
                )
            ),
            // 3. Variants
            variant = persistentMapOf(
                "show" to persistentMapOf(
                    "false" to persistentMapOf(
                        "popup-container" to persistentMapOf(
                            "padding-bottom" to "0"
                        ),
                        "jds_fab_internal" to persistentMapOf(
                            "show" to false
                        )
                    )
                ),
                "extend" to persistentMapOf(
                    "false" to persistentMapOf(
                        "jds_fab_internal" to persistentMapOf(
                            "extend" to false
                        )
                    )
                ),
                "disableAnimation" to persistentMapOf(
                    "false" to persistentMapOf(
                        "popup-container" to persistentMapOf(
                            "transition" to persistentMapOf(
                                "property" to persistentListOf("padding-bottom"),
                                "duration" to "{rapid}",
                                "timing-function" to "{easeJoyfulEntrance}"
                            )
                        ),
                        "jds_fab_internal" to persistentMapOf(
                            "disableAnimation" to false
                        )
                    ),
                    "true" to persistentMapOf(
                        "jds_fab_internal" to persistentMapOf(
                            "disableAnimation" to true
                        )
                    )
                )
            ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "data" to persistentMapOf(
                    "jds_fab_internal" to persistentMapOf(
                        "title" to persistentMapOf(
                            "type" to "string",
                            "name" to "title"
                        ),
                        "icon" to persistentMapOf(
                            "type" to "icon",
                            "name" to "icon"
                        )
                    )
                ),
                "config" to persistentMapOf(
                    "show" to persistentMapOf(
                        "values" to persistentListOf(
                            true,
                            false
                        )
                    ),
                    "extend" to persistentMapOf(
                        "values" to persistentListOf(
                            true,
                            false
                        )
                    ),
                    "disableAnimation" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "jds_fab_internal" to persistentMapOf(
                        "onClick" to "onClick"
                    )
                ),
                "a11y" to persistentMapOf(
                    "jds_fab_internal" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to "ariaLabel"
                        )
                    )
                )
            )
        )
    }
}
