/*
 * Builds the progress bar definition as one SdlToken. It first makes an immutable tree of named
 * UiHierarchy nodes, rooted at container, with a label row, a determinate track and an
 * indeterminate track. Then run hands that tree, as this, to the SdlToken constructor along with
 * the style and binding maps. The lambda itself is only a value: ProgressBarStyle passes it to
 * lazy, so it runs on the first getStyle call and its result is reused after that. Each element
 * key in the maps names a node in the tree, so renaming a node means renaming it in base, variant,
 * combination and api as well.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

// Builds the progress bar definition: element tree, base styles, conditional overrides and bindings.
val ProgressBarStyleLoader: () -> SdlToken = {
  UiHierarchy(
    "container", persistentListOf(
      UiHierarchy(
        "top-container", persistentListOf(
          UiHierarchy(
            "jds_text",
          ),
          UiHierarchy(
            "value-jds_text",
          ),
        ),
      ),
      UiHierarchy(
        "determinate-container", persistentListOf(
          UiHierarchy(
            "active-container",
          ),
          UiHierarchy(
            "invisible-container",
          ),
        ),
      ),
      UiHierarchy(
        "indeterminate-container", persistentListOf(
          UiHierarchy(
            "track-container",
          ),
          UiHierarchy(
            "active-animatedContainer",
          ),
        ),
      ),
    ),
  ).run {
    // base holds the default properties for each node, and brace strings such as {p_0} are stored
    // here as plain text, not resolved. variant maps a config name, then a value, to per-node
    // overrides. For example, kind indeterminate sets determinate-container hidden to true and
    // indeterminate-container hidden to false, which reverses the base defaults where the
    // indeterminate track starts hidden. The variant keys for false are the string "false", while
    // api config lists the Boolean values true and false. combination holds two entries, both
    // keyed by stretch and then false, in the same order as the two name pairs in
    // combinationConfig. api binds the text labels, the float flex of both determinate children
    // and the a11y properties on container.
    SdlToken(
      hierarchy = this,
      base = persistentMapOf(
        "container" to persistentMapOf(
          "hidden" to false,
          "flex-direction" to "{p_0}",
          "justify-content" to "{p_1}",
          "align-items" to "{p_2}",
          "gap" to "{p_3}",
          "width" to "{p_4}",
          "background-color" to "{p_5}",
        ),
        "top-container" to persistentMapOf(
          "hidden" to false,
          "show" to false,
          "background-color" to "{p_6}",
          "flex-direction" to "{p_7}",
          "justify-content" to "{p_8}",
          "align-items" to "{p_9}",
          "width" to "{p_10}",
          "gap" to "{p_11}",
        ),
        "jds_text" to persistentMapOf(
          "appearance" to "body_s",
          "color" to "primary_grey_100",
        ),
        "value-jds_text" to persistentMapOf(
          "appearance" to "body_s_bold",
          "color" to "primary_60",
        ),
        "determinate-container" to persistentMapOf(
          "hidden" to false,
          "background-color" to "{p_12}",
          "height" to "{p_13}",
          "width" to "{p_14}",
          "flex-direction" to "{p_15}",
          "justify-content" to "{p_16}",
          "align-items" to "{p_17}",
          "border-radius" to "{p_18}",
        ),
        "active-container" to persistentMapOf(
          "background-color" to "{p_19}",
          "height" to "{p_20}",
          "border-radius" to "{p_21}",
          "show" to true,
        ),
        "invisible-container" to persistentMapOf(
          "height" to "{p_22}",
          "show" to true,
        ),
        "indeterminate-container" to persistentMapOf(
          "hidden" to true,
          "flex-direction" to "{p_23}",
          "background-color" to "{p_24}",
          "height" to "{p_25}",
          "width" to "{p_26}",
          "border-radius" to "{p_27}",
          "overflow" to "hidden",
        ),
        "track-container" to persistentMapOf(
          "height" to "{p_28}",
          "show" to true,
        ),
        "active-animatedContainer" to persistentMapOf(
          "height" to "{p_29}",
          "width" to "{p_30}",
          "background-color" to "{p_31}",
          "z-index" to 1.0,
          "border-radius" to "{p_32}",
          "animation-curve" to "entrance_ease",
          "animation-duration" to 1000.0,
        ),
      ),
      variant = persistentMapOf(
        "kind" to persistentMapOf(
          "indeterminate" to persistentMapOf(
            "determinate-container" to persistentMapOf(
              "hidden" to true,
            ),
            "indeterminate-container" to persistentMapOf(
              "hidden" to false,
            ),
          ),
        ),
        "state" to persistentMapOf(
          "success" to persistentMapOf(
            "active-container" to persistentMapOf(
              "background-color" to "{p_33}",
            ),
            "active-animatedContainer" to persistentMapOf(
              "background-color" to "{p_34}",
            ),
          ),
          "error" to persistentMapOf(
            "active-container" to persistentMapOf(
              "background-color" to "{p_35}",
            ),
            "active-animatedContainer" to persistentMapOf(
              "background-color" to "{p_36}",
            ),
          ),
          "warning" to persistentMapOf(
            "active-container" to persistentMapOf(
              "background-color" to "{p_37}",
            ),
            "active-animatedContainer" to persistentMapOf(
              "background-color" to "{p_38}",
            ),
          ),
        ),
        "labelPosition" to persistentMapOf(
          "center" to persistentMapOf(
            "top-container" to persistentMapOf(
              "justify-content" to "{p_39}",
            ),
          ),
        ),
        "_hasValueLabel" to persistentMapOf(
          "false" to persistentMapOf(
            "value-jds_text" to persistentMapOf(
              "hidden" to true,
            ),
          ),
        ),
        "_hasLabel" to persistentMapOf(
          "false" to persistentMapOf(
            "jds_text" to persistentMapOf(
              "hidden" to true,
            ),
          ),
        ),
        "_hasLabelOrValueLabel" to persistentMapOf(
          "false" to persistentMapOf(
            "top-container" to persistentMapOf(
              "hidden" to true,
            ),
          ),
        ),
      ),
      combination = persistentListOf(
        persistentMapOf(
          "stretch" to persistentMapOf(
            "false" to persistentMapOf(
              "top-container" to persistentMapOf(
                "justify-content" to "{justifyContent.start}",
              ),
              "value-jds_text" to persistentMapOf(
                "hidden" to true,
              ),
            ),
          ),
        ), persistentMapOf(
          "stretch" to persistentMapOf(
            "false" to persistentMapOf(
              "top-container" to persistentMapOf(
                "justify-content" to "{justifyContent.end}",
              ),
              "jds_text" to persistentMapOf(
                "hidden" to true,
              ),
            ),
          ),
        ),
      ),
      combinationConfig = persistentListOf(
        persistentListOf(
          "labelPosition",
          "_hasValueLabel",
        ), persistentListOf(
          "labelPosition",
          "_hasLabel",
        ),
      ),
      api = persistentMapOf(
        "data" to persistentMapOf(
          "jds_text" to persistentMapOf(
            "text" to persistentMapOf(
              "type" to "string",
              "name" to "label",
            ),
          ),
          "value-jds_text" to persistentMapOf(
            "text" to persistentMapOf(
              "type" to "string",
              "name" to "valueLabel",
            ),
          ),
          "active-container" to persistentMapOf(
            "flex" to persistentMapOf(
              "type" to "float",
              "name" to "value",
            ),
          ),
          "invisible-container" to persistentMapOf(
            "flex" to persistentMapOf(
              "type" to "float",
              "name" to "_invisible",
            ),
          ),
        ),
        "config" to persistentMapOf(
          "kind" to persistentMapOf(
            "values" to persistentListOf(
              "determinate",
              "indeterminate",
            ),
          ),
          "labelPosition" to persistentMapOf(
            "values" to persistentListOf(
              "stretch",
              "center",
            ),
          ),
          "state" to persistentMapOf(
            "type" to "JDSNorriMex.state",
          ),
          "_hasLabelOrValueLabel" to persistentMapOf(
            "values" to persistentListOf(
              true,
              false,
            ),
          ),
          "_hasLabel" to persistentMapOf(
            "values" to persistentListOf(
              true,
              false,
            ),
          ),
          "_hasValueLabel" to persistentMapOf(
            "values" to persistentListOf(
              true,
              false,
            ),
          ),
        ),
        "a11y" to persistentMapOf(
          "container" to persistentMapOf(
            "properties" to persistentMapOf(
              "role" to persistentMapOf(
                "value" to "progressbar",
              ),
              "aria-label" to persistentMapOf(
                "name" to "ariaLabel",
                "prop" to "label",
              ),
              "aria-busy" to persistentMapOf(
                "name" to "ariaBusy",
              ),
            ),
          ),
        ),
      ),
    )
  }
}
