/*
 * Declares a carousel component's UI schema as one immutable SdlToken value, built on first use
 * and read through a getter. The UiHierarchy tree nests the slide slot under "slider-container",
 * and the play/pause button, spinner, labels, pagination dots and arrow buttons under
 * "control-container"; every hierarchy id except "carousel-slot" has a base style entry. Variant
 * maps override base properties per config value, combination maps are keyed by pairs of config
 * names, and the api section binds config options, data fields, child slots, events and
 * accessibility labels to those same element ids.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

// Carousel schema: element hierarchy, base styles, variants, conditions, linked props and
// config/data/events/a11y bindings. Styling tokens stay as "{...}" references; built lazily.
val carouselSchemaLazy = lazy {
    // Base styles map each element id to its default properties, and variants are keyed config
    // name, then config value, then element id, then property. For example, indicatorType "label"
    // un-hides left-container and prefix-container and hides the pagination, while "dot" has no
    // variant entry, so the base pagination setting of hidden false stays. Boolean options use the
    // strings "true" and "false" as variant keys, although api config lists them as Kotlin
    // booleans. Each combination map nests two string levels, matching the two names in each
    // combinationConfig pair. Renaming an element id means changing it in base, variant,
    // combination, api and hierarchy together.
    SdlToken(
        base = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{c_0}",
                "justify-content" to "{c_1}",
                "align-items" to "{c_2}",
                "gap" to "{c_3}",
                "width" to "{c_4}",
            ),
            "slider-container" to persistentMapOf(
                "width" to "{c_5}",
            ),
            "control-container" to persistentMapOf(
                "flex-direction" to "{c_6}",
                "justify-content" to "{c_7}",
                "align-items" to "{c_8}",
                "gap" to "{c_9}",
                "width" to "{c_10}",
            ),
            "left-container" to persistentMapOf(
                "flex" to 1.0,
                "max-width" to "{c_11}",
                "flex-direction" to "{c_12}",
                "justify-content" to "{c_13}",
                "align-items" to "{c_14}",
                "gap" to "{c_15}",
                "padding-top" to "{c_16}",
                "padding-bottom" to "{c_17}",
                "show" to true,
            ),
            "progress-container" to persistentMapOf(
                "hidden" to true,
                "flex-direction" to "{c_21}",
                "justify-content" to "{c_22}",
                "align-items" to "{c_23}",
            ),
            "prefix-jds_action_button" to persistentMapOf(
                "icon" to "ic_play",
                "size" to "medium",
                "kind" to "secondary",
                "z-index" to 0.0,
            ),
            "jds_spinner" to persistentMapOf(
                "hidden" to true,
                "kind" to "normal",
                "z-index" to 0.0,
            ),
            "prefix-container" to persistentMapOf(
                "hidden" to true,
                "flex-direction" to "{c_18}",
                "justify-content" to "{c_19}",
                "align-items" to "{c_20}",
            ),
            "title-jds_text" to persistentMapOf(
                "text" to "Label",
                "appearance" to "body_xs_bold",
                "color" to "primary_grey_100",
            ),
            "subtitle-jds_text" to persistentMapOf(
                "appearance" to "body_xs",
                "color" to "primary_grey_80",
            ),
            "right-container" to persistentMapOf(
                "flex" to 1.0,
                "max-width" to "{c_27}",
                "flex-direction" to "{c_28}",
                "justify-content" to "{c_29}",
                "align-items" to "{c_30}",
                "gap" to "{c_31}",
                "padding-top" to "{c_32}",
                "padding-bottom" to "{c_33}",
                "show" to true,
            ),
            "back-jds_action_button" to persistentMapOf(
                "hidden" to true,
                "icon" to "ic_back",
                "size" to "medium",
                "kind" to "secondary",
            ),
            "next-jds_action_button" to persistentMapOf(
                "hidden" to true,
                "icon" to "ic_next",
                "size" to "medium",
                "kind" to "secondary",
            ),
            "jds_carousel_pagination" to persistentMapOf(
                "hidden" to false,
            ),
        ),
        variant = persistentMapOf(
            "density" to persistentMapOf(
                "condensed" to persistentMapOf(
                    "container" to persistentMapOf("gap" to "{c_34}"),
                    "prefix-jds_action_button" to persistentMapOf("size" to "small"),
                    "back-jds_action_button" to persistentMapOf("size" to "small"),
                    "next-jds_action_button" to persistentMapOf("size" to "small"),
                    "jds_carousel_pagination" to persistentMapOf("density" to "condensed"),
                ),
            ),
            "indicatorType" to persistentMapOf(
                "label" to persistentMapOf(
                    "left-container" to persistentMapOf("hidden" to false),
                    "prefix-container" to persistentMapOf("hidden" to false),
                    "jds_carousel_pagination" to persistentMapOf("hidden" to true),
                ),
                "dot_label" to persistentMapOf(
                    "left-container" to persistentMapOf("hidden" to false),
                    "prefix-container" to persistentMapOf("hidden" to false),
                    "jds_carousel_pagination" to persistentMapOf("hidden" to false),
                ),
                "none" to persistentMapOf(
                    "prefix-container" to persistentMapOf("hidden" to true),
                    "jds_carousel_pagination" to persistentMapOf("hidden" to true),
                ),
            ),
            "autoPlay" to persistentMapOf(
                "false" to persistentMapOf(
                    "left-container" to persistentMapOf("hidden" to false),
                ),
                "true" to persistentMapOf(
                    "progress-container" to persistentMapOf("hidden" to false),
                ),
            ),
            "showArrows" to persistentMapOf(
                "true" to persistentMapOf(
                    "back-jds_action_button" to persistentMapOf("hidden" to false),
                    "next-jds_action_button" to persistentMapOf("hidden" to false),
                ),
            ),
            "playing" to persistentMapOf(
                "true" to persistentMapOf(
                    "prefix-jds_action_button" to persistentMapOf("icon" to "ic_pause"),
                ),
            ),
        ),
        combination = persistentListOf(
            persistentMapOf(
                "true" to persistentMapOf(
                    "true" to persistentMapOf(
                        "prefix-jds_action_button" to persistentMapOf(
                            "z-index" to 1.0,
                            "kind" to "tertiary",
                        ),
                        "jds_spinner" to persistentMapOf("hidden" to false),
                    ),
                ),
            ),
            persistentMapOf(
                "true" to persistentMapOf(
                    "true" to persistentMapOf(
                        "back-jds_action_button" to persistentMapOf("hidden" to true),
                    ),
                ),
            ),
            persistentMapOf(
                "true" to persistentMapOf(
                    "false" to persistentMapOf(
                        "progress-container" to persistentMapOf("hidden" to true),
                    ),
                ),
            ),
        ),
        combinationConfig = persistentListOf(
            persistentListOf("autoPlay", "showDurationProgress"),
            persistentListOf("showArrows", "hideLeftArrow"),
            persistentListOf("playing", "showPlayPause"),
        ),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "density" to persistentMapOf("type" to "JDSCarouselPaginationItem.density"),
                "indicatorType" to persistentMapOf("values" to persistentListOf("dot", "label", "dot_label", "none")),
                "showArrows" to persistentMapOf("values" to persistentListOf(false, true)),
                "hideLeftArrow" to persistentMapOf("values" to persistentListOf(false, true)),
                "hideNextSlide" to persistentMapOf("values" to persistentListOf(false, true)),
                "autoPlay" to persistentMapOf("values" to persistentListOf(false, true)),
                "showPlayPause" to persistentMapOf("values" to persistentListOf(true, false)),
                "playing" to persistentMapOf("values" to persistentListOf(false, true)),
                "showDurationProgress" to persistentMapOf("values" to persistentListOf(false, true)),
            ),
            "data" to persistentMapOf(
                "title-jds_text" to persistentMapOf("text" to persistentMapOf("type" to "string", "name" to "label")),
                "subtitle-jds_text" to persistentMapOf("text" to persistentMapOf("type" to "string", "name" to "_subtitle")),
                "jds_carousel_pagination" to persistentMapOf(
                    "selectedIndex" to persistentMapOf("type" to "number", "name" to "selectedIndex"),
                    "count" to persistentMapOf("type" to "number", "name" to "totalSlides"),
                    "items" to persistentMapOf("type" to "JDSCarouselPagination.items", "name" to "_paginationItems"),
                ),
                "jds_spinner" to persistentMapOf("value" to persistentMapOf("type" to "number", "name" to "_value")),
            ),
            "children" to persistentMapOf(
                "carousel-slot" to persistentMapOf(
                    "name" to "children",
                    "accepts" to persistentListOf("jds_carousel_slide"),
                ),
            ),
            "events" to persistentMapOf(
                "prefix-jds_action_button" to persistentMapOf("onClick" to persistentMapOf("name" to "onPlayPause")),
                "back-jds_action_button" to persistentMapOf("onClick" to "onBackBtn"),
                "next-jds_action_button" to persistentMapOf("onClick" to "onNextBtn"),
                "jds_carousel_pagination" to persistentMapOf("onDotClick" to persistentMapOf("name" to "onDotClick")),
                "slider-container" to persistentMapOf(
                    "onClick" to "onClick",
                    "onSwipeLeft" to "onNext",
                    "onSwipeRight" to "onBack",
                ),
                "carousel-slot" to persistentMapOf(
                    "onClick" to "onClick",
                    "onSwipeLeft" to "onNext",
                    "onSwipeRight" to "onBack",
                ),
            ),
            "a11y" to persistentMapOf(
                "prefix-jds_action_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to persistentMapOf(
                            "name" to "PlayPauseAriaLabel",
                            "value" to "Pause or Play Auto slide rotation",
                        ),
                    ),
                ),
                "back-jds_action_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to persistentMapOf("name" to "backButtonAriaLabel", "value" to "Previous Slide"),
                    ),
                ),
                "next-jds_action_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to persistentMapOf("name" to "nextButtonAriaLabel", "value" to "Next Slide"),
                    ),
                ),
            ),
        ),
        hierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(
                    id = "slider-container",
                    children = persistentListOf(
                        UiHierarchy(id = "carousel-slot"),
                    ),
                ),
                UiHierarchy(
                    id = "control-container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "left-container",
                            children = persistentListOf(
                                UiHierarchy(
                                    id = "progress-container",
                                    children = persistentListOf(
                                        UiHierarchy(id = "jds_spinner"),
                                        UiHierarchy(id = "prefix-jds_action_button"),
                                    ),
                                ),
                                UiHierarchy(
                                    id = "prefix-container",
                                    children = persistentListOf(
                                        UiHierarchy(id = "title-jds_text"),
                                        UiHierarchy(id = "subtitle-jds_text"),
                                    ),
                                ),
                            ),
                        ),
                        UiHierarchy(id = "jds_carousel_pagination"),
                        UiHierarchy(
                            id = "right-container",
                            children = persistentListOf(
                                UiHierarchy(id = "back-jds_action_button"),
                                UiHierarchy(id = "next-jds_action_button"),
                            ),
                        ),
                    ),
                ),
            ),
        ),
    )
}

/**
 * A getter rather than a stored property, so each read goes through the Lazy. The first read runs
 * the builder block and later reads return that same SdlToken. Kotlin's default lazy mode
 * synchronizes initialization, so concurrent first reads still build the schema only once.
 */
val carouselSchema: SdlToken get() = carouselSchemaLazy.value
