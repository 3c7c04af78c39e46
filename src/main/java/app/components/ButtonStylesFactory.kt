/*
 * Builds one nested, immutable description of a button and returns it as an SdlToken. The button
 * has four parts: a container holding a left icon, a text and a right icon. The factory is a
 * no-argument function, so a Kotlin lazy delegate can take the shared instance directly and call
 * invoke when its value is first read. Every style value is plain data: a placeholder string in
 * braces, a named token such as primary_60, a number or a boolean. Nothing in this file resolves,
 * checks or merges them. The combination maps and the combinationConfig key lists are two halves
 * of one table and must be edited together.
 */
package app.components

import app.schema.UiHierarchy
import app.schema.SdlToken
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * The class keeps no fields, so each invoke returns a freshly built structure, and the only shared
 * object is the companion's instance. The part names used as keys below (container, jds_text,
 * left-icon, right-icon) match the hierarchy, but nothing in this class checks one against the
 * other. The api block is data only. Config lists the allowed values of each prop. Data binds the
 * text of jds_text and the value of each icon part. Events ties onClick to the container. A11y
 * gives the container the role button, an aria-label named ariaLabel taken from the prop text, and
 * an aria-pressed named _ariaPressed taken from selected.
 */
class ButtonStylesFactory : Function0<SdlToken> {

