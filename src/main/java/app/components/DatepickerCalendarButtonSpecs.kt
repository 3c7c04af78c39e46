/*
 * Builds, once and on first use, a single SdlToken for a container of calendar buttons with
 * overflow set to "scroll". The token holds a two-level node tree, one base style map for the
 * root, no variants, data bindings for a list of months, a click event mapping and an
 * accessibility role. Reading spec forces specLazy, whose private factory builds key-to-map pairs,
 * joins them into persistent maps and passes them to SdlToken. The node names "container" and
 * "jds_datepicker_calendar_button" serve as keys in the base, data, events and a11y maps.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * DatepickerCalendarButton Token
 */
object DatepickerCalendarButtonSpecs {
    /**
     * Kotlin's default lazy is synchronized, so one SdlToken is built on the first successful read
     * and shared afterwards.
     */
    val specLazy: Lazy<SdlToken> = lazy(DatepickerCalendarButtonSpecFactory)

    val spec: SdlToken
        get() = specLazy.value

    private object DatepickerCalendarButtonSpecFactory : () -> SdlToken {
        override fun invoke(): SdlToken {
            val jdsDatepickerCalendarButton = UiHierarchy(
                "jds_datepicker_calendar_button"
            )
            // Root with a single child, the calendar button node.
            val container = UiHierarchy(
                "container",
                persistentListOf(
                    jdsDatepickerCalendarButton
                )
            )
            // Only the root has base styles. The four layout values are brace-wrapped strings kept
            // as text, and overflow is the literal "scroll".
            val baseContainer = "container" to persistentMapOf(
                "flex-direction" to "{d_0}",
                "height" to "{d_1}",
                "width" to "{d_2}",
                "align-items" to "{d_3}",
                "overflow" to "scroll"
            )
            val base = persistentMapOf(
                baseContainer
            )
            // With an empty variant map and a single empty combination, this component has no
            // variant or combination rules, and api below has no config entry.
            val variant = persistentMapOf<String, Any?>()
            val combination = persistentListOf(
                persistentMapOf<String, Any?>()
            )
            val fields = persistentListOf<Nothing>()
            // The root binds a list named "months" whose objects have a string name, a state typed
            // "JDSDatepickerCalendarButton.state" and a Boolean disabled flag.
            val data_containerConfig = "container" to persistentMapOf(
                "value" to persistentMapOf(
                    "type" to "list",
                    "name" to "months",
                    "object" to persistentMapOf(
                        "name" to "string",
                        "state" to "JDSDatepickerCalendarButton.state",
                        "disabled" to "boolean"
                    )
                )
            )
            // The button's value, state and disabled bind to "months.name", "months.state" and
            // "months.disabled". These are the fields of each object in the root's "months" list,
            // and their types match.
            val data_jds_datepicker_calendar_buttonConfig =
                "jds_datepicker_calendar_button" to persistentMapOf(
                    "value" to persistentMapOf(
                        "type" to "string",
                        "name" to "months.name"
                    ),
                    "state" to persistentMapOf(
                        "type" to "JDSDatepickerCalendarButton.state",
                        "name" to "months.state"
                    ),
                    "disabled" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "months.disabled"
                    )
                )
            val data = "data" to persistentMapOf(
                data_containerConfig,
                data_jds_datepicker_calendar_buttonConfig
            )
            // Maps the button's onClick to the name "onSelect"; the button is the only node with
            // events.
            val events_jds_datepicker_calendar_buttonConfig =
                "jds_datepicker_calendar_button" to persistentMapOf(
                    "onClick" to "onSelect"
                )
            val events = "events" to persistentMapOf(
                events_jds_datepicker_calendar_buttonConfig
            )
            // The root container's role has the fixed value "list" and no "name" key.
            val containerConfig = "container" to persistentMapOf(
                "properties" to persistentMapOf(
                    "role" to persistentMapOf(
                        "value" to "list"
                    )
                )
            )
            val a11y = "a11y" to persistentMapOf(
                containerConfig
            )
            // The api map holds data, events and a11y in that order, with no config because there
            // are no variants.
            val api = persistentMapOf(
                data,
                events,
                a11y
            )

            return SdlToken(
                hierarchy = container,
                base = base,
                variant = variant,
                combination = combination,
                combinationConfig = fields,
                api = api
            )
        }
    }

}
