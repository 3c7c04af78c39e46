/*
 * Builds one immutable SdlToken that describes an image card as data, not behaviour. The hierarchy
 * names every node, and those names are the keys reused by base, variant and every api section.
 * The hierarchy holds two alternative layouts, vertical and horizontal, whose image and
 * content-block nodes carry a matching prefix, plus a footer with two slots. Base styles start
 * with the horizontal layout hidden and the footer not shown. The variant maps pair a config name
 * and value with only the node properties that differ from base.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

// Layout tree, base styles, variant overrides and API schema of the image card component.
object ImageCardStyles {
    /**
     * Kotlin's default lazy mode builds the token once, under synchronization, on first read, and
     * later reads return the same instance. Because every collection here is a persistent
     * (immutable) one, callers share the value and cannot change it.
     */
    val definition: SdlToken by lazy {
        SdlToken(
            hierarchy = UiHierarchy(
                "root-container",
                persistentListOf(
                    persistentListOf(
                        UiHierarchy(
                            "vertical-image-container",
                            persistentListOf(
                                UiHierarchy("vertical-jds_image"),
                                UiHierarchy("vertical-promoCardArc")
                            )
                        ),
                        UiHierarchy(
                            "vertical-content-container",
                            persistentListOf(
                                UiHierarchy("vertical-jds_content_block")
                            )
                        )
                    ).let { UiHierarchy("vertical-container", it) },
                    persistentListOf(
                        UiHierarchy(
                            "horizontal-content-container",
                            persistentListOf(
                                UiHierarchy("horizontal-jds_content_block")
                            )
                        ),
                        UiHierarchy(
                            "horizontal-image-container",
                            persistentListOf(
                                UiHierarchy("horizontal-image"),
                                UiHierarchy("horizontal-promoCardArc")
                            )
                        )
                    ).let { UiHierarchy("horizontal-container", it) },
                    UiHierarchy(
                        "footer-container",
                        persistentListOf(
                            UiHierarchy("prefix-slot"),
                            UiHierarchy("suffix-slot")
                        )
                    )
                )
            ),
            base = persistentMapOf(
                "root-container" to persistentMapOf(
                    "background-color" to "{p_0}",
                    "flex-direction" to "{p_1}",
                    "width" to "{p_2}",
                    "justify-content" to "{p_3}",
                    "align-items" to "{p_4}",
                    "border-radius" to "{p_5}",
                    "box-shadow" to persistentMapOf(
                        "x" to 0.0,
                        "y" to 4.0,
                        "blur" to 16.0,
                        "spread" to 0.0,
                        "color" to "#00000014"
                    )
                ),
                "vertical-container" to persistentMapOf(
                    "mode" to "bold",
                    "flex-direction" to "{p_6}",
                    "align-items" to "{p_7}",
                    "justify-content" to "{p_8}",
                    "width" to "{p_9}",
                    "border-radius" to "{p_10}",
                    "background-color" to "{p_11}",
                    "overflow" to "hidden"
                ),
                "horizontal-container" to persistentMapOf(
                    "hidden" to true,
                    "mode" to "bold",
                    "flex-direction" to "{p_12}",
                    "align-items" to "{p_13}",
                    "justify-content" to "{p_14}",
                    "width" to "{p_15}",
                    "border-radius" to "{p_16}",
                    "height" to "{p_17}",
                    "background-color" to "{p_18}",
                    "overflow" to "hidden"
                ),
                "vertical-content-container" to persistentMapOf(
                    "flex-direction" to "{p_19}",
                    "align-items" to "{p_20}",
                    "justify-content" to "{p_21}",
                    "width" to "{p_22}",
                    "mode" to "bold",
                    "background-color" to "{p_23}",
                    "border-bottom-left-radius" to "{p_24}",
                    "border-bottom-right-radius" to "{p_25}",
                    "padding-right" to "{p_26}",
                    "padding-bottom" to "{p_27}",
                    "padding-left" to "{p_28}"
                ),
                "horizontal-content-container" to persistentMapOf(
                    "flex-direction" to "{p_29}",
                    "align-items" to "{p_30}",
                    "justify-content" to "{p_31}",
                    "height" to "{p_32}",
                    "mode" to "bold",
                    "background-color" to "{p_33}",
                    "flex" to 1.0,
                    "padding-top" to "{p_34}",
                    "padding-right" to "{p_35}",
                    "padding-bottom" to "{p_36}",
                    "padding-left" to "{p_37}"
                ),
                "vertical-jds_content_block" to persistentMapOf(
                    "mode" to "bold",
                    "size" to "small"
                ),
                "horizontal-jds_content_block" to persistentMapOf(
                    "mode" to "bold",
                    "size" to "small"
                ),
                "vertical-image-container" to persistentMapOf(
                    "width" to "{p_38}",
                    "flex-direction" to "{p_39}",
                    "align-items" to "{p_40}"
                ),
                "horizontal-image-container" to persistentMapOf(
                    "flex" to 1.0,
                    "height" to "{p_41}",
                    "flex-direction" to "{p_42}",
                    "align-items" to "{p_43}",
                    "justify-content" to "{p_44}"
                ),
                "vertical-jds_image" to persistentMapOf(
                    "aspectRatio" to "horizontal_16_9",
                    "roundedCorner" to false
                ),
                "horizontal-image" to persistentMapOf(
                    "overflow" to "hidden",
                    "height" to "{p_45}",
                    "object-position" to "center",
                    "object-fit" to "cover",
                    "aspect-ratio" to "{aspect_ratio.16.9}"
                ),
                "vertical-promoCardArc" to persistentMapOf(
                    "mode" to "bold",
                    "color" to "{p_46}",
                    "orientation" to "vertical",
                    "width" to "{p_47}",
                    "height" to "{p_48}",
                    "z-index" to 1.0
                ),
                "horizontal-promoCardArc" to persistentMapOf(
                    "mode" to "bold",
                    "color" to "{p_49}",
                    "orientation" to "horizontal",
                    "height" to "{p_50}",
                    "width" to "{p_51}",
                    "z-index" to 1.0
                ),
                "footer-container" to persistentMapOf(
                    "color" to "{p_52}",
                    "width" to "{p_53}",
                    "justify-content" to "{p_54}",
                    "align-items" to "{p_55}",
                    "flex-direction" to "{p_56}",
                    "gap" to "{p_57}",
                    "padding-left" to "{p_58}",
                    "padding-right" to "{p_59}",
                    "padding-top" to "{p_60}",
                    "padding-bottom" to "{p_61}",
                    "mode" to "light",
                    "show" to false
                )
            ),
            variant = persistentMapOf(
                "imageRatio" to persistentMapOf(
                    "square" to persistentMapOf(
                        "vertical-jds_image" to persistentMapOf("aspectRatio" to "square"),
                        "horizontal-image" to persistentMapOf("aspect-ratio" to "{aspect_ratio.1.1}")
                    ),
                    "landscape" to persistentMapOf(
                        "vertical-jds_image" to persistentMapOf("aspectRatio" to "horizontal_4_3"),
                        "horizontal-image" to persistentMapOf("aspect-ratio" to "{aspect_ratio.4.3}")
                    ),
                    "portrait" to persistentMapOf(
                        "vertical-jds_image" to persistentMapOf("aspectRatio" to "vertical_4_5"),
                        "horizontal-image" to persistentMapOf("aspect-ratio" to "{aspect_ratio.4.5}")
                    )
                ),
                "imageFocus" to persistentMapOf(
                    "left" to persistentMapOf(
                        "vertical-jds_image" to persistentMapOf("imageFocus" to "left"),
                        "horizontal-image" to persistentMapOf("object-position" to "left")
                    ),
                    "right" to persistentMapOf(
                        "vertical-jds_image" to persistentMapOf("imageFocus" to "right"),
                        "horizontal-image" to persistentMapOf("object-position" to "right")
                    ),
                    "top" to persistentMapOf(
                        "vertical-jds_image" to persistentMapOf("imageFocus" to "top"),
                        "horizontal-image" to persistentMapOf("object-position" to "top")
                    ),
                    "bottom" to persistentMapOf(
                        "vertical-jds_image" to persistentMapOf("imageFocus" to "bottom"),
                        "horizontal-image" to persistentMapOf("object-position" to "bottom")
                    )
                ),
                "shadow" to persistentMapOf(
                    "false" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "box-shadow" to persistentMapOf(
                                "x" to 0.0,
                                "y" to 0.0,
                                "blur" to 0.0,
                                "spread" to 0.0,
                                "color" to "#00000000"
                            )
                        )
                    )
                ),
                "size" to persistentMapOf(
                    "xtra-small" to persistentMapOf(
                        "vertical-jds_content_block" to persistentMapOf(
                            "size" to "xtra-small"
                        ),
                        "horizontal-jds_content_block" to persistentMapOf(
                            "size" to "xtra-small"
                        )
                    ),
                    "medium" to persistentMapOf(
                        "vertical-jds_content_block" to persistentMapOf(
                            "size" to "medium"
                        ),
                        "horizontal-jds_content_block" to persistentMapOf(
                            "size" to "medium"
                        ),
                        "horizontal-content-container" to persistentMapOf(
                            "padding-top" to "{p_62}",
                            "padding-right" to "{p_63}",
                            "padding-bottom" to "{p_64}",
                            "padding-left" to "{p_65}"
                        )
                    ),
                    "large" to persistentMapOf(
                        "vertical-jds_content_block" to persistentMapOf(
                            "size" to "large"
                        ),
                        "horizontal-jds_content_block" to persistentMapOf(
                            "size" to "large"
                        ),
                        "horizontal-content-container" to persistentMapOf(
                            "padding-top" to "{p_66}",
                            "padding-right" to "{p_67}",
                            "padding-bottom" to "{p_68}",
                            "padding-left" to "{p_69}"
                        )
                    )
                ),
                "orientation" to persistentMapOf(
                    "horizontal" to persistentMapOf(
                        "vertical-container" to persistentMapOf(
                            "hidden" to true
                        ),
                        "horizontal-container" to persistentMapOf(
                            "hidden" to false
                        )
                    )
                ),
                "_hasFooter" to persistentMapOf(
                    "false" to persistentMapOf(
                        "footer-container" to persistentMapOf(
                            "hidden" to true
                        )
                    )
                )
            ),
            combination = persistentListOf(persistentMapOf()),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "children" to persistentMapOf(
                    "prefix-slot" to persistentMapOf(
                        "name" to "footerPrefix",
                        "accepts" to persistentListOf("jds_text"),
                        "max" to 1.0
                    ),
                    "suffix-slot" to persistentMapOf(
                        "name" to "footerSuffix",
                        "accepts" to persistentListOf("jds_text"),
                        "max" to 1.0
                    )
                ),
                "config" to persistentMapOf(
                    "size" to persistentMapOf(
                        "values" to persistentListOf("small", "xtra-small", "medium", "large")
                    ),
                    "orientation" to persistentMapOf(
                        "values" to persistentListOf("vertical", "horizontal")
                    ),
                    "imageRatio" to persistentMapOf(
                        "values" to persistentListOf("wide", "square", "landscape", "portrait")
                    ),
                    "imageFocus" to persistentMapOf(
                        "type" to "JDSImage.imageFocus"
                    ),
                    "shadow" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    ),
                    "_hasFooter" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    )
                ),
                "data" to persistentMapOf(
                    "horizontal-jds_content_block" to persistentMapOf(
                        "title" to persistentMapOf("type" to "string", "name" to "title"),
                        "description" to persistentMapOf("type" to "string", "name" to "description"),
                        "primaryCTA" to persistentMapOf("type" to "string", "name" to "primaryCTA"),
                        "children" to persistentMapOf("type" to "slot", "name" to "children")
                    ),
                    "vertical-jds_content_block" to persistentMapOf(
                        "title" to persistentMapOf("type" to "string", "name" to "title"),
                        "description" to persistentMapOf("type" to "string", "name" to "description"),
                        "primaryCTA" to persistentMapOf("type" to "string", "name" to "primaryCTA"),
                        "children" to persistentMapOf("type" to "slot", "name" to "children")
                    ),
                    "horizontal-image" to persistentMapOf("value" to persistentMapOf("type" to "image", "name" to "image")),
                    "vertical-jds_image" to persistentMapOf("src" to persistentMapOf("type" to "image", "name" to "image"))
                ),
                "events" to persistentMapOf(
                    "root-container" to persistentMapOf("onClick" to "onClick"),
                    "horizontal-jds_content_block" to persistentMapOf("onPrimaryClick" to "onPrimaryClick"),
                    "vertical-jds_content_block" to persistentMapOf("onPrimaryClick" to "onPrimaryClick")
                ),
                "a11y" to persistentMapOf(
                    "horizontal-jds_content_block" to persistentMapOf("properties" to persistentMapOf("primaryCtaAriaLabel" to "primaryCtaAriaLabel", "secondaryCtaAriaLabel" to "secondaryCtaAriaLabel")),
                    "vertical-jds_content_block" to persistentMapOf("properties" to persistentMapOf("primaryCtaAriaLabel" to "primaryCtaAriaLabel", "secondaryCtaAriaLabel" to "secondaryCtaAriaLabel")),
                    "vertical-jds_image" to persistentMapOf("properties" to persistentMapOf("ariaLabel" to "imageAriaLabel")),
                    "horizontal-image" to persistentMapOf("properties" to persistentMapOf("ariaLabel" to "imageAriaLabel"))
                )
            )
        )
    }
}
