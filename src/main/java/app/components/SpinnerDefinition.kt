/*
 * Describes a loading spinner: a container holding an arc area and a text label, where a static
 * base arc sits beneath an animated arc and three further arcs that start hidden. Styles are
 * declared in layers. Base applies per node, variant overrides are chosen by single config values
 * (labelPosition, size, isOverlay, _determinate), and combination overrides apply only to pairs of
 * values named in combinationConfig. The api binds the label text and the animated arc's end to
 * inputs and gives the container default aria attributes. Every map is keyed by ids from the
 * hierarchy.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Definition of the spinner component.
 */
object SpinnerDefinition {

    val definition: SdlToken by lazy {
        // Sibling order here is base, normal, third, second, first. The z-index values in base
        // declare a separate layering: first-arc (3.0) above second-arc (2.0), above third-arc and
        // normal-arc (both 1.0), above base-arc (0.0).
        val uiHierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(
                    id = "spinner-container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "arc-container",
                            children = persistentListOf(
                                UiHierarchy(id = "base-arc"),
                                UiHierarchy(id = "normal-arc"),
                                UiHierarchy(id = "third-arc"),
                                UiHierarchy(id = "second-arc"),
                                UiHierarchy(id = "first-arc"),
                            ),
                        ),
                    ),
                ),
                UiHierarchy(id = "jds_text"),
            ),
        )

        // Brace-wrapped values {s_0} through {s_40} are stored verbatim as references. Only
        // first-arc and second-arc carry an animation-delay, and the three numbered arcs start
        // hidden.
        val base = persistentMapOf<String, Any>(
            "container" to persistentMapOf(
                "background-color" to "{s_0}",
                "gap" to "{s_1}",
                "justify-content" to "{s_2}",
                "align-items" to "{s_3}",
                "flex-direction" to "{s_4}",
            ),
            "jds_text" to persistentMapOf(
                "appearance" to "body_m",
                "color" to "primary_grey_80",
            ),
            "spinner-container" to persistentMapOf(
                "size" to "{s_5}",
            ),
            "arc-container" to persistentMapOf(
                "flex-direction" to "{s_6}",
                "justify-content" to "{s_7}",
                "align-items" to "{s_8}",
                "size" to "{s_9}",
            ),
            "base-arc" to persistentMapOf(
                "fill" to "{s_10}",
                "radius" to "{s_11}",
                "arcWidth" to "{s_12}",
                "start" to "{s_13}",
                "end" to "{s_14}",
                "z-index" to 0.0,
            ),
            "normal-arc" to persistentMapOf(
                "fill" to "{s_15}",
                "radius" to "{s_16}",
                "arcWidth" to "{s_17}",
                "start" to "{s_18}",
                "end" to "{s_19}",
                "z-index" to 1.0,
                "animation-duration" to "{s_20}",
                "animate" to true,
            ),
            "first-arc" to persistentMapOf(
                "hidden" to true,
                "fill" to "{s_21}",
                "radius" to "{s_22}",
                "arcWidth" to "{s_23}",
                "start" to "{s_24}",
                "end" to "{s_25}",
                "z-index" to 3.0,
                "animation-delay" to "{s_26}",
                "animation-duration" to "{s_27}",
                "animate" to true,
            ),
            "second-arc" to persistentMapOf(
                "hidden" to true,
                "fill" to "{s_28}",
                "radius" to "{s_29}",
                "arcWidth" to "{s_30}",
                "start" to "{s_31}",
                "end" to "{s_32}",
                "z-index" to 2.0,
                "animation-delay" to "{s_33}",
                "animation-duration" to "{s_34}",
                "animate" to true,
            ),
            "third-arc" to persistentMapOf(
                "hidden" to true,
                "fill" to "{s_35}",
                "radius" to "{s_36}",
                "arcWidth" to "{s_37}",
                "start" to "{s_38}",
                "end" to "{s_39}",
                "z-index" to 1.0,
                "animation-duration" to "{s_40}",
                "animate" to true,
            ),
        )

        // Only the non-first config values get entries: labelPosition bottom, size small,
        // isOverlay true and _determinate true. Right, medium and false have no entry, and kind
        // has none at all. For example, size=small replaces the container gap, the spinner size,
        // each arc's arcWidth and radius, and the text appearance body_m with body_s.
        val variantMap = persistentMapOf<String, Any>(
            "labelPosition" to persistentMapOf(
                "bottom" to persistentMapOf(
                    "container" to persistentMapOf(
                        "flex-direction" to "{s_41}",
                    ),
                ),
            ),

            "size" to persistentMapOf(
                "small" to persistentMapOf(
                    "container" to persistentMapOf(
                        "gap" to "{s_42}",
                    ),
                    "spinner-container" to persistentMapOf(
                        "size" to "{s_43}",
                    ),
                    "base-arc" to persistentMapOf(
                        "arcWidth" to "{s_44}",
                        "radius" to "{s_45}",
                    ),
                    "normal-arc" to persistentMapOf(
                        "arcWidth" to "{s_46}",
                        "radius" to "{s_47}",
                    ),
                    "first-arc" to persistentMapOf(
                        "arcWidth" to "{s_48}",
                        "radius" to "{s_49}",
                    ),
                    "second-arc" to persistentMapOf(
                        "arcWidth" to "{s_50}",
                        "radius" to "{s_51}",
                    ),
                    "third-arc" to persistentMapOf(
                        "arcWidth" to "{s_52}",
                        "radius" to "{s_53}",
                    ),
                    "jds_text" to persistentMapOf(
                        "appearance" to "body_s",
                    ),
                ),
            ),

            "isOverlay" to persistentMapOf(
                "true" to persistentMapOf(
                    "jds_text" to persistentMapOf(
                        "color" to "primary_inverse",
                    ),
                ),
            ),

            "_determinate" to persistentMapOf(
                "true" to persistentMapOf(
                    "normal-arc" to persistentMapOf(
                        "animate" to false,
                    ),
                ),
            ),
        )

        // Each list entry lines up by index with a name pair in combinationConfig, and its key
        // levels follow that pair's order. Entry 0 is keyed size then labelPosition, so
        // small/bottom sets flex-direction to {s_55}, on the same property the bottom variant sets
        // to {s_41}. Entry 1 is keyed _determinate then kind.
        val combinations = persistentListOf(
            persistentMapOf(
                "small" to persistentMapOf(
                    "bottom" to persistentMapOf(
                        "container" to persistentMapOf(
                            "flex-direction" to "{s_55}",
                        ),
                    ),
                ),
            ),

            persistentMapOf(
                "false" to persistentMapOf(
                    "inline" to persistentMapOf(
                        "normal-arc" to persistentMapOf(
                            "fill" to "{s_54}",
                        ),
                    ),
                    "vibrant" to persistentMapOf(
                        "normal-arc" to persistentMapOf(
                            "hidden" to true,
                        ),
                        "first-arc" to persistentMapOf(
                            "hidden" to false,
                        ),
                        "second-arc" to persistentMapOf(
                            "hidden" to false,
                        ),
                        "third-arc" to persistentMapOf(
                            "hidden" to false,
                        ),
                    ),
                ),
            ),
        )

        // In each property that has variant entries, the list puts the value without an entry
        // first. Kind has no single-value variants and appears only in the second combination.
        val config = persistentMapOf<String, Any>(
            "labelPosition" to persistentMapOf(
                "values" to persistentListOf("right", "bottom"),
            ),

            "size" to persistentMapOf(
                "values" to persistentListOf("medium", "small"),
            ),

            "kind" to persistentMapOf(
                "values" to persistentListOf("normal", "inline", "vibrant"),
            ),

            "isOverlay" to persistentMapOf(
                "values" to persistentListOf(false, true),
            ),

            "_determinate" to persistentMapOf(
                "values" to persistentListOf(false, true),
            ),
        )

        // The label string fills jds_text, and the float input named value sets normal-arc's end.
        // This pairs with _determinate=true, which turns that arc's animate off.
        val data = persistentMapOf<String, Any>(
            "jds_text" to persistentMapOf(
                "text" to persistentMapOf(
                    "type" to "string",
                    "name" to "label",
                ),
            ),

            "normal-arc" to persistentMapOf(
                "end" to persistentMapOf(
                    "type" to "float",
                    "name" to "value",
                ),
            ),
        )

        // Each aria attribute carries an input name and a default: ariaLabel defaults to Loading
        // and ariaLive to polite, which under WAI-ARIA announces changes without interrupting the
        // user.
        val a11y = persistentMapOf<String, Any>(
            "container" to persistentMapOf(
                "properties" to persistentMapOf(
                    "aria-label" to persistentMapOf(
                        "name" to "ariaLabel",
                        "value" to "Loading",
                    ),
                    "aria-live" to persistentMapOf(
                        "name" to "ariaLive",
                        "value" to "polite",
                    ),
                ),
            ),
        )

        // Unlike the file upload definition there is no events entry; the api exposes only config,
        // data and a11y.
        val api = persistentMapOf(
            "config" to config,
            "data" to data,
            "a11y" to a11y,
        )

        // The second pair matches _determinate=false with kind inline or vibrant. Inline recolors
        // normal-arc with {s_54}. Vibrant hides normal-arc and shows the first, second and third
        // arcs, the only place where those three are unhidden.
        SdlToken(
            hierarchy = uiHierarchy,
            base = base,
            variant = variantMap,
            combination = combinations,
            combinationConfig = persistentListOf(
                persistentListOf("size", "labelPosition"),
                persistentListOf("_determinate", "kind"),
            ),
            api = api,
        )
    }
}
