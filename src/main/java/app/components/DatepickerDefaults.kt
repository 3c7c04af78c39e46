/*
 * Builds one fixed SdlToken that describes a datepicker header and hands it out. The header is a
 * row made of a left arrow button, an inner container holding the month and year buttons, and a
 * right arrow button. Every later section of the token refers to those nodes by their id strings.
 * The token is built the first time it is read and is shared after that.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * A singleton, so all callers share the single defaults holder and the single token it holds.
 */
object DatepickerDefaults {

    /**
     * The Kotlin lazy function uses synchronized initialization by default, so concurrent first
     * readers all receive the same token and the builder block runs at most once. JvmField exposes
     * this Lazy to Java as a plain static field.
     */
    @JvmField
    val defaultsLazy: Lazy<SdlToken> = lazy {
        SdlToken(
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(id = "left-jds_button"),
                    UiHierarchy(
                        id = "inner-container",
                        children = persistentListOf(
                            UiHierarchy(id = "month-jds_datepicker_button"),
                            UiHierarchy(id = "year-jds_datepicker_button")
                        )
                    ),
                    UiHierarchy(id = "right-jds_button")
                )
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "width" to "{d_0}",
                    "height" to "{d_1}",
                    "flex-direction" to "{d_2}",
                    "justify-content" to "{d_3}",
                    "align-items" to "{d_4}"
                ),
                "inner-container" to persistentMapOf(
                    "height" to "{d_5}",
                    "flex-direction" to "{d_6}",
                    "justify-content" to "{d_7}",
                    "align-items" to "{d_8}",
                    "gap" to "{d_9}",
                    "flex" to 1.0
                ),
                "left-jds_button" to persistentMapOf(
                    "hidden" to false,
                    "kind" to "tertiary",
                    "icon" to "ic_chevron_left",
                    "size" to "medium"
                ),
                "right-jds_button" to persistentMapOf(
                    "hidden" to false,
                    "kind" to "tertiary",
                    "icon" to "ic_chevron_right",
                    "size" to "medium"
                ),
                "month-jds_datepicker_button" to persistentMapOf(
                    "state" to "default"
                ),
                "year-jds_datepicker_button" to persistentMapOf(
                    "state" to "default"
                )
            ),
            variant = persistentMapOf(
                "state" to persistentMapOf(
                    "month" to persistentMapOf(
                        "month-jds_datepicker_button" to persistentMapOf(
                            "state" to "selected"
                        )
                    ),
                    "year" to persistentMapOf(
                        "year-jds_datepicker_button" to persistentMapOf(
                            "state" to "selected"
                        )
                    )
                ),
                "showArrows" to persistentMapOf(
                    "false" to persistentMapOf(
                        "left-jds_button" to persistentMapOf(
                            "hidden" to true
                        ),
                        "right-jds_button" to persistentMapOf(
                            "hidden" to true
                        )
                    )
                ),
                "monthSelectable" to persistentMapOf(
                    "false" to persistentMapOf(
                        "month-jds_datepicker_button" to persistentMapOf(
                            "state" to "disabled"
                        )
                    )
                ),
                "yearSelectable" to persistentMapOf(
                    "false" to persistentMapOf(
                        "year-jds_datepicker_button" to persistentMapOf(
                            "state" to "disabled"
                        )
                    )
                )
            ),
            combination = persistentListOf(
                persistentMapOf(
                    "false" to persistentMapOf(
                        "false" to persistentMapOf(
                            "month-jds_datepicker_button" to persistentMapOf(
                                "state" to "text_only"
                            ),
                            "year-jds_datepicker_button" to persistentMapOf(
                                "state" to "text_only"
                            )
                        )
                    )
                )
            ),
            combinationConfig = persistentListOf(
                persistentListOf(
                    "monthSelectable", "yearSelectable"
                )
            ),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "state" to persistentMapOf(
                        "values" to persistentListOf("default", "month", "year")
                    ),
                    "showArrows" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    ),
                    "monthSelectable" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    ),
                    "yearSelectable" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    )
                ),
                "data" to persistentMapOf(
                    "month-jds_datepicker_button" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "month"
                        )
                    ),
                    "year-jds_datepicker_button" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "year"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "left-jds_button" to persistentMapOf(
                        "onClick" to "onPrev"
                    ),
                    "month-jds_datepicker_button" to persistentMapOf(
                        "onClick" to "onMonthClick"
                    ),
                    "year-jds_datepicker_button" to persistentMapOf(
                        "onClick" to "onYearClick"
                    ),
                    "right-jds_button" to persistentMapOf(
                        "onClick" to "onNext"
                    )
                ),
                "a11y" to persistentMapOf(
                    "left-jds_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "previousAriaLabel",
                                "value" to "Navigate to previous month"
                            )
                        )
                    ),
                    "right-jds_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "nextAriaLabel",
                                "value" to "Navigate to next month"
                            )
                        )
                    ),
                    "month-jds_datepicker_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "_monthAriaLabel"
                            )
                        )
                    ),
                    "year-jds_datepicker_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "_yearAriaLabel"
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * Returns the same shared instance on every call, and the first call triggers the build.
     * JvmStatic lets Java call this method directly on the class. The collections are persistent,
     * so any change made through their API produces a new collection and leaves this shared
     * instance unchanged.
     */
    @JvmStatic
    fun getDefaults(): SdlToken = defaultsLazy.value
}
