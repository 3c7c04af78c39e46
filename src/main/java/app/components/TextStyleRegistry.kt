/*
 * Lazily builds one immutable style schema for a text element, caches it, and hands it out through
 * a single accessor. On first access, the lazy delegate runs the factory object. The factory
 * assembles a one-node hierarchy, a base style map, a four-level variant map, and an api map of
 * allowed values, data fields and events, then wraps them all in an SdlToken. Style values are
 * either brace-wrapped token strings or literal keywords, stored exactly as written; nothing here
 * resolves them. Later calls return the same cached instance, so every caller shares the same
 * persistent maps, which cannot be changed in place.
 */
package app.components

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * Singleton holder whose only state is the lazily built schema. The object itself exists as soon
 * as the class is used, but the schema maps are built later, only when schemaLazy is first read,
 * either directly or through getSchema. Because nothing else is stored here, the cached token is
 * the only thing shared across callers, and replacing the schema means changing the factory rather
 * than any field.
 */
object TextStyleRegistry {

    @JvmField
    val schemaLazy = lazy<SdlToken>(DefaultSchemaFactory)

    @JvmStatic
    fun getSchema(): SdlToken = schemaLazy.value

    // Builds the text component schema: base styles, variants and the config/data/events metadata.
    object DefaultSchemaFactory : () -> SdlToken {
        /**
         * Every call builds a completely new set of maps. Through schemaLazy it runs only until
         * one call succeeds, while a direct call yields a fresh token that is not tied to the
         * cache. The object implements () -> SdlToken, so it is passed straight to lazy() without
         * a wrapping lambda. The four parts are built as independent locals and joined only in the
         * final constructor call, so the order in which they are built has no effect on the
         * result.
         */
        override operator fun invoke(): SdlToken {
            // A single hierarchy node with id text and an empty child list. The same text string
            // is the innermost key in the base map and in every variant option. It is also the
            // element key under data and events in the api map. These keys and the id match only
            // as long as they are edited together.
            val hierarchy = UiHierarchy(
                id = "text",
                children = persistentListOf()
            )
            // Base styles keyed first by element id, then by CSS-style property name. The text
            // element gets eight properties: font-family, color, font-size, line-height,
            // letter-spacing, font-weight, text-decoration and text-transform. Each property is
            // set to its own brace-wrapped token string. The variant options below target the same
            // text key and reuse several of these property names. A selected option therefore
            // supplies a second value for a property already present here; how the two are
            // combined is up to whatever reads the SdlToken.
            val styles = persistentMapOf<String, PersistentMap<String, String>>(
                "text" to persistentMapOf(
                    "font-family" to "{text_1}",
                    "color" to "{text_2}",
                    "font-size" to "{text_3}",
                    "line-height" to "{text_4}",
                    "letter-spacing" to "{text_5}",
                    "font-weight" to "{text_6}",
                    "text-decoration" to "{text_7}",
                    "text-transform" to "{text_8}"
                )
            )
            // Nested four levels: variant name, then option value, then element id, then a
            // property-to-value map. For example, textAlign right resolves to text → text-align:
            // right, a literal keyword. textDecoration underline resolves to text →
            // text-decoration: {text_9}, a token string. Each color option sets only color. Each
            // appearance option sets font-size, line-height, letter-spacing, font-weight and
            // font-family. Overline and body_xs_caps add text-transform, and the six _link
            // appearances add color {text_0}. persistentMapOf keeps insertion order, so entries
            // that list font-family last iterate differently, though key lookups are unaffected.
            // Config lists left and none, which have no entry here.
            val variants = persistentMapOf<String, PersistentMap<String, PersistentMap<String, PersistentMap<String, String>>>>(
                "textAlign" to persistentMapOf(
                    "center" to persistentMapOf(
                        "text" to persistentMapOf("text-align" to "center")
                    ),
                    "right" to persistentMapOf(
                        "text" to persistentMapOf("text-align" to "right")
                    )
                ),
                "textDecoration" to persistentMapOf(
                    "underline" to persistentMapOf(
                        "text" to persistentMapOf("text-decoration" to "{text_9}")
                    ),
                    "line-through" to persistentMapOf(
                        "text" to persistentMapOf("text-decoration" to "{text_10}")
                    ),
                    "overline" to persistentMapOf(
                        "text" to persistentMapOf("text-decoration" to "{text_11}")
                    )
                ),
                "color" to persistentMapOf(
                    "primary_80" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_12}")
                    ),
                    "primary_70" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_13}")
                    ),
                    "primary_60" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_14}")
                    ),
                    "primary_50" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_15}")
                    ),
                    "primary_40" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_16}")
                    ),
                    "primary_30" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_17}")
                    ),
                    "primary_20" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_18}")
                    ),
                    "primary_inverse" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_19}")
                    ),
                    "primary_background" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_20}")
                    ),
                    "primary_grey_100" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_21}")
                    ),
                    "primary_grey_80" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_22}")
                    ),
                    "primary_grey_60" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_23}")
                    ),
                    "primary_grey_40" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_24}")
                    ),
                    "primary_grey_20" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_25}")
                    ),
                    "secondary_80" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_26}")
                    ),
                    "secondary_70" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_27}")
                    ),
                    "secondary_60" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_28}")
                    ),
                    "secondary_50" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_29}")
                    ),
                    "secondary_40" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_30}")
                    ),
                    "secondary_30" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_31}")
                    ),
                    "secondary_20" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_32}")
                    ),
                    "secondary_inverse" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_33}")
                    ),
                    "secondary_background" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_34}")
                    ),
                    "secondary_grey_100" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_35}")
                    ),
                    "secondary_grey_80" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_36}")
                    ),
                    "secondary_grey_60" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_37}")
                    ),
                    "secondary_grey_40" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_38}")
                    ),
                    "secondary_grey_20" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_39}")
                    ),
                    "sparkle_80" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_40}")
                    ),
                    "sparkle_70" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_41}")
                    ),
                    "sparkle_60" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_42}")
                    ),
                    "sparkle_50" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_43}")
                    ),
                    "sparkle_40" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_44}")
                    ),
                    "sparkle_30" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_45}")
                    ),
                    "sparkle_20" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_46}")
                    ),
                    "sparkle_inverse" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_47}")
                    ),
                    "sparkle_background" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_48}")
                    ),
                    "sparkle_grey_100" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_49}")
                    ),
                    "sparkle_grey_80" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_50}")
                    ),
                    "sparkle_grey_60" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_51}")
                    ),
                    "sparkle_grey_40" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_52}")
                    ),
                    "sparkle_grey_20" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_53}")
                    ),
                    "feedback_error_80" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_54}")
                    ),
                    "feedback_error_50" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_55}")
                    ),
                    "feedback_error_20" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_56}")
                    ),
                    "feedback_warning_80" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_57}")
                    ),
                    "feedback_warning_50" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_58}")
                    ),
                    "feedback_warning_20" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_59}")
                    ),
                    "feedback_success_80" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_60}")
                    ),
                    "feedback_success_50" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_61}")
                    ),
                    "feedback_success_20" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_62}")
                    ),
                    "white" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_63}")
                    ),
                    "black" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_64}")
                    ),
                    "transparent" to persistentMapOf(
                        "text" to persistentMapOf("color" to "{text_65}")
                    )
                ),
                "appearance" to persistentMapOf(
                    "heading_xl" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_66}",
                            "line-height" to "{text_68}",
                            "letter-spacing" to "{text_69}",
                            "font-weight" to "{text_70}",
                            "font-family" to "{text_67}"
                        )
                    ),
                    "heading_l" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_71}",
                            "line-height" to "{text_73}",
                            "letter-spacing" to "{text_74}",
                            "font-weight" to "{text_75}",
                            "font-family" to "{text_72}"
                        )
                    ),
                    "heading_m" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_76}",
                            "line-height" to "{text_78}",
                            "letter-spacing" to "{text_79}",
                            "font-weight" to "{text_80}",
                            "font-family" to "{text_77}"
                        )
                    ),
                    "heading_s" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_81}",
                            "font-family" to "{text_82}",
                            "line-height" to "{text_83}",
                            "letter-spacing" to "{text_84}",
                            "font-weight" to "{text_85}"
                        )
                    ),
                    "heading_xs" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_86}",
                            "font-family" to "{text_87}",
                            "line-height" to "{text_88}",
                            "letter-spacing" to "{text_89}",
                            "font-weight" to "{text_90}"
                        )
                    ),
                    "heading_xxs" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_91}",
                            "line-height" to "{text_93}",
                            "letter-spacing" to "{text_94}",
                            "font-weight" to "{text_95}",
                            "font-family" to "{text_92}"
                        )
                    ),
                    "overline" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_96}",
                            "font-family" to "{text_97}",
                            "line-height" to "{text_98}",
                            "letter-spacing" to "{text_99}",
                            "font-weight" to "{text_100}",
                            "text-transform" to "{text_101}"
                        )
                    ),
                    "body_l" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_102}",
                            "font-family" to "{text_103}",
                            "line-height" to "{text_104}",
                            "letter-spacing" to "{text_105}",
                            "font-weight" to "{text_106}"
                        )
                    ),
                    "body_l_bold" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_107}",
                            "font-family" to "{text_108}",
                            "line-height" to "{text_109}",
                            "letter-spacing" to "{text_110}",
                            "font-weight" to "{text_111}"
                        )
                    ),
                    "body_l_link" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_112}",
                            "font-family" to "{text_113}",
                            "line-height" to "{text_114}",
                            "letter-spacing" to "{text_115}",
                            "font-weight" to "{text_116}",
                            "color" to "{text_0}"
                        )
                    ),
                    "body_m" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_117}",
                            "font-family" to "{text_118}",
                            "line-height" to "{text_119}",
                            "letter-spacing" to "{text_120}",
                            "font-weight" to "{text_121}"
                        )
                    ),
                    "body_m_bold" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_122}",
                            "font-family" to "{text_123}",
                            "line-height" to "{text_124}",
                            "letter-spacing" to "{text_125}",
                            "font-weight" to "{text_126}"
                        )
                    ),
                    "body_m_link" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_127}",
                            "font-family" to "{text_128}",
                            "line-height" to "{text_129}",
                            "letter-spacing" to "{text_130}",
                            "font-weight" to "{text_131}",
                            "color" to "{text_0}"
                        )
                    ),
                    "body_s" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_132}",
                            "font-family" to "{text_133}",
                            "line-height" to "{text_134}",
                            "letter-spacing" to "{text_135}",
                            "font-weight" to "{text_136}"
                        )
                    ),
                    "body_s_bold" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_137}",
                            "font-family" to "{text_138}",
                            "line-height" to "{text_139}",
                            "letter-spacing" to "{text_140}",
                            "font-weight" to "{text_141}"
                        )
                    ),
                    "body_s_link" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_142}",
                            "font-family" to "{text_143}",
                            "line-height" to "{text_144}",
                            "letter-spacing" to "{text_145}",
                            "font-weight" to "{text_146}",
                            "color" to "{text_0}"
                        )
                    ),
                    "body_xs" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_147}",
                            "font-family" to "{text_148}",
                            "line-height" to "{text_149}",
                            "letter-spacing" to "{text_150}",
                            "font-weight" to "{text_151}"
                        )
                    ),
                    "body_xs_bold" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_152}",
                            "font-family" to "{text_153}",
                            "line-height" to "{text_154}",
                            "letter-spacing" to "{text_155}",
                            "font-weight" to "{text_156}"
                        )
                    ),
                    "body_xs_link" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_157}",
                            "font-family" to "{text_158}",
                            "line-height" to "{text_159}",
                            "letter-spacing" to "{text_160}",
                            "font-weight" to "{text_161}",
                            "color" to "{text_0}"
                        )
                    ),
                    "body_xxs" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_167}",
                            "font-family" to "{text_168}",
                            "line-height" to "{text_169}",
                            "letter-spacing" to "{text_170}",
                            "font-weight" to "{text_171}"
                        )
                    ),
                    "body_xxs_bold" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_172}",
                            "font-family" to "{text_173}",
                            "line-height" to "{text_174}",
                            "letter-spacing" to "{text_175}",
                            "font-weight" to "{text_176}"
                        )
                    ),
                    "body_xxs_link" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_177}",
                            "font-family" to "{text_178}",
                            "line-height" to "{text_179}",
                            "letter-spacing" to "{text_180}",
                            "font-weight" to "{text_181}",
                            "color" to "{text_0}"
                        )
                    ),
                    "body_3xs" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_182}",
                            "font-family" to "{text_183}",
                            "line-height" to "{text_184}",
                            "letter-spacing" to "{text_185}",
                            "font-weight" to "{text_186}"
                        )
                    ),
                    "body_3xs_bold" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_187}",
                            "font-family" to "{text_188}",
                            "line-height" to "{text_189}",
                            "letter-spacing" to "{text_190}",
                            "font-weight" to "{text_191}"
                        )
                    ),
                    "body_3xs_link" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_192}",
                            "font-family" to "{text_193}",
                            "line-height" to "{text_194}",
                            "letter-spacing" to "{text_195}",
                            "font-weight" to "{text_196}",
                            "color" to "{text_0}"
                        )
                    ),
                    "list_title" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_197}",
                            "font-family" to "{text_198}",
                            "line-height" to "{text_199}",
                            "letter-spacing" to "{text_200}",
                            "font-weight" to "{text_201}"
                        )
                    ),
                    "button" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_202}",
                            "font-family" to "{text_203}",
                            "line-height" to "{text_204}",
                            "letter-spacing" to "{text_205}",
                            "font-weight" to "{text_206}"
                        )
                    ),
                    "code" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_207}",
                            "font-family" to "{text_208}",
                            "line-height" to "{text_209}",
                            "letter-spacing" to "{text_210}",
                            "font-weight" to "{text_211}"
                        )
                    ),
                    "body_xs_caps" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_variant_appearance_body_xs_caps_text_font-size}",
                            "line-height" to "{text_163}",
                            "letter-spacing" to "{text_165}",
                            "font-weight" to "{text_166}",
                            "text-transform" to "{text_164}",
                            "font-family" to "{text_162}"
                        )
                    ),
                    "body_s_regular_para" to persistentMapOf(
                        "text" to persistentMapOf(
                            "font-size" to "{text_212}",
                            "line-height" to "{text_213}",
                            "letter-spacing" to "{text_214}",
                            "font-weight" to "{text_215}",
                            "font-family" to "{text_216}"
                        )
                    )
                )
            )
            // This map becomes the token's api and holds three sections. config lists the allowed
            // values for each variant name. data describes the text element's input fields, and
            // events lists its callbacks. The value type is Any because the sections mix lists and
            // nested maps, so anything reading them has to cast. Every color and appearance value
            // listed in config has a matching variant entry, but in a different order, with
            // primary_grey_100 and body_s placed first. Data fields carry a type (string, number
            // or color) and a name. Min-lines, trim-line-padding, custom-color and onTextLayout
            // also carry platform android, while value and max-lines carry no platform key.
            val config = persistentMapOf<String, PersistentMap<String, Any>>(
                "config" to persistentMapOf(
                    "color" to persistentMapOf(
                        "values" to persistentListOf(
                            "primary_grey_100",
                            "primary_80",
                            "primary_70",
                            "primary_60",
                            "primary_50",
                            "primary_40",
                            "primary_30",
                            "primary_20",
                            "primary_inverse",
                            "primary_background",
                            "primary_grey_80",
                            "primary_grey_60",
                            "primary_grey_40",
                            "primary_grey_20",
                            "secondary_80",
                            "secondary_70",
                            "secondary_60",
                            "secondary_50",
                            "secondary_40",
                            "secondary_30",
                            "secondary_20",
                            "secondary_inverse",
                            "secondary_background",
                            "secondary_grey_100",
                            "secondary_grey_80",
                            "secondary_grey_60",
                            "secondary_grey_40",
                            "secondary_grey_20",
                            "sparkle_80",
                            "sparkle_70",
                            "sparkle_60",
                            "sparkle_50",
                            "sparkle_40",
                            "sparkle_30",
                            "sparkle_20",
                            "sparkle_inverse",
                            "sparkle_background",
                            "sparkle_grey_100",
                            "sparkle_grey_80",
                            "sparkle_grey_60",
                            "sparkle_grey_40",
                            "sparkle_grey_20",
                            "feedback_error_80",
                            "feedback_error_50",
                            "feedback_error_20",
                            "feedback_warning_80",
                            "feedback_warning_50",
                            "feedback_warning_20",
                            "feedback_success_80",
                            "feedback_success_50",
                            "feedback_success_20",
                            "white",
                            "black",
                            "transparent"
                        )
                    ),
                    "textAlign" to persistentMapOf(
                        "values" to persistentListOf("left", "right", "center")
                    ),
                    "textDecoration" to persistentMapOf(
                        "values" to persistentListOf("none", "underline", "line-through", "overline")
                    ),
                    "appearance" to persistentMapOf(
                        "values" to persistentListOf(
                            "body_s",
                            "heading_xl",
                            "heading_l",
                            "heading_m",
                            "heading_s",
                            "heading_xs",
                            "heading_xxs",
                            "overline",
                            "body_l",
                            "body_l_bold",
                            "body_l_link",
                            "body_m",
                            "body_m_bold",
                            "body_m_link",
                            "body_s_bold",
                            "body_s_link",
                            "body_xs",
                            "body_xs_bold",
                            "body_xs_link",
                            "body_xxs",
                            "body_xxs_bold",
                            "body_xxs_link",
                            "body_3xs",
                            "body_3xs_bold",
                            "body_3xs_link",
                            "list_title",
                            "button",
                            "code",
                            "body_xs_caps",
                            "body_s_regular_para"
                        )
                    )
                ),
                "data" to persistentMapOf(
                    "text" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "string",
                            "name" to "text"
                        ),
                        "max-lines" to persistentMapOf(
                            "type" to "number",
                            "name" to "maxLines"
                        ),
                        "min-lines" to persistentMapOf(
                            "type" to "number",
                            "name" to "minLines",
                            "platform" to "android"
                        ),
                        "trim-line-padding" to persistentMapOf(
                            "type" to "string",
                            "name" to "trimLinePadding",
                            "platform" to "android"
                        ),
                        "custom-color" to persistentMapOf(
                            "type" to "color",
                            "name" to "customColor",
                            "platform" to "android"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "text" to persistentMapOf(
                        "onTextLayout" to persistentMapOf(
                            "name" to "onTextLayout",
                            "platform" to "android"
                        )
                    )
                )
            )
            // Joins the parts into one SdlToken using named arguments: hierarchy as built, base
            // from the styles map, variant from the variants map, and api from the three-section
            // config map. combination and combinationConfig are empty persistent lists, so this
            // schema defines no entries for them. The token returned here is the one schemaLazy
            // caches and getSchema hands out on every call.
            return SdlToken(
                hierarchy = hierarchy,
                base = styles,
                variant = variants,
                combination = persistentListOf(),
                combinationConfig = persistentListOf(),
                api = config,
            )
        }
    }
}
