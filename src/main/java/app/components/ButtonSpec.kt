/*
 * Builds, on first use, one SdlToken for a button component. It holds a three-level node tree,
 * base properties for each node, overrides keyed by Boolean settings, and an api section. The api
 * section lists configurable values, bound data, events and accessibility properties. The token is
 * built inside a lazy block and spec reads through that block, so every reader gets the same
 * instance. Every node id used as a key in base, variant and api matches an id declared in the
 * hierarchy.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holds no mutable state: its only members are the lazy holder and the property delegated to it.
 */
object ButtonSpec {

    /**
     * Kotlin's lazy uses synchronized mode by default, so this block runs at most once even when
     * several readers arrive together. Reading lazySpec.value or spec triggers it, and later reads
     * return the cached token.
     */
    val lazySpec = lazy {
        // The tree is root-container → container → jds_button. The leaves omit children, so
        // UiHierarchy must supply a default for that parameter.
        val hierarchy = UiHierarchy(
            id = "root-container",
            children = persistentListOf(
                UiHierarchy(
                    id = "container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "jds_button"
                        )
                    )
                )
            )
        )
        // The two containers take their layout values as brace-wrapped token strings stored
        // verbatim, while jds_button gets literal settings. Each variant has only a string "true"
        // entry, whereas api config lists Boolean false and true. For example, selected=true gives
        // jds_button kind "primary" against base "tertiary", and disabled=true adds a disabled
        // flag that base never sets. The data entry for label is named "name", and onClick is
        // exposed as onSelect.
        SdlToken(
            hierarchy = hierarchy,
            base = persistentMapOf(
                "root-container" to persistentMapOf(
                    "width" to "{d_0}",
                    "flex-direction" to "{d_1}",
                    "justify-content" to "{d_2}",
                    "align-items" to "{d_3}"
                ),
                "container" to persistentMapOf(
                    "height" to "{d_4}",
                    "width" to "{d_5}",
                    "flex-direction" to "{d_6}",
                    "justify-content" to "{d_7}",
                    "align-items" to "{d_8}"
                ),
                "jds_button" to persistentMapOf(
                    "kind" to "tertiary",
                    "size" to "medium",
                    "fullWidth" to true,
                    "state" to "normal"
                )
            ),
            variant = persistentMapOf(
                "selected" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_button" to persistentMapOf(
                            "kind" to "primary"
                        )
                    )
                ),
                "disabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_button" to persistentMapOf(
                            "disabled" to true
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
                    "disabled" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true
                        )
                    ),
                    "selected" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true
                        )
                    )
                ),
                "data" to persistentMapOf(
                    "jds_button" to persistentMapOf(
                        "label" to persistentMapOf(
                            "type" to "string",
                            "name" to "name"
                        ),
                        "disabled" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "disabled"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "jds_button" to persistentMapOf(
                        "onClick" to "onSelect"
                    )
                ),
                "a11y" to persistentMapOf(
                    "jds_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to "ariaLabel"
                        )
                    ),
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "listitem"
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * Delegates to the public lazySpec, so both expose the same cached instance.
     */
    val spec: SdlToken by lazySpec
}
