/*
 * Declares the input-code component as one lazily built SdlToken made of plain nested persistent
 * maps and lists. A UiHierarchy tree names the nodes, and every other section is keyed by those
 * same node names. The sections are base styles, variant overrides, and api declarations for
 * config, data bindings, events and accessibility. Nothing here reads or merges these maps; it
 * only supplies them, so a node name added in one section must be spelled the same in every other
 * section that refers to it.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * InputCode component
 *
 * A composite input made of individual code items.
 *
 * Structure:
 * - container
 *   - field-container: wrapper holding the code inputs
 *     - jds_input_code_item: flex items, one input per code character
 *   - jds_feedback_block: displays error/success/warning states and validation messages
 *   - helper-jds_text: for instructions or guidance text
 *
 * Key features:
 * - Individual code input elements
 * - Android-only focus requester and back press handling
 * - Validation feedback with state display
 * - Paste handling
 * - Disabled state with its own opacity
 */
object InputCodeTemplate {
    /**
     * Kotlin's default lazy is synchronized, so the maps are built once on first read and every
     * later read returns that same SdlToken instance.
     */
    val template: SdlToken by lazy {
        // Node names in this tree are the keys used by base, variant and every api section, so
        // renaming a node here means renaming it everywhere below. The field-container node is the
        // only node with a child, jds_input_code_item, and it is also the node that declares the
        // list-typed _codes data.
        val uiHierarchy = UiHierarchy(
            "container",
            persistentListOf(
                UiHierarchy(
                    "field-container",
                    persistentListOf(
                        UiHierarchy("jds_input_code_item")
                    )
                ),
                UiHierarchy("jds_feedback_block"),
                UiHierarchy("helper-jds_text")
            )
        )
        // Holds each node's default properties, with both literal values (flex 1.0, state none,
        // body_xs) and braced placeholder strings such as {i_0}, which stay unresolved in this
        // file. Container opacity uses {i_11}, while the disabled variant supplies {i_10}. The
        // feedback block starts at state none, and only the state variant lists other values.
        val base = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{i_0}",
                "justify-content" to "{i_1}",
                "align-items" to "{i_2}",
                "width" to "{i_3}",
                "gap" to "{i_4}",
                "opacity" to "{i_11}"
            ),
            "field-container" to persistentMapOf(
                "flex-direction" to "{i_5}",
                "justify-content" to "{i_6}",
                "align-items" to "{i_7}",
                "width" to "{i_8}",
                "gap" to "{i_9}"
            ),
            "jds_input_code_item" to persistentMapOf(
                "flex" to 1.0
            ),
            "jds_feedback_block" to persistentMapOf(
                "size" to "s",
                "state" to "none"
            ),
            "helper-jds_text" to persistentMapOf(
                "color" to "primary_grey_80",
                "appearance" to "body_xs"
            )
        )

        // Nests the maps as prop name, then prop value, then node name, then overriding
        // properties. For example, state error leads through variant state, then error, then
        // jds_feedback_block, which sets state to error. Prop values are string keys, such as
        // "true" under disabled and autoComplete, even though api config lists disabled values as
        // the booleans false and true.
        val variant = persistentMapOf(
            "disabled" to persistentMapOf(
                "true" to persistentMapOf(
                    "container" to persistentMapOf(
                        "disabled" to true,
                        "opacity" to "{i_10}"
                    )
                )
            ),
            "state" to persistentMapOf(
                "success" to persistentMapOf(
                    "jds_feedback_block" to persistentMapOf(
                        "state" to "success"
                    )
                ),
                "error" to persistentMapOf(
                    "jds_feedback_block" to persistentMapOf(
                        "state" to "error"
                    )
                ),
                "warning" to persistentMapOf(
                    "jds_feedback_block" to persistentMapOf(
                        "state" to "warning"
                    )
                )
            ),
            "autoComplete" to persistentMapOf(
                "true" to persistentMapOf(
                    "jds_input_code_item" to persistentMapOf(
                        "autoComplete" to "true"
                    )
                )
            )
        )

        // The api data section binds props to nodes. A name with a dot, such as _codes.value,
        // reaches into the element objects of the _codes list declared on field-container, whose
        // objects carry value and placeholder strings. Entries marked platform android
        // (focusRequester, onBackPress, codeAriaLabel) add that key to a map, whereas most events
        // are given as bare name strings. The combination list holds a single empty map, and
        // combinationConfig is empty.
        SdlToken(
            variant = variant,
            base = base,
            hierarchy = uiHierarchy,
            combination = persistentListOf(persistentMapOf()),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "disabled" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    ),
                    "state" to persistentMapOf(
                        "type" to "JDSNorriMex.state"
                    )
                ),
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "_codes.value" to persistentMapOf(
                            "type" to "string",
                            "name" to "value"
                        ),
                        "_codes.placeholder" to persistentMapOf(
                            "type" to "string",
                            "name" to "placeholder"
                        )
                    ),
                    "field-container" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "list",
                            "name" to "_codes",
                            "object" to persistentMapOf(
                                "value" to "string",
                                "placeholder" to "string"
                            )
                        ),
                        "length" to persistentMapOf(
                            "type" to "number",
                            "name" to "codeLength"
                        )
                    ),
                    "jds_input_code_item" to persistentMapOf(
                        "state" to persistentMapOf(
                            "type" to "JDSNorriMex.state",
                            "name" to "state"
                        ),
                        "disabled" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "disabled"
                        ),
                        "value" to persistentMapOf(
                            "type" to "string",
                            "name" to "_codes.value"
                        ),
                        "placeholder" to persistentMapOf(
                            "type" to "string",
                            "name" to "_codes.placeholder"
                        ),
                        "secureText" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "secureText"
                        ),
                        "focusRequester" to persistentMapOf(
                            "type" to "focusRequester",
                            "name" to "focusRequester",
                            "platform" to "android"
                        )
                    ),
                    "jds_feedback_block" to persistentMapOf(
                        "stateText" to persistentMapOf(
                            "type" to "string",
                            "name" to "stateText"
                        )
                    ),
                    "helper-jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "helperText"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "jds_input_code_item" to persistentMapOf(
                        "onFocus" to "onFocus",
                        "onBlur" to "onBlur",
                        "onChange" to "onChange",
                        "onBackPress" to persistentMapOf(
                            "name" to "onBackPress",
                            "platform" to "android"
                        ),
                        "onSubmit" to "onSubmit",
                        "onPaste" to "onPaste",
                        "onInvalid" to "onInvalid"
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "input"
                            ),
                            "aria-label" to persistentMapOf(
                                "name" to "ariaLabel"
                            )
                        )
                    ),
                    "jds_input_code_item" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "codeAriaLabel",
                                "platform" to "android"
                            )
                        )
                    )
                )
            )
        )
    }
}
