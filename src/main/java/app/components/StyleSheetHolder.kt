/*
 * Defines one lazily built SdlToken describing a component made of a root container that holds a
 * start segment, a text node and an end segment. The lambda assembles six immutable pieces: the
 * node tree, base properties per node, overrides keyed by single options, padding overrides keyed
 * by a pair of options, the names of that pair, and a metadata map of bindable data, allowed
 * option values and accessibility attributes. It then passes them to the SdlToken constructor.
 * Nothing is computed; every value is a literal, and brace-wrapped strings are stored unresolved.
 * Reading styleSheet goes through lazyStyleSheet, so both give the same instance.
 */
package app.components

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentListOf
import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * A Kotlin object is a singleton whose properties are initialized in declaration order the first
 * time the object is used. At that point only the Lazy wrapper is created. The maps and lists
 * below are not built until something reads a value from it.
 */
object StyleSheetHolder {
    /**
     * With lazy's default synchronized mode, the block runs at most once, even if several threads
     * read at the same moment; the others wait for the first one to finish. If the block throws,
     * the exception reaches the caller and the next read runs it again. The block's last
     * expression, the SdlToken call, becomes the cached value. Because the Lazy itself is public,
     * a caller can test isInitialized() without forcing the build.
     */
    val lazyStyleSheet: Lazy<SdlToken> = lazy {
        // The node tree is one root with three children, and every name here must match a key in
        // tokens. persistentListOf keeps insertion order, so the children iterate as
        // start-container, jds_text, end-container.
        val ui = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy("start-container"),
                UiHierarchy("jds_text"),
                UiHierarchy("end-container")
            )
        )

        // Base properties keyed by node id, one entry for each node in ui. The values are
        // Booleans, Doubles or brace strings. Here container and start-container are not hidden,
        // while jds_text and end-container start hidden. The states map below overrides subsets of
        // these keys. Stepper recolours the segments with "{d_19}" and "{d_20}", and "default" has
        // no entry, so "{d_12}" and "{d_17}" stay. A _withLabel key of "true" unhides jds_text and
        // end-container. A pad of "none" replaces the container paddings "{d_5}" to "{d_8}" with
        // 0.0. Horizontal orientation gives the container a width; vertical gives it a height and
        // a flex-direction, and gives the segments a width of 1.0.
        val tokens = persistentMapOf(

            // ================= CONTAINER =================
            "container" to persistentMapOf(
                "hidden" to false,
                "background-color" to "{d_0}",
                "flex-direction" to "{d_1}",
                "justify-content" to "{d_2}",
                "align-items" to "{d_3}",
                "gap" to "{d_4}",
                "flex" to 1.0,
                "padding-left" to "{d_5}",
                "padding-right" to "{d_6}",
                "padding-top" to "{d_7}",
                "padding-bottom" to "{d_8}"
            ),

            // ================= LABEL TEXT =================
            "jds_text" to persistentMapOf(
                "hidden" to true,
                "appearance" to "body_xs_bold",
                "color" to "primary_grey_80"
            ),

            // ================= START CONTAINER =================
            "start-container" to persistentMapOf(
                "hidden" to false,
                "min-height" to "{d_9}",
                "min-width" to "{d_10}",
                "flex-direction" to "{d_11}",
                "flex" to 1.0,
                "background-color" to "{d_12}",
                "border-radius" to "{d_13}",
                "show" to true
            ),

            // ================= END CONTAINER =================
            "end-container" to persistentMapOf(
                "hidden" to true,
                "min-height" to "{d_14}",
                "min-width" to "{d_15}",
                "flex-direction" to "{d_16}",
                "flex" to 1.0,
                "background-color" to "{d_17}",
                "border-radius" to "{d_18}",
                "show" to true
            )
        )

        // ================= STATES =================
        val states = persistentMapOf(
            "variant" to persistentMapOf(
                "stepper" to persistentMapOf(
                    "start-container" to persistentMapOf(
                        "background-color" to "{d_19}"
                    ),
                    "end-container" to persistentMapOf(
                        "background-color" to "{d_20}"
                    )
                )
            ),

            "orientation" to persistentMapOf(
                "horizontal" to persistentMapOf(
                    "container" to persistentMapOf("width" to "{d_21}"),
                    "start-container" to persistentMapOf("height" to 1.0),
                    "end-container" to persistentMapOf("height" to 1.0)
                ),
                "vertical" to persistentMapOf(
                    "container" to persistentMapOf(
                        "height" to "{d_22}",
                        "flex-direction" to "{d_23}"
                    ),
                    "start-container" to persistentMapOf(
                        "width" to 1.0,
                        "flex-direction" to "{d_24}",
                        "flex" to 1.0
                    ),
                    "end-container" to persistentMapOf(
                        "width" to 1.0,
                        "flex-direction" to "{d_25}",
                        "flex" to 1.0
                    )
                )
            ),

            "pad" to persistentMapOf(
                "none" to persistentMapOf(
                    "container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-right" to 0.0,
                        "padding-left" to 0.0
                    )
                )
            ),
            "_withLabel" to persistentMapOf(
                "true" to persistentMapOf(
                    "jds_text" to persistentMapOf("hidden" to false),
                    "end-container" to persistentMapOf("hidden" to false)
                )
            )
        )

        // Padding overrides selected by the combination of pad and padPosition
        val compoundStates = persistentListOf(
            persistentMapOf(
                "base" to persistentMapOf(
                    "all" to persistentMapOf( "container" to persistentMapOf(
                        "padding-left" to "{d_26}",
                        "padding-right" to "{d_27}",
                        "padding-top" to "{d_28}",
                        "padding-bottom" to "{d_29}"
                    )),
                    "left" to persistentMapOf("container" to persistentMapOf(
                        "padding-left" to "{d_30}",
                        "padding-right" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "right" to persistentMapOf("container" to persistentMapOf(
                        "padding-right" to "{d_31}",
                        "padding-left" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "top" to persistentMapOf( "container" to persistentMapOf(
                        "padding-bottom" to 0.0,
                        "padding-right" to 0.0,
                        "padding-left" to 0.0,
                        "padding-top" to "{d_32}"
                    )),
                    "bottom" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-right" to 0.0,
                        "padding-left" to 0.0,
                        "padding-bottom" to "{d_33}"
                    )),
                    "vertical" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to "{d_34}",
                        "padding-right" to 0.0,
                        "padding-left" to 0.0,
                        "padding-bottom" to "{d_35}"
                    )),
                    "horizontal" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-left" to "{d_36}",
                        "padding-right" to "{d_37}"
                    ))
                ),
                "medium" to persistentMapOf(
                    "all" to persistentMapOf( "container" to persistentMapOf(
                        "padding-left" to "{d_38}",
                        "padding-right" to "{d_39}",
                        "padding-top" to "{d_40}",
                        "padding-bottom" to "{d_41}"
                    )),
                    "left" to persistentMapOf("container" to persistentMapOf(
                        "padding-left" to "{d_42}",
                        "padding-right" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "right" to persistentMapOf("container" to persistentMapOf(
                        "padding-right" to "{d_43}",
                        "padding-left" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "top" to persistentMapOf( "container" to persistentMapOf(
                        "padding-right" to 0.0,
                        "padding-left" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-top" to "{d_44}"
                    )),
                    "bottom" to persistentMapOf("container" to persistentMapOf(
                        "padding-right" to 0.0,
                        "padding-left" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to "{d_45}"
                    )),
                    "vertical" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to "{d_46}",
                        "padding-bottom" to "{d_47}",
                        "padding-right" to 0.0,
                        "padding-left" to 0.0
                    )),
                    "horizontal" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-left" to "{d_48}",
                        "padding-right" to "{d_49}"
                    ))
                ),
                "xtra-small" to persistentMapOf(
                    "all" to persistentMapOf( "container" to persistentMapOf(
                        "padding-left" to "{d_50}",
                        "padding-right" to "{d_51}",
                        "padding-top" to "{d_52}",
                        "padding-bottom" to "{d_53}"
                    )),
                    "left" to persistentMapOf("container" to persistentMapOf(
                        "padding-left" to "{d_54}",
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "right" to persistentMapOf("container" to persistentMapOf(
                        "padding-right" to "{d_55}",
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-left" to 0.0
                    )),
                    "top" to persistentMapOf( "container" to persistentMapOf(
                        "padding-bottom" to 0.0,
                        "padding-top" to "{d_56}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "bottom" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to "{d_57}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "vertical" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to "{d_58}",
                        "padding-bottom" to "{d_59}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "horizontal" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-left" to "{d_60}",
                        "padding-right" to "{d_61}"
                    ))
                ),
                "xtra-xtra-small" to persistentMapOf(
                    "all" to persistentMapOf( "container" to persistentMapOf(
                        "padding-left" to "{d_62}",
                        "padding-right" to "{d_63}",
                        "padding-top" to "{d_64}",
                        "padding-bottom" to "{d_65}"
                    )),
                    "left" to persistentMapOf("container" to persistentMapOf(
                        "padding-left" to "{d_66}",
                        "padding-right" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "right" to persistentMapOf("container" to persistentMapOf(
                        "padding-right" to "{d_67}",
                        "padding-left" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "top" to persistentMapOf( "container" to persistentMapOf(
                        "padding-bottom" to 0.0,
                        "padding-top" to "{d_68}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "bottom" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to "{d_69}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "vertical" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to "{d_70}",
                        "padding-bottom" to "{d_71}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "horizontal" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-left" to "{d_72}",
                        "padding-right" to "{d_73}"
                    ))
                ),
                "xtra-xtra-large" to persistentMapOf(
                    "all" to persistentMapOf( "container" to persistentMapOf(
                        "padding-left" to "{d_74}",
                        "padding-right" to "{d_75}",
                        "padding-top" to "{d_76}",
                        "padding-bottom" to "{d_77}"
                    )),
                    "left" to persistentMapOf("container" to persistentMapOf(
                        "padding-left" to "{d_78}",
                        "padding-right" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "right" to persistentMapOf("container" to persistentMapOf(
                        "padding-right" to "{d_79}",
                        "padding-top" to 0.0,
                        "padding-left" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "top" to persistentMapOf( "container" to persistentMapOf(
                        "padding-bottom" to 0.0,
                        "padding-top" to "{d_80}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "bottom" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to "{d_81}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "vertical" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to "{d_82}",
                        "padding-bottom" to "{d_83}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "horizontal" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-left" to "{d_84}",
                        "padding-right" to "{d_85}"
                    ))
                ),
                "xtra-large" to persistentMapOf(
                    "all" to persistentMapOf( "container" to persistentMapOf(
                        "padding-left" to "{d_86}",
                        "padding-right" to "{d_87}",
                        "padding-top" to "{d_88}",
                        "padding-bottom" to "{d_89}"
                    )),
                    "left" to persistentMapOf("container" to persistentMapOf(
                        "padding-left" to "{d_90}",
                        "padding-top" to 0.0,
                        "padding-right" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "right" to persistentMapOf("container" to persistentMapOf(
                        "padding-right" to "{d_91}",
                        "padding-top" to 0.0,
                        "padding-left" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "top" to persistentMapOf( "container" to persistentMapOf(
                        "padding-bottom" to 0.0,
                        "padding-left" to 0.0,
                        "padding-right" to 0.0,
                        "padding-top" to "{d_92}"
                    )),
                    "bottom" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-left" to 0.0,
                        "padding-right" to 0.0,
                        "padding-bottom" to "{d_93}"
                    )),
                    "vertical" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to "{d_94}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0,
                        "padding-bottom" to "{d_95}"
                    )),
                    "horizontal" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-left" to "{d_96}",
                        "padding-right" to "{d_97}"
                    ))
                ),
                "large" to persistentMapOf(
                    "all" to persistentMapOf( "container" to persistentMapOf(
                        "padding-left" to "{d_98}",
                        "padding-right" to "{d_99}",
                        "padding-top" to "{d_100}",
                        "padding-bottom" to "{d_101}"
                    )),
                    "left" to persistentMapOf("container" to persistentMapOf(
                        "padding-left" to "{d_102}",
                        "padding-right" to "0",
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "right" to persistentMapOf("container" to persistentMapOf(
                        "padding-right" to "{d_103}",
                        "padding-left" to "0",
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "top" to persistentMapOf( "container" to persistentMapOf(
                        "padding-bottom" to 0.0,
                        "padding-left" to 0.0,
                        "padding-right" to 0.0,
                        "padding-top" to "{d_104}"
                    )),
                    "bottom" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-left" to 0.0,
                        "padding-right" to 0.0,
                        "padding-bottom" to "{d_105}"
                    )),
                    "vertical" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to "{d_106}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0,
                        "padding-bottom" to "{d_107}"
                    )),
                    "horizontal" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-left" to "{d_108}",
                        "padding-right" to "{d_109}"
                    ))
                ),
                "huge" to persistentMapOf(
                    "all" to persistentMapOf( "container" to persistentMapOf(
                        "padding-left" to "{d_110}",
                        "padding-right" to "{d_111}",
                        "padding-top" to "{d_112}",
                        "padding-bottom" to "{d_113}"
                    )),
                    "left" to persistentMapOf("container" to persistentMapOf(
                        "padding-left" to "{d_114}",
                        "padding-right" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "right" to persistentMapOf("container" to persistentMapOf(
                        "padding-right" to "{d_115}",
                        "padding-top" to 0.0,
                        "padding-left" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "top" to persistentMapOf( "container" to persistentMapOf(
                        "padding-bottom" to 0.0,
                        "padding-top" to "{d_116}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "bottom" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to "{d_117}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "vertical" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to "{d_118}",
                        "padding-bottom" to "{d_119}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "horizontal" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-left" to "{d_120}",
                        "padding-right" to "{d_121}"
                    ))
                ),
                "massive" to persistentMapOf(
                    "all" to persistentMapOf( "container" to persistentMapOf(
                        "padding-left" to "{d_122}",
                        "padding-right" to "{d_123}",
                        "padding-top" to "{d_124}",
                        "padding-bottom" to "{d_125}"
                    )),
                    "left" to persistentMapOf("container" to persistentMapOf(
                        "padding-left" to "{d_126}",
                        "padding-right" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "right" to persistentMapOf("container" to persistentMapOf(
                        "padding-right" to "{d_127}",
                        "padding-left" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "top" to persistentMapOf( "container" to persistentMapOf(
                        "padding-bottom" to 0.0,
                        "padding-top" to "{d_128}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "bottom" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to "{d_129}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "vertical" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to "{d_130}",
                        "padding-bottom" to "{d_131}",
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "horizontal" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0,
                        "padding-left" to "{d_132}",
                        "padding-right" to "{d_133}"
                    ))
                ),
                "small" to persistentMapOf(
                    "left" to persistentMapOf("container" to persistentMapOf(
                        "padding-right" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "right" to persistentMapOf("container" to persistentMapOf(
                        "padding-left" to 0.0,
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    )),
                    "top" to persistentMapOf( "container" to persistentMapOf(
                        "padding-bottom" to 0.0,
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "bottom" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "vertical" to persistentMapOf("container" to persistentMapOf(
                        "padding-left" to 0.0,
                        "padding-right" to 0.0
                    )),
                    "horizontal" to persistentMapOf("container" to persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to 0.0
                    ))
                )
            )
        )

        // Names the option pair used by compoundStates, in nesting order: the first level of
        // compoundStates[0] is keyed by a pad value and the second by a padPosition value. Below
        // that come node id, then properties. Each list holds exactly one entry. For example, pad
        // "medium" with padPosition "left" reaches a container entry that sets padding-left to
        // "{d_42}" and the other three sides to 0.0. The value "none" has no compound entry;
        // instead the states map's pad.none sets all four sides to 0.0. padPosition appears only
        // here and in config, never in states.
        val compoundKeys = persistentListOf(persistentListOf("pad", "padPosition"))

        // API description with three sections. "data" binds the text property of jds_text to a
        // string input named label. "config" lists the allowed values for each option; _withLabel
        // lists the Booleans false and true, while its states entry is keyed by the string "true".
        // "a11y" holds container attributes only: role is the fixed value separator. aria-label
        // and aria-orientation each name a source (_ariaLabel, _ariaOrientation) plus the prop
        // they relate to (label, orientation). aria-hidden names only ariaHidden.
        val metadata = persistentMapOf(
            "data" to persistentMapOf(
                "jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "label"
                    )
                )
            ),
            "config" to persistentMapOf(
                "orientation" to persistentMapOf("values" to persistentListOf("horizontal", "vertical")),
                "variant" to persistentMapOf("values" to persistentListOf("default" ,"stepper")),
                "_withLabel" to persistentMapOf("values" to persistentListOf(false, true)),
                "padPosition" to persistentMapOf("values" to persistentListOf("all", "vertical", "horizontal", "bottom", "top", "left", "right")),
                "pad" to persistentMapOf("values" to persistentListOf("small", "base", "medium", "xtra-small", "large", "xtra-large", "xtra-xtra-large", "xtra-xtra-small", "huge", "massive", "none")),
            ),
            "a11y" to persistentMapOf(
                "container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf("value" to "separator"),
                        "aria-label" to persistentMapOf("name" to "_ariaLabel", "prop" to "label"),
                        "aria-orientation" to persistentMapOf("name" to "_ariaOrientation", "prop" to "orientation"),
                        "aria-hidden" to persistentMapOf("name" to "ariaHidden")
                    )
                )
            ),
        )

        // Named arguments map the local values onto SdlToken's fields: ui becomes hierarchy,
        // tokens becomes base, states becomes variant, compoundStates becomes combination,
        // compoundKeys becomes combinationConfig, and metadata becomes api. Every collection
        // passed is a kotlinx persistent collection, which has no mutating methods. A reader of
        // the shared instance therefore cannot change these maps in place; a change produces a new
        // collection instead.
        SdlToken(
            hierarchy = ui,
            base = tokens,
            variant = states,
            combination = compoundStates,
            combinationConfig = compoundKeys,
            api = metadata
        )
    }

    /**
     * Delegating with by to a Lazy reads lazyStyleSheet.value on each access, so the first read of
     * styleSheet triggers the build. The delegate object is captured while the object is being
     * initialized, so this line must stay below lazyStyleSheet. Above it, the captured delegate
     * would still be null, and reading styleSheet would throw a NullPointerException.
     */
    val styleSheet: SdlToken by lazyStyleSheet
}
