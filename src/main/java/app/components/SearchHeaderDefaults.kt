/*
 * Builds one fixed description of a search header as a single SdlToken value that is created on
 * first use and kept. The description has several parts. hierarchy is a tree of element ids. base
 * gives the default style and property values for each id. variant lists overrides that are
 * grouped by a config property name and then by its value. combination lists overrides for a pair
 * of properties named in combinationConfig. api declares the accepted config values, data
 * bindings, child slots, event names and accessibility labels, all keyed by the same element ids.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holds the single shared header description; every caller reads the same config instance, so
 * nothing here should be changed per screen. Element ids must stay identical across hierarchy,
 * base, variant, combination and api, because the maps refer to tree nodes only by those strings.
 */
public object SearchHeaderDefaults {
    /**
     * Kotlin's default lazy is synchronized, so the token is built once on first access. Variant
     * keys are strings, for example "true" and "false", while api lists the same values as
     * Booleans. Numbers are stored as Doubles, such as 1.0 for maxLines and 784.0 for _maxWidth.
     * Brace strings like "{h_43}" stay unresolved here; _isPrefixButtonMissing true swaps it for
     * "{h_50}". In base, search-jds_action_button is hidden. The single combination entry nests
     * "true" then "false", matching the order of "search" and "expandedSearch" in
     * combinationConfig, and sets that button's hidden value to false. searchActive is declared in
     * api but has no variant entry.
     */
    public val config: SdlToken by lazy { SdlToken(
        hierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(
                    id = "header-container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "left-container",
                            children = persistentListOf(
                                UiHierarchy(id = "prefix-jds_button"),
                                UiHierarchy(
                                    id = "prefix-container",
                                    children = persistentListOf(
                                        UiHierarchy(
                                            id = "logo-container",
                                            children = persistentListOf(
                                                UiHierarchy(id = "logo-slot"),
                                                UiHierarchy(id = "logo-jds_text"),
                                            ),
                                        ),
                                        UiHierarchy(id = "prefix-slot"),
                                        UiHierarchy(id = "name-jds_text"),
                                    ),
                                ),
                            ),
                        ),
                        UiHierarchy(
                            id = "right-container",
                            children = persistentListOf(
                                UiHierarchy(id = "jds_search_box"),
                                UiHierarchy(
                                    id = "suffix-container",
                                    children = persistentListOf(
                                        UiHierarchy(
                                            id = "search-jds_action_button",
                                        ),
                                        UiHierarchy(
                                            id = "icon-links-container",
                                            children = persistentListOf(
                                                UiHierarchy(
                                                    id = "icon-links-jds_button",
                                                ),
                                            ),
                                        ),
                                        UiHierarchy(id = "avatar-slot"),
                                    ),
                                ),
                                UiHierarchy(id = "suffix-jds_action_button"),
                                UiHierarchy(id = "suffix-slot"),
                            ),
                        ),
                    ),
                ),
                UiHierarchy(id = "jds_search_results"),
                UiHierarchy(id = "tabs-slot"),
            ),
        ),
        base = persistentMapOf(
            "container" to persistentMapOf(
                "min-width" to "{h_0}",
                "flex-direction" to "{h_1}",
            ),
            "header-container" to persistentMapOf(
                "min-width" to "{h_2}",
                "width" to "{h_3}",
                "background-color" to "{h_4}",
                "flex-direction" to "{h_5}",
                "justify-content" to "{h_6}",
                "align-items" to "{h_7}",
                "padding-left" to "{h_43}",
                "padding-top" to "{h_9}",
                "padding-right" to "{h_44}",
                "padding-bottom" to "{h_11}",
                "height" to "{h_13}",
                "gap" to "{h_45}",
            ),
            "left-container" to persistentMapOf(
                "flex-direction" to "{h_14}",
                "justify-content" to "{h_15}",
                "align-items" to "{h_16}",
            ),
            "prefix-container" to persistentMapOf(
                "flex-direction" to "{h_18}",
                "justify-content" to "{h_19}",
                "align-items" to "{h_20}",
                "gap" to "{h_21}",
            ),
            "prefix-jds_button" to persistentMapOf(
                "size" to "medium",
            ),
            "logo-container" to persistentMapOf(
                "hidden" to false,
                "flex-direction" to "{h_22}",
                "justify-content" to "{h_23}",
                "align-items" to "{h_24}",
                "gap" to "{h_25}",
            ),
            "logo-jds_text" to persistentMapOf(
                "appearance" to "heading_xxs",
                "color" to "primary_inverse",
            ),
            "name-jds_text" to persistentMapOf(
                "appearance" to "body_s",
                "color" to "primary_inverse",
                "maxLines" to 1.0,
            ),
            "jds_search_box" to persistentMapOf(
                "prefix" to "ic_search",
                "kind" to "header",
                "flex" to 1.0,
            ),
            "right-container" to persistentMapOf(
                "flex-direction" to "{h_31}",
                "justify-content" to "{h_32}",
                "align-items" to "{h_33}",
                "gap" to "{h_47}",
            ),
            "suffix-container" to persistentMapOf(
                "flex-direction" to "{h_35}",
                "justify-content" to "{h_36}",
                "align-items" to "{h_37}",
                "gap" to "{h_48}",
            ),
            "suffix-jds_action_button" to persistentMapOf(
                "hidden" to true,
                "icon" to "ic_close",
                "size" to "medium",
            ),
            "icon-links-container" to persistentMapOf(
                "flex-direction" to "{h_39}",
                "justify-content" to "{h_40}",
                "align-items" to "{h_41}",
                "gap" to "{h_42}",
                "hidden" to false,
            ),
            "icon-links-jds_button" to persistentMapOf(
                "size" to "medium",
            ),
            "search-jds_action_button" to persistentMapOf(
                "hidden" to true,
                "icon" to "ic_search",
                "size" to "medium",
            ),
            "jds_search_results" to persistentMapOf(
                "open" to false,
                "_maxWidth" to 784.0,
            ),
        ),
        variant = persistentMapOf(
            "_variant" to persistentMapOf(
                "active_search" to persistentMapOf(
                    "prefix-slot" to persistentMapOf(
                        "hidden" to true,
                    ),
                    "name-jds_text" to persistentMapOf(
                        "hidden" to true,
                    ),
                    "avatar-slot" to persistentMapOf(
                        "hidden" to true,
                    ),
                    "suffix-jds_action_button" to persistentMapOf(
                        "hidden" to false,
                    ),
                    "jds_search_box" to persistentMapOf(
                        "prefix" to "ic_search",
                        "flex" to 1.0,
                    ),
                    "left-container" to persistentMapOf(
                        "hidden" to true,
                    ),
                    "icon-links-container" to persistentMapOf(
                        "hidden" to true,
                    ),
                    "logo-jds_text" to persistentMapOf(
                        "hidden" to true,
                    ),
                    "suffix-slot" to persistentMapOf(
                        "hidden" to true,
                    ),
                    "jds_search_results" to persistentMapOf(
                        "open" to true,
                    ),
                    "prefix-jds_button" to persistentMapOf(
                        "hidden" to true,
                    ),
                ),
            ),
            "search" to persistentMapOf(
                "false" to persistentMapOf(
                    "left-container" to persistentMapOf(
                        "flex" to 1.0,
                    ),
                    "jds_search_box" to persistentMapOf(
                        "hidden" to true,
                    ),
                    "search-jds_action_button" to persistentMapOf(
                        "hidden" to true,
                    ),
                ),
            ),
            "_IsLinksEmpty" to persistentMapOf(
                "true" to persistentMapOf(
                    "icon-links-container" to persistentMapOf(
                        "hidden" to true,
                    ),
                ),
            ),
            "_isBrandMissing" to persistentMapOf(
                "true" to persistentMapOf(
                    "logo-container" to persistentMapOf(
                        "hidden" to true,
                    ),
                ),
            ),
            "_isPrefixButtonMissing" to persistentMapOf(
                "true" to persistentMapOf(
                    "header-container" to persistentMapOf(
                        "padding-left" to "{h_50}",
                    ),
                ),
            ),
        ),
        combination = persistentListOf(
            persistentMapOf(
                "true" to persistentMapOf(
                    "false" to persistentMapOf(
                        "left-container" to persistentMapOf(
                            "flex" to 1.0,
                        ),
                        "jds_search_box" to persistentMapOf(
                            "hidden" to true,
                        ),
                        "search-jds_action_button" to persistentMapOf(
                            "hidden" to false,
                        ),
                    ),
                ),
            ),
        ),
        combinationConfig = persistentListOf(
            persistentListOf(
                "search",
                "expandedSearch",
            ),
        ),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "_variant" to persistentMapOf(
                    "values" to persistentListOf(
                        "default",
                        "active_search",
                    ),
                ),
                "search" to persistentMapOf(
                    "values" to persistentListOf(
                        true,
                        false,
                    ),
                ),
                "expandedSearch" to persistentMapOf(
                    "values" to persistentListOf(
                        true,
                        false,
                    ),
                ),
                "searchActive" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true,
                    ),
                ),
                "_IsLinksEmpty" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true,
                    ),
                ),
                "_isBrandMissing" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true,
                    ),
                ),
                "_isPrefixButtonMissing" to persistentMapOf(
                    "values" to persistentListOf(
                        false,
                        true,
                    ),
                ),
            ),
            "data" to persistentMapOf(
                "logo-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "brandLabel",
                    ),
                ),
                "prefix-jds_button" to persistentMapOf(
                    "icon" to persistentMapOf(
                        "name" to "prefix",
                        "type" to "icon",
                    ),
                ),
                "name-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "pageTitle",
                    ),
                ),
                "icon-links-container" to persistentMapOf(
                    "value" to persistentMapOf(
                        "type" to "list",
                        "name" to "icons",
                        "object" to persistentMapOf(
                            "icon" to "icon",
                            "onClick" to "event",
                        ),
                    ),
                ),
                "icon-links-jds_button" to persistentMapOf(
                    "icon" to persistentMapOf(
                        "name" to "icons.icon",
                        "type" to "icon",
                    ),
                ),
                "jds_search_box" to persistentMapOf(
                    "label" to persistentMapOf(
                        "type" to "string",
                        "name" to "searchLabel",
                    ),
                    "suffix" to persistentMapOf(
                        "type" to "icon",
                        "name" to "searchSuffix",
                    ),
                    "value" to persistentMapOf(
                        "type" to "string",
                        "name" to "query",
                    ),
                    "showBack" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "searchShowBack",
                    ),
                    "focusRequester" to persistentMapOf(
                        "type" to "focusRequester",
                        "name" to "focusRequester",
                        "platform" to "android",
                    ),
                    "imeAction" to persistentMapOf(
                        "type" to "imeAction",
                        "name" to "imeAction",
                        "platform" to "android",
                    ),
                ),
                "jds_search_results" to persistentMapOf(
                    "offsetX" to persistentMapOf(
                        "type" to "number",
                        "name" to "_offsetX",
                    ),
                    "offsetY" to persistentMapOf(
                        "type" to "number",
                        "name" to "_offsetY",
                    ),
                    "results" to persistentMapOf(
                        "type" to "JDSSearchResults.results",
                        "name" to "searchResults",
                        "object" to persistentMapOf(
                            "icon" to "icon",
                            "label" to "string",
                        ),
                    ),
                    "header" to persistentMapOf(
                        "type" to "string",
                        "name" to "searchResultHeader",
                    ),
                    "query" to persistentMapOf(
                        "type" to "string",
                        "name" to "query",
                    ),
                    "headerAction" to persistentMapOf(
                        "type" to "string",
                        "name" to "searchResultHeaderAction",
                    ),
                ),
            ),
            "children" to persistentMapOf(
                "avatar-slot" to persistentMapOf(
                    "name" to "avatar",
                    "accepts" to persistentListOf(
                        "jds_avatar",
                        "jds_link",
                    ),
                    "max" to 1.0,
                ),
                "prefix-slot" to persistentMapOf(
                    "name" to "pageTitlePrefix",
                    "accepts" to persistentListOf(
                        "jds_avatar",
                        "jds_icon",
                        "jds_image",
                    ),
                    "max" to 1.0,
                ),
                "tabs-slot" to persistentMapOf(
                    "name" to "tabs",
                    "accepts" to persistentListOf(
                        "jds_tab",
                    ),
                    "max" to 1.0,
                ),
                "suffix-slot" to persistentMapOf(
                    "name" to "suffix",
                    "accepts" to persistentListOf(
                        "jds_text",
                        "jds_button",
                        "jds_link",
                    ),
                    "max" to 1.0,
                ),
                "logo-slot" to persistentMapOf(
                    "name" to "logo",
                    "accepts" to persistentListOf(
                        "jds_icon",
                        "jds_image",
                        "jds_link",
                    ),
                    "max" to 1.0,
                ),
            ),
            "events" to persistentMapOf(
                "container" to persistentMapOf(
                    "_searchActive.onSearchActiveChange" to "onSearchActiveChange",
                ),
                "header-container" to persistentMapOf<String, Any>(),
                "logo-container" to persistentMapOf(
                    "onClick" to "logoOnClick",
                ),
                "avatar-slot" to persistentMapOf(
                    "onClick" to "avatarOnClick",
                ),
                "prefix-jds_button" to persistentMapOf(
                    "onClick" to "prefixOnClick",
                ),
                "suffix-jds_action_button" to persistentMapOf(
                    "onClick" to "suffixOnClick",
                ),
                "jds_search_box" to persistentMapOf(
                    "onBlur" to "onSearchBlur",
                    "onFocus" to "onSearchFocus",
                    "onChange" to "onSearchChange",
                    "onSuffixClick" to "onSearchBoxSuffixClick",
                    "onBack" to "onSearchBoxPrefixClick",
                ),
                "search-jds_action_button" to persistentMapOf(
                    "onClick" to "onSearchIconClick",
                ),
                "jds_search_results" to persistentMapOf(
                    "onHeaderActionClick" to "onSearchResultHeaderActionClick",
                    "onClick" to "onSearchResultClick",
                ),
            ),
            "a11y" to persistentMapOf(
                "icon-links-container" to persistentMapOf(
                    "name" to "icons",
                    "repeating" to persistentMapOf(
                        "ariaLabel" to "iconLinkAriaLabel",
                    ),
                ),
                "jds_search_results" to persistentMapOf(
                    "name" to "searchResults",
                    "repeating" to persistentMapOf(
                        "ariaLabel" to "searchResultAriaLabel",
                    ),
                ),
                "icon-links-jds_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to "icons.iconLinkAriaLabel",
                        "ariaDescribedby" to "icons.iconLinkAriaDescribedby",
                    ),
                ),
                "prefix-jds_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to "prefixAriaLabel",
                    ),
                ),
                "suffix-jds_action_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to "suffixAriaLabel",
                    ),
                ),
                "jds_search_box" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "prefixAriaLabel" to "searchBoxPrefixAriaLabel",
                        "suffixAriaLabel" to "searchBoxSuffixAriaLabel",
                        "ariaLabel" to "searchAriaLabel",
                    ),
                ),
                "search-jds_action_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to persistentMapOf(
                            "name" to "searchButtonAriaLabel",
                            "prop" to "dynamicButtonText",
                        ),
                    ),
                ),
            ),
        ),
    ) }
}
