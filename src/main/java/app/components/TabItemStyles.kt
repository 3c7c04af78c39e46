/*
 * Declares the tab item style definition as one immutable SdlToken whose hierarchy nests icon and
 * text inside container, inside outer-container. Base properties give each node its token
 * references plus hover, active and focus behavior maps. Variants keyed by kind, disabled and
 * appearance layer overrides onto those nodes, and one combination adds overrides only for a pair
 * of config values. The api section lists the allowed config values and binds the label and icon
 * data, the events and the tab accessibility role to the same node ids.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holds only the style property, so every caller shares one SdlToken instance.
 */
object TabItemStyles {
    /**
     * Created once on first access through lazy. Kind label hides icon and kind icon hides text,
     * while label_icon has no variant entry, so both stay visible. Disabled true marks
     * outer-container and container disabled and replaces the base opacity {t_33} with {t_34}. The
     * combination entry is nested in the order state then appearance, as listed in
     * combinationConfig, so its text {t_46} and icon {t_45} colors apply only to an active tab in
     * normal appearance. Outer-container hover and active maps are empty and add no properties.
     */
    val style: SdlToken by lazy { SdlToken(
        hierarchy = UiHierarchy(id = "outer-container", children = persistentListOf(UiHierarchy(id = "container", children = persistentListOf(UiHierarchy(id = "icon"), UiHierarchy(id = "text"))))),
        base = persistentMapOf("outer-container" to persistentMapOf("background-color" to "{t_0}", "flex-direction" to "{t_1}", "align-items" to "{t_2}", "justify-content" to "{t_3}", "min-height" to "{t_4}", "height" to "{t_6}", "width" to "{t_5}", "opacity" to "{t_33}", "behavior" to persistentMapOf("hover" to persistentMapOf<String, Any>(), "active" to persistentMapOf<String, Any>())), "container" to persistentMapOf("flex-direction" to "{t_7}", "align-items" to "{t_8}", "justify-content" to "{t_9}", "gap" to "{t_10}", "flex" to 1.0, "padding-top" to "{t_11}", "padding-bottom" to "{t_12}", "padding-right" to "{t_13}", "padding-left" to "{t_14}", "behavior" to persistentMapOf("focus" to persistentMapOf("border-width" to "{t_15}", "border-color" to "{t_16}", "border-radius" to "{t_17}"))), "text" to persistentMapOf("color" to "{t_22}", "font-family" to "{t_24}", "font-size" to "{t_23}", "line-height" to "{t_26}", "letter-spacing" to "{t_27}", "font-weight" to "{t_25}", "max-lines" to 2.0, "behavior" to persistentMapOf("hover" to persistentMapOf("color" to "{t_28}"), "active" to persistentMapOf("color" to "{tabitem_base_text_behavior_active_color}"))), "icon" to persistentMapOf("size" to "{t_18}", "color" to "{t_19}", "hidden" to false, "behavior" to persistentMapOf("hover" to persistentMapOf("color" to "{t_20}"), "active" to persistentMapOf("color" to "{t_21}")))),
        variant = persistentMapOf("kind" to persistentMapOf("label" to persistentMapOf("icon" to persistentMapOf("hidden" to true)), "icon" to persistentMapOf("text" to persistentMapOf("hidden" to true))), "disabled" to persistentMapOf("true" to persistentMapOf("outer-container" to persistentMapOf("disabled" to true, "opacity" to "{t_34}"), "container" to persistentMapOf("disabled" to true))), "appearance" to persistentMapOf("normal" to persistentMapOf("text" to persistentMapOf("behavior" to persistentMapOf("hover" to persistentMapOf("color" to "{t_35}"), "active" to persistentMapOf("color" to "{t_36}")))), "tab_bar" to persistentMapOf("container" to persistentMapOf("mode" to "dark", "behavior" to persistentMapOf("active" to persistentMapOf("background-color" to "{t_37}"), "focus" to persistentMapOf("border-color" to "{t_38}"))), "text" to persistentMapOf("color" to "{t_42}", "behavior" to persistentMapOf("hover" to persistentMapOf("color" to "{t_43}"), "active" to persistentMapOf("color" to "{t_44}"))), "icon" to persistentMapOf("color" to "{t_39}", "behavior" to persistentMapOf("hover" to persistentMapOf("color" to "{t_40}"), "active" to persistentMapOf("color" to "{t_41}")))))),
        combination = persistentListOf(persistentMapOf("active" to persistentMapOf("normal" to persistentMapOf("text" to persistentMapOf("color" to "{t_46}"), "icon" to persistentMapOf("color" to "{t_45}"))))),
        combinationConfig = persistentListOf(persistentListOf("state", "appearance")),
        api = persistentMapOf("config" to persistentMapOf("state" to persistentMapOf("values" to persistentListOf("inactive", "active")), "kind" to persistentMapOf("values" to persistentListOf("label_icon", "label", "icon")), "appearance" to persistentMapOf("values" to persistentListOf("normal", "tab_bar")), "disabled" to persistentMapOf("values" to persistentListOf(false, true))), "data" to persistentMapOf("text" to persistentMapOf("value" to persistentMapOf("type" to "string", "name" to "label")), "icon" to persistentMapOf("value" to persistentMapOf("type" to "icon", "name" to "icon"))), "events" to persistentMapOf("outer-container" to persistentMapOf("onAppear" to persistentMapOf("name" to "onAppear", "platform" to "ios, android")), "container" to persistentMapOf("onClick" to "onClick")), "a11y" to persistentMapOf("outer-container" to persistentMapOf("properties" to persistentMapOf("role" to persistentMapOf("value" to "tab"), "aria-label" to persistentMapOf("name" to "ariaLabel", "prop" to "label"), "aria-selected" to "_ariaSelected"))))
    ) }
}
