package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.a_2

/**
 * DatepickerCalendarButton Token
 */
object DatepickerCalendarButtonSpecs {
    /**
     * Same pattern as the other specs: the token is built once, on the first read of spec.
     */
    val specLazy: Lazy<SdlToken> = lazy(DatepickerCalendarButtonSpecFactory)

    val spec: SdlToken
        get() = specLazy.value

    private object DatepickerCalendarButtonSpecFactory : () -> SdlToken {
        override fun invoke(): SdlToken {
            val jdsDatepickerCalendarButton = UiHierarchy(
                "jds_datepicker_calendar_button"
            )
            val container = UiHierarchy(
                "container",
                a_2.e(
                    jdsDatepickerCalendarButton
                )
            )
            // Layout values are brace references except "overflow", which is the literal "scroll".
            // Because variant is empty, this base style always applies.
            val baseContainer = "container" to a_2.c(
                "flex-direction" to "{d_0}",
                "height" to "{d_1}",
                "width" to "{d_2}",
                "align-items" to "{d_3}",
                "overflow" to "scroll"
            )
            val base = a_2.c(
                baseContainer
            )
            val variant = a_2.b()
            val combination = a_2.e(
                a_2.b()
            )
            val fields = a_2.d()
            // Each entry in "months" has name, state and disabled. The button bindings below use
            // the same keys under "months.", so renaming a key means changing both places.
            val data_containerConfig = "container" to a_2.c(
                "value" to a_2.c(
                    "type" to "list",
                    "name" to "months",
                    "object" to a_2.c(
                        "name" to "string",
                        "state" to "JDSDatepickerCalendarButton.state",
                        "disabled" to "boolean"
                    )
                )
            )
            val data_jds_datepicker_calendar_buttonConfig =
                "jds_datepicker_calendar_button" to a_2.c(
                    "value" to a_2.c(
                        "type" to "string",
                        "name" to "months.name"
                    ),
                    "state" to a_2.c(
                        "type" to "JDSDatepickerCalendarButton.state",
                        "name" to "months.state"
                    ),
                    "disabled" to a_2.c(
                        "type" to "boolean",
                        "name" to "months.disabled"
                    )
                )
            val data = "data" to a_2.c(
                data_containerConfig,
                data_jds_datepicker_calendar_buttonConfig
            )
            // A click on a calendar button is exposed as onSelect.
            val events_jds_datepicker_calendar_buttonConfig =
                "jds_datepicker_calendar_button" to a_2.c(
                    "onClick" to "onSelect"
                )
            val events = "events" to a_2.c(
                events_jds_datepicker_calendar_buttonConfig
            )
            // "role" "list" describes the container that holds the months list.
            val containerConfig = "container" to a_2.c(
                "properties" to a_2.c(
                    "role" to a_2.c(
                        "value" to "list"
                    )
                )
            )
            val a11y = "a11y" to a_2.c(
                containerConfig
            )
            val api = a_2.c(
                data,
                events,
                a11y
            )

            return SdlToken(
                hierarchy = container,
                base = base,
                variant = variant,
                combination = combination,
                fields = fields,
                api = api
            )
        }
    }

}
