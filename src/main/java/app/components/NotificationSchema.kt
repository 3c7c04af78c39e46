/*
 * Declares a notification component as one lazily built, immutable SdlToken: a node tree, per-node
 * base styles, config-driven variant overrides, one cross-config combination table, and the public
 * API. Every section refers to nodes by the ids in the hierarchy. Single-config changes sit in
 * variant as config name, then value as a string, then node id, then properties. Changes that
 * depend on two configs together go in combination, whose outer and inner map keys follow the
 * order of the matching name pair in combinationConfig. The root starts hidden with vertical slide
 * animations, and the open and _platform configs change that through these tables.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Hierarchy:
 * ```
 * root-container
 * ├─ base-container
 * │   ├─ left-slot
 * │   ├─ center-container
 * │   │   ├─ heading-jds_text
 * │   │   └─ support-jds_text
 * │   ├─ close-jds_notification_button
 * │   └─ right-slot
 * └─ buttons-container
 *     ├─ secondary-jds_notification_button
 *     └─ primary-jds_notification_button
 * ```
 *
 * Config:
 * - open [boolean]
 * - showClose [boolean]
 * - _platform (mobile/tablet/desktop)
 * - _hasCTA [boolean]
 * - _hasDescription [boolean]
 *
 * Data:
 * - secondary-jds_notification_button: label -> string
 * - primary-jds_notification_button: label -> string
 *
 */
val notificationSchema by lazy {
    // The single combinationConfig pair lists open before _platform, so the combination map is
    // keyed by the open value and then the platform. For example, open false with tablet places
    // the root at translate-x {size.max}, while open true with mobile sets translate-y to 0.0;
    // mobile moves on y and the other platforms on x, matching the vertical base animations and
    // the horizontal tablet and desktop animation names. Variant open true unhides the root and
    // gives only the transition's timing-function key, replacing the base easeJoyfulExit value.
    // showClose false hides the close button and unhides the right slot, which starts hidden.
    // _hasDescription false hides the support text and lets the heading wrap to 2.0 lines.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "root-container",
            children = persistentListOf(
                UiHierarchy(
                    id = "base-container",
                    children = persistentListOf(
                        UiHierarchy(id = "left-slot"),
                        UiHierarchy(
                            id = "center-container",
                            children = persistentListOf(
                                UiHierarchy(id = "heading-jds_text"),
                                UiHierarchy(id = "support-jds_text")
                            )
                        ),
                        UiHierarchy(id = "close-jds_notification_button"),
                        UiHierarchy(id = "right-slot")
                    )
                ),
                UiHierarchy(
                    id = "buttons-container",
                    children = persistentListOf(
                        UiHierarchy(id = "secondary-jds_notification_button"),
                        UiHierarchy(id = "primary-jds_notification_button")
                    )
                )
            )
        ),
        base = persistentMapOf(
            "root-container" to persistentMapOf(
                "width" to "{n_0}",
                "max-width" to "{n_1}",
                "border-radius" to "{n_2}",
                "background-color" to "{n_3}",
                "flex-direction" to "{n_4}",
                "gap" to "{n_5}",
                "padding-top" to "{n_6}",
                "padding-right" to "{n_7}",
                "padding-bottom" to "{n_8}",
                "padding-left" to "{n_9}",
                "enter-animation-name" to "slideVerticallyDown",
                "exit-animation-name" to "slideVerticallyUp",
                "enter-animation-curve" to "entrance_ease",
                "exit-animation-curve" to "exit_ease",
                "enter-animation-duration" to 500.0,
                "exit-animation-duration" to 500.0,
                "transition" to persistentMapOf(
                    "property" to persistentListOf("translate-x", "translate-y"),
                    "duration" to "{medium}",
                    "timing-function" to "{easeJoyfulExit}"
                ),
                "hidden" to true
            ),
            "base-container" to persistentMapOf(
                "gap" to "{n_10}",
                "flex-direction" to "{n_12}",
                "justify-content" to "{n_13}",
                "align-items" to "{n_14}",
                "width" to "{n_11}"
            ),
            "center-container" to persistentMapOf(
                "flex-direction" to "{n_15}",
                "justify-content" to "{n_16}",
                "align-items" to "{n_17}",
                "gap" to "{n_18}",
                "flex" to 1.0
            ),
            "heading-jds_text" to persistentMapOf(
                "appearance" to "body_s_bold",
                "color" to "primary_background",
                "maxLines" to 1.0
            ),
            "support-jds_text" to persistentMapOf(
                "appearance" to "body_xs",
                "color" to "primary_grey_20",
                "maxLines" to 1.0
            ),
            "close-jds_notification_button" to persistentMapOf(
                "hidden" to false,
                "icon" to "ic_close",
                "kind" to "tertiary"
            ),
            "buttons-container" to persistentMapOf(
                "show" to false,
                "gap" to "{n_20}",
                "flex-direction" to "{n_21}",
                "justify-content" to "{n_22}",
                "width" to "{n_19}"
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
                        "max-width" to "{n_23}",
                        "enter-animation-name" to "slideHorizontallyToLeft",
                        "exit-animation-name" to "slideHorizontallyToRight"
                    )
                ),
                "desktop" to persistentMapOf(
                    "root-container" to persistentMapOf(
                        "max-width" to "{n_24}",
                        "enter-animation-name" to "slideHorizontallyToLeft",
                        "exit-animation-name" to "slideHorizontallyToRight"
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
                    ),
                    "heading-jds_text" to persistentMapOf(
                        "maxLines" to 2.0
                    )
                )
            )
        ),
        combination = persistentListOf(
            persistentMapOf(
                "false" to persistentMapOf(
                    "mobile" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "translate-y" to "{size.negativeMax}"
                        )
                    ),
                    "tablet" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "translate-x" to "{size.max}"
                        )
                    ),
                    "desktop" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "translate-x" to "{size.max}"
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
            persistentListOf("open", "_platform")
        ),
        api = persistentMapOf(
            "config" to persistentMapOf(
                // PRIMITIVE TYPE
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
                    "onSwipeUp" to "onClose"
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
