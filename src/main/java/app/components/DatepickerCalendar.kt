/*
 * Declares a calendar grid component as data: a container with a header, plus a rows container
 * that holds a row element. Only the container and the rows container get base layout values, and
 * there are no variants. The API map describes the bound dates, the selection, the disabled rules
 * and the loaded years. The SdlToken is built once, on the first read of definition. The header
 * and row elements get no base styles here, and their API entries use types that name other
 * component types, such as JDSDatepickerCalendarRow.row.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Shared singleton. The ids 'container', 'rows-container', 'jds_datepicker_calendar_header' and
 * 'jds_datepicker_calendar_row' are plain string keys, so they must stay identical across
 * hierarchy, base and api.
 */
object DatepickerCalendar {
  /**
   * Built lazily and held in immutable persistent collections, so repeated reads return one
   * unchanged SdlToken. The rows container gets 'flex' 1.0, the only numeric literal here, while
   * its direction stays a brace token.
   */
  val definition: SdlToken by lazy {
    // Data names use dotted paths. The rows-container 'value' entry is a list named 'rows' whose
    // items carry a 'row', and the row element binds 'rows.row', a list of value and state pairs,
    // so renaming 'rows' means changing every 'rows.' name. The row's onClick is exposed as
    // 'onSelect', while the container's swipes keep their own names. The row's dateAriaLabel has a
    // name but no default value, unlike the container label.
    SdlToken(
      hierarchy = UiHierarchy(
        id = "container",
        children = persistentListOf(
          UiHierarchy(id = "jds_datepicker_calendar_header"),
          UiHierarchy(
            id = "rows-container",
            children = persistentListOf(
              UiHierarchy(id = "jds_datepicker_calendar_row"),
            ),
          ),
        ),
      ),
      base = persistentMapOf(
        "container" to persistentMapOf(
          "flex-direction" to "{d_0}",
          "justify-content" to "{d_1}",
          "align-items" to "{d_2}",
          "gap" to "{d_3}",
        ),
        "rows-container" to persistentMapOf(
          "flex-direction" to "{d_4}",
          "flex" to 1.0,
        ),
      ),
      variant = persistentMapOf(),
      combination = persistentListOf(persistentMapOf()),
      combinationConfig = persistentListOf(),
      api = persistentMapOf(
        "data" to persistentMapOf(
          "jds_datepicker_calendar_header" to persistentMapOf(
            "days" to persistentMapOf(
              "type" to "JDSDatepickerCalendarHeader.days",
              "name" to "days",
              "object" to persistentMapOf(
                "letter" to "string",
              ),
            ),
          ),
          "rows-container" to persistentMapOf(
            "rows.day" to persistentMapOf(
              "type" to "date",
              "name" to "day",
            ),
            "rows.month" to persistentMapOf(
              "type" to "number",
              "name" to "month",
            ),
            "rows.year" to persistentMapOf(
              "type" to "number",
              "name" to "year",
            ),
            "rows.selected" to persistentMapOf(
              "type" to "date",
              "name" to "selected",
            ),
            "rows.disabled" to persistentMapOf(
              "type" to "object",
              "name" to "disabled",
              "object" to persistentMapOf(
                "disabledDays" to "list",
                "disabledDates" to "list",
                "max" to "date",
                "min" to "date",
              ),
            ),
            "rows.loadedYears" to persistentMapOf(
              "type" to "list",
              "name" to "loadedYears",
              "object" to persistentMapOf(
                "name" to "string",
                "selected" to "boolean",
                "disabled" to "boolean",
              ),
            ),
            "value" to persistentMapOf(
              "type" to "list",
              "name" to "rows",
              "object" to persistentMapOf(
                "row" to "JDSDatepickerCalendarRow.row",
              ),
            ),
          ),
          "jds_datepicker_calendar_row" to persistentMapOf(
            "row" to persistentMapOf(
              "type" to "list",
              "name" to "rows.row",
              "object" to persistentMapOf(
                "value" to "string",
                "state" to "JDSDatepickerCalendarButton.state",
              ),
            ),
          ),
        ),
        "events" to persistentMapOf(
          "container" to persistentMapOf(
            "onSwipeLeft" to "onSwipeLeft",
            "onSwipeRight" to "onSwipeRight",
          ),
          "jds_datepicker_calendar_row" to persistentMapOf(
            "onClick" to "onSelect",
          ),
        ),
        "a11y" to persistentMapOf(
          "container" to persistentMapOf(
            "properties" to persistentMapOf(
              "aria-label" to persistentMapOf(
                "name" to "_calendarAriaLabel",
                "value" to "Select date from calendar",
              ),
            ),
          ),
          "jds_datepicker_calendar_row" to persistentMapOf(
            "properties" to persistentMapOf(
              "dateAriaLabel" to persistentMapOf(
                "name" to "dateAriaLabel",
              ),
            ),
          ),
        ),
      ),
    )
  }
}
