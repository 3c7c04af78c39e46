/*
 * Describes a service card as one immutable SdlToken with four linked parts. The first is a tree
 * of node ids. The second is base styles keyed by those ids. The third is per-prop variant
 * overrides. The fourth is an api section listing allowed config values, data bindings, events and
 * accessibility names. The same id strings tie all four parts together, so renaming a node means
 * changing it in the hierarchy and in every map that mentions it. The token is built once, on the
 * first read of definition, and that single instance is returned on every later read.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Service Card - SDL Definition
 *
 * Image with a blurred background, a content block and a badge.
 */
object ServiceCardDefinition {

    /**
     * Kotlin's lazy with no mode argument is synchronized, so the token is built only once even if
     * several threads read definition at the same moment, and nothing below runs before that first
     * read. In the hierarchy, children keep their listed order: blur-image comes before
     * internal-vertical-container inside inner-stack-container, and jds_badge follows
     * inner-stack-container under root-container. Each of the nine hierarchy ids has a base style
     * entry. The z-index values 0.0 on blur-image and 1.0 on the vertical container and the badge
     * rank the blurred image below both. Style values written as brace strings such as "{s_0}" are
     * kept here as plain text.
     */
    private val definitionLazy = lazy {
        // Each variant entry maps a prop, then a prop value written as a string, then a node id to
        // the style keys that differ from base. For example, imageRatio "portrait" sets jds_image
        // aspectRatio to "vertical_4_5" instead of the base "horizontal_16_9". Some values listed
        // under api config have no variant entry: imageRatio "wide", size "xtra-xtra-small", and
        // false for shadow and _hasFullCardCTA. Those values carry no overrides, so base styles
        // stand, and this agrees with the base content block size of "xtra-xtra-small". The
        // combination lists are empty, so no multi-prop rules apply. In api data, both blur-image
        // value and jds_image src use the data name "image", so one input supplies both nodes.
        SdlToken(
            hierarchy = UiHierarchy(
                id = "root-container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "inner-stack-container",
                        children = persistentListOf(
                            UiHierarchy(id = "blur-image"),
                            UiHierarchy(
                                id = "internal-vertical-container",
                                children = persistentListOf(
                                    UiHierarchy(
                                        id = "image-container",
                                        children = persistentListOf(
                                            UiHierarchy(id = "jds_image")
                                        )
                                    ),
                                    UiHierarchy(
                                        id = "content-block-container",
                                        children = persistentListOf(
                                            UiHierarchy(id = "jds_content_block")
                                        )
                                    )
                                )
                            )
                        )
                    ),
                    UiHierarchy(id = "jds_badge")
                )
            ),
            base = persistentMapOf(
                // Root container styles
                "root-container" to persistentMapOf(
                    "flex-direction" to "{s_0}",
                    "size" to "{s_2}",
                    "justify-content" to "{s_4}",
                    "align-items" to "{s_6}",
                    "border-radius" to "{s_7}",
                    "overflow" to "hidden"
                ),
                // Inner stack container styles
                "inner-stack-container" to persistentMapOf(
                    "flex-direction" to "{s_1}",
                    "size" to "{s_3}",
                    "justify-content" to "{s_5}",
                    "align-items" to "{alignItems.end}",
                    "overflow" to "hidden"
                ),
                // Blur image - for blur effect background
                "blur-image" to persistentMapOf(
                    "height" to "{s_8}",
                    "width" to "{s_9}",
                    "object-fit" to "cover",
                    "blur-radius" to "{s_10}",
                    "z-index" to 0.0
                ),
                // Internal vertical container styles
                "internal-vertical-container" to persistentMapOf(
                    "flex-direction" to "{s_12}",
                    "size" to "{s_13}",
                    "justify-content" to "{s_14}",
                    "align-items" to "{s_15}",
                    "z-index" to 1.0
                ),
                // Image container styles
                "image-container" to persistentMapOf(
                    "flex-direction" to "{s_16}",
                    "justify-content" to "{s_17}",
                    "align-items" to "{s_18}",
                    "height" to "{s_19}",
                    "width" to "{s_20}",
                    "overflow" to "hidden"
                ),
                // Image styles
                "jds_image" to persistentMapOf(
                    "aspectRatio" to "horizontal_16_9",
                    "roundedCorner" to false,
                    "imageFocus" to "center"
                ),
                // Badge styles
                "jds_badge" to persistentMapOf(
                    "kind" to "service",
                    "padding-top" to "{s_21}",
                    "padding-left" to "{s_22}",
                    "z-index" to 1.0
                ),
                // Content block container styles
                "content-block-container" to persistentMapOf(
                    "background-color" to "{s_23}",
                    "width" to "{s_24}",
                    "padding-top" to "{s_25}",
                    "padding-bottom" to "{s_26}",
                    "padding-left" to "{s_27}",
                    "padding-right" to "{s_28}"
                ),
                // Content block styles
                "jds_content_block" to persistentMapOf(
                    "size" to "xtra-xtra-small",
                    "invertCTA" to false,
                    "ctaWrap" to "horizontal",
                    "shouldOverrideColor" to true,
                    "singleButton" to true,
                    "width" to "{s_29}"
                )
            ),
            variant = persistentMapOf(
                // Image ratio - only affects the image
                "imageRatio" to persistentMapOf(
                    "square" to persistentMapOf(
                        "jds_image" to persistentMapOf("aspectRatio" to "square")
                    ),
                    "landscape" to persistentMapOf(
                        "jds_image" to persistentMapOf("aspectRatio" to "horizontal_4_3")
                    ),
                    "portrait" to persistentMapOf(
                        "jds_image" to persistentMapOf("aspectRatio" to "vertical_4_5")
                    )
                ),
                // Shadow on the root container
                "shadow" to persistentMapOf(
                    "true" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "box-shadow" to persistentMapOf(
                                "x" to 0.0,
                                "y" to 4.0,
                                "blur" to 16.0,
                                "spread" to 0.0,
                                "color" to "#00000014"
                            )
                        )
                    )
                ),
                // Size - only affects content-block
                "size" to persistentMapOf(
                    "xtra-small" to persistentMapOf(
                        "jds_content_block" to persistentMapOf("size" to "xtra-small")
                    ),
                    "small" to persistentMapOf(
                        "jds_content_block" to persistentMapOf("size" to "small")
                    )
                ),
                // Hover effects
                "_hasFullCardCTA" to persistentMapOf(
                    "true" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "box-shadow" to persistentMapOf(
                                        "x" to 0.0,
                                        "y" to 4.0,
                                        "blur" to 16.0,
                                        "spread" to 0.0,
                                        "color" to "#00000014"
                                    )
                                )
                            )
                        )
                    )
                )
            ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "size" to persistentMapOf("values" to persistentListOf("xtra-xtra-small", "xtra-small", "small")),
                    "imageRatio" to persistentMapOf("values" to persistentListOf("wide", "square", "landscape", "portrait")),
                    "shadow" to persistentMapOf("values" to persistentListOf(false, true)),
                    "_hasFullCardCTA" to persistentMapOf("values" to persistentListOf(false, true))
                ),
                "data" to persistentMapOf(
                    "root-container" to persistentMapOf(
                        "fullCardCTA" to persistentMapOf("type" to "string", "name" to "fullCardCTA")
                    ),
                    "jds_content_block" to persistentMapOf(
                        "title" to persistentMapOf("type" to "string", "name" to "title"),
                        "description" to persistentMapOf("type" to "string", "name" to "description"),
                        "primaryCTA" to persistentMapOf("type" to "string", "name" to "primaryCTA"),
                        "children" to persistentMapOf("type" to "slot", "name" to "children")
                    ),
                    "jds_image" to persistentMapOf(
                        "src" to persistentMapOf("type" to "image", "name" to "image"),
                        "imageFocus" to persistentMapOf("type" to "JDSImage.imageFocus", "name" to "imageFocus")
                    ),
                    "blur-image" to persistentMapOf(
                        "value" to persistentMapOf("type" to "image", "name" to "image")
                    ),
                    "jds_badge" to persistentMapOf(
                        "label" to persistentMapOf("type" to "string", "name" to "badgeLabel"),
                        "icon" to persistentMapOf("type" to "icon", "name" to "badgeIcon")
                    )
                ),
                "events" to persistentMapOf(
                    "root-container" to persistentMapOf(
                        "onClick" to "onClick"
                    ),
                    "jds_content_block" to persistentMapOf(
                        "onPrimaryClick" to "onPrimaryClick"
                    )
                ),
                "a11y" to persistentMapOf(
                    "root-container" to persistentMapOf(
                        "name" to "serviceCard"
                    ),
                    "jds_content_block" to persistentMapOf(
                        "properties" to persistentMapOf("primaryCtaAriaLabel" to "primaryCtaAriaLabel")
                    ),
                    "jds_image" to persistentMapOf(
                        "properties" to persistentMapOf("ariaLabel" to "imageAriaLabel")
                    ),
                    "jds_badge" to persistentMapOf(
                        "properties" to persistentMapOf("ariaLabel" to "badgeAriaLabel")
                    )
                )
            )
        )
    }
    /**
     * Each read goes through the lazy delegate above and returns the same SdlToken. The shadow
     * variant and the hover shadow under _hasFullCardCTA use identical box-shadow numbers, but the
     * hover one sits inside a behavior map on root-container. That node also receives the
     * fullCardCTA data, the onClick event and the serviceCard accessible name.
     */
    val definition: SdlToken by definitionLazy
}
