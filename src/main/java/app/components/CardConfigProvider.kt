/*
 * Builds a single fixed card component description once, on demand, and exposes it through the
 * config property of a singleton. The property's lazy delegate calls a private function object.
 * That object assembles a node tree, base styles for each node, styles keyed by one option and its
 * value, styles keyed by value combinations of several options, the option lists for those
 * combinations, and metadata for slots, options, data fields, events and accessibility. It then
 * packs all of these into one SdlToken. Every collection is a persistent (immutable) type, so
 * callers sharing the cached result cannot change it.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * As a Kotlin object this has exactly one instance, so every read of config returns the same
 * SdlToken. The lazy delegate runs in Kotlin's default synchronized mode: if several threads read
 * config for the first time together, only one runs the factory and the rest wait for its result.
 * If the factory throws, no value is kept and the next read runs it again.
 */
object CardConfigProvider {
    // The default, hardcoded config is built on first access.
    val config: SdlToken by lazy(CardConfigFactory)

    /**
     * The factory implements the function type () -> SdlToken, which is the initializer type lazy
     * expects, so it can be passed directly without wrapping it in a lambda. Because it is
     * private, config is the only way to reach its result from outside this object.
     */
    private object CardConfigFactory : () -> SdlToken {
        // Every style map is keyed by node names taken from uiHierarchy. Renaming a node therefore
        // means changing it in baseStyles, styles, variants and metadata alike. The two slot nodes
        // get no styles and appear only under metadata children. In styles the lookup path is
        // option, then value, then node. For example, imageRatio square gives jds_image an
        // aspectRatio of square, where the base value is horizontal_16_9; wide has no entry at
        // all. Boolean options appear there as the text keys "true" and "false", while metadata
        // config lists their values as Booleans.
        override fun invoke(): SdlToken {
            // 1. Define the hierarchical structure of the card's UI.
            val uiHierarchy = UiHierarchy(
                "root-container",
                persistentListOf(
                    UiHierarchy("header-container", persistentListOf(UiHierarchy("header-slot"))),
                    UiHierarchy("image-content-container", persistentListOf(
                        UiHierarchy("jds_image"),
                        UiHierarchy("jds_content_block")
                    )),
                    UiHierarchy("children-container", persistentListOf(UiHierarchy("children-slot"))),
                    UiHierarchy("footer-jds_text")
                )
            )

            // 2. Define the base (default) styles for the component nodes.
            // Default styles use token references (e.g., "{c_1}").
            val baseStyles = persistentMapOf(
                "root-container" to persistentMapOf(
                    "overflow" to "hidden",
                    "width" to "{c_0}",
                    "border-radius" to "{c_1}",
                    "flex-direction" to "{c_2}",
                    "justify-content" to "{c_3}",
                    "align-items" to "{c_4}",
                    "background-color" to "{c_5}",
                    "padding-bottom" to "{c_29}",
                    "gap" to "{base}",
                    "box-shadow" to persistentMapOf(
                        "x" to 0.0,
                        "y" to 4.0,
                        "blur" to 16.0,
                        "spread" to 0.0,
                        "color" to "#00000014"
                    ),
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf(
                            "box-shadow" to persistentMapOf(
                                "x" to 0.0,
                                "y" to 4.0,
                                "blur" to 16.0,
                                "spread" to 0.0,
                                "color" to "#0000000E"
                            )
                        )
                    )
                ),
                "header-container" to persistentMapOf(
                    "hidden" to false,
                    "justify-content" to "{c_6}",
                    "align-items" to "{c_7}",
                    "width" to "{c_8}",
                    "padding-left" to "{c_9}",
                    "padding-right" to "{c_10}"
                ),
                "children-container" to persistentMapOf(
                    "hidden" to false,
                    "justify-content" to "{c_12}",
                    "align-items" to "{c_13}",
                    "width" to "{c_14}",
                    "padding-left" to "{c_15}"
                ),
                "image-content-container" to persistentMapOf(
                    "flex-direction" to "{c_18}",
                    "width" to "{c_19}",
                    "justify-content" to "{c_20}",
                    "align-items" to "{c_21}",
                    "gap" to "{base}"
                ),
                "jds_image" to persistentMapOf(
                    "aspectRatio" to "horizontal_16_9",
                    "roundedCorner" to true,
                    "imageFocus" to "center",
                ),
                "jds_content_block" to persistentMapOf(
                    "size" to "xtra-small",
                    "padding-left" to "{c_24}",
                    "padding-right" to "{c_25}"
                ),
                "footer-jds_text" to persistentMapOf(
                    "appearance" to "body_xs",
                    "color" to "primary_grey_80",
                    "padding-left" to "{c_27}",
                    "padding-right" to "{c_28}"
                )
            )

