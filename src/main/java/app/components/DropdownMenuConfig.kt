/*
 * Holds the dropdown menu's style token as pure data: a three-level node tree (popup,
 * popup-container, jds_dropdown_menu_internal), default properties for each node, tables of
 * value-dependent entries, and an API description, all built from kotlinx persistent collections.
 * Node names link the sections, since each key in base, each innermost key in variant and each
 * node key under api events, data and a11y is one of those three nodes. Config names under
 * api.config are the same names used as top-level keys in variant. The whole token is created
 * lazily and shared, and dropdownMenuConfig is the function-style way to read it.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@JvmField
val DefaultConfig: Lazy<SdlToken> = lazy {
    // For each config value, variant holds entries per node. Example: open = "true" gives popup
    // hidden = false where base has hidden = true, and passes open = true to the inner node. kind
    // = "multi-select" gives the inner node kind multi-select and showCTAButtons true. Values with
    // no variant entry are single-select, max-content, showCTAButtons true and the false side of
    // every other boolean. Base already holds kind single-select and popup hidden true. Variant
    // keys are the strings "true" and "false", while api.config lists Booleans. combination and
    // combinationConfig are empty.
    SdlToken(
        hierarchy = UiHierarchy(
            "popup",
            persistentListOf(
                UiHierarchy(
                    "popup-container",
                    persistentListOf(
                        UiHierarchy(
                            "jds_dropdown_menu_internal"
                        )
                    )
                )
            )
        ),
        base = persistentMapOf(
            "popup" to persistentMapOf(
                "priority" to 60.0,
                "background-color" to "{global.transparent}",
                "hidden" to true
            ),
            "popup-container" to persistentMapOf(
                "hidden" to false
            ),
            "jds_dropdown_menu_internal" to persistentMapOf(
                "hidden" to false,
                "kind" to "single-select"
            )
        ),
        // Style overrides keyed by config name, then by config value, then by node
        variant = persistentMapOf(
            "kind" to persistentMapOf(
                "multi-select" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "kind" to "multi-select",
                        "showCTAButtons" to true
                    )
                )
            ),
            "_menuFullScreen" to persistentMapOf(
                "true" to persistentMapOf(
                    "popup-container" to persistentMapOf(
                        "size" to "{size.max}"
                    ),
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "menuFullScreen" to true
                    )
                )
            ),
            "open" to persistentMapOf(
                "true" to persistentMapOf(
                    "popup" to persistentMapOf(
                        "hidden" to false
                    ),
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "open" to true
                    )
                )
            ),
            "searchTrigger" to persistentMapOf(
                "true" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "searchTrigger" to true
                    )
                )
            ),
            "showCTAButtons" to persistentMapOf(
                "false" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "showCTAButtons" to false
                    )
                ),
            ),
            "labelTextWrap" to persistentMapOf(
                "true" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "labelTextWrap" to true
                    )
                )
            ),
            "width" to persistentMapOf(
                "trigger" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "menuWidthConfig" to "trigger"
                    )
                )
            ),
            "position" to persistentMapOf(
                "bottom_start" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "position" to "bottom_start"
                    )
                ),
                "bottom_end" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "position" to "bottom_end"
                    )
                ),
                "top_start" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "position" to "top_start"
                    )
                ),
                "top_end" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "position" to "top_end"
                    )
                ),
                "right_start" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "position" to "right_start"
                    )
                ),
                "right_end" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "position" to "right_end"
                    )
                ),
                "left_start" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "position" to "left_start"
                    )
                ),
                "left_end" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "position" to "left_end"
                    )
                ),
                "bottom_centre" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "position" to "bottom_centre"
                    )
                ),
                "top_centre" to persistentMapOf(
                    "jds_dropdown_menu_internal" to persistentMapOf(
                        "position" to "top_centre"
                    )
                )
            )
        ),
        combination = persistentListOf(),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(
            "events" to persistentMapOf(
                "jds_dropdown_menu_internal" to persistentMapOf(
                    "onSuffixClick" to "onSuffixClick",
                    "onSearchChange" to "onSearchChange",
                    "onContainerClick" to "_onContainerClick",
                    "onPrimaryClick" to "onPrimaryClick",
                    "onSecondaryClick" to "onSecondaryClick",
                ),
                "popup" to persistentMapOf(
                    "onClick" to "onClose",
                ),
            ),
            "data" to persistentMapOf(
                "jds_dropdown_menu_internal" to persistentMapOf(
                    "searchLabel" to persistentMapOf(
                        "type" to "string",
                        "name" to "searchLabel"
                    ),
                    "searchValue" to persistentMapOf(
                        "type" to "string",
                        "name" to "searchValue"
                    ),
                    "searchSuffix" to persistentMapOf(
                        "type" to "icon",
                        "name" to "searchSuffix"
                    ),
                    "menuWidth" to persistentMapOf(
                        "type" to "size",
                        "name" to "_menuWidth"
                    ),
                    "triggerRef" to persistentMapOf(
                        "type" to "ref",
                        "name" to "triggerRef"
                    ),
                    "menuMaxHeight" to persistentMapOf(
                        "type" to "string",
                        "name" to "_menuMaxHeight"
                    ),
                    "primaryCTA" to persistentMapOf(
                        "type" to "string",
                        "name" to "primaryCTA"
                    ),
                    "secondaryCTA" to persistentMapOf(
                        "type" to "string",
                        "name" to "secondaryCTA"
                    ),
                    "children" to persistentMapOf(
                        "name" to "children",
                        "type" to "slot",
                        "accepts" to persistentListOf(
                            "jds_dropdown_menu_group",
                        )
                    )
                ),
                "popup-container" to persistentMapOf(
                    "padding-left" to persistentMapOf(
                        "type" to "size",
                        "name" to "offsetX"
                    ),
                    "padding-top" to persistentMapOf(
                        "type" to "size",
                        "name" to "offsetY"
                    )
                )
            ),
            "config" to persistentMapOf(
                "kind" to persistentMapOf(
                    "values" to persistentListOf("single-select", "multi-select")
                ),
                "searchTrigger" to persistentMapOf(
                    "values" to persistentListOf(false, true)
                ),
                "showCTAButtons" to persistentMapOf(
                    "values" to persistentListOf(true, false)
                ),
                "labelTextWrap" to persistentMapOf(
                    "values" to persistentListOf(false, true)
                ),
                "open" to persistentMapOf(
                    "values" to persistentListOf(false, true)
                ),
                "width" to persistentMapOf(
                    "values" to persistentListOf("max-content", "trigger")
                ),
                "position" to persistentMapOf(
                    "values" to persistentListOf(
                        "bottom_start",
                        "bottom_end",
                        "top_start",
                        "top_end",
                        "right_start",
                        "right_end",
                        "left_start",
                        "left_end",
                        "bottom_centre",
                        "top_centre"
                    )
                ),
                "_menuFullScreen" to persistentMapOf(
                    "values" to persistentListOf(false, true)
                )
            ),
            "a11y" to persistentMapOf(
                "jds_dropdown_menu_internal" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "searchAriaLabel" to "searchAriaLabel"
                    )
                )
            )
        )
    )
}

/**
 * Returns the token held by DefaultConfig. The first call, from Kotlin or through the field,
 * builds it, and every later call returns that same instance without building it again. The maps
 * and lists passed into it are persistent collections, which have no in-place mutators. In its api
 * section, events map a node's event to the name exposed outward: the popup's onClick becomes
 * onClose, and onContainerClick becomes _onContainerClick. Data entries bind node attributes to a
 * type and outward name, such as popup-container padding-left and padding-top to offsetX and
 * offsetY. The children slot accepts only jds_dropdown_menu_group.
 */
fun dropdownMenuConfig(): SdlToken = DefaultConfig.value
