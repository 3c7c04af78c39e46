/*
 * Builds the SdlToken for a dropdown menu item. A root-container holds a row container and a
 * jds_dropdown_menu_submenu node. The row holds a prefix slot, a label and a description text, a
 * suffix text and a chevron icon. The submenu node wraps a slot for menu groups. Base styles set
 * defaults for each node, and their nested behavior maps override them in the hover, active and
 * focus states. Four config keys choose variants: _labelTextWrap, disabled, selected and
 * _hasSubMenu. The api map then binds text, child slots, the click event and menu-item
 * accessibility attributes. SubmenuSpecs wraps this object in lazy.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/** Builds the dropdown menu item spec that can open a submenu. */
object SubmenuSpecInitializer : () -> SdlToken {
    /**
     * Variants combine by config value. With _labelTextWrap false, the label is capped at maxLines
     * 1.0. With disabled true, the container gets disabled true and opacity {d_22}. With selected
     * true, the background switches to {d_12} and the hover background to {d_13}, the three texts
     * turn primary_inverse and the icon colour becomes {d_21}. With _hasSubMenu true, the suffix
     * text is hidden and the chevron shown, the reverse of their base hidden flags. The
     * accessibility entries tie aria-haspopup to _hasSubMenu and aria-expanded to selected. The
     * prefix slot takes at most 1.0 child of image, avatar or icon, while menu-group-slot has no
     * max.
     */
    override fun invoke(): SdlToken = SdlToken(
        hierarchy = UiHierarchy(
                "root-container",
                persistentListOf(
                        UiHierarchy(
                                "container",
                                persistentListOf(
                                        UiHierarchy("prefix-container", persistentListOf(UiHierarchy("prefix-slot"))),
                                        UiHierarchy(
                                                "content-container",
                                                persistentListOf(
                                                        UiHierarchy("label-jds_text"),
                                                        UiHierarchy("description-jds_text")
                                                )
                                        ),
                                        UiHierarchy("suffix-container", persistentListOf(UiHierarchy("suffix-jds_text"), UiHierarchy("icon"))
                                        )
                                )
                        ),
                        UiHierarchy("jds_dropdown_menu_submenu", persistentListOf(UiHierarchy("menu-group-slot")))
                )
        ),
        base = persistentMapOf(
                "root-container" to persistentMapOf(
                        "hidden" to false,
                        "width" to "{d_24}",
                ),
                "container" to persistentMapOf(
                        "hidden" to false,
                        "flex-direction" to "{d_1}",
                        "align-items" to "{d_16}",
                        "gap" to "{d_3}",
                        "background-color" to "{d_4}",
                        "width" to "{d_0}",
                        "padding-top" to "{d_8}",
                        "padding-right" to "{d_9}",
                        "padding-bottom" to "{d_10}",
                        "padding-left" to "{d_11}",
                        "opacity" to "",
                        "behavior" to persistentMapOf(
                                "hover" to persistentMapOf("background-color" to "{d_5}"),
                                "active" to persistentMapOf("background-color" to "{d_6}"),
                                "focus" to persistentMapOf("border-radius" to "{d_23}"),
                        )
                ),

                "menu-group-slot" to persistentMapOf(
                        "hidden" to false
                ),

                "suffix-container" to persistentMapOf(
                        "hidden" to false
                ),

                "prefix-container" to persistentMapOf(
                        "hidden" to false,
                        "align-self" to "{d_17}"
                ),
                "prefix-slot" to persistentMapOf(
                        "hidden" to false
                ),

                "content-container" to persistentMapOf(
                        "hidden" to false,
                        "flex" to 1.0,
                        "overflow" to "hidden",
                        "justify-content" to "{d_14}",
                        "align-items" to "{d_15}",
                        "flex-direction" to "{d_2}"

                ),

                "label-jds_text" to persistentMapOf(
                        "hidden" to false,
                        "appearance" to "body_s",
                        "color" to "primary_grey_100",
                        "behavior" to persistentMapOf("active" to persistentMapOf("color" to "primary_inverse")
                        )
                ),

                "description-jds_text" to persistentMapOf(
                        "hidden" to false,
                        "appearance" to "body_xxs",
                        "color" to "primary_grey_100",
                        "behavior" to persistentMapOf("active" to persistentMapOf("color" to "primary_inverse"))
                ),

                "suffix-jds_text" to persistentMapOf(
                        "hidden" to false,
                        "appearance" to "body_xxs",
                        "color" to "primary_grey_80",
                        "behavior" to persistentMapOf("active" to persistentMapOf("color" to "primary_inverse"))
                ),

                "icon" to persistentMapOf(
                        "size" to "{d_19}",
                        "color" to "{d_18}",
                        "value" to "ic_chevron_right",
                        "behavior" to persistentMapOf("active" to persistentMapOf("color" to "{d_20}"),),
                        "hidden" to true
                ),

                "jds_dropdown_menu_submenu" to persistentMapOf(
                        "hidden" to true,
                )
        ),
        variant = persistentMapOf(
                "_labelTextWrap" to persistentMapOf(
                        "false" to persistentMapOf("label-jds_text" to persistentMapOf("maxLines" to 1.0))
                ),

                "disabled" to persistentMapOf(
                        "true" to persistentMapOf("container" to persistentMapOf("disabled" to true, "opacity" to "{d_22}"))
                ),

                "selected" to persistentMapOf(
                        "true" to persistentMapOf(
                                "container" to persistentMapOf(
                                        "background-color" to "{d_12}",
                                        "behavior" to persistentMapOf("hover" to persistentMapOf("background-color" to "{d_13}"))
                                ),
                                "label-jds_text" to persistentMapOf("color" to "primary_inverse"),
                                "description-jds_text" to persistentMapOf("color" to "primary_inverse"),
                                "suffix-jds_text" to persistentMapOf("color" to "primary_inverse"),
                                "icon" to persistentMapOf("color" to "{d_21}"),
                        )
                ),

                "_hasSubMenu" to persistentMapOf(
                        "true" to persistentMapOf(
                                "suffix-jds_text" to persistentMapOf("hidden" to true,),
                                "icon" to persistentMapOf("hidden" to false),
                        )
                )
        ),
        combination = persistentListOf(),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(
                "children" to persistentMapOf(
                        "prefix-slot" to persistentMapOf(
                                "name" to "prefix",
                                "accepts" to persistentListOf("jds_image", "jds_avatar", "jds_icon"),
                                "max" to 1.0
                        ),
                        "menu-group-slot" to persistentMapOf(
                                "name" to "children",
                                "accepts" to persistentListOf("jds_dropdown_menu_group")
                        ),
                ),
                "events" to persistentMapOf(
                        "container" to persistentMapOf("onClick" to "onClick")
                ),
                "data" to persistentMapOf(
                        "label-jds_text" to persistentMapOf("text" to persistentMapOf("type" to "string", "name" to "label")),
                        "description-jds_text" to persistentMapOf("text" to persistentMapOf("type" to "string", "name" to "description")),
                        "suffix-jds_text" to persistentMapOf("text" to persistentMapOf("type" to "string", "name" to "suffix")),
                        "jds_dropdown_menu_submenu" to persistentMapOf(
                                "offsetX" to persistentMapOf("type" to "string", "name" to "_offsetX"),
                                "offsetY" to persistentMapOf("type" to "string", "name" to "_offsetY"),
                                "children" to persistentMapOf("type" to "slot", "name" to "children"),
                        ),
                ),
                "config" to persistentMapOf(
                        "selected" to persistentMapOf("values" to persistentListOf(false, true)),
                        "disabled" to persistentMapOf("values" to persistentListOf(false, true)),
                        "_hasSubMenu" to persistentMapOf("values" to persistentListOf(false, true)),
                        "_labelTextWrap" to persistentMapOf("values" to persistentListOf(true, false))
                ),
                "a11y" to persistentMapOf(
                        "container" to persistentMapOf(
                                "properties" to persistentMapOf(
                                        "role" to persistentMapOf("value" to "menuitem"),
                                        "aria-label" to persistentMapOf("name" to "ariaLabel","prop" to "label"),
                                        "aria-haspopup" to persistentMapOf("name" to "_ariaHaspopup","prop" to "_hasSubMenu"),
                                        "aria-expanded" to persistentMapOf("name" to "_ariaExpanded","prop" to "selected")
                                )
                        )
                )
        )
    )
}
