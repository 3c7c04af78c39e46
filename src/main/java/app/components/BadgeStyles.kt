/*
 * Builds one badge description as an SdlToken and hands out that same instance on every request.
 * The token holds a four-level element tree (outer-container, container, inner-container, then two
 * text leaves), base properties for each element id, and override tables. The override tables are
 * keyed by option, then option value, then element id. A combination table is keyed by a kind
 * value and then a size value, for the kind/size pair listed in combinationConfig. An api section
 * lists the allowed option values, binds the label text to data, and attaches an aria-label to
 * container.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holds the badge token behind a Kotlin lazy, which by default is synchronized. The SdlToken is
 * therefore built at most once, even with concurrent first calls, and getConfig and configLazy
 * both yield that one instance. Because every map and list is a kotlinx persistent collection,
 * callers receive read-only structures. They cannot alter the shared token in place through these
 * references.
 */
object BadgeStyles {

    // Badge component definition, built once on first access.
    @JvmField
    val configLazy: Lazy<SdlToken> = lazy {
    // Element ids in hierarchy, base, variant, combination and api must match exactly. An override
    // keyed by an id that is absent from the tree has no element to attach to. Both text leaves
    // start hidden. The number kind unhides only label-jds_text, and number-symbol unhides both,
    // so the fixed "+" shows only for number-symbol. In every size entry, outer-container is 2
    // larger than container, for example small 14/12/10 and medium 18/16/13. Under border, only
    // the "true" value carries overrides. Brace-wrapped strings such as {b_1} or
    // {primaryBackground} are stored as plain text; nothing in this file resolves them.
    val conf = SdlToken(
        hierarchy = UiHierarchy(
            id = "outer-container",
            children = persistentListOf(
                UiHierarchy(
                    id = "container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "inner-container",
                            children = persistentListOf(
                                UiHierarchy(
                                    id = "label-jds_text",
                                ),
                                UiHierarchy(
                                    id = "symbol-jds_text",
                                ),
                            ),
                        ),
                    ),
                ),
            ),
        ),
        base = persistentMapOf(
            "outer-container" to persistentMapOf(
                "width" to 10.0,
                "height" to 10.0,
                "justify-content" to "{b_1}",
                "align-items" to "{b_2}",
                "background-color" to "{global.transparent}",
                "border-radius" to "{b_6}",
            ),
            "container" to persistentMapOf(
                "width" to 8.0,
                "height" to 8.0,
                "background-color" to "{b_8}",
                "justify-content" to "{b_1}",
                "align-items" to "{b_2}",
                "border-radius" to "{b_6}",
                "padding-left" to "{b_7}",
                "padding-right" to "{b_7}",
                "padding-top" to "{b_7}",
                "padding-bottom" to "{b_7}",
            ),
            "inner-container" to persistentMapOf(
                "flex-direction" to "{b_0}",
                "justify-content" to "{b_1}",
                "align-items" to "{b_2}",
                "width" to 7.0,
                "height" to 7.0,
                "background-color" to "{b_5}",
                "border-radius" to "{b_6}",
            ),
            "label-jds_text" to persistentMapOf(
                "hidden" to true,
                "color" to "white",
                "appearance" to "body_xxs_bold",
            ),
            "symbol-jds_text" to persistentMapOf(
                "hidden" to true,
                "color" to "white",
                "appearance" to "body_xxs_bold",
                "text" to "+",
            ),
        ),
        variant = persistentMapOf(
            "kind" to persistentMapOf(
                "dot" to persistentMapOf(
                    "inner-container" to persistentMapOf(
                        "show" to true,
                    ),
                ),
                "number" to persistentMapOf(
                    "label-jds_text" to persistentMapOf(
                        "hidden" to false,
                    ),
                ),
                "number-symbol" to persistentMapOf(
                    "outer-container" to persistentMapOf(
                        "border-radius" to 5.0,
                        "width" to "",
                        "height" to 18.0,
                        "padding-left" to 1.0,
                        "padding-right" to 1.0,
                    ),
                    "container" to persistentMapOf(
                        "border-radius" to "{b_49}",
                        "width" to "",
                        "height" to 16.0,
                        "padding-left" to 1.0,
                        "padding-right" to 1.0,
                    ),
                    "inner-container" to persistentMapOf(
                        "width" to "",
                        "height" to 14.0,
                        "border-radius" to "{b_49}",
                        "padding-left" to 3.0,
                        "padding-right" to 3.0,
                    ),
                    "label-jds_text" to persistentMapOf(
                        "hidden" to false,
                    ),
                    "symbol-jds_text" to persistentMapOf(
                        "hidden" to false,
                    ),
                ),
            ),
            "size" to persistentMapOf(
                "small" to persistentMapOf(
                    "outer-container" to persistentMapOf(
                        "width" to 14.0,
                        "height" to 14.0,
                    ),
                    "container" to persistentMapOf(
                        "width" to 12.0,
                        "height" to 12.0,
                    ),
                    "inner-container" to persistentMapOf(
                        "width" to 10.0,
                        "height" to 10.0,
                    ),
                    "label-jds_text" to persistentMapOf(
                        "trimLinePadding" to "both",
                    ),
                    "symbol-jds_text" to persistentMapOf(
                        "trimLinePadding" to "both",
                    ),
                ),
                "medium" to persistentMapOf(
                    "outer-container" to persistentMapOf(
                        "width" to 18.0,
                        "height" to 18.0,
                    ),
                    "container" to persistentMapOf(
                        "width" to 16.0,
                        "height" to 16.0,
                    ),
                    "inner-container" to persistentMapOf(
                        "width" to 13.0,
                        "height" to 13.0,
                    ),
                    "label-jds_text" to persistentMapOf(
                        "trimLinePadding" to "both",
                    ),
                    "symbol-jds_text" to persistentMapOf(
                        "trimLinePadding" to "both",
                    ),
                ),
                "large" to persistentMapOf(
                    "outer-container" to persistentMapOf(
                        "width" to 22.0,
                        "height" to 22.0,
                    ),
                    "container" to persistentMapOf(
                        "width" to 20.0,
                        "height" to 20.0,
                    ),
                    "inner-container" to persistentMapOf(
                        "width" to 17.0,
                        "height" to 17.0,
                    ),
                ),
                "xtra-large" to persistentMapOf(
                    "outer-container" to persistentMapOf(
                        "width" to 26.0,
                        "height" to 26.0,
                    ),
                    "container" to persistentMapOf(
                        "width" to 24.0,
                        "height" to 24.0,
                    ),
                    "inner-container" to persistentMapOf(
                        "width" to 20.0,
                        "height" to 20.0,
                    ),
                    "label-jds_text" to persistentMapOf(
                        "appearance" to "body_xs_bold",
                    ),
                    "symbol-jds_text" to persistentMapOf(
                        "appearance" to "body_xs_bold",
                    ),
                ),
                "xtra-xtra-large" to persistentMapOf(
                    "outer-container" to persistentMapOf(
                        "width" to 30.0,
                        "height" to 30.0,
                    ),
                    "container" to persistentMapOf(
                        "width" to 28.0,
                        "height" to 28.0,
                    ),
                    "inner-container" to persistentMapOf(
                        "width" to 24.0,
                        "height" to 24.0,
                    ),
                    "label-jds_text" to persistentMapOf(
                        "appearance" to "body_xs_bold",
                    ),
                    "symbol-jds_text" to persistentMapOf(
                        "appearance" to "body_xs_bold",
                    ),
                ),
                "xtra-xtra-xtra-large" to persistentMapOf(
                    "outer-container" to persistentMapOf(
                        "width" to 34.0,
                        "height" to 34.0,
                    ),
                    "container" to persistentMapOf(
                        "width" to 32.0,
                        "height" to 32.0,
                    ),
                    "inner-container" to persistentMapOf(
                        "width" to 27.0,
                        "height" to 27.0,
                    ),
                    "label-jds_text" to persistentMapOf(
                        "appearance" to "body_s_bold",
                    ),
                    "symbol-jds_text" to persistentMapOf(
                        "appearance" to "body_s_bold",
                    ),
                ),
                "xtra-xtra-xtra-xtra-large" to persistentMapOf(
                    "outer-container" to persistentMapOf(
                        "width" to 42.0,
                        "height" to 42.0,
                    ),
                    "container" to persistentMapOf(
                        "width" to 40.0,
                        "height" to 40.0,
                    ),
                    "inner-container" to persistentMapOf(
                        "width" to 34.0,
                        "height" to 34.0,
                    ),
                    "label-jds_text" to persistentMapOf(
                        "appearance" to "body_m_bold",
                    ),
                    "symbol-jds_text" to persistentMapOf(
                        "appearance" to "body_m_bold",
                    ),
                ),
            ),
            "border" to persistentMapOf(
                "true" to persistentMapOf(
                    "outer-container" to persistentMapOf(
                        "background-color" to "{primaryBackground}",
                    ),
                    "container" to persistentMapOf(
                        "background-color" to "{b_9}",
                    ),
                ),
            ),
        ),
        combination = persistentListOf(
            persistentMapOf(
                "number" to persistentMapOf(
                    "xtra-small" to persistentMapOf(
                        "outer-container" to persistentMapOf(
                            "width" to 18.0,
                            "height" to 18.0,
                        ),
                        "container" to persistentMapOf(
                            "width" to 16.0,
                            "height" to 16.0,
                        ),
                        "inner-container" to persistentMapOf(
                            "width" to 14.0,
                            "height" to 14.0,
                        ),
                    ),
                    "small" to persistentMapOf(
                        "outer-container" to persistentMapOf(
                            "width" to 18.0,
                            "height" to 18.0,
                        ),
                        "container" to persistentMapOf(
                            "width" to 16.0,
                            "height" to 16.0,
                        ),
                        "inner-container" to persistentMapOf(
                            "width" to 14.0,
                            "height" to 14.0,
                        ),
                    ),
                    "medium" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "width" to 14.0,
                            "height" to 14.0,
                        ),
                    ),
                    "large" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "width" to 18.0,
                            "height" to 18.0,
                        ),
                    ),
                    "xtra-large" to persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "width" to 21.0,
                            "height" to 21.0,
                        ),
                    ),
                ),
                "number-symbol" to persistentMapOf(
                    "small" to persistentMapOf(
                        "outer-container" to persistentMapOf(
                            "border-radius" to 5.0,
                            "width" to "",
                            "height" to 18.0,
                            "padding-left" to 1.0,
                            "padding-right" to 1.0,
                        ),
                        "container" to persistentMapOf(
                            "border-radius" to "{b_53}",
                            "width" to "",
                            "height" to 16.0,
                            "padding-left" to 1.0,
                            "padding-right" to 1.0,
                        ),
                        "inner-container" to persistentMapOf(
                            "width" to "",
                            "height" to 14.0,
                            "border-radius" to "{b_53}",
                            "padding-left" to 3.0,
                            "padding-right" to 3.0,
                        ),
                    ),
                    "medium" to persistentMapOf(
                        "outer-container" to persistentMapOf(
                            "border-radius" to 5.0,
                            "width" to "",
                            "padding-left" to 1.0,
                            "padding-right" to 1.0,
                        ),
                        "container" to persistentMapOf(
                            "border-radius" to "{b_57}",
                            "width" to "",
                            "padding-left" to 1.0,
                            "padding-right" to 1.0,
                        ),
                        "inner-container" to persistentMapOf(
                            "width" to "",
                            "height" to 14.0,
                            "border-radius" to "{b_57}",
                            "padding-left" to 3.0,
                            "padding-right" to 3.0,
                        ),
                    ),
                    "large" to persistentMapOf(
                        "outer-container" to persistentMapOf(
                            "border-radius" to 5.0,
                            "width" to "",
                            "height" to 22.0,
                            "padding-left" to 1.0,
                            "padding-right" to 1.0,
                        ),
                        "container" to persistentMapOf(
                            "border-radius" to "{b_61}",
                            "width" to "",
                            "height" to 20.0,
                            "padding-left" to 1.0,
                            "padding-right" to 1.0,
                        ),
                        "inner-container" to persistentMapOf(
                            "width" to "",
                            "height" to 18.0,
                            "border-radius" to "{b_61}",
                            "padding-left" to 5.0,
                            "padding-right" to 3.0,
                        ),
                    ),
                    "xtra-large" to persistentMapOf(
                        "outer-container" to persistentMapOf(
                            "border-radius" to 5.0,
                            "width" to "",
                            "height" to 26.0,
                            "padding-left" to 1.0,
                            "padding-right" to 1.0,
                        ),
                        "container" to persistentMapOf(
                            "border-radius" to "{b_65}",
                            "width" to "",
                            "height" to 24.0,
                            "padding-left" to 2.0,
                            "padding-right" to 2.0,
                        ),
                        "inner-container" to persistentMapOf(
                            "width" to "",
                            "height" to 20.0,
                            "border-radius" to "{b_65}",
                            "padding-left" to 4.0,
                            "padding-right" to 4.0,
                        ),
                    ),
                    "xtra-xtra-large" to persistentMapOf(
                        "outer-container" to persistentMapOf(
                            "border-radius" to 5.0,
                            "width" to "",
                            "height" to 30.0,
                            "padding-left" to 1.0,
                            "padding-right" to 1.0,
                        ),
                        "container" to persistentMapOf(
                            "border-radius" to "{b_69}",
                            "width" to "",
                            "height" to 28.0,
                            "padding-left" to 2.0,
                            "padding-right" to 2.0,
                        ),
                        "inner-container" to persistentMapOf(
                            "width" to "",
                            "height" to 24.0,
                            "border-radius" to "{b_69}",
                            "padding-left" to 5.0,
                            "padding-right" to 3.0,
                        ),
                    ),
                    "xtra-xtra-xtra-large" to persistentMapOf(
                        "outer-container" to persistentMapOf(
                            "border-radius" to 9.0,
                            "width" to "",
                            "height" to 34.0,
                            "padding-left" to 1.0,
                            "padding-right" to 1.0,
                        ),
                        "container" to persistentMapOf(
                            "border-radius" to "{b_73}",
                            "width" to "",
                            "height" to 32.0,
                            "padding-left" to 2.0,
                            "padding-right" to 2.0,
                        ),
                        "inner-container" to persistentMapOf(
                            "width" to "",
                            "height" to 28.0,
                            "border-radius" to "{b_73}",
                            "padding-left" to 5.0,
                            "padding-right" to 5.0,
                        ),
                    ),
                    "xtra-xtra-xtra-xtra-large" to persistentMapOf(
                        "outer-container" to persistentMapOf(
                            "border-radius" to 9.0,
                            "width" to "",
                            "height" to 42.0,
                            "padding-left" to 1.0,
                            "padding-right" to 1.0,
                        ),
                        "container" to persistentMapOf(
                            "border-radius" to "{b_77}",
                            "width" to "",
                            "height" to 40.0,
                            "padding-left" to 3.0,
                            "padding-right" to 3.0,
                        ),
                        "inner-container" to persistentMapOf(
                            "width" to "",
                            "height" to 34.0,
                            "border-radius" to "{b_77}",
                            "padding-left" to "{b_78}",
                            "padding-right" to 6.0,
                        ),
                    ),
                ),
            ),
        ),
        combinationConfig = persistentListOf(
            persistentListOf(
                "kind",
                "size",
            ),
        ),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "kind" to persistentMapOf(
                    "values" to persistentListOf(
                        "dot",
                        "number",
                        "number-symbol",
                    ),
                ),
                "size" to persistentMapOf(
                    "values" to persistentListOf(
                        "xtra-small",
                        "small",
                        "medium",
                        "large",
                        "xtra-large",
                        "xtra-xtra-large",
                        "xtra-xtra-xtra-large",
                        "xtra-xtra-xtra-xtra-large",
                    ),
                ),
                "border" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true,
                    ),
                ),
            ),
            "data" to persistentMapOf(
                "label-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "label",
                    ),
                ),
            ),
            "a11y" to persistentMapOf(
                "container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                            "value" to "Active Notification",
                        ),
                    ),
                ),
            ),
        ),
    )

    // Becomes the lazy's value, so this fully built token is what configLazy.value and getConfig
    // return from now on. The kind-by-size combination adds values beyond the single-option
    // tables. For number with small, it sets 18/16/14, larger than size small's 14/12/10. For
    // number with medium, large and xtra-large, it changes inner-container only, to 14, 18 and 21
    // in place of 13, 17 and 20. The api lists xtra-small as a size, but the only overrides for it
    // sit under the number combination.
    conf
}

    /**
     * Exposed as a static method so Java callers can call BadgeStyles.getConfig() directly. The
     * first call triggers construction of the token, and later calls return the cached instance
     * without rebuilding it.
     */
    @JvmStatic
    fun getConfig(): SdlToken = configLazy.value
}
