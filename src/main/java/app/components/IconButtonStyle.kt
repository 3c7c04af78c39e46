/*
 * Builds, once and on first use, an immutable style tree for an icon button made of a container
 * holding a start icon and an end icon, each wrapped in its own container. Values come in layers:
 * base values per node, then single-key variants (size, isInteractive, disabled, isHalfRated),
 * then combinations keyed by several config inputs at once. The api block lists the allowed config
 * values and binds the clip values, the click event and the accessibility properties. Node ids
 * from the hierarchy are the keys in every layer, so adding or renaming a node means updating
 * base, variant, combination and api together.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Style tree for the IconButton
 */
object IconButtonStyle {
    /**
     * The default lazy is synchronized, so concurrent first reads still run the block once. Every
     * later access to style, or to styleLazy.value, returns that same SdlToken instance. A caller
     * can check isInitialized() without triggering the build.
     */
    val styleLazy = lazy {
        // Base keeps the end container hidden and gives it z-index 1.0, and only the isHalfRated
        // "true" variant unhides it. Size has variants only for small and large, so medium, the
        // first listed config value, keeps the base "{l}" icon size. Each combination map nests
        // one level per key in the matching combinationConfig entry, in that order. For example,
        // isInteractive=true, isActive=false, isHovered=true follows "true", then "false", then
        // "true", which gives both icons "{primary50}" and "{primary70}" when active. The second
        // map holds only isInteractive=false with isHalfRated=true, which gives "{r_38}" and
        // "{r_39}".
        SdlToken(
            /** Hierarchy **/
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "start-container",
                        children = persistentListOf(
                            UiHierarchy(id = "start-icon")
                        )
                    ),
                    UiHierarchy(
                        id = "end-container",
                        children = persistentListOf(
                            UiHierarchy(id = "end-icon")
                        )
                    )
                )
            ),

            /** Base **/
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "flex-direction" to "{r_0}",
                    "behavior" to persistentMapOf(
                        "focus" to persistentMapOf(
                            "border-width" to "{r_1}",
                            "border-color" to "{r_2}"
                        )
                    )
                ),
                "start-container" to persistentMapOf(
                    "clip-first-half" to true
                ),
                "start-icon" to persistentMapOf(
                    "size" to "{l}",
                    "color" to "{primaryGrey80}",
                    "value" to "ic_star"
                ),
                "end-container" to persistentMapOf(
                    "hidden" to true,
                    "clip-first-half" to false,
                    "z-index" to 1.0
                ),
                "end-icon" to persistentMapOf(
                    "size" to "{l}",
                    "color" to "{primaryGrey80}",
                    "value" to "ic_star"
                )
            ),

            /** Variants **/
            variant = persistentMapOf(
                "size" to persistentMapOf(
                    "small" to persistentMapOf(
                        "start-icon" to persistentMapOf(
                            "size" to "{r_3}"
                        ),
                        "end-icon" to persistentMapOf(
                            "size" to "{r_4}"
                        )
                    ),
                    "large" to persistentMapOf(
                        "start-icon" to persistentMapOf(
                            "size" to "{r_5}"
                        ),
                        "end-icon" to persistentMapOf(
                            "size" to "{r_6}"
                        )
                    )
                ),
                "isInteractive" to persistentMapOf(
                    "false" to persistentMapOf(
                        "container" to persistentMapOf(
                            "disabled" to true
                        )
                    )
                ),
                "disabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf(
                            "disabled" to true,
                            "opacity" to "{r_7}"
                        )
                    )
                ),
                "isHalfRated" to persistentMapOf(
                    "true" to persistentMapOf(
                        "end-container" to persistentMapOf(
                            "hidden" to false
                        )
                    )
                )
            ),

            /** Combinations **/
            combination = persistentListOf(
                persistentMapOf(
                    "false" to persistentMapOf(
                        "false" to persistentMapOf(
                            "false" to persistentMapOf(
                                "start-icon" to persistentMapOf(
                                    "color" to "{r_8}"
                                ),
                                "end-icon" to persistentMapOf(
                                    "color" to "{r_9}"
                                )
                            ),
                            "true" to persistentMapOf(
                                "start-icon" to persistentMapOf(
                                    "color" to "{r_10}"
                                ),
                                "end-icon" to persistentMapOf(
                                    "color" to "{r_11}"
                                )
                            )
                        ),
                        "true" to persistentMapOf(
                            "false" to persistentMapOf(
                                "start-icon" to persistentMapOf(
                                    "color" to "{r_12}"
                                ),
                                "end-icon" to persistentMapOf(
                                    "color" to "{r_13}"
                                )
                            ),
                            "true" to persistentMapOf(
                                "start-icon" to persistentMapOf(
                                    "color" to "{r_14}"
                                ),
                                "end-icon" to persistentMapOf(
                                    "color" to "{r_15}"
                                )
                            )
                        )
                    ),
                    "true" to persistentMapOf(
                        "false" to persistentMapOf(
                            "false" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "behavior" to persistentMapOf(
                                        "focus" to persistentMapOf(
                                            "border-width" to "{r_16}",
                                            "border-color" to "{r_18}"
                                        )
                                    )
                                ),
                                "start-icon" to persistentMapOf(
                                    "color" to "{r_20}",
                                    "behavior" to persistentMapOf(
                                        "active" to persistentMapOf(
                                            "color" to "{r_24}"
                                        )
                                    )
                                ),
                                "end-icon" to persistentMapOf(
                                    "color" to "{r_21}",
                                    "behavior" to persistentMapOf(
                                        "active" to persistentMapOf(
                                            "color" to "{r_25}"
                                        )
                                    )
                                )
                            ),
                            "true" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "behavior" to persistentMapOf(
                                        "focus" to persistentMapOf(
                                            "border-width" to "{r_17}",
                                            "border-color" to "{r_19}"
                                        )
                                    )
                                ),
                                "start-icon" to persistentMapOf(
                                    "color" to "{primary50}",
                                    "behavior" to persistentMapOf(
                                        "active" to persistentMapOf(
                                            "color" to "{primary70}"
                                        )
                                    )
                                ),
                                "end-icon" to persistentMapOf(
                                    "color" to "{primary50}",
                                    "behavior" to persistentMapOf(
                                        "active" to persistentMapOf(
                                            "color" to "{primary70}"
                                        )
                                    )
                                )
                            )
                        ),
                        "true" to persistentMapOf(
                            "false" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "behavior" to persistentMapOf(
                                        "focus" to persistentMapOf(
                                            "border-width" to "{r_28}",
                                            "border-color" to "{r_26}"
                                        )
                                    )
                                ),
                                "start-icon" to persistentMapOf(
                                    "color" to "{r_30}",
                                    "behavior" to persistentMapOf(
                                        "active" to persistentMapOf(
                                            "color" to "{r_34}"
                                        )
                                    )
                                ),
                                "end-icon" to persistentMapOf(
                                    "color" to "{r_31}",
                                    "behavior" to persistentMapOf(
                                        "active" to persistentMapOf(
                                            "color" to "{r_35}"
                                        )
                                    )
                                )
                            ),
                            "true" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "behavior" to persistentMapOf(
                                        "focus" to persistentMapOf(
                                            "border-width" to "{r_29}",
                                            "border-color" to "{r_27}"
                                        )
                                    )
                                ),
                                "start-icon" to persistentMapOf(
                                    "color" to "{r_32}",
                                    "behavior" to persistentMapOf(
                                        "active" to persistentMapOf(
                                            "color" to "{r_34}"
                                        )
                                    )
                                ),
                                "end-icon" to persistentMapOf(
                                    "color" to "{r_33}",
                                    "behavior" to persistentMapOf(
                                        "active" to persistentMapOf(
                                            "color" to "{r_35}"
                                        )
                                    )
                                )
                            )
                        )
                    )
                ),
                persistentMapOf(
                    "false" to persistentMapOf(
                        "true" to persistentMapOf(
                            "start-icon" to persistentMapOf(
                                "color" to "{r_38}"
                            ),
                            "end-icon" to persistentMapOf(
                                "color" to "{r_39}"
                            )
                        )
                    )
                )
            ),

            /** Variant keys for each combination **/
            combinationConfig = persistentListOf(
                persistentListOf(
                    "isInteractive",
                    "isActive",
                    "isHovered"
                ),
                persistentListOf(
                    "isInteractive",
                    "isHalfRated"
                )
            ),

            /** Api **/
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "size" to persistentMapOf(
                        "values" to persistentListOf(
                            "medium",
                            "small",
                            "large"
                        )
                    ),
                    "isInteractive" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true
                        )
                    ),
                    "isActive" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true
                        )
                    ),
                    "isHovered" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true
                        )
                    ),
                    "isHalfRated" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true
                        )
                    ),
                    "disabled" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true
                        )
                    )
                ),
                "data" to persistentMapOf(
                    "start-container" to persistentMapOf(
                        "clip-value" to persistentMapOf(
                            "type" to "clipValueSize",
                            "name" to "clipValue"
                        )
                    ),
                    "end-container" to persistentMapOf(
                        "clip-value" to persistentMapOf(
                            "type" to "clipValueSize",
                            "name" to "_updatedClipValue"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "container" to persistentMapOf(
                        "onClick" to "onClick"
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "name" to "_role"
                            ),
                            "aria-label" to persistentMapOf(
                                "name" to "ariaLabel"
                            ),
                            "aria-checked" to persistentMapOf(
                                "name" to "ariaChecked"
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * Delegating to styleLazy means this property and styleLazy.value always hold the same object,
     * whichever of the two is read first.
     */
    val style by styleLazy
}
