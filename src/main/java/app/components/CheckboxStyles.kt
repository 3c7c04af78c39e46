/*
 * Holds the default style data for a checkbox as one SdlToken that is built on first use. The
 * token pairs an element tree with per-element base properties and with variant overrides keyed by
 * prop name, then prop value, then element id. The tree is a vertical container holding a row (the
 * control box and its icon, plus the label), then a feedback block and helper text. The api
 * section lists the allowed prop values, the text bindings, the onClick event on the row and the
 * row's accessibility properties (role checkbox, aria-label, aria-checked). Brace-wrapped strings
 * such as "{c_0}" stay literal strings here, and nothing in this object resolves them. No
 * combination rules are defined, so both combination lists are empty.
 */
package app.components

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * Default styles for the Checkbox component.
 */
object CheckboxStyles {

    /**
     * Kotlin's lazy delegate runs Defaults() on the first read of this property and caches the
     * result, so every later read returns the same SdlToken instance. In its default synchronized
     * mode, concurrent first reads still build the token only once. Nothing is allocated until
     * some code reads defaultStyle. The maps and lists inside are persistent collections, so a
     * change to them returns a new copy and leaves the shared instance as it was.
     */
    val defaultStyle: SdlToken by lazy { Defaults() }

    /**
     * A private function object that only the lazy delegate above invokes. Each call to invoke
     * builds a fresh token, so the caching in defaultStyle is what makes the token one shared
     * value. Because it is private, code outside CheckboxStyles cannot call it.
     */
    private object Defaults : () -> SdlToken {
        /**
         * Every id in hierarchy has a base entry, and the variant groups match the api config
         * keys. Size lists only small, so medium has no entry and only base values exist for it;
         * the control min-width stays {c_8}. Checked and indeterminate list only "true". Each of
         * those sets border-width 0.0 where base has {c_15}, unhides control-icon, and gives it a
         * value and color that base lacks. The state group has no config entry but matches the
         * state binding of jds_feedback_block. Its success, error and warning values unhide the
         * block, which base keeps hidden with state "none".
         */
        override fun invoke(): SdlToken = SdlToken(
            hierarchy = UiHierarchy(
                id = "vertical-container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "horizontal-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "control-container",
                                children = persistentListOf(
                                    UiHierarchy(id = "control-icon"),
                                )
                            ),
                            UiHierarchy(id = "label-jds_text"),
                        )
                    ),
                    UiHierarchy(id = "jds_feedback_block"),
                    UiHierarchy(id = "helper-jds_text"),
                )
            ),
            base = persistentMapOf(
                // vertical-container
                "vertical-container" to persistentMapOf(
                    "hidden" to false,
                    "flex-direction" to "{c_0}",
                    "justify-content" to "{c_1}",
                    "align-items" to "{c_2}",
                    "gap" to "{c_3}",
                    "opacity" to "{c_38}",
                ),
                // horizontal-container
                "horizontal-container" to persistentMapOf(
                    "hidden" to false,
                    "flex-direction" to "{c_4}",
                    "justify-content" to "{c_5}",
                    "align-items" to "{c_6}",
                    "gap" to "{c_7}",
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf<String, Any>(),
                        "active" to persistentMapOf<String, Any>(),
                        "focus" to persistentMapOf<String, Any>(),
                    ),
                ),
                // control-container
                "control-container" to persistentMapOf(
                    "hidden" to false,
                    "min-width" to "{c_8}",
                    "min-height" to "{c_9}",
                    "flex-direction" to "{c_10}",
                    "justify-content" to "{c_11}",
                    "align-items" to "{c_12}",
                    "background-color" to "{c_13}",
                    "border-radius" to "{c_14}",
                    "border-width" to "{c_15}",
                    "border-color" to "{c_16}",
                    "show" to true,
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf(
                            "border-color" to "{c_17}",
                        ),
                        "active" to persistentMapOf(
                            "border-color" to "{c_18}",
                        ),
                        "focus" to persistentMapOf(
                            "border-width" to "{c_19}",
                            "box-sizing" to "content-box",
                            "border-color" to "{c_20}",
                        ),
                    ),
                ),
                // control-icon
                "control-icon" to persistentMapOf(
                    "hidden" to true,
                    "size" to "{c_21}",
                ),
                // label-jds_text
                "label-jds_text" to persistentMapOf(
                    "hidden" to false,
                    "text-align" to "{c_22}",
                    "appearance" to "body_s",
                    "color" to "primary_grey_80",
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf(
                            "color" to "primary_grey_100",
                        ),
                        "focus" to persistentMapOf(
                            "color" to "primary_grey_100",
                        ),
                    ),
                ),
                // jds_feedback_block
                "jds_feedback_block" to persistentMapOf(
                    "hidden" to true,
                    "state" to "none",
                    "size" to "l",
                ),
                // helper-jds_text
                "helper-jds_text" to persistentMapOf(
                    "hidden" to false,
                    "appearance" to "body_s",
                    "color" to "primary_grey_80",
                ),
            ),
            variant = persistentMapOf(
                "size" to persistentMapOf(
                    "small" to persistentMapOf(
                        "control-container" to persistentMapOf(
                            "min-width" to "{c_23}",
                            "min-height" to "{c_24}",
                        ),
                        "vertical-container" to persistentMapOf(
                            "gap" to "{c_25}",
                        ),
                        "control-icon" to persistentMapOf(
                            "size" to "{c_26}",
                        ),
                        "label-jds_text" to persistentMapOf(
                            "appearance" to "body_xs",
                        ),
                        "jds_feedback_block" to persistentMapOf(
                            "size" to "s",
                        ),
                        "helper-jds_text" to persistentMapOf(
                            "appearance" to "body_xs",
                        ),
                    ),
                ),
                "checked" to persistentMapOf(
                    "true" to persistentMapOf(
                        "control-container" to persistentMapOf(
                            "background-color" to "{c_28}",
                            "border-width" to 0.0,
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{c_29}",
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{c_30}",
                                ),
                            ),
                        ),
                        "control-icon" to persistentMapOf(
                            "hidden" to false,
                            "value" to "{c_27}",
                            "color" to "{c_31}",
                        ),
                        "label-jds_text" to persistentMapOf(
                            "color" to "primary_grey_100",
                        ),
                    ),
                ),
                "indeterminate" to persistentMapOf(
                    "true" to persistentMapOf(
                        "control-container" to persistentMapOf(
                            "background-color" to "{c_33}",
                            "border-width" to 0.0,
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{c_34}",
                                ),
                                "focus" to persistentMapOf(
                                    "background-color" to "{c_35}",
                                ),
                            ),
                        ),
                        "control-icon" to persistentMapOf(
                            "hidden" to false,
                            "value" to "{c_32}",
                            "color" to "{c_36}",
                        ),
                        "label-jds_text" to persistentMapOf(
                            "color" to "primary_grey_100",
                        ),
                    ),
                ),
                "disabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "vertical-container" to persistentMapOf(
                            "opacity" to "{c_37}",
                        ),
                        "horizontal-container" to persistentMapOf(
                            "disabled" to true,
                        ),
                    ),
                ),
                "state" to persistentMapOf(
                    "success" to persistentMapOf(
                        "jds_feedback_block" to persistentMapOf(
                            "hidden" to false,
                        ),
                    ),
                    "error" to persistentMapOf(
                        "jds_feedback_block" to persistentMapOf(
                            "hidden" to false,
                        ),
                    ),
                    "warning" to persistentMapOf(
                        "jds_feedback_block" to persistentMapOf(
                            "hidden" to false,
                        ),
                    ),
                ),
            ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "checked" to persistentMapOf(
                        "values" to persistentListOf(false, true),
                    ),
                    "indeterminate" to persistentMapOf(
                        "values" to persistentListOf(false, true),
                    ),
                    "size" to persistentMapOf(
                        "values" to persistentListOf("medium", "small"),
                    ),
                    "disabled" to persistentMapOf(
                        "values" to persistentListOf(false, true),
                    ),
                ),
                "data" to persistentMapOf(
                    "jds_feedback_block" to persistentMapOf(
                        "stateText" to persistentMapOf(
                            "type" to "string",
                            "name" to "stateText",
                        ),
                        "state" to persistentMapOf(
                            "type" to "JDSNorriMex.state",
                            "name" to "state",
                        ),
                    ),
                    "label-jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "label",
                        ),
                    ),
                    "helper-jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "helperText",
                        ),
                    ),
                ),
                "events" to persistentMapOf(
                    "horizontal-container" to persistentMapOf(
                        "onClick" to "onClick",
                    ),
                ),
                "a11y" to persistentMapOf(
                    "horizontal-container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf("value" to "checkbox"),
                            "aria-label" to persistentMapOf(
                                "name" to "ariaLabel",
                                "prop" to "label",
                            ),
                            "aria-checked" to persistentMapOf(
                                "name" to "_ariaChecked",
                            ),
                        ),
                    ),
                ),
            ),
        )
    }
}
