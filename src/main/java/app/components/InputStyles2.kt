/*
 * Builds one text-input token out of immutable collections: a tree of UiHierarchy nodes, a base
 * property map keyed by node id, variant overrides, combination overrides with their key pairs,
 * and an api map of slots, config options, data bindings, events and accessibility properties. The
 * node ids in the tree are what tie these maps together, since every style entry is keyed by the
 * id of the node it targets. Config names declared in the api map reappear as the outer keys of
 * the variant map and inside the combination key pairs. Nothing here is mutated after
 * construction, and the token is built once, on first read.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holds no state besides the lazy token; as a Kotlin object it has a single instance, so every
 * reader shares the same token.
 */
object InputStyles2 {

/**
 * Uses Kotlin's lazy delegate in its default synchronized mode, so the block runs once, on first
 * access, even when several threads read it at the same time, and every later read returns the
 * same SdlToken. If the block threw, the next access would run it again.
 */
val defaultStyle: SdlToken by lazy {
  // The tree is built bottom-up because each UiHierarchy takes its children when it is
  // constructed: leaves are created first and wrapped by their parents, ending at the root node.
  val labelNode = UiHierarchy(id = "input_label-jds_text")
  // prefix-slot is the only child of prefix-container; the api map declares it as the slot named
  // prefix, which accepts at most one item from its list of four component ids.
  val prefix = persistentListOf(UiHierarchy(id = "prefix-slot"))
  // The order of this list is the child order of input-container: the prefix, then the input
  // itself, then the suffix slot. The base map gives jds_input flex 1.0 and gives neither slot a
  // flex value.
  val inputcontainer = persistentListOf(
    UiHierarchy(id = "prefix-container", children = prefix),
    UiHierarchy(id = "jds_input"),
    UiHierarchy(id = "suffix-slot"),
  )
  // The label comes before the input row. The base map puts the label at z-index 1.0 and
  // input-container at 0.0 with a top padding of 20.0, so the label stacks above the row.
  val fieldcontainer = persistentListOf(
    labelNode,
    UiHierarchy(id = "input-container", children = inputcontainer),
  )
  // field-container has animate-stack-alignment set in the base map, and its align-items is the
  // value that the first combination table replaces for each focus and prefix case.
  val fieldContainerNode = UiHierarchy(children = fieldcontainer, id = "field-container")

  // feedback-container is a bar 2.0 high with a border radius of 48.0, framed by the 1.0 top and
  // bottom padding of active-line-container. Its background is the value that the state variants
  // and the second combination table override.
  val activeLineChildren = persistentListOf(UiHierarchy(id = "feedback-container"))
  // The root's children, in order, are the field block, the active line, the feedback block and
  // the helper text. Together with the nested lists above, the tree has twelve nodes, and each of
  // their ids has exactly one entry in the base map.
  val container = persistentListOf(
    fieldContainerNode,
    UiHierarchy(id = "active-line-container", children = activeLineChildren),
    UiHierarchy(id = "jds_feedback_block"),
    UiHierarchy(id = "helper-jds_text"),
  )
  // The root id container is also the key that the disabled variant uses to change the opacity of
  // the whole component and to mark it disabled.
  val rootNode = UiHierarchy(children = container, id = "container")

  // Base properties keyed by node id. Values are typed as Any, so strings, Booleans, Doubles and
  // nested maps share one map, and numbers are written as Doubles even when they are whole, such
  // as 1.0 or 20.0. A behavior entry nests per-interaction overrides (hover, focus, active) under
  // the node it belongs to; an empty map, as on container, names an interaction with nothing to
  // change. jds_feedback_block starts in state none, and jds_input starts with type text and
  // disabled false.
  val mapOfMapOfMapOf = persistentMapOf<String, Any>(
    "container" to persistentMapOf<String, Any>(
      "flex-direction" to "{i_0}",
      "gap" to "{i_1}",
      "width" to "{i_2}",
      "justify-content" to "{i_3}",
      "align-items" to "{i_4}",
      "opacity" to "{i_30}",
      "behavior" to persistentMapOf<String, Any>(
        "hover" to persistentMapOf<String, Any>(),
      ),
    ),
    "field-container" to persistentMapOf<String, Any>(
      "flex-direction" to "{i_5}",
      "width" to "{i_6}",
      "align-items" to "{i_7}",
      "justify-content" to "{i_8}",
      "padding-bottom" to "{i_9}",
      "animate-stack-alignment" to true,
    ),
    "input_label-jds_text" to persistentMapOf<String, Any>(
      "textType" to "label",
      "appearance" to "body_s",
      "color" to "primary_grey_80",
      "maxLines" to 1.0,
      "z-index" to 1.0,
      "animate-padding-left" to true,
    ),
    "input-container" to persistentMapOf<String, Any>(
      "flex-direction" to "{i_10}",
      "justify-content" to "{i_11}",
      "width" to "{i_12}",
      "gap" to "{i_13}",
      "padding-top" to 20.0,
      "align-items" to "{i_14}",
      "z-index" to 0.0,
    ),
    "prefix-container" to persistentMapOf<String, Any>(
      "hidden" to false,
    ),
    "jds_input" to persistentMapOf<String, Any>(
      "disabled" to false,
      "type" to "text",
      "textAlign" to "{i_17}",
      "rows" to 1.0,
      "flex" to 1.0,
    ),
    "active-line-container" to persistentMapOf<String, Any>(
      "flex-direction" to "{i_21}",
      "width" to "{i_22}",
      "align-items" to "{i_23}",
      "padding-bottom" to 1.0,
      "padding-top" to 1.0,
    ),
    "feedback-container" to persistentMapOf<String, Any>(
      "width" to "{i_24}",
      "height" to 2.0,
      "background-color" to "{i_25}",
      "border-radius" to 48.0,
      "show" to true,
      "behavior" to persistentMapOf<String, Any>(
        "hover" to persistentMapOf<String, Any>(
          "background-color" to "{i_26}",
        ),
        "focus" to persistentMapOf<String, Any>(
          "background-color" to "{i_27}",
        ),
        "active" to persistentMapOf<String, Any>(
          "background-color" to "{i_28}",
        ),
      ),
    ),
    "jds_feedback_block" to persistentMapOf<String, Any>(
      "size" to "s",
      "state" to "none",
    ),
    "helper-jds_text" to persistentMapOf<String, Any>(
      "color" to "primary_grey_80",
      "appearance" to "body_xs",
    ),
    "prefix-slot" to persistentMapOf<String, Any>(
      "disabled" to false,
    ),
    "suffix-slot" to persistentMapOf<String, Any>(
      "disabled" to false,
    )
  )
  // Variant overrides, nested as config name, then option value, then node id, then properties.
  // Boolean options are keyed by the string "true", while the api config lists their values as the
  // Booleans false and true. Only non-default options appear: disabled has no "false" branch,
  // state has no "none" branch and type has no "text" branch, which leaves the values in the base
  // map for those cases. For example, state error sets jds_feedback_block state to error and gives
  // feedback-container its own background at rest and on hover, focus and active.
  val mapOfMapOfMapOfMapOf = persistentMapOf<String, Any>(
    "disabled" to persistentMapOf<String, Any>(
      "true" to persistentMapOf<String, Any>(
        "container" to persistentMapOf<String, Any>(
          "opacity" to "{i_29}",
          "disabled" to true,
        ),
        "jds_input" to persistentMapOf<String, Any>(
          "disabled" to true,
        ),
        "prefix-slot" to persistentMapOf<String, Any>(
          "disabled" to true,
        ),
        "suffix-slot" to persistentMapOf<String, Any>(
          "disabled" to true,
        ),
      ),
    ),
    "state" to persistentMapOf<String, Any>(
      "success" to persistentMapOf<String, Any>(
        "feedback-container" to persistentMapOf<String, Any>(
          "background-color" to "{i_31}",
          "behavior" to persistentMapOf<String, Any>(
            "hover" to persistentMapOf<String, Any>(
              "background-color" to "{i_32}",
            ),
            "focus" to persistentMapOf<String, Any>(
              "background-color" to "{i_33}",
            ),
            "active" to persistentMapOf<String, Any>(
              "background-color" to "{i_34}",
            ),
          ),
        ),
        "jds_feedback_block" to persistentMapOf<String, Any>(
          "state" to "success",
        ),
      ),
      "error" to persistentMapOf<String, Any>(
        "feedback-container" to persistentMapOf<String, Any>(
          "background-color" to "{i_35}",
          "behavior" to persistentMapOf<String, Any>(
            "hover" to persistentMapOf<String, Any>(
              "background-color" to "{i_36}",
            ),
            "focus" to persistentMapOf<String, Any>(
              "background-color" to "{i_37}",
            ),
            "active" to persistentMapOf<String, Any>(
              "background-color" to "{i_38}",
            ),
          ),
        ),
        "jds_feedback_block" to persistentMapOf<String, Any>(
          "state" to "error",
        ),
      ),
      "warning" to persistentMapOf<String, Any>(
        "feedback-container" to persistentMapOf<String, Any>(
          "background-color" to "{i_39}",
          "behavior" to persistentMapOf<String, Any>(
            "hover" to persistentMapOf<String, Any>(
              "background-color" to "{i_40}",
            ),
            "focus" to persistentMapOf<String, Any>(
              "background-color" to "{i_41}",
            ),
            "active" to persistentMapOf<String, Any>(
              "background-color" to "{i_42}",
            ),
          ),
        ),
        "jds_feedback_block" to persistentMapOf<String, Any>(
          "state" to "warning",
        ),
      ),
    ),
    "type" to persistentMapOf<String, Any>(
      "email" to persistentMapOf<String, Any>(
        "jds_input" to persistentMapOf<String, Any>(
          "type" to "email",
        ),
      ),
      "number" to persistentMapOf<String, Any>(
        "jds_input" to persistentMapOf<String, Any>(
          "type" to "number",
        ),
      ),
      "password" to persistentMapOf<String, Any>(
        "jds_input" to persistentMapOf<String, Any>(
          "type" to "password",
        ),
      ),
      "phone" to persistentMapOf<String, Any>(
        "jds_input" to persistentMapOf<String, Any>(
          "type" to "phone",
        ),
      ),
    ),
    "_hasSuffix" to persistentMapOf<String, Any>(
      "true" to persistentMapOf<String, Any>(
        "suffix-icon-container" to persistentMapOf<String, Any>(
          "hidden" to false,
        )
      )
    ),
  )
  // Combination overrides, one map for each entry of combinationConfig at the same index. Each map
  // nests one level for each name in its pair and ends in node ids. Tracing index 0 with
  // _labelFocus true and _hasPrefix false gives field-container its own align-items value, and
  // gives the label appearance body_xs and padding-left 0.0. Index 1 lists only one case, state
  // none with _inputFocus true, which changes the feedback-container background.
  val persistentListOfMapOfMapOfMapOfMapOf = persistentListOf(
    persistentMapOf<String, Any>(
      "true" to persistentMapOf<String, Any>(
        "true" to persistentMapOf<String, Any>(
          "field-container" to persistentMapOf<String, Any>(
            "align-items" to "{i_43}",
          ),
          "input_label-jds_text" to persistentMapOf<String, Any>(
            "appearance" to "body_xs",
            "padding-left" to 0.0,
          ),
          "prefix-icon-container" to persistentMapOf<String, Any>(
            "hidden" to false,
          ),
        ),
        "false" to persistentMapOf<String, Any>(
          "field-container" to persistentMapOf<String, Any>(
            "align-items" to "{i_44}",
          ),
          "input_label-jds_text" to persistentMapOf<String, Any>(
            "appearance" to "body_xs",
            "padding-left" to 0.0,
          ),
        ),
      ),
      "false" to persistentMapOf<String, Any>(
        "true" to persistentMapOf<String, Any>(
          "field-container" to persistentMapOf<String, Any>(
            "align-items" to "{i_45}",
          ),
          "prefix-icon-container" to persistentMapOf<String, Any>(
            "hidden" to false,
          ),
        ),
        "false" to persistentMapOf<String, Any>(
          "field-container" to persistentMapOf<String, Any>(
            "align-items" to "{i_47}",
          ),
          "input_label-jds_text" to persistentMapOf<String, Any>(
            "padding-left" to 0.0,
          ),
        ),
      ),
    ),
    persistentMapOf<String, Any>(
      "none" to persistentMapOf<String, Any>(
        "true" to persistentMapOf<String, Any>(
          "feedback-container" to persistentMapOf<String, Any>(
            "background-color" to "{i_48}",
          ),
        ),
      ),
    ),
  )
  // Two key pairs, matched to the combination list by position: the first pairs with the
  // label-focus and prefix table, the second with the state and input-focus table. All four names
  // are declared under config in the api map, and in each pair the first name is the outer level
  // of its table.
  val mapOfListOfStrings = persistentListOf(
    persistentListOf("_labelFocus", "_hasPrefix"),
    persistentListOf("state", "_inputFocus"),
  )
  // Config names here, such as disabled, state, type and the underscore flags, are the same keys
  // used at the top of conditionalStyles and in tokenCombos. State and type take their values from
  // the referenced JDSNorriMex.state and JDSInput.type rather than a local list. Entries
  // marked "platform" to "android" are tagged for that platform only.
  val mapOf = persistentMapOf<String, Any>(
    "children" to persistentMapOf<String, Any>(
      "prefix-slot" to persistentMapOf<String, Any>(
        "name" to "prefix",
        "accepts" to persistentListOf("jds_dropdown", "jds_icon", "jds_input_phone_dropdown", "jds_text"),
        "max" to 1.0,
      ),
      "suffix-slot" to persistentMapOf<String, Any>(
        "name" to "suffix",
        "accepts" to persistentListOf("jds_dropdown", "jds_icon", "jds_spinner"),
        "max" to 1.0,
      ),
    ),
    "config" to persistentMapOf<String, Any>(
      "disabled" to persistentMapOf<String, Any>(
        "values" to persistentListOf(false, true),
      ),
      "state" to persistentMapOf<String, Any>(
        "type" to "JDSNorriMex.state",
      ),
      "type" to persistentMapOf<String, Any>(
        "type" to "JDSInput.type",
      ),
      "_labelFocus" to persistentMapOf<String, Any>(
        "values" to persistentListOf(false, true),
      ),
      "_inputFocus" to persistentMapOf<String, Any>(
        "values" to persistentListOf(false, true),
      ),
      "_hasPrefix" to persistentMapOf<String, Any>(
        "values" to persistentListOf(false, true),
      ),
      "_hasSuffix" to persistentMapOf<String, Any>(
        "values" to persistentListOf(false, true),
      ),
    ),
    "data" to persistentMapOf<String, Any>(
      "input_label-jds_text" to persistentMapOf<String, Any>(
        "text" to persistentMapOf<String, Any>(
          "type" to "string",
          "name" to "label",
        ),
        "padding-left" to persistentMapOf<String, Any>(
          "type" to "size",
          "name" to "_labelOffset",
        ),
      ),
      "jds_input" to persistentMapOf<String, Any>(
        "value" to persistentMapOf<String, Any>(
          "type" to "string",
          "name" to "value",
        ),
        "name" to persistentMapOf<String, Any>(
          "type" to "string",
          "name" to "name",
        ),
        "placeholder" to persistentMapOf<String, Any>(
          "type" to "string",
          "name" to "placeholder",
        ),
        "maxLength" to persistentMapOf<String, Any>(
          "type" to "number",
          "name" to "maxLength",
        ),
        "pattern" to persistentMapOf<String, Any>(
          "type" to "string",
          "name" to "pattern",
        ),
        "focusRequester" to persistentMapOf<String, Any>(
          "type" to "focusRequester",
          "name" to "focusRequester",
          "platform" to "android",
        ),
        "imeAction" to persistentMapOf<String, Any>(
          "type" to "imeAction",
          "name" to "imeAction",
          "platform" to "android",
        ),
        "capitalization" to persistentMapOf<String, Any>(
          "type" to "keyboardCapitalization",
          "name" to "capitalization",
          "platform" to "android",
        ),
        "semantics" to persistentMapOf<String, Any>(
          "type" to "string",
          "name" to "semantics",
          "platform" to "android",
        ),
      ),
      "jds_feedback_block" to persistentMapOf<String, Any>(
        "stateText" to persistentMapOf<String, Any>(
          "type" to "string",
          "name" to "stateText",
        ),
      ),
      "helper-jds_text" to persistentMapOf<String, Any>(
        "text" to persistentMapOf<String, Any>(
          "type" to "string",
          "name" to "helperText",
        ),
      ),
    ),
    "events" to persistentMapOf<String, Any>(
      "prefix-container" to persistentMapOf<String, Any>(),
      "jds_input" to persistentMapOf<String, Any>(
        "onFocus" to "onFocus",
        "onBlur" to "onBlur",
        "onChange" to "onChange",
        "onInvalid" to "onInvalid",
        "onSubmit" to "onSubmit",
      ),
      "prefix-slot" to persistentMapOf<String, Any>(
        "onClick" to "onPrefixClick",
        "onSlotMeasure" to persistentMapOf<String, Any>(
          "name" to "onPrefixSlotWidth",
          "platform" to "android",
        ),
      ),
      "suffix-slot" to persistentMapOf<String, Any>(
        "onClick" to "onSuffixClick",
      ),
    ),
    "a11y" to persistentMapOf<String, Any>(
      "jds_input" to persistentMapOf<String, Any>(
        "properties" to persistentMapOf<String, Any>(
          "ariaLabel" to persistentMapOf<String, Any>(
            "name" to "ariaLabel",
            "prop" to "label",
          ),
          "ariaInvalid" to "ariaInvalid",
          "ariaPlaceholder" to persistentMapOf<String, Any>(
            "name" to "_ariaplaceholder",
            "prop" to "placeholder",
          ),
          "ariaRequired" to persistentMapOf<String, Any>(
            "name" to "_ariaRequired",
            "prop" to "required",
          ),
        ),
      ),
    ),
  )
  // The first constructor parameter is left at its default value.
  SdlToken(
    hierarchy = rootNode,
    base = mapOfMapOfMapOf,
    variant = mapOfMapOfMapOfMapOf,
    combination = persistentListOfMapOfMapOfMapOfMapOf,
    combinationConfig = mapOfListOfStrings,
    api = mapOf,
  )
}
}
