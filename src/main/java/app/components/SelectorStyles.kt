/*
 * Holds the style description for a selector component as one immutable value, built the first
 * time it is read. The description has a tree of named nodes, base style properties for each node,
 * variant overrides chosen by option and value, and an api section. The api section lists the
 * configurable options, data bindings, events and accessibility properties. Every section refers
 * to nodes by the same string names, so renaming a node means changing it in each section. Most
 * style values are brace-wrapped tokens such as "{s_4}", which this code stores as plain strings
 * without resolving them.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * As a Kotlin object, it has one instance, created on first access, and no state besides styles,
 * so every reader gets the same SdlToken. The nested maps mix strings, Doubles, Booleans, lists
 * and further maps. Their value types are not checked here, so a misspelled key or node name still
 * compiles. combination holds a single empty map and combinationConfig is empty. In the api
 * section, config lists stretch as false or true and refers to the kind and wrap types only by
 * string name.
 */
object SelectorStyles {
    /**
     * The default synchronized lazy builds this once on first read and returns the same instance
     * afterward. The hierarchy nests jds_selector_item under selector-container and
     * inner-container under outer-container, and both containers sit under container. Variant keys
     * go option, then value, then node. stretch has only a "true" entry, wrap only "vertical", and
     * kind only "label" and "icon". So wrap set to horizontal finds no override and keeps the base
     * "horizontal". The outer-container transition animates padding-left and the inner-container
     * transition animates width, the same properties the api data section binds to "_left" and
     * "_width".
     */
    val styles: SdlToken by lazy {
        SdlToken(
            // container > [selector-container > jds_selector_item, outer-container > inner-container]
            hierarchy = UiHierarchy(
                "container",
                persistentListOf(
                    UiHierarchy(
                        "selector-container",
                        persistentListOf(
                            UiHierarchy("jds_selector_item"),
                        ),
                    ),
                    UiHierarchy(
                        "outer-container",
                        persistentListOf(
                            UiHierarchy("inner-container"),
                        ),
                    ),
                ),
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "flex-direction" to "{s_0}",
                ),
                "selector-container" to persistentMapOf(
                    "opacity" to "{s_1}",
                    "align-items" to "{s_2}",
                    "justify-content" to "{s_3}",
                    "border-radius" to "{s_4}",
                    "padding-top" to "{s_5}",
                    "padding-right" to "{s_6}",
                    "padding-bottom" to "{s_7}",
                    "padding-left" to "{s_8}",
                    "gap" to "{s_15}",
                    "flex-direction" to "{s_16}",
                ),
                "jds_selector_item" to persistentMapOf(
                    "wrap" to "horizontal",
                    "kind" to "label_icon",
                ),
                "outer-container" to persistentMapOf(
                    "z-index" to -1.0,
                    "justify-content" to "{s_19}",
                    "background-color" to "{s_13}",
                    "border-radius" to "{s_4}",
                    "align-items" to "{s_20}",
                    "padding-top" to "{s_9}",
                    "padding-right" to "{s_10}",
                    "padding-bottom" to "{s_11}",
                    "padding-left" to "{s_12}",
                    "width" to "{s_17}",
                    "height" to "{s_18}",
                    "disabled" to true,
                    "transition" to persistentMapOf(
                        "property" to persistentListOf(
                            "padding-left",
                        ),
                        "duration" to "{rapid}",
                        "timing-function" to "{easeJoyful}",
                    ),
                ),
                "inner-container" to persistentMapOf(
                    "background-color" to "{s_21}",
                    "border-radius" to "{s_22}",
                    "show" to true,
                    "transition" to persistentMapOf(
                        "property" to persistentListOf(
                            "width",
                        ),
                        "duration" to "{rapid}",
                        "timing-function" to "{easeJoyful}",
                    ),
                ),
            ),
            variant = persistentMapOf(
                "stretch" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf(
                            "width" to "{s_23}",
                        ),
                        "selector-container" to persistentMapOf(
                            "width" to "{s_24}",
                        ),
                        "jds_selector_item" to persistentMapOf(
                            "flex" to 1.0,
                            "stretch" to true,
                        ),
                    ),
                ),
                "wrap" to persistentMapOf(
                    "vertical" to persistentMapOf(
                        "jds_selector_item" to persistentMapOf(
                            "wrap" to "vertical",
                        ),
                    ),
                ),
                "kind" to persistentMapOf(
                    "label" to persistentMapOf(
                        "jds_selector_item" to persistentMapOf(
                            "kind" to "label",
                        ),
                    ),
                    "icon" to persistentMapOf(
                        "jds_selector_item" to persistentMapOf(
                            "kind" to "icon",
                        ),
                    ),
                ),
            ),
            combination = persistentListOf(
                persistentMapOf(),
            ),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "stretch" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true,
                        ),
                    ),
                    "kind" to persistentMapOf(
                        "type" to "JDSSelectorItem.kind",
                    ),
                    "wrap" to persistentMapOf(
                        "type" to "JDSSelectorItem.wrap",
                    ),
                ),
                "data" to persistentMapOf(
                    "selector-container" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "list",
                            "name" to "items",
                            "object" to persistentMapOf(
                                "value" to "string",
                                "label" to "string",
                                "id" to "string",
                                "icon" to "icon",
                                "disabled" to "boolean",
                            ),
                        ),
                    ),
                    "jds_selector_item" to persistentMapOf(
                        "selectedIndex" to persistentMapOf(
                            "type" to "number",
                            "name" to "selectedIndex",
                        ),
                        "value" to persistentMapOf(
                            "type" to "string",
                            "name" to "items.value",
                        ),
                        "label" to persistentMapOf(
                            "type" to "string",
                            "name" to "items.label",
                        ),
                        "id" to persistentMapOf(
                            "type" to "string",
                            "name" to "items.id",
                        ),
                        "icon" to persistentMapOf(
                            "type" to "icon",
                            "name" to "items.icon",
                        ),
                        "disabled" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "items.disabled",
                        ),
                    ),
                    "outer-container" to persistentMapOf(
                        "padding-left" to persistentMapOf(
                            "type" to "size",
                            "name" to "_left",
                        ),
                    ),
                    "inner-container" to persistentMapOf(
                        "width" to persistentMapOf(
                            "type" to "size",
                            "name" to "_width",
                        ),
                        "height" to persistentMapOf(
                            "type" to "size",
                            "name" to "_height",
                        ),
                    ),
                ),
                "events" to persistentMapOf(
                    "jds_selector_item" to persistentMapOf(
                        "onAppear" to persistentMapOf(
                            "name" to "_onAppear",
                            "platform" to "ios, android",
                        ),
                        "onClick" to "onClick",
                    ),
                    "container" to persistentMapOf<String, Any>(),
                ),
                "a11y" to persistentMapOf(
                    "selector-container" to persistentMapOf(
                        "name" to "items",
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "radiogroup",
                            ),
                        ),
                        "repeating" to persistentMapOf(
                            "ariaLabel" to "ariaLabel",
                            "iconAriaLabel" to "iconAriaLabel",
                        ),
                    ),
                    "jds_selector_item" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to "items.ariaLabel",
                            "ariaDescribedby" to "items.ariaDescribedby",
                            "iconAriaLabel" to "items.iconAriaLabel",
                        ),
                    ),
                ),
            ),
        )
    }
}
