/*
 * Describes a toggle switch as one SdlToken made of four parts: a tree of named nodes, base styles
 * for each node, variant overrides keyed by option, and an api map that binds data, events and
 * accessibility to nodes. The first read of ToggleStyles.spec makes lazy call
 * ToggleStyleFactory.invoke, which builds every part from literal persistent collections and wraps
 * them in the token; later reads get that same instance. The node names are the keys that tie the
 * parts together: the base, variant and api maps refer to nodes only by the strings used in the
 * hierarchy, so renaming a node means changing it in every map. Brace-wrapped strings such as
 * {t_5} are stored exactly as written; nothing here resolves them.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlin.Lazy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Besides the nested factory it has two members, the private lazy holder and the public spec
 * getter, and no other state, so the finished token is the only thing callers can reach.
 */
object ToggleStyles {

    /**
     * A private singleton that is itself a () -> SdlToken, so lazy can take it as the initializer
     * without a wrapping lambda. It has no fields, and each call to invoke builds a fresh set of
     * immutable collections. Because only specLazy refers to it, it runs only until one call
     * succeeds.
     */
    private object ToggleStyleFactory : () -> SdlToken {
        /**
         * Builds the hierarchy, the base styles and the variant overrides as separate locals, then
         * passes them with an inline api map into one SdlToken constructor call. No local reads
         * another, so their order does not matter. Every node key in the three maps must match a
         * name in the hierarchy, or that entry points at no node.
         */
        override fun invoke(): SdlToken {
            // The root vertical-container has three children in this order: horizontal-container,
            // jds_feedback_block and helper-jds_text. The row holds, in order,
            // prefix-icon-container (wrapping toggle-jds_icon), left-jds_text, pill-container
            // (wrapping ball-container) and right-jds_text, so there is one label node on each
            // side of the pill. The icon, both labels, the ball and the two nodes below the row
            // are written with only a name and get no child list here.
            val uiHierarchy =
                UiHierarchy(
                    "vertical-container",
                    persistentListOf(
                        UiHierarchy(
                            "horizontal-container",
                            persistentListOf(
                                UiHierarchy(
                                    "prefix-icon-container",
                                    persistentListOf(
                                        UiHierarchy("toggle-jds_icon"),
                                    ),
                                ),
                                UiHierarchy("left-jds_text"),
                                UiHierarchy(
                                    "pill-container",
                                    persistentListOf(
                                        UiHierarchy("ball-container"),
                                    ),
                                ),
                                UiHierarchy("right-jds_text"),
                            ),
                        ),
                        UiHierarchy("jds_feedback_block"),
                        UiHierarchy("helper-jds_text"),
                    ),
                )

            // Default styles keyed by node name. The config options medium, left and false have no
            // entry in the variant map, so these base values are the only ones describing them.
            // For example, left-jds_text has hidden false and right-jds_text has hidden true, so
            // by default only the left label is visible. Container layout and colour values are t_
            // strings, while text and icon colours are named literals such as primary_grey_80.
            // Each behavior map holds per-state overrides: horizontal-container declares hover,
            // active and focus all empty, and pill-container focus adds a box-shadow with x, y and
            // blur of 0.0 (Doubles) plus a t_ spread and colour.
            val baseStyleMap =
                persistentMapOf(
                        "vertical-container" to persistentMapOf(
                            "hidden" to false,
                            "flex-direction" to "{t_1}",
                            "justify-content" to "{t_2}",
                            "align-items" to "{t_3}",
                            "gap" to "{t_4}",
                            "opacity" to "{t_42}",
                        ),
                        "horizontal-container" to persistentMapOf(
                            "hidden" to false,
                            "flex-direction" to "{t_5}",
                            "justify-content" to "{t_6}",
                            "align-items" to "{t_7}",
                            "gap" to "{t_8}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf<String, Any>(),
                                "active" to persistentMapOf<String, Any>(),
                                "focus" to persistentMapOf<String, Any>(),
                            ),
                        ),
                        "pill-container" to persistentMapOf(
                            "hidden" to false,
                            "min-width" to "{t_9}",
                            "min-height" to "{t_10}",
                            "flex-direction" to "{t_11}",
                            "justify-content" to "{t_12}",
                            "align-items" to "{t_13}",
                            "padding-left" to "{t_14}",
                            "padding-right" to "{t_15}",
                            "background-color" to "{t_16}",
                            "border-radius" to "{t_17}",
                            "border-width" to "{t_18}",
                            "border-color" to "{t_19}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "border-color" to "{t_20}",
                                ),
                                "active" to persistentMapOf(
                                    "border-color" to "{t_21}",
                                ),
                                "focus" to persistentMapOf(
                                    "border-width" to "{t_24}",
                                    "box-shadow" to persistentMapOf(
                                        "x" to 0.0,
                                        "y" to 0.0,
                                        "blur" to 0.0,
                                        "spread" to "{t_22}",
                                        "color" to "{t_23}",
                                    ),
                                ),
                            ),
                        ),
                        "ball-container" to persistentMapOf(
                            "hidden" to false,
                            "min-width" to "{t_25}",
                            "min-height" to "{t_26}",
                            "background-color" to "{t_27}",
                            "border-radius" to "{t_28}",
                            "show" to true,
                        ),
                        "left-jds_text" to persistentMapOf(
                            "hidden" to false,
                            "text-align" to "{t_29}",
                            "appearance" to "body_s",
                            "color" to "primary_grey_80",
                            "flex-fill-android" to false,
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "primary_grey_100",
                                ),
                                "focus" to persistentMapOf(
                                    "color" to "primary_grey_100",
                                ),
                            ),
                        ),
                        "right-jds_text" to persistentMapOf(
                            "hidden" to true,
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
                        "prefix-icon-container" to persistentMapOf(
                            "flex-direction" to "{t_0}",
                        ),
                        "toggle-jds_icon" to persistentMapOf(
                            "size" to "medium",
                            "color" to "primary_grey_80",
                        ),
                        "jds_feedback_block" to persistentMapOf(
                            "size" to "l",
                        ),
                        "helper-jds_text" to persistentMapOf(
                            "hidden" to false,
                            "appearance" to "body_s",
                            "color" to "primary_grey_80",
                        ),
                    )

            // Overrides are nested as axis, then option, then node, then style key, and each
            // option repeats keys that the base map already has for that node. Only one option
            // appears per axis: size small, labelPosition right, and checked and disabled under
            // the string key true. For example, size small gives pill-container min-width {t_30}
            // and min-height {t_31}, where the base has {t_9} and {t_10}, and changes text
            // appearance from body_s to body_xs. labelPosition right swaps the two hidden flags.
            // checked true sets the icon colour to primary_grey_80, the same value as the base.
            // disabled true marks the row and the prefix container disabled and replaces the root
            // opacity {t_42} with {t_41}.
            val variantsMap =
                persistentMapOf(
                        "size" to
                            persistentMapOf(
                                "small" to
                                    persistentMapOf(
                                        "pill-container" to
                                            persistentMapOf(
                                                "min-width" to "{t_30}",
                                                "min-height" to "{t_31}",
                                            ),
                                        "vertical-container" to
                                            persistentMapOf(
                                                "gap" to "{t_32}",
                                            ),
                                        "ball-container" to
                                            persistentMapOf(
                                                "min-width" to "{t_33}",
                                                "min-height" to "{t_34}",
                                            ),
                                        "left-jds_text" to
                                            persistentMapOf(
                                                "appearance" to "body_xs",
                                            ),
                                        "right-jds_text" to
                                            persistentMapOf(
                                                "appearance" to "body_xs",
                                            ),
                                        "toggle-jds_icon" to
                                            persistentMapOf(
                                                "size" to "small",
                                            ),
                                        "jds_feedback_block" to
                                            persistentMapOf(
                                                "size" to "s",
                                            ),
                                        "helper-jds_text" to
                                            persistentMapOf(
                                                "appearance" to "body_xs",
                                            ),
                                    ),
                            ),
                        "labelPosition" to
                            persistentMapOf(
                                "right" to
                                    persistentMapOf(
                                        "left-jds_text" to persistentMapOf("hidden" to true),
                                        "right-jds_text" to persistentMapOf("hidden" to false),
                                    ),
                            ),
                        "checked" to
                            persistentMapOf(
                                "true" to
                                    persistentMapOf(
                                        "pill-container" to
                                            persistentMapOf(
                                                "justify-content" to "{t_35}",
                                                "background-color" to "{t_36}",
                                                "border-width" to "{t_37}",
                                                "behavior" to
                                                    persistentMapOf(
                                                        "hover" to
                                                            persistentMapOf(
                                                                "background-color" to "{t_38}",
                                                            ),
                                                        "active" to
                                                            persistentMapOf(
                                                                "background-color" to "{t_39}",
                                                            ),
                                                    ),
                                            ),
                                        "ball-container" to
                                            persistentMapOf(
                                                "background-color" to "{t_40}",
                                            ),
                                        "left-jds_text" to
                                            persistentMapOf(
                                                "color" to "primary_grey_100",
                                            ),
                                        "right-jds_text" to
                                            persistentMapOf(
                                                "color" to "primary_grey_100",
                                            ),
                                        "toggle-jds_icon" to
                                            persistentMapOf(
                                                "color" to "primary_grey_80",
                                            ),
                                    ),
                            ),
                        "disabled" to
                            persistentMapOf(
                                "true" to
                                    persistentMapOf(
                                        "horizontal-container" to
                                            persistentMapOf(
                                                "disabled" to true,
                                            ),
                                        "prefix-icon-container" to
                                            persistentMapOf(
                                                "disabled" to true,
                                            ),
                                        "vertical-container" to
                                            persistentMapOf(
                                                "opacity" to "{t_41}",
                                            ),
                                    ),
                            ),
                    )

            // combination and combinationConfig are empty, so this token has no entries for
            // combined options. In api, config lists the allowed values for each axis, with
            // checked and disabled given as Booleans. data binds node properties to named inputs:
            // both label nodes read the same label input, toggle-jds_icon's ic reads icon,
            // helper-jds_text reads helperText, and jds_feedback_block reads stateText plus a
            // state of type JDSNorriMex.state. events sends clicks on the row to onClick and
            // clicks on prefix-icon-container to onPrefixClick. a11y gives the root the role
            // switch and ties aria-label and aria-checked to the label and checked props.
            val stylesUi =
                SdlToken(
                    hierarchy = uiHierarchy,
                    base = baseStyleMap,
                    variant = variantsMap,
                    combination = persistentListOf(),
                    combinationConfig = persistentListOf(),
                    api = persistentMapOf(
                                "config" to
                                    persistentMapOf(
                                        "checked" to
                                            persistentMapOf(
                                                "values" to
                                                persistentListOf(
                                                    false,
                                                    true,
                                                ),
                                            ),
                                        "labelPosition" to
                                            persistentMapOf(
                                                "values" to
                                                persistentListOf(
                                                    "left",
                                                    "right",
                                                ),
                                            ),
                                        "size" to
                                            persistentMapOf(
                                                "values" to
                                                persistentListOf(
                                                    "medium",
                                                    "small",
                                                ),
                                            ),
                                        "disabled" to
                                            persistentMapOf(
                                                "values" to
                                                persistentListOf(
                                                    false,
                                                    true,
                                                ),
                                            ),
                                    ),
                                "data" to
                                    persistentMapOf(
                                    "jds_feedback_block" to persistentMapOf("stateText" to
                                        persistentMapOf("type" to "string", "name" to "stateText"), 
                                        "state"
                                        to persistentMapOf("type" to "JDSNorriMex.state", "name" to "state")),   
                                        "left-jds_text" to
                                            persistentMapOf(
                                                "text" to
                                                    persistentMapOf(
                                                        "type" to "string",
                                                        "name" to "label",
                                                    ),
                                            ),
                                        "right-jds_text" to
                                            persistentMapOf(
                                                "text" to
                                                    persistentMapOf(
                                                        "type" to "string",
                                                        "name" to "label",
                                                    ),
                                            ),
                                        "toggle-jds_icon" to
                                            persistentMapOf(
                                                "ic" to
                                                    persistentMapOf(
                                                        "type" to "icon",
                                                        "name" to "icon",
                                                    ),
                                            ),
                                        "helper-jds_text" to
                                            persistentMapOf(
                                                "text" to
                                                    persistentMapOf(
                                                        "type" to "string",
                                                        "name" to "helperText",
                                                    ),
                                            ),
                                    ),
                                "events" to
                                    persistentMapOf(
                                        "horizontal-container" to
                                            persistentMapOf(
                                                "onClick" to "onClick",
                                            ),
                                        "prefix-icon-container" to
                                            persistentMapOf(
                                            "onClick" to "onPrefixClick",),
                                    ),
                                "a11y" to
                                    persistentMapOf(
                                        "vertical-container" to
                                            persistentMapOf(
                                                "properties" to
                                                    persistentMapOf(
                                                        "role" to
                                                            persistentMapOf(
                                                                "value" to "switch",
                                                            ),
                                                        "aria-label" to
                                                            persistentMapOf(
                                                                "name" to "ariaLabel",
                                                                "prop" to "label",
                                                            ),
                                                        "aria-checked" to
                                                        persistentMapOf(
                                                            "name" to "_ariaChecked",
                                                            "prop" to "checked",
                                                        )
                                                    ),
                                            ),
                                    ),
                            ),
                )
            // The token is returned without being stored here; specLazy does the caching, so each
            // direct call to invoke would build a new, separate token.
            return stylesUi
        }
    }

    /**
     * lazy with no mode argument uses synchronized initialization, so concurrent first reads of
     * spec run the factory once and all of them see the same token. If invoke throws, lazy keeps
     * no value and the next read of spec calls the factory again.
     */
    private val specLazy: Lazy<SdlToken> = lazy(ToggleStyleFactory)

    @JvmStatic
    val spec: SdlToken
        get() = specLazy.value
}
