/*
 * Builds, once and on demand, the default style description for a search-style text input as an
 * SdlToken. The token holds a tree of six named nodes, plus nested maps of style values keyed by
 * those node ids. The nested factory object serves as the lazy initializer, so the maps are
 * assembled on the first read of defaultStyle, and that same instance is returned on every later
 * read. Inside invoke, the steps run in this order: the tree, the base per-node properties, the
 * per-axis variant overrides, the two-axis combination overrides with the axis pairs that key
 * them, and finally the api description of config axes, data bindings, events and accessibility
 * properties. All collections are kotlinx persistent types, so nothing built here can be changed
 * in place after construction.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holds one property, defaultStyle, and the nested factory object that supplies its value.
 */
object InputStyles {

/**
 * lazy without a mode argument is synchronized, so even with concurrent first reads invoke runs
 * once and its result is cached. Passing an object instead of a lambda works because lazy accepts
 * any () -> SdlToken.
 */
val defaultStyle: SdlToken by lazy(DefaultInputStyleFactory)

/**
 * Implements Function0 directly so it can be handed to lazy. Calling it anywhere else builds a
 * fresh, separate SdlToken on each call rather than returning the cached one.
 */
object DefaultInputStyleFactory : Function0<SdlToken> {
    // Builds every part as a local value with no shared state and no side effects, then hands all
    // six to the SdlToken constructor in a single call at the end.
    override fun invoke(): SdlToken {
        // The run block only scopes the child lists; its last expression, the container node,
        // becomes base. The id strings given here are the same keys that combination, variants,
        // conditionalStyles and api use to address nodes, so a rename has to be repeated in each
        // of those maps for the entries to still line up.
        val base: UiHierarchy = run {
            // Declared without an initializer and assigned on the next line; a val may be assigned
            // exactly once, so this is a single initialization.
            val prefixChildren: ImmutableList<UiHierarchy>
            prefixChildren = persistentListOf<UiHierarchy>(
                UiHierarchy(
                    id = "prefix-icon"
                )
            )
            // The input is a leaf with no children and sits directly under container. Each icon,
            // by contrast, sits inside its own wrapper node.
            val inputNode: UiHierarchy = UiHierarchy(
                id = "input"
            )
            // Mirrors the prefix side: one icon node, wrapped by suffix-container below.
            val suffixChildren: ImmutableList<UiHierarchy>
            suffixChildren = persistentListOf<UiHierarchy>(
                UiHierarchy(
                    id = "suffix-icon"
                )
            )
            // Root node. Its children are listed in the order prefix-container, input,
            // suffix-container, which gives a tree three levels deep with the two icons at the
            // bottom.
            UiHierarchy(
                id = "container",
                children = persistentListOf<UiHierarchy>(
                    UiHierarchy(
                        id = "prefix-container",
                        children = prefixChildren
                    ),
                    inputNode,
                    UiHierarchy(
                        id = "suffix-container",
                        children = suffixChildren
                    )
                )
            )
        }

        // Passed to SdlToken as base. Keys are node ids and values are property maps. Most values
        // are brace-wrapped placeholder strings such as {s_0}; they are stored as text and not
        // resolved in this file. A few values are literals: type search, disabled false, flex 1.0.
        // Each nested behavior map holds per-state overrides keyed by hover, focus or active. For
        // example, container under focus gets border-color {s_11} and border-width {s_12}. The
        // value type is Any, so the compiler does not check what kind of value each property
        // holds.
        val combination: PersistentMap<String, Any> = persistentMapOf<String, Any>(
            "container" to persistentMapOf<String, Any>(
                "opacity" to "{s_10}",
                "background-color" to "{s_0}",
                "flex-direction" to "{s_1}",
                "justify-content" to "{s_2}",
                "align-items" to "{s_3}",
                "padding-right" to "{s_4}",
                "padding-left" to "{s_5}",
                "width" to "{s_6}",
                "height" to "{s_7}",
                "border-radius" to "{s_8}",
                "gap" to "{s_9}",
                "behavior" to persistentMapOf<String, Any>(
                    "focus" to persistentMapOf<String, Any>(
                        "border-color" to "{s_11}",
                        "border-width" to "{s_12}"
                    ),
                    "active" to persistentMapOf<String, Any>(
                        "background-color" to "{s_13}"
                    )
                )
            ),
            "input" to persistentMapOf<String, Any>(
                "type" to "search",
                "text-align" to "{s_14}",
                "placeholder-color" to "{s_15}",
                "placeholder-font-family" to "{s_16}",
                "placeholder-font-size" to "{s_17}",
                "placeholder-line-height" to "{s_18}",
                "placeholder-letter-spacing" to "{s_19}",
                "placeholder-font-weight" to "{s_20}",
                "input-color" to "{s_21}",
                "input-font-family" to "{s_22}",
                "input-font-size" to "{s_23}",
                "input-line-height" to "{s_24}",
                "input-letter-spacing" to "{s_25}",
                "input-font-weight" to "{s_26}",
                "cursor-color" to "{s_27}",
                "width" to "{size.max}",
                "disabled" to false,
                "flex" to 1.0,
                "behavior" to persistentMapOf<String, Any>(
                    "hover" to persistentMapOf<String, Any>(
                        "placeholder-color" to "{s_28}"
                    ),
                    "focus" to persistentMapOf<String, Any>(
                        "placeholder-color" to "{s_29}"
                    ),
                    "active" to persistentMapOf<String, Any>(
                        "placeholder-color" to "{s_30}"
                    )
                )
            ),
            "prefix-container" to persistentMapOf<String, Any>(
                "flex-direction" to "{s_31}",
                "justify-content" to "{s_32}",
                "align-items" to "{s_33}"
            ),
            "prefix-icon" to persistentMapOf<String, Any>(
                "size" to "{s_34}",
                "color" to "{s_35}",
                "behavior" to persistentMapOf<String, Any>(
                    "hover" to persistentMapOf<String, Any>(
                        "color" to "{s_36}"
                    ),
                    "focus" to persistentMapOf<String, Any>(
                        "color" to "{s_37}"
                    ),
                    "active" to persistentMapOf<String, Any>(
                        "color" to "{s_38}"
                    )
                )
            ),
            "suffix-container" to persistentMapOf<String, Any>(
                "flex-direction" to "{s_39}",
                "justify-content" to "{s_40}",
                "align-items" to "{s_41}"
            ),
            "suffix-icon" to persistentMapOf<String, Any>(
                "size" to "{s_42}",
                "color" to "{s_43}",
                "behavior" to persistentMapOf<String, Any>(
                    "hover" to persistentMapOf<String, Any>(
                        "color" to "{s_44}"
                    ),
                    "focus" to persistentMapOf<String, Any>(
                        "color" to "{s_45}"
                    ),
                    "active" to persistentMapOf<String, Any>(
                        "color" to "{s_46}"
                    )
                )
            )
        )

        // Passed as variant. Entries nest axis name, then axis value as a string, then node id,
        // then properties; for example, kind header restyles container, both icons and input. Only
        // some values have entries: kind normal and disabled false are absent, so for them the
        // base properties apply unchanged. Keys here are the strings true and false, whereas api
        // config lists Kotlin Booleans. Most values are placeholders, but header focus sets
        // border-width to the number 4.0 where base uses a placeholder string.
        val variants: PersistentMap<String, Any> = persistentMapOf<String, Any>(
            "kind" to persistentMapOf<String, Any>(
                "header" to persistentMapOf<String, Any>(
                    "container" to persistentMapOf<String, Any>(
                        "background-color" to "{s_47}",
                        "behavior" to persistentMapOf<String, Any>(
                            "focus" to persistentMapOf<String, Any>(
                                "border-color" to "{s_48}",
                                "border-width" to 4.0
                            ),
                            "active" to persistentMapOf<String, Any>(
                                "background-color" to "{s_49}"
                            )
                        )
                    ),
                    "prefix-icon" to persistentMapOf<String, Any>(
                        "color" to "{s_50}",
                        "behavior" to persistentMapOf<String, Any>(
                            "hover" to persistentMapOf<String, Any>(
                                "color" to "{s_51}"
                            ),
                            "active" to persistentMapOf<String, Any>(
                                "color" to "{s_52}"
                            )
                        )
                    ),
                    "suffix-icon" to persistentMapOf<String, Any>(
                        "color" to "{s_53}",
                        "behavior" to persistentMapOf<String, Any>(
                            "hover" to persistentMapOf<String, Any>(
                                "color" to "{s_54}"
                            ),
                            "active" to persistentMapOf<String, Any>(
                                "color" to "{s_55}"
                            )
                        )
                    ),
                    "input" to persistentMapOf<String, Any>(
                        "input-color" to "{s_56}",
                        "placeholder-color" to "{s_57}",
                        "cursor-color" to "{s_58}",
                        "behavior" to persistentMapOf<String, Any>(
                            "hover" to persistentMapOf<String, Any>(
                                "placeholder-color" to "{s_59}"
                            )
                        )
                    )
                ),
                "light_background" to persistentMapOf<String, Any>(
                    "container" to persistentMapOf<String, Any>(
                        "background-color" to "{s_60}",
                        "border-color" to "{s_61}",
                        "border-width" to "{s_65}",
                        "behavior" to persistentMapOf<String, Any>(
                            "hover" to persistentMapOf<String, Any>(
                                "background-color" to "{s_60}",
                                "border-color" to "{s_62}"
                            ),
                            "focus" to persistentMapOf<String, Any>(
                                "background-color" to "{s_60}",
                                "border-color" to "{s_63}",
                                "border-width" to "{s_66}"
                            ),
                            "active" to persistentMapOf<String, Any>(
                                "background-color" to "{s_60}",
                                "border-color" to "{s_64}"
                            )
                        )
                    ),
                    "input" to persistentMapOf<String, Any>(
                        "input-color" to "{s_67}",
                        "cursor-color" to "{s_68}",
                        "behavior" to persistentMapOf<String, Any>(
                            "active" to persistentMapOf<String, Any>(
                                "placeholder-color" to "{s_69}"
                            )
                        )
                    ),
                    "prefix-icon" to persistentMapOf<String, Any>(
                        "color" to "{s_70}",
                        "behavior" to persistentMapOf<String, Any>(
                            "hover" to persistentMapOf<String, Any>(
                                "color" to "{s_71}"
                            ),
                            "focus" to persistentMapOf<String, Any>(
                                "color" to "{s_72}"
                            ),
                            "active" to persistentMapOf<String, Any>(
                                "color" to "{s_73}"
                            )
                        )
                    ),
                    "suffix-icon" to persistentMapOf<String, Any>(
                        "color" to "{s_74}",
                        "behavior" to persistentMapOf<String, Any>(
                            "active" to persistentMapOf<String, Any>(
                                "color" to "{s_75}"
                            )
                        )
                    )
                )
            ),
            "disabled" to persistentMapOf<String, Any>(
                "true" to persistentMapOf<String, Any>(
                    "container" to persistentMapOf<String, Any>(
                        "disabled" to true,
                        "opacity" to "{s_76}"
                    ),
                    "prefix-container" to persistentMapOf<String, Any>(
                        "disabled" to true
                    ),
                    "suffix-container" to persistentMapOf<String, Any>(
                        "disabled" to true
                    ),
                    "input" to persistentMapOf<String, Any>(
                        "disabled" to true
                    )
                )
            ),
            "_isValueEmpty" to persistentMapOf<String, Any>(
                "false" to persistentMapOf<String, Any>(
                    "suffix-icon" to persistentMapOf<String, Any>(
                        "color" to "{s_77}"
                    )
                )
            ),
            "_inputFocus" to persistentMapOf<String, Any>(
                "true" to persistentMapOf<String, Any>(
                    "input" to persistentMapOf<String, Any>(
                        "placeholder-color" to "{s_79}"
                    )
                )
            )
        )

        // Passed as combination. Each map covers one pair of axes, and its keys nest in the order
        // given by the same index in conditionKeys: first a kind value, then a value of the second
        // axis. Index 0 pairs kind with _isValueEmpty, so kind header with _isValueEmpty false
        // gives suffix-icon color {s_78}, and light_background with false gives {s_80}. Index 1
        // pairs kind with _inputFocus, so light_background with true gives container border-color
        // {s_81}. Keep this list and conditionKeys in step, or the entries shift onto the wrong
        // axis pair.
        val conditionalStyles: ImmutableList<PersistentMap<String, Any>> = persistentListOf<PersistentMap<String, Any>>(
            persistentMapOf<String, Any>(
                "header" to persistentMapOf<String, Any>(
                    "false" to persistentMapOf<String, Any>(
                        "suffix-icon" to persistentMapOf<String, Any>(
                            "color" to "{s_78}"
                        )
                    )
                ),
                "light_background" to persistentMapOf<String, Any>(
                    "false" to persistentMapOf<String, Any>(
                        "suffix-icon" to persistentMapOf<String, Any>(
                            "color" to "{s_80}"
                        )
                    )
                )
            ),
            persistentMapOf<String, Any>(
                "light_background" to persistentMapOf<String, Any>(
                    "true" to persistentMapOf<String, Any>(
                        "container" to persistentMapOf<String, Any>(
                            "border-color" to "{s_81}"
                        )
                    )
                )
            )
        )

        // Passed as combinationConfig. List i names, outer key first, the axes whose values key
        // conditionalStyles[i]. Both entries start with kind, and each second name matches an axis
        // listed in api config.
        val conditionKeys: ImmutableList<ImmutableList<String>> = persistentListOf<ImmutableList<String>>(
            persistentListOf<String>(
                "kind",
                "_isValueEmpty"
            ),
            persistentListOf<String>(
                "kind",
                "_inputFocus"
            )
        )

        // Describes the component's outside surface. config lists each axis with its allowed
        // values; on every axis, the first value listed is the one that has no entry in variants.
        // data maps node id, then property, to a type and an outward name; for example, input
        // placeholder is exposed as label and max-length as maxLength. Two entries also carry
        // platform android. events maps a node's event to an outward name, so a click on
        // prefix-container surfaces as onBack. a11y gives roles as fixed values and aria-label by
        // name; the container label additionally names the prop label.
        val api: PersistentMap<String, Any> = persistentMapOf<String, Any>(
            "config" to persistentMapOf<String, Any>(
                "kind" to persistentMapOf<String, Any>(
                    "values" to persistentListOf<String>(
                        "normal",
                        "header",
                        "light_background"
                    )
                ),
                "disabled" to persistentMapOf<String, Any>(
                    "values" to persistentListOf<Boolean>(
                        false,
                        true
                    )
                ),
                "_isValueEmpty" to persistentMapOf<String, Any>(
                    "values" to persistentListOf<Boolean>(
                        true,
                        false
                    )
                ),
                "_inputFocus" to persistentMapOf<String, Any>(
                    "values" to persistentListOf<Boolean>(
                        false,
                        true
                    )
                )
            ),
            "data" to persistentMapOf<String, Any>(
                "input" to persistentMapOf<String, Any>(
                    "value" to persistentMapOf<String, Any>(
                        "type" to "string",
                        "name" to "value"
                    ),
                    "name" to persistentMapOf<String, Any>(
                        "type" to "string",
                        "name" to "name"
                    ),
                    "placeholder" to persistentMapOf<String, Any>(
                        "type" to "string",
                        "name" to "label"
                    ),
                    "focusRequester" to persistentMapOf<String, Any>(
                        "type" to "focusRequester",
                        "name" to "focusRequester",
                        "platform" to "android"
                    ),
                    "imeAction" to persistentMapOf<String, Any>(
                        "type" to "imeAction",
                        "name" to "imeAction",
                        "platform" to "android"
                    ),
                    "max-length" to persistentMapOf<String, Any>(
                        "type" to "number",
                        "name" to "maxLength"
                    )
                ),
                "prefix-icon" to persistentMapOf<String, Any>(
                    "value" to persistentMapOf<String, Any>(
                        "type" to "icon",
                        "name" to "prefix"
                    )
                ),
                "suffix-icon" to persistentMapOf<String, Any>(
                    "value" to persistentMapOf<String, Any>(
                        "type" to "icon",
                        "name" to "suffix"
                    )
                ),
                "container" to persistentMapOf<String, Any>(
                    "_prefix.showBack" to persistentMapOf<String, Any>(
                        "type" to "boolean",
                        "name" to "showBack"
                    )
                )
            ),
            "events" to persistentMapOf<String, Any>(
                "input" to persistentMapOf<String, Any>(
                    "onFocus" to "onFocus",
                    "onBlur" to "onBlur",
                    "onChange" to "onChange",
                    "onSubmit" to "onSubmit"
                ),
                "prefix-container" to persistentMapOf<String, Any>(
                    "onClick" to "onBack"
                ),
                "suffix-container" to persistentMapOf<String, Any>(
                    "onClick" to "onSuffixClick"
                )
            ),
            "a11y" to persistentMapOf<String, Any>(
                "prefix-icon" to persistentMapOf<String, Any>(
                    "properties" to persistentMapOf<String, Any>(
                        "role" to persistentMapOf<String, Any>(
                            "value" to "button"
                        ),
                        "aria-label" to persistentMapOf<String, Any>(
                            "name" to "prefixAriaLabel"
                        )
                    )
                ),
                "suffix-icon" to persistentMapOf<String, Any>(
                    "properties" to persistentMapOf<String, Any>(
                        "role" to persistentMapOf<String, Any>(
                            "value" to "button"
                        ),
                        "aria-label" to persistentMapOf<String, Any>(
                            "name" to "suffixAriaLabel"
                        )
                    )
                ),
                "container" to persistentMapOf<String, Any>(
                    "properties" to persistentMapOf<String, Any>(
                        "role" to persistentMapOf<String, Any>(
                            "value" to "search"
                        ),
                        "aria-label" to persistentMapOf<String, Any>(
                            "name" to "ariaLabel",
                            "prop" to "label"
                        )
                    )
                ),
                "input" to persistentMapOf<String, Any>(
                    "name" to "input",
                    "properties" to persistentMapOf<String, Any>(
                        "role" to persistentMapOf<String, Any>(
                            "value" to "searchbox"
                        )
                    )
                )
            )
        )

        // Local names differ from the constructor's parameter names: combination goes to base,
        // variants to variant, conditionalStyles to combination, and conditionKeys to
        // combinationConfig. When tracing a map, follow the argument name rather than the variable
        // name.
        return SdlToken(
            hierarchy = base,
            base = combination,
            variant = variants,
            combination = conditionalStyles,
            combinationConfig = conditionKeys,
            api = api
        )
    }
}
}
