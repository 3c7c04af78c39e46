/*
 * Builds one lazily created SdlToken that describes a menu component as plain data: a tree of
 * element ids, base style maps, state overrides, one conditional override, a key group, and an API
 * schema that holds slot, event, data, config and accessibility maps. Every piece is an immutable
 * persistent collection, and the pieces are tied together only by shared string ids such as
 * "menu-container" and "botton-container". Renaming an id in the hierarchy therefore means
 * renaming it in every style, state, event, data and schema map that uses it. The brace-wrapped
 * style values are stored as strings here and are not resolved in this code.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Provides the default MENU SDL configuration
 *
 * MENU Structure:
 * - menu-container:
 *   - search-container:
 *     - jds_search_box
 *   - menu-group-container:
 *     - menu-group-slot, slot "children" → jds_dropdown_menu_group
 *   - botton-container:
 *     - secondary-jds_action_button
 *     - primary-jds_action_button
 */
object MenuConfigProvider {

    /**
     * Kotlin's lazy delegate, in its default synchronized mode, runs this block at most once, on
     * first access, and every later read returns that same SdlToken. Some base styles are
     * overridden by state entries below. For example, menu-container starts with opacity
     * "{opacity.invisible}", and the "_menuContainerVisible" entry keyed "true" sets it to
     * "{opacity.enabled}". search-container and botton-container both start with hidden true. The
     * "searchTrigger" entry keyed "true" unhides the first, and the "kind" entry keyed
     * "multi-select" unhides the second. State keys are strings, such as "true", while the config
     * lists further down hold Boolean values.
     */
    val defaultConfig: SdlToken by lazy {
        // Build the UI hierarchy
        val uiHierarchy = UiHierarchy(
            id = "menu-container",
            children = persistentListOf(
                // Search container
                UiHierarchy(
                    id = "search-container",
                    children = persistentListOf(UiHierarchy(id = "jds_search_box"))
                ),

                // Menu group container (with slot for children)
                UiHierarchy(
                    id = "menu-group-container",
                    children = persistentListOf(
                        UiHierarchy(id = "menu-group-slot")
                    )
                ),

                UiHierarchy(
                    id = "botton-container",
                    children = persistentListOf(
                        // Buttons
                        UiHierarchy(id = "secondary-jds_action_button"),
                        UiHierarchy(id = "primary-jds_action_button")
                    )
                )
            )
        )

        // Build styles
        val styles = persistentMapOf(
            "menu-container" to persistentMapOf(
                "hidden" to false,
                "background-color" to "{primaryGrey20}",
                "flex-direction" to "{flexDirection.column}",
                "border-radius" to "{large}",
                "pointer-events" to "auto",
                "overflow" to "hidden",
                "opacity" to "{opacity.invisible}",
                "enter-animation-name" to "fadeIn",
                "exit-animation-name" to "fadeOut",
                "enter-animation-curve" to "entrance_ease",
                "exit-animation-curve" to "exit_ease",
                "enter-animation-duration" to 500.0,
                "exit-animation-duration" to 500.0,
                "box-shadow" to persistentMapOf(
                    "x" to 0.0,
                    "y" to 4.0,
                    "blur" to 16.0,
                    "spread" to 0.0,
                    "color" to "{custom_color_5}"
                )
            ),
            "jds_search_box" to persistentMapOf(
                "prefix" to "ic_search",
                "kind" to "light_background",
                "width" to "{size.max}"
            ),
            "menu-group-container" to persistentMapOf(
                "hidden" to false,
                "width" to "{size.max}",
                "flex-direction" to "{flexDirection.column}",
                "padding-top" to "{xs}",
                "padding-bottom" to "{xs}",
                "overflow-y" to "auto"
            ),
            "search-container" to persistentMapOf(
                "hidden" to true,
                "width" to "{size.max}",
                "padding-top" to "{base}",
                "padding-left" to "{base}",
                "padding-right" to "{base}"
            ),
            "menu-group-slot" to persistentMapOf(
                "hidden" to false,
            ),
            "botton-container" to persistentMapOf(
                "hidden" to true,
                "width" to "{size.max}",
                "padding-top" to "{base}",
                "padding-bottom" to "{m}",
                "padding-left" to "{base}",
                "padding-right" to "{base}",
                "flex-direction" to "{flexDirection.row}",
                "gap" to "{s}",
            ),
            "primary-jds_action_button" to persistentMapOf(
                "kind" to "primary",
                "size" to "medium",
                "stretch" to true,
            ),
            "secondary-jds_action_button" to persistentMapOf(
                "kind" to "secondary",
                "size" to "medium",
                "stretch" to true,
            )
        )

        // Build states
        val states = persistentMapOf(
            "menuFullScreen" to persistentMapOf(
                "true" to persistentMapOf(
                    "menu-container" to persistentMapOf(
                        "size" to "{size.max}"
                    )
                )
            ),
            "_menuContainerVisible" to persistentMapOf(
                "true" to persistentMapOf(
                    "menu-container" to persistentMapOf(
                        "opacity" to "{opacity.enabled}",
                    )
                )
            ),
            "searchTrigger" to persistentMapOf(
                "true" to persistentMapOf(
                    "search-container" to persistentMapOf("hidden" to false)
                )
            ),
            "kind" to persistentMapOf(
                "multi-select" to persistentMapOf(
                    "botton-container" to persistentMapOf(
                        "hidden" to false
                    )
                )
            )
        )

        // Conditions
        val conditions = persistentListOf(
            persistentMapOf(
                "multi-select" to persistentMapOf(
                    "false" to persistentMapOf(
                        "botton-container" to persistentMapOf(
                            "hidden" to true
                        )
                    )
                ),
            )
        )

        // Holds exactly one group, pairing "kind" with "showCTAButtons", and is passed to SdlToken
        // as combinationConfig. Both keys appear in the config map below with two listed values
        // each, so this group spans four value pairs, for example "single-select" with true. The
        // conditions list just above has one map, keyed "multi-select" and then "false", that sets
        // botton-container hidden to true. This is the same value as its base style. The separate
        // "kind" state entry is the only place in this block that sets it to false.
        val updateKeyGroup = persistentListOf(
            persistentListOf("kind", "showCTAButtons")
        )

        // Build event handlers
        val events = persistentMapOf(
            "jds_search_box" to persistentMapOf(
                "onSuffixClick" to "onSuffixClick",
                "onChange" to "onSearchChange"
            ),
            "menu-container" to persistentMapOf(
                "onClick" to "onContainerClick"
            ),
            "secondary-jds_action_button" to persistentMapOf(
                "onClick" to "onSecondaryClick"
            ),
            "primary-jds_action_button" to persistentMapOf(
                "onClick" to "onPrimaryClick"
            )
        )

        // Build data mappings
        val data = persistentMapOf(
            "jds_search_box" to persistentMapOf(
                "label" to persistentMapOf("type" to "string", "name" to "searchLabel"),
                "value" to persistentMapOf("type" to "string", "name" to "searchValue"),
                "suffix" to persistentMapOf("type" to "icon", "name" to "searchSuffix")
            ),
            "menu-container" to persistentMapOf(
                "width" to persistentMapOf("type" to "size", "name" to "menuWidth"),
                "elementRef" to persistentMapOf("type" to "ref", "name" to "triggerRef")
            ),
            "menu-group-container" to persistentMapOf(
                "max-height" to persistentMapOf("type" to "string", "name" to "menuMaxHeight")
            ),
            "primary-jds_action_button" to persistentMapOf("label" to persistentMapOf("type" to "string", "name" to "primaryCTA")),
            "secondary-jds_action_button" to persistentMapOf("label" to persistentMapOf("type" to "string", "name" to "secondaryCTA"))
        )

        // Build config values
        val config = persistentMapOf(
            "kind" to persistentMapOf("values" to persistentListOf("single-select", "multi-select")),
            "searchTrigger" to persistentMapOf("values" to persistentListOf(false, true)),
            "showCTAButtons" to persistentMapOf("values" to persistentListOf(true, false)),
            "labelTextWrap" to persistentMapOf("values" to persistentListOf(false, true)),
            "open" to persistentMapOf("values" to persistentListOf(false, true)),
            "menuWidthConfig" to persistentMapOf("values" to persistentListOf("max-content","trigger")),
            "position" to persistentMapOf("values" to persistentListOf(
                "bottom_start", "bottom_end",
                "top_start", "top_end",
                "right_start", "right_end",
                "left_start", "left_end",
                "bottom_centre", "top_centre",
            )),
            "menuFullScreen" to persistentMapOf("values" to persistentListOf(false, true)),
            "_menuContainerVisible" to persistentMapOf("values" to persistentListOf(false, true))
        )

        // Build a11y configuration
        val a11y = persistentMapOf(
            "menu-container" to persistentMapOf(
                "properties" to persistentMapOf(
                    "role" to persistentMapOf("value" to "menu")
                )
            ),
            "jds_search_box" to persistentMapOf(
                "properties" to persistentMapOf("ariaLabel" to "searchAriaLabel")
            )
        )

        // Slots, events, data, config and a11y are passed together
        val schema = persistentMapOf(
            "children" to persistentMapOf(
                "menu-group-slot" to persistentMapOf(
                    "name" to "children",
                    "accepts" to persistentListOf(
                        "jds_dropdown_menu_group"
                    )
                )
            ),
            "events" to events,
            "data" to data,
            "config" to config,
            "a11y" to a11y
        )

        // The named arguments map the local names onto differently named parameters: styles
        // becomes base, states becomes variant, conditions becomes combination, updateKeyGroup
        // becomes combinationConfig, and schema becomes api. Inside schema, the "children" entry
        // declares menu-group-slot as a slot named "children" that lists only
        // "jds_dropdown_menu_group". Its key must match the empty leaf id in the hierarchy. Event
        // entries map an element id and event to a handler name, for example the primary button's
        // onClick to "onPrimaryClick". Data entries pair a property with a type and a name, for
        // example menu-container width with type "size" and name "menuWidth".
        SdlToken(
            hierarchy = uiHierarchy,
            base = styles,
            variant = states,
            combination = conditions,
            combinationConfig = updateKeyGroup,
            api = schema
        )
    }
}
