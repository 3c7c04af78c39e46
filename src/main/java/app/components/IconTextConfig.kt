/*
 * Describes an icon-with-label button as one immutable SdlToken, built lazily: a container element
 * holding an icon and a jds_text child. Base styles set each element's plain properties, and a
 * nested "behavior" map under hover, active and focus replaces some of those properties. For
 * example, the container's box-shadow keeps x 0, y 4, blur 16 and spread 0 in every state, and
 * only its color changes. Four boolean-style variants (show, extend, disableAnimation, _hasTitle)
 * are keyed by "true"/"false" strings. Both combination lists are empty, so no override depends on
 * two config values together.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

// Component definition built on first access: element tree, base styles, per-variant overrides and bindings.
object IconTextConfig {
    /**
     * The factory runs only when `config` is first read, not when the IconTextConfig object loads.
     * Because `lazy` defaults to synchronized mode, concurrent first reads still build the token
     * only once. A build that throws is not cached, so it is retried on the next read.
     */
    private val configLazy = lazy { IconTextConfigFactory() }

    /**
     * This getter hands every caller the same SdlToken instance. Code that needs an independent
     * copy must call the factory directly.
     */
    val config get() = configLazy.value

    /**
     * Implementing the function type `() -> SdlToken` lets `lazy` take the object itself as its
     * initializer, and lets any caller invoke it like a function. Each direct call allocates a
     * whole new tree and new style maps.
     */
    object IconTextConfigFactory : () -> SdlToken {
        /**
         * Two separate variants, extend "false" and _hasTitle "false", each set jds_text hidden to
         * true, while base has it false. The label therefore stays visible only when neither of
         * those values is selected. extend "false" also swaps the container's side padding for
         * "{f_26}" and "{f_27}". show "false" sets container translate-y to "{size.max}", and
         * disableAnimation "false" sets it to "0"; which wins when both apply depends on how the
         * consumer merges variants, not on this file. The "true" branch of disableAnimation keeps
         * the same transition but drops translate-y from its property list and defines no enter or
         * exit animations. jds_text uses literal names such as "body_s_bold" instead of
         * brace-wrapped strings. In a11y, the container's aria-label carries both a name and prop
         * "title", while the icon's carries only a name.
         */
        override fun invoke(): SdlToken =
            SdlToken(
                hierarchy = UiHierarchy(
                    id = "container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "icon"
                        ),
                        UiHierarchy(
                            id = "jds_text"
                        ),
                    ),
                ),
                base = persistentMapOf(
                    "container" to persistentMapOf(
                        "hidden" to false,
                        "background-color" to "{f_6}",
                        "display" to "flex",
                        "flex-direction" to "{f_7}",
                        "justify-content" to "{f_8}",
                        "align-items" to "{f_9}",
                        "gap" to "{f_10}",
                        "border-radius" to "{f_11}",
                        "padding-top" to "{f_12}",
                        "padding-left" to "{f_13}",
                        "padding-right" to "{f_14}",
                        "padding-bottom" to "{f_15}",
                        "border-color" to "{f_16}",
                        "border-width" to "{f_17}",
                        "box-shadow" to persistentMapOf(
                            "x" to 0.0,
                            "y" to 4.0,
                            "blur" to 16.0,
                            "spread" to 0.0,
                            "color" to "#00000014",
                        ),
                        "behavior" to persistentMapOf(
                            "hover" to persistentMapOf(
                                "background-color" to "{f_18}",
                                "box-shadow" to persistentMapOf(
                                    "x" to 0.0,
                                    "y" to 4.0,
                                    "blur" to 16.0,
                                    "spread" to 0.0,
                                    "color" to "#00000029",
                                ),
                            ),
                            "active" to persistentMapOf(
                                "background-color" to "{f_19}",
                                "box-shadow" to persistentMapOf(
                                    "x" to 0.0,
                                    "y" to 4.0,
                                    "blur" to 16.0,
                                    "spread" to 0.0,
                                    "color" to "#0000003D",
                                ),
                            ),
                            "focus" to persistentMapOf(
                                "background-color" to "{f_20}",
                                "border-width" to "{f_21}",
                                "box-shadow" to persistentMapOf(
                                    "x" to 0.0,
                                    "y" to 4.0,
                                    "blur" to 16.0,
                                    "spread" to 0.0,
                                    "color" to "#00000029",
                                ),
                            ),
                        ),
                    ),
                    "icon" to persistentMapOf(
                        "hidden" to false,
                        "size" to "{f_22}",
                        "color" to "{f_23}",
                        "border-radius" to "{f_24}",
                        "behavior" to persistentMapOf(
                            "active" to persistentMapOf(
                                "color" to "{f_25}",
                            ),
                        ),
                    ),
                    "jds_text" to persistentMapOf(
                        "hidden" to false,
                        "appearance" to "body_s_bold",
                        "color" to "secondary_inverse",
                        "behavior" to persistentMapOf(
                            "active" to persistentMapOf(
                                "color" to "secondary_30",
                            ),
                        ),
                    )
                ),
                variant = persistentMapOf(
                    "show" to persistentMapOf(
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                "hidden" to true,
                                "translate-y" to "{size.max}"
                            )
                        )
                    ),
                    "extend" to persistentMapOf(
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                "padding-left" to "{f_26}",
                                "padding-right" to "{f_27}"
                            ),
                            "jds_text" to persistentMapOf(
                                "hidden" to true
                            )
                        )
                    ),
                    "disableAnimation" to persistentMapOf(
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                "enter-animation-name" to "slideVerticallyUp",
                                "exit-animation-name" to "slideVerticallyDown",
                                "enter-animation-curve" to "entrance_ease",
                                "exit-animation-curve" to "exit_ease",
                                "enter-animation-duration" to 500.0,
                                "exit-animation-duration" to 500.0,
                                "translate-y" to "0",
                                "transition" to persistentMapOf(
                                    "property" to persistentListOf(
                                        "background-color",
                                        "box-shadow",
                                        "padding-left",
                                        "padding-right",
                                        "translate-y",
                                    ),
                                    "duration" to "{rapid}",
                                    "timing-function" to "{easeJoyfulEntrance}"
                                )
                            )
                        ),
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                "transition" to persistentMapOf(
                                    "property" to persistentListOf(
                                        "background-color",
                                        "box-shadow",
                                        "padding-left",
                                        "padding-right",
                                    ),
                                    "duration" to "{rapid}",
                                    "timing-function" to "{easeJoyfulEntrance}"
                                )
                            )
                        )
                    ),
                    "_hasTitle" to persistentMapOf(
                        "false" to persistentMapOf(
                            "jds_text" to persistentMapOf(
                                "hidden" to true
                            )
                        )
                    )
                ),
                combination = persistentListOf(),
                combinationConfig = persistentListOf(),
                api = persistentMapOf(
                    "data" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "text" to persistentMapOf(
                                "type" to "string",
                                "name" to "title",
                            )
                        ),
                        "icon" to persistentMapOf(
                            "value" to persistentMapOf(
                                "type" to "icon",
                                "name" to "icon",
                            )
                        )
                    ),
                    "config" to persistentMapOf(
                        "show" to persistentMapOf(
                            "values" to persistentListOf(true, false)
                        ),
                        "extend" to persistentMapOf(
                            "values" to persistentListOf(true, false)
                        ),
                        "disableAnimation" to persistentMapOf(
                            "values" to persistentListOf(false, true)
                        ),
                        "_hasTitle" to persistentMapOf(
                            "values" to persistentListOf(true, false)
                        ),
                    ),
                    "events" to persistentMapOf(
                        "container" to persistentMapOf(
                            "onClick" to "onClick",
                        )
                    ),
                    "a11y" to persistentMapOf(
                        "container" to persistentMapOf(
                            "properties" to persistentMapOf(
                                "role" to persistentMapOf("value" to "button"),
                                "aria-label" to persistentMapOf(
                                    "name" to "ariaLabel",
                                    "prop" to "title"
                                ),
                            )
                        ),
                        "icon" to persistentMapOf(
                            "properties" to persistentMapOf(
                                "role" to persistentMapOf("value" to "img"),
                                "aria-label" to persistentMapOf(
                                    "name" to "iconAriaLabel",
                                ),
                            )
                        ),
                    )
                )
            )
    }
}
