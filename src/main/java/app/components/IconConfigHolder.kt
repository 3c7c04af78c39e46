/*
 * Defines the Icon component's style token as one immutable nested data tree, built lazily on
 * first read of IconConfigHolder.config. The tree gives a node hierarchy of a container holding an
 * icon node and a lottie node, base styles for each node, and per-axis variants for kind, color,
 * size and _isLottieVisible. It also holds three combination tables, whose key nesting matches the
 * axis lists in combinationConfig at the same index, and an api section that lists the accepted
 * axis values, bindable data fields, events and accessibility properties. Style values are
 * brace-wrapped token references, plus a few literal booleans and resource names.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Style configuration of the Icon component, built on first access.
 */
object IconConfigHolder {
    /**
     * Uses Kotlin's default lazy mode, which is synchronized, so the large SdlToken tree is built
     * once, on the first read of config, and every later read returns that same instance. Because
     * the block is an ordinary Kotlin lambda, any exception thrown while building it reaches the
     * reader, and the next read runs the block again. All nested collections are kotlinx
     * persistent (immutable) lists and maps, so callers cannot change the shared tree.
     */
    private val lazyConfig = lazy {
        // Keys of base, variant and combination use the node names declared in hierarchy
        // (container, icon, lottie). Variant is keyed axis, then value, then node. For example,
        // color primary_50 sets the icon color, and size small sets sizes for the container, the
        // icon and the lottie. Combination entries line up with combinationConfig by index: entry
        // 0 nests kind then color, entry 1 nests size then kind, and entry 2 nests size, kind and
        // color. Example: size small with kind background_bold and color primary_50 is found under
        // the third entry at small, then background_bold, then primary_50. Some api values have no
        // variant entry: size medium appears only in combinations, and kind default never appears
        // outside api. _isLottieVisible carries overrides only for true, which unhides lottie and
        // hides icon. The three plain feedback colors also set the icon value to a named colored
        // resource, while their _50 forms set only the color.
        SdlToken(
            hierarchy = UiHierarchy(
                "container",
                persistentListOf(
                    UiHierarchy(
                        "icon",
                    ),
                    UiHierarchy(
                        "lottie",
                    ),
                ),
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "background-color" to "{icon_0}",
                    "border-radius" to "{icon_1}",
                    "size" to "{icon_2}",
                    "justify-content" to "{icon_3}",
                    "align-items" to "{icon_4}",
                ),
                "icon" to persistentMapOf(
                    "size" to "{icon_5}",
                    "color" to "{icon_6}",
                ),
                "lottie" to persistentMapOf(
                    "hidden" to true,
                    "size" to "{icon_5}",
                    "repeat" to true,
                ),
            ),
            variant = persistentMapOf(
                "kind" to persistentMapOf(
                    "background" to persistentMapOf<String, Any>(),
                    "background_bold" to persistentMapOf<String, Any>(),
                    "inverse" to persistentMapOf<String, Any>(),
                ),
                "color" to persistentMapOf(
                    "primary_50" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_7}",
                        ),
                    ),
                    "primary_30" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_8}",
                        ),
                    ),
                    "primary_60" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_9}",
                        ),
                    ),
                    "primary_70" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_10}",
                        ),
                    ),
                    "primary_background" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_11}",
                        ),
                    ),
                    "secondary_50" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_12}",
                        ),
                    ),
                    "sparkle_50" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_13}",
                        ),
                    ),
                    "primary_grey_60" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_14}",
                        ),
                    ),
                    "primary_grey_80" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_15}",
                        ),
                    ),
                    "primary_grey_100" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_16}",
                        ),
                    ),
                    "feedback_success" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_17}",
                            "value" to "ic_success_colored",
                        ),
                    ),
                    "feedback_error" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_18}",
                            "value" to "ic_error_colored",
                        ),
                    ),
                    "feedback_warning" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_19}",
                            "value" to "ic_warning_colored",
                        ),
                    ),
                    "feedback_success_50" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_17}",
                        ),
                    ),
                    "feedback_error_50" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_18}",
                        ),
                    ),
                    "feedback_warning_50" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_19}",
                        ),
                    ),
                    "white" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "{icon_20}",
                        ),
                    ),
                    "none" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "color" to "",
                        ),
                    ),
                ),
                "size" to persistentMapOf(
                    "small" to persistentMapOf(
                        "container" to persistentMapOf(
                            "size" to "{icon_21}",
                        ),
                        "icon" to persistentMapOf(
                            "size" to "{icon_22}",
                        ),
                        "lottie" to persistentMapOf(
                            "size" to "{icon_22}",
                        ),
                    ),
                    "large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "size" to "{icon_23}",
                        ),
                        "icon" to persistentMapOf(
                            "size" to "{icon_24}",
                        ),
                        "lottie" to persistentMapOf(
                            "size" to "{icon_24}",
                        ),
                    ),
                    "xtra-large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "size" to "{icon_25}",
                        ),
                        "icon" to persistentMapOf(
                            "size" to "{icon_26}",
                        ),
                        "lottie" to persistentMapOf(
                            "size" to "{icon_26}",
                        ),
                    ),
                    "xtra-xtra-large" to persistentMapOf(
                        "container" to persistentMapOf(
                            "size" to "{icon_27}",
                        ),
                        "icon" to persistentMapOf(
                            "size" to "{icon_28}",
                        ),
                        "lottie" to persistentMapOf(
                            "size" to "{icon_28}",
                        ),
                    ),
                ),
                "_isLottieVisible" to persistentMapOf(
                    "true" to persistentMapOf(
                        "lottie" to persistentMapOf(
                            "hidden" to false,
                        ),
                        "icon" to persistentMapOf(
                            "hidden" to true,
                        ),
                    ),
                ),
            ),
            combination = persistentListOf(
                persistentMapOf(
                    "background" to persistentMapOf(
                        "primary_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_31}",
                            ),
                        ),
                        "primary_30" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_32}",
                            ),
                        ),
                        "primary_60" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_33}",
                            ),
                        ),
                        "primary_70" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_34}",
                            ),
                        ),
                        "primary_background" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_35}",
                            ),
                        ),
                        "secondary_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_36}",
                            ),
                        ),
                        "sparkle_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_37}",
                            ),
                        ),
                        "primary_grey_60" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_38}",
                            ),
                        ),
                        "primary_grey_80" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_39}",
                            ),
                        ),
                        "primary_grey_100" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_40}",
                            ),
                        ),
                        "white" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_41}",
                            ),
                        ),
                        "feedback_success_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_42}",
                            ),
                        ),
                        "feedback_error_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_43}",
                            ),
                        ),
                        "feedback_warning_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_44}",
                            ),
                        ),
                    ),
                    "background_bold" to persistentMapOf(
                        "primary_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_45}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_46}",
                            ),
                        ),
                        "primary_30" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_47}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_48}",
                            ),
                        ),
                        "primary_60" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_49}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_50}",
                            ),
                        ),
                        "primary_70" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_51}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_52}",
                            ),
                        ),
                        "primary_background" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_53}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_54}",
                            ),
                        ),
                        "secondary_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_55}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_56}",
                            ),
                        ),
                        "sparkle_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_57}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_58}",
                            ),
                        ),
                        "primary_grey_60" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_59}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_60}",
                            ),
                        ),
                        "primary_grey_80" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_61}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_62}",
                            ),
                        ),
                        "primary_grey_100" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_63}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_64}",
                            ),
                        ),
                        "white" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_65}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_66}",
                            ),
                        ),
                        "feedback_success_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_67}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_68}",
                            ),
                        ),
                        "feedback_error_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_69}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_70}",
                            ),
                        ),
                        "feedback_warning_50" to persistentMapOf(
                            "container" to persistentMapOf(
                                "background-color" to "{icon_71}",
                            ),
                            "icon" to persistentMapOf(
                                "color" to "{icon_72}",
                            ),
                        ),
                    ),
                    "inverse" to persistentMapOf(
                        "primary_50" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_170}",
                            ),
                        ),
                        "primary_30" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_170}",
                            ),
                        ),
                        "primary_60" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_170}",
                            ),
                        ),
                        "primary_70" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_170}",
                            ),
                        ),
                        "primary_background" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_170}",
                            ),
                        ),
                        "secondary_50" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_171}",
                            ),
                        ),
                        "sparkle_50" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_172}",
                            ),
                        ),
                        "primary_grey_60" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_170}",
                            ),
                        ),
                        "primary_grey_80" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_170}",
                            ),
                        ),
                        "primary_grey_100" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_170}",
                            ),
                        ),
                        "feedback_success_50" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_173}",
                            ),
                        ),
                        "feedback_error_50" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_173}",
                            ),
                        ),
                        "feedback_warning_50" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "color" to "{icon_173}",
                            ),
                        ),
                    ),
                ),
                persistentMapOf(
                    "medium" to persistentMapOf(
                        "background" to persistentMapOf(
                            "container" to persistentMapOf(
                                "size" to "{icon_73}",
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{icon_74}",
                            ),
                            "lottie" to persistentMapOf(
                                "size" to "{icon_74}",
                            ),
                        ),
                        "background_bold" to persistentMapOf(
                            "container" to persistentMapOf(
                                "size" to "{icon_112}",
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{icon_113}",
                            ),
                            "lottie" to persistentMapOf(
                                "size" to "{icon_113}",
                            ),
                        ),
                    ),
                    "small" to persistentMapOf(
                        "background" to persistentMapOf(
                            "container" to persistentMapOf(
                                "size" to "{icon_75}",
                                "background-color" to "{icon_76}",
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{icon_77}",
                            ),
                            "lottie" to persistentMapOf(
                                "size" to "{icon_77}",
                            ),
                        ),
                        "background_bold" to persistentMapOf(
                            "container" to persistentMapOf(
                                "size" to "{icon_114}",
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{icon_115}",
                            ),
                            "lottie" to persistentMapOf(
                                "size" to "{icon_115}",
                            ),
                        ),
                    ),
                    "large" to persistentMapOf(
                        "background" to persistentMapOf(
                            "container" to persistentMapOf(
                                "size" to "{icon_78}",
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{icon_79}",
                            ),
                            "lottie" to persistentMapOf(
                                "size" to "{icon_79}",
                            ),
                        ),
                        "background_bold" to persistentMapOf(
                            "container" to persistentMapOf(
                                "size" to "{icon_116}",
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{icon_117}",
                            ),
                            "lottie" to persistentMapOf(
                                "size" to "{icon_117}",
                            ),
                        ),
                    ),
                    "xtra-large" to persistentMapOf(
                        "background" to persistentMapOf(
                            "container" to persistentMapOf(
                                "size" to "{icon_80}",
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{icon_81}",
                            ),
                            "lottie" to persistentMapOf(
                                "size" to "{icon_81}",
                            ),
                        ),
                        "background_bold" to persistentMapOf(
                            "container" to persistentMapOf(
                                "size" to "{icon_118}",
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{icon_119}",
                            ),
                            "lottie" to persistentMapOf(
                                "size" to "{icon_119}",
                            ),
                        ),
                    ),
                    "xtra-xtra-large" to persistentMapOf(
                        "background" to persistentMapOf(
                            "container" to persistentMapOf(
                                "size" to "{icon_82}",
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{icon_83}",
                            ),
                            "lottie" to persistentMapOf(
                                "size" to "{icon_83}",
                            ),
                        ),
                        "background_bold" to persistentMapOf(
                            "container" to persistentMapOf(
                                "size" to "{icon_120}",
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{icon_121}",
                            ),
                            "lottie" to persistentMapOf(
                                "size" to "{icon_121}",
                            ),
                        ),
                    ),
                ),
                persistentMapOf(
                    "small" to persistentMapOf(
                        "background_bold" to persistentMapOf(
                            "primary_50" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_84}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_85}",
                                ),
                            ),
                            "primary_30" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_86}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_87}",
                                ),
                            ),
                            "primary_60" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_88}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_89}",
                                ),
                            ),
                            "primary_70" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_90}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_91}",
                                ),
                            ),
                            "primary_background" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_92}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_93}",
                                ),
                            ),
                            "secondary_50" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_94}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_95}",
                                ),
                            ),
                            "sparkle_50" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_96}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_97}",
                                ),
                            ),
                            "primary_grey_60" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_98}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_99}",
                                ),
                            ),
                            "primary_grey_80" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_100}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_101}",
                                ),
                            ),
                            "primary_grey_100" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_102}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_103}",
                                ),
                            ),
                            "white" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_104}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_105}",
                                ),
                            ),
                            "feedback_success_50" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_106}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_107}",
                                ),
                            ),
                            "feedback_error_50" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_108}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_109}",
                                ),
                            ),
                            "feedback_warning_50" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "background-color" to "{icon_110}",
                                ),
                                "icon" to persistentMapOf(
                                    "color" to "{icon_111}",
                                ),
                            ),
                        ),
                    ),
                    "medium" to persistentMapOf(
                        "background" to persistentMapOf(
                            "feedback_success" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_122}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_125}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_125}",
                                ),
                            ),
                            "feedback_error" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_123}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_126}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_126}",
                                ),
                            ),
                            "feedback_warning" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_124}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_127}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_127}",
                                ),
                            ),
                        ),
                        "background_bold" to persistentMapOf(
                            "feedback_success" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_128}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_131}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_131}",
                                ),
                            ),
                            "feedback_error" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_129}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_132}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_132}",
                                ),
                            ),
                            "feedback_warning" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_130}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_133}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_133}",
                                ),
                            ),
                        ),
                    ),
                    "large" to persistentMapOf(
                        "background" to persistentMapOf(
                            "feedback_success" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_135}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_137}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_137}",
                                ),
                            ),
                            "feedback_error" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_136}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_138}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_138}",
                                ),
                            ),
                            "feedback_warning" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_134}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_139}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_139}",
                                ),
                            ),
                        ),
                        "background_bold" to persistentMapOf(
                            "feedback_success" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_140}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_143}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_143}",
                                ),
                            ),
                            "feedback_error" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_141}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_144}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_144}",
                                ),
                            ),
                            "feedback_warning" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_142}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_145}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_145}",
                                ),
                            ),
                        ),
                    ),
                    "xtra-large" to persistentMapOf(
                        "background" to persistentMapOf(
                            "feedback_success" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_146}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_149}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_149}",
                                ),
                            ),
                            "feedback_error" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_147}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_150}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_150}",
                                ),
                            ),
                            "feedback_warning" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_148}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_151}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_151}",
                                ),
                            ),
                        ),
                        "background_bold" to persistentMapOf(
                            "feedback_success" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_152}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_155}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_155}",
                                ),
                            ),
                            "feedback_error" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_153}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_156}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_156}",
                                ),
                            ),
                            "feedback_warning" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_154}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_157}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_157}",
                                ),
                            ),
                        ),
                    ),
                    "xtra-xtra-large" to persistentMapOf(
                        "background" to persistentMapOf(
                            "feedback_success" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_158}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_161}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_161}",
                                ),
                            ),
                            "feedback_error" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_159}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_162}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_162}",
                                ),
                            ),
                            "feedback_warning" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_160}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_163}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_163}",
                                ),
                            ),
                        ),
                        "background_bold" to persistentMapOf(
                            "feedback_success" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_164}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_167}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_167}",
                                ),
                            ),
                            "feedback_error" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_165}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_168}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_168}",
                                ),
                            ),
                            "feedback_warning" to persistentMapOf(
                                "container" to persistentMapOf(
                                    "size" to "{icon_166}",
                                ),
                                "icon" to persistentMapOf(
                                    "size" to "{icon_169}",
                                ),
                                "lottie" to persistentMapOf(
                                    "size" to "{icon_169}",
                                ),
                            ),
                        ),
                    ),
                ),
            ),
            combinationConfig = persistentListOf(
                persistentListOf("kind", "color"),
                persistentListOf("size", "kind"),
                persistentListOf("size", "kind", "color"),
            ),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "size" to persistentMapOf(
                        "values" to persistentListOf("medium", "small", "large", "xtra-large", "xtra-xtra-large"),
                    ),
                    "color" to persistentMapOf(
                        "values" to persistentListOf(
                            "primary_50",
                            "primary_30",
                            "primary_60",
                            "primary_70",
                            "primary_background",
                            "secondary_50",
                            "sparkle_50",
                            "primary_grey_60",
                            "primary_grey_80",
                            "primary_grey_100",
                            "feedback_success",
                            "feedback_error",
                            "feedback_warning",
                            "feedback_success_50",
                            "feedback_error_50",
                            "feedback_warning_50",
                            "white",
                            "none",
                        ),
                    ),
                    "kind" to persistentMapOf(
                        "values" to persistentListOf("default", "background", "background_bold", "inverse"),
                    ),
                    "_isLottieVisible" to persistentMapOf(
                        "values" to persistentListOf(false, true),
                    ),
                ),
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "size" to persistentMapOf(
                            "type" to "size",
                            "name" to "customSize",
                        ),
                    ),
                    "icon" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "icon",
                            "name" to "ic",
                        ),
                        "semantics" to persistentMapOf(
                            "type" to "string",
                            "name" to "semantics",
                        ),
                        "size" to persistentMapOf(
                            "type" to "size",
                            "name" to "_size",
                        ),
                    ),
                    "lottie" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "icon",
                            "name" to "ic",
                        ),
                        "attributes" to persistentMapOf(
                            "type" to "object",
                            "name" to "lottieAttributes",
                            "platform" to "android, ios",
                            "object" to persistentMapOf(
                                "repeatCount" to "number",
                                "maxRetryCount" to "number",
                                "speed" to "float",
                                "isPlaying" to "boolean",
                                "reverseOnRepeat" to "boolean",
                                "clipSpec" to "LottieClipSpec",
                            ),
                        ),
                    ),
                ),
                "events" to persistentMapOf(
                    "container" to persistentMapOf(
                        "onClick" to "onClick",
                    ),
                ),
                "a11y" to persistentMapOf(
                    "icon" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "img",
                            ),
                            "aria-label" to persistentMapOf(
                                "name" to "ariaLabel",
                            ),
                        ),
                    ),
                ),
            ),
        )
    }

    /**
     * Delegates to lazyConfig, so each read of config returns lazyConfig.value, which is the
     * SdlToken built once by the block above. The first read from any thread triggers
     * construction.
     */
    val config by lazyConfig
}
