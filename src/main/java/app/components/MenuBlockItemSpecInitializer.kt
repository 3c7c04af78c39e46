/*
 * Builds, on each call, one SdlToken that describes a menu block: a container node with a single
 * jds_menu_block_item child. The token has four parts that share node names as keys: hierarchy
 * (the node tree), base (default styles per node), variant (overrides picked by a config value)
 * and api (config values, data bindings, events and accessibility attributes). Because base,
 * variant and api all look nodes up by the names declared in hierarchy, renaming a node means
 * changing every map that uses that name. MenuBlockItemSpecs passes this object to lazy, so in
 * normal use the token is built once.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/** Builds the menu block spec: a container that lists menu block items. */
object MenuBlockItemSpecInitializer : () -> SdlToken {
    /**
     * Each call returns a new token; braced strings such as {primaryBackground} are stored as
     * written and not resolved here. The only config key, open, takes false or true. With open
     * true, the variant lists only the keys that differ from base: the container's hidden becomes
     * false and its transition timing-function becomes {easeEntrance}, where base has hidden true
     * and {easeExit}. In data, the container binds the list named items and gives the object
     * schema of each entry. Names prefixed items. on jds_menu_block_item point into that schema,
     * while selectedIndex and _hasIcon are plain names. The a11y repeating entry maps ariaLabel to
     * itemAriaLabel. combination holds one empty map, and combinationConfig is empty.
     */
    override fun invoke(): SdlToken = SdlToken(
    hierarchy = UiHierarchy(
        "container",
        persistentListOf(
            UiHierarchy("jds_menu_block_item")
        )
    ),
    base = persistentMapOf(
        "container" to persistentMapOf(
            "hidden" to true,
            "width" to "{intrinsicSize.max}",
            "lazy-scroll-android" to false,
            "background-color" to "{primaryBackground}",
            "flex-direction" to "{flexDirection.column}",
            "border-radius" to "{medium}",
            "overflow" to "auto",
            "box-shadow" to persistentMapOf(
                "x" to 0.0,
                "y" to 4.0,
                "blur" to 16.0,
                "spread" to 0.0,
                "color" to "#00000014",
            ),
            "transition" to persistentMapOf("property" to persistentListOf("max-height"), "duration" to "{slow}", "timing-function" to "{easeExit}")
        ),
        "jds_menu_block_item" to persistentMapOf("width" to "{size.max}",)
    ),
    variant = persistentMapOf(
        "open" to persistentMapOf(
            "true" to persistentMapOf(
                "container" to persistentMapOf("hidden" to false ,"transition" to persistentMapOf("timing-function" to  "{easeEntrance}")),
            )
        )
    ),
    combination = persistentListOf(persistentMapOf()),
    combinationConfig = persistentListOf(),
    api = persistentMapOf(
        "config" to persistentMapOf("open" to persistentMapOf("values" to persistentListOf(false, true))),
        "data" to persistentMapOf(
            "container" to persistentMapOf(
                "max-height" to persistentMapOf("type" to "size", "name" to "maxHeight"),
                "max-width" to persistentMapOf("type" to "size", "name" to "maxWidth"),
                "min-width" to persistentMapOf("type" to "size", "name" to "minWidth"),
                "value" to persistentMapOf(
                    "type" to "list",
                    "name" to "items",
                    "object" to persistentMapOf(
                        "type" to "JDSMenuBlockItem.type",
                        "label" to "string",
                        "value" to "string",
                        "prefix" to "icon",
                        "suffix" to "icon",
                        "disabled" to "boolean",
                        "selected" to "boolean",
                    )
                )
            ),
            "jds_menu_block_item" to persistentMapOf(
                "selectedIndex" to persistentMapOf("type" to "number", "name" to "selectedIndex"),
                "type" to persistentMapOf("type" to "string", "name" to "items.type"),
                "label" to persistentMapOf("type" to "string", "name" to "items.label"),
                "value" to persistentMapOf("type" to "string", "name" to "items.value"),
                "prefix" to persistentMapOf("type" to "icon", "name" to "items.prefix"),
                "suffix" to persistentMapOf("type" to "icon", "name" to "items.suffix"),
                "disabled" to persistentMapOf("type" to "boolean", "name" to "items.disabled"),
                "hasIcon" to persistentMapOf("type" to "boolean", "name" to "_hasIcon"),
                "selected" to persistentMapOf("type" to "boolean", "name" to "items.selected")
            )
        ),
        "events" to persistentMapOf(
            "jds_menu_block_item" to persistentMapOf("onSelect" to persistentMapOf("name" to "onSelect")),
            "container" to persistentMapOf("onClick" to "onClick")
        ),
        "a11y" to persistentMapOf(
            "container" to persistentMapOf(
                "name" to "items",
                "properties" to persistentMapOf(
                    "role" to persistentMapOf("value" to "listbox"),
                    "aria-label" to persistentMapOf("name" to "_ariaLabel", "value" to "Choose an item")
                ),
                "repeating" to persistentMapOf("ariaLabel" to "itemAriaLabel")
            ),
            "jds_menu_block_item" to persistentMapOf(
                "properties" to persistentMapOf(
                    "ariaLabel" to "items.itemAriaLabel",
                    "ariaDescribedby" to "items.itemAriaDescribedby"
                )
            )
        )
    )
    )
}