            // 3. Define the styles for single variants (e.g., imageRatio, orientation).
            // This map is structured by property, then by property value.
            val styles = persistentMapOf(
                "imageRatio" to persistentMapOf(
                    "square" to persistentMapOf("jds_image" to persistentMapOf("aspectRatio" to "square")),
                    "landscape" to persistentMapOf("jds_image" to persistentMapOf("aspectRatio" to "horizontal_4_3")),
                    "portrait" to persistentMapOf("jds_image" to persistentMapOf("aspectRatio" to "vertical_4_5"))
                ),
                "shadow" to persistentMapOf("false" to persistentMapOf("root-container" to persistentMapOf("box-shadow" to persistentMapOf("x" to 0.0, "y" to 0.0, "blur" to 0.0, "spread" to 0.0, "color" to "#00000000")))),
                "_hasHeaderSlot" to persistentMapOf("false" to persistentMapOf("header-container" to persistentMapOf("hidden" to true), "image-content-container" to persistentMapOf("padding-top" to 0.0))),
                "_hasChildrenSlot" to persistentMapOf("false" to persistentMapOf("children-container" to persistentMapOf("hidden" to true))),
                "_hasContentBlockAndImageProps" to persistentMapOf("false" to persistentMapOf("image-content-container" to persistentMapOf("hidden" to true))),
                "_hasContentBlockProps" to persistentMapOf("false" to persistentMapOf("jds_content_block" to persistentMapOf("hidden" to true))),
                "_hasImageProps" to persistentMapOf("false" to persistentMapOf("image-content-container" to persistentMapOf("padding-top" to 0.0), "jds_image" to persistentMapOf("hidden" to true), "jds_content_block" to persistentMapOf("padding-top" to 0.0))),
                "condensed" to persistentMapOf("true" to persistentMapOf("jds_content_block" to persistentMapOf("ctaWrap" to "vertical"))),
                "orientation" to persistentMapOf("horizontal" to persistentMapOf("jds_content_block" to persistentMapOf("padding-left" to 0.0)))
            )

            // 4. Define the styles for combinations of variants, one map per key list below,
            // nested by the values of those keys in order.
            val variants = persistentListOf(
                persistentMapOf(
                    "false" to persistentMapOf(
                        "xtra-xtra-small" to persistentMapOf("jds_content_block" to persistentMapOf("size" to "xtra-xtra-small")),
                        "small" to persistentMapOf("jds_content_block" to persistentMapOf("size" to "small")),
                        "medium" to persistentMapOf("jds_content_block" to persistentMapOf("size" to "medium")),
                        "large" to persistentMapOf("jds_content_block" to persistentMapOf("size" to "large")),
                        "xtra-large" to persistentMapOf("jds_content_block" to persistentMapOf("size" to "xtra-large"))
                    )
                ),
                persistentMapOf(
                    "true" to persistentMapOf(
                        "horizontal" to persistentMapOf(
                            "image-content-container" to persistentMapOf("padding-left" to "{c_30}", "padding-top" to "{c_31}", "flex-direction" to "{c_32}"),
                            "jds_image" to persistentMapOf("flex" to "0.2", "aspectRatio" to "square"),
                            "jds_content_block" to persistentMapOf("flex" to "0.8", "size" to "xtra-xtra-small")
                        ),
                        "vertical" to persistentMapOf(
                            "root-container" to persistentMapOf("width" to "{c_33}"),
                            "jds_image" to persistentMapOf("aspectRatio" to "square"),
                            "jds_content_block" to persistentMapOf("size" to "xtra-xtra-small")
                        )
                    ),
                    "false" to persistentMapOf(
                        "horizontal" to persistentMapOf(
                            "root-container" to persistentMapOf("width" to "{c_34}"),
                            "image-content-container" to persistentMapOf("padding-left" to "{c_35}", "padding-top" to "{c_36}", "flex-direction" to "{c_37}"),
                            "jds_image" to persistentMapOf("flex" to "0.3"),
                            "jds_content_block" to persistentMapOf("flex" to "0.7")
                        )
                    )
                ),
                persistentMapOf("true" to persistentMapOf("vertical" to persistentMapOf("mobile" to persistentMapOf("root-container" to persistentMapOf("width" to "{c_38}"))))),
                persistentMapOf("horizontal" to persistentMapOf("false" to persistentMapOf("jds_content_block" to persistentMapOf("flex" to 1.0, "padding-left" to 0.0))))
            )

            // 5. Define the variant combinations, each as a list of config keys.
            val variantKeysAndValues = persistentListOf(
                persistentListOf("condensed", "size"),
                persistentListOf("condensed", "orientation"),
                persistentListOf("condensed", "orientation", "_platform"),
                persistentListOf("orientation", "_hasImageProps")
            )

