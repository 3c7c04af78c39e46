/*
 * Builds one immutable style description for a button and exposes it as defaultStyle, constructing
 * it only on first read. The sections are assembled in a fixed flow: a part tree; base properties
 * for each part; overrides picked by a single option value; overrides picked by a pair of option
 * values, with combinationConfig naming each pair; and an api section listing option values, data
 * bindings, the click event and accessibility properties. All sections are local values of one
 * initializer and are wrapped into a single SdlToken. They share state only through the part names
 * (container, inner-container, jds_text, left-icon, right-icon, loader), which must match across
 * every section.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentListOf

/**
 * Default style token for the button component.
 */
internal object ButtonStyles {
    /**
     * Holds the initializer, not the value. lazy without a mode argument uses the synchronized
     * mode, so concurrent first readers wait on one lock and all receive the same SdlToken. The
     * whole tree of persistent maps and lists is built only on the first access of defaultStyle
     * and never rebuilt afterwards. If the block throws, no value is stored and the exception
     * reaches the reader. Because the field is private, every access has to go through
     * defaultStyle. Any extra section added to the token must be built inside this block so it is
     * created in the same pass.
     */
    private val defaultStyleLazy: Lazy<SdlToken> = lazy {
        // run returns the value of its last expression, which is the SdlToken constructed at the
        // end of the block, so that object becomes the lazy value. Every val declared inside
        // (hierarchy, base, variant, combination, combinationConfig and api) is local to this
        // block and unreachable afterwards except through the token. Sections refer to each other
        // only through repeated string keys, not through Kotlin references. A section can
        // therefore be edited without touching the others, but a misspelled part or option name
        // compiles fine and simply fails to match.
        run {
        // This is the part tree. container holds inner-container and loader as siblings, and
        // inner-container holds the two icons around the label. These names are the keys that
        // base, variant, combination and api use, so renaming a part means changing it in all of
        // them. persistentListOf keeps the listed order: left-icon, then jds_text, then right-icon.
        val hierarchy = UiHierarchy("container", children = persistentListOf(
            UiHierarchy("inner-container", children = persistentListOf(
                UiHierarchy("left-icon"),
                UiHierarchy("jds_text"),
                UiHierarchy("right-icon")
            )),
            UiHierarchy("loader")
        ))

        // Maps each part name to its starting properties. Values mix brace-wrapped references such
        // as {a_0}, {rapid} and {easeQuick}, which are not resolved here; plain names such as
        // body_s_bold or primary_inverse; Doubles such as maxLines 2.0 and z-index 1.0; and
        // Booleans. Each transition block lists the properties it animates, and each behavior
        // block maps hover, active or focus to replacement values. Here the loader starts with
        // hidden true, and only variant state loading sets it to false. left-icon starts visible
        // and right-icon hidden. That matches iconPosition left, the one position value with no
        // variant entry.
        val base = persistentMapOf(
            "container" to persistentMapOf(
                "background-color" to "{a_0}",
                "opacity" to "{a_1}",
                "flex-direction" to "{a_2}",
                "align-items" to "{a_3}",
                "justify-content" to "{a_4}",
                "border-radius" to "{a_5}"
            ),
            "inner-container" to persistentMapOf(
                "opacity" to "{a_64}",
                "border-width" to "{a_24}",
                "background-color" to "{a_6}",
                "flex-direction" to "{a_7}",
                "align-items" to "{a_8}",
                "justify-content" to "{a_9}",
                "border-radius" to "{a_10}",
                "padding-top" to "{a_11}",
                "padding-right" to "{a_12}",
                "padding-bottom" to "{a_13}",
                "padding-left" to "{a_14}",
                "gap" to "{a_15}",
                "transition" to persistentMapOf(
                    "property" to persistentListOf("background-color","border-width","border-color"),
                    "duration" to "{rapid}",
                    "timing-function" to "{easeQuick}"
                ),
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf(
                        "background-color" to "{a_16}"
                    ),
                    "active" to persistentMapOf(
                        "background-color" to "{a_17}"
                    ),
                    "focus" to persistentMapOf(
                        "border-width" to "{a_18}",
                        "border-color" to "{a_19}"
                    )
                )
            ),
            "jds_text" to persistentMapOf(
                "appearance" to "body_s_bold",
                "color" to "primary_inverse",
                "maxLines" to 2.0,
                "hidden" to false,
                "transition" to persistentMapOf(
                    "property" to persistentListOf("color"),
                    "duration" to "{rapid}",
                    "timing-function" to "{easeQuick}"
                ),
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf(
                        "color" to "primary_70"
                    ),
                    "active" to persistentMapOf(
                        "color" to "primary_inverse"
                    )
                )
            ),
            "loader" to persistentMapOf(
                "hidden" to true,
                "color" to "{a_20}",
                "background-color" to "{a_21}",
                "track-color" to "{a_22}",
                "border-width" to "{a_23}",
                "opacity" to "{a_25}",
                "size" to "{a_26}",
                "z-index" to 1.0
            ),
            "left-icon" to persistentMapOf(
                "size" to "{a_27}",
                "color" to "{a_28}",
                "hidden" to false,
                "transition" to persistentMapOf(
                    "property" to persistentListOf("color"),
                    "duration" to "{rapid}",
                    "timing-function" to "{easeQuick}"
                ),
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf(
                        "color" to "{a_29}"
                    ),
                    "active" to persistentMapOf(
                        "color" to "{a_30}"
                    )
                )
            ),
            "right-icon" to persistentMapOf(
                "size" to "{a_31}",
                "color" to "{a_32}",
                "hidden" to true,
                "transition" to persistentMapOf(
                    "property" to persistentListOf("color"),
                    "duration" to "{rapid}",
                    "timing-function" to "{easeQuick}"
                ),
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf(
                        "color" to "{a_33}"
                    ),
                    "active" to persistentMapOf(
                        "color" to "{a_34}"
                    )
                )
            )
        )

        // Nests three levels of keys: option name, then option value, then part name, then
        // properties. Example: size large sets jds_text appearance to body_m_bold in place of the
        // base body_s_bold, and gives new paddings, gap and icon and loader sizes. Some values
        // have no entry here: size medium, state normal, iconPosition left and _hasIcon true.
        // _hasIcon is keyed by the String "false", while api lists Boolean values. iconPosition
        // right sets right-icon hidden false and _hasIcon false sets it true, so when both are
        // chosen the result depends on the order they are read. In this map iconPosition is
        // inserted first.
        val variant = persistentMapOf(
            "size" to persistentMapOf(
                "small" to persistentMapOf(
                    "inner-container" to persistentMapOf(
                        "padding-top" to "{a_35}",
                        "padding-right" to "{a_36}",
                        "padding-bottom" to "{a_37}",
                        "padding-left" to "{a_38}",
                        "gap" to "{a_39}"
                    ),
                    "left-icon" to persistentMapOf(
                        "size" to "{a_40}"
                    ),
                    "right-icon" to persistentMapOf(
                        "size" to "{a_41}"
                    ),
                    "loader" to persistentMapOf(
                        "size" to "{a_42}"
                    )
                ),
                "large" to persistentMapOf(
                    "inner-container" to persistentMapOf(
                        "padding-top" to "{a_43}",
                        "padding-left" to "{a_44}",
                        "padding-bottom" to "{a_45}",
                        "padding-right" to "{a_46}",
                        "gap" to "{a_47}"
                    ),
                    "jds_text" to persistentMapOf(
                        "appearance" to "body_m_bold"
                    ),
                    "left-icon" to persistentMapOf(
                        "size" to "{a_48}"
                    ),
                    "right-icon" to persistentMapOf(
                        "size" to "{a_49}"
                    ),
                    "loader" to persistentMapOf(
                        "size" to "{a_50}"
                    )
                ),
                "extra-large" to persistentMapOf(
                    "inner-container" to persistentMapOf(
                        "padding-top" to "{a_51}",
                        "padding-right" to "{a_52}",
                        "padding-bottom" to "{a_53}",
                        "padding-left" to "{a_54}",
                        "gap" to "{a_55}"
                    ),
                    "jds_text" to persistentMapOf(
                        "appearance" to "body_l_bold"
                    ),
                    "left-icon" to persistentMapOf(
                        "size" to "{a_56}"
                    ),
                    "right-icon" to persistentMapOf(
                        "size" to "{a_57}"
                    ),
                    "loader" to persistentMapOf(
                        "size" to "{a_58}"
                    )
                )
            ),
            "iconPosition" to persistentMapOf(
                "right" to persistentMapOf(
                    "left-icon" to persistentMapOf(
                        "hidden" to true
                    ),
                    "right-icon" to persistentMapOf(
                        "hidden" to false
                    )
                )
            ),
            "state" to persistentMapOf(
                "loading" to persistentMapOf(
                    "inner-container" to persistentMapOf(
                        "disabled" to true,
                        "opacity" to "{a_59}"
                    ),
                    "left-icon" to persistentMapOf(
                        "opacity" to "{a_60}"
                    ),
                    "right-icon" to persistentMapOf(
                        "opacity" to "{a_61}"
                    ),
                    "jds_text" to persistentMapOf(
                        "opacity" to "{a_62}"
                    ),
                    "loader" to persistentMapOf(
                        "hidden" to false
                    )
                ),
                "disabled" to persistentMapOf(
                    "inner-container" to persistentMapOf(
                        "opacity" to "{a_63}",
                        "disabled" to true
                    )
                )
            ),
            "_hasIcon" to persistentMapOf(
                "false" to persistentMapOf(
                    "left-icon" to persistentMapOf(
                        "hidden" to true
                    ),
                    "right-icon" to persistentMapOf(
                        "hidden" to true
                    )
                )
            )
        )

        // Holds three maps that line up by index with combinationConfig. Each map has two levels
        // of option-value keys before the part name. Entry 0 is keyed appearance then kind. Here
        // normal has only secondary and tertiary, while positive, negative and contrast each
        // define all three kinds. Entry 1 is keyed "false" then size and covers all four sizes,
        // including medium. It hides jds_text, zeroes every padding and sets width equal to
        // height: 32.0, 40.0, 48.0 and 64.0 for small, medium, large and extra-large. Medium sets
        // no icon or loader size. Entry 2 is keyed "true" then "true" and sets widths on container
        // and inner-container.
        val combination = persistentListOf(
            persistentMapOf(
                "normal" to persistentMapOf(
                    "secondary" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "background-color" to "{a_65}",
                            "border-width" to "{a_66}",
                            "border-color" to "{a_67}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{a_68}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{a_69}"
                                ),
                                "focus" to persistentMapOf(
                                    "border-width" to "{a_70}",
                                    "border-color" to "{a_71}"
                                )
                            )
                        ),
                        "jds_text" to persistentMapOf(
                            "color" to "primary_60",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "primary_60"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "primary_70"
                                )
                            )
                        ),
                        "left-icon" to persistentMapOf(
                            "color" to "{a_72}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_73}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_74}"
                                )
                            )
                        ),
                        "right-icon" to persistentMapOf(
                            "color" to "{a_75}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_76}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_77}"
                                )
                            )
                        )
                    ),
                    "tertiary" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "background-color" to "{a_78}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{a_79}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{a_80}"
                                ),
                                "focus" to persistentMapOf(
                                    "border-width" to "{a_81}",
                                    "border-radius" to "{a_82}",
                                    "border-color" to "{a_83}"
                                )
                            )
                        ),
                        "jds_text" to persistentMapOf(
                            "color" to "primary_60",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "primary_50"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "primary_70"
                                )
                            )
                        ),
                        "left-icon" to persistentMapOf(
                            "color" to "{a_84}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_85}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_86}"
                                )
                            )
                        ),
                        "right-icon" to persistentMapOf(
                            "color" to "{a_87}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_88}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_89}"
                                )
                            )
                        )
                    )
                ),
                "positive" to persistentMapOf(
                    "primary" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "background-color" to "{a_90}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{a_91}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{a_92}"
                                ),
                                "focus" to persistentMapOf(
                                    "border-color" to "{a_93}"
                                )
                            )
                        ),
                        "jds_text" to persistentMapOf(
                            "color" to "white",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "feedback_success_80"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "primary_background"
                                )
                            )
                        ),
                        "left-icon" to persistentMapOf(
                            "color" to "{a_94}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_95}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_96}"
                                )
                            )
                        ),
                        "right-icon" to persistentMapOf(
                            "color" to "{a_97}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_98}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_99}"
                                )
                            )
                        )
                    ),
                    "secondary" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "background-color" to "{a_100}",
                            "border-width" to "{a_101}",
                            "border-color" to "{a_102}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{a_103}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{a_104}"
                                ),
                                "focus" to persistentMapOf(
                                    "border-color" to "{a_105}"
                                )
                            )
                        ),
                        "jds_text" to persistentMapOf(
                            "color" to "feedback_success_80",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "feedback_success_80"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "primary_background"
                                )
                            )
                        ),
                        "left-icon" to persistentMapOf(
                            "color" to "{a_106}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_107}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_108}"
                                )
                            )
                        ),
                        "right-icon" to persistentMapOf(
                            "color" to "{a_109}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_110}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_111}"
                                )
                            )
                        )
                    ),
                    "tertiary" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "background-color" to "{a_112}",
                            "border-radius" to "{a_113}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{a_114}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{a_115}"
                                ),
                                "focus" to persistentMapOf(
                                    "border-color" to "{a_116}"
                                )
                            )
                        ),
                        "jds_text" to persistentMapOf(
                            "color" to "feedback_success_80",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "feedback_success_50"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "primary_grey_100"
                                )
                            )
                        ),
                        "left-icon" to persistentMapOf(
                            "color" to "{a_117}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_118}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_119}"
                                )
                            )
                        ),
                        "right-icon" to persistentMapOf(
                            "color" to "{a_120}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_121}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_122}"
                                )
                            )
                        )
                    )
                ),
                "negative" to persistentMapOf(
                    "primary" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "background-color" to "{a_123}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{a_124}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{a_125}"
                                ),
                                "focus" to persistentMapOf(
                                    "border-color" to "{a_126}"
                                )
                            )
                        ),
                        "jds_text" to persistentMapOf(
                            "color" to "white",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "feedback_error_80"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "primary_background"
                                )
                            )
                        ),
                        "left-icon" to persistentMapOf(
                            "color" to "{a_127}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_128}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_129}"
                                )
                            )
                        ),
                        "right-icon" to persistentMapOf(
                            "color" to "{a_130}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_131}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_132}"
                                )
                            )
                        )
                    ),
                    "secondary" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "background-color" to "{a_133}",
                            "border-width" to "{a_134}",
                            "border-color" to "{a_135}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{a_136}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{a_137}"
                                ),
                                "focus" to persistentMapOf(
                                    "border-color" to "{a_138}"
                                )
                            )
                        ),
                        "jds_text" to persistentMapOf(
                            "color" to "feedback_error_80",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "feedback_error_80"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "primary_background"
                                )
                            )
                        ),
                        "left-icon" to persistentMapOf(
                            "color" to "{a_139}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_140}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_141}"
                                )
                            )
                        ),
                        "right-icon" to persistentMapOf(
                            "color" to "{a_142}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_143}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_144}"
                                )
                            )
                        )
                    ),
                    "tertiary" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "background-color" to "{a_145}",
                            "border-radius" to "{a_146}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{a_147}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{a_148}"
                                ),
                                "focus" to persistentMapOf(
                                    "border-color" to "{a_149}"
                                )
                            )
                        ),
                        "jds_text" to persistentMapOf(
                            "color" to "feedback_error_80",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "feedback_error_50"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "primary_grey_100"
                                )
                            )
                        ),
                        "left-icon" to persistentMapOf(
                            "color" to "{a_150}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_151}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_152}"
                                )
                            )
                        ),
                        "right-icon" to persistentMapOf(
                            "color" to "{a_153}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_154}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_155}"
                                )
                            )
                        )
                    )
                ),
                "contrast" to persistentMapOf(
                    "primary" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "background-color" to "{a_156}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{a_157}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{a_158}"
                                ),
                                "focus" to persistentMapOf(
                                    "border-color" to "{a_159}"
                                )
                            )
                        ),
                        "jds_text" to persistentMapOf(
                            "color" to "primary_grey_100",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "primary_grey_100"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "primary_grey_100"
                                )
                            )
                        ),
                        "left-icon" to persistentMapOf(
                            "color" to "{a_160}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_161}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_162}"
                                )
                            )
                        ),
                        "right-icon" to persistentMapOf(
                            "color" to "{a_163}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_164}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_165}"
                                )
                            )
                        )
                    ),
                    "secondary" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "background-color" to "{a_166}",
                            "border-width" to "{a_167}",
                            "border-color" to "{a_168}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{a_169}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{a_170}"
                                ),
                                "focus" to persistentMapOf(
                                    "border-width" to "{a_171}",
                                    "border-color" to "{a_172}"
                                )
                            )
                        ),
                        "jds_text" to persistentMapOf(
                            "color" to "primary_background",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "primary_grey_100"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "primary_grey_100"
                                )
                            )
                        ),
                        "left-icon" to persistentMapOf(
                            "color" to "{a_173}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_174}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_175}"
                                )
                            )
                        ),
                        "right-icon" to persistentMapOf(
                            "color" to "{a_176}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_177}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_178}"
                                )
                            )
                        )
                    ),
                    "tertiary" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "background-color" to "{a_179}",
                            "border-radius" to "{a_180}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{a_181}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{a_182}"
                                ),
                                "focus" to persistentMapOf(
                                    "border-width" to "{a_183}",
                                    "border-color" to "{a_184}"
                                )
                            )
                        ),
                        "jds_text" to persistentMapOf(
                            "color" to "primary_background",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "primary_grey_100"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "primary_grey_100"
                                )
                            )
                        ),
                        "left-icon" to persistentMapOf(
                            "color" to "{a_185}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_186}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_187}"
                                )
                            )
                        ),
                        "right-icon" to persistentMapOf(
                            "color" to "{a_188}",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "color" to "{a_189}"
                                ),
                                "active" to persistentMapOf(
                                    "color" to "{a_190}"
                                )
                            )
                        )
                    )
                )
            ),
            persistentMapOf(
                "false" to persistentMapOf(
                    "small" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "hidden" to true
                        ),
                        "inner-container" to persistentMapOf(
                            "padding-top" to 0.0,
                            "padding-right" to 0.0,
                            "padding-bottom" to 0.0,
                            "padding-left" to 0.0,
                            "width" to 32.0,
                            "height" to 32.0
                        ),
                        "left-icon" to persistentMapOf(
                            "size" to "{a_191}"
                        ),
                        "loader" to persistentMapOf(
                            "size" to "{a_192}"
                        )
                    ),
                    "medium" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "hidden" to true
                        ),
                        "inner-container" to persistentMapOf(
                            "padding-top" to 0.0,
                            "padding-right" to 0.0,
                            "padding-bottom" to 0.0,
                            "padding-left" to 0.0,
                            "width" to 40.0,
                            "height" to 40.0
                        )
                    ),
                    "large" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "hidden" to true
                        ),
                        "inner-container" to persistentMapOf(
                            "padding-top" to 0.0,
                            "padding-right" to 0.0,
                            "padding-bottom" to 0.0,
                            "padding-left" to 0.0,
                            "width" to 48.0,
                            "height" to 48.0
                        ),
                        "left-icon" to persistentMapOf(
                            "size" to "{a_193}"
                        ),
                        "loader" to persistentMapOf(
                            "size" to "{a_194}"
                        )
                    ),
                    "extra-large" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "hidden" to true
                        ),
                        "inner-container" to persistentMapOf(
                            "padding-top" to 0.0,
                            "padding-right" to 0.0,
                            "padding-bottom" to 0.0,
                            "padding-left" to 0.0,
                            "width" to 64.0,
                            "height" to 64.0
                        ),
                        "left-icon" to persistentMapOf(
                            "size" to "{a_195}"
                        ),
                        "loader" to persistentMapOf(
                            "size" to "{a_196}"
                        )
                    )
                )
            ),
            persistentMapOf(
                "true" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf(
                            "width" to "{a_197}"
                        ),
                        "inner-container" to persistentMapOf(
                            "width" to "{a_198}"
                        )
                    )
                )
            )
        )

        // Each inner list names the two options behind the combination map at the same index.
        // Outer keys come from the first name's values, inner keys from the second's. Example:
        // _hasLabel false with size large reads combination[1], then "false", then "large", which
        // hides the text and sets inner-container to 48.0 by 48.0. _hasLabel appears in two pairs,
        // so both entry 1 and entry 2 can apply together. Adding, removing or reordering a pair
        // here requires the same change in combination, or the indexes stop matching. The values
        // true and false are stored as Booleans in api but as the Strings "true" and "false" in
        // combination.
        val combinationConfig = persistentListOf(
            persistentListOf("appearance", "kind"),
            persistentListOf("_hasLabel", "size"),
            persistentListOf("_hasLabel", "stretch")
        )

        // config lists the allowed values of every option named in variant and combinationConfig.
        // The size list starts with medium, and stretch lists false before true while _hasLabel
        // and _hasIcon list true first. data ties part properties to named inputs: jds_text text
        // takes a string named label, and both icons take an icon named icon, so they share one
        // input. container needs explicit type arguments because Kotlin cannot infer them for an
        // empty map. events attaches onClick to inner-container only. In a11y, inner-container
        // gets role button, with aria-label from ariaLabel tied to label, and both icons read the
        // same iconAriaLabel.
        val api = persistentMapOf(
            "config" to persistentMapOf(
                "kind" to persistentMapOf(
                    "values" to persistentListOf(
                        "primary",
                        "secondary",
                        "tertiary"
                    )
                ),
                "size" to persistentMapOf(
                    "values" to persistentListOf(
                        "medium",
                        "small",
                        "large",
                        "extra-large"
                    )
                ),
                "appearance" to persistentMapOf(
                    "values" to persistentListOf(
                        "normal",
                        "positive",
                        "negative",
                        "contrast"
                    )
                ),
                "state" to persistentMapOf(
                    "values" to persistentListOf(
                        "normal",
                        "disabled",
                        "loading"
                    )
                ),
                "iconPosition" to persistentMapOf(
                    "values" to persistentListOf(
                        "left",
                        "right"
                    )
                ),
                "stretch" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
                "_hasLabel" to persistentMapOf(
                    "values" to persistentListOf(
                        true,
                        false
                    )
                ),
                "_hasIcon" to persistentMapOf(
                    "values" to persistentListOf(
                        true,
                        false
                    )
                )
            ),
            "data" to persistentMapOf(
                "container" to persistentMapOf<String, Any>(),
                "jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "label"
                    )
                ),
                "left-icon" to persistentMapOf(
                    "value" to persistentMapOf(
                        "type" to "icon",
                        "name" to "icon"
                    )
                ),
                "right-icon" to persistentMapOf(
                    "value" to persistentMapOf(
                        "type" to "icon",
                        "name" to "icon"
                    )
                )
            ),
            "events" to persistentMapOf(
                "inner-container" to persistentMapOf(
                    "onClick" to "onClick"
                )
            ),
            "a11y" to persistentMapOf(
                "inner-container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf(
                            "value" to "button"
                        ),
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                            "prop" to "label"
                        ),
                        "aria-hidden" to "ariaHidden"
                    )
                ),
                "left-icon" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf(
                            "value" to "img"
                        ),
                        "aria-label" to persistentMapOf(
                            "name" to "iconAriaLabel"
                        )
                    )
                ),
                "right-icon" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf(
                            "value" to "img"
                        ),
                        "aria-label" to persistentMapOf(
                            "name" to "iconAriaLabel"
                        )
                    )
                )
            )
        )

        // As the last expression of run, this constructor call is the value that lazy stores.
        // Named arguments tie each local section to its parameter by name, so the order in which
        // they are written does not affect which section goes where. Every section is passed
        // exactly once, with no further processing. combination and combinationConfig must still
        // agree index by index when they arrive here, because this call does not compare them. Any
        // new section has to be both built above and named here. Otherwise it is discarded
        // together with the other locals when the block ends.
        SdlToken(
            hierarchy = hierarchy,
            base = base,
            variant = variant,
            combination = combination,
            combinationConfig = combinationConfig,
            api = api
        )
    }
    }

    /**
     * Delegates through Lazy's getValue. The first read of defaultStyle runs the initializer, and
     * every later read returns the same SdlToken instance without rebuilding any of the maps. The
     * collections inside are persistent, so they cannot be modified in place. Callers that need a
     * different style must build new collections, because there is nothing in this object to
     * mutate. If the initializer ever throws, the exception propagates to this read, and the next
     * read runs the initializer again instead of returning a cached failure. This property is the
     * object's only public way to reach the token.
     */
    val defaultStyle: SdlToken by defaultStyleLazy
}
