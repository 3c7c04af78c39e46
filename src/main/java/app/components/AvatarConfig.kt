/*
 * Describes an avatar as a style token. A container holds an image-container, which wraps
 * brand-jds_image, and a sibling label-jds_text, and each of these nodes gets base style values.
 * Three variant axes (kind, size and emphasis) override parts of those values. A combination table
 * adds further overrides for specific kind and size pairs, and combinationConfig names those two
 * axes in that order. The api block lists the accepted values for each axis, binds the label text
 * and the image source to named inputs, and maps an aria-label on the container. Values wrapped in
 * braces stay plain strings in this file.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * The token is built once, on the first read, under the default synchronized lazy mode. For
 * kind=circle and size=medium, padding-left is given in four places: base {b_6}, the circle kind
 * {b_40}, the medium size {b_17} and the circle/medium combination {b_42}. This means a single
 * property can carry a value in several layers at once.
 */
private val avatarConfigLazy = lazy {
    // kind circle and square set label-jds_text hidden to true over the base false, while
    // square-label leaves it visible. square and square-label also switch brand-jds_image
    // aspectRatio from round to square. circle-label is an accepted kind with no variant or
    // combination entry. xtra-xtra-xtra-large is an accepted size with no size variant, but it
    // does have combination entries. The xtra-xtra-xtra-xtra-large size changes the container gap
    // rather than its padding. For emphasis, only bold has an entry, and it changes just the
    // container background-color. The a11y entry pairs ariaLabel with prop label, the same name
    // that is bound to the label text.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(
                    id = "image-container",
                    children = persistentListOf(
                        UiHierarchy("brand-jds_image")
                    )
                ),
                UiHierarchy("label-jds_text")
            )
        ),
        base = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{b_0}",
                "justify-content" to "{b_1}",
                "align-items" to "{b_2}",
                "background-color" to "{b_3}",
                "gap" to "{b_4}",
                "border-radius" to "{b_5}",
                "padding-left" to "{b_6}",
                "padding-right" to "{b_7}",
                "padding-top" to "{b_8}",
                "padding-bottom" to "{b_9}",
            ),
            "image-container" to persistentMapOf(
                "border-radius" to "{b_10}",
                "size" to "{b_11}",
                "overflow" to "hidden",
            ),
            "brand-jds_image" to persistentMapOf(
                "aspectRatio" to "round",
                "roundedCorner" to false
            ),
            "label-jds_text" to persistentMapOf(
                "hidden" to false,
                "color" to "white",
                "appearance" to "body_s_bold"
            )
        ),
        variant = persistentMapOf(
            "kind" to persistentMapOf(
                "circle" to persistentMapOf(
                    "container" to persistentMapOf(
                        "padding-left" to "{b_40}",
                        "padding-right" to "{b_40}",
                        "padding-top" to "{b_40}",
                        "padding-bottom" to "{b_40}",
                    ),
                    "label-jds_text" to persistentMapOf(
                        "hidden" to true
                    )
                ),
                "square" to persistentMapOf(
                    "container" to persistentMapOf(
                        "border-radius" to "{b_13}",
                        "padding-left" to "{b_41}",
                        "padding-right" to "{b_41}",
                        "padding-top" to "{b_41}",
                        "padding-bottom" to "{b_41}",
                    ),
                    "image-container" to persistentMapOf(
                        "border-radius" to "{b_12}"
                    ),
                    "brand-jds_image" to persistentMapOf(
                        "aspectRatio" to "square"
                    ),
                    "label-jds_text" to persistentMapOf(
                        "hidden" to true
                    )
                ),
                "square-label" to persistentMapOf(
                    "container" to persistentMapOf(
                        "border-radius" to "{b_15}"
                    ),
                    "image-container" to persistentMapOf(
                        "border-radius" to "{b_16}"
                    ),
                    "brand-jds_image" to persistentMapOf(
                        "aspectRatio" to "square"
                    )
                )
            ),
            "size" to persistentMapOf(
                "medium" to persistentMapOf(
                    "container" to persistentMapOf(
                        "padding-left" to "{b_17}",
                        "padding-right" to "{b_18}",
                        "padding-top" to "{b_19}",
                        "padding-bottom" to "{b_20}",
                    ),
                    "image-container" to persistentMapOf(
                        "size" to "{b_21}"
                    ),
                    "label-jds_text" to persistentMapOf(
                        "appearance" to "body_xxs_bold"
                    )
                ),
                "large" to persistentMapOf(
                    "container" to persistentMapOf(
                        "padding-left" to "{b_22}",
                        "padding-right" to "{b_23}",
                        "padding-top" to "{b_24}",
                        "padding-bottom" to "{b_25}",
                    ),
                    "image-container" to persistentMapOf(
                        "size" to "{b_26}"
                    ),
                    "label-jds_text" to persistentMapOf(
                        "appearance" to "body_xxs_bold"
                    )
                ),
                "xtra-large" to persistentMapOf(
                    "container" to persistentMapOf(
                        "padding-left" to "{b_27}",
                        "padding-right" to "{b_28}",
                        "padding-top" to "{b_29}",
                        "padding-bottom" to "{b_30}",
                    ),
                    "image-container" to persistentMapOf(
                        "size" to "{b_31}"
                    ),
                    "label-jds_text" to persistentMapOf(
                        "appearance" to "body_xs_bold"
                    )
                ),
                "xtra-xtra-large" to persistentMapOf(
                    "container" to persistentMapOf(
                        "padding-left" to "{b_32}",
                        "padding-right" to "{b_33}",
                        "padding-top" to "{b_34}",
                        "padding-bottom" to "{b_35}",
                    ),
                    "image-container" to persistentMapOf(
                        "size" to "{b_36}"
                    ),
                    "label-jds_text" to persistentMapOf(
                        "appearance" to "body_xs_bold"
                    )
                ),
                "xtra-xtra-xtra-xtra-large" to persistentMapOf(
                    "container" to persistentMapOf(
                        "gap" to "{b_37}"
                    ),
                    "image-container" to persistentMapOf(
                        "size" to "{b_38}"
                    ),
                    "label-jds_text" to persistentMapOf(
                        "appearance" to "body_l_bold"
                    )
                )
            ),
            "emphasis" to persistentMapOf(
                "bold" to persistentMapOf(
                    "container" to persistentMapOf(
                        "background-color" to "{b_39}",
                    )
                )
            )
        ),
        // Overrides keyed by kind, then by size
        combination = persistentListOf(
            persistentMapOf(
                "circle" to persistentMapOf(
                    "medium" to persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-left" to "{b_42}",
                            "padding-right" to "{b_42}",
                            "padding-top" to "{b_42}",
                            "padding-bottom" to "{b_42}",
                        ),
                        "image-container" to persistentMapOf(
                            "size" to "{b_43}"
                        )
                    ),
                    "large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-left" to "{b_44}",
                            "padding-right" to "{b_44}",
                            "padding-top" to "{b_44}",
                            "padding-bottom" to "{b_44}",
                        ),
                        "image-container" to persistentMapOf(
                            "size" to "{b_45}"
                        )
                    ),
                    "xtra-large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-left" to "{b_46}",
                            "padding-right" to "{b_46}",
                            "padding-top" to "{b_46}",
                            "padding-bottom" to "{b_46}",
                        ),
                        "image-container" to persistentMapOf(
                            "size" to "{b_47}"
                        )
                    ),
                    "xtra-xtra-large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-left" to "{b_48}",
                            "padding-right" to "{b_48}",
                            "padding-top" to "{b_48}",
                            "padding-bottom" to "{b_48}",
                        ),
                        "image-container" to persistentMapOf(
                            "size" to "{b_49}"
                        )
                    ),
                    "xtra-xtra-xtra-large" to persistentMapOf(
                        "image-container" to persistentMapOf(
                            "size" to "{b_51}"
                        )
                    ),
                    "xtra-xtra-xtra-xtra-large" to persistentMapOf(
                        "image-container" to persistentMapOf(
                            "size" to "{b_53}"
                        )
                    )
                ),
                "square" to persistentMapOf(
                    "medium" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{b_54}",
                            "padding-left" to "{b_55}",
                            "padding-right" to "{b_55}",
                            "padding-top" to "{b_55}",
                            "padding-bottom" to "{b_55}",
                        ),
                        "image-container" to persistentMapOf(
                            "size" to "{b_56}",
                            "border-radius" to "{b_57}"
                        )
                    ),
                    "large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{b_58}",
                            "padding-left" to "{b_59}",
                            "padding-right" to "{b_59}",
                            "padding-top" to "{b_59}",
                            "padding-bottom" to "{b_59}",
                        ),
                        "image-container" to persistentMapOf(
                            "size" to "{b_60}",
                            "border-radius" to "{b_61}"
                        )
                    ),
                    "xtra-large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{b_62}",
                            "padding-left" to "{b_63}",
                            "padding-right" to "{b_63}",
                            "padding-top" to "{b_63}",
                            "padding-bottom" to "{b_63}",
                        ),
                        "image-container" to persistentMapOf(
                            "size" to "{b_64}",
                            "border-radius" to "{b_65}"
                        )
                    ),
                    "xtra-xtra-large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{b_66}",
                            "padding-left" to "{b_67}",
                            "padding-right" to "{b_67}",
                            "padding-top" to "{b_67}",
                            "padding-bottom" to "{b_67}",
                        ),
                        "image-container" to persistentMapOf(
                            "size" to "{b_68}",
                            "border-radius" to "{b_69}"
                        )
                    ),
                    "xtra-xtra-xtra-large" to persistentMapOf(
                        "image-container" to persistentMapOf(
                            "size" to "{b_70}"
                        )
                    ),
                    "xtra-xtra-xtra-xtra-large" to persistentMapOf(
                        "image-container" to persistentMapOf(
                            "size" to "{b_71}"
                        )
                    )
                ),
                "square-label" to persistentMapOf(
                    "medium" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{b_73}"
                        )
                    ),
                    "large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{b_74}",
                            "padding-right" to "{b_75}"
                        )
                    ),
                    "xtra-large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{b_76}",
                            "padding-right" to "{b_77}"
                        )
                    ),
                    "xtra-xtra-large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{b_81}",
                            "padding-left" to "{b_78}"
                        ),
                        "image-container" to persistentMapOf(
                            "size" to "{b_79}"
                        )
                    ),
                    "xtra-xtra-xtra-large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-right" to "{b_80}"
                        )
                    ),
                    "xtra-xtra-xtra-xtra-large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-right" to "{b_82}"
                        ),
                        "image-container" to persistentMapOf(
                            "border-radius" to "{b_72}"
                        )
                    )
                )
            )
        ),
        combinationConfig = persistentListOf(
            persistentListOf("kind", "size")
        ),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "kind" to persistentMapOf(
                    "values" to persistentListOf(
                        "circle-label",
                        "circle",
                        "square",
                        "square-label"
                    )
                ),
                "size" to persistentMapOf(
                    "values" to persistentListOf(
                        "xtra-xtra-xtra-large",
                        "medium",
                        "large",
                        "xtra-large",
                        "xtra-xtra-large",
                        "xtra-xtra-xtra-xtra-large"
                    )
                ),
                "emphasis" to persistentMapOf(
                    "values" to persistentListOf(
                        "light",
                        "bold"
                    )
                )
            ),
            "data" to persistentMapOf(
                "label-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "label"
                    )
                ),
                "brand-jds_image" to persistentMapOf(
                    "src" to persistentMapOf(
                        "type" to "image",
                        "name" to "image"
                    )
                )
            ),
            "a11y" to persistentMapOf(
                "container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                            "prop" to "label"
                        )
                    )
                )
            )
        )
    )
}

/**
 * Reading avatarConfig calls the Lazy's getValue, so the large nested map tree is only built when
 * it is first accessed.
 */
val avatarConfig by avatarConfigLazy
