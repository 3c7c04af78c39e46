/*
 * Builds a single SdlToken for a slider field, and builds it only once, on first use. The token
 * covers a label row whose value box holds either read-only text or a number input, the slider
 * track, a min/max label row, a feedback block and helper text. Base styles set defaults for each
 * node, and four variant groups each list the nodes and keys that change for one case. The api
 * section binds properties to named inputs such as label, min, max and value, wires events, and
 * gives the slider an accessibility role.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * The lazy delegate below is the only stored value, so initializing the object is cheap, and the
 * schema tree is created only when schema or schemaLazy.value is first read. The tree is built
 * from persistent maps and lists from kotlinx.collections.immutable, which cannot be changed in
 * place, so the same instance is handed to every caller.
 */
object SliderSchemaHolder {
    /**
     * Kotlin's default lazy mode is synchronized: if two threads read value at the same time, the
     * block still runs once and both threads get the same token. If the block throws, nothing is
     * cached, and the next read runs it again. The delegate is public, so callers can check
     * isInitialized to see whether the schema has been built without forcing the build.
     */
    val schemaLazy = lazy {
        // In base, jds_input starts hidden and value-jds_text starts visible; the editableTextBox
        // "true" case reverses both. Base shows bottom-container, and the _hideMinMaxLabel "true"
        // case hides it. The success, error and warning cases each set their own inner-container
        // border color and unhide jds_feedback_block, which base hides. The disabled "true" case
        // marks the container, input and slider as disabled, adds container opacity, and replaces
        // the slider's hover, active and focus styles, setting focus ball-border-width to 0.0.
        // Brace values such as "{s_0}" are stored as plain strings, exactly as written.
        SdlToken(
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "top-container",
                        children = persistentListOf(
                            UiHierarchy("label-jds_text"),
                            UiHierarchy(
                                id = "inner-container",
                                children = persistentListOf(
                                    UiHierarchy("value-jds_text"),
                                    UiHierarchy("jds_input")
                                )
                            )
                        )
                    ),
                    UiHierarchy("slider"),
                    UiHierarchy(
                        id = "bottom-container",
                        children = persistentListOf(
                            UiHierarchy("min-jds_text"),
                            UiHierarchy("max-jds_text")
                        )
                    ),
                    UiHierarchy("jds_feedback_block"),
                    UiHierarchy("helper-jds_text")
                )
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "hidden" to false,
                    "flex-direction" to "{s_0}",
                    "justify-content" to "{s_1}",
                    "align-items" to "{s_2}",
                    "width" to "{s_3}",
                    "gap" to "{s_4}"
                ),
                "top-container" to persistentMapOf(
                    "hidden" to false,
                    "flex-direction" to "{s_5}",
                    "justify-content" to "{s_6}",
                    "align-items" to "{s_7}",
                    "width" to "{s_8}",
                    "gap" to "{s_9}"
                ),
                "label-jds_text" to persistentMapOf(
                    "hidden" to false,
                    "appearance" to "body_xs",
                    "color" to "primary_grey_80",
                    "flex" to 1.0,
                    "justify-content" to "{s_10}",
                    "align-items" to "{s_11}",
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf("color" to "primary_grey_100"),
                        "focus" to persistentMapOf("color" to "primary_grey_100")
                    )
                ),
                "inner-container" to persistentMapOf(
                    "hidden" to false,
                    "height" to 32.0,
                    "align-items" to "{s_12}",
                    "padding-left" to "{s_13}",
                    "padding-right" to "{s_14}",
                    "border-width" to "{s_15}",
                    "border-color" to "{s_16}",
                    "border-radius" to "{s_17}"
                ),
                "value-jds_text" to persistentMapOf(
                    "hidden" to false,
                    "appearance" to "body_s",
                    "color" to "primary_grey_100"
                ),
                "jds_input" to persistentMapOf(
                    "disabled" to false,
                    "hidden" to true,
                    "type" to "number",
                    "textAlign" to "end",
                    "rows" to 1.0,
                    "width" to 93.0
                ),
                "slider" to persistentMapOf(
                    "width" to "{s_18}",
                    "track-height" to "{s_19}",
                    "inactive-color" to "{s_20}",
                    "active-color" to "{s_21}",
                    "ball-size" to 20.0,
                    "ball-color" to "{s_22}",
                    "ball-border-color" to "{s_23}",
                    "ball-border-width" to 0.0,
                    "border-radius" to "{s_24}",
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf("ball-color" to "{s_25}"),
                        "active" to persistentMapOf(
                            "active-color" to "{s_26}",
                            "ball-color" to "{s_27}"
                        ),
                        "focus" to persistentMapOf("ball-border-width" to "{s_28}")
                    )
                ),
                "bottom-container" to persistentMapOf(
                    "hidden" to false,
                    "show" to false,
                    "flex-direction" to "{s_29}",
                    "justify-content" to "{s_30}",
                    "align-items" to "{s_31}",
                    "width" to "{s_32}"
                ),
                "min-jds_text" to persistentMapOf(
                    "appearance" to "body_xs",
                    "color" to "primary_grey_80"
                ),
                "max-jds_text" to persistentMapOf(
                    "appearance" to "body_xs",
                    "color" to "primary_grey_80"
                ),
                "jds_feedback_block" to persistentMapOf(
                    "size" to "s",
                    "hidden" to true
                ),
                "helper-jds_text" to persistentMapOf(
                    "hidden" to false,
                    "appearance" to "body_xs",
                    "color" to "primary_grey_80"
                )
            ),
            variant = persistentMapOf(
                "_hideMinMaxLabel" to persistentMapOf(
                    "true" to persistentMapOf(
                        "bottom-container" to persistentMapOf("hidden" to true)
                    )
                ),
                "editableTextBox" to persistentMapOf(
                    "true" to persistentMapOf(
                        "value-jds_text" to persistentMapOf("hidden" to true),
                        "jds_input" to persistentMapOf("hidden" to false)
                    )
                ),
                "state" to persistentMapOf(
                    "success" to persistentMapOf(
                        "inner-container" to persistentMapOf("border-color" to "{s_33}"),
                        "jds_feedback_block" to persistentMapOf("hidden" to false)
                    ),
                    "error" to persistentMapOf(
                        "inner-container" to persistentMapOf("border-color" to "{s_34}"),
                        "jds_feedback_block" to persistentMapOf("hidden" to false)
                    ),
                    "warning" to persistentMapOf(
                        "inner-container" to persistentMapOf("border-color" to "{s_35}"),
                        "jds_feedback_block" to persistentMapOf("hidden" to false)
                    )
                ),
                "disabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf(
                            "disabled" to true,
                            "opacity" to "{s_36}"
                        ),
                        "jds_input" to persistentMapOf("disabled" to true),
                        "slider" to persistentMapOf(
                            "disabled" to true,
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf("ball-color" to "{s_37}"),
                                "active" to persistentMapOf(
                                    "active-color" to "{s_38}",
                                    "ball-color" to "{s_39}"
                                ),
                                "focus" to persistentMapOf("ball-border-width" to 0.0)
                            )
                        )
                    )
                )
            ),
            combination = persistentListOf(persistentMapOf()),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "_hideMinMaxLabel" to persistentMapOf("values" to persistentListOf(false, true)),
                    "editableTextBox" to persistentMapOf("values" to persistentListOf(false, true)),
                    "state" to persistentMapOf("type" to "JDSNorriMex.state"),
                    "disabled" to persistentMapOf("values" to persistentListOf(false, true))
                ),
                "data" to persistentMapOf(
                    "label-jds_text" to persistentMapOf(
                        "text" to persistentMapOf("type" to "string", "name" to "label")
                    ),
                    "value-jds_text" to persistentMapOf(
                        "text" to persistentMapOf("type" to "string", "name" to "valueSuffix")
                    ),
                    "jds_input" to persistentMapOf(
                        "id" to persistentMapOf("type" to "string", "name" to "id"),
                        "name" to persistentMapOf("type" to "string", "name" to "name"),
                        "value" to persistentMapOf("type" to "string", "name" to "valueSuffix"),
                        "placeholder" to persistentMapOf("type" to "string", "name" to "placeholder"),
                        "min" to persistentMapOf("type" to "float", "name" to "min"),
                        "max" to persistentMapOf("type" to "float", "name" to "max")
                    ),
                    "slider" to persistentMapOf(
                        "step" to persistentMapOf("type" to "number", "name" to "step"),
                        "min" to persistentMapOf("type" to "float", "name" to "min"),
                        "max" to persistentMapOf("type" to "float", "name" to "max"),
                        "value" to persistentMapOf("type" to "float", "name" to "value")
                    ),
                    "min-jds_text" to persistentMapOf(
                        "text" to persistentMapOf("type" to "string", "name" to "labelMin")
                    ),
                    "max-jds_text" to persistentMapOf(
                        "text" to persistentMapOf("type" to "string", "name" to "labelMax")
                    ),
                    "jds_feedback_block" to persistentMapOf(
                        "stateText" to persistentMapOf("type" to "string", "name" to "stateText"),
                        "state" to persistentMapOf("type" to "JDSNorriMex.state", "name" to "state")
                    ),
                    "helper-jds_text" to persistentMapOf(
                        "text" to persistentMapOf("type" to "string", "name" to "helperText")
                    )
                ),
                "events" to persistentMapOf(
                    "slider" to persistentMapOf("onChange" to "onValueChange"),
                    "jds_input" to persistentMapOf(
                        "onFocus" to "onFocus",
                        "onBlur" to "onBlur",
                        "onChange" to "onChange",
                        "onSubmit" to "onSubmit"
                    )
                ),
                "a11y" to persistentMapOf(
                    "slider" to persistentMapOf(
                        "name" to "container",
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf("value" to "slider"),
                            "aria-label" to persistentMapOf("name" to "ariaLabel", "prop" to "label")
                        )
                    )
                )
            )
        )
    }

    /**
     * Reading schema builds the token on first use and returns the cached token afterwards. In the
     * api data, value-jds_text text and jds_input value are both bound to valueSuffix, while the
     * slider's value is bound to value. The slider's onChange is exposed as onValueChange, and the
     * input's four events keep their own names. Config lists the Boolean values false and true for
     * three keys, while the variant case keys are the string "true". The slider's a11y entry names
     * container and takes its aria-label from the label prop under ariaLabel.
     */
    val schema: SdlToken get() = schemaLazy.value
}
