/*
 * Declares the full layout and style description of a notification component as one immutable data
 * value, built on first request and then shared. The tree of named nodes sets nesting and order,
 * and every other section refers back to those node names. Base styles apply per node, and variant
 * maps override single keys when a config prop takes a given value. Combination entries cover open
 * and platform values taken together. The api section lists the allowed config values, the data
 * inputs, the events, the child slots and the accessibility properties.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Acts as a singleton holder, so every caller of getConfig reads the same configuration object.
 */
object NotificationConfigKt {

/**
 * Kotlin's default lazy is synchronized, so the SdlToken is built once, on the first read of
 * value, even when several threads read it at the same time. Later reads return that same
 * instance. Because every map and list inside it is a persistent collection, sharing the instance
 * does not let one caller change what another one sees through these types.
 */
private val lazyConfig = lazy {
    // The braced strings such as "{t_0}" or "{medium}" are stored here as plain text, and nothing
    // in this file resolves them. Numbers are Doubles, for example the 500.0 animation durations
    // and the maxLines of 2.0. Variant entries pair with base keys. showClose "false" flips the
    // close button to hidden true and right-slot to hidden false, the reverse of their base
    // values. open "true" sets root hidden to false and swaps the base exit timing function for
    // the entrance one. Renaming a node in the hierarchy means renaming it in every section below
    // as well.
    SdlToken(
        hierarchy = UiHierarchy(
            "root-container",
            persistentListOf(
                UiHierarchy(
                    "base-container",
                    persistentListOf(
                        UiHierarchy(
                            "left-slot"
                        ),
                        UiHierarchy(
                            "center-container",
                            persistentListOf(
                                UiHierarchy("heading-jds_text"),
                                UiHierarchy("support-jds_text")
                            )
                        ),
                        UiHierarchy("close-jds_notification_button"),
                        UiHierarchy("right-slot")
                    )
                ),
                UiHierarchy(
                    "buttons-container",
                    persistentListOf(
                        UiHierarchy("secondary-jds_notification_button"),
                        UiHierarchy("primary-jds_notification_button")
                    )
                )
            )
        ),
        base = persistentMapOf(
            "root-container" to persistentMapOf(
                "width" to "{t_0}",
                "max-width" to "{t_1}",
                "border-radius" to "{t_2}",
                "background-color" to "{t_3}",
                "flex-direction" to "{t_4}",
                "gap" to "{t_5}",
                "padding-top" to "{t_6}",
                "padding-right" to "{t_7}",
                "padding-bottom" to "{t_8}",
                "padding-left" to "{t_9}",
                "enter-animation-name" to "slideVerticallyUp",
                "exit-animation-name" to "slideVerticallyDown",
                "enter-animation-curve" to "entrance_ease",
                "exit-animation-curve" to "exit_ease",
                "enter-animation-duration" to 500.0,
                "exit-animation-duration" to 500.0,
                "transition" to persistentMapOf(
                    "property" to persistentListOf(
                        "translate-x",
                        "translate-y"
                    ),
                    "duration" to "{medium}",
                    "timing-function" to "{easeJoyfulExit}"
                ),
                "hidden" to true
            ),
            "base-container" to persistentMapOf(
                "gap" to "{t_10}",
                "flex-direction" to "{t_12}",
                "justify-content" to "{t_13}",
                "align-items" to "{t_14}",
                "width" to "{t_11}"
            ),
            "center-container" to persistentMapOf(
                "flex-direction" to "{t_15}",
                "justify-content" to "{t_16}",
                "align-items" to "{t_17}",
                "gap" to "{t_18}",
                "flex" to 1.0
            ),
            "heading-jds_text" to persistentMapOf(
                "appearance" to "body_s_bold",
                "color" to "primary_background",
                "maxLines" to 2.0
            ),
            "support-jds_text" to persistentMapOf(
                "appearance" to "body_xs",
                "color" to "primary_grey_20",
                "maxLines" to 2.0
            ),
            "close-jds_notification_button" to persistentMapOf(
                "hidden" to false,
                "icon" to "ic_close",
                "kind" to "tertiary"
            ),
            "buttons-container" to persistentMapOf(
                "gap" to "{t_20}",
                "flex-direction" to "{t_21}",
                "justify-content" to "{t_22}",
                "width" to "{t_19}"
            ),
            "secondary-jds_notification_button" to persistentMapOf(
                "kind" to "tertiary"
            ),
            "right-slot" to persistentMapOf(
                "hidden" to true
            )
        ),
        variant = persistentMapOf(
            "open" to persistentMapOf(
                "true" to persistentMapOf(
                    "root-container" to persistentMapOf(
                        "hidden" to false,
                        "transition" to persistentMapOf(
                            "timing-function" to "{easeJoyfulEntrance}"
                        )
                    )
                )
            ),
            "showClose" to persistentMapOf(
                "false" to persistentMapOf(
                    "close-jds_notification_button" to persistentMapOf(
                        "hidden" to true
                    ),
                    "right-slot" to persistentMapOf(
                        "hidden" to false
                    )
                )
            ),
            "_platform" to persistentMapOf(
                "tablet" to persistentMapOf(
                    "root-container" to persistentMapOf(
                        "max-width" to "{t_23}"
                    )
                ),
                "desktop" to persistentMapOf(
                    "root-container" to persistentMapOf(
                        "max-width" to "{t_24}"
                    )
                )
            ),
            "_hasCTA" to persistentMapOf(
                "false" to persistentMapOf(
                    "buttons-container" to persistentMapOf(
                        "hidden" to true
                    )
                )
            ),
            "_hasDescription" to persistentMapOf(
                "false" to persistentMapOf(
                    "support-jds_text" to persistentMapOf(
                        "hidden" to true
                    )
                )
            )
        ),
        combination = persistentListOf(
            persistentMapOf(
                "false" to persistentMapOf(
                    "mobile" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "translate-y" to "{size.max}"
                        )
                    ),
                    "tablet" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "translate-x" to "{size.negativeMax}"
                        )
                    ),
                    "desktop" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "translate-x" to "{size.negativeMax}"
                        )
                    )
                ),
                "true" to persistentMapOf(
                    "mobile" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "translate-y" to 0.0
                        )
                    ),
                    "tablet" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "translate-x" to 0.0
                        )
                    ),
                    "desktop" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "translate-x" to 0.0
                        )
                    )
                )
            )
        ),
        combinationConfig = persistentListOf(
            persistentListOf(
                "open",
                "_platform"
            )
        ),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "open" to persistentMapOf(
                    "values" to persistentListOf(false, true)
                ),
                "showClose" to persistentMapOf(
                    "values" to persistentListOf(true, false)
                ),
                "_platform" to persistentMapOf(
                    "values" to persistentListOf("mobile", "tablet", "desktop")
                ),
                "_hasCTA" to persistentMapOf(
                    "values" to persistentListOf(true, false)
                ),
                "_hasDescription" to persistentMapOf(
                    "values" to persistentListOf(true, false)
                )
            ),
            "data" to persistentMapOf(
                "root-container" to persistentMapOf(
                    "_nudge.id" to persistentMapOf(
                        "type" to "NotificationId",
                        "name" to "id"
                    ),
                    "dismissAfter" to persistentMapOf(
                        "type" to "number",
                        "name" to "dismissAfter"
                    )
                ),
                "heading-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "title"
                    )
                ),
                "support-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "description"
                    )
                ),
                "secondary-jds_notification_button" to persistentMapOf(
                    "label" to persistentMapOf(
                        "type" to "string",
                        "name" to "secondaryCTA"
                    )
                ),
                "primary-jds_notification_button" to persistentMapOf(
                    "label" to persistentMapOf(
                        "type" to "string",
                        "name" to "primaryCTA"
                    )
                )
            ),
            "events" to persistentMapOf(
                "root-container" to persistentMapOf(
                    "onShow" to "onShow",
                    "onUpdate" to persistentMapOf(
                        "name" to "onUpdate",
                        "platform" to "android"
                    ),
                    "onSwipeDown" to "onClose"
                ),
                "close-jds_notification_button" to persistentMapOf(
                    "onClick" to "onClose"
                ),
                "secondary-jds_notification_button" to persistentMapOf(
                    "onClick" to "onSecondaryClick"
                ),
                "primary-jds_notification_button" to persistentMapOf(
                    "onClick" to "onPrimaryClick"
                )
            ),
            "children" to persistentMapOf(
                "left-slot" to persistentMapOf(
                    "accepts" to persistentListOf("jds_icon", "jds_avatar"),
                    "max" to 1.0,
                    "name" to "prefix"
                ),
                "right-slot" to persistentMapOf(
                    "accepts" to persistentListOf("jds_notification_button"),
                    "max" to 1.0,
                    "name" to "suffix"
                )
            ),
            "a11y" to persistentMapOf(
                "root-container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf(
                            "value" to "alertdialog"
                        ),
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                            "prop" to "title"
                        )
                    )
                )
            )
        )
    )
}

/**
 * Returns the shared instance. The first call pays the full construction cost, and later calls
 * cost only the lazy lookup. Take combination as an example: it is read in the order given by
 * combinationConfig, open then _platform. With open "false" and tablet, the root gets translate-x
 * "{size.negativeMax}". With open "true" and mobile, it gets translate-y 0.0. The keys are the
 * text forms of the boolean values listed under api config. The data section maps node props to
 * input names, so _nudge.id on the root takes the input id, of type NotificationId. The root's
 * onSwipeDown and the close button's onClick both name the same event, onClose. The aria-label on
 * the root is tied through its prop entry to title, the same name used for the heading text input.
 */
fun getConfig() = lazyConfig.value
}
