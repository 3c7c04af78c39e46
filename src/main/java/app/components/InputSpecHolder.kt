/*
 * Describes an input field component as one nested, read-only data tree that is built once and
 * kept in a singleton. The tree has a layout of string ids, default properties for each id, and
 * override tables chosen by config values. It also has a public surface: slots, allowed config
 * values, data bindings, event names and accessibility properties. Every section refers back to
 * the ids declared in the layout. Values such as "{i_9}" are kept as plain strings, and nothing in
 * this file reads or resolves them.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holder for the JDSInput component specification.
 * The specification is built lazily on first access.
 */
object InputSpecHolder {
    /**
     * The delegate uses Kotlin's default synchronized lazy mode. The first read of spec builds the
     * whole tree, even if several threads read it at the same moment. Every later read returns
     * that same instance. Each collection is a persistent immutable list or map, so no caller can
     * change the shared tree in place. Any change to the spec has to be made here in the source.
     */
    val spec by lazy {
        // Any key added to base, variant, or api should match an id declared in hierarchy. Variant
        // tables work in three levels: config name, then config value written as a string, then
        // id, then the properties for that id. For example, size "large" sets input-container
        // height to "{i_61}", where base uses "{i_17}". The boolean configs list true and false as
        // Booleans, but their variant keys are the strings "true" and "false". Size "medium" and
        // type "text" have no variant entry, and _hasDynamic only has a "false" entry, which hides
        // dynamic-container. Both combination lists are empty. Numbers are Doubles, such as
        // maxLines 1.0 and letterSpacing 12.0.
        SdlToken(
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "label-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "input_label-jds_text",
                            ),
                            UiHierarchy(
                                id = "info-slot",
                            ),
                        ),
                    ),
                    UiHierarchy(
                        id = "input-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "prefix-slot",
                            ),
                            UiHierarchy(
                                id = "jds_input",
                            ),
                            UiHierarchy(
                                id = "suffix-slot",
                            ),
                        ),
                    ),
                    UiHierarchy(
                        id = "helper-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "jds_feedback_block",
                            ),
                            UiHierarchy(
                                id = "helper-jds_text",
                            ),
                        ),
                    ),
                    UiHierarchy(
                        id = "dynamic-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "dynamic-jds_text",
                            ),
                            UiHierarchy(
                                id = "dynamic-jds_action_button",
                            ),
                        ),
                    ),
                ),
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "flex-direction" to "{i_1}",
                    "width" to "{i_2}",
                    "justify-content" to "{i_3}",
                    "align-items" to "{i_4}",
                    "opacity" to "{i_5}",
                    "gap" to "{i_9}",
                ),
                "label-container" to persistentMapOf(
                    "flex-direction" to "{i_6}",
                    "justify-content" to "{i_7}",
                    "align-items" to "{i_8}",
                    "gap" to "{i_9}",
                ),
                "input_label-jds_text" to persistentMapOf(
                    "textType" to "label",
                    "appearance" to "body_xs",
                    "color" to "primary_grey_80",
                    "maxLines" to 1.0,
                ),
                "input-container" to persistentMapOf(
                    "flex-direction" to "{i_13}",
                    "justify-content" to "{i_14}",
                    "align-items" to "{i_15}",
                    "width" to "{i_16}",
                    "height" to "{i_17}",
                    "gap" to "{i_18}",
                    "padding-left" to "{i_19}",
                    "padding-right" to "{i_20}",
                    "border-width" to "{i_23}",
                    "border-color" to "{i_24}",
                    "border-radius" to "{i_26}",
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf(
                            "border-color" to "{i_27}",
                        ),
                        "active" to persistentMapOf(
                            "border-color" to "{i_28}",
                        ),
                        "focus" to persistentMapOf(
                            "border-color" to "{i_29}",
                        ),
                    ),
                ),
                "jds_input" to persistentMapOf(
                    "type" to "text",
                    "textAlign" to "{i_30}",
                    "rows" to 1.0,
                    "flex" to "{i_31}",
                ),
                "helper-container" to persistentMapOf(
                    "flex-direction" to "{i_32}",
                    "justify-content" to "{i_33}",
                    "align-items" to "{i_34}",
                    "gap" to "{i_35}",
                ),
                "helper-jds_text" to persistentMapOf(
                    "color" to "primary_grey_80",
                    "appearance" to "body_xs",
                ),
                "jds_feedback_block" to persistentMapOf(
                    "size" to "s",
                    "state" to "none",
                    "alignment" to "top",
                ),
                "dynamic-container" to persistentMapOf(
                    "flex-direction" to "{i_40}",
                    "justify-content" to "{i_41}",
                    "align-items" to "{i_42}",
                    "gap" to "{i_36}",
                    "hidden" to false,
                ),
                "dynamic-jds_text" to persistentMapOf(
                    "color" to "primary_grey_60",
                    "appearance" to "body_xs",
                ),
                "dynamic-jds_action_button" to persistentMapOf(
                    "kind" to "tertiary",
                    "size" to "small",
                ),
            ),
            variant = persistentMapOf(
                "_hasDynamic" to persistentMapOf(
                    "false" to persistentMapOf(
                        "dynamic-container" to persistentMapOf(
                            "hidden" to true,
                        ),
                    ),
                ),
                "_noPrefix" to persistentMapOf(
                    "true" to persistentMapOf(
                        "input-container" to persistentMapOf(
                            "padding-left" to "{i_0}",
                        ),
                    ),
                ),
                "disabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf(
                            "opacity" to "{i_45}",
                            "disabled" to true,
                        ),
                        "jds_input" to persistentMapOf(
                            "disabled" to true,
                        ),
                        "prefix-slot" to persistentMapOf(
                            "disabled" to true,
                        ),
                        "suffix-slot" to persistentMapOf(
                            "disabled" to true,
                        ),
                    ),
                ),
                "state" to persistentMapOf(
                    "success" to persistentMapOf(
                        "input-container" to persistentMapOf(
                            "border-color" to "{i_46}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "border-color" to "{i_47}",
                                ),
                                "focus" to persistentMapOf(
                                    "border-color" to "{i_48}",
                                ),
                                "active" to persistentMapOf(
                                    "border-color" to "{i_49}",
                                ),
                            ),
                        ),
                        "jds_feedback_block" to persistentMapOf(
                            "state" to "success",
                        ),
                    ),
                    "error" to persistentMapOf(
                        "input-container" to persistentMapOf(
                            "border-color" to "{i_50}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "border-color" to "{i_51}",
                                ),
                                "focus" to persistentMapOf(
                                    "border-color" to "{i_52}",
                                ),
                                "active" to persistentMapOf(
                                    "border-color" to "{i_53}",
                                ),
                            ),
                        ),
                        "jds_feedback_block" to persistentMapOf(
                            "state" to "error",
                        ),
                    ),
                    "warning" to persistentMapOf(
                        "input-container" to persistentMapOf(
                            "border-color" to "{i_54}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "border-color" to "{i_55}",
                                ),
                                "focus" to persistentMapOf(
                                    "border-color" to "{i_56}",
                                ),
                                "active" to persistentMapOf(
                                    "border-color" to "{i_57}",
                                ),
                            ),
                        ),
                        "jds_feedback_block" to persistentMapOf(
                            "state" to "warning",
                        ),
                    ),
                ),
                "size" to persistentMapOf(
                    "small" to persistentMapOf(
                        "input-container" to persistentMapOf(
                            "height" to "{i_58}",
                        ),
                    ),
                    "large" to persistentMapOf(
                        "input-container" to persistentMapOf(
                            "height" to "{i_61}",
                            "gap" to "{i_62}",
                            "padding-left" to "{i_63}",
                            "padding-right" to "{i_64}",
                        ),
                        "input_label-jds_text" to persistentMapOf(
                            "appearance" to "body_s",
                        ),
                        "helper-jds_text" to persistentMapOf(
                            "appearance" to "body_s",
                        ),
                        "dynamic-jds_text" to persistentMapOf(
                            "appearance" to "body_s",
                        ),
                        "jds_feedback_block" to persistentMapOf(
                            "size" to "l",
                        ),
                    ),
                ),
                "type" to persistentMapOf(
                    "email" to persistentMapOf(
                        "jds_input" to persistentMapOf(
                            "type" to "email",
                        ),
                    ),
                    "number" to persistentMapOf(
                        "jds_input" to persistentMapOf(
                            "type" to "number",
                        ),
                    ),
                    "password" to persistentMapOf(
                        "jds_input" to persistentMapOf(
                            "type" to "password",
                        ),
                    ),
                    "pin" to persistentMapOf(
                        "jds_input" to persistentMapOf(
                            "type" to "number",
                            "letterSpacing" to 12.0,
                            "textAlign" to "center",
                        ),
                    ),
                    "phone" to persistentMapOf(
                        "jds_input" to persistentMapOf(
                            "type" to "phone",
                        ),
                    ),
                ),
                "readOnly" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_input" to persistentMapOf(
                            "readOnly" to true,
                            "color" to "primary_grey_80",
                        ),
                        "input-container" to persistentMapOf(
                            "border-color" to "{i_25}",
                        ),
                    ),
                ),
            ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "children" to persistentMapOf(
                    "prefix-slot" to persistentMapOf(
                        "name" to "prefix",
                        "accepts" to persistentListOf(
                            "jds_text",
                            "jds_icon",
                            "jds_input_phone_dropdown",
                        ),
                    ),
                    "suffix-slot" to persistentMapOf(
                        "name" to "suffix",
                        "accepts" to persistentListOf(
                            "jds_button",
                            "jds_icon",
                            "jds_spinner",
                        ),
                    ),
                    "info-slot" to persistentMapOf(
                        "name" to "info",
                        "accepts" to persistentListOf(
                            "any",
                        ),
                        "max" to 1.0,
                    ),
                ),
                "config" to persistentMapOf(
                    "_hasDynamic" to persistentMapOf(
                        "values" to persistentListOf(
                            true,
                            false,
                        ),
                    ),
                    "_noPrefix" to persistentMapOf(
                        "values" to persistentListOf(
                            true,
                            false,
                        ),
                    ),
                    "state" to persistentMapOf(
                        "type" to "JDSNorriMex.state",
                    ),
                    "size" to persistentMapOf(
                        "values" to persistentListOf(
                            "medium",
                            "small",
                            "large",
                        ),
                    ),
                    "type" to persistentMapOf(
                        "values" to persistentListOf(
                            "text",
                            "email",
                            "number",
                            "password",
                            "pin",
                            "phone",
                        ),
                    ),
                    "disabled" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true,
                        ),
                    ),
                    "readOnly" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true,
                        ),
                    ),
                ),
                "data" to persistentMapOf(
                    "input_label-jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "label",
                        ),
                    ),
                    "jds_input" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "string",
                            "name" to "value",
                        ),
                        "name" to persistentMapOf(
                            "type" to "string",
                            "name" to "name",
                        ),
                        "placeholder" to persistentMapOf(
                            "type" to "string",
                            "name" to "placeholder",
                        ),
                        "maxLength" to persistentMapOf(
                            "type" to "number",
                            "name" to "maxLength",
                        ),
                        "pattern" to persistentMapOf(
                            "type" to "string",
                            "name" to "pattern",
                        ),
                        "focusRequester" to persistentMapOf(
                            "type" to "focusRequester",
                            "name" to "focusRequester",
                            "platform" to "android",
                        ),
                        "imeAction" to persistentMapOf(
                            "type" to "imeAction",
                            "name" to "imeAction",
                            "platform" to "android",
                        ),
                        "capitalization" to persistentMapOf(
                            "type" to "keyboardCapitalization",
                            "name" to "capitalization",
                            "platform" to "android",
                        ),
                    ),
                    "jds_feedback_block" to persistentMapOf(
                        "stateText" to persistentMapOf(
                            "type" to "string",
                            "name" to "stateText",
                        ),
                    ),
                    "helper-jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "helperText",
                        ),
                    ),
                    "dynamic-jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "dynamicText",
                        ),
                    ),
                    "dynamic-jds_action_button" to persistentMapOf(
                        "label" to persistentMapOf(
                            "type" to "string",
                            "name" to "dynamicButtonText",
                        ),
                    ),
                ),
                "events" to persistentMapOf(
                    "jds_input" to persistentMapOf(
                        "onFocus" to "onFocus",
                        "onBlur" to "onBlur",
                        "onChange" to "onChange",
                        "onInvalid" to "onInvalid",
                        "onSubmit" to "onSubmit",
                    ),
                    "prefix-slot" to persistentMapOf(
                        "onClick" to "onPrefixClick",
                    ),
                    "suffix-slot" to persistentMapOf(
                        "onClick" to "onSuffixClick",
                    ),
                    "dynamic-jds_action_button" to persistentMapOf(
                        "onClick" to "onButtonClick",
                    ),
                ),
                "a11y" to persistentMapOf(
                    "jds_input" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "ariaLabel",
                                "prop" to "label",
                            ),
                            "ariaInvalid" to "ariaInvalid",
                            "ariaPlaceholder" to persistentMapOf(
                                "name" to "_ariaplaceholder",
                                "prop" to "placeholder",
                            ),
                            "ariaRequired" to persistentMapOf(
                                "name" to "_ariaRequired",
                                "prop" to "required",
                            ),
                        ),
                    ),
                    "dynamic-jds_action_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "dynamicButtonAriaLabel",
                                "prop" to "dynamicButtonText",
                            ),
                        ),
                    ),
                ),
            ),
        )
    }
}
