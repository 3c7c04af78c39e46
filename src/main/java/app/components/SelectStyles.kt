/*
 * Builds, once and on first use, the single style description for a select field: a tree of named
 * nodes plus style maps keyed by those node names. The lazy property first assembles the node tree
 * bottom-up, because each parent needs its finished child list. It then passes the root to
 * SdlToken, together with base styles, per-prop variant overrides, two-prop combination overrides,
 * and an api section that binds data, events and accessibility properties to the same node names.
 * These maps refer to nodes only by their strings, so a renamed node must be renamed in every map
 * that mentions it.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holds no state besides the lazily built token, so every reader of defaultStyle shares one
 * SdlToken made from persistent collections, which cannot be changed in place.
 */
object SelectStyles {

/**
 * Kotlin's lazy with no mode argument is synchronized, so this block runs at most once even if
 * several threads read the property at the same moment; if the block throws, the next read runs it
 * again. In the api config, prop values are listed as the booleans false and true, while the
 * variant and combination maps key on their string forms "true" and "false".
 */
public val defaultStyle: SdlToken by lazy {
    // Label used in border mode. Base styles set hidden true and body_xs on it. When border is
    // true, the variant sets hidden false here and hidden true on label-jds_text, so the two
    // labels swap roles between border modes. Both labels read the same data name, label, in
    // api.data.
    val labelBorderText = UiHierarchy("label-border-jds_text")
    // Inline label placed in field-container before select-container. Its base z-index of 1.0 is
    // higher than the 0.0 on select-container. It is hidden when border is true or when
    // _isLabelEmpty is true. The first combination entry further adjusts its appearance and
    // padding-left.
    val labelText = UiHierarchy("label-jds_text")
    // Deepest level, so it is built first: a one-element list holding the prefix icon node. That
    // node's size and color are the placeholder strings {d_34} and {d_35}, and its value is bound
    // to the icon data name prefix. Its wrapper, prefix-icon-container, is hidden in base styles
    // and is unhidden only by combination branches where _hasPrefix is true.
    val prefixIconContainerChildren = persistentListOf(UiHierarchy("prefix-icon"))
    // Child order inside text-container is prefix wrapper, current value, then placeholder. Base
    // styles hide current-jds_text and leave placeholder-jds_text visible, and only _isValueEmpty
    // false reverses that. With an empty value the placeholder therefore stays visible unless
    // _isPlaceHolderEmpty true hides it. Example: value present and placeholder empty shows
    // current-jds_text, and both variants hide the placeholder.
    val textContainerChildren = persistentListOf(
        UiHierarchy("prefix-icon-container", prefixIconContainerChildren),
        UiHierarchy("current-jds_text"),
        UiHierarchy("placeholder-jds_text")
    )
    // select-container holds the text area and the chevron. In base styles, text-container has
    // flex 1.0 and overflow hidden. The chevron uses ic_chevron_down in base and ic_chevron_up
    // when open is true, the same variant that sets jds_menu_block open. In a11y, select-container
    // gets role combobox, takes aria-label from the label prop and aria-expanded from open, and
    // its onClick event maps to onOpen.
    val selectContainerChildren = persistentListOf(
        UiHierarchy("text-container", textContainerChildren),
        UiHierarchy("chevron-jds_icon")
    )
    // field-container holds the inline label and the select box. Its align-items is never a
    // literal: base uses {d_7}, and the first combination entry gives it a different placeholder
    // for each _labelFocus and _hasPrefix pair. Those are {d_52}, {d_53}, {d_54} and {d_56};
    // {d_55} is used instead for the label's padding-left when _labelFocus is false and _hasPrefix
    // is true.
    val fieldContainerChildren = persistentListOf(
        labelText,
        UiHierarchy("select-container", selectContainerChildren)
    )
    // Kept as a named value because containerChildren refers to it. It wraps the finished
    // fieldContainerChildren list, so the inline label and the select box sit one level below
    // container.
    val fieldContainer = UiHierarchy("field-container", fieldContainerChildren)
    // active-line-container wraps feedback-container, a bar 2.0 high with border-radius 48.0. Its
    // background-color is {d_20}, with separate hover, focus and active values. Each state variant
    // (success, error and warning) replaces all four colors and reuses the resting color as the
    // select-container border-color; for example, error puts {d_42} on both. Border true hides
    // this bar. The second combination entry sets {d_58} when state is none and _inputFocus is
    // true.
    val feedbackContainerChild = persistentListOf(UiHierarchy("feedback-container"))
    // The root's children, in order, are the border label, the field, the active line, the
    // feedback block, the helper text and the menu. jds_feedback_block starts at size s with state
    // none and takes the state value from the state variant. helper-jds_text shows the helperText
    // data. jds_menu_block starts with open false, takes items, selectedIndex and the
    // underscore-named size data, maps its onSelect and onClose events, and repeats itemAriaLabel
    // for each item in a11y.
    val containerChildren = persistentListOf(
        labelBorderText,
        fieldContainer,
        UiHierarchy("active-line-container", feedbackContainerChild),
        UiHierarchy("jds_feedback_block"),
        UiHierarchy("helper-jds_text"),
        UiHierarchy("jds_menu_block")
    )
    // Root node named container. Its base style holds the layout placeholders {d_0} to {d_4},
    // opacity {d_37} and an empty hover behavior. disabled true replaces the opacity with {d_36}
    // and sets disabled on both container and select-container. The aria-controls entry in a11y
    // names this same node as its value.
    val rootHierarchy = UiHierarchy("container", containerChildren)

    // variant maps one prop's value, written as a string, to per-node overrides. combination holds
    // three maps that line up by index with the three prop pairs in combinationConfig: the outer
    // key is the first prop's value and the inner key is the second's. Example: _labelFocus true
    // with _hasPrefix false selects field-container align-items {d_53} and a body_xs label with
    // padding-left 0.0, and prefix-icon-container keeps hidden true from base. Pairs with no
    // branch, such as _hasPrefix true in the third entry, add nothing.
    SdlToken(
        hierarchy = rootHierarchy,
        base = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{d_0}",
                "gap" to "{d_1}",
                "width" to "{d_2}",
                "justify-content" to "{d_3}",
                "align-items" to "{d_4}",
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf<String, Any>(),
                ),
                "opacity" to "{d_37}"
            ),
            "field-container" to persistentMapOf(
                "flex-direction" to "{d_5}",
                "width" to "{d_6}",
                "align-items" to "{d_7}",
                "justify-content" to "{d_8}",
                "padding-bottom" to "{d_9}"
            ),
            "label-jds_text" to persistentMapOf(
                "appearance" to "body_s",
                "color" to "primary_grey_80",
                "maxLines" to 1.0,
                "z-index" to 1.0
            ),
            "label-border-jds_text" to persistentMapOf(
                "appearance" to "body_xs",
                "color" to "primary_grey_80",
                "hidden" to true,
                "maxLines" to 1.0
            ),
            "text-container" to persistentMapOf(
                "flex-direction" to "{d_10}",
                "overflow" to "hidden",
                "flex" to 1.0,
                "hidden" to false,
                "gap" to "{d_11}"
            ),
            "select-container" to persistentMapOf(
                "flex-direction" to "{d_12}",
                "justify-content" to "{d_13}",
                "width" to "{d_14}",
                "padding-top" to 20.0,
                "align-items" to "{d_15}",
                "z-index" to 0.0
            ),
            "current-jds_text" to persistentMapOf(
                "color" to "primary_grey_100",
                "appearance" to "body_s",
                "hidden" to true,
                "maxLines" to 1.0
            ),
            "placeholder-jds_text" to persistentMapOf(
                "color" to "primary_grey_80",
                "appearance" to "body_s"
            ),
            "chevron-jds_icon" to persistentMapOf(
                "size" to "medium",
                "ic" to "ic_chevron_down",
                "color" to "primary_grey_80"
            ),
            "active-line-container" to persistentMapOf(
                "flex-direction" to "{d_16}",
                "width" to "{d_17}",
                "align-items" to "{d_18}",
                "padding-top" to 1.0,
                "padding-bottom" to 1.0
            ),
            "feedback-container" to persistentMapOf(
                "width" to "{d_19}",
                "height" to 2.0,
                "background-color" to "{d_20}",
                "border-radius" to 48.0,
                "show" to true,
                "hidden" to false,
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf(
                        "background-color" to "{d_21}"
                    ),
                    "focus" to persistentMapOf(
                        "background-color" to "{d_22}"
                    ),
                    "active" to persistentMapOf(
                        "background-color" to "{d_23}"
                    )
                )
            ),
            "jds_feedback_block" to persistentMapOf(
                "size" to "s",
                "state" to "none"
            ),
            "helper-jds_text" to persistentMapOf(
                "color" to "primary_grey_80",
                "appearance" to "body_s"
            ),
            "jds_menu_block" to persistentMapOf(
                "open" to false
            ),
            "prefix-icon-container" to persistentMapOf(
                "hidden" to true
            ),
            "prefix-icon" to persistentMapOf(
                "size" to "{d_34}",
                "color" to "{d_35}"
            )
        ),
        variant = persistentMapOf(
            "border" to persistentMapOf(
                "true" to persistentMapOf(
                    "feedback-container" to persistentMapOf(
                        "hidden" to true,
                    ),
                    "label-jds_text" to persistentMapOf(
                        "hidden" to true
                    ),
                    "label-border-jds_text" to persistentMapOf(
                        "hidden" to false
                    ),
                    "field-container" to persistentMapOf(
                        "label-jds_text" to persistentMapOf(
                            "hidden" to true,
                        )
                    ),
                    "select-container" to persistentMapOf(
                        "height" to "{d_51}",
                        "border-width" to "{d_24}",
                        "border-color" to "{d_25}",
                        "border-radius" to "{d_26}",
                        "background-color" to "{d_50}",
                        "padding-top" to "{d_27}",
                        "padding-bottom" to "{d_28}",
                        "padding-left" to "{d_29}",
                        "padding-right" to "{d_30}",
                        "behavior" to persistentMapOf(
                            "hover" to persistentMapOf(
                                "background-color" to "{d_31}"
                            ),
                            "focus" to persistentMapOf(
                                "background-color" to "{d_32}"
                            ),
                            "active" to persistentMapOf(
                                "background-color" to "{d_33}"
                            )
                        )
                    )
                )
            ),
            "open" to persistentMapOf(
                "true" to persistentMapOf(
                    "chevron-jds_icon" to persistentMapOf(
                        "ic" to "ic_chevron_up",
                    ),
                    "jds_menu_block" to persistentMapOf(
                        "open" to true
                    )
                )
            ),
            "disabled" to persistentMapOf(
                "true" to persistentMapOf(
                    "container" to persistentMapOf(
                        "disabled" to true,
                        "opacity" to "{d_36}"
                    ),
                    "select-container" to persistentMapOf(
                        "disabled" to true
                    )
                )
            ),
            "state" to persistentMapOf(
                "success" to persistentMapOf(
                    "feedback-container" to persistentMapOf(
                        "background-color" to "{d_38}",
                        "behavior" to persistentMapOf(
                            "hover" to persistentMapOf(
                                "background-color" to "{d_39}"
                            ),
                            "focus" to persistentMapOf(
                                "background-color" to "{d_40}"
                            ),
                            "active" to persistentMapOf(
                                "background-color" to "{d_41}"
                            )
                        )
                    ),
                    "select-container" to persistentMapOf(
                        "border-color" to "{d_38}"
                    ),
                    "jds_feedback_block" to persistentMapOf(
                        "state" to "success"
                    )
                ),
                "error" to persistentMapOf(
                    "feedback-container" to persistentMapOf(
                        "background-color" to "{d_42}",
                        "behavior" to persistentMapOf(
                            "hover" to persistentMapOf(
                                "background-color" to "{d_43}"
                            ),
                            "focus" to persistentMapOf(
                                "background-color" to "{d_44}"
                            ),
                            "active" to persistentMapOf(
                                "background-color" to "{d_45}"
                            )
                        )
                    ),
                    "select-container" to persistentMapOf(
                        "border-color" to "{d_42}"
                    ),
                    "jds_feedback_block" to persistentMapOf(
                        "state" to "error"
                    )
                ),
                "warning" to persistentMapOf(
                    "feedback-container" to persistentMapOf(
                        "background-color" to "{d_46}",
                        "behavior" to persistentMapOf(
                            "hover" to persistentMapOf(
                                "background-color" to "{d_47}"
                            ),
                            "focus" to persistentMapOf(
                                "background-color" to "{d_48}"
                            ),
                            "active" to persistentMapOf(
                                "background-color" to "{d_49}"
                            )
                        )
                    ),
                    "select-container" to persistentMapOf(
                        "border-color" to "{d_46}"
                    ),
                    "jds_feedback_block" to persistentMapOf(
                        "state" to "warning"
                    )
                )
            ),
            "_isLabelEmpty" to persistentMapOf(
                "true" to persistentMapOf(
                    "label-jds_text" to persistentMapOf(
                        "hidden" to true
                    )
                )
            ),
            "_isPlaceHolderEmpty" to persistentMapOf(
                "true" to persistentMapOf(
                    "placeholder-jds_text" to persistentMapOf(
                        "hidden" to true
                    )
                )
            ),
            "_isValueEmpty" to persistentMapOf(
                "false" to persistentMapOf(
                    "current-jds_text" to persistentMapOf(
                        "hidden" to false
                    ),
                    "placeholder-jds_text" to persistentMapOf(
                        "hidden" to true
                    )
                )
            )
        ),
        combination = persistentListOf(
            persistentMapOf(
                "true" to persistentMapOf(
                    "true" to persistentMapOf(
                        "field-container" to persistentMapOf(
                            "align-items" to "{d_52}"
                        ),
                        "label-jds_text" to persistentMapOf(
                            "appearance" to "body_xs",
                            "padding-left" to 0.0
                        ),
                        "prefix-icon-container" to persistentMapOf(
                            "hidden" to false
                        )
                    ),
                    "false" to persistentMapOf(
                        "field-container" to persistentMapOf(
                            "align-items" to "{d_53}"
                        ),
                        "label-jds_text" to persistentMapOf(
                            "appearance" to "body_xs",
                            "padding-left" to 0.0
                        )
                    )
                ),
                "false" to persistentMapOf(
                    "true" to persistentMapOf(
                        "field-container" to persistentMapOf(
                            "align-items" to "{d_54}"
                        ),
                        "label-jds_text" to persistentMapOf(
                            "padding-left" to "{d_55}"
                        ),
                        "prefix-icon-container" to persistentMapOf(
                            "hidden" to false
                        )
                    ),
                    "false" to persistentMapOf(
                        "field-container" to persistentMapOf(
                            "align-items" to "{d_56}"
                        ),
                        "label-jds_text" to persistentMapOf(
                            "padding-left" to 0.0
                        )
                    )
                )
            ),
            persistentMapOf(
                "none" to persistentMapOf(
                    "true" to persistentMapOf(
                        "feedback-container" to persistentMapOf(
                            "background-color" to "{d_58}"
                        )
                    )
                )
            ),
            persistentMapOf(
                "false" to persistentMapOf(
                    "true" to persistentMapOf(
                        "select-container" to persistentMapOf(
                            "padding-left" to "{d_57}"
                        )
                    )
                )
            )
        ),
        combinationConfig = persistentListOf(
            persistentListOf(
                "_labelFocus",
                "_hasPrefix"
            ),
            persistentListOf(
                "state",
                "_inputFocus"
            ),
            persistentListOf(
                "_hasPrefix",
                "border"
            )
        ),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "open" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
                "border" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
                "disabled" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
                "state" to persistentMapOf(
                    "type" to "JDSNorriMex.state"
                ),
                "_labelFocus" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
                "_inputFocus" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
                "_hasPrefix" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
                "_isLabelEmpty" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
                "_isPlaceHolderEmpty" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                ),
                "_isValueEmpty" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true
                    )
                )
            ),
            "data" to persistentMapOf(
                "label-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "label"
                    )
                ),
                "label-border-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "label"
                    )
                ),
                "current-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "current"
                    )
                ),
                "placeholder-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "placeholder"
                    )
                ),
                "jds_feedback_block" to persistentMapOf(
                    "stateText" to persistentMapOf(
                        "type" to "string",
                        "name" to "stateText"
                    )
                ),
                "helper-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "helperText"
                    )
                ),
                "prefix-icon" to persistentMapOf(
                    "value" to persistentMapOf(
                        "type" to "icon",
                        "name" to "prefix"
                    )
                ),
                "jds_menu_block" to persistentMapOf(
                    "items" to persistentMapOf(
                        "type" to "JDSMenuBlock.items",
                        "name" to "items",
                        "object" to persistentMapOf(
                            "type" to "JDSMenuBlockItem.type",
                            "label" to "string",
                            "value" to "string",
                            "prefix" to "icon",
                            "suffix" to "icon",
                            "disabled" to "boolean"
                        )
                    ),
                    "selectedIndex" to persistentMapOf(
                        "type" to "number",
                        "name" to "selectedIndex"
                    ),
                    "offsetX" to persistentMapOf(
                        "type" to "size",
                        "name" to "_offsetX"
                    ),
                    "offsetY" to persistentMapOf(
                        "type" to "size",
                        "name" to "_offsetY"
                    ),
                    "minWidth" to persistentMapOf(
                        "type" to "size",
                        "name" to "_minWidth"
                    ),
                    "maxWidth" to persistentMapOf(
                        "type" to "size",
                        "name" to "_maxWidth"
                    ),
                    "maxHeight" to persistentMapOf(
                        "type" to "size",
                        "name" to "_maxHeight"
                    )
                )
            ),
            "events" to persistentMapOf(
                "active-line-container" to persistentMapOf<String, Any>(),
                "select-container" to persistentMapOf(
                    "onClick" to "onOpen"
                ),
                "jds_menu_block" to persistentMapOf(
                    "onSelect" to "onSelect",
                    "onClose" to "onClose"
                )
            ),
            "a11y" to persistentMapOf(
                "select-container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf(
                            "value" to "combobox"
                        ),
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                            "prop" to "label"
                        ),
                        "aria-expanded" to persistentMapOf(
                            "name" to "_ariaExpanded",
                            "prop" to "open"
                        ),
                        "aria-controls" to persistentMapOf(
                            "name" to "ariaControls",
                            "value" to "container"
                        )
                    )
                ),
                "jds_menu_block" to persistentMapOf(
                    "name" to "items",
                    "repeating" to persistentMapOf(
                        "ariaLabel" to "itemAriaLabel"
                    )
                )
            )
        )
    )
}
}