            // 6. Define metadata for slots, configurable props, data bindings, events, and a11y.
            val metadata = persistentMapOf(
                // Structural slots.
                "children" to persistentMapOf(
                    "header-slot" to persistentMapOf("name" to "header", "accepts" to persistentListOf("jds_list_block"), "max" to 1.0),
                    "children-slot" to persistentMapOf("name" to "children", "accepts" to persistentListOf("any"), "max" to 1.0)
                ),
                // Configuration options for variants.
                "config" to persistentMapOf(
                    "size" to persistentMapOf("values" to persistentListOf("xtra-small", "xtra-xtra-small", "small", "medium", "large", "xtra-large")),
                    "orientation" to persistentMapOf("values" to persistentListOf("vertical", "horizontal")),
                    "imageRatio" to persistentMapOf("values" to persistentListOf("wide", "square", "landscape", "portrait")),
                    "shadow" to persistentMapOf("values" to persistentListOf(true, false)),
                    "condensed" to persistentMapOf("values" to persistentListOf(false, true)),
                    "_hasHeaderSlot" to persistentMapOf("values" to persistentListOf(true, false)),
                    "_hasChildrenSlot" to persistentMapOf("values" to persistentListOf(true, false)),
                    "_hasContentBlockAndImageProps" to persistentMapOf("values" to persistentListOf(true, false)),
                    "_hasContentBlockProps" to persistentMapOf("values" to persistentListOf(true, false)),
                    "_hasImageProps" to persistentMapOf("values" to persistentListOf(true, false)),
                    "_platform" to persistentMapOf("values" to persistentListOf("desktop", "mobile"))
                ),
                // Data properties for content.
                "data" to persistentMapOf(
                    "root-container" to persistentMapOf("fullCardCTA" to persistentMapOf("type" to "string", "name" to "fullCardCTA")),
                    "jds_content_block" to persistentMapOf(
                        "title" to persistentMapOf("type" to "string", "name" to "title"),
                        "description" to persistentMapOf("type" to "string", "name" to "description"),
                        "primaryCTA" to persistentMapOf("type" to "string", "name" to "primaryCTA"),
                        "secondaryCTA" to persistentMapOf("type" to "string", "name" to "secondaryCTA"),
                        "caption" to persistentMapOf("type" to "slot", "name" to "caption", "accepts" to persistentListOf("jds_badge", "jds_text", "jds_tag")),
                        "ctaWrap" to persistentMapOf("type" to "JDSContentBlock.ctaWrap", "name" to "ctaWrap"),
                        "isTertiary" to persistentMapOf("type" to "boolean", "name" to "isTertiary")
                    ),
                    "jds_image" to persistentMapOf(
                        "src" to persistentMapOf("type" to "image", "name" to "image"),
                        "borderRadius" to persistentMapOf("type" to "size", "default" to 24.0, "name" to "borderRadius"),
                        "imageFocus" to persistentMapOf("type" to "JDSImage.imageFocus", "name" to "imageFocus")
                    ),
                    "footer-jds_text" to persistentMapOf("text" to persistentMapOf("type" to "string", "name" to "footer"))
                ),
                // Event handlers.
                "events" to persistentMapOf(
                    "root-container" to persistentMapOf("onClick" to "onClick"),
                    "jds_content_block" to persistentMapOf("onPrimaryClick" to "onPrimaryClick", "onSecondaryClick" to "onSecondaryClick")
                ),
                // Accessibility attributes.
                "a11y" to persistentMapOf(
                    "jds_image" to persistentMapOf("properties" to persistentMapOf("ariaLabel" to "imageAriaLabel")),
                    "jds_content_block" to persistentMapOf("properties" to persistentMapOf("primaryCtaAriaLabel" to "primaryCtaAriaLabel", "secondaryCtaAriaLabel" to "secondaryCtaAriaLabel"))
                )
            )

            // variants and variantKeysAndValues pair up by index, and each holds four entries. The
            // nesting depth of each variants map equals the length of its key list, with node
            // styles at the bottom. Tracing condensed true, orientation vertical and _platform
            // mobile through index 2 reaches root-container width {c_38}. Index 0 has no
            // xtra-small branch under false, since that is the size already set in baseStyles.
            // Adding or removing an entry in one list but not the other breaks the index pairing
            // from that point on.
            return SdlToken(
                api = metadata,
                hierarchy = uiHierarchy,
                base = baseStyles,
                variant = styles,
                combination = variants,
                combinationConfig = variantKeysAndValues,
            )
        }
    }
}
