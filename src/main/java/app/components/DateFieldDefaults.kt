/*
 * Builds, once and on demand, the complete default description of a three-part day/month/year date
 * field as a single SdlToken. The description has four parts: a render tree of node ids, base
 * styles keyed by those ids, per-state style overrides, and a configuration section with state
 * values, data bindings, event handlers and accessibility labels. Ids such as "dd-jds_input" join
 * all four parts together, so renaming a node in the tree means renaming it in every registry.
 * Style values written as "{i_N}" are stored literally; nothing in this object resolves them.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

// Default definition of the date input field: render tree, styles, state overrides and bindings.
object DateFieldDefaults {

  /**
   * The holder is exposed as a plain field, so Java callers can read it directly. Kotlin's lazy
   * uses the synchronized mode by default, so buildDefaults runs at most once, on the first read
   * of value, even when several threads race for it. Every later read returns that same SdlToken
   * instance.
   */
  @JvmField
  val defaults: Lazy<SdlToken> = lazy {
    // Any exception thrown here surfaces at the first value access instead of at class load.
    buildDefaults()
  }

  /**
   * This is a static entry point for Java callers. It forces the lazy holder, so the first call
   * pays the build cost and later calls return the cached token.
   */
  @JvmStatic
  fun getDefaults(): SdlToken = defaults.value

  /**
   * The four registries are assembled into one token. combination is a list holding a single empty
   * map, and combinationConfig is empty, so this token declares no preset state combinations. The
   * per-state overrides live only in variant, and api describes which state values are allowed.
   */
  private fun buildDefaults(): SdlToken =
    SdlToken(
      hierarchy = renderTree(),
      base = styleRegistry(),
      variant = stateRegistry(),
      combination = persistentListOf(persistentMapOf()),
      combinationConfig = persistentListOf(),
      api = configRegistry(),
    )

  /**
   * The root container has two children: outer-container, which holds the field row, and
   * bottom-container, which holds the feedback block, helper text and datepicker. Inside
   * input-container the order is dd, slash, mm, slash, yy, and that order is the left-to-right
   * layout of the segments. Each segment nests its input beside an active-line container, and the
   * 2-unit-high feedback bar sits inside that container. The error states recolour this bar. The
   * calendar button sits in its own container, so showCalendar=false can hide the button by hiding
   * that container.
   */
  private fun renderTree(): UiHierarchy =
    UiHierarchy(
      id = "container",
      children = persistentListOf(
        UiHierarchy(
          id = "outer-container",
          children = persistentListOf(
            UiHierarchy(
              id = "field-container",
              children = persistentListOf(
                UiHierarchy(id = "label-jds_text"),
                UiHierarchy(
                  id = "input-container",
                  children = persistentListOf(
                    UiHierarchy(
                      id = "dd-container",
                      children = persistentListOf(
                        UiHierarchy(id = "dd-jds_input"),
                        UiHierarchy(
                          id = "dd-active-line-container",
                          children = persistentListOf(
                            UiHierarchy(id = "dd-feedback-container"),
                          ),
                        ),
                      ),
                    ),
                    UiHierarchy(id = "left-slash-container"),
                    UiHierarchy(
                      id = "mm-container",
                      children = persistentListOf(
                        UiHierarchy(id = "mm-jds_input"),
                        UiHierarchy(
                          id = "mm-active-line-container",
                          children = persistentListOf(
                            UiHierarchy(id = "mm-feedback-container"),
                          ),
                        ),
                      ),
                    ),
                    UiHierarchy(id = "right-slash-container"),
                    UiHierarchy(
                      id = "yy-container",
                      children = persistentListOf(
                        UiHierarchy(id = "yy-jds_input"),
                        UiHierarchy(
                          id = "yy-active-line-container",
                          children = persistentListOf(
                            UiHierarchy(id = "yy-feedback-container"),
                          ),
                        ),
                      ),
                    ),
                  ),
                ),
              ),
            ),
            UiHierarchy(
              id = "calendar-container",
              children = persistentListOf(
                UiHierarchy(id = "calendar-jds_action_button"),
              ),
            ),
          ),
        ),
        UiHierarchy(
          id = "bottom-container",
          children = persistentListOf(
            UiHierarchy(id = "jds_feedback_block"),
            UiHierarchy(id = "helper-jds_text"),
            UiHierarchy(id = "jds_datepicker"),
          ),
        ),
      ),
    )

  /**
   * Base styles are keyed by node id. Every tree node has an entry except jds_datepicker, which
   * receives only bindings and events in configRegistry. Numbers are stored as Double, including
   * counts such as maxLength and maxLines. The dd and mm inputs allow 2 characters and yy allows
   * 4, which matches their "dd", "mm" and "yyyy" placeholders. Both slash separators are 1 wide,
   * 35 high and rotated by 10. The input row is fixed at a height of 36, and the feedback bars are
   * 2 high. All three inputs start with disabled=false, and calendar-container starts with
   * hidden=false, so the state overrides can flip these values.
   */
  private fun styleRegistry(): PersistentMap<String, Any?> =
    persistentMapOf(
      "container" to persistentMapOf(
        "flex-direction" to "{i_0}",
        "align-items" to "{i_1}",
        "gap" to "{i_2}",
        "width" to "{i_3}",
      ),
      "outer-container" to persistentMapOf(
        "flex-direction" to "{i_4}",
        "width" to "{i_5}",
        "align-items" to "{i_6}",
      ),
      "field-container" to persistentMapOf(
        "flex" to 1.0,
        "flex-direction" to "{i_7}",
        "width" to "{i_8}",
        "align-items" to "{i_9}",
      ),
      "label-jds_text" to persistentMapOf(
        "appearance" to "body_xs",
        "color" to "primary_grey_80",
        "maxLines" to 1.0,
      ),
      "input-container" to persistentMapOf(
        "width" to "{i_10}",
        "gap" to "{i_11}",
        "height" to 36.0,
        "align-items" to "{i_12}",
      ),
      "dd-container" to persistentMapOf(
        "flex-direction" to "{i_13}",
        "flex" to 1.0,
        "gap" to "{i_14}",
        "align-items" to "{i_15}",
      ),
      "dd-jds_input" to persistentMapOf(
        "disabled" to false,
        "type" to "number",
        "textAlign" to "{i_16}",
        "maxLength" to 2.0,
        "placeholder" to "dd",
      ),
      "dd-active-line-container" to persistentMapOf(
        "width" to "{i_17}",
        "padding-top" to 1.0,
        "padding-bottom" to 1.0,
      ),
      "dd-feedback-container" to persistentMapOf(
        "height" to 2.0,
        "width" to "{i_18}",
        "background-color" to "{i_19}",
        "show" to true,
      ),
      "left-slash-container" to persistentMapOf(
        "width" to 1.0,
        "height" to 35.0,
        "rotate" to 10.0,
        "background-color" to "{i_20}",
        "show" to true,
      ),
      "mm-container" to persistentMapOf(
        "flex-direction" to "{i_21}",
        "flex" to 1.0,
        "gap" to "{i_22}",
        "align-items" to "{i_23}",
      ),
      "mm-jds_input" to persistentMapOf(
        "disabled" to false,
        "type" to "number",
        "textAlign" to "{i_24}",
        "maxLength" to 2.0,
        "placeholder" to "mm",
      ),
      "mm-active-line-container" to persistentMapOf(
        "width" to "{i_25}",
        "padding-top" to 1.0,
        "padding-bottom" to 1.0,
      ),
      "mm-feedback-container" to persistentMapOf(
        "height" to 2.0,
        "width" to "{i_26}",
        "background-color" to "{i_27}",
        "show" to true,
      ),
      "right-slash-container" to persistentMapOf(
        "width" to 1.0,
        "height" to 35.0,
        "rotate" to 10.0,
        "background-color" to "{i_28}",
        "show" to true,
      ),
      "yy-container" to persistentMapOf(
        "flex-direction" to "{i_29}",
        "flex" to 1.0,
        "gap" to "{i_30}",
        "align-items" to "{i_31}",
      ),
      "yy-jds_input" to persistentMapOf(
        "disabled" to false,
        "type" to "number",
        "textAlign" to "{i_32}",
        "maxLength" to 4.0,
        "placeholder" to "yyyy",
      ),
      "yy-active-line-container" to persistentMapOf(
        "width" to "{i_33}",
        "padding-top" to 1.0,
        "padding-bottom" to 1.0,
      ),
      "yy-feedback-container" to persistentMapOf(
        "height" to 2.0,
        "width" to "{i_34}",
        "background-color" to "{i_35}",
        "show" to true,
      ),
      "calendar-container" to persistentMapOf(
        "hidden" to false,
        "justify-content" to "{i_36}",
        "align-items" to "{i_37}",
      ),
      "calendar-jds_action_button" to persistentMapOf(
        "kind" to "tertiary",
        "size" to "medium",
        "icon" to "ic_calendar",
      ),
      "bottom-container" to persistentMapOf(
        "flex-direction" to "{i_38}",
        "align-items" to "{i_39}",
        "gap" to "{i_40}",
        "width" to "{i_41}",
      ),
      "jds_feedback_block" to persistentMapOf(
        "size" to "s",
        "state" to "none",
      ),
      "helper-jds_text" to persistentMapOf(
        "color" to "primary_grey_80",
        "appearance" to "body_xs",
      ),
    )

  /**
   * State overrides are keyed first by state name and then by the state value as a String
   * ("true"/"false"), even though configRegistry lists those values as Booleans. Each innermost
   * map is keyed by node id. Some properties it sets also appear in the base styles with another
   * value, such as the input disabled false→true and the calendar hidden false→true. Others appear
   * only here, such as opacity and the button state. For example, disabled=true dims
   * field-container and bottom-container and disables all three inputs and the button. error
   * recolours all three feedback bars, while ddError, mmError and yyError each recolour one bar.
   * All four error states set jds_feedback_block to "error". showCalendar has an override only for
   * "false", because its default value, true, needs no change.
   */
  private fun stateRegistry(): PersistentMap<String, Any?> =
    persistentMapOf(
      "disabled" to persistentMapOf(
        "true" to persistentMapOf(
          "field-container" to persistentMapOf(
            "opacity" to "{i_42}",
            "disabled" to true,
          ),
          "bottom-container" to persistentMapOf(
            "opacity" to "{i_43}",
            "disabled" to true,
          ),
          "dd-jds_input" to persistentMapOf("disabled" to true),
          "mm-jds_input" to persistentMapOf("disabled" to true),
          "yy-jds_input" to persistentMapOf("disabled" to true),
          "calendar-jds_action_button" to persistentMapOf("state" to "disabled"),
        ),
      ),
      "error" to persistentMapOf(
        "true" to persistentMapOf(
          "jds_feedback_block" to persistentMapOf("state" to "error"),
          "dd-feedback-container" to persistentMapOf(
            "background-color" to "{i_44}",
          ),
          "mm-feedback-container" to persistentMapOf(
            "background-color" to "{i_45}",
          ),
          "yy-feedback-container" to persistentMapOf(
            "background-color" to "{i_46}",
          ),
        ),
      ),
      "ddError" to persistentMapOf(
        "true" to persistentMapOf(
          "jds_feedback_block" to persistentMapOf("state" to "error"),
          "dd-feedback-container" to persistentMapOf(
            "background-color" to "{i_47}",
          ),
        ),
      ),
      "mmError" to persistentMapOf(
        "true" to persistentMapOf(
          "jds_feedback_block" to persistentMapOf("state" to "error"),
          "mm-feedback-container" to persistentMapOf(
            "background-color" to "{i_48}",
          ),
        ),
      ),
      "yyError" to persistentMapOf(
        "true" to persistentMapOf(
          "jds_feedback_block" to persistentMapOf("state" to "error"),
          "yy-feedback-container" to persistentMapOf(
            "background-color" to "{i_49}",
          ),
        ),
      ),
      "showCalendar" to persistentMapOf(
        "false" to persistentMapOf(
          "calendar-container" to persistentMapOf("hidden" to true),
        ),
      ),
    )

  /**
   * The configuration has four sections. config lists the allowed values for each state key used
   * in stateRegistry; showCalendar lists true first, while the others list false first. data binds
   * a node property to a typed, named input; for example, dd-jds_input.value takes a number called
   * ddValue, and the datepicker receives seven such bindings. events maps a node event to a
   * handler name. Both onSelect and onConfirm on the datepicker go to the same handler,
   * onDatepickerSelect. a11y gives each input and the calendar button an ariaLabel made of a
   * property name and a default English value.
   */
  private fun configRegistry(): PersistentMap<String, Any?> =
    persistentMapOf(
      "config" to persistentMapOf(
        "disabled" to persistentMapOf(
          "values" to persistentListOf(false, true),
        ),
        "error" to persistentMapOf(
          "values" to persistentListOf(false, true),
        ),
        "ddError" to persistentMapOf(
          "values" to persistentListOf(false, true),
        ),
        "mmError" to persistentMapOf(
          "values" to persistentListOf(false, true),
        ),
        "yyError" to persistentMapOf(
          "values" to persistentListOf(false, true),
        ),
        "showCalendar" to persistentMapOf(
          "values" to persistentListOf(true, false),
        ),
      ),
      "data" to persistentMapOf(
        "label-jds_text" to persistentMapOf(
          "text" to persistentMapOf(
            "type" to "string",
            "name" to "label",
          ),
        ),
        "dd-jds_input" to persistentMapOf(
          "value" to persistentMapOf(
            "type" to "number",
            "name" to "ddValue",
          ),
        ),
        "mm-jds_input" to persistentMapOf(
          "value" to persistentMapOf(
            "type" to "number",
            "name" to "mmValue",
          ),
        ),
        "yy-jds_input" to persistentMapOf(
          "value" to persistentMapOf(
            "type" to "number",
            "name" to "yyValue",
          ),
        ),
        "jds_feedback_block" to persistentMapOf(
          "stateText" to persistentMapOf(
            "type" to "string",
            "name" to "errorText",
          ),
        ),
        "helper-jds_text" to persistentMapOf(
          "text" to persistentMapOf(
            "type" to "string",
            "name" to "helperText",
          ),
        ),
        "jds_datepicker" to persistentMapOf(
          "open" to persistentMapOf(
            "type" to "boolean",
            "name" to "_datepickerOpen",
          ),
          "offsetX" to persistentMapOf(
            "type" to "string",
            "name" to "_offsetX",
          ),
          "offsetY" to persistentMapOf(
            "type" to "string",
            "name" to "_offsetY",
          ),
          "triggerRef" to persistentMapOf(
            "type" to "ref",
            "name" to "triggerRef",
          ),
          "min" to persistentMapOf(
            "type" to "date",
            "name" to "min",
          ),
          "max" to persistentMapOf(
            "type" to "date",
            "name" to "max",
          ),
          "value" to persistentMapOf(
            "type" to "date",
            "name" to "_calendarValue",
          ),
        ),
      ),
      "events" to persistentMapOf(
        "calendar-jds_action_button" to persistentMapOf(
          "onClick" to "onCalendarClick",
        ),
        "dd-jds_input" to persistentMapOf(
          "onChange" to "onDateChange",
          "onSubmit" to "onDateSubmit",
          "onBlur" to "onDateBlur",
        ),
        "mm-jds_input" to persistentMapOf(
          "onChange" to "onMonthChange",
          "onSubmit" to "onMonthSubmit",
          "onBlur" to "onMonthBlur",
        ),
        "yy-jds_input" to persistentMapOf(
          "onChange" to "onYearChange",
          "onSubmit" to "onYearSubmit",
          "onBlur" to "onYearBlur",
        ),
        "jds_datepicker" to persistentMapOf(
          "onClose" to "onDatepickerClose",
          "onSelect" to "onDatepickerSelect",
          "onConfirm" to "onDatepickerSelect",
        ),
      ),
      "a11y" to persistentMapOf(
        "dd-jds_input" to persistentMapOf(
          "properties" to persistentMapOf(
            "ariaLabel" to persistentMapOf(
              "name" to "dateAriaLabel",
              "value" to "Insert day",
            ),
          ),
        ),
        "mm-jds_input" to persistentMapOf(
          "properties" to persistentMapOf(
            "ariaLabel" to persistentMapOf(
              "name" to "monthAriaLabel",
              "value" to "Insert month",
            ),
          ),
        ),
        "yy-jds_input" to persistentMapOf(
          "properties" to persistentMapOf(
            "ariaLabel" to persistentMapOf(
              "name" to "yearAriaLabel",
              "value" to "Insert year",
            ),
          ),
        ),
        "calendar-jds_action_button" to persistentMapOf(
          "properties" to persistentMapOf(
            "ariaLabel" to persistentMapOf(
              "name" to "datepickerAriaLabel",
              "value" to "Launch datepicker",
            ),
          ),
        ),
      ),
    )
}
