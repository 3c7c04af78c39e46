/*
 * Builds the tab item style token from nested immutable maps and passes it to SdlToken. invoke
 * assembles a node tree with a tab row beside an indicator, base styles per node, variant
 * overrides for overflow, kind and appearance, one combination keyed by platform and appearance,
 * and an API description of config, data bindings, events and accessibility. Node names are the
 * keys that tie every piece back to the tree. TabItemStyle hands the companion's instance to lazy,
 * so on that path invoke runs once.
 */
package app.components

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * A stateless function object of type () -> SdlToken that can be used directly as a lazy
 * initializer.
 */
internal class TabItemStyleFactory : () -> SdlToken {

    /**
     * Reads no input and builds every collection from literals on each call.
     */
    override fun invoke(): SdlToken {
        // container holds tab-container, which wraps jds_tab_item, and indicator-container, which
        // nests inner-container inside outer-container.
        val hierarchy: UiHierarchy = UiHierarchy(
            "container",
            children = persistentListOf(UiHierarchy("tab-container", children = persistentListOf(UiHierarchy("jds_tab_item"))), UiHierarchy("indicator-container", children = persistentListOf(UiHierarchy("outer-container", children = persistentListOf(UiHierarchy("inner-container")))))),
           )
        // Strings such as {t_0} are kept as plain strings, and numbers are Doubles.
        // outer-container's transition lists padding-left, and inner-container's lists width.
        // These are the same properties the data section binds to _left and _width, and both
        // transitions use {rapid} and {easeRapid}. Both indicator-container and inner-container
        // carry show true.
        val styles: PersistentMap<String, Any> = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{t_0}",
                "justify-content" to "{t_3}",
                "align-items" to "{t_4}",
                "width" to "{t_1}"
               ),
            "indicator-container" to persistentMapOf(
                "z-index" to 1.0,
                "show" to true,
                "width" to "{t_2}"
               ),
            "tab-container" to persistentMapOf(
                "width" to "{t_5}",
                "opacity" to "{t_6}",
                "background-color" to "{t_7}",
                "align-items" to "{t_8}",
                "justify-content" to "{t_9}",
                "gap" to "{t_10}",
                "flex-direction" to "{t_11}"
               ),
            "jds_tab_item" to persistentMapOf(
                "kind" to "label_icon",
                "appearance" to "normal"
               ),
            "outer-container" to persistentMapOf(
                "flex-direction" to "{t_12}",
                "justify-content" to "{t_13}",
                "align-items" to "{t_14}",
                "width" to "{t_15}",
                "transition" to persistentMapOf(
                    "property" to persistentListOf("padding-left"),
                    "duration" to "{rapid}",
                    "timing-function" to "{easeRapid}"
                   )
               ),
            "inner-container" to persistentMapOf(
                "background-color" to "{t_17}",
                "border-radius" to "{t_16}",
                "height" to "{t_18}",
                "show" to true,
                "transition" to persistentMapOf(
                    "property" to persistentListOf("width"),
                    "duration" to "{rapid}",
                    "timing-function" to "{easeRapid}"
                   )
               )
           )
        // Keyed as prop, then value, then node, then properties, and only values that have entries
        // here change anything. overflow fit sets the tab-container width to {t_19} and gives
        // jds_tab_item flex 1.0, while scroll has no entry. kind label or icon sets jds_tab_item
        // kind, against the base label_icon. appearance tab_bar recolours and pads the tab row and
        // sets inner-container mode to dark.
        val variants: PersistentMap<String, PersistentMap<String, PersistentMap<String, PersistentMap<String, Any>>>> = persistentMapOf(
            "overflow" to persistentMapOf(
                "fit" to persistentMapOf(
                    "tab-container" to persistentMapOf(
                        "width" to "{t_19}",
                        "justify-content" to "{t_20}"
                       ),
                    "jds_tab_item" to persistentMapOf("flex" to 1.0)
                   )
               ),
            "kind" to persistentMapOf(
                "label" to persistentMapOf(
                    "jds_tab_item" to persistentMapOf("kind" to "label")
                   ),
                "icon" to persistentMapOf(
                    "jds_tab_item" to persistentMapOf("kind" to "icon")
                   )
               ),
            "appearance" to persistentMapOf(
                "tab_bar" to persistentMapOf(
                    "tab-container" to persistentMapOf(
                        "background-color" to "{t_21}",
                        "padding-right" to "{t_22}",
                        "padding-left" to "{t_23}"
                       ),
                    "jds_tab_item" to persistentMapOf("appearance" to "tab_bar"),
                    "inner-container" to persistentMapOf(
                        "mode" to "dark",
                        "background-color" to "{t_24}"
                       )
                   )
               )
           )
        // The two key levels are _platform and then appearance. Only mobile with tab_bar has an
        // entry, which gives indicator-container and tab-container the same padding, {t_25} on the
        // right and {t_26} on the left. desktop has no entry.
        val combinations: PersistentList<PersistentMap<String, PersistentMap<String, PersistentMap<String, Any>>>> = persistentListOf(
            persistentMapOf(
                "mobile" to persistentMapOf(
                    "tab_bar" to persistentMapOf(
                        "indicator-container" to persistentMapOf(
                            "padding-right" to "{t_25}",
                            "padding-left" to "{t_26}"
                           ),
                        "tab-container" to persistentMapOf(
                            "padding-right" to "{t_25}",
                            "padding-left" to "{t_26}"
                           )
                       )
                   )
               )
           )
        // Passed as combinationConfig: the prop pair whose values key the two levels of
        // combinations, in that order.
        val ignore: PersistentList<PersistentList<String>> = persistentListOf(persistentListOf("_platform", "appearance"))
        // overflow and _platform get explicit value lists, while kind and appearance refer to
        // JDSTabItem types. tab-container's value is a list named items whose entries have label,
        // icon and disabled. jds_tab_item reads each of these as items.label, items.icon and
        // items.disabled, and reads activeTab as a number. A click on jds_tab_item maps to
        // onChange. onAppear maps to _onAppear with the single platform string ios, android.
        // container's event map is empty. a11y gives the tab row the role tablist and repeats
        // ariaLabel per item from tabAriaLabel.
        val dynamic: PersistentMap<String, PersistentMap<String, Any>> = persistentMapOf(
            "config" to persistentMapOf(
                "overflow" to persistentMapOf("values" to persistentListOf("scroll", "fit")),
                "kind" to persistentMapOf("type" to "JDSTabItem.kind"),
                "appearance" to persistentMapOf("type" to "JDSTabItem.appearance"),
                "_platform" to persistentMapOf("values" to persistentListOf("desktop", "mobile"))
               ),
            "data" to persistentMapOf(
                "tab-container" to persistentMapOf(
                    "value" to persistentMapOf(
                        "type" to "list",
                        "name" to "items",
                        "object" to persistentMapOf(
                            "label" to "string",
                            "icon" to "icon",
                            "disabled" to "boolean"
                           )
                       )
                   ),
                "outer-container" to persistentMapOf(
                    "padding-left" to persistentMapOf(
                        "type" to "size",
                        "name" to "_left"
                       )
                   ),
                "inner-container" to persistentMapOf(
                    "width" to persistentMapOf(
                        "type" to "size",
                        "name" to "_width"
                       )
                   ),
                "jds_tab_item" to persistentMapOf(
                    "activeTab" to persistentMapOf(
                        "type" to "number",
                        "name" to "activeTab"
                       ),
                    "label" to persistentMapOf(
                        "type" to "string",
                        "name" to "items.label"
                       ),
                    "icon" to persistentMapOf(
                        "type" to "icon",
                        "name" to "items.icon"
                       ),
                    "disabled" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "items.disabled"
                       )
                   )
               ),
            "events" to persistentMapOf(
                "jds_tab_item" to persistentMapOf(
                    "onAppear" to persistentMapOf(
                        "name" to "_onAppear",
                        "platform" to "ios, android"
                       ),
                    "onClick" to "onChange"
                   ),
                "container" to persistentMapOf<String, Any>(
                   )
               ),
            "a11y" to persistentMapOf(
                "tab-container" to persistentMapOf(
                    "properties" to persistentMapOf("role" to persistentMapOf("value" to "tablist")),
                    "name" to "items",
                    "repeating" to persistentMapOf("ariaLabel" to "tabAriaLabel")
                   ),
                "jds_tab_item" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to "items.tabAriaLabel",
                        "ariaDescribedby" to "items.tabAriaDescribedby"
                       )
                   )
               )
           )
        // The local list named ignore becomes combinationConfig.
        return SdlToken(
            hierarchy = hierarchy,
            base = styles,
            variant = variants,
            combination = combinations,
            combinationConfig = ignore,
            api = dynamic,
           )
    }

    internal companion object {
        /**
         * A shared stateless instance that TabItemStyle passes to lazy.
         */
        val instance = TabItemStyleFactory()
    }
}
