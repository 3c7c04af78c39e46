package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlin.Lazy
import kotlinx.collections.immutable.a_2

/**
 * Toggle style spec. Node names in uiHierarchy are the keys used by baseStyleMap, variantsMap and
 * every apiSpec section, so renaming a node means renaming it in all of them.
 */
object ToggleStyles {

    /**
     * A function object, so it can be handed straight to lazy() and the whole spec is built only
     * on first access to spec.
     */
    private object ToggleStyleFactory : () -> SdlToken {
        /**
         * Builds a new SdlToken on every call. Only specLazy calls it, so in practice it runs
         * once.
         */
        override fun invoke(): SdlToken {
            // Child order sets the row layout: prefix icon, then left text, then the pill with its
            // ball, then right text. Feedback block and helper text sit below the row inside
            // vertical-container.
            val uiHierarchy =
                UiHierarchy(
                    "vertical-container",
                    a_2.e(
                        UiHierarchy(
                            "horizontal-container",
                            a_2.e(
                                UiHierarchy(
                                    "prefix-icon-container",
                                    a_2.e(
                                        UiHierarchy("toggle-jds_icon"),
                                    ),
                                ),
                                UiHierarchy("left-jds_text"),
                                UiHierarchy(
                                    "pill-container",
                                    a_2.e(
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

            // Every node in uiHierarchy has an entry here, all ten of them. right-jds_text starts
            // hidden and left-jds_text visible, so with no variant applied only the left label
            // shows.
            val baseStyleMap =
                a_2
                    .c(
                        "vertical-container" to a_2.c(
                            "hidden" to false,
                            "flex-direction" to "{t_1}",
                            "justify-content" to "{t_2}",
                            "align-items" to "{t_3}",
                            "gap" to "{t_4}",
                            "opacity" to "{t_42}",
                        ),
                        "horizontal-container" to a_2.c(
                            "hidden" to false,
                            "flex-direction" to "{t_5}",
                            "justify-content" to "{t_6}",
                            "align-items" to "{t_7}",
                            "gap" to "{t_8}",
                            "behavior" to a_2.c(
                                "hover" to a_2.b(),
                                "active" to a_2.b(),
                                "focus" to a_2.b(),
                            ),
                        ),
                        "pill-container" to a_2.c(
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
                            "behavior" to a_2.c(
                                "hover" to a_2.c(
                                    "border-color" to "{t_20}",
                                ),
                                "active" to a_2.c(
                                    "border-color" to "{t_21}",
                                ),
                                "focus" to a_2.c(
                                    "border-width" to "{t_24}",
                                    "box-shadow" to a_2.c(
                                        "x" to 0.0,
                                        "y" to 0.0,
                                        "blur" to 0.0,
                                        "spread" to "{t_22}",
                                        "color" to "{t_23}",
                                    ),
                                ),
                            ),
                        ),
                        "ball-container" to a_2.c(
                            "hidden" to false,
                            "min-width" to "{t_25}",
                            "min-height" to "{t_26}",
                            "background-color" to "{t_27}",
                            "border-radius" to "{t_28}",
                            "show" to true,
                        ),
                        "left-jds_text" to a_2.c(
                            "hidden" to false,
                            "text-align" to "{t_29}",
                            "appearance" to "body_s",
                            "color" to "primary_grey_80",
                            "flex-fill-android" to false,
                            "behavior" to a_2.c(
                                "hover" to a_2.c(
                                    "color" to "primary_grey_100",
                                ),
                                "focus" to a_2.c(
                                    "color" to "primary_grey_100",
                                ),
                            ),
                        ),
                        "right-jds_text" to a_2.c(
                            "hidden" to true,
                            "appearance" to "body_s",
                            "color" to "primary_grey_80",
                            "behavior" to a_2.c(
                                "hover" to a_2.c(
                                    "color" to "primary_grey_100",
                                ),
                                "focus" to a_2.c(
                                    "color" to "primary_grey_100",
                                ),
                            ),
                        ),
                        "prefix-icon-container" to a_2.c(
                            "flex-direction" to "{t_0}",
                        ),
                        "toggle-jds_icon" to a_2.c(
                            "size" to "medium",
                            "color" to "primary_grey_80",
                        ),
                        "jds_feedback_block" to a_2.c(
                            "size" to "l",
                        ),
                        "helper-jds_text" to a_2.c(
                            "hidden" to false,
                            "appearance" to "body_s",
                            "color" to "primary_grey_80",
                        ),
                    )

            // Each dimension carries overrides for one value only: size small, labelPosition
            // right, checked true and disabled true. Medium, left and the false values have no
            // entries, so baseStyleMap has to describe those states on its own. The dimension
            // names match the keys under apiSpec config.
            val variantsMap =
                a_2
                    .c(
                        "size" to
                            a_2.c(
                                "small" to
                                    a_2.c(
                                        "pill-container" to
                                            a_2.c(
                                                "min-width" to "{t_30}",
                                                "min-height" to "{t_31}",
                                            ),
                                        "vertical-container" to
                                            a_2.c(
                                                "gap" to "{t_32}",
                                            ),
                                        "ball-container" to
                                            a_2.c(
                                                "min-width" to "{t_33}",
                                                "min-height" to "{t_34}",
                                            ),
                                        "left-jds_text" to
                                            a_2.c(
                                                "appearance" to "body_xs",
                                            ),
                                        "right-jds_text" to
                                            a_2.c(
                                                "appearance" to "body_xs",
                                            ),
                                        "toggle-jds_icon" to
                                            a_2.c(
                                                "size" to "small",
                                            ),
                                        "jds_feedback_block" to
                                            a_2.c(
                                                "size" to "s",
                                            ),
                                        "helper-jds_text" to
                                            a_2.c(
                                                "appearance" to "body_xs",
                                            ),
                                    ),
                            ),
                        "labelPosition" to
                            a_2.c(
                                "right" to
                                    a_2.c(
                                        "left-jds_text" to a_2.c("hidden" to true),
                                        "right-jds_text" to a_2.c("hidden" to false),
                                    ),
                            ),
                        "checked" to
                            a_2.c(
                                "true" to
                                    a_2.c(
                                        "pill-container" to
                                            a_2.c(
                                                "justify-content" to "{t_35}",
                                                "background-color" to "{t_36}",
                                                "border-width" to "{t_37}",
                                                "behavior" to
                                                    a_2.c(
                                                        "hover" to
                                                            a_2.c(
                                                                "background-color" to "{t_38}",
                                                            ),
                                                        "active" to
                                                            a_2.c(
                                                                "background-color" to "{t_39}",
                                                            ),
                                                    ),
                                            ),
                                        "ball-container" to
                                            a_2.c(
                                                "background-color" to "{t_40}",
                                            ),
                                        "left-jds_text" to
                                            a_2.c(
                                                "color" to "primary_grey_100",
                                            ),
                                        "right-jds_text" to
                                            a_2.c(
                                                "color" to "primary_grey_100",
                                            ),
                                        "toggle-jds_icon" to
                                            a_2.c(
                                                "color" to "primary_grey_80",
                                            ),
                                    ),
                            ),
                        "disabled" to
                            a_2.c(
                                "true" to
                                    a_2.c(
                                        "horizontal-container" to
                                            a_2.c(
                                                "disabled" to true,
                                            ),
                                        "prefix-icon-container" to
                                            a_2.c(
                                                "disabled" to true,
                                            ),
                                        "vertical-container" to
                                            a_2.c(
                                                "opacity" to "{t_41}",
                                            ),
                                    ),
                            ),
                    )

            // The config values list every state a variant key can take. A new value in config
            // needs an entry in variantsMap unless baseStyleMap already covers it. In data,
            // left-jds_text and right-jds_text both bind to the same "label" name, so the
            // labelPosition variant only switches which one is visible. The a11y block gives
            // vertical-container the "switch" role, with aria-label taken from the label prop and
            // aria-checked from the checked prop. The events map gives prefix-icon-container its
            // own "onPrefixClick" name, separate from the "onClick" on horizontal-container that
            // contains it. The disabled variant flags exactly these two clickable nodes.
            val stylesUi =
                SdlToken(
                    uiHierarchy = uiHierarchy,
                    baseStyleMap = baseStyleMap,
                    variantsMap = variantsMap,
                    viewportStyleMap = a_2.d(),
                    crossThemeOverrides = a_2.d(),
                    apiSpec =
                        a_2
                            .c(
                                "config" to
                                    a_2.c(
                                        "checked" to
                                            a_2.c(
                                                "values" to
                                                a_2.e(
                                                    false,
                                                    true,
                                                ),
                                            ),
                                        "labelPosition" to
                                            a_2.c(
                                                "values" to
                                                a_2.e(
                                                    "left",
                                                    "right",
                                                ),
                                            ),
                                        "size" to
                                            a_2.c(
                                                "values" to
                                                a_2.e(
                                                    "medium",
                                                    "small",
                                                ),
                                            ),
                                        "disabled" to
                                            a_2.c(
                                                "values" to
                                                a_2.e(
                                                    false,
                                                    true,
                                                ),
                                            ),
                                    ),
                                "data" to
                                    a_2.c(
                                    "jds_feedback_block" to a_2.c("stateText" to
                                        a_2.c("type" to "string", "name" to "stateText"), 
                                        "state"
                                        to a_2.c("type" to "JDSNorriMex.state", "name" to "state")),   
                                        "left-jds_text" to
                                            a_2.c(
                                                "text" to
                                                    a_2.c(
                                                        "type" to "string",
                                                        "name" to "label",
                                                    ),
                                            ),
                                        "right-jds_text" to
                                            a_2.c(
                                                "text" to
                                                    a_2.c(
                                                        "type" to "string",
                                                        "name" to "label",
                                                    ),
                                            ),
                                        "toggle-jds_icon" to
                                            a_2.c(
                                                "ic" to
                                                    a_2.c(
                                                        "type" to "icon",
                                                        "name" to "icon",
                                                    ),
                                            ),
                                        "helper-jds_text" to
                                            a_2.c(
                                                "text" to
                                                    a_2.c(
                                                        "type" to "string",
                                                        "name" to "helperText",
                                                    ),
                                            ),
                                    ),
                                "events" to
                                    a_2.c(
                                        "horizontal-container" to
                                            a_2.c(
                                                "onClick" to "onClick",
                                            ),
                                        "prefix-icon-container" to
                                            a_2.c(
                                            "onClick" to "onPrefixClick",),
                                    ),
                                "a11y" to
                                    a_2.c(
                                        "vertical-container" to
                                            a_2.c(
                                                "properties" to
                                                    a_2.c(
                                                        "role" to
                                                            a_2.c(
                                                                "value" to "switch",
                                                            ),
                                                        "aria-label" to
                                                            a_2.c(
                                                                "name" to "ariaLabel",
                                                                "prop" to "label",
                                                            ),
                                                        "aria-checked" to
                                                        a_2.c(
                                                            "name" to "_ariaChecked",
                                                            "prop" to "checked",
                                                        )
                                                    ),
                                            ),
                                    ),
                            ),
                )
            return stylesUi
        }
    }

    /**
     * lazy() with no mode argument is synchronized, so the factory runs at most once even when
     * several threads read spec at the same time. If it throws, the exception goes to the caller
     * and the next read tries again.
     */
    private val specLazy: Lazy<SdlToken> = lazy(ToggleStyleFactory)

    @JvmStatic
    val spec: SdlToken
        get() = specLazy.value
}
