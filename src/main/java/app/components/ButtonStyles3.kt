/*
 * Builds one immutable SdlToken that describes a button: a tree of six element ids, base
 * properties for each id, overrides that each depend on one prop, three override tables keyed by
 * several props, and an api section with allowed prop values, data bindings, events and
 * accessibility entries. Each table is a nested persistent map or list, keyed by element id or by
 * prop value. All of it is assembled inside one lazy block, so nothing is built until style is
 * first read. The three override tables are passed in one list and their key orders in another,
 * matched by position. Brace-wrapped strings such as "{b_1}" are stored as plain strings and are
 * not resolved here.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * The object holds no state except the lazily built style. The maps below are only locals of the
 * lazy lambda, and afterwards they can be reached only through the returned SdlToken.
 */
object ButtonStyles3 {
  /**
   * Kotlin's lazy runs this lambda once, on the first read, and later reads return that same
   * instance. Its default synchronized mode means concurrent first reads still share a single
   * SdlToken. The lambda's last expression, the SdlToken constructor call at the end, becomes the
   * value. If building throws, the exception surfaces from that read, and lazy runs the lambda
   * again on the next read. All nested collections are persistent ones, so callers sharing the
   * instance cannot change these maps through it.
   */
  val style: SdlToken by lazy {
    // Nesting: container holds left-container, right-icon and loader in that order, and
    // left-container holds left-icon then jds_text. The four leaves are built with an id alone.
    // Every id here is also a top-level key of baseProperties, and the maps below name elements
    // only by these same id strings. Renaming an id therefore means changing it in every map that
    // mentions it.
    val tree = UiHierarchy(
      id = "container",
      children = kotlinx.collections.immutable.persistentListOf(
        UiHierarchy(
          id = "left-container",
          children = kotlinx.collections.immutable.persistentListOf(
            UiHierarchy(id = "left-icon"),
            UiHierarchy(id = "jds_text")
          )
        ),
        UiHierarchy(id = "right-icon"),
        UiHierarchy(id = "loader")
      )
    )

    // Starting properties per element id, one entry for each of the six tree ids. Values mix
    // types: brace-wrapped placeholder strings, plain token names such as "primary_inverse" for
    // jds_text, and Booleans for hidden and flex-fill-android. A nested "behavior" map groups
    // interaction-state entries (hover, active, focus) under the element itself rather than as
    // separate elements, and the variant tables below reuse this shape. The loader starts with
    // hidden true, while both icons and left-container start with hidden false. baseConditions and
    // the variant tables set hidden on these same elements for particular prop values.
    val baseProperties = kotlinx.collections.immutable.persistentMapOf(
      "container" to kotlinx.collections.immutable.persistentMapOf(
        "opacity" to "{b_0}",
        "background-color" to "{b_1}",
        "flex-direction" to "{b_2}",
        "align-items" to "{b_3}",
        "justify-content" to "{b_4}",
        "border-radius" to "{b_5}",
        "border-width" to "{b_6}",
        "border-color" to "{b_7}",
        "gap" to "{b_8}",
        "behavior" to kotlinx.collections.immutable.persistentMapOf(
          "hover" to kotlinx.collections.immutable.persistentMapOf(
            "background-color" to "{b_10}"
          ),
          "active" to kotlinx.collections.immutable.persistentMapOf(
            "background-color" to "{b_11}"
          ),
          "focus" to kotlinx.collections.immutable.persistentMapOf(
            "border-width" to "{b_12}",
            "border-color" to "{b_13}"
          )
        )
      ),
      "left-container" to kotlinx.collections.immutable.persistentMapOf(
        "hidden" to false,
        "flex-direction" to "{b_14}",
        "align-items" to "{b_15}",
        "justify-content" to "{b_16}",
        "gap" to "{b_17}",
        "flex-fill-android" to false
      ),
      "jds_text" to kotlinx.collections.immutable.persistentMapOf(
        "appearance" to "button",
        "color" to "primary_inverse",
        "language" to "en"
      ),
      "loader" to kotlinx.collections.immutable.persistentMapOf(
        "color" to "{b_18}",
        "background-color" to "{b_19}",
        "border-width" to "{b_20}",
        "hidden" to true,
        "opacity" to "{b_21}",
        "size" to "{b_22}"
      ),
      "left-icon" to kotlinx.collections.immutable.persistentMapOf(
        "size" to "{b_23}",
        "color" to "{b_24}",
        "hidden" to false
      ),
      "right-icon" to kotlinx.collections.immutable.persistentMapOf(
        "size" to "{b_25}",
        "color" to "{b_26}",
        "hidden" to false
      )
    )

    // Overrides that each depend on one prop. The outer key is the prop name, the middle key is
    // the prop value as a string ("true" or "false"), and the inner map goes from element id to
    // properties, in the same shape as baseProperties. Example: loading = "true" has three
    // entries: it marks container disabled, sets loader hidden to false (its base value is true)
    // and sets right-icon hidden to true. disabled = "true" also marks container disabled. Each
    // prop has an entry for only one value, so fullWidth = "false", for example, has none.
    // fullWidth = "true" sets gap to the number 0.0, not a placeholder string. _hasLabel = "false"
    // targets left-container, the parent of both left-icon and jds_text.
    val baseConditions = kotlinx.collections.immutable.persistentMapOf(
      "_hasLabel" to kotlinx.collections.immutable.persistentMapOf(
        "false" to kotlinx.collections.immutable.persistentMapOf(
          "left-container" to kotlinx.collections.immutable.persistentMapOf(
            "hidden" to true
          )
        )
      ),
      "fullWidth" to kotlinx.collections.immutable.persistentMapOf(
        "true" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "justify-content" to "{b_28}",
            "width" to "{b_27}",
            "gap" to 0.0
          )
        )
      ),
      "disabled" to kotlinx.collections.immutable.persistentMapOf(
        "true" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "disabled" to true,
            "opacity" to "{b_29}"
          )
        )
      ),
      "loading" to kotlinx.collections.immutable.persistentMapOf(
        "true" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "disabled" to true
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "hidden" to false
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "hidden" to true
          )
        )
      ),
      "_hasRightIcon" to kotlinx.collections.immutable.persistentMapOf(
        "false" to kotlinx.collections.immutable.persistentMapOf(
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "hidden" to true
          )
        )
      ),
      "_hasLeftIcon" to kotlinx.collections.immutable.persistentMapOf(
        "false" to kotlinx.collections.immutable.persistentMapOf(
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "hidden" to true
          )
        )
      )
    )

    // Prop names that key each variant map, one level per name, in order
    val keyLists = kotlinx.collections.immutable.persistentListOf(
      kotlinx.collections.immutable.persistentListOf(
        "kind",
        "state"
      ),
      kotlinx.collections.immutable.persistentListOf(
        "_hasLabel",
        "size"
      ),
      kotlinx.collections.immutable.persistentListOf(
        "fullWidth",
        "_hasRightIcon",
        "_hasLeftIcon",
        "_hasLabel",
        "loading"
      )
    )

    // First override table, paired with keyLists[0]. kind is the outer level (primary, secondary,
    // tertiary) and state the inner one (normal, destructive, positive), giving nine leaves. Each
    // leaf is an element-id map shaped like baseProperties. Example: kind = secondary, state =
    // destructive gives a container with its own background, border width and border color, active
    // and focus behavior, and jds_text colored feedback_error_80. primary/normal has no container
    // entry and adds only behavior colors for jds_text and the icons. Branches differ in which
    // behavior states they list; secondary/destructive, for instance, has active and focus but no
    // hover.
    val stateVariants = kotlinx.collections.immutable.persistentMapOf(
      "primary" to kotlinx.collections.immutable.persistentMapOf(
        "normal" to kotlinx.collections.immutable.persistentMapOf(
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "primary_inverse"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "primary_30"
              )
            )
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "{b_30}"
              )
            )
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "{b_31}"
              )
            )
          )
        ),
        "destructive" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "background-color" to "{b_32}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_33}"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_34}"
              ),
              "focus" to kotlinx.collections.immutable.persistentMapOf(
                "border-color" to "{b_35}"
              )
            )
          ),
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "feedback_error_80",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "white"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "feedback_error_20"
              )
            )
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_36}"
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_37}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "{b_38}"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "{b_39}"
              )
            )
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_41}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "{b_40}"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "{b_42}"
              )
            )
          )
        ),
        "positive" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "background-color" to "{b_43}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_44}"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_45}"
              ),
              "focus" to kotlinx.collections.immutable.persistentMapOf(
                "border-color" to "{b_46}"
              )
            )
          ),
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "feedback_success_80",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "white"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "feedback_success_20"
              )
            )
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_47}"
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_48}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "{b_49}"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "{b_50}"
              )
            )
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_51}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "{b_52}"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "color" to "{b_53}"
              )
            )
          )
        )
      ),
      "secondary" to kotlinx.collections.immutable.persistentMapOf(
        "normal" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "background-color" to "{b_54}",
            "border-width" to "{b_55}",
            "border-color" to "{b_56}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "border-color" to "{b_57}",
                "background-color" to "{b_58}"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_59}",
                "border-color" to "{b_60}"
              ),
              "focus" to kotlinx.collections.immutable.persistentMapOf(
                "border-color" to "{b_61}"
              )
            )
          ),
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "primary_60"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_62}"
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_63}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_64}"
          )
        ),
        "destructive" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "background-color" to "{b_65}",
            "border-width" to "{b_66}",
            "border-color" to "{b_67}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_68}",
                "border-color" to "{b_69}"
              ),
              "focus" to kotlinx.collections.immutable.persistentMapOf(
                "border-color" to "{b_70}",
                "border-width" to "{b_71}"
              )
            )
          ),
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "feedback_error_80"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_72}"
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_73}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_74}"
          )
        ),
        "positive" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "background-color" to "{b_75}",
            "border-width" to "{b_76}",
            "border-color" to "{b_77}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_78}",
                "border-color" to "{b_79}"
              ),
              "focus" to kotlinx.collections.immutable.persistentMapOf(
                "border-color" to "{b_80}",
                "border-width" to "{b_81}"
              )
            )
          ),
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "feedback_success_80"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_82}"
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_83}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_84}"
          )
        )
      ),
      "tertiary" to kotlinx.collections.immutable.persistentMapOf(
        "normal" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "border-width" to "{b_9}",
            "background-color" to "{b_85}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_86}"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_87}"
              ),
              "focus" to kotlinx.collections.immutable.persistentMapOf(
                "border-color" to "{b_88}",
                "background-color" to "{b_89}"
              )
            )
          ),
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "primary_60"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_90}"
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_91}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_92}"
          )
        ),
        "destructive" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "background-color" to "{b_93}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "hover" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_94}"
              ),
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_95}"
              ),
              "focus" to kotlinx.collections.immutable.persistentMapOf(
                "border-color" to "{b_96}",
                "border-width" to "{b_97}",
                "background-color" to "{b_98}"
              )
            )
          ),
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "feedback_error_80"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_99}"
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_100}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_101}"
          )
        ),
        "positive" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "background-color" to "{b_102}",
            "behavior" to kotlinx.collections.immutable.persistentMapOf(
              "active" to kotlinx.collections.immutable.persistentMapOf(
                "background-color" to "{b_103}"
              ),
              "focus" to kotlinx.collections.immutable.persistentMapOf(
                "border-color" to "{b_104}",
                "border-width" to "{b_105}"
              )
            )
          ),
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "feedback_success_80"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_106}"
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_107}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "color" to "{b_108}"
          )
        )
      )
    )

    // Second override table, paired with keyLists[1]: _hasLabel as a string on the outside, size
    // inside. With a label ("true"), each size sets four container paddings. Without one
    // ("false"), each size instead sets min-height and min-width and sets jds_text hidden to true.
    // Both branches set left-icon, right-icon and loader size for every size. Example: _hasLabel =
    // "false" with size = large gives container min-height and min-width of 56.0, the only numeric
    // sizes in this table. The padding keys under "true"/large are listed in a different order
    // than under small and medium, which does not matter for lookup by key.
    val sizeVariants = kotlinx.collections.immutable.persistentMapOf(
      "true" to kotlinx.collections.immutable.persistentMapOf(
        "small" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "padding-top" to "{b_109}",
            "padding-right" to "{b_110}",
            "padding-bottom" to "{b_111}",
            "padding-left" to "{b_112}"
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_113}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_114}"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_115}"
          )
        ),
        "medium" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "padding-top" to "{b_116}",
            "padding-right" to "{b_117}",
            "padding-bottom" to "{b_118}",
            "padding-left" to "{b_119}"
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_120}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_121}"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_122}"
          )
        ),
        "large" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "padding-top" to "{b_123}",
            "padding-left" to "{b_124}",
            "padding-bottom" to "{b_125}",
            "padding-right" to "{b_126}"
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_127}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_128}"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_129}"
          )
        )
      ),
      "false" to kotlinx.collections.immutable.persistentMapOf(
        "small" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "min-height" to "{b_130}",
            "min-width" to "{b_131}"
          ),
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "hidden" to true
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_132}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_133}"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_134}"
          )
        ),
        "medium" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "min-height" to "{b_135}",
            "min-width" to "{b_136}"
          ),
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "hidden" to true
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_137}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_138}"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_139}"
          )
        ),
        "large" to kotlinx.collections.immutable.persistentMapOf(
          "container" to kotlinx.collections.immutable.persistentMapOf(
            "min-height" to 56.0,
            "min-width" to 56.0
          ),
          "jds_text" to kotlinx.collections.immutable.persistentMapOf(
            "hidden" to true
          ),
          "left-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_140}"
          ),
          "right-icon" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_141}"
          ),
          "loader" to kotlinx.collections.immutable.persistentMapOf(
            "size" to "{b_142}"
          )
        )
      )
    )

    // Keyed by fullWidth, _hasRightIcon, _hasLeftIcon, _hasLabel, loading
    val layoutVariants = kotlinx.collections.immutable.persistentMapOf(
      "true" to kotlinx.collections.immutable.persistentMapOf(
        "true" to kotlinx.collections.immutable.persistentMapOf(
          "true" to kotlinx.collections.immutable.persistentMapOf(
            "false" to kotlinx.collections.immutable.persistentMapOf(
              "false" to kotlinx.collections.immutable.persistentMapOf(
                "container" to kotlinx.collections.immutable.persistentMapOf(
                  "justify-content" to "{b_143}"
                )
              ),
              "true" to kotlinx.collections.immutable.persistentMapOf(
                "container" to kotlinx.collections.immutable.persistentMapOf(
                  "justify-content" to "{b_144}"
                )
              )
            )
          )
        ),
        "false" to kotlinx.collections.immutable.persistentMapOf(
          "false" to kotlinx.collections.immutable.persistentMapOf(
            "true" to kotlinx.collections.immutable.persistentMapOf(
              "false" to kotlinx.collections.immutable.persistentMapOf(
                "container" to kotlinx.collections.immutable.persistentMapOf(
                  "justify-content" to "{b_145}"
                )
              )
            ),
            "false" to kotlinx.collections.immutable.persistentMapOf(
              "true" to kotlinx.collections.immutable.persistentMapOf(
                "container" to kotlinx.collections.immutable.persistentMapOf(
                  "justify-content" to "{b_146}"
                )
              )
            )
          ),
          "true" to kotlinx.collections.immutable.persistentMapOf(
            "true" to kotlinx.collections.immutable.persistentMapOf(
              "false" to kotlinx.collections.immutable.persistentMapOf(
                "container" to kotlinx.collections.immutable.persistentMapOf(
                  "justify-content" to "{b_147}"
                )
              )
            )
          )
        )
      )
    )

    // Declares nine props and their allowed values, each under a "values" list. kind, size and
    // state use the same strings that key stateVariants and sizeVariants. The on/off props list
    // Boolean values, while baseConditions, sizeVariants and layoutVariants key on the strings
    // "true" and "false", so the two forms differ in type. disabled appears here and in
    // baseConditions but in none of the keyLists, so no combination table is keyed on it. List
    // order varies from prop to prop; size, for example, lists medium before small, while
    // sizeVariants lists small first.
    val vectorConfig = kotlinx.collections.immutable.persistentMapOf(
      "kind" to kotlinx.collections.immutable.persistentMapOf(
        "values" to kotlinx.collections.immutable.persistentListOf(
          "primary",
          "secondary",
          "tertiary"
        )
      ),
      "size" to kotlinx.collections.immutable.persistentMapOf(
        "values" to kotlinx.collections.immutable.persistentListOf(
          "medium",
          "small",
          "large"
        )
      ),
      "state" to kotlinx.collections.immutable.persistentMapOf(
        "values" to kotlinx.collections.immutable.persistentListOf(
          "normal",
          "destructive",
          "positive"
        )
      ),
      "fullWidth" to kotlinx.collections.immutable.persistentMapOf(
        "values" to kotlinx.collections.immutable.persistentListOf(
          false,
          true
        )
      ),
      "disabled" to kotlinx.collections.immutable.persistentMapOf(
        "values" to kotlinx.collections.immutable.persistentListOf(
          false,
          true
        )
      ),
      "_hasRightIcon" to kotlinx.collections.immutable.persistentMapOf(
        "values" to kotlinx.collections.immutable.persistentListOf(
          true,
          false
        )
      ),
      "_hasLeftIcon" to kotlinx.collections.immutable.persistentMapOf(
        "values" to kotlinx.collections.immutable.persistentListOf(
          true,
          false
        )
      ),
      "loading" to kotlinx.collections.immutable.persistentMapOf(
        "values" to kotlinx.collections.immutable.persistentListOf(
          false,
          true
        )
      ),
      "_hasLabel" to kotlinx.collections.immutable.persistentMapOf(
        "values" to kotlinx.collections.immutable.persistentListOf(
          true,
          false
        )
      )
    )

    // Content bindings per element id: each property maps to a type and a prop name. jds_text's
    // text comes from the string prop label. left-icon's value comes from the icon prop iconLeft
    // and right-icon's from the icon prop icon, and both icons read the same description prop.
    // container has no bindings. Its empty map needs the explicit <String, Any> type arguments
    // because it has no entries to infer them from. left-container and loader have no entry here.
    val data = kotlinx.collections.immutable.persistentMapOf(
      "container" to kotlinx.collections.immutable.persistentMapOf<String, Any>(),
      "jds_text" to kotlinx.collections.immutable.persistentMapOf(
        "text" to kotlinx.collections.immutable.persistentMapOf(
          "type" to "string",
          "name" to "label"
        )
      ),
      "left-icon" to kotlinx.collections.immutable.persistentMapOf(
        "value" to kotlinx.collections.immutable.persistentMapOf(
          "type" to "icon",
          "name" to "iconLeft"
        ),
        "description" to kotlinx.collections.immutable.persistentMapOf(
          "type" to "string",
          "name" to "description"
        )
      ),
      "right-icon" to kotlinx.collections.immutable.persistentMapOf(
        "value" to kotlinx.collections.immutable.persistentMapOf(
          "type" to "icon",
          "name" to "icon"
        ),
        "description" to kotlinx.collections.immutable.persistentMapOf(
          "type" to "string",
          "name" to "description"
        )
      )
    )

    // Maps the container's onClick event to a prop of the same name. No other element has an entry
    // in this map.
    val events = kotlinx.collections.immutable.persistentMapOf(
      "container" to kotlinx.collections.immutable.persistentMapOf(
        "onClick" to "onClick"
      )
    )

    // Accessibility properties per element id. Entries come in three shapes. Some hold a fixed
    // value under "value": role "button" on container and "img" on right-icon. Some hold a "name",
    // which for container's aria-label is ariaLabel and comes with "prop" set to label. The rest
    // are bare strings (aria-expanded and aria-controls), so a value in this map can be either a
    // map or a string. left-icon, jds_text, left-container and loader have no entry.
    val a11y = kotlinx.collections.immutable.persistentMapOf(
      "container" to kotlinx.collections.immutable.persistentMapOf(
        "properties" to kotlinx.collections.immutable.persistentMapOf(
          "role" to kotlinx.collections.immutable.persistentMapOf(
            "value" to "button"
          ),
          "aria-label" to kotlinx.collections.immutable.persistentMapOf(
            "name" to "ariaLabel",
            "prop" to "label"
          ),
          "aria-expanded" to "ariaExpanded",
          "aria-controls" to "ariaControls"
        )
      ),
      "right-icon" to kotlinx.collections.immutable.persistentMapOf(
        "properties" to kotlinx.collections.immutable.persistentMapOf(
          "role" to kotlinx.collections.immutable.persistentMapOf(
            "value" to "img"
          ),
          "aria-label" to kotlinx.collections.immutable.persistentMapOf(
            "name" to "iconAriaLabel"
          )
        )
      )
    )

    // Assembles the token. combination and combinationConfig are parallel lists. Index 0 pairs
    // stateVariants with kind and state, index 1 pairs sizeVariants with _hasLabel and size, and
    // index 2 pairs layoutVariants with its five keys, so reordering one list alone breaks the
    // pairing. layoutVariants is sparse. With fullWidth, _hasRightIcon and _hasLeftIcon all
    // "true", _hasLabel "false" and loading "false", the path ends at container justify-content
    // "{b_143}"; loading "true" gives "{b_144}". With fullWidth "true", both icon props "false",
    // _hasLabel "true" and loading "false", the path gives "{b_145}". No path starts with
    // fullWidth "false". The four api sections go under fixed keys.
    SdlToken(
      hierarchy = tree,
      base = baseProperties,
      variant = baseConditions,
      combination = kotlinx.collections.immutable.persistentListOf(
        stateVariants,
        sizeVariants,
        layoutVariants
      ),
      combinationConfig = keyLists,
      api = kotlinx.collections.immutable.persistentMapOf(
        "config" to vectorConfig,
        "data" to data,
        "events" to events,
        "a11y" to a11y
      )
    )
  }
}
