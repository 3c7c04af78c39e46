/*
 * Builds one shared style description for an input component as a single SdlToken, made only of
 * immutable persistent maps and lists. The property maps under base use the same ids that the
 * hierarchy tree nests: input-container holds jds_input and active-line-container, and
 * active-line-container holds feedback-container. Variant and combination entries layer property
 * overrides onto those ids. The api section declares the config props, data fields, events and
 * accessibility properties for each element. Many values are placeholder strings of the form
 * "{i_N}", which this file leaves unresolved.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Exposes the default configuration as a property of a singleton object, so every caller reads the
 * same instance. defaultConfig uses Kotlin's lazy delegate in its default synchronized mode, so
 * the token tree is built once, on first access, and then cached; later reads return the cached
 * instance without rebuilding it. The persistent collections cannot be changed in place, so
 * sharing one instance does not let one caller alter what another sees, and any change has to be
 * made in this literal.
 */
object JdsInputStyles {
    
    // Default/Base configuration for the input component
    val defaultConfig: SdlToken by lazy {
        // One map can mix value types: most values are strings, maxLength is the Double 1.0, and
        // show and disabled are Booleans. Behavior entries nest further maps keyed by interaction
        // names such as hover, focus and active, and each holds overrides for its own element.
        // Variant is keyed by prop name, then prop value, then element id. For example, state
        // error sets feedback-container's background-color to "{i_20}", and secureText true
        // changes jds_input's type from phone to pin. The one combinationConfig entry pairs state
        // with _inputFocus, both declared under api config, and the one combination map is keyed
        // none, then true.
        SdlToken(
            base = persistentMapOf(
                "input-container" to persistentMapOf(
                    "flex-direction" to "{i_0}",
                    "justify-content" to "{i_1}",
                    "align-items" to "{i_2}",
                    "gap" to "{i_3}",
                    "width" to "{i_4}",
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf<String, String>()
                    )
                ),
                "jds_input" to persistentMapOf(
                    "width" to "{i_5}",
                    "type" to "phone",
                    "textAlign" to "center",
                    "textSize" to "large",
                    "maxLength" to 1.0
                ),
                "active-line-container" to persistentMapOf(
                    "flex-direction" to "{i_6}",
                    "justify-content" to "{i_7}",
                    "align-items" to "{i_8}",
                    "width" to "{i_9}",
                    "padding-top" to "{i_10}",
                    "padding-bottom" to "{i_11}"
                ),
                "feedback-container" to persistentMapOf(
                    "width" to "{i_12}",
                    "height" to "{i_13}",
                    "background-color" to "{i_14}",
                    "border-radius" to "{i_15}",
                    "show" to true,
                    "behavior" to persistentMapOf(
                        "focus" to persistentMapOf(
                            "background-color" to "{i_17}"
                        ),
                        "active" to persistentMapOf(
                            "background-color" to "{i_18}"
                        )
                    )
                )
            ),
            hierarchy = UiHierarchy(
                id = "input-container",
                children = persistentListOf(
                    UiHierarchy("jds_input"),
                    UiHierarchy(
                        id = "active-line-container",
                        children = persistentListOf(
                            UiHierarchy("feedback-container")
                        )
                    )
                )
            ),
            variant = persistentMapOf(
                "state" to persistentMapOf(
                    "success" to persistentMapOf(
                        "feedback-container" to persistentMapOf(
                            "background-color" to "{i_19}"
                        )
                    ),
                    "error" to persistentMapOf(
                        "feedback-container" to persistentMapOf(
                            "background-color" to "{i_20}"
                        )
                    ),
                    "warning" to persistentMapOf(
                        "feedback-container" to persistentMapOf(
                            "background-color" to "{i_21}"
                        )
                    )
                ),
                "disabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_input" to persistentMapOf(
                            "disabled" to true
                        )
                    )
                ),
                "secureText" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_input" to persistentMapOf(
                            "type" to "pin"
                        )
                    )
                ),
                "autoComplete" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_input" to persistentMapOf(
                            "autoComplete" to "true"
                        )
                    )
                )
            ),
            combination = persistentListOf(
                persistentMapOf(
                    "none" to persistentMapOf(
                        "true" to persistentMapOf(
                            "feedback-container" to persistentMapOf(
                                "background-color" to "{i_22}"
                            )
                        )
                    )
                )
            ),
            combinationConfig = persistentListOf(
                persistentListOf("state", "_inputFocus")
            ),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "secureText" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    ),
                    "state" to persistentMapOf(
                        "type" to "JDSNorriMex.state"
                    ),
                    "_inputFocus" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    ),
                    "disabled" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    )
                ),
                "data" to persistentMapOf(
                    "jds_input" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "string",
                            "name" to "value"
                        ),
                        "placeholder" to persistentMapOf(
                            "type" to "string",
                            "name" to "placeholder"
                        ),
                        "focusRequester" to persistentMapOf(
                            "type" to "focusRequester",
                            "name" to "focusRequester",
                            "platform" to "android"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "jds_input" to persistentMapOf(
                        "onFocus" to "onFocus",
                        "onBlur" to "onBlur",
                        "onChange" to "onChange",
                        "onSubmit" to "onSubmit",
                        "onPaste" to "onPaste",
                        "onInvalid" to "onInvalid"
                    )
                ),
                "a11y" to persistentMapOf(
                    "jds_input" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "ariaLabel",
                                "platform" to "android"
                            )
                        )
                    )
                )
            )
        )
    }
}
