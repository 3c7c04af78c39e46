/*
 * Describes a bottom navigation bar as one immutable value. It holds a node tree of a container
 * with a single item node, base style maps keyed by those node ids, one boolean variant, and an
 * api section that binds data, events and accessibility fields to each node. Most style values are
 * brace-wrapped tokens such as "{b_0}", kept as plain strings and resolved nowhere in this file.
 * The ids "container" and "jds_bottom_navigation_item" are the join keys across hierarchy, base,
 * variant and api, so renaming one means renaming it in every section.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * A singleton with no mutable state of its own, so every caller that reads spec gets the same
 * SdlToken instance.
 */
object BottomNavSpec {
    /**
     * Built on the first read and then cached. Kotlin's default lazy mode is synchronized, so
     * concurrent first reads still build the value only once. The nested collections are
     * persistent and cannot be changed in place by whoever shares them.
     */
    val spec by lazy {
        // Variant maps a config name, then that value as a string ("true" or "false"), to per-node
        // overrides; both multiLine values only set the item's multiLine flag, matching the
        // false/true list under api config. Combination and combinationConfig are empty, so no
        // two-config overrides exist. In api data the container declares a list named items whose
        // elements carry icon, label and disabled, and the item binds them by dotted paths such as
        // "items.label". selectedIndex comes from activeIndex, onItemClick is exposed as onChange,
        // and the container gets role tablist. The explicit type argument on api lets these
        // differently shaped inner maps share one value type.
        SdlToken(
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "jds_bottom_navigation_item"
                    )
                )
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "width" to "{b_0}",
                    "flex-direction" to "{b_1}",
                    "justify-content" to "{b_2}",
                    "align-items" to "{b_3}",
                    "background-color" to "{b_4}",
                    "padding-left" to "{b_5}",
                    "padding-top" to "{b_6}",
                    "padding-right" to "{b_7}",
                    "padding-bottom" to "{b_8}",
                    "gap" to "{b_9}",
                    "box-shadow" to persistentMapOf(
                        "x" to "{b_10}",
                        "y" to "{b_11}",
                        "blur" to "{b_12}",
                        "spread" to "{b_13}",
                        "color" to "{b_15}"
                    )
                ),
                "jds_bottom_navigation_item" to persistentMapOf(
                    "flex" to "{b_14}"
                )
            ),
            variant = persistentMapOf(
                "multiLine" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_bottom_navigation_item" to persistentMapOf(
                            "multiLine" to true
                        )
                    ),
                    "false" to persistentMapOf(
                        "jds_bottom_navigation_item" to persistentMapOf(
                            "multiLine" to false
                        )
                    )
                )
            ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf<String, PersistentMap<String, Any>>(
                "config" to persistentMapOf(
                    "multiLine" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    )
                ),
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "list",
                            "name" to "items",
                            "object" to persistentMapOf(
                                "icon" to "icon",
                                "label" to "string",
                                "disabled" to "boolean"
                            )
                        )
                    ),
                    "jds_bottom_navigation_item" to persistentMapOf(
                        "selectedIndex" to persistentMapOf("type" to "number", "name" to "activeIndex"),
                        "icon" to persistentMapOf("type" to "icon", "name" to "items.icon"),
                        "label" to persistentMapOf("type" to "string", "name" to "items.label"),
                        "disabled" to persistentMapOf("type" to "boolean", "name" to "items.disabled"),
                        "linkProps" to persistentMapOf("type" to "object", "name" to "items.linkProps"),
                        "showLabel" to persistentMapOf("type" to "boolean", "name" to "showLabel")
                    )
                ),
                "events" to persistentMapOf(
                    "jds_bottom_navigation_item" to persistentMapOf(
                        "onItemClick" to "onChange"
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf("value" to "tablist")
                        ),
                        "name" to "items",
                        "repeating" to persistentMapOf(
                            "ariaLabel" to "navAriaLabel"
                        )
                    ),
                    "jds_bottom_navigation_item" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to "items.navAriaLabel",
                            "ariaDescribedby" to "items.navAriaDescribedby"
                        )
                    )
                )
            )
        )
    }
}
