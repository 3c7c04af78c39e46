/*
 * Builds the date picker's SdlToken on first access through a lazy delegate and returns that same
 * instance on every later access. The token links several maps by element id. A hierarchy tree
 * holds fifteen ids, and the base map has exactly one property map for each of them. Variant maps
 * give some of those ids other property values for particular config values. The api map lists the
 * allowed config values, data bindings, event handler names and accessibility labels. An id
 * renamed in only one place no longer matches its entries in the others.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * SDL definition of the date picker: structure, layout, states and view data.
 */
val definition: SdlToken by lazy {
    // Variant entries exist only for the state and open configs. With open set to true, the
    // container's translate-y is 0.0 instead of the {size.max} reference, and translate-y is the
    // property named in its transition. State default has no variant entry, and base shows the
    // calendar and hides the month and year views. month_view and year_view each hide the calendar
    // and show their own view, the top divider and the left button. They also set top-container to
    // spaceBetween and the header state to month or year, with showArrows false.
    SdlToken(
        hierarchy = UiHierarchy(
                id = "container",
                children =
                    persistentListOf(
                        UiHierarchy(
                            id = "top-container",
                            children =
                                persistentListOf(
                                    UiHierarchy(
                                        id = "left-jds_button",
                                    ),
                                    UiHierarchy(
                                        id = "close-jds_button",
                                    ),
                                ),
                        ),
                        UiHierarchy(
                            id = "controls-container",
                            children =
                                persistentListOf(
                                    UiHierarchy(
                                        id = "jds_datepicker_header",
                                    ),
                                    UiHierarchy(
                                        id = "top-jds_divider",
                                    ),
                                    UiHierarchy(
                                        id = "jds_datepicker_calendar",
                                    ),
                                    UiHierarchy(
                                        id = "jds_datepicker_month_view",
                                    ),
                                    UiHierarchy(
                                        id = "jds_datepicker_year_view",
                                    ),
                                ),
                        ),
                        UiHierarchy(
                            id = "confirmation-container",
                            children =
                                persistentListOf(
                                    UiHierarchy(
                                        id = "bottom-jds_divider",
                                    ),
                                    UiHierarchy(
                                        id = "confirmation-group-container",
                                        children =
                                            persistentListOf(
                                                UiHierarchy(
                                                    id = "confirm-jds_text",
                                                ),
                                                UiHierarchy(
                                                    id = "confirm-jds_button",
                                                ),
                                            ),
                                    ),
                                ),
                        ),
                    ),
            ),
        base = persistentMapOf(
                "container" to
                    persistentMapOf(
                        "background-color" to "{primaryBackground}",
                        "flex-direction" to "{flexDirection.column}",
                        "justify-content" to "{justifyContent.start}",
                        "align-items" to "{alignItems.center}",
                        "size" to "{size.max}",
                        "translate-y" to "{size.max}",
                        "transition" to
                            persistentMapOf(
                                "property" to persistentListOf("translate-y"),
                                "duration" to "{rapid}",
                                "timing-function" to "{easeQuick}",
                            ),
                    ),
                "top-container" to
                    persistentMapOf(
                        "flex-direction" to "{flexDirection.row}",
                        "justify-content" to "{justifyContent.end}",
                        "align-items" to "{alignItems.center}",
                        "padding-top" to "{xs}",
                        "padding-bottom" to "{xs}",
                        "padding-left" to "{s}",
                        "padding-right" to "{s}",
                        "width" to "{size.max}",
                    ),
                "left-jds_button" to
                    persistentMapOf(
                        "hidden" to true,
                        "kind" to "tertiary",
                        "icon" to "ic_back",
                        "size" to "medium",
                    ),
                "close-jds_button" to
                    persistentMapOf(
                        "kind" to "tertiary",
                        "icon" to "ic_close",
                        "size" to "medium",
                    ),
                "controls-container" to
                    persistentMapOf(
                        "flex-direction" to "{flexDirection.column}",
                        "justify-content" to "{justifyContent.start}",
                        "align-items" to "{alignItems.center}",
                        "gap" to "{m}",
                        "flex" to 1.0,
                    ),
                "jds_datepicker_header" to
                    persistentMapOf(
                        "state" to "default",
                        "padding-left" to "{s}",
                        "padding-right" to "{s}",
                    ),
                "top-jds_divider" to
                    persistentMapOf(
                        "pad" to "none",
                        "orientation" to "horizontal",
                        "hidden" to true,
                    ),
                "jds_datepicker_calendar" to
                    persistentMapOf(
                        "hidden" to false,
                        "padding-left" to "{s}",
                        "padding-right" to "{s}",
                        "padding-bottom" to "{m}",
                    ),
                "jds_datepicker_month_view" to
                    persistentMapOf(
                        "hidden" to true,
                        "padding-left" to "{s}",
                        "padding-right" to "{s}",
                    ),
                "jds_datepicker_year_view" to
                    persistentMapOf(
                        "hidden" to true,
                        "padding-left" to "{s}",
                        "padding-right" to "{s}",
                    ),
                "confirmation-container" to
                    persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-bottom" to "{m}",
                        "flex-direction" to "{flexDirection.column}",
                        "gap" to "{s}",
                        "justify-content" to "{justifyContent.start}",
                        "align-items" to "{alignItems.center}",
                        "width" to "{size.max}",
                    ),
                "bottom-jds_divider" to
                    persistentMapOf(
                        "pad" to "none",
                        "orientation" to "horizontal",
                    ),
                "confirmation-group-container" to
                    persistentMapOf(
                        "padding-top" to 0.0,
                        "padding-right" to "{m}",
                        "padding-bottom" to 0.0,
                        "padding-left" to "{m}",
                        "flex-direction" to "{flexDirection.column}",
                        "justify-content" to "{justifyContent.start}",
                        "align-items" to "{alignItems.center}",
                        "gap" to "{s}",
                        "width" to "{size.max}",
                    ),
                "confirm-jds_text" to
                    persistentMapOf(
                        "appearance" to "body_s_bold",
                        "color" to "primary_grey_80",
                    ),
                "confirm-jds_button" to
                    persistentMapOf(
                        "fullWidth" to true,
                        "kind" to "primary",
                        "size" to "medium",
                    ),
            ),
        variant = persistentMapOf(
                "state" to
                    persistentMapOf(
                        "month_view" to
                            persistentMapOf(
                                "top-jds_divider" to
                                    persistentMapOf(
                                        "hidden" to false,
                                    ),
                                "top-container" to
                                    persistentMapOf(
                                        "justify-content" to "{justifyContent.spaceBetween}",
                                    ),
                                "left-jds_button" to
                                    persistentMapOf(
                                        "hidden" to false,
                                    ),
                                "jds_datepicker_calendar" to
                                    persistentMapOf(
                                        "hidden" to true,
                                    ),
                                "jds_datepicker_month_view" to
                                    persistentMapOf(
                                        "hidden" to false,
                                    ),
                                "jds_datepicker_header" to
                                    persistentMapOf(
                                        "state" to "month",
                                        "showArrows" to false,
                                    ),
                            ),
                        "year_view" to
                            persistentMapOf(
                                "top-jds_divider" to
                                    persistentMapOf(
                                        "hidden" to false,
                                    ),
                                "top-container" to
                                    persistentMapOf(
                                        "justify-content" to "{justifyContent.spaceBetween}",
                                    ),
                                "left-jds_button" to
                                    persistentMapOf(
                                        "hidden" to false,
                                    ),
                                "jds_datepicker_calendar" to
                                    persistentMapOf(
                                        "hidden" to true,
                                    ),
                                "jds_datepicker_year_view" to
                                    persistentMapOf(
                                        "hidden" to false,
                                    ),
                                "jds_datepicker_header" to
                                    persistentMapOf(
                                        "state" to "year",
                                        "showArrows" to false,
                                    ),
                            ),
                    ),
                "open" to
                    persistentMapOf(
                        "true" to
                            persistentMapOf(
                                "container" to
                                    persistentMapOf(
                                        "translate-y" to 0.0,
                                    ),
                            ),
                    ),
            ),
        combination = persistentListOf(persistentMapOf()),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(
                "config" to
                    persistentMapOf(
                        "state" to
                            persistentMapOf(
                                "values" to persistentListOf("default", "month_view", "year_view"),
                            ),
                        "open" to
                            persistentMapOf(
                                "values" to persistentListOf(false, true),
                            ),
                    ),
                "data" to
                    persistentMapOf(
                        "jds_datepicker_header" to
                            persistentMapOf(
                                "month" to
                                    persistentMapOf(
                                        "type" to "string",
                                        "name" to "monthName",
                                    ),
                                "year" to
                                    persistentMapOf(
                                        "type" to "string",
                                        "name" to "year",
                                    ),
                                "showArrows" to
                                    persistentMapOf(
                                        "type" to "boolean",
                                        "name" to "showArrows",
                                    ),
                                "yearSelectable" to
                                    persistentMapOf(
                                        "type" to "boolean",
                                        "name" to "yearSelectable",
                                    ),
                                "monthSelectable" to
                                    persistentMapOf(
                                        "type" to "boolean",
                                        "name" to "monthSelectable",
                                    ),
                            ),
                        "jds_datepicker_month_view" to
                            persistentMapOf(
                                "months" to
                                    persistentMapOf(
                                        "type" to "list",
                                        "name" to "months",
                                        "object" to
                                            persistentMapOf(
                                                "name" to "string",
                                                "state" to "JDSDatepickerCalendarButton.state",
                                                "disabled" to "boolean",
                                            ),
                                    ),
                            ),
                        "jds_datepicker_year_view" to
                            persistentMapOf(
                                "current" to
                                    persistentMapOf(
                                        "type" to "number",
                                        "name" to "current",
                                    ),
                                "data" to
                                    persistentMapOf(
                                        "type" to "object",
                                        "name" to "yearData",
                                        "object" to
                                            persistentMapOf(
                                                "count" to "number",
                                                "disabled" to "list",
                                                "min" to "number",
                                                "max" to "number",
                                            ),
                                    ),
                                "loadedYears" to
                                    persistentMapOf(
                                        "type" to "list",
                                        "name" to "loadedYears",
                                        "object" to
                                            persistentMapOf(
                                                "name" to "string",
                                                "state" to "JDSDatepickerCalendarButton.state",
                                                "disabled" to "boolean",
                                            ),
                                    ),
                            ),
                        "jds_datepicker_calendar" to
                            persistentMapOf(
                                "day" to
                                    persistentMapOf(
                                        "type" to "number",
                                        "name" to "date",
                                    ),
                                "month" to
                                    persistentMapOf(
                                        "type" to "number",
                                        "name" to "month",
                                    ),
                                "year" to
                                    persistentMapOf(
                                        "type" to "number",
                                        "name" to "year",
                                    ),
                                "selected" to
                                    persistentMapOf(
                                        "type" to "date",
                                        "name" to "value",
                                    ),
                                "disabled" to
                                    persistentMapOf(
                                        "type" to "object",
                                        "name" to "calendarData",
                                        "object" to
                                            persistentMapOf(
                                                "disabledDays" to "list",
                                                "disabledDates" to "list",
                                                "max" to "date",
                                                "min" to "date",
                                            ),
                                    ),
                                "days" to
                                    persistentMapOf(
                                        "type" to "JDSDatepickerCalendarHeader.days",
                                        "name" to "calendarDays",
                                    ),
                                "rows" to
                                    persistentMapOf(
                                        "type" to "JDSDatepickerCalendar.rows",
                                        "name" to "calendarRows",
                                    ),
                            ),
                        "confirm-jds_text" to
                            persistentMapOf(
                                "text" to
                                    persistentMapOf(
                                        "type" to "string",
                                        "name" to "confirmDate",
                                    ),
                            ),
                        "confirm-jds_button" to
                            persistentMapOf(
                                "label" to
                                    persistentMapOf(
                                        "type" to "string",
                                        "name" to "_confirmLabel",
                                    ),
                            ),
                    ),
                "events" to
                    persistentMapOf(
                        "left-jds_button" to
                            persistentMapOf(
                                "onClick" to "_onBack",
                            ),
                        "close-jds_button" to
                            persistentMapOf(
                                "onClick" to "onClose",
                            ),
                        "jds_datepicker_header" to
                            persistentMapOf(
                                "onMonthClick" to "_onMonthClick",
                                "onYearClick" to "_onYearClick",
                                "onPrev" to "_onPrev",
                                "onNext" to "_onNext",
                            ),
                        "jds_datepicker_month_view" to
                            persistentMapOf(
                                "onSelect" to "_onMonthSelect",
                            ),
                        "jds_datepicker_year_view" to
                            persistentMapOf(
                                "onSelect" to "_onYearSelect",
                            ),
                        "jds_datepicker_calendar" to
                            persistentMapOf(
                                "onSelect" to "_onSelect",
                                "onSwipeLeft" to "_onNextCalendar",
                                "onSwipeRight" to "_onPrevCalendar",
                            ),
                        "confirm-jds_button" to
                            persistentMapOf(
                                "onClick" to "onConfirm",
                            ),
                    ),
                "a11y" to
                    persistentMapOf(
                        "left-jds_button" to
                            persistentMapOf(
                                "properties" to
                                    persistentMapOf(
                                        "ariaLabel" to
                                            persistentMapOf(
                                                "name" to "previousButtonAriaLabel",
                                                "value" to "Tap to Return",
                                            ),
                                    ),
                            ),
                        "close-jds_button" to
                            persistentMapOf(
                                "properties" to
                                    persistentMapOf(
                                        "ariaLabel" to
                                            persistentMapOf(
                                                "name" to "closeAriaLabel",
                                                "value" to "Tap to Close",
                                            ),
                                    ),
                            ),
                        "jds_datepicker_header" to
                            persistentMapOf(
                                "properties" to
                                    persistentMapOf(
                                        "previousAriaLabel" to "previousMonthAriaLabel",
                                        "nextAriaLabel" to "nextMonthAriaLabel",
                                    ),
                            ),
                        "confirm-jds_button" to
                            persistentMapOf(
                                "properties" to
                                    persistentMapOf(
                                        "ariaLabel" to
                                            persistentMapOf(
                                                "name" to "confirmAriaLabel",
                                                "value" to "Tap to Confirm",
                                            ),
                                    ),
                            ),
                    ),
            ),
    )
}