    /**
     * Base gives each part its default values, plus a behavior map of overrides for hover, active
     * and focus. Variant holds overrides for one prop; here only disabled set to true. The
     * combination entry at index i is nested in the order of combinationConfig's key list at index
     * i, then part, then property. For example, appearance grey_scale, kind secondary and selected
     * true lead through combination[0] to container, whose border-width is 1.0. Prop values appear
     * as the string keys "true" and "false", while api lists them as Booleans. Not every value has
     * an entry: kind/size covers only tertiary_narrow, and the true branch of _hasText/size has no
     * medium.
     */
    override fun invoke(): SdlToken = SdlToken(
        hierarchy = UiHierarchy("container",
                persistentListOf(UiHierarchy("left-icon"), UiHierarchy("jds_text"), UiHierarchy("right-icon"))),
        base = persistentMapOf(
                "container" to persistentMapOf(
                    ("background-color" to "{s_0}"),
                    ("flex-direction" to "{s_1}"),
                    ("justify-content" to "{s_2}"),
                    ("align-items" to "{s_3}"),
                    ("border-radius" to "{s_4}"),
                    ("padding-bottom" to "{s_5}"),
                    ("padding-top" to "{s_6}"),
                    ("padding-left" to "{s_7}"),
                    ("padding-right" to "{s_8}"),
                    ("border-width" to "{s_9}"),
                    ("gap" to "{s_10}"),
                    ("opacity" to "{s_11}"),
                    ("behavior" to persistentMapOf(
                        ("hover" to persistentMapOf(("background-color" to "{s_12}"))),
                        ("active" to persistentMapOf(("background-color" to "{s_13}"))),
                        ("focus" to persistentMapOf(("border-width" to "{s_14}"), ("border-color" to "{s_15}")))
                    ))
                ),
                "jds_text" to persistentMapOf(
                    ("hidden" to false),
                    ("appearance" to "body_s_bold"),
                    ("color" to "primary_inverse")
                ),
                "left-icon" to persistentMapOf(
                    ("hidden" to false),
                    ("size" to "{s_16}"),
                    ("color" to "{s_17}"),
                    ("behavior" to persistentMapOf(("hover" to persistentMapOf(("color" to "{s_18}")))))
                ),
                "right-icon" to persistentMapOf(
                    ("hidden" to true),
                    ("size" to "{s_19}"),
                    ("color" to "{s_20}"),
                    ("behavior" to persistentMapOf(("hover" to persistentMapOf(("color" to "{s_21}")))))
                )
            ),
        variant = persistentMapOf(
                "disabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf(("disabled" to true), ("opacity" to "{s_22}"))
                    )
                )
            ),
        combination = persistentListOf(
            // appearance / kind / selected
            persistentMapOf(
                "normal" to persistentMapOf(
                    "primary" to persistentMapOf(
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_23}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("background-color" to "{s_24}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_25}"))),
                                    ("focus" to persistentMapOf(("border-color" to "{s_26}")))
                                ))
                            )
                        ),
                        "false" to persistentMapOf(
                            "jds_text" to persistentMapOf(
                                ("behavior" to persistentMapOf(("hover" to persistentMapOf(("color" to "primary_70")))))
                            )
                        )
                    ),
                    "secondary" to persistentMapOf(
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_27}"),
                                ("border-width" to "{s_28}"),
                                ("border-color" to "{s_29}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("background-color" to "{s_30}"), ("border-color" to "{s_31}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_32}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_33}"), ("border-color" to "{s_34}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(("color" to "primary_60")),
                            "left-icon" to persistentMapOf(("color" to "{s_35}")),
                            "right-icon" to persistentMapOf(("color" to "{s_36}"))
                        ),
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_37}"),
                                ("border-width" to "{s_38}"),
                                ("border-color" to "{s_39}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("border-color" to "{s_40}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_41}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_42}"), ("border-color" to "{s_43}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_60"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "primary_70")))))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_44}"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "{s_45}")))))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_46}"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "{s_47}")))))
                            )
                        )
                    ),
                    "tertiary" to persistentMapOf(
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_48}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(
                                        ("background-color" to "{s_49}"),
                                        ("border-color" to "{s_50}"),
                                        ("border-width" to "{s_51}")
                                    )),
                                    ("active" to persistentMapOf(("background-color" to "{s_52}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_53}"), ("border-color" to "{s_54}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_60"),
                                ("behavior" to persistentMapOf(
                                    ("active" to persistentMapOf(("color" to "primary_70"))),
                                    ("hover" to persistentMapOf(("color" to "primary_60")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_55}"),
                                ("behavior" to persistentMapOf(
                                    ("active" to persistentMapOf(("color" to "{s_56}"))),
                                    ("hover" to persistentMapOf(("color" to "{s_57}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_58}"),
                                ("behavior" to persistentMapOf(
                                    ("active" to persistentMapOf(("color" to "{s_59}"))),
                                    ("hover" to persistentMapOf(("color" to "{s_60}")))
                                ))
                            )
                        ),
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_61}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(
                                        ("border-width" to "{s_62}"),
                                        ("border-color" to "{s_63}"),
                                        ("background-color" to "{s_64}")
                                    )),
                                    ("active" to persistentMapOf(("background-color" to "{s_65}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(("color" to "primary_60")),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_66}"),
                                ("behavior" to persistentMapOf(
                                    ("active" to persistentMapOf(("color" to "{s_67}"))),
                                    ("hover" to persistentMapOf(("color" to "{s_68}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_69}"),
                                ("behavior" to persistentMapOf(
                                    ("active" to persistentMapOf(("color" to "{s_70}"))),
                                    ("hover" to persistentMapOf(("color" to "{s_71}")))
                                ))
                            )
                        )
                    ),
                    "tertiary_narrow" to persistentMapOf(
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_72}"),
                                ("behavior" to persistentMapOf(
                                    ("focus" to persistentMapOf(("border-width" to "{s_73}"), ("border-color" to "{s_74}"))),
                                    ("hover" to persistentMapOf(("background-color" to "{s_75}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_76}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_70"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "primary_60"))),
                                    ("active" to persistentMapOf(("color" to "primary_80")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_77}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_78}"))),
                                    ("active" to persistentMapOf(("color" to "{s_79}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_80}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_81}"))),
                                    ("active" to persistentMapOf(("color" to "{s_82}")))
                                ))
                            )
                        ),
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_83}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("background-color" to "{s_84}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_85}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_60"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "primary_50"))),
                                    ("active" to persistentMapOf(("color" to "primary_70")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_86}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_87}"))),
                                    ("active" to persistentMapOf(("color" to "{s_88}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_89}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_90}"))),
                                    ("active" to persistentMapOf(("color" to "{s_91}")))
                                ))
                            )
                        )
                    )
                ),
                "grey_scale" to persistentMapOf(
                    "primary" to persistentMapOf(
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_92}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("background-color" to "{s_93}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_94}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_95}"), ("border-color" to "{s_96}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_background"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "primary_70"))),
                                    ("active" to persistentMapOf(("color" to "primary_inverse")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_97}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_98}"))),
                                    ("active" to persistentMapOf(("color" to "{s_99}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_100}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_101}"))),
                                    ("active" to persistentMapOf(("color" to "{s_102}")))
                                ))
                            )
                        )
                    ),
                    "secondary" to persistentMapOf(
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_103}"),
                                ("border-width" to "{s_104}"),
                                ("border-color" to "{s_105}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("background-color" to "{s_106}"), ("border-color" to "{s_107}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_108}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_109}"), ("border-color" to "{s_110}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_grey_80"),
                                ("behavior" to persistentMapOf(("hover" to persistentMapOf(("color" to "primary_60")))))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_111}"),
                                ("behavior" to persistentMapOf(("hover" to persistentMapOf(("color" to "{s_295}")))))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_112}"),
                                ("behavior" to persistentMapOf(("hover" to persistentMapOf(("color" to "{s_296}")))))
                            )
                        ),
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_113}"),
                                ("border-width" to 1.0),
                                ("border-color" to "{s_114}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("border-color" to "{s_115}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_116}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_117}"), ("border-color" to "{s_118}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_60"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "primary_70")))))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_119}"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "{s_120}")))))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_121}"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "{s_122}")))))
                            )
                        )
                    ),
                    "tertiary" to persistentMapOf(
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_123}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("border-color" to "{s_124}"), ("border-width" to "{s_125}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_126}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_127}"), ("border-color" to "{s_128}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_60"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "primary_70")))))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_129}"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "{s_130}")))))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_131}"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "{s_132}")))))
                            )
                        ),
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_133}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(
                                        ("border-color" to "{s_134}"),
                                        ("border-width" to "{s_135}"),
                                        ("background-color" to "{s_136}")
                                    )),
                                    ("active" to persistentMapOf(("background-color" to "{s_137}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_138}"), ("border-color" to "{s_139}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_grey_80"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "primary_60"))),
                                    ("active" to persistentMapOf(("color" to "primary_60")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_140}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_141}"))),
                                    ("active" to persistentMapOf(("color" to "{s_142}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_143}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_144}"))),
                                    ("active" to persistentMapOf(("color" to "{s_145}")))
                                ))
                            )
                        )
                    ),
                    "tertiary_narrow" to persistentMapOf(
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_146}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("background-color" to "{s_147}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_148}"), ("border-color" to "{s_149}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_60"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "primary_50"))),
                                    ("active" to persistentMapOf(("color" to "primary_80")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_150}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_151}"))),
                                    ("active" to persistentMapOf(("color" to "{s_152}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_153}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_154}"))),
                                    ("active" to persistentMapOf(("color" to "{s_155}")))
                                ))
                            )
                        ),
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_156}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("background-color" to "{s_157}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_158}"), ("border-color" to "{s_159}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_grey_80"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "primary_50"))),
                                    ("active" to persistentMapOf(("color" to "primary_60")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_160}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_161}"))),
                                    ("active" to persistentMapOf(("color" to "{s_162}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_163}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_164}"))),
                                    ("active" to persistentMapOf(("color" to "{s_165}")))
                                ))
                            )
                        )
                    )
                ),
                "contrast" to persistentMapOf(
                    "primary" to persistentMapOf(
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_166}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("background-color" to "{s_167}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_168}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_169}"), ("border-color" to "{s_170}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_grey_100"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "primary_grey_100"))),
                                    ("active" to persistentMapOf(("color" to "primary_inverse")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_171}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_172}"))),
                                    ("focus" to persistentMapOf(("color" to "{s_173}"))),
                                    ("active" to persistentMapOf(("color" to "{s_174}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_175}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_176}"))),
                                    ("focus" to persistentMapOf(("color" to "{s_177}"))),
                                    ("active" to persistentMapOf(("color" to "{s_178}")))
                                ))
                            )
                        ),
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_179}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("background-color" to "{s_180}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_181}"))),
                                    ("focus" to persistentMapOf(
                                        ("background-color" to "{s_182}"),
                                        ("border-width" to "{s_183}"),
                                        ("border-color" to "{s_184}")
                                    ))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_inverse"),
                                ("behavior" to persistentMapOf(("hover" to persistentMapOf(("color" to "primary_grey_100")))))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_185}"),
                                ("behavior" to persistentMapOf(("hover" to persistentMapOf(("color" to "{s_186}")))))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_187}"),
                                ("behavior" to persistentMapOf(("hover" to persistentMapOf(("color" to "{s_188}")))))
                            )
                        )
                    ),
                    "secondary" to persistentMapOf(
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_189}"),
                                ("border-width" to "{s_190}"),
                                ("border-color" to "{s_191}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("background-color" to "{s_192}"), ("border-color" to "{s_193}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_194}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_195}"), ("border-color" to "{s_196}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_background"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "primary_grey_100"))),
                                    ("active" to persistentMapOf(("color" to "primary_grey_100")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_197}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_198}"))),
                                    ("active" to persistentMapOf(("color" to "{s_199}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_200}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_201}"))),
                                    ("active" to persistentMapOf(("color" to "{s_202}")))
                                ))
                            )
                        ),
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_203}"),
                                ("border-width" to 1.0),
                                ("border-color" to "{s_204}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("border-color" to "{s_205}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_206}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_207}"), ("border-color" to "{s_208}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_grey_100"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "primary_inverse")))))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_209}"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "{s_210}")))))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_211}"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "{s_212}")))))
                            )
                        )
                    ),
                    "tertiary" to persistentMapOf(
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_213}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(
                                        ("background-color" to "{s_214}"),
                                        ("border-width" to 1.0),
                                        ("border-color" to "{s_215}")
                                    )),
                                    ("active" to persistentMapOf(("background-color" to "{s_216}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_217}"), ("border-color" to "{s_218}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_background"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "primary_grey_100"))),
                                    ("active" to persistentMapOf(("color" to "primary_grey_100")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_219}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_220}"))),
                                    ("active" to persistentMapOf(("color" to "{s_221}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_222}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_223}"))),
                                    ("active" to persistentMapOf(("color" to "{s_224}")))
                                ))
                            )
                        ),
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_225}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("border-width" to 1.0), ("border-color" to "{s_226}"))),
                                    ("focus" to persistentMapOf(("border-width" to "{s_227}"), ("border-color" to "{s_228}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_229}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_grey_100"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "primary_inverse")))))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_230}"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "{s_231}")))))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_232}"),
                                ("behavior" to persistentMapOf(("active" to persistentMapOf(("color" to "{s_233}")))))
                            )
                        )
                    ),
                    "tertiary_narrow" to persistentMapOf(
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_234}"),
                                ("behavior" to persistentMapOf(
                                    ("focus" to persistentMapOf(("border-width" to "{s_235}"), ("border-color" to "{s_236}"))),
                                    ("hover" to persistentMapOf(("background-color" to "{s_237}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_238}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_background"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "primary_20"))),
                                    ("active" to persistentMapOf(("color" to "primary_30")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_239}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_240}"))),
                                    ("active" to persistentMapOf(("color" to "{s_241}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_242}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_243}"))),
                                    ("active" to persistentMapOf(("color" to "{s_244}")))
                                ))
                            )
                        ),
                        "true" to persistentMapOf(
                            "container" to persistentMapOf(
                                ("background-color" to "{s_245}"),
                                ("behavior" to persistentMapOf(
                                    ("focus" to persistentMapOf(("border-width" to "{s_246}"), ("border-color" to "{s_247}"))),
                                    ("hover" to persistentMapOf(("background-color" to "{s_248}"))),
                                    ("active" to persistentMapOf(("background-color" to "{s_249}")))
                                ))
                            ),
                            "jds_text" to persistentMapOf(
                                ("color" to "primary_30"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "primary_20"))),
                                    ("active" to persistentMapOf(("color" to "primary_30"))),
                                    ("focus" to persistentMapOf(("color" to "primary_30")))
                                ))
                            ),
                            "left-icon" to persistentMapOf(
                                ("color" to "{s_250}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_251}"))),
                                    ("active" to persistentMapOf(("color" to "{s_252}"))),
                                    ("focus" to persistentMapOf(("color" to "{s_253}")))
                                ))
                            ),
                            "right-icon" to persistentMapOf(
                                ("color" to "{s_254}"),
                                ("behavior" to persistentMapOf(
                                    ("hover" to persistentMapOf(("color" to "{s_255}"))),
                                    ("active" to persistentMapOf(("color" to "{s_256}"))),
                                    ("focus" to persistentMapOf(("color" to "{s_257}")))
                                ))
                            )
                        )
                    )
                )
            ),
            // kind / size
            persistentMapOf(
                "tertiary_narrow" to persistentMapOf(
                    "small" to persistentMapOf(
                        "container" to persistentMapOf(
                            ("padding-bottom" to "{s_258}"),
                            ("padding-top" to "{s_259}"),
                            ("padding-left" to 0.0),
                            ("padding-right" to 0.0)
                        )
                    ),
                    "medium" to persistentMapOf(
                        "container" to persistentMapOf(
                            ("padding-bottom" to "{s_260}"),
                            ("padding-top" to "{s_261}"),
                            ("padding-left" to 0.0),
                            ("padding-right" to 0.0)
                        )
                    ),
                    "large" to persistentMapOf(
                        "container" to persistentMapOf(
                            ("padding-bottom" to "{s_262}"),
                            ("padding-top" to "{s_263}"),
                            ("padding-left" to 0.0),
                            ("padding-right" to 0.0)
                        )
                    ),
                    "extra_large" to persistentMapOf(
                        "container" to persistentMapOf(
                            ("padding-bottom" to "{s_264}"),
                            ("padding-top" to "{s_265}"),
                            ("padding-left" to 0.0),
                            ("padding-right" to 0.0)
                        )
                    )
                )
            ),
            // _hasText / size
            persistentMapOf(
                "true" to persistentMapOf(
                    "small" to persistentMapOf(
                        "container" to persistentMapOf(
                            ("padding-top" to "{s_266}"),
                            ("padding-bottom" to "{s_267}")
                        ),
                        "jds_text" to persistentMapOf(("appearance" to "body_s_bold")),
                        "left-icon" to persistentMapOf(("size" to "{s_268}")),
                        "right-icon" to persistentMapOf(("size" to "{s_269}"))
                    ),
                    "large" to persistentMapOf(
                        "container" to persistentMapOf(
                            ("padding-top" to "{s_270}"),
                            ("padding-left" to "{s_271}"),
                            ("padding-bottom" to "{s_272}"),
                            ("padding-right" to "{s_273}")
                        ),
                        "jds_text" to persistentMapOf(("appearance" to "body_m_bold")),
                        "left-icon" to persistentMapOf(("size" to "{s_274}")),
                        "right-icon" to persistentMapOf(("size" to "{s_275}"))
                    ),
                    "extra_large" to persistentMapOf(
                        "container" to persistentMapOf(
                            ("padding-top" to "{s_276}"),
                            ("padding-right" to "{s_277}"),
                            ("padding-bottom" to "{s_278}"),
                            ("padding-left" to "{s_279}")
                        ),
                        "jds_text" to persistentMapOf(("appearance" to "body_l_bold")),
                        "left-icon" to persistentMapOf(("size" to "{s_280}")),
                        "right-icon" to persistentMapOf(("size" to "{s_281}"))
                    )
                ),
                "false" to persistentMapOf(
                    "small" to persistentMapOf(
                        "jds_text" to persistentMapOf(("hidden" to true)),
                        "container" to persistentMapOf(
                            ("width" to "{s_282}"),
                            ("height" to "{s_283}"),
                            ("padding-left" to 0.0),
                            ("padding-top" to 0.0),
                            ("padding-right" to 0.0),
                            ("padding-bottom" to 0.0)
                        ),
                        "left-icon" to persistentMapOf(("size" to "{s_284}"))
                    ),
                    "medium" to persistentMapOf(
                        "jds_text" to persistentMapOf(("hidden" to true)),
                        "container" to persistentMapOf(
                            ("width" to "{s_285}"),
                            ("height" to "{s_286}"),
                            ("padding-left" to 0.0),
                            ("padding-top" to 0.0),
                            ("padding-right" to 0.0),
                            ("padding-bottom" to 0.0)
                        )
                    ),
                    "large" to persistentMapOf(
                        "jds_text" to persistentMapOf(("hidden" to true)),
                        "container" to persistentMapOf(
                            ("width" to "{s_287}"),
                            ("height" to "{s_288}"),
                            ("padding-left" to 0.0),
                            ("padding-top" to 0.0),
                            ("padding-right" to 0.0),
                            ("padding-bottom" to 0.0)
                        ),
                        "left-icon" to persistentMapOf(("size" to "{s_289}"))
                    ),
                    "extra_large" to persistentMapOf(
                        "jds_text" to persistentMapOf(("hidden" to true)),
                        "container" to persistentMapOf(
                            ("width" to "{s_290}"),
                            ("height" to "{s_291}"),
                            ("padding-left" to 0.0),
                            ("padding-top" to 0.0),
                            ("padding-right" to 0.0),
                            ("padding-bottom" to 0.0)
                        ),
                        "left-icon" to persistentMapOf(("size" to "{s_292}"))
                    )
                )
            ),
            // _hasText / iconPosition
            persistentMapOf(
                "true" to persistentMapOf(
                    "right" to persistentMapOf(
                        ("left-icon" to persistentMapOf(("hidden" to true))),
                        ("right-icon" to persistentMapOf(("hidden" to false)))
                    )
                )
            ),
            // _hasText / stretch
            persistentMapOf(
                "true" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf(
                            ("width" to "{s_293}"),
                            ("justify-content" to "{s_294}")
                        )
                    )
                )
            )
        ),
        combinationConfig = persistentListOf(
                persistentListOf("appearance", "kind", "selected"),
                persistentListOf("kind", "size"),
                persistentListOf("_hasText", "size"),
                persistentListOf("_hasText", "iconPosition"),
                persistentListOf("_hasText", "stretch")
            ),
        api = persistentMapOf(
                "config" to persistentMapOf(
                    "kind" to persistentMapOf(
                        "values" to persistentListOf("primary", "secondary", "tertiary", "tertiary_narrow")
                    ),
                    "iconPosition" to persistentMapOf(
                        "values" to persistentListOf("left", "right")
                    ),
                    "appearance" to persistentMapOf(
                        "values" to persistentListOf("normal", "grey_scale", "contrast")
                    ),
                    "size" to persistentMapOf(
                        "values" to persistentListOf("medium", "small", "large", "extra_large")
                    ),
                    "disabled" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    ),
                    "selected" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    ),
                    "stretch" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    ),
                    "_hasText" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    )
                ),
                "data" to persistentMapOf(
                    "container" to persistentMapOf<String, Any>(),
                    "jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            ("type" to "string"),
                            ("name" to "text")
                        )
                    ),
                    "left-icon" to persistentMapOf(
                        "value" to persistentMapOf(
                            ("type" to "icon"),
                            ("name" to "icon")
                        )
                    ),
                    "right-icon" to persistentMapOf(
                        "value" to persistentMapOf(
                            ("type" to "icon"),
                            ("name" to "icon")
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
                            "role" to persistentMapOf("value" to "button"),
                            "aria-label" to persistentMapOf(
                                ("name" to "ariaLabel"),
                                ("prop" to "text")
                            ),
                            "aria-pressed" to persistentMapOf(
                                ("name" to "_ariaPressed"),
                                ("prop" to "selected")
                            )
                        )
                    )
                )
            )
    )

    /**
     * ButtonStyles2 passes instance to lazy, whose default synchronized mode runs invoke once even
     * when several threads read config at the same moment. If invoke throws, lazy stores nothing,
     * and the next read of config calls it again. A direct call on instance skips that cache and
     * builds a new token every time. So ButtonStyles2.config and instance() give equal contents
     * but not the same object.
     */
    companion object {
        // JvmField exposes instance as a plain static field of ButtonStylesFactory, so Java
        // callers read it without a getter or a Companion reference. Kotlin code such as
        // ButtonStyles2 names it the same way. The factory keeps no state, so sharing this one
        // object between threads or callers carries nothing from one invoke to the next. Replacing
        // it with a factory that holds state would change that, because every lazy holder given
        // this instance would share the state.
        @JvmField
        val instance = ButtonStylesFactory()
    }
}
