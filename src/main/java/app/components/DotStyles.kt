/*
 * Defines the style description of a component with a single element, the container, as one
 * immutable nested map tree. The tree covers the container's base properties, overrides for single
 * settings, overrides chosen by a combination of three settings, and the public settings, event
 * and accessibility surface. Every style value that is not a literal Boolean is a braced
 * placeholder string such as {c_0}, so the tree holds references rather than resolved sizes or
 * colors. The hover and active behavior blocks sit inside the container's own base properties, and
 * the active=true variant overrides parts of those same blocks. Nothing here is computed at run
 * time beyond building the tree once, on first read.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Module-internal singleton whose only member is the styles token. Its api section lists the
 * accepted values of kind, density and active, with active given as Booleans while variant and
 * combination keys spell it as the strings "true" and "false". The api also routes the container's
 * onClick to the name onDotClick and gives the container the presentation role.
 */
internal object DotStyles {
    /**
     * Kotlin's lazy delegate builds the SdlToken on first access, in its default synchronized
     * mode, so concurrent first readers still get a single instance, and every later read returns
     * that cached tree. Because the tree is made of persistent collections, callers cannot change
     * the shared instance in place.
     */
    internal val styles by lazy {
        // Variant maps nest as setting name, then setting value, then element id, then properties.
        // Only density=condensed, active=true and the kind keys label and none carry entries here.
        // The combination map nests in the order combinationConfig gives: density, then active as
        // "false"/"true", then kind. For example, condensed → true → tail_dot_large yields
        // container width {c_24}, while condensed → false → tail_dot_large yields width {c_19} and
        // height {c_20}. Relaxed/false uses c_13 to c_17, condensed/false c_18 to c_22,
        // condensed/true c_23 to c_25, and relaxed/true c_26 to c_28. In the true branches the
        // tail dots set only width, and every invisible entry sets show to false.
        SdlToken(
            // 1. UI Hierarchy Definition
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf()
            ),
            // 2. Base Styles
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "width" to "{c_0}",
                    "height" to "{c_1}",
                    "background-color" to "{c_2}",
                    "opacity" to "{c_3}",
                    "border-radius" to "{c_4}",
                    "show" to true,
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf(
                            "background-color" to "{c_5}",
                            "opacity" to "{c_6}"
                        ),
                        "active" to persistentMapOf(
                            "background-color" to "{c_7}",
                            "opacity" to "{c_8}"
                        )
                    )
                )
            ),
            // 3. Variants
            variant = persistentMapOf(
                "density" to persistentMapOf(
                    "condensed" to persistentMapOf(
                        "container" to persistentMapOf(
                            "height" to "{c_9}"
                        )
                    )
                ),
                "active" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf(
                            "opacity" to "{c_10}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{c_11}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{c_12}"
                                )
                            )
                        )
                    )
                ),
                "kind" to persistentMapOf(
                    "label" to persistentMapOf(
                        "container" to persistentMapOf(
                            "hidden" to true
                        )
                    ),
                    "none" to persistentMapOf(
                        "container" to persistentMapOf(
                            "hidden" to true
                        )
                    )
                )
            ),
            combination = persistentListOf(
                persistentMapOf(
                    "condensed" to persistentMapOf(
                        "false" to persistentMapOf(
                            "normal" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_18}"
                                )
                            ),
                            "tail_dot_large" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_19}",
                                    "height" to "{c_20}"
                                )
                            ),
                            "tail_dot_small" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_21}",
                                    "height" to "{c_22}"
                                )
                            ),
                            "invisible" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "show" to false
                                )
                            )
                        ),
                        "true" to persistentMapOf(
                            "normal" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_23}"
                                )
                            ),
                            "tail_dot_large" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_24}"
                                )
                            ),
                            "tail_dot_small" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_25}"
                                )
                            ),
                            "invisible" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "show" to false
                                )
                            )
                        )
                    ),
                    "relaxed" to persistentMapOf(
                        "false" to persistentMapOf(
                            "normal" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_13}"
                                )
                            ),
                            "tail_dot_large" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_14}",
                                    "height" to "{c_15}"
                                )
                            ),
                            "tail_dot_small" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_16}",
                                    "height" to "{c_17}"
                                )
                            ),
                            "invisible" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "show" to false
                                )
                            )
                        ),
                        "true" to persistentMapOf(
                            "normal" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_26}"
                                )
                            ),
                            "tail_dot_large" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_27}"
                                )
                            ),
                            "tail_dot_small" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "width" to "{c_28}"
                                )
                            ),
                            "invisible" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "show" to false
                                )
                            )
                        )
                    )
                )
            ),
            combinationConfig = persistentListOf(
                persistentListOf(
                    "density",
                    "active",
                    "kind"
                )
            ),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "kind" to persistentMapOf(
                        "values" to persistentListOf(
                            "normal",
                            "tail_dot_large",
                            "tail_dot_small",
                            "invisible"
                        )
                    ),
                    "density" to persistentMapOf(
                        "values" to persistentListOf(
                            "relaxed",
                            "condensed"
                        )
                    ),
                    "active" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "container" to persistentMapOf(
                        "onClick" to "onDotClick"
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "presentation"
                            )
                        )
                    )
                )
            )
        )
    }
}
