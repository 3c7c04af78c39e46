/*
 * Builds the accordion's style token from nested immutable maps and hands it to SdlToken. invoke
 * assembles six pieces in order: a node tree, base styles per node, variant overrides keyed by one
 * config value, combination overrides keyed by two values at once, the pair of prop names those
 * combinations use, and an API description of slots, config, data, events and accessibility. Node
 * names such as container or jds_button are the keys that tie every piece back to the tree.
 * AccordionStyle passes the companion's instance to lazy, so on that path invoke runs once.
 */
package app.components

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * Implements the function type () -> SdlToken and holds no state, so an instance can serve
 * directly as a lazy initializer.
 */
internal class AccordionStyleFactory : () -> SdlToken {

    /**
     * Reads no input and builds every collection from literals, so each call returns a newly built
     * token with the same content.
     */
    override fun invoke(): SdlToken {
        // container holds a header row (prefix slot, title and subtitle text, button), a children
        // container wrapping the content slot, and a divider. Every node key used in the maps
        // below names a node of this tree.
        val hierarchy: UiHierarchy = UiHierarchy(
            "container",
            children = persistentListOf(
                UiHierarchy(
                    "accordion-header-container",
                    children = persistentListOf(
                        UiHierarchy("prefix-slot"),
                        UiHierarchy("text-container", children = persistentListOf(UiHierarchy("title-jds_text"), UiHierarchy("subtitle-jds_text"))),
                        UiHierarchy("jds_button")
                       )
                   ),
                UiHierarchy("children-container", children = persistentListOf(UiHierarchy("child-content-container", children = persistentListOf(UiHierarchy("content-slot"))))),
                UiHierarchy("jds_divider")
               )
           )
        // Brace-wrapped strings such as {a_0} are kept as plain strings here, and numbers are
        // Doubles. children-container starts hidden with padding-top {a_12}. Its transition lists
        // max-height and padding-top, the two properties that differ when the panel opens:
        // padding-top through the expandedPanel variant, and max-height through the
        // _childrenHeight data binding.
        val styles: PersistentMap<String, Any> = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{a_0}",
                "opacity" to "{a_15}",
                "width" to "{a_1}"
               ),
            "accordion-header-container" to persistentMapOf(
                "flex-direction" to "{a_2}",
                "align-items" to "{a_3}",
                "justify-content" to "{a_4}",
                "width" to "{a_5}",
                "padding-top" to "{a_6}",
                "gap" to "{a_7}"
               ),
            "text-container" to persistentMapOf(
                "flex-direction" to "{a_8}",
                "justify-content" to "{a_9}",
                "align-items" to "{a_10}",
                "gap" to "{a_11}",
                "flex" to 1.0
               ),
            "title-jds_text" to persistentMapOf(
                "appearance" to "list_title",
                "color" to "primary_grey_100"
               ),
            "subtitle-jds_text" to persistentMapOf(
                "appearance" to "body_xs",
                "color" to "primary_grey_80"
               ),
            "jds_button" to persistentMapOf(
                "icon" to "ic_add",
                "kind" to "tertiary",
                "size" to "medium",
                "state" to "normal"
               ),
            "children-container" to persistentMapOf(
                "hidden" to true,
                "padding-top" to "{a_12}",
                "width" to "{a_13}",
                "enter-animation-name" to "slideVerticallyDown",
                "exit-animation-name" to "slideVerticallyUp",
                "enter-animation-curve" to "entrance_ease",
                "exit-animation-curve" to "exit_ease",
                "enter-animation-duration" to 500.0,
                "exit-animation-duration" to 500.0,
                "overflow" to "hidden",
                "transition" to persistentMapOf(
                    "property" to persistentListOf("max-height", "padding-top"),
                    "duration" to "{medium}",
                    "timing-function" to "{easeExit}"
                   )
               ),
            "child-content-container" to persistentMapOf("width" to "{a_14}"),
            "jds_divider" to persistentMapOf(
                "orientation" to "horizontal",
                "pad" to "xtra-xtra-small",
                "padPosition" to "top"
               )
           )
        // Keyed as prop name, then value as a string, then node, then properties. The config below
        // lists these values as Booleans, but the keys here are the strings true and false.
        // Example: expandedPanel true sets children-container hidden to false, sets padding-top to
        // {a_16} in place of {a_12}, and supplies a transition holding only timing-function
        // {easeEntrance}. disabled true sets opacity {a_17} against the base {a_15} and flags the
        // header and the button. showDivider has only a false entry, which hides the divider.
        val variants: PersistentMap<String, PersistentMap<String, PersistentMap<String, PersistentMap<String, Any>>>> = persistentMapOf(
            "disabled" to persistentMapOf(
                "true" to persistentMapOf(
                    "container" to persistentMapOf(
                        "disabled" to true,
                        "opacity" to "{a_17}"
                       ),
                    "accordion-header-container" to persistentMapOf("disabled" to true),
                    "jds_button" to persistentMapOf("disabled" to true)
                   )
               ),
            "expandedPanel" to persistentMapOf(
                "true" to persistentMapOf(
                    "children-container" to persistentMapOf(
                        "hidden" to false,
                        "padding-top" to "{a_16}",
                        "transition" to persistentMapOf("timing-function" to "{easeEntrance}")
                       )
                   )
               ),
            "showDivider" to persistentMapOf(
                "false" to persistentMapOf("jds_divider" to persistentMapOf("hidden" to true))
               )
           )
        // Button icons keyed by two values at once. The outer keys are the iconType values plus
        // and chevron, and the inner keys true and false match expandedPanel. Example: plus with
        // expandedPanel false gives jds_button the icon {a_19}, where the base styles give ic_add.
        val combinations: PersistentList<PersistentMap<String, PersistentMap<String, PersistentMap<String, Any>>>> = persistentListOf(
            persistentMapOf(
                "plus" to persistentMapOf(
                    "true" to persistentMapOf("jds_button" to persistentMapOf("icon" to "{a_18}")),
                    "false" to persistentMapOf("jds_button" to persistentMapOf("icon" to "{a_19}"))
                   ),
                "chevron" to persistentMapOf(
                    "true" to persistentMapOf("jds_button" to persistentMapOf("icon" to "{a_20}")),
                    "false" to persistentMapOf("jds_button" to persistentMapOf("icon" to "{a_21}"))
                   )
               )
           )
        // Passed as combinationConfig: one pair of prop names, in the same order as the two key
        // levels of combinations.
        val ignore: PersistentList<PersistentList<String>> = persistentListOf(persistentListOf("iconType", "expandedPanel"))
        // children declares two slots, each with a max of 1.0: the content slot accepts any, and
        // the prefix slot accepts only an avatar or an icon. data binds the two texts to title and
        // subtitle and binds the container's max-height. Clicks on the header and on the button
        // both map to onClick. a11y gives the header a button role, takes aria-expanded from
        // expandedPanel, and takes aria-label from title.
        val dynamic: PersistentMap<String, PersistentMap<String, Any>> = persistentMapOf(
            "children" to persistentMapOf(
                "content-slot" to persistentMapOf(
                    "name" to "children",
                    "accepts" to persistentListOf("any"),
                    "max" to 1.0
                   ),
                "prefix-slot" to persistentMapOf(
                    "name" to "prefix",
                    "accepts" to persistentListOf("jds_avatar", "jds_icon"),
                    "max" to 1.0
                   )
               ),
            "config" to persistentMapOf(
                "expandedPanel" to persistentMapOf(
                    "values" to persistentListOf(false, true),
                    "doc-description" to "If false/undefined, only allows one accordionPanel to be expanded by collapsing others on each click."
                   ),
                "disabled" to persistentMapOf("values" to persistentListOf(false, true)),
                "showDivider" to persistentMapOf("values" to persistentListOf(true, false)),
                "iconType" to persistentMapOf("values" to persistentListOf("chevron", "plus"))
               ),
            "data" to persistentMapOf(
                "title-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "name" to "title",
                        "type" to "string"
                       )
                   ),
                "subtitle-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "name" to "subtitle",
                        "type" to "string"
                       )
                   ),
                "children-container" to persistentMapOf(
                    "max-height" to persistentMapOf(
                        "name" to "_childrenHeight",
                        "type" to "size"
                       )
                   )
               ),
            "events" to persistentMapOf(
                "accordion-header-container" to persistentMapOf("onClick" to "onClick"),
                "jds_button" to persistentMapOf("onClick" to "onClick")
               ),
            "a11y" to persistentMapOf(
                "accordion-header-container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf("value" to "button"),
                        "aria-expanded" to persistentMapOf(
                            "name" to "_ariaExpanded",
                            "prop" to "expandedPanel"
                           ),
                        "aria-controls" to persistentMapOf("name" to "_ariaControls"),
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                            "prop" to "title"
                           )
                       )
                   )
               )
           )
        // The local list named ignore goes into combinationConfig.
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
         * A single stateless instance, used by AccordionStyle as its lazy initializer.
         */
        val instance = AccordionStyleFactory()
    }
}
