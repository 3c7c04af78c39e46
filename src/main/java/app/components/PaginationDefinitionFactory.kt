/*
 * Builds the pagination component's SdlToken as one nested literal of persistent lists and maps,
 * with no input and no branches. The hierarchy places the first, previous, basic-container,
 * compact-container, next and last elements in that order under container, and every other section
 * keys its maps by those ids. Base and variant decide which controls show for each kind value, and
 * api declares the bindings, handlers and accessibility labels. The combination and
 * combinationConfig sections are both empty. PaginationDefinition hands this object to lazy, so
 * the token is built once and then shared.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * The object is itself a () -> SdlToken, so it can be given to lazy as the initializer; it holds
 * no state, and each invoke constructs a new token with the same content.
 */
internal object PaginationDefinitionFactory : () -> SdlToken {
    /**
     * Kind basic has no variant entry, so base applies alone: the first and last buttons and
     * compact-container are hidden, which leaves previous, basic-container and next visible. Kind
     * compact's variant entry shows compact-container, first and last, and hides basic-container,
     * so five elements show: first, previous, compact-container, next and last. All four arrow
     * buttons share kind tertiary, size small and _hasLabel false, and they differ only in icon.
     * Base gives data-jds_pagination_button no entry. The brace-wrapped values run from p_0 to
     * p_12, and each is used once.
     */
    override fun invoke(): SdlToken {
        // In api.data, basic-container's value binds a list named _items whose objects carry text
        // and state. The names _items.text, _items.state, _items.page and _items.totalPages share
        // that list's prefix. Each arrow button's disabled flag has its own underscore-prefixed
        // name, and each button has its own handler, with onSelect used for
        // data-jds_pagination_button. Most a11y entries pair a name with a default value, such as
        // nextButtonAriaLabel with Next Page. The container's role is a fixed value, navigation,
        // with no name, and aria-describedby is a bare name.
        return SdlToken(
            hierarchy = UiHierarchy(
                children = persistentListOf(UiHierarchy(
                    children = persistentListOf(),
                    id = "first-jds_button",
                ), UiHierarchy(
                    children = persistentListOf(),
                    id = "previous-jds_button",
                ), UiHierarchy(
                    children = persistentListOf(UiHierarchy(
                        children = persistentListOf(),
                        id = "data-jds_pagination_button",
                    )),
                    id = "basic-container",
                ), UiHierarchy(
                    children = persistentListOf(UiHierarchy(
                        children = persistentListOf(),
                        id = "helper-jds_text",
                    )),
                    id = "compact-container",
                ), UiHierarchy(
                    children = persistentListOf(),
                    id = "next-jds_button",
                ), UiHierarchy(
                    children = persistentListOf(),
                    id = "last-jds_button",
                )),
                id = "container",
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "hidden" to false,
                    "background-color" to "{p_0}",
                    "flex-direction" to "{p_1}",
                    "justify-content" to "{p_2}",
                    "align-items" to "{p_3}",
                    "padding-left" to "{p_4}",
                    "padding-right" to "{p_5}",
                    "width" to "{p_6}",
                    "min-height" to "{p_7}",
                ),
                "basic-container" to persistentMapOf(
                    "flex-direction" to "{p_8}",
                ),
                "previous-jds_button" to persistentMapOf(
                    "icon" to "ic_back",
                    "kind" to "tertiary",
                    "size" to "small",
                    "_hasLabel" to false,
                ),
                "helper-jds_text" to persistentMapOf(
                    "color" to "primary_grey_80",
                    "appearance" to "body_xs",
                ),
                "next-jds_button" to persistentMapOf(
                    "icon" to "ic_next",
                    "kind" to "tertiary",
                    "size" to "small",
                    "_hasLabel" to false,
                ),
                "last-jds_button" to persistentMapOf(
                    "hidden" to true,
                    "icon" to "ic_lastpage",
                    "kind" to "tertiary",
                    "size" to "small",
                    "_hasLabel" to false,
                ),
                "first-jds_button" to persistentMapOf(
                    "hidden" to true,
                    "icon" to "ic_firstpage",
                    "kind" to "tertiary",
                    "size" to "small",
                    "_hasLabel" to false,
                ),
                "compact-container" to persistentMapOf(
                    "flex-direction" to "{p_9}",
                    "hidden" to true,
                    "gap" to "{p_10}",
                    "padding-left" to "{p_11}",
                    "padding-right" to "{p_12}",
                ),
            ),
            variant = persistentMapOf(
                "kind" to persistentMapOf(
                    "compact" to persistentMapOf(
                        "compact-container" to persistentMapOf(
                            "hidden" to false,
                        ),
                        "basic-container" to persistentMapOf(
                            "hidden" to true,
                        ),
                        "last-jds_button" to persistentMapOf(
                            "hidden" to false,
                        ),
                        "first-jds_button" to persistentMapOf(
                            "hidden" to false,
                        ),
                    ),
                ),
            ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "kind" to persistentMapOf(
                        "values" to persistentListOf(
                            "basic",
                            "compact",
                        ),
                    ),
                ),
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "_items.page" to persistentMapOf(
                            "type" to "number",
                            "name" to "page",
                        ),
                        "_items.totalPages" to persistentMapOf(
                            "type" to "number",
                            "name" to "totalPages",
                        ),
                    ),
                    "basic-container" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "list",
                            "name" to "_items",
                            "object" to persistentMapOf(
                                "text" to "string",
                                "state" to "JDSPaginationButton.state",
                            ),
                        ),
                    ),
                    "helper-jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "_helperText",
                        ),
                    ),
                    "data-jds_pagination_button" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "_items.text",
                        ),
                        "state" to persistentMapOf(
                            "type" to "JDSPaginationButton.state",
                            "name" to "_items.state",
                        ),
                    ),
                    "first-jds_button" to persistentMapOf(
                        "disabled" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "_firstDisabled",
                        ),
                    ),
                    "previous-jds_button" to persistentMapOf(
                        "disabled" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "_previousDisabled",
                        ),
                    ),
                    "next-jds_button" to persistentMapOf(
                        "disabled" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "_nextDisabled",
                        ),
                    ),
                    "last-jds_button" to persistentMapOf(
                        "disabled" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "_lastDisabled",
                        ),
                    ),
                ),
                "events" to persistentMapOf(
                    "first-jds_button" to persistentMapOf(
                        "onClick" to "onFirst",
                    ),
                    "previous-jds_button" to persistentMapOf(
                        "onClick" to "onPrevious",
                    ),
                    "next-jds_button" to persistentMapOf(
                        "onClick" to "onNext",
                    ),
                    "last-jds_button" to persistentMapOf(
                        "onClick" to "onLast",
                    ),
                    "data-jds_pagination_button" to persistentMapOf(
                        "onClick" to "onSelect",
                    ),
                ),
                "a11y" to persistentMapOf(
                    "previous-jds_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "previousButtonAriaLabel",
                                "value" to "Previous Page",
                            ),
                        ),
                    ),
                    "next-jds_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "nextButtonAriaLabel",
                                "value" to "Next Page",
                            ),
                        ),
                    ),
                    "last-jds_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "lastButtonAriaLabel",
                                "value" to "Last Page",
                            ),
                        ),
                    ),
                    "first-jds_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "firstButtonAriaLabel",
                                "value" to "First Page",
                            ),
                        ),
                    ),
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "navigation",
                            ),
                            "aria-label" to persistentMapOf(
                                "name" to "ariaLabel",
                                "value" to "Pagination navigation",
                            ),
                            "aria-describedby" to "ariaDescribedby",
                        ),
                    ),
                ),
            ),
        )
    }
}
