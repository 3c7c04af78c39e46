/*
 * Describes a skeleton placeholder: a container with overflow hidden and a placeholder background,
 * holding one skeletonLoader child whose primary and secondary colors are placeholders. The loader
 * is hidden in base, and only the animated=true variant unhides it, so a non-animated skeleton
 * shows the container alone. The shape setting sizes the container through a border radius
 * combined with an aspect ratio, a height, or an explicit width and height. The api exposes a
 * container width of type size, the shape and animated settings, and accessibility properties.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Module-internal singleton exposing only the lazily built skeleton token.
 */
internal object SkeletonStyles {
    /**
     * Kotlin's lazy delegate constructs the token on first access, synchronized by default, and
     * returns the same instance on every later read.
     */
    internal val styles by lazy {
        // Aspect ratios are literal strings: "1" for circle and square and "1.77" for rectangle.
        // Heading and paragraph set a placeholder height, and custom sets a placeholder width and
        // height with no border radius. The combination list holds one empty map, while
        // combinationConfig is an empty list. In a11y, aria-busy is named _ariaBusy and tied to
        // the animated prop, and aria-label, named _ariaLabel, is marked with the android
        // platform.
        SdlToken(
            // 1. UI Hierarchy Definition
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "skeletonLoader"
                    )
                )
            ),
            // 2. Base Styles
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "hidden" to false,
                    "background-color" to "{s_0}",
                    "show" to true,
                    "overflow" to "hidden"
                ),
                "skeletonLoader" to persistentMapOf(
                    "primary-color" to "{s_1}",
                    "secondary-color" to "{s_2}",
                    "hidden" to true
                )
            ),
            // 3. Variants
            variant = persistentMapOf(
                "shape" to persistentMapOf(
                    "circle" to persistentMapOf(
                        "container" to persistentMapOf(
                            "aspect-ratio" to "1",
                            "border-radius" to "{s_3}"
                        )
                    ),
                    "heading" to persistentMapOf(
                        "container" to persistentMapOf(
                            "height" to "{s_4}",
                            "border-radius" to "{s_5}"
                        )
                    ),
                    "paragraph" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{s_6}",
                            "height" to "{s_7}"
                        )
                    ),
                    "rectangle" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{s_8}",
                            "aspect-ratio" to "1.77"
                        )
                    ),
                    "square" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{s_9}",
                            "aspect-ratio" to "1"
                        )
                    ),
                    "custom" to persistentMapOf(
                        "container" to persistentMapOf(
                            "width" to "{s_10}",
                            "height" to "{s_11}"
                        )
                    )
                ),
                "animated" to persistentMapOf(
                    "true" to persistentMapOf(
                        "skeletonLoader" to persistentMapOf(
                            "hidden" to false
                        )
                    )
                )
            ),
            combination = persistentListOf(
                persistentMapOf()
            ),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "width" to persistentMapOf(
                            "type" to "size",
                            "name" to "width"
                        )
                    )
                ),
                "config" to persistentMapOf(
                    "shape" to persistentMapOf(
                        "values" to persistentListOf(
                            "circle",
                            "heading",
                            "paragraph",
                            "rectangle",
                            "square",
                            "custom"
                        )
                    ),
                    "animated" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true
                        )
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "name" to "skeleton",
                        "properties" to persistentMapOf(
                            "aria-busy" to persistentMapOf(
                                "name" to "_ariaBusy",
                                "prop" to "animated"
                            ),
                            "aria-label" to persistentMapOf(
                                "name" to "_ariaLabel",
                                "platform" to "android"
                            )
                        )
                    )
                )
            )
        )
    }
}
