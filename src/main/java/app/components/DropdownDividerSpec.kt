/*
 * Builds, on first access, one immutable description of a dropdown divider. It describes a root
 * container holding a top divider, a text label inside its own container, a slot for menu items
 * and a bottom divider. It also holds base styles for each element, two on/off configs that hide
 * parts, and the public inputs. The tree and every style and api map are tied only by matching
 * string ids, so an id renamed in one place must be renamed in each map that names it.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/** Component spec for the dropdown divider, built once on first access. */
object DropdownDividerSpec {
    /**
     * The tree is built inside out. The run block makes the label container, the first let places
     * it in a child list between the top divider and the menu-item container, and the second let
     * wraps that list in the root. List order is sibling order, so the label sits second, right
     * after the top divider, and topDivider must be declared before the chain that uses it.
     */
    val spec: SdlToken by lazy {
        val topDivider = UiHierarchy(id = "top-jds_divider")
        val ui = run {
            val children = persistentListOf(
                UiHierarchy(
                    id = "label-jds_text"
                )
            )
            UiHierarchy(
                id = "label-container",
                children = children
            )
        }.let {
            val children = persistentListOf(
                UiHierarchy(
                    id = "menu-item-slot"
                )
            )
            val nested = UiHierarchy(
                id = "menu-item-container",
                children = children
            )
            persistentListOf(
                topDivider,
                it,
                nested,
                UiHierarchy(id = "bottom-jds_divider")
            )
        }.let {
            UiHierarchy(
                id = "container",
                children = it
            )
        }

        // Base styles are keyed by element id, and brace-wrapped values such as the root width are
        // kept as plain strings here. Both dividers start visible, with the top one padded
        // xtra-small on top and the bottom one unpadded. The menu-item slot's hidden flag is false
        // by default.
        val base = persistentMapOf(
            "top-jds_divider" to persistentMapOf(
                "hidden" to false,
                "orientation" to "horizontal",
                "pad" to "xtra-small",
                "padPosition" to "top"
            ),
            "bottom-jds_divider" to persistentMapOf(
                "hidden" to false,
                "orientation" to "horizontal",
                "pad" to "none",
                "padPosition" to "all"
            ),
            "label-container" to persistentMapOf(
                "width" to "{d_6}",
                "padding-top" to "{d_3}",
                "padding-right" to "{d_5}",
                "padding-left" to "{d_4}"
            ),
            "container" to persistentMapOf(
                "hidden" to false,
                "width" to "{d_0}",
                "background-color" to "{d_7}",
                "flex-direction" to "{d_1}"
            ),
            "menu-item-container" to persistentMapOf(
                "width" to "{d_8}",
                "flex-direction" to "{d_2}"
            ),
            "menu-item-slot" to persistentMapOf("hidden" to false),
            "label-jds_text" to persistentMapOf(
                "hidden" to false,
                "appearance" to "body_xxs_bold",
                "color" to "primary_grey_100"
            )
        )

        // Each variant maps a config name to a value string to per-element overrides. For example,
        // _hideTopDivider at "true" sets hidden on both the top divider and the label container,
        // so the label disappears together with the divider. The config names under api repeat
        // these variant keys, and no pair of configs is combined, which is why both combination
        // lists are empty.
        SdlToken(
            hierarchy = ui,
            base = base,
            variant = persistentMapOf(
                "_hideTopDivider" to persistentMapOf(
                    "true" to persistentMapOf(
                        "top-jds_divider" to persistentMapOf("hidden" to true),
                        "label-container" to persistentMapOf("hidden" to true)
                    )
                ),
                "hideBottomDivider" to persistentMapOf(
                    "true" to persistentMapOf("bottom-jds_divider" to persistentMapOf("hidden" to true))
                )
            ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "children" to persistentMapOf(
                    "menu-item-slot" to persistentMapOf(
                        "name" to "children",
                        "accepts" to persistentListOf(
                            "jds_dropdown_menu_item"
                        )
                    )
                ),
                "data" to persistentMapOf(
                    "label-jds_text" to persistentMapOf(
                        "text" to persistentMapOf("type" to "string", "name" to "label")
                    )
                ),
                "config" to persistentMapOf(
                    "hideBottomDivider" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    ),
                    "_hideTopDivider" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    )
                )
            )
        )
    }
}
