/*
 * Describes a text field declaratively, as immutable nested maps and lists: a tree of named nodes,
 * base properties for each node, overrides chosen by single prop values, overrides for pairs of
 * prop values, and a table of the props, data bindings, events and accessibility attributes the
 * component exposes. The node ids from the hierarchy are the keys that tie every other section
 * together. Renaming a node therefore means renaming it in base, in every variant and combination
 * branch, and in the api data and a11y maps. The whole description is built once, lazily, and held
 * by the singleton below.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentHashMapOf
import kotlinx.collections.immutable.persistentListOf

/**
 * Singleton whose only member is defaultStyle. Every map and list inside it is a kotlinx
 * persistent collection, so an addition or removal returns a new collection and leaves the shared
 * description unchanged.
 */
object TextFieldStyles {

/**
 * Built on first read by the Kotlin lazy delegate, which synchronizes initialization by default,
 * so concurrent first reads still get a single instance, and later reads return that same
 * SdlToken. Values are loosely typed: sizes and counts are Double literals such as 20.0 and 1.0,
 * including maxLines, flags are Boolean, and names in braces such as "{t_3}" are stored as plain
 * strings that this object never resolves. Some braced names are shared. Under border true,
 * "{t_45}" sets padding-top on both input-container and field-container. In the border and
 * readOnly combination, "{t_78}" fills resize-color for every behavior state.
 */
val defaultStyle: SdlToken by lazy {
    // Variant maps nest four levels: prop name, then the prop value written as a string ("true",
    // "success"), then node id, then property overrides. Behavior maps nest hover, focus and
    // active overrides in the same way as in base. Each combination entry nests one key level per
    // name in the combinationConfig list at the same index. Entry 0 is keyed by a state value
    // ("none") and then an _inputFocus value ("true"). Entry 1 is keyed by border "true" and then
    // readOnly "true". _inputFocus and readOnly have no variant of their own, appearing only in
    // combinations and api config. Both label nodes bind their text to the same data name, label.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy("label-border-jds_text"),
                UiHierarchy(
                    id = "field-container",
                    children = persistentListOf(
                        UiHierarchy(id = "input_label-jds_text"),
                        UiHierarchy(
                            id = "input-container",
                            children = persistentListOf(
                                UiHierarchy(id = "input")
                            )
                        )
                    )
                ),
                UiHierarchy(
                    id = "active-line-container",
                    children = persistentListOf(
                        UiHierarchy(id = "feedback-container")
                    )
                ),
                UiHierarchy(id = "jds_feedback_block"),
                UiHierarchy(id = "helper-jds_text")
            )
        ),
        base = persistentHashMapOf(

            "container" to persistentHashMapOf(
                "flex-direction" to "{t_0}",
                "justify-content" to "{t_1}",
                "align-items" to "{t_2}",
                "gap" to "{t_3}",
                "width" to "{t_4}",
                "opacity" to "{t_42}",
                "behavior" to persistentHashMapOf(
                    "hover" to persistentHashMapOf<String, Any>()
                )
            ),
            "field-container" to persistentHashMapOf(
                "flex-direction" to "{t_5}",
                "width" to "{t_6}",

                "padding-bottom" to "{t_7}",
                "justify-content" to "{t_8}",
                "align-items" to "{t_9}",
            ),
            "label-border-jds_text" to persistentHashMapOf(
                "textType" to "label",
                "appearance" to "body_s",
                "hidden" to true,
                "color" to "primary_grey_80",
                "maxLines" to 1.0
            ),
            "input_label-jds_text" to persistentHashMapOf(
                "textType" to "label",
                "appearance" to "body_s",
                "color" to "primary_grey_80",
                "maxLines" to 1.0,
                "z-index" to 1.0
            ),
            "input-container" to persistentHashMapOf(
                "flex-direction" to "{t_10}",
                "justify-content" to "{t_11}",
                "width" to "{t_12}",
                "padding-top" to 20.0,
                "align-items" to "{t_13}",
                "z-index" to 0.0,
            ),
            "input" to persistentHashMapOf(
                "disabled" to false,
                "type" to "textarea",
                "flex" to 1.0,
                "text-align" to "{t_14}",
                "placeholder-color" to "{t_15}",
                "placeholder-font-family" to "{t_16}",
                "placeholder-font-size" to "{t_17}",
                "placeholder-line-height" to "{t_18}",
                "placeholder-letter-spacing" to "{t_19}",
                "placeholder-font-weight" to "{t_20}",
                "input-color" to "{t_21}",
                "input-font-family" to "{t_22}",
                "input-font-size" to "{t_23}",
                "input-line-height" to "{t_24}",
                "input-letter-spacing" to "{t_25}",
                "input-font-weight" to "{t_26}",
                "resize-color" to "{t_27}",
                "cursor-color" to "{t_28}",
                "width" to "{t_29}",
                "behavior" to persistentHashMapOf(
                    "hover" to persistentHashMapOf(
                        "resize-color" to "{t_30}"
                    ),
                    "focus" to persistentHashMapOf(
                        "resize-color" to "{t_31}"
                    ),
                    "active" to persistentHashMapOf(
                        "resize-color" to "{t_32}"
                    )
                )
            ),
            "active-line-container" to persistentHashMapOf(
                "flex-direction" to "{t_33}",
                "width" to "{t_34}",
                "align-items" to "{t_35}",
                "padding-top" to 1.0,
                "padding-bottom" to 1.0
            ),
            "feedback-container" to persistentHashMapOf(
                "width" to "{t_36}",
                "height" to 2.0,
                "background-color" to "{t_37}",
                "border-radius" to 48.0,
                "show" to true,
                "hidden" to false,
                "behavior" to persistentHashMapOf(
                    "hover" to persistentHashMapOf(
                        "background-color" to "{t_38}"
                    ),
                    "focus" to persistentHashMapOf(
                        "background-color" to "{t_39}"
                    ),
                    "active" to persistentHashMapOf(
                        "background-color" to "{t_40}"
                    )
                )
            ),
            "jds_feedback_block" to persistentHashMapOf(
                "size" to "s",
                "state" to "none"
            ),
            "helper-jds_text" to persistentHashMapOf(
                "color" to "primary_grey_80",
                "appearance" to "body_xs"
            )

        ),
        variant = persistentHashMapOf(
            "disabled"  to persistentHashMapOf(
                "true" to persistentHashMapOf(
                    "container" to persistentHashMapOf(
                        "opacity" to "{t_41}"
                    ),
                    "input" to persistentHashMapOf(
                        "disabled" to true
                    )
                )
            ),
            "border" to persistentHashMapOf(
                "true" to persistentHashMapOf(
                    "feedback-container" to persistentHashMapOf(
                        "hidden" to true
                    ),
                    "input_label-jds_text" to persistentHashMapOf(
                        "hidden" to true
                    ),
                    "label-border-jds_text" to persistentHashMapOf(
                        "hidden" to false
                    ),
                    "input-container" to persistentHashMapOf(
                        "padding-top" to "{t_45}"
                    ),
                    "field-container" to persistentHashMapOf(
                        "border-width" to "{t_43}",
                        "border-color" to "{t_44}",
                        "border-radius" to "{t_46}",
                        "padding-top" to "{t_45}",
                        "padding-bottom" to "{t_47}",
                        "padding-left" to "{t_48}",
                        "padding-right" to "{t_49}",

                        )
                )
            ),
            "state" to persistentHashMapOf(
                "success" to persistentHashMapOf(
                    "feedback-container" to persistentHashMapOf(
                        "background-color" to "{t_50}",
                        "behavior" to persistentHashMapOf(
                            "hover" to persistentHashMapOf(
                                "background-color" to "{t_51}"
                            ),
                            "focus" to persistentHashMapOf(
                                "background-color" to "{t_52}"
                            ),
                            "active" to persistentHashMapOf(
                                "background-color" to "{t_53}"
                            )
                        )
                    ),
                    "field-container" to persistentHashMapOf(
                        "border-color" to "{t_50}"
                    ),
                    "input" to persistentHashMapOf(
                        "resize-color" to "{t_54}",
                        "behavior" to persistentHashMapOf(
                            "hover" to persistentHashMapOf(
                                "resize-color" to "{t_55}"
                            ),
                            "focus" to persistentHashMapOf(
                                "resize-color" to "{t_56}"
                            ),
                            "active" to persistentHashMapOf(
                                "resize-color" to "{t_57}"
                            )
                        )
                    ),
                    "jds_feedback_block" to persistentHashMapOf(
                        "state" to "success"
                    ),
                ),
                "error" to persistentHashMapOf(
                    "feedback-container" to persistentHashMapOf(
                        "background-color" to "{t_58}",
                        "behavior" to persistentHashMapOf(
                            "hover" to persistentHashMapOf(
                                "background-color" to "{t_59}"
                            ),
                            "focus" to persistentHashMapOf(
                                "background-color" to "{t_60}"
                            ),
                            "active" to persistentHashMapOf(
                                "background-color" to "{t_61}"
                            )
                        )
                    ),
                    "field-container" to persistentHashMapOf(
                        "border-color" to "{t_58}"
                    ),
                    "input" to persistentHashMapOf(
                        "resize-color" to "{t_62}",
                        "behavior" to persistentHashMapOf(
                            "hover" to persistentHashMapOf(
                                "resize-color" to "{t_63}"
                            ),
                            "focus" to persistentHashMapOf(
                                "resize-color" to "{t_64}"
                            ),
                            "active" to persistentHashMapOf(
                                "resize-color" to "{t_65}"
                            )
                        )
                    ),
                    "jds_feedback_block" to persistentHashMapOf(
                        "state" to "error"
                    ),
                ),
                "warning" to persistentHashMapOf(
                    "feedback-container" to persistentHashMapOf(
                        "background-color" to "{t_66}",
                        "behavior" to persistentHashMapOf(
                            "hover" to persistentHashMapOf(
                                "background-color" to "{t_67}"
                            ),
                            "focus" to persistentHashMapOf(
                                "background-color" to "{t_68}"
                            ),
                            "active" to persistentHashMapOf(
                                "background-color" to "{t_69}"
                            )
                        )
                    ),
                    "field-container" to persistentHashMapOf(
                        "border-color" to "{t_66}"
                    ),
                    "input" to persistentHashMapOf(
                        "resize-color" to "{t_70}",
                        "behavior" to persistentHashMapOf(
                            "hover" to persistentHashMapOf(
                                "resize-color" to "{t_71}"
                            ),
                            "focus" to persistentHashMapOf(
                                "resize-color" to "{t_72}"
                            ),
                            "active" to persistentHashMapOf(
                                "resize-color" to "{t_73}"
                            )
                        )
                    ),
                    "jds_feedback_block" to persistentHashMapOf(
                        "state" to "warning"
                    ),
                )
            ),
            "_labelFocus" to persistentHashMapOf(
                "true" to persistentHashMapOf(
                    "input_label-jds_text" to persistentHashMapOf(
                        "appearance" to "body_xs",
                        "padding-top" to 0.0),
                    "field-container" to persistentHashMapOf(
                        "align-items" to "{t_74}"
                    )
                )
            )
        ),

        combination = persistentListOf(
            persistentHashMapOf(
                "none" to persistentHashMapOf(
                    "true" to persistentHashMapOf(
                        "feedback-container" to persistentHashMapOf(
                            "background-color" to "{t_75}"
                        ),
                        "input" to persistentHashMapOf(
                            "resize-color" to "{t_76}",
                        ),
                    )
                )
            ),
            persistentHashMapOf(
                "true" to persistentHashMapOf(
                    "true" to persistentHashMapOf(
                        "field-container" to persistentHashMapOf(
                            "border-color" to "{t_77}"
                        ),
                        "input" to persistentHashMapOf(
                            "input-color" to "{t_79}",
                            "disabled" to true,
                            "resize-color" to "{t_78}",
                            "behavior" to persistentHashMapOf(
                                "hover" to persistentHashMapOf(
                                    "resize-color" to "{t_78}"
                                ),
                                "focus" to persistentHashMapOf(
                                    "resize-color" to "{t_78}"
                                ),
                                "active" to persistentHashMapOf(
                                    "resize-color" to "{t_78}"
                                )
                            )
                        ),
                    )
                )
            )
        ),
        combinationConfig = persistentListOf(
            persistentListOf(
                "state",
                "_inputFocus",
            ),
            persistentListOf(
                "border",
                "readOnly",
            )
        ),
        api = persistentHashMapOf(
            "config" to persistentHashMapOf(
                "disabled" to persistentHashMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    ),
                ),
                "border" to persistentHashMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    ),
                ),
                "state" to persistentHashMapOf(
                    "type" to "JDSNorriMex.state"
                ),
                "_labelFocus" to persistentHashMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
                "_inputFocus" to persistentHashMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
                "readOnly" to persistentHashMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
            ),
            "data" to persistentHashMapOf(
                "input" to persistentHashMapOf(
                    "placeholder" to persistentHashMapOf(
                        "type" to "string",
                        "name" to "placeholder",
                    ),
                    "max-length" to persistentHashMapOf(
                        "type" to "number",
                        "name" to "maxLength",
                    ),
                    "value" to persistentHashMapOf(
                        "type" to "string",
                        "name" to "value",
                    ),
                    "rows" to persistentHashMapOf(
                        "type" to "number",
                        "name" to "rows",
                    ),
                    "name" to persistentHashMapOf(
                        "type" to "string",
                        "name" to "name",
                    ),
                    "minLines" to persistentHashMapOf(
                        "type" to "number",
                        "name" to "minLines",
                    ),
                    "focusRequester" to persistentHashMapOf(
                        "type" to "focusRequester",
                        "name" to "focusRequester",
                        "platform" to "android"
                    ),
                    "imeAction" to persistentHashMapOf(
                        "type" to "imeAction",
                        "name" to "imeAction",
                        "platform" to "android"
                    ),
                    "capitalization" to persistentHashMapOf(
                        "type" to "keyboardCapitalization",
                        "name" to "capitalization",
                        "platform" to "android"
                    ),
                    "semantics" to persistentHashMapOf(
                        "type" to "string",
                        "name" to "semantics",
                        "platform" to "android"
                    ),
                ),
                "label-border-jds_text" to persistentHashMapOf(
                    "text" to persistentHashMapOf(
                        "type" to "string",
                        "name" to "label",
                    ),
                ),
                "input_label-jds_text" to persistentHashMapOf(
                    "text" to persistentHashMapOf(
                        "type" to "string",
                        "name" to "label",

                        )
                ),
                "helper-jds_text" to persistentHashMapOf(
                    "text" to persistentHashMapOf(
                        "type" to "string",
                        "name" to "helperText",
                    ),
                ),
                "jds_feedback_block" to persistentHashMapOf(
                    "stateText" to persistentHashMapOf(
                        "type" to "string",
                        "name" to "stateText",
                    ),
                )
            ),
            "events" to persistentHashMapOf(
                "input" to persistentHashMapOf(
                    "onFocus" to "onFocus",
                    "onBlur" to "onBlur",
                    "onChange" to "onChange",
                    "onInvalid" to "onInvalid",
                    "onSubmit" to "onSubmit",
                ),
            ),
            "a11y" to persistentHashMapOf(
                "input" to persistentHashMapOf(
                    "properties" to persistentHashMapOf(
                        "aria-label" to persistentHashMapOf(

                            "name" to "ariaLabel",
                            "prop" to "label"
                        ),
                        "aria-invalid" to "ariaInvalid",
                        "aria-placeholder" to persistentHashMapOf(
                            "name" to "_ariaPlaceholder",
                            "prop" to "placeholder",
                        ),
                        "aria-required" to persistentHashMapOf(
                            "name" to "_ariaRequired",
                            "prop" to "required",
                        )
                    )
                )
            )
        )
    )
}
}
