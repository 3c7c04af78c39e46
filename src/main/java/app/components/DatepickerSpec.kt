/*
 * Describes a scrolling list of calendar buttons for a date picker as one immutable SdlToken, made
 * of a container node whose single child is jds_datepicker_calendar_button. The container's data
 * binds to a list named loadedYears. The child's value, state and disabled fields read the
 * matching fields of each list item through dotted names such as "loadedYears.name". The child's
 * onClick is exposed as onSelect, and the container carries the accessibility role list.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Singleton holder; every read of DatepickerSpec.spec returns the same instance.
 */
object DatepickerSpec {
    /**
     * Created once on first access by the synchronized lazy delegate and cached afterwards.
     */
    val spec: SdlToken by lazy {
        // Unlike the badge spec, this one has no variants and no config axes: variant and
        // combinationConfig are empty, and combination holds a single empty map. The container
        // mixes literal values, a height of 300.0 and overflow "scroll", with placeholders such as
        // "{d_1}".
        SdlToken(
            hierarchy = UiHierarchy(
                "container",
                persistentListOf(UiHierarchy("jds_datepicker_calendar_button"))
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "flex-direction" to "{d_0}", "height" to 300.0, "width" to "{d_1}", "align-items" to "{d_2}", "overflow" to "scroll"
                )
            ),
            variant = persistentMapOf(),
            combination = persistentListOf(
                persistentMapOf<String, Any>()
            ),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "list",
                            "name" to "loadedYears",
                            "object" to persistentMapOf(
                                "name" to "string",
                                "state" to "JDSDatepickerCalendarButton.state",
                                "disabled" to "boolean"
                            )
                        )
                    ),
                    "jds_datepicker_calendar_button" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "string",
                            "name" to "loadedYears.name"
                        ),
                        "state" to persistentMapOf(
                            "type" to "JDSDatepickerCalendarButton.state",
                            "name" to "loadedYears.state"
                        ),
                        "disabled" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "loadedYears.disabled"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "container" to persistentMapOf<String, Any>(),
                    "jds_datepicker_calendar_button" to persistentMapOf(
                        "onClick" to "onSelect"
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "list"
                            )
                        )
                    )
                )
            )
        )
    }
}
