package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.a_2

/**
 * Lazily built style token for the popup modal component.
 */
public object PopupStyles2 {
    /**
     * Built once on first read through the synchronized lazy, like StatusIconStyles.
     */
    public val styles: SdlToken by lazy(PopupStylesFactory)

    private object PopupStylesFactory : Function0<SdlToken> {
        override fun invoke(): SdlToken = let {
            val hierarchy = UiHierarchy(
                name = "popup",
                children = a_2.e(
                    UiHierarchy(
                        name = "popup-container",
                        children = a_2.e(
                            UiHierarchy(
                                name = "jds_modal_mobile_internal",
                            ),
                        ),
                    ),
                ),
            )
            // The modal node's base values (dialog, left, closeable, medium) are the first values
            // listed in propsIntSchema, and stateStyles covers every other value. So the base acts
            // as the default, and a new value needs both a schema entry and a stateStyles entry.
            val baseStyles = a_2.c(
                "popup" to a_2.c(
                    "priority" to 60.0,
                    "full-width" to true,
                    "passive" to true
                ),
                "popup-container" to a_2.c(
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
                    "transition" to a_2.c(
                        "property" to a_2.e(
                               "opacity"),
                        "duration" to "{m_5}",
                        "timing-function" to "{m_6}")
                ),
                "jds_modal_mobile_internal" to a_2.c(
                    "kind" to "dialog",
                    "headerAlignment" to "left",
                    "isCloseable" to true,
                    "size" to "medium"
                ),
            )
            // State keys are strings, so the boolean props close and isCloseable are keyed as
            // "false". Only close = "false" touches the popup node, setting hidden and passive to
            // false. Base sets passive to true and never sets hidden.
            val stateStyles = a_2.c("kind" to a_2.c(
                        "acknowledgement" to a_2.c("jds_modal_mobile_internal" to a_2.c(
                                        "kind" to "acknowledgement")),
                        "informational" to a_2.c("jds_modal_mobile_internal" to a_2.c(
                                        "kind" to "informational")),
                        "custom" to a_2.c("jds_modal_mobile_internal" to a_2.c(
                                        "kind" to "custom"))),
                "headerAlignment" to a_2.c("right" to a_2.c(
                                "jds_modal_mobile_internal" to a_2.c(
                                        "headerAlignment" to "right")),
                            "center" to a_2.c("jds_modal_mobile_internal" to a_2.c(
                                        "headerAlignment" to "center"))),
                "size" to a_2.c("small" to a_2.c("jds_modal_mobile_internal" to a_2.c(
                                    "size" to "small"))),
                "close" to a_2.c("false" to a_2.c(
                                "popup" to a_2.c(
                                        "hidden" to false,
                                        "passive" to false),
                                "popup-container" to a_2.c(
                                        "opacity" to "{m_7}",
                                        "transition" to a_2.c(
                                                "timing-function" to "{m_8}")))),
                "isCloseable" to a_2.c("false" to a_2.c("jds_modal_mobile_internal" to a_2.c(
                                        "isCloseable" to false))))
            // No variants or compound variants; all per-prop styling is in stateStyles.
            val variants = a_2.d<Nothing>()
            val compoundVariants = a_2.d<Nothing>()
            // disableOutsideClick has no stateStyles entry and no event in this file; it appears
            // only in this value list.
            val propsIntSchema = a_2.c("kind" to a_2.c(
                        "values" to a_2.e(
                               "dialog",
                               "acknowledgement",
                               "informational",
                               "custom")),
                "size" to a_2.c("values" to a_2.e(
                                "medium",
                                "small")),
                "headerAlignment" to a_2.c("values" to a_2.e(
                                "left",
                                "right",
                                "center")),
                "isCloseable" to a_2.c("values" to a_2.e(
                                true,
                                false)),
                "close" to a_2.c("values" to a_2.e(
                                true,
                                false)),
                "disableOutsideClick" to a_2.c("values" to a_2.e(
                                false,
                                true)))
            // children is typed "slot", unlike the string and boolean fields beside it.
            val dataSchema = a_2.c("jds_modal_mobile_internal" to a_2.c(
                        "header" to a_2.c(
                                    "type" to "string",
                                    "name" to "header"),
                        "primaryCTA" to a_2.c(
                                    "type" to "string",
                                    "name" to "primaryCTA"),
                        "primaryCtaDisabled" to a_2.c(
                                    "type" to "boolean",
                                    "name" to "primaryCtaDisabled"),
                        "secondaryCTA" to a_2.c(
                                    "type" to "string",
                                    "name" to "secondaryCTA"),
                        "secondaryCtaDisabled" to a_2.c(
                                    "type" to "boolean",
                                    "name" to "secondaryCtaDisabled"),
                        "children" to a_2.c(
                                    "type" to "slot",
                                    "name" to "children")))
            // Node events map to output names. A popup click is reported as onClose, and
            // onModalClick and onCancel map to underscore-prefixed names. Primary and secondary
            // clicks keep their own names.
            val eventsSchema = a_2.c("popup" to a_2.c(
                        "onClick" to "onClose"),
                "jds_modal_mobile_internal" to a_2.c(
                        "onModalClick" to "_onModalClick",
                        "onCancel" to "_onCancel",
                        "onPrimaryClick" to "onPrimaryClick",
                        "onSecondaryClick" to "onSecondaryClick"))
            // Each modal aria property maps to an input of the same name.
            val a11ySchema = a_2.c("jds_modal_mobile_internal" to a_2.c(
                        "properties" to a_2.c(
                                    "ariaLabel" to "ariaLabel",
                                    "cancelButtonCtaAriaLabel" to "cancelButtonCtaAriaLabel",
                                    "headerAriaLabel" to "headerAriaLabel",
                                    "primaryCtaAriaLabel" to "primaryCtaAriaLabel",
                                    "secondaryCtaAriaLabel" to "secondaryCtaAriaLabel")))
            // Unlike StatusIconStyles, this schema also carries events and a11y sections.
            SdlToken(
                hierarchy = hierarchy,
                baseStyles = baseStyles,
                stateStyles = stateStyles,
                variants = variants,
                compoundVariants = compoundVariants,
                schema = a_2.c(
                    "config" to propsIntSchema,
                    "data" to dataSchema,
                    "events" to eventsSchema,
                    "a11y" to a11ySchema,
                ),
            )
        }
    }
}
