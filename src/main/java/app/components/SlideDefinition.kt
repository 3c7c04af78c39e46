/*
 * Describes a slide: a container wrapping a single child slot that is hidden until marked active,
 * with slide animation names and side padding. Base styles are overridden by variant entries
 * chosen through the config properties active, forward and _platform. The api exposes the slot and
 * the container's click and swipe events.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Definition of the slide component.
 */
object SlideDefinition {

    val definition: SdlToken by lazy {
        val base = persistentMapOf<String, Any>(
            "container" to persistentMapOf(
                "hidden" to true,
                "width" to "{c_0}",
                "border-radius" to "{c_1}",
                "enter-animation-name" to "slideHorizontallyToLeft",
                "exit-animation-name" to "slideHorizontallyToLeft",
                "padding-left" to "{xxs}",
                "padding-right" to "{xxs}",
                "web-cursor" to "pointer",
            ),
        )

        // Variants are keyed by property, then by the string form of a config value, then by node
        // id. For example, active=true sets hidden to false, forward=false swaps both animation
        // names to slideHorizontallyToRight, and desktop sets both paddings to 0.0.
        val variant = persistentMapOf(
            "active" to persistentMapOf(
                "true" to persistentMapOf(
                    "container" to persistentMapOf(
                        "hidden" to false,
                    ),
                ),
            ),

            "forward" to persistentMapOf(
                "false" to persistentMapOf(
                    "container" to persistentMapOf(
                        "enter-animation-name" to "slideHorizontallyToRight",
                        "exit-animation-name" to "slideHorizontallyToRight",
                    ),
                ),
            ),

            "_platform" to persistentMapOf(
                "desktop" to persistentMapOf(
                    "container" to persistentMapOf(
                        "padding-left" to 0.0,
                        "padding-right" to 0.0,
                    ),
                ),
            ),
        )

        val uiHierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(id = "slide-slot"),
            ),
        )

        // The values lists hold the booleans and strings that the variant keys above spell out as
        // strings. Tablet has no variant entry, so only base sets its {xxs} padding.
        val config = persistentMapOf(
            "active" to persistentMapOf(
                "values" to persistentListOf(false, true),
            ),

            "forward" to persistentMapOf(
                "values" to persistentListOf(true, false),
            ),

            "_platform" to persistentMapOf(
                "values" to persistentListOf("tablet", "desktop"),
            ),
        )

        // The slot is exposed under the name children, accepts any content and has a max of 1.0,
        // which allows one child.
        val children = persistentMapOf<String, Any>(
            "slide-slot" to persistentMapOf(
                "name" to "children",
                "accepts" to persistentListOf("any"),
                "max" to 1.0,
            ),
        )

        val events = persistentMapOf(
            "container" to persistentMapOf(
                "onClick" to "onClick",
                "onSwipeLeft" to "onSwipeLeft",
                "onSwipeRight" to "onSwipeRight",
            ),
        )

        val api = persistentMapOf(
            "config" to config,
            "children" to children,
            "events" to events,
        )

        // Combination and combinationConfig are both empty, so every override for this component
        // comes from single-property variants.
        SdlToken(
            hierarchy = uiHierarchy,
            base = base,
            variant = variant,
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = api,
        )
    }
}
