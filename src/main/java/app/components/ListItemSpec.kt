/*
 * Declares the list item component as one SdlToken value. It holds a node tree, default properties
 * for each node, variant properties chosen by config, and an api section naming the inputs a
 * caller supplies. The tree is a row container holding an inner container (a prefix icon and title
 * text), followed by a suffix action button, a heading text and a divider. Base hides the heading
 * and the divider. The divider and heading type variants hide the inner row and the suffix, then
 * reveal one of those two nodes instead. Data, events and accessibility entries refer to nodes by
 * the same id strings used in the tree.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * The lazy delegate builds the SdlToken on first read and hands the same instance to every later
 * reader; lazy's default mode synchronizes that first build across threads. The maps below reach
 * nodes only through id strings. Renaming a node in the tree therefore leaves the old key in base,
 * variant and api pointing at nothing unless it is renamed there too.
 */
public val listItemSpec: SdlToken by lazy {
  // Variant maps are keyed by config name, then by value, then by node id, and each entry lists
  // only the properties it changes. With type set to heading, inner-container and the suffix get
  // hidden true, while heading-jds_text gets hidden false against its base value of true. The
  // entry value has no variant block, so base is the only source of values this token gives for
  // it. The title data name feeds both title-jds_text and heading-jds_text, and the container's
  // aria-label points at prop title. Braced strings such as {s_0} stay as unresolved references
  // here.
  SdlToken(
    hierarchy = UiHierarchy(
      id = "container",
      children = persistentListOf(
        UiHierarchy(
          id = "inner-container",
          children = persistentListOf(
            UiHierarchy(
              id = "prefix-jds_icon",
            ),
            UiHierarchy(
              id = "title-jds_text",
            ),
          ),
        ),
        UiHierarchy(
          id = "suffix-jds_action_button",
        ),
        UiHierarchy(
          id = "heading-jds_text",
        ),
        UiHierarchy(
          id = "jds_divider",
        ),
      ),
    ),
    base = persistentMapOf(
      "jds_divider" to persistentMapOf(
        "hidden" to true,
        "pad" to "none",
        "orientation" to "horizontal",
      ),
      "heading-jds_text" to persistentMapOf(
        "hidden" to true,
        "appearance" to "body_xs_bold",
        "color" to "primary_grey_100",
        "padding-top" to "{s_0}",
        "padding-bottom" to "{s_1}",
      ),
      "container" to persistentMapOf(
        "flex-direction" to "{s_2}",
        "justify-content" to "{s_3}",
        "align-items" to "{s_4}",
        "width" to "{s_5}",
      ),
      "inner-container" to persistentMapOf(
        "flex-direction" to "{s_6}",
        "justify-content" to "{s_7}",
        "align-items" to "{s_8}",
        "gap" to "{s_9}",
        "padding-top" to "{s_10}",
        "padding-bottom" to "{s_11}",
        "flex" to 1.0,
      ),
      "prefix-jds_icon" to persistentMapOf(
        "color" to "primary_50",
        "kind" to "background",
        "size" to "large",
      ),
      "title-jds_text" to persistentMapOf(
        "color" to "primary_grey_80",
        "appearance" to "body_s",
      ),
      "suffix-jds_action_button" to persistentMapOf(
        "hidden" to false,
        "icon" to "ic_next",
        "size" to "medium",
        "kind" to "tertiary",
      ),
    ),
    variant = persistentMapOf(
      "showSuffix" to persistentMapOf(
        "false" to persistentMapOf(
          "suffix-jds_action_button" to persistentMapOf(
            "hidden" to true,
          ),
        ),
      ),
      "type" to persistentMapOf(
        "divider" to persistentMapOf(
          "container" to persistentMapOf(
            "padding-top" to "0",
            "padding-bottom" to "0",
          ),
          "inner-container" to persistentMapOf(
            "hidden" to true,
          ),
          "suffix-jds_action_button" to persistentMapOf(
            "hidden" to true,
          ),
          "jds_divider" to persistentMapOf(
            "hidden" to false,
          ),
        ),
        "heading" to persistentMapOf(
          "container" to persistentMapOf(
            "padding-top" to "0",
            "padding-bottom" to "0",
          ),
          "inner-container" to persistentMapOf(
            "hidden" to true,
          ),
          "suffix-jds_action_button" to persistentMapOf(
            "hidden" to true,
          ),
          "heading-jds_text" to persistentMapOf(
            "hidden" to false,
          ),
        ),
      ),
    ),
    combination = persistentListOf(
      persistentMapOf(),
    ),
    combinationConfig = persistentListOf(),
    api = persistentMapOf(
      "config" to persistentMapOf(
        "type" to persistentMapOf(
          "values" to persistentListOf(
            "entry",
            "divider",
            "heading",
          ),
        ),
        "showSuffix" to persistentMapOf(
          "values" to persistentListOf(
            true,
            false,
          ),
        ),
      ),
      "data" to persistentMapOf(
        "prefix-jds_icon" to persistentMapOf(
          "ic" to persistentMapOf(
            "type" to "icon",
            "name" to "prefix",
          ),
        ),
        "title-jds_text" to persistentMapOf(
          "text" to persistentMapOf(
            "type" to "string",
            "name" to "title",
          ),
        ),
        "heading-jds_text" to persistentMapOf(
          "text" to persistentMapOf(
            "type" to "string",
            "name" to "title",
          ),
        ),
      ),
      "events" to persistentMapOf(
        "suffix-jds_action_button" to persistentMapOf(
          "onClick" to "onSuffixClick",
        ),
      ),
      "a11y" to persistentMapOf(
        "container" to persistentMapOf(
          "properties" to persistentMapOf(
            "role" to persistentMapOf(
              "value" to "listitem",
            ),
            "aria-label" to persistentMapOf(
              "name" to "ariaLabel",
              "prop" to "title",
            ),
          ),
        ),
        "suffix-jds_action_button" to persistentMapOf(
          "properties" to persistentMapOf(
            "ariaLabel" to "itemSuffixAriaLabel",
          ),
        ),
      ),
    ),
  )
}
