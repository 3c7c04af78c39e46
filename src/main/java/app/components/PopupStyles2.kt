/*
 * Builds one immutable style-and-API description of a popup modal and caches it on first use. A
 * three-level node tree (popup, popup-container, jds_modal_mobile_internal) names the node ids
 * that key every style and schema map below. Base styles, per-prop overrides and config, data,
 * event and a11y schemas are built as persistent maps, then packed into a single SdlToken. No
 * state is shared apart from the cached token.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Lazily built style token for the popup modal component.
 */
public object PopupStyles2 {
    /**
     * Kotlin's default lazy is synchronized, so the factory runs at most once, on the first read
     * of styles, and later reads return that same token.
     */
    public val styles: SdlToken by lazy(PopupStylesFactory)

    /**
     * Implementing Function0 lets this object be passed straight to lazy as the initializer, with
     * no lambda.
     */
    private object PopupStylesFactory : Function0<SdlToken> {
        // let is called on the factory object itself and its argument is unused; the block's last
        // expression, the SdlToken, becomes the result.
        override fun invoke(): SdlToken = let {
            // The ids in this tree are the keys of the per-node maps below, so renaming a node
            // means renaming it in every map that uses it.
            val hierarchy = UiHierarchy(
                id = "popup",
                children = persistentListOf(
                    UiHierarchy(
                        id = "popup-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "jds_modal_mobile_internal",
                            ),
                        ),
                    ),
                ),
            )
            // Brace-wrapped strings such as "{m_0}" are stored as plain text and not resolved
            // here, while numbers are Doubles, so priority and the two 500.0 durations keep that
            // type.
            val baseStyles = persistentMapOf(
                "popup" to persistentMapOf(
                    "priority" to 60.0,
                    "full-width" to true,
                    "passive" to true
                ),
                "popup-container" to persistentMapOf(
                    "flex-direction" to "{m_0}",
                    "justify-content" to "{m_1}",
                    "align-items" to "{m_2}",
                    "size" to "{m_3}",
                    "enter-animation-name" to "fadeIn",
                    "exit-animation-name" to "fadeOut",
                    "enter-animation-curve" to "entrance_ease",
                    "exit-animation-curve" to "exit_ease",
                    "enter-animation-duration" to 500.0,
                    "exit-animation-duration" to 500.0,
                    "opacity" to "{m_4}",
                    "transition" to persistentMapOf(
                        "property" to persistentListOf(
                               "opacity"),
                        "duration" to "{m_5}",
                        "timing-function" to "{m_6}")
                ),
                "jds_modal_mobile_internal" to persistentMapOf(
                    "kind" to "dialog",
                    "headerAlignment" to "left",
                    "isCloseable" to true,
                    "size" to "medium"
                ),
            )
            // The nesting is prop name, then prop value, then node id, then style overrides. For
            // example, kind=custom sets the inner modal's kind to "custom". The value "dialog" has
            // no entry, so the base "dialog" is the only setting for it. The close key is the
            // string "false" even though config lists close as booleans. That entry clears passive
            // on popup, adds hidden=false there, and gives popup-container its own opacity and
            // timing-function.
            val stateStyles = persistentMapOf("kind" to persistentMapOf(
                        "acknowledgement" to persistentMapOf("jds_modal_mobile_internal" to persistentMapOf(
                                        "kind" to "acknowledgement")),
                        "informational" to persistentMapOf("jds_modal_mobile_internal" to persistentMapOf(
                                        "kind" to "informational")),
                        "custom" to persistentMapOf("jds_modal_mobile_internal" to persistentMapOf(
                                        "kind" to "custom"))),
                "headerAlignment" to persistentMapOf("right" to persistentMapOf(
                                "jds_modal_mobile_internal" to persistentMapOf(
                                        "headerAlignment" to "right")),
                            "center" to persistentMapOf("jds_modal_mobile_internal" to persistentMapOf(
                                        "headerAlignment" to "center"))),
                "size" to persistentMapOf("small" to persistentMapOf("jds_modal_mobile_internal" to persistentMapOf(
                                    "size" to "small"))),
                "close" to persistentMapOf("false" to persistentMapOf(
                                "popup" to persistentMapOf(
                                        "hidden" to false,
                                        "passive" to false),
                                "popup-container" to persistentMapOf(
                                        "opacity" to "{m_7}",
                                        "transition" to persistentMapOf(
                                                "timing-function" to "{m_8}")))),
                "isCloseable" to persistentMapOf("false" to persistentMapOf("jds_modal_mobile_internal" to persistentMapOf(
                                        "isCloseable" to false))))
            // Both lists are typed as Nothing, so they are empty and can hold no element.
            val variants = persistentListOf<Nothing>()
            val compoundVariants = persistentListOf<Nothing>()
            // Lists the allowed values of each config prop. The first values dialog, medium and
            // left match the base styles, while true for close and isCloseable has no state entry.
            // disableOutsideClick is listed here but has no entry in stateStyles.
            val propsIntSchema = persistentMapOf("kind" to persistentMapOf(
                        "values" to persistentListOf(
                               "dialog",
                               "acknowledgement",
                               "informational",
                               "custom")),
                "size" to persistentMapOf("values" to persistentListOf(
                                "medium",
                                "small")),
                "headerAlignment" to persistentMapOf("values" to persistentListOf(
                                "left",
                                "right",
                                "center")),
                "isCloseable" to persistentMapOf("values" to persistentListOf(
                                true,
                                false)),
                "close" to persistentMapOf("values" to persistentListOf(
                                true,
                                false)),
                "disableOutsideClick" to persistentMapOf("values" to persistentListOf(
                                false,
                                true)))
            // Every field belongs to the inner modal node and carries a type and a name. The name
            // equals the key in each case, and children has the type slot rather than a scalar.
            val dataSchema = persistentMapOf("jds_modal_mobile_internal" to persistentMapOf(
                        "header" to persistentMapOf(
                                    "type" to "string",
                                    "name" to "header"),
                        "primaryCTA" to persistentMapOf(
                                    "type" to "string",
                                    "name" to "primaryCTA"),
                        "primaryCtaDisabled" to persistentMapOf(
                                    "type" to "boolean",
                                    "name" to "primaryCtaDisabled"),
                        "secondaryCTA" to persistentMapOf(
                                    "type" to "string",
                                    "name" to "secondaryCTA"),
                        "secondaryCtaDisabled" to persistentMapOf(
                                    "type" to "boolean",
                                    "name" to "secondaryCtaDisabled"),
                        "children" to persistentMapOf(
                                    "type" to "slot",
                                    "name" to "children")))
            // Maps node, then component event, to a handler name. A click on the outer popup node
            // maps to onClose, while the modal's onModalClick and onCancel map to names starting
            // with an underscore.
            val eventsSchema = persistentMapOf("popup" to persistentMapOf(
                        "onClick" to "onClose"),
                "jds_modal_mobile_internal" to persistentMapOf(
                        "onModalClick" to "_onModalClick",
                        "onCancel" to "_onCancel",
                        "onPrimaryClick" to "onPrimaryClick",
                        "onSecondaryClick" to "onSecondaryClick"))
            // Each a11y property of the inner modal maps to a name identical to its key.
            val a11ySchema = persistentMapOf("jds_modal_mobile_internal" to persistentMapOf(
                        "properties" to persistentMapOf(
                                    "ariaLabel" to "ariaLabel",
                                    "cancelButtonCtaAriaLabel" to "cancelButtonCtaAriaLabel",
                                    "headerAriaLabel" to "headerAriaLabel",
                                    "primaryCtaAriaLabel" to "primaryCtaAriaLabel",
                                    "secondaryCtaAriaLabel" to "secondaryCtaAriaLabel")))
            // stateStyles is passed as variant and the two empty lists as combination and
            // combinationConfig. The four schemas are grouped under the api keys config, data,
            // events and a11y.
            SdlToken(
                hierarchy = hierarchy,
                base = baseStyles,
                variant = stateStyles,
                combination = variants,
                combinationConfig = compoundVariants,
                api = persistentMapOf(
                    "config" to propsIntSchema,
                    "data" to dataSchema,
                    "events" to eventsSchema,
                    "a11y" to a11ySchema,
                ),
            )
        }
    }
}
