/*
 * Describes a bottom sheet as one immutable SdlToken, built the first time `config` is read. The
 * element tree nests popup, then popup-container, then jds_mobile_bottom_sheet_internal, and every
 * style map is keyed by those ids. Variant maps nest config name, then the value as a string
 * ("true", "passive"), then element id, then the properties to override. The api section lists the
 * config values as real booleans and strings, and maps data props, events and a11y properties onto
 * elements. Brace-wrapped strings such as "{m_0}" are stored as plain text; nothing in this file
 * resolves them.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

// Component definition built on first access: element tree, base styles, per-variant overrides and bindings.
object BottomSheetConfig {
    /**
     * Kotlin's `lazy` defaults to synchronized mode, so the factory runs at most once even if
     * several threads read `config` at the same moment. If `invoke` throws, `lazy` caches nothing
     * and rethrows, so the next read tries the build again.
     */
    private val configLazy = lazy { BottomSheetConfigFactory() }

    /**
     * This is a getter with no backing field, and its type is inferred as SdlToken. After the
     * first read, every read returns the same cached instance, so callers share one token.
     * Anything that mutates the token would be seen by all of them, but the persistent collections
     * inside cannot be changed in place.
     */
    val config get() = configLazy.value

    /**
     * Making the factory an object that implements `() -> SdlToken` lets it be called as
     * `BottomSheetConfigFactory()`. It is public, and each direct call builds a fresh, separate
     * token instead of returning the cached one.
     */
    object BottomSheetConfigFactory : () -> SdlToken {
        /**
         * The single combination entry nests "false", then "overlay", then popup, in the same
         * order as the paired combinationConfig entry `["close", "kind"]`. It sets popup's passive
         * to false, while base sets it to true. The "passive" variant also sets it to true, so
         * only that combination makes the popup non-passive. The "close" variant defines only
         * "false" and the boolean variants define only "true", so for any other value only base
         * styles apply. Numbers such as 60.0 are Double literals, so the maps hold Doubles, not
         * Ints. The popup's onClick and the inner element's onClose both map to the handler name
         * "onClose".
         */
        override fun invoke(): SdlToken = SdlToken(
            hierarchy = UiHierarchy(
                id = "popup",
                children = persistentListOf(
                    UiHierarchy(
                        id = "popup-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "jds_mobile_bottom_sheet_internal",
                            ),
                        )
                    )
                ),
            ),
            base = persistentMapOf(
                "popup" to persistentMapOf(
                    "priority" to 60.0,
                    "passive" to true,
                ),
                "popup-container" to persistentMapOf(
                    "show" to true,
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
                    "background-color" to "{m_4}",
                    "opacity" to "{m_5}",
                    "transition" to persistentMapOf(
                        "property" to persistentListOf("opacity"),
                        "duration" to "{m_6}",
                        "timing-function" to "{m_7}",
                    ),
                ),
                "jds_mobile_bottom_sheet_internal" to persistentMapOf(
                    "hidden" to false,
                )
            ),
            variant = persistentMapOf(
                "kind" to persistentMapOf(
                    "passive" to persistentMapOf(
                        "popup" to persistentMapOf(
                            "passive" to true,
                            "background-color" to "{m_8}",
                        ),
                        "popup-container" to persistentMapOf(
                            "background-color" to "{m_9}",
                        ),
                        "jds_mobile_bottom_sheet_internal" to persistentMapOf(
                            "kind" to "passive",
                        ),
                    )
                ),
                "isCustom" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_mobile_bottom_sheet_internal" to persistentMapOf(
                            "isCustom" to true,
                        )
                    )
                ),
                "buttonOrientation" to persistentMapOf(
                    "horizontal" to persistentMapOf(
                        "jds_mobile_bottom_sheet_internal" to persistentMapOf(
                            "buttonOrientation" to "horizontal",
                        )
                    )
                ),
                "close" to persistentMapOf(
                    "false" to persistentMapOf(
                        "popup-container" to persistentMapOf(
                            "opacity" to "{m_10}",
                            "transition" to persistentMapOf(
                                "timing-function" to "{m_11}",
                            ),
                        ),
                        "jds_mobile_bottom_sheet_internal" to persistentMapOf(
                            "close" to false,
                        ),
                    )
                ),
                "controlType" to persistentMapOf(
                    "stepper" to persistentMapOf(
                        "jds_mobile_bottom_sheet_internal" to persistentMapOf(
                            "controlType" to "stepper",
                        )
                    )
                ),
                "primaryCtaDisabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_mobile_bottom_sheet_internal" to persistentMapOf(
                            "primaryCtaDisabled" to true,
                        )
                    )
                ),
                "secondaryCtaDisabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_mobile_bottom_sheet_internal" to persistentMapOf(
                            "secondaryCtaDisabled" to true,
                        )
                    )
                ),
            ),
            combination = persistentListOf(
                persistentMapOf(
                    "false" to persistentMapOf(
                        "overlay" to persistentMapOf(
                            "popup" to persistentMapOf(
                                "passive" to false,
                            )
                        )
                    )
                )
            ),
            combinationConfig = persistentListOf(
                persistentListOf("close", "kind")
            ),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "kind" to persistentMapOf(
                        "values" to persistentListOf("overlay", "passive"),
                    ),
                    "controlType" to persistentMapOf(
                        "values" to persistentListOf("normal", "stepper"),
                    ),
                    "buttonOrientation" to persistentMapOf(
                        "values" to persistentListOf("vertical", "horizontal"),
                    ),
                    "isCustom" to persistentMapOf(
                        "values" to persistentListOf(false, true),
                    ),
                    "close" to persistentMapOf(
                        "values" to persistentListOf(true, false),
                    ),
                    "primaryCtaDisabled" to persistentMapOf(
                        "values" to persistentListOf(false, true),
                    ),
                    "secondaryCtaDisabled" to persistentMapOf(
                        "values" to persistentListOf(false, true),
                    ),
                ),
                "data" to persistentMapOf(
                    "jds_mobile_bottom_sheet_internal" to persistentMapOf(
                        "maxHeight" to persistentMapOf(
                            "type" to "size",
                            "name" to "height",
                        ),
                        "stepLabel" to persistentMapOf(
                            "type" to "string",
                            "name" to "label",
                        ),
                        "title" to persistentMapOf(
                            "type" to "string",
                            "name" to "title",
                        ),
                        "description" to persistentMapOf(
                            "type" to "string",
                            "name" to "description",
                        ),
                        "primaryCTA" to persistentMapOf(
                            "type" to "string",
                            "name" to "primaryCTA",
                        ),
                        "secondaryCTA" to persistentMapOf(
                            "type" to "string",
                            "name" to "secondaryCTA",
                        ),
                        "children" to persistentMapOf(
                            "name" to "children",
                            "type" to "slot",
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "popup" to persistentMapOf(
                        "onClick" to "onClose",
                    ),
                    "jds_mobile_bottom_sheet_internal" to persistentMapOf(
                        "onBottomSheetClick" to "_onBottomSheetClick",
                        "onClose" to "onClose",
                        "onBack" to "onBack",
                        "onCancel" to "onCancel",
                        "onPrimaryClick" to "onPrimaryClick",
                        "onSecondaryClick" to "onSecondaryClick",
                    )
                ),
                "a11y" to persistentMapOf(
                    "jds_mobile_bottom_sheet_internal" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to "ariaLabel",
                            "cancelButtonAriaLabel" to "cancelButtonAriaLabel",
                            "backButtonAriaLabel" to "backButtonAriaLabel",
                            "primaryCtaAriaLabel" to "primaryCtaAriaLabel",
                            "secondaryCtaAriaLabel" to "secondaryCtaAriaLabel",
                        )
                    )
                )
            )
        )
    }
}
