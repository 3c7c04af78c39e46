/*
 * Defines the default style and behaviour description of a button as one immutable SdlToken, built
 * on first use and then shared. The token pairs a three-level node tree (container,
 * button-container, jds_text) with base style maps keyed by those node names, and variant maps
 * that layer extra properties per config axis and value. An api section lists the allowed config
 * values, the text data binding, the click event and the accessibility attributes. Java and Kotlin
 * callers reach the same instance either through the field or through the getter.
 */
package app.components

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlin.Lazy

/**
 * Singleton holder, so every caller shares one token and no per-call instance is created.
 */
public object ButtonDefaults {
    /**
     * Exposes the Lazy itself as a static Java field; Kotlin's lazy defaults to synchronized
     * initialisation, so the builder block runs at most once even under concurrent first access.
     */
    @JvmField
    val defaultConfig: Lazy<SdlToken> = lazy {
        // Maps are looked up by node name, so each key in base, variant and a11y must match a name
        // in the hierarchy. Brace strings such as "{d_0}" are stored unresolved here. Variants
        // override base per node: for example, state "empty" sets button-container hidden to true
        // over the base false. Type "rectangular" repeats the container's flex and height values
        // on button-container. The api lists "default" as a state, but the state map has no
        // "default" key, so that value has no entry here. combination holds one empty map and
        // combinationConfig is empty.
        SdlToken(hierarchy = UiHierarchy("container", children = persistentListOf(
            UiHierarchy("button-container", children = persistentListOf(
                UiHierarchy( "jds_text"
                )
            ))
            )), base = persistentMapOf("container" to persistentMapOf("flex-direction" to "{d_0}",
            "justify-content" to "{d_1}",
            "align-items" to "{d_2}",
            "height" to "{d_6}",
            "show" to true
        ),
            "button-container" to persistentMapOf( "hidden" to false,
                "flex-direction" to "{d_8}",
                "justify-content" to "{d_9}",
                "align-items" to "{d_10}",
                "height" to "{d_13}",
                "border-radius" to "{d_14}",
                "border-width" to 0.0,
                "border-color" to "{d_15}",
                "background-color" to "{d_16}",
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf(
                        "background-color" to "{d_17}"
                    ),
                    "active" to persistentMapOf(
                        "background-color" to "{d_18}"
                    ),
                    "focus" to persistentMapOf(
                        "background-color" to "{d_19}",
                        "border-width" to "{d_20}"
                    )
                )
        ),
            "jds_text" to persistentMapOf("appearance" to "button",
             "color" to "primary_60")
        ), variant = persistentMapOf("_type" to persistentMapOf(
                "rounded" to persistentMapOf(
                    "container"  to persistentMapOf("width" to "{d_11}"),
                    "button-container" to persistentMapOf("width" to "{d_11}")
                ),
                "rectangular" to persistentMapOf(
                    "container"  to persistentMapOf("width" to "{d_5}"),
                    "button-container" to persistentMapOf("height" to "{d_6}",
                        "width" to "{d_3}",
                        "flex-direction" to "{d_0}",
                        "justify-content" to "{d_1}",
                        "align-items" to "{d_2}")
                )
            ),
            "state" to persistentMapOf(
                "selected" to persistentMapOf(
                    "button-container" to persistentMapOf("background-color" to "{d_21}"),
                    "jds_text" to persistentMapOf( "color" to "primary_inverse",
                        "behavior" to persistentMapOf(
                            "hover" to persistentMapOf( "color" to "primary_60"
                            ),
                            "focus" to persistentMapOf( "color" to "primary_60"
                            ))
                        )
                ),
                "current" to persistentMapOf("button-container" to persistentMapOf("background-color" to "{d_22}")
                ),
                "empty" to persistentMapOf("button-container" to persistentMapOf("hidden" to true))
            ),
            "disabled" to persistentMapOf("true" to persistentMapOf(
                    "container" to persistentMapOf("disabled" to true,
                        "opacity" to "{d_23}"),
                    "button-container" to persistentMapOf("disabled" to true)
                )
            )
        ),
            combination = persistentListOf(persistentMapOf()), combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "_type" to persistentMapOf(
                        "values" to persistentListOf("rounded", "rectangular")
                    ),
                    "state" to persistentMapOf("values" to persistentListOf("default", "selected", "current", "empty")),
                    "disabled" to persistentMapOf("values" to persistentListOf(false, true))
                ),
                "data" to persistentMapOf(
                    "jds_text" to persistentMapOf( "text" to persistentMapOf( "type" to "string", "name" to "value"))
                ),
                "events" to persistentMapOf(
                    "button-container" to persistentMapOf(
                        "onClick" to "onClick"
                    )
                ),
                "a11y" to persistentMapOf(
                    "button-container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf( "value" to "radio"),
                            "aria-label" to persistentMapOf( "name" to "ariaLabel"),
                            "aria-current" to "_ariaCurrent",
                            "aria-checked" to "_ariaChecked"
                        )
                    )
                )
        )
        )
    }

    /**
     * Forces the lazy build on the first call and returns that same cached instance on every later
     * call.
     */
    @JvmStatic
    public fun getDefaultConfig(): SdlToken = defaultConfig.value
}
