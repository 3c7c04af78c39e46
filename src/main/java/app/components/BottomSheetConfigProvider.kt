/*
 * Builds a bottom sheet component description once, on first use, and returns it as a single
 * SdlToken. The description has several parts: a tree of element ids, base styles for each id, and
 * overrides chosen by single property values. It also has one override for a pair of property
 * values and a public section listing properties, data bindings, a child slot, events and
 * accessibility labels. Wherever a part targets an element, it uses an id declared in the tree, so
 * renaming an id means changing it in each part that names it. The lazy block builds the parts in
 * order and passes them to the SdlToken constructor, and getConfig forces it.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * A singleton, so the lazy token below is shared by every caller in the process.
 */
object BottomSheetConfigProvider {

/**
 * Kotlin's lazy with no mode argument runs this block at most once, on the first read of value,
 * and synchronizes that first run. Every later read returns the same SdlToken instance, so nothing
 * below is rebuilt per call.
 */
val lazyConfig: Lazy<SdlToken> = lazy {
    // The element tree. The outer container holds two siblings: root-container, the standard
    // sheet, and custom-container, which holds only a children slot. Inside root-container,
    // cancel-container is the top row: a back button wrapper, an empty spacer, a step label and a
    // cancel button. Below it, vertical-container stacks the title, the description, a children
    // slot and a row of two action buttons. The id children-slot appears twice, so any entry keyed
    // by it covers both places.
    val tree = UiHierarchy(
        id = "container",
        children = persistentListOf(
            UiHierarchy(
                id = "root-container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "cancel-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "back-container",
                                children = persistentListOf(UiHierarchy(id = "back-jds_action_button"))
                            ),
                            UiHierarchy(id = "empty-container"),
                            UiHierarchy(id = "step-jds_text"),
                            UiHierarchy(id = "cancel-jds_button")
                        )
                    ),
                    UiHierarchy(
                        id = "vertical-container",
                        children = persistentListOf(
                            UiHierarchy(id = "title-jds_text"),
                            UiHierarchy(id = "description-jds_text"),
                            UiHierarchy(id = "children-slot"),
                            UiHierarchy(
                                id = "cta-container",
                                children = persistentListOf(
                                    UiHierarchy(id = "primary-jds_action_button"),
                                    UiHierarchy(id = "secondary-jds_action_button")
                                )
                            )
                        )
                    )
                )
            ),
            UiHierarchy(
                id = "custom-container",
                children = persistentListOf(UiHierarchy(id = "children-slot"))
            )
        )
    )

    // Base styles, one map per element id; every id in the tree has an entry here. Brace-wrapped
    // strings such as {m_0} or {xs} are stored as plain strings, and this object does not resolve
    // them. Numbers are written as Double literals, for example z-index 1.0 and animation
    // durations 500.0, because the map values are typed Any?. Several elements start with hidden
    // set to true, including root-container, custom-container, back-container and step-jds_text.
    // They only become visible through the overrides below.
    val styles = persistentMapOf<String, Any?>(
        "container" to persistentMapOf(
            "flex-direction" to "{m_0}",
            "justify-content" to "{m_1}",
            "align-items" to "{m_2}",
            "width" to "{m_3}"
        ),
        "root-container" to persistentMapOf(
            "hidden" to true,
            "z-index" to 1.0,
            "flex-direction" to "{m_4}",
            "justify-content" to "{m_5}",
            "background-color" to "{m_6}",
            "align-items" to "{m_7}",
            "border-top-left-radius" to "{m_8}",
            "border-top-right-radius" to "{m_9}",
            "width" to "{m_10}",
            "enter-animation-name" to "slideVerticallyUp",
            "exit-animation-name" to "slideVerticallyDown",
            "enter-animation-curve" to "entrance_ease",
            "exit-animation-curve" to "exit_ease",
            "enter-animation-duration" to 500.0,
            "exit-animation-duration" to 500.0,
            "translate-y" to "{m_11}",
            "transition" to persistentMapOf(
                "property" to persistentListOf("translate-y"),
                "duration" to "{m_12}",
                "timing-function" to "{m_13}"
            )
        ),
        "cancel-container" to persistentMapOf(
            "hidden" to false,
            "flex-direction" to "{m_14}",
            "justify-content" to "{m_15}",
            "align-items" to "{m_16}",
            "width" to "{m_17}",
            "padding-top" to "{m_18}",
            "padding-bottom" to "{m_19}",
            "padding-left" to "{m_20}",
            "padding-right" to "{m_21}",
            "gap" to "{m_22}"
        ),
        "back-container" to persistentMapOf(
            "flex" to "{m_23}",
            "hidden" to true
        ),
        "back-jds_action_button" to persistentMapOf(
            "padding-top" to "{xs}",
            "icon" to "ic_back",
            "size" to "medium",
            "kind" to "tertiary"
        ),
        "empty-container" to persistentMapOf(
            "flex" to "{m_24}"
        ),
        "cancel-jds_button" to persistentMapOf(
            "padding-top" to "{xs}",
            "hidden" to false,
            "icon" to "ic_close",
            "size" to "large",
            "kind" to "tertiary"
        ),
        "step-jds_text" to persistentMapOf(
            "hidden" to true,
            "appearance" to "body_xs",
            "color" to "primary_grey_80",
            "padding-right" to "{m_25}"
        ),
        "vertical-container" to persistentMapOf(
            "flex-direction" to "{m_26}",
            "justify-content" to "{m_27}",
            "align-items" to "{m_28}",
            "padding-left" to "{m_29}",
            "padding-right" to "{m_30}",
            "width" to "{m_31}"
        ),
        "title-jds_text" to persistentMapOf(
            "appearance" to "heading_xs",
            "color" to "primary_grey_100",
            "padding-bottom" to "{xs}",
            "maxLines" to 2.0
        ),
        "description-jds_text" to persistentMapOf(
            "appearance" to "body_xs",
            "color" to "primary_grey_80",
            "padding-bottom" to "{m_33}"
        ),
        "primary-jds_action_button" to persistentMapOf(
            "hidden" to false,
            "kind" to "primary",
            "size" to "large",
            "appearance" to "normal",
            "state" to "normal",
            "stretch" to true
        ),
        "secondary-jds_action_button" to persistentMapOf(
            "hidden" to false,
            "kind" to "secondary",
            "size" to "large",
            "appearance" to "normal",
            "state" to "normal",
            "stretch" to true
        ),
        "cta-container" to persistentMapOf(
            "flex-direction" to "{m_34}",
            "gap" to "{m_35}",
            "width" to "{m_36}",
            "padding-bottom" to "{m_37}",
            "padding-top" to "{m_38}"
        ),
        "children-slot" to persistentMapOf(
            "flex-fill-android" to false
        ),
        "custom-container" to persistentMapOf(
            "hidden" to true,
            "z-index" to 1.0,
            "flex-direction" to "{m_39}",
            "justify-content" to "{m_40}",
            "align-items" to "{m_41}",
            "background-color" to "{m_42}",
            "border-top-left-radius" to "{m_43}",
            "border-top-right-radius" to "{m_44}",
            "padding-left" to "{m_45}",
            "padding-right" to "{m_46}",
            "padding-top" to "{m_47}",
            "padding-bottom" to "{m_48}",
            "width" to "{m_49}",
            "translate-y" to "{m_50}",
            "transition" to persistentMapOf(
                "property" to persistentListOf("translate-y"),
                "duration" to "{m_51}",
                "timing-function" to "{m_52}"
            )
        )
    )

    // Overrides chosen by one property value. Each entry is nested as property name, then value as
    // a string, then element id, then the style keys to replace. Every entry here covers only the
    // second value listed for that property in config. For example, kind lists overlay then
    // passive, and only passive appears here, so the first value leaves the base styles as they
    // are. Boolean properties are matched by the strings "true" or "false", not by Boolean values.
    // With close set to false, root-container gets a translate-y value and hidden false. With
    // controlType set to stepper, the cancel button is hidden while the back wrapper and step
    // label are shown.
    val conditions = persistentMapOf<String, Any?>(
        "kind" to persistentMapOf(
            "passive" to persistentMapOf(
                "root-container" to persistentMapOf(
                    "box-shadow" to persistentMapOf(
                        "x" to "{m_53}",
                        "y" to "{m_54}",
                        "blur" to "{m_55}",
                        "spread" to "{m_56}",
                        "color" to "{m_57}"
                        )
                    )
                )
            ),
        "close" to persistentMapOf(
            "false" to persistentMapOf(
                "root-container" to persistentMapOf(
                    "translate-y" to "{m_58}",
                    "hidden" to false
                )
            )
        ),
        "buttonOrientation" to persistentMapOf(
            "horizontal" to persistentMapOf(
                "cta-container" to persistentMapOf(
                    "flex-direction" to "{flexDirection.row}"
                )
            )
        ),
        "controlType" to persistentMapOf(
            "stepper" to persistentMapOf(
                "cancel-jds_button" to persistentMapOf(
                    "hidden" to true
                ),
                "back-container" to persistentMapOf(
                    "hidden" to false
                ),
                "step-jds_text" to persistentMapOf(
                    "hidden" to false
                )
            )
        ),
        "primaryCtaDisabled" to persistentMapOf(
            "true" to persistentMapOf(
                "primary-jds_action_button" to persistentMapOf(
                    "state" to "disabled"
                )
            )
        ),
        "secondaryCtaDisabled" to persistentMapOf(
            "true" to persistentMapOf(
                "secondary-jds_action_button" to persistentMapOf(
                    "state" to "disabled"
                )
            )
        ),
        "_noButton" to persistentMapOf(
            "true" to persistentMapOf(
                "root-container" to persistentMapOf(
                    "padding-bottom" to "{m_59}"
                ),
                "cta-container" to persistentMapOf(
                    "hidden" to true
                )
            )
        )
    )

    // An override for a combination of two property values, nested one level per property. Its two
    // levels line up with the two names at the same index in dependentKeys: the outer key "false"
    // goes with close and the inner key "true" with isCustom. With those values, custom-container
    // is shown and root-container and vertical-container are hidden. Both sheet containers get
    // their own translate-y token. isCustom has no single-property entry in conditions, so this
    // pair is where it takes effect.
    val conditionalStyles = persistentListOf(
        persistentMapOf(
            "false" to persistentMapOf(
                "true" to persistentMapOf(
                    "custom-container" to persistentMapOf(
                        "hidden" to false,
                        "translate-y" to "{m_60}"
                    ),
                    "root-container" to persistentMapOf(
                        "hidden" to true,
                        "translate-y" to "{m_61}"
                    ),
                    "vertical-container" to persistentMapOf(
                        "hidden" to true
                    )
                )
            )
        )
    )

    // Property names that act together, one inner list per entry in conditionalStyles. The order
    // inside each list sets which nesting level of that entry belongs to which property.
    val dependentKeys = persistentListOf(
        persistentListOf("close", "isCustom")
    )

    // The public side of the component, with five sections. "config" lists the allowed values of
    // each property, including false and true for the boolean ones. "data" binds an element
    // attribute to a named input and gives its type; for example, the text of title-jds_text comes
    // from title, and the max-height of root-container comes from maxHeight as a size. "children"
    // declares one slot named children that accepts any content with a maximum of 1.0, under the
    // id shared by both slot places in the tree. "events" maps element events to handler names;
    // root-container and custom-container both send onSwipeDown to onClose. "a11y" lists
    // accessibility properties, each with an input name and, for some, a fallback value such as
    // "Close Modal".
    val config = persistentMapOf(
        "config" to persistentMapOf(
            "kind" to persistentMapOf(
                "values" to persistentListOf("overlay", "passive")
            ),
            "controlType" to persistentMapOf(
                "values" to persistentListOf("normal", "stepper")
            ),
            "buttonOrientation" to persistentMapOf(
                "values" to persistentListOf("vertical", "horizontal")
            ),
            "isCustom" to persistentMapOf(
                "values" to persistentListOf(false, true)
            ),
            "close" to persistentMapOf(
                "values" to persistentListOf(true, false)
            ),
            "primaryCtaDisabled" to persistentMapOf(
                "values" to persistentListOf(false, true)
            ),
            "secondaryCtaDisabled" to persistentMapOf(
                "values" to persistentListOf(false, true)
            ),
            "_noButton" to persistentMapOf(
                "values" to persistentListOf(false, true)
            )
        ),
        "data" to persistentMapOf(
            "root-container" to persistentMapOf(
                "max-height" to persistentMapOf(
                    "type" to "size",
                    "name" to "maxHeight"
                )
            ),
            "step-jds_text" to persistentMapOf(
                "text" to persistentMapOf(
                    "type" to "string",
                    "name" to "stepLabel"
                )
            ),
            "title-jds_text" to persistentMapOf(
                "text" to persistentMapOf(
                    "type" to "string",
                    "name" to "title"
                )
            ),
            "description-jds_text" to persistentMapOf(
                "text" to persistentMapOf(
                    "type" to "string",
                    "name" to "description"
                )
            ),
            "primary-jds_action_button" to persistentMapOf(
                "label" to persistentMapOf(
                    "type" to "string",
                    "name" to "primaryCTA"
                )
            ),
            "secondary-jds_action_button" to persistentMapOf(
                "label" to persistentMapOf(
                    "type" to "string",
                    "name" to "secondaryCTA"
                )
            )
        ),
        "children" to persistentMapOf(
            "children-slot" to persistentMapOf(
                "name" to "children",
                "accepts" to persistentListOf("any"),
                "max" to 1.0
            )
        ),
        "events" to persistentMapOf(
            "container" to persistentMapOf<String, Any?>(),
            "root-container" to persistentMapOf(
                "onClick" to "onBottomSheetClick",
                "onSwipeDown" to "onClose"
            ),
            "custom-container" to persistentMapOf(
                "onClick" to "onBottomSheetClick",
                "onSwipeDown" to "onClose"
            ),
            "back-jds_action_button" to persistentMapOf(
                "onClick" to "onBack"
            ),
            "cancel-jds_button" to persistentMapOf(
                "onClick" to "onCancel"
            ),
            "primary-jds_action_button" to persistentMapOf(
                "onClick" to "onPrimaryClick"
            ),
            "secondary-jds_action_button" to persistentMapOf(
                "onClick" to "onSecondaryClick"
            )
        ),
        "a11y" to persistentMapOf(
            "root-container" to persistentMapOf(
                "properties" to persistentMapOf(
                    "role" to persistentMapOf(
                        "value" to "dialog"
                    ),
                    "aria-label" to persistentMapOf(
                        "name" to "ariaLabel",
                        "value" to "Bottom Sheet Content"
                    ),
                    "aria-modal" to persistentMapOf(
                        "name" to "_ariaModal"
                    )
                )
            ),
            "cancel-jds_button" to persistentMapOf(
                "properties" to persistentMapOf(
                    "ariaLabel" to persistentMapOf(
                        "name" to "cancelButtonAriaLabel",
                        "value" to "Close Modal"
                    )
                )
            ),
            "back-jds_action_button" to persistentMapOf(
                "properties" to persistentMapOf(
                    "ariaLabel" to persistentMapOf(
                        "name" to "backButtonAriaLabel",
                        "value" to "Tap to go back"
                    )
                )
            ),
            "primary-jds_action_button" to persistentMapOf(
                "properties" to persistentMapOf(
                    "ariaLabel" to "primaryCtaAriaLabel"
                )
            ),
            "secondary-jds_action_button" to persistentMapOf(
                "properties" to persistentMapOf(
                    "ariaLabel" to "secondaryCtaAriaLabel"
                )
            )
        )
    )

    // The first constructor parameter is left at its default value.
    SdlToken(
        hierarchy = tree,
        base = styles,
        variant = conditions,
        combination = conditionalStyles,
        combinationConfig = dependentKeys,
        api = config
    )
}

/**
 * Reading value runs the lazy block on the first call only. Every call, including concurrent first
 * calls, gets the same SdlToken instance.
 */
fun getConfig(): SdlToken = lazyConfig.value
}
