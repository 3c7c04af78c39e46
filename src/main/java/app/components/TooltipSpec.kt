/*
 * Lazily builds the SdlToken for a tooltip: three sibling nodes under root-container, with a start
 * marker and an end marker on either side of the text box. base describes the default right
 * placement. The position variant map holds one override set for each of the other eleven values
 * in the api position list, so "right" relies on base alone. Every position entry sets hidden on
 * both markers and leaves exactly one visible. A separate _platform variant changes the text size
 * on desktop.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * The api section keys data by node: jds_text binds text to an input named label, and
 * root-container takes triggerRef as a ref plus width, mapped to max-width, and triggerSpacing as
 * sizes. The onTextLayout event is tagged for android only, and root-container has an empty event
 * map. The a11y entry for root-container sets role tooltip, with aria-label named ariaLabel and
 * read from prop label.
 */
object TooltipSpec {

    /**
     * With Kotlin's default synchronized lazy mode, this block runs at most once even if several
     * threads read spec together. If it throws, the exception reaches the caller and the next read
     * runs the block again. All collections built here are persistent, so readers cannot change
     * the shared token through these references.
     */
    val lazySpec = lazy {
        // Child order is start-tooltip, text-container, end-tooltip, so start-tooltip comes before
        // the text and end-tooltip after it along whatever flex-direction root-container takes.
        // text-container carries the padding, border and background around jds_text, while both
        // markers are leaves. For position left, start-tooltip is hidden and end-tooltip is shown,
        // so the visible marker is the one after the text. The right and bottom families show
        // start-tooltip instead.
        val hierarchy = UiHierarchy(
            id = "root-container",
            children = persistentListOf(
                UiHierarchy(
                    id = "start-tooltip"
                ),
                UiHierarchy(
                    id = "text-container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "jds_text"
                        )
                    )
                ),
                UiHierarchy(
                    id = "end-tooltip"
                )
            )
        )
        // overflow uses a named token string rather than the t_N form, and both are stored as
        // plain strings. Each start or end position adds one padding to the visible marker and
        // resets root-container align-items. For example, right_start gives start-tooltip
        // padding-top {t_17} and root-container align-items {t_16}. The top and bottom families
        // also replace flex-direction, right and left do not, and left changes no root-container
        // property. _platform has only a desktop entry, which moves jds_text from body_s to
        // body_xxs. combination is empty here, unlike the single empty map in the button and text
        // specs.
        SdlToken(
            hierarchy = hierarchy,
            base = persistentMapOf(
                "root-container" to persistentMapOf(
                    "flex-direction" to "{t_3}",
                    "justify-content" to "{t_4}",
                    "align-items" to "{t_5}",
                    "overflow" to "{tooltip_base_root-container-overflow}"
                ),
                "text-container" to persistentMapOf(
                    "border-radius" to "{t_7}",
                    "border-width" to "{t_8}",
                    "background-color" to "{t_9}",
                    "padding-left" to "{t_12}",
                    "padding-right" to "{t_13}",
                    "padding-top" to "{t_14}",
                    "padding-bottom" to "{t_15}",
                    "min-height" to "{t_40}",
                    "align-items" to "{t_41}"
                ),
                "jds_text" to persistentMapOf(
                    "appearance" to "body_s",
                    "color" to "primary_background"
                ),
                "start-tooltip" to persistentMapOf(
                    "color" to "{t_10}",
                    "position" to "right",
                    "hidden" to false
                ),
                "end-tooltip" to persistentMapOf(
                    "color" to "{t_11}",
                    "position" to "right",
                    "hidden" to true
                )
            ),
            variant = persistentMapOf(
                "position" to persistentMapOf(
                    "right_start" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "align-items" to "{t_16}"
                        ),
                        "start-tooltip" to persistentMapOf(
                            "position" to "right_start",
                            "padding-top" to "{t_17}",
                            "hidden" to false
                        ),
                        "end-tooltip" to persistentMapOf(
                            "hidden" to true
                        )
                    ),
                    "right_end" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "align-items" to "{t_18}"
                        ),
                        "start-tooltip" to persistentMapOf(
                            "position" to "right_end",
                            "padding-bottom" to "{t_19}",
                            "hidden" to false
                        ),
                        "end-tooltip" to persistentMapOf(
                            "hidden" to true
                        )
                    ),
                    "left" to persistentMapOf(
                        "start-tooltip" to persistentMapOf(
                            "hidden" to true
                        ),
                        "end-tooltip" to persistentMapOf(
                            "position" to "left",
                            "hidden" to false
                        )
                    ),
                    "left_start" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "align-items" to "{t_20}"
                        ),
                        "start-tooltip" to persistentMapOf(
                            "hidden" to true
                        ),
                        "end-tooltip" to persistentMapOf(
                            "position" to "left_start",
                            "padding-top" to "{t_21}",
                            "hidden" to false
                        )
                    ),
                    "left_end" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "align-items" to "{t_22}"
                        ),
                        "start-tooltip" to persistentMapOf(
                            "hidden" to true
                        ),
                        "end-tooltip" to persistentMapOf(
                            "position" to "left_end",
                            "padding-bottom" to "{t_23}",
                            "hidden" to false
                        )
                    ),
                    "top" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "flex-direction" to "{t_24}",
                            "align-items" to "{t_25}"
                        ),
                        "start-tooltip" to persistentMapOf(
                            "hidden" to true
                        ),
                        "end-tooltip" to persistentMapOf(
                            "position" to "top",
                            "hidden" to false
                        )
                    ),
                    "top_start" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "flex-direction" to "{t_26}",
                            "align-items" to "{t_27}"
                        ),
                        "start-tooltip" to persistentMapOf(
                            "hidden" to true
                        ),
                        "end-tooltip" to persistentMapOf(
                            "position" to "top_start",
                            "padding-left" to "{t_28}",
                            "hidden" to false
                        )
                    ),
                    "top_end" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "flex-direction" to "{t_29}",
                            "align-items" to "{t_30}"
                        ),
                        "start-tooltip" to persistentMapOf(
                            "hidden" to true
                        ),
                        "end-tooltip" to persistentMapOf(
                            "position" to "top_end",
                            "padding-right" to "{t_31}",
                            "hidden" to false
                        )
                    ),
                    "bottom" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "flex-direction" to "{t_32}",
                            "align-items" to "{t_33}"
                        ),
                        "start-tooltip" to persistentMapOf(
                            "position" to "bottom",
                            "hidden" to false
                        ),
                        "end-tooltip" to persistentMapOf(
                            "hidden" to true
                        )
                    ),
                    "bottom_start" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "flex-direction" to "{t_34}",
                            "align-items" to "{t_35}"
                        ),
                        "start-tooltip" to persistentMapOf(
                            "padding-left" to "{t_36}",
                            "position" to "bottom_start",
                            "hidden" to false
                        ),
                        "end-tooltip" to persistentMapOf(
                            "hidden" to true
                        )
                    ),
                    "bottom_end" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "flex-direction" to "{t_37}",
                            "align-items" to "{t_38}"
                        ),
                        "start-tooltip" to persistentMapOf(
                            "position" to "bottom_end",
                            "padding-right" to "{t_39}",
                            "hidden" to false
                        ),
                        "end-tooltip" to persistentMapOf(
                            "hidden" to true
                        )
                    )
                ),
                "_platform" to persistentMapOf(
                    "desktop" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "appearance" to "body_xxs"
                        )
                    )
                )
            ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "position" to persistentMapOf(
                        "values" to persistentListOf(
                            "right",
                            "right_start",
                            "right_end",
                            "bottom",
                            "bottom_start",
                            "bottom_end",
                            "left",
                            "left_start",
                            "left_end",
                            "top",
                            "top_start",
                            "top_end"
                        ),
                        "doc-description" to "It can be used to give certain position to the Tooltip."
                    ),
                    "_platform" to persistentMapOf(
                        "values" to persistentListOf(
                            "mobile",
                            "desktop"
                        )
                    )
                ),
                "data" to persistentMapOf(
                    "jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "label"
                        )
                    ),
                    "root-container" to persistentMapOf(
                        "elementRef" to persistentMapOf(
                            "type" to "ref",
                            "name" to "triggerRef"
                        ),
                        "max-width" to persistentMapOf(
                            "type" to "size",
                            "name" to "width"
                        ),
                        "spacing" to persistentMapOf(
                            "type" to "size",
                            "name" to "triggerSpacing"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "root-container" to persistentMapOf<String, Any>(),
                    "jds_text" to persistentMapOf(
                        "onTextLayout" to persistentMapOf(
                            "name" to "onTextLayout",
                            "platform" to "android"
                        )
                    )
                ),
                "a11y" to persistentMapOf(
                    "root-container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "tooltip"
                            ),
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
     * Delegates to the public lazySpec, so spec and lazySpec.value return the same token. Reading
     * either one first triggers the build.
     */
    val spec: SdlToken by lazySpec
}
