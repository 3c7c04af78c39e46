/*
 * Defines, as one lazily built SdlToken, the default configuration of a date picker: a popup
 * element wrapping a single jds_datepicker_mobile_internal element. Base properties describe the
 * closed starting point, and variants keyed by state and open hold the overrides for each
 * non-default value. The api block lists the allowed config values, the data fields bound to the
 * inner element, its two events and its accessibility label properties. The @file:JvmName
 * annotation lets Java callers reach the property through a class named DatepickerDefaults2.
 */
@file:JvmName("DatepickerDefaults2")

package app.components

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * The lazy delegate builds the token once on first read and shares it afterwards, and every nested
 * collection is persistent, so the shared value cannot be changed in place. In base, the popup has
 * priority 70.0 and passive true, while the inner element starts with state default and open
 * false. Opening is expressed only through the open variant keyed by the string "true". That
 * variant sets popup passive to false and inner open to true, so the two flags change together.
 * The month_view and year_view variants each set only the inner state; default has no variant
 * entry and keeps the base value.
 */
public val datepickerDefaultsConfig: SdlToken by lazy {
    // In api data, each key maps to a type and a bound name. List and object entries add an object
    // map that gives the type of each field. For example, months items carry name as string and
    // selected and disabled as boolean, while yearData holds count, min and max as numbers plus a
    // disabled list. The year and current entries both carry the name year, typed string and
    // number respectively. calendarDays and calendarRows have names beginning with an underscore
    // and types that name other components. The onClose and onConfirm events and the five a11y
    // label properties each map to a name identical to their key.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "popup",
            children = persistentListOf(
                UiHierarchy(id = "jds_datepicker_mobile_internal"),
            )
        ),
        base = persistentMapOf(
            "popup" to persistentMapOf(
                "priority" to 70.0,
                "passive" to true
            ),
            "jds_datepicker_mobile_internal" to persistentMapOf(
                "state" to "default",
                "open" to false
            ),
        ),
        variant = persistentMapOf(
            "state" to persistentMapOf(
                "month_view" to persistentMapOf(
                    "jds_datepicker_mobile_internal" to persistentMapOf(
                        "state" to "month_view"
                    )
                ),
                "year_view" to persistentMapOf(
                    "jds_datepicker_mobile_internal" to persistentMapOf(
                        "state" to "year_view"
                    )
                ),
            ),
            "open" to persistentMapOf(
                "true" to persistentMapOf(
                    "popup" to persistentMapOf(
                        "passive" to false
                    ),
                    "jds_datepicker_mobile_internal" to persistentMapOf(
                        "open" to true
                    )
                )
            )
        ),
        combination = persistentListOf(
            persistentMapOf()
        ),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "state" to persistentMapOf(
                    "values" to persistentListOf(
                        "default",
                        "month_view",
                        "year_view"
                    )
                ),
                "open" to persistentMapOf(
                    "values" to persistentListOf(false, true)
                )
            ),
            "data" to persistentMapOf(
                "jds_datepicker_mobile_internal" to persistentMapOf(
                    "monthName" to persistentMapOf(
                        "type" to "string",
                        "name" to "monthName"
                    ),
                    "year" to persistentMapOf(
                        "type" to "string",
                        "name" to "year"
                    ),
                    "showArrows" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "showArrows"
                    ),
                    "yearSelectable" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "yearSelectable"
                    ),
                    "monthSelectable" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "monthSelectable"
                    ),
                    "months" to persistentMapOf(
                        "type" to "list",
                        "name" to "months",
                        "object" to persistentMapOf(
                            "name" to "string",
                            "selected" to "boolean",
                            "disabled" to "boolean"
                        )
                    ),
                    "current" to persistentMapOf(
                        "type" to "number",
                        "name" to "year"
                    ),
                    "yearData" to persistentMapOf(
                        "type" to "object",
                        "name" to "yearData",
                        "object" to persistentMapOf(
                            "count" to "number",
                            "disabled" to "list",
                            "min" to "number",
                            "max" to "number"
                        )
                    ),
                    "loadedYears" to persistentMapOf(
                        "type" to "list",
                        "name" to "loadedYears",
                        "object" to persistentMapOf(
                            "name" to "string",
                            "selected" to "boolean",
                            "disabled" to "boolean"
                        )
                    ),
                    "date" to persistentMapOf(
                        "type" to "number",
                        "name" to "date"
                    ),
                    "month" to persistentMapOf(
                        "type" to "number",
                        "name" to "month"
                    ),
                    "value" to persistentMapOf(
                        "type" to "date",
                        "name" to "value"
                    ),
                    "calendarData" to persistentMapOf(
                        "type" to "object",
                        "name" to "calendarData",
                        "object" to persistentMapOf(
                            "disabledDays" to "list",
                            "disabledDates" to "list",
                            "max" to "date",
                            "min" to "date"
                        )
                    ),
                    "calendarDays" to persistentMapOf(
                        "type" to "JDSDatepickerCalendarHeader.days",
                        "name" to "_calendarDays"
                    ),
                    "calendarRows" to persistentMapOf(
                        "type" to "JDSDatepickerCalendar.rows",
                        "name" to "_calendarRows"
                    ),
                    "confirmDate" to persistentMapOf(
                        "type" to "string",
                        "name" to "confirmDate"
                    )
                )
            ),
            "events" to persistentMapOf(
                "jds_datepicker_mobile_internal" to persistentMapOf(
                    "onClose" to "onClose",
                    "onConfirm" to "onConfirm"
                )
            ),
            "a11y" to persistentMapOf(
                "jds_datepicker_mobile_internal" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "previousButtonAriaLabel" to "previousButtonAriaLabel",
                        "closeAriaLabel" to "closeAriaLabel",
                        "previousMonthAriaLabel" to "previousMonthAriaLabel",
                        "nextMonthAriaLabel" to "nextMonthAriaLabel",
                        "confirmAriaLabel" to "confirmAriaLabel"
                    )
                )
            )
        )
    )
}
