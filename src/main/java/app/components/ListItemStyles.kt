/*
 * Builds one fixed style description for a list item. It holds a tree of named nodes, base
 * properties for each node, override sets for each option, and an api block listing the options,
 * data bindings, a click event and accessibility attributes. Under "container" the tree has three
 * sibling branches: an entry row with prefix icon, text and suffix icon, a divider, and a heading.
 * Base hides the divider and heading branches and the prefix icon, leaving the entry row shown.
 * Variant maps use the same option names as api config, so type, selected, disabled and hasIcon
 * each select node overrides.
 */
package app.components

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * The style is a property of a singleton object, so every caller reads the same token; the object
 * has no other member and no state besides that lazily built value.
 */
object ListItemStyles {
    /**
     * Because this is built by lazy, the nested constructor calls run on the first read and later
     * reads return that same instance; the default lazy mode synchronizes the first read across
     * threads. The persistent collections cannot be changed in place, so the shared token stays as
     * built for every caller. Values written as "{m_N}" stay literal strings here, and nothing in
     * this object substitutes them; only a few keys, such as border-width 0.0, icon size "medium"
     * and the text colours, hold concrete values.
     */
    val defaultStyle: SdlToken by lazy {
        // Every base key names a node in hierarchy, and each node has exactly one base entry.
        // Variant entries restate base keys with other values. For type "heading", entry-container
        // gets hidden true (base false) and heading-container gets hidden false (base true);
        // hasIcon "true" also gives heading-container padding-left "{m_29}" instead of base
        // "{m_20}". Type "entry" has no overrides listed. Variant keys are the strings "true",
        // while api config lists the booleans false and true. Both combination lists are empty,
        // and aria-hidden names a value but no prop.
        SdlToken(
            hierarchy = UiHierarchy(
                "container",
                persistentListOf(
                    UiHierarchy("entry-container", persistentListOf(
                        UiHierarchy("left-container", persistentListOf(
                            UiHierarchy("prefix-jds_icon"),
                            UiHierarchy("entry-jds_text")
                        )),
                        UiHierarchy("suffix-jds_icon")
                    )),
                    UiHierarchy("divider-container", persistentListOf(
                        UiHierarchy("jds_divider")
                    )),
                    UiHierarchy("heading-container", persistentListOf(
                        UiHierarchy("heading-jds_text")
                    ))
                )
            ),

            base = persistentMapOf(
                "container" to persistentMapOf(
                    "opacity" to "{m_0}",
                    "background-color" to "{m_1}",
                    "width" to "{m_2}"
                ),
                "entry-container" to persistentMapOf(
                    "hidden" to false,
                    "background-color" to "{m_3}",
                    "width" to "{m_4}",
                    "padding-top" to "{m_5}",
                    "padding-right" to "{m_6}",
                    "padding-bottom" to "{m_7}",
                    "padding-left" to "{m_8}",
                    "flex-direction" to "{m_9}",
                    "align-items" to "{m_10}",
                    "justify-content" to "{m_11}",
                    "border-width" to 0.0,
                    "border-color" to "{m_12}",
                    "border-radius" to 0.0,
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf("background-color" to "{m_13}"),
                        "focus" to persistentMapOf(
                            "border-width" to 2.0,
                            "border-color" to "{m_14}",
                            "border-radius" to "{m_15}"
                        )
                    )
                ),
                "prefix-jds_icon" to persistentMapOf(
                    "hidden" to true,
                    "size" to "medium",
                    "color" to "primary_grey_80"
                ),
                "entry-jds_text" to persistentMapOf(
                    "color" to "primary_grey_80",
                    "appearance" to "body_s"
                ),
                "suffix-jds_icon" to persistentMapOf(
                    "size" to "medium",
                    "color" to "primary_grey_80"
                ),
                "divider-container" to persistentMapOf(
                    "hidden" to true,
                    "width" to "{m_16}"
                ),
                "jds_divider" to persistentMapOf(
                    "pad" to "none",
                    "orientation" to "horizontal"
                ),
                "heading-container" to persistentMapOf(
                    "hidden" to true,
                    "padding-top" to "{m_17}",
                    "padding-right" to "{m_18}",
                    "padding-bottom" to "{m_19}",
                    "padding-left" to "{m_20}",
                    "width" to "{m_21}",
                    "align-items" to "{m_22}",
                    "justify-content" to "{m_23}"
                ),
                "heading-jds_text" to persistentMapOf(
                    "color" to "primary_grey_100",
                    "appearance" to "body_xs"
                ),
                "left-container" to persistentMapOf(
                    "gap" to "{m_24}",
                    "flex-direction" to "{m_25}",
                    "align-items" to "{m_26}"
                )
            ),

            variant = persistentMapOf(
                "type" to persistentMapOf(
                    "divider" to persistentMapOf(
                        "entry-container" to persistentMapOf("hidden" to true),
                        "divider-container" to persistentMapOf("hidden" to false)
                    ),
                    "heading" to persistentMapOf(
                        "entry-container" to persistentMapOf("hidden" to true),
                        "heading-container" to persistentMapOf("hidden" to false)
                    )
                ),
                "selected" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf("background-color" to "{m_27}")
                    )
                ),
                "disabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf(
                            "disabled" to true,
                            "opacity" to "{m_28}"
                        )
                    )
                ),
                "hasIcon" to persistentMapOf(
                    "true" to persistentMapOf(
                        "prefix-jds_icon" to persistentMapOf("hidden" to false),
                        "heading-container" to persistentMapOf("padding-left" to "{m_29}")
                    )
                )
            ),

            combination = persistentListOf(),

            combinationConfig = persistentListOf(),

            api = persistentMapOf(
                "config" to persistentMapOf(
                    "type" to persistentMapOf("values" to persistentListOf("entry", "divider", "heading")),
                    "selected" to persistentMapOf("values" to persistentListOf(false, true)),
                    "disabled" to persistentMapOf("values" to persistentListOf(false, true)),
                    "hasIcon" to persistentMapOf("values" to persistentListOf(false, true))
                ),
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "_item.value" to persistentMapOf("type" to "string", "name" to "value")
                    ),
                    "entry-jds_text" to persistentMapOf(
                        "text" to persistentMapOf("type" to "string", "name" to "label")
                    ),
                    "prefix-jds_icon" to persistentMapOf(
                        "ic" to persistentMapOf("type" to "icon", "name" to "prefix")
                    ),
                    "suffix-jds_icon" to persistentMapOf(
                        "ic" to persistentMapOf("type" to "icon", "name" to "suffix")
                    ),
                    "heading-jds_text" to persistentMapOf(
                        "text" to persistentMapOf("type" to "string", "name" to "label")
                    )
                ),
                "events" to persistentMapOf(
                    "entry-container" to persistentMapOf("onClick" to "onSelect")
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf("value" to "option"),
                            "aria-label" to persistentMapOf("name" to "ariaLabel", "prop" to "label"),
                            "aria-selected" to persistentMapOf("name" to "_ariaSelected", "prop" to "selected"),
                            "aria-hidden" to persistentMapOf("name" to "_ariaHidden")
                        )
                    )
                )
            )
        )
    }
}
