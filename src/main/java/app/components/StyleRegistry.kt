/*
 * Builds one immutable style description for a composite component, and builds it only when it is
 * first asked for. The lazy initializer assembles six pieces in order: a tree of named elements,
 * base styles per element, single-option overrides, multi-option override groups, the option names
 * that key each group, and a schema of options, data bindings and accessibility properties. It
 * then passes all six to the SdlToken constructor. Every style map is keyed by an element name
 * from the tree. Most values are braced strings such as "{b_5}", which are stored exactly as
 * written and are not resolved anywhere in this object.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap

/**
 * As a Kotlin object there is one instance per class loader. Its only state is the lazy holder
 * below, so the token is not built until something first reads it.
 */
object StyleRegistry {
    @JvmStatic
    fun getStyle(): SdlToken = styleLazy.value

    @JvmField
    val styleLazy = lazy<SdlToken> {
        // Builds the element tree bottom-up, because each child must exist before the parent that
        // lists it; the leaves therefore come first. The resulting shape is container →
        // inner-container → [image-container → jds_image, icon-container → icon, label-jds_text].
        // Every element key used in the style, override and schema maps below is one of these
        // seven names. Renaming a node therefore means renaming every map key that refers to it.
        val api: UiHierarchy = run {
            // Leaf nodes use the single-argument constructor; the parent nodes below pass their
            // children as a persistent list.
            val jds_image = UiHierarchy("jds_image")
            val image_container = UiHierarchy("image-container", persistentListOf(jds_image))
            val icon = UiHierarchy("icon")
            val icon_container = UiHierarchy("icon-container", persistentListOf(icon))
            val label_jds_text = UiHierarchy("label-jds_text")
            // The children are listed as image container, then icon container, then text label,
            // and the tree holds them in the order given.
            val inner_container = UiHierarchy(
                "inner-container",
                persistentListOf(
                    image_container,
                    icon_container,
                    label_jds_text,
                ),
            )
            // A run block's value is its last expression, so api becomes this root node. The local
            // names above do not outlive the block.
            val container = UiHierarchy("container", persistentListOf(inner_container))
            container
        } // root node
        // Base styles hold one property map per element name. The values mix Booleans (hidden,
        // show), braced strings like "{b_2}" and plain strings like "hidden" or "body_xs_bold".
        // All are stored as given under the type Any?, so nothing here checks what kind of value a
        // property expects.
        val base = run {
            // This mutable builder exists only inside the run block. It is copied into a
            // persistent map on the block's last line and then dropped, so the token never holds a
            // mutable map. Assigning the same element key twice would silently keep the later map.
            val entries = mutableMapOf<String, Map<String, Any?>>()
            // The outer container gets only a corner radius here. Its padding and background
            // appear only in the border-keyed entries further down.
            entries["container"] = persistentMapOf("border-radius" to "{b_0}")
            // inner-container carries the layout, background, gap, radius and four paddings.
            // Several size overrides below name single properties from this set; for example, size
            // "small" gives padding-right as "{b_31}", where this map has "{b_9}".
            entries["inner-container"] = persistentMapOf(
                "flex-direction" to "{b_2}",
                "justify-content" to "{b_3}",
                "align-items" to "{b_4}",
                "background-color" to "{b_5}",
                "gap" to "{b_6}",
                "border-radius" to "{b_7}",
                "padding-left" to "{b_8}",
                "padding-right" to "{b_9}",
                "padding-top" to "{b_10}",
                "padding-bottom" to "{b_11}",
            )
            // icon-container starts with hidden false, so the base values show the icon. The kinds
            // "label" and "label-image" set hidden true for it among the kind overrides.
            entries["icon-container"] = persistentMapOf(
                "hidden" to false,
                "show" to true,
                "flex-direction" to "{b_12}",
                "justify-content" to "{b_13}",
                "align-items" to "{b_14}",
                "size" to "{b_15}",
            )
            // The icon has its own color and size here. The size, color and appearance entries
            // below give it further values for both properties.
            entries["icon"] = persistentMapOf("color" to "{b_16}", "size" to "{b_17}")
            // image-container starts with hidden true, the opposite of icon-container, and only
            // kind "label-image" sets it to false. Its overflow value is the plain string
            // "hidden", not a braced token.
            entries["image-container"] = persistentMapOf(
                "hidden" to true,
                "show" to true,
                "flex-direction" to "{b_18}",
                "justify-content" to "{b_19}",
                "align-items" to "{b_20}",
                "size" to "{b_21}",
                "overflow" to "hidden",
            )
            // The image node's only style is the plain string "round" under aspectRatio.
            entries["jds_image"] = persistentMapOf("aspectRatio" to "round")
            // The text label starts visible, with plain color and appearance names. The size
            // overrides switch its appearance to body_xxs_bold, body_s_bold or body_l_bold, and
            // the subtle colors give it their own color names.
            entries["label-jds_text"] = persistentMapOf("hidden" to false, "color" to "primary_background", "appearance" to "body_xs_bold")
            // toPersistentMap copies the builder into an immutable map, which becomes the value of
            // the run block.
            entries.toPersistentMap()
        } // base styles
        // Single-option overrides are keyed by option name, then option value, then element name,
        // then property. For example, combination["size"]["small"]["icon"] is {size: "{b_35}"}.
        // This map covers kind, size, color and border; appearance has no entry here and appears
        // only inside the multi-option groups below.
        val combination = run {
            // Each nested run declares its own entries, which shadows this one. The inner map is
            // that run's result and is stored under the outer key, so the outer builder is never
            // touched from inside.
            val entries = mutableMapOf<String, Map<String, Any?>>()
            // Kind overrides only toggle visibility flags. There is no "label-icon" key; for that
            // kind, the base flags are icon-container hidden false, image-container hidden true
            // and label hidden false.
            entries["kind"] = run {
                val entries = mutableMapOf<String, Map<String, Any?>>()
                // "label" hides only the icon container. The image container is already hidden in
                // the base styles.
                entries["label"] = persistentMapOf("icon-container" to persistentMapOf("hidden" to true))
                // "label-image" hides the icon container and sets the image container's hidden
                // flag to false. This is the only place that flag becomes false.
                entries["label-image"] = persistentMapOf("icon-container" to persistentMapOf("hidden" to true), "image-container" to persistentMapOf("hidden" to false))
                // The three icon-only kinds ("icon", "icon-circle", "icon-square") hide the text
                // label and nothing else. Their padding, radius and sizing are found in the kind +
                // size group below.
                entries["icon"] = persistentMapOf("label-jds_text" to persistentMapOf("hidden" to true))
                entries["icon-circle"] = persistentMapOf("label-jds_text" to persistentMapOf("hidden" to true))
                entries["icon-square"] = persistentMapOf("label-jds_text" to persistentMapOf("hidden" to true))
                // As at every nested level, the kind map is frozen with toPersistentMap before
                // being stored under "kind".
                entries.toPersistentMap()
            } // kind
            // Size overrides per element. Each size entry names only some properties; "large", for
            // instance, names only the label appearance.
            entries["size"] = run {
                val entries = mutableMapOf<String, Map<String, Any?>>()
                // xtra-small, small and medium share one shape: three inner paddings (right, top
                // and bottom, but not left), the icon-container, icon and image sizes, and the
                // body_xxs_bold label appearance. Only the braced tokens differ between them.
                entries["xtra-small"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["inner-container"] = persistentMapOf("padding-right" to "{b_25}", "padding-top" to "{b_26}", "padding-bottom" to "{b_27}")
                    entries["icon-container"] = persistentMapOf("size" to "{b_28}")
                    entries["icon"] = persistentMapOf("size" to "{b_29}")
                    entries["image-container"] = persistentMapOf("size" to "{b_30}")
                    entries["label-jds_text"] = persistentMapOf("appearance" to "body_xxs_bold")
                    entries.toPersistentMap()
                } // xtra-small
                // Same shape as xtra-small, with tokens "{b_31}" to "{b_36}".
                entries["small"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["inner-container"] = persistentMapOf("padding-right" to "{b_31}", "padding-top" to "{b_32}", "padding-bottom" to "{b_33}")
                    entries["icon-container"] = persistentMapOf("size" to "{b_34}")
                    entries["icon"] = persistentMapOf("size" to "{b_35}")
                    entries["image-container"] = persistentMapOf("size" to "{b_36}")
                    entries["label-jds_text"] = persistentMapOf("appearance" to "body_xxs_bold")
                    entries.toPersistentMap()
                } // small
                // Same shape again, with tokens "{b_37}" to "{b_42}". The label appearance is
                // still body_xxs_bold, the same as at the two smaller sizes.
                entries["medium"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["inner-container"] = persistentMapOf("padding-right" to "{b_37}", "padding-top" to "{b_38}", "padding-bottom" to "{b_39}")
                    entries["icon-container"] = persistentMapOf("size" to "{b_40}")
                    entries["icon"] = persistentMapOf("size" to "{b_41}")
                    entries["image-container"] = persistentMapOf("size" to "{b_42}")
                    entries["label-jds_text"] = persistentMapOf("appearance" to "body_xxs_bold")
                    entries.toPersistentMap()
                } // medium
                // "large" sets only the label appearance. For padding and element sizes at this
                // size, entries exist only in the base styles and in the kind + size group.
                entries["large"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["label-jds_text"] = persistentMapOf("appearance" to "body_xxs_bold")
                    entries.toPersistentMap()
                } // large
                // "xtra-xtra-large" touches only inner-container, and it pads the left side rather
                // than the right, unlike the three smaller sizes.
                entries["xtra-xtra-large"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["inner-container"] = persistentMapOf("padding-left" to "{b_43}", "padding-top" to "{b_44}", "padding-bottom" to "{b_45}")
                    entries.toPersistentMap()
                } // xtra-xtra-large
                // The two largest sizes also round the corners of both the outer container and
                // inner-container, and they move the label to larger appearances: body_s_bold here
                // and body_l_bold in the next entry.
                entries["xtra-xtra-xtra-large"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["container"] = persistentMapOf("border-radius" to "{b_46}")
                    entries["inner-container"] = persistentMapOf(
                        "border-radius" to "{b_47}",
                        "padding-left" to "{b_48}",
                        "padding-top" to "{b_49}",
                        "padding-bottom" to "{b_50}",
                    )
                    // Icon-container, icon and image sizes return at this size with their own
                    // tokens, "{b_51}" to "{b_53}".
                    entries["icon-container"] = persistentMapOf("size" to "{b_51}")
                    entries["icon"] = persistentMapOf("size" to "{b_52}")
                    entries["image-container"] = persistentMapOf("size" to "{b_53}")
                    entries["label-jds_text"] = persistentMapOf("appearance" to "body_s_bold")
                    entries.toPersistentMap()
                } // xtra-xtra-xtra-large
                // The largest size is the only entry in this map that sets all four inner
                // paddings.
                entries["xtra-xtra-xtra-xtra-large"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["container"] = persistentMapOf("border-radius" to "{b_54}")
                    entries["inner-container"] = persistentMapOf(
                        "border-radius" to "{b_55}",
                        "padding-left" to "{b_56}",
                        "padding-right" to "{b_57}",
                        "padding-top" to "{b_58}",
                        "padding-bottom" to "{b_59}",
                    )
                    entries["icon-container"] = persistentMapOf("size" to "{b_60}")
                    entries["icon"] = persistentMapOf("size" to "{b_61}")
                    entries["image-container"] = persistentMapOf("size" to "{b_62}")
                    entries["label-jds_text"] = persistentMapOf("appearance" to "body_l_bold")
                    entries.toPersistentMap()
                } // xtra-xtra-xtra-xtra-large
                // The size map is frozen and stored under "size"; its keys are the size names, and
                // its values map element names to property maps.
                entries.toPersistentMap()
            } // size
            // Color overrides change the inner and icon-container backgrounds. There is no
            // "default" key here; the default color has entries only in the appearance-keyed
            // groups below.
            entries["color"] = run {
                val entries = mutableMapOf<String, Map<String, Any?>>()
                // "secondary" is the only color in this map that also recolors the icon.
                entries["secondary"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["inner-container"] = persistentMapOf("background-color" to "{b_22}")
                    entries["icon-container"] = persistentMapOf("background-color" to "{b_23}")
                    entries["icon"] = persistentMapOf("color" to "{b_24}")
                    entries.toPersistentMap()
                } // secondary
                // positive, warning, negative and neutral share one shape: two background tokens
                // and no icon color.
                entries["positive"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["inner-container"] = persistentMapOf("background-color" to "{b_63}")
                    entries["icon-container"] = persistentMapOf("background-color" to "{b_64}")
                    entries.toPersistentMap()
                } // positive
                entries["warning"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["inner-container"] = persistentMapOf("background-color" to "{b_65}")
                    entries["icon-container"] = persistentMapOf("background-color" to "{b_66}")
                    entries.toPersistentMap()
                } // warning
                entries["negative"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["inner-container"] = persistentMapOf("background-color" to "{b_67}")
                    entries["icon-container"] = persistentMapOf("background-color" to "{b_68}")
                    entries.toPersistentMap()
                } // negative
                entries["neutral"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["inner-container"] = persistentMapOf("background-color" to "{b_69}")
                    entries["icon-container"] = persistentMapOf("background-color" to "{b_70}")
                    entries.toPersistentMap()
                } // neutral
                // The color map is frozen; the braced background tokens inside it are stored
                // without being resolved.
                entries.toPersistentMap()
            } // color
            // Border overrides are keyed by the string "true", and there is no "false" entry at
            // this level.
            entries["border"] = run {
                val entries = mutableMapOf<String, Map<String, Any?>>()
                entries["true"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    // With border on, the outer container gets a background and a single token,
                    // "{b_71}", used for all four paddings. The border + size group below gives
                    // per-size tokens for the same four properties.
                    entries["container"] = persistentMapOf(
                        "background-color" to "{b_72}",
                        "padding-top" to "{b_71}",
                        "padding-bottom" to "{b_71}",
                        "padding-left" to "{b_71}",
                        "padding-right" to "{b_71}",
                    )
                    entries.toPersistentMap()
                } // true
                entries.toPersistentMap()
            } // border
            // The four option maps (kind, size, color, border) become one persistent map keyed by
            // option name.
            entries.toPersistentMap()
        } // combination styles
        // Multi-option override groups are held in a list whose order must match variantKeys.
        // Group i nests one map level for each name in variantKeys[i], then one level for the
        // element, then the properties. Six groups are built, matching the six key lists.
        val variants = run {
            // The element type declares three map levels. Groups with three keys, such as kind +
            // appearance + color, nest a further map inside the Any? values, which the type does
            // not check.
            val entries = mutableListOf<Map<String, Map<String, Map<String, Any?>>>>()
            // Group 0 is keyed by kind, then size. Trace for kind "icon-circle" and size "medium":
            // inner-container radius "{b_109}", all four paddings "{b_110}", icon-container size
            // "{b_111}" with radius "{b_112}", and icon size "{b_113}". All six kinds have entries
            // in this group.
            entries += run {
                val entries = mutableMapOf<String, Map<String, Map<String, Any?>>>()
                // "icon" sets one token on all four inner paddings for each size and resizes the
                // icon and its container, but sets no corner radius. icon-circle and icon-square
                // below add radii.
                entries["icon"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    // Each size pairs one padding token, used four times, with two size tokens.
                    // Here those are "{b_73}", "{b_74}" and "{b_75}".
                    entries["xtra-small"] = persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "padding-left" to "{b_73}",
                            "padding-right" to "{b_73}",
                            "padding-top" to "{b_73}",
                            "padding-bottom" to "{b_73}",
                        ),
                        "icon-container" to persistentMapOf("size" to "{b_74}"),
                        "icon" to persistentMapOf("size" to "{b_75}"),
                    )
                    entries["small"] = persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "padding-left" to "{b_76}",
                            "padding-right" to "{b_76}",
                            "padding-top" to "{b_76}",
                            "padding-bottom" to "{b_76}",
                        ),
                        "icon-container" to persistentMapOf("size" to "{b_77}"),
                        "icon" to persistentMapOf("size" to "{b_78}"),
                    )
                    entries["medium"] = persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "padding-left" to "{b_79}",
                            "padding-right" to "{b_79}",
                            "padding-top" to "{b_79}",
                            "padding-bottom" to "{b_79}",
                        ),
                        "icon-container" to persistentMapOf("size" to "{b_80}"),
                        "icon" to persistentMapOf("size" to "{b_81}"),
                    )
                    entries["large"] = persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "padding-left" to "{b_82}",
                            "padding-right" to "{b_82}",
                            "padding-top" to "{b_82}",
                            "padding-bottom" to "{b_82}",
                        ),
                        "icon-container" to persistentMapOf("size" to "{b_87}"),
                        "icon" to persistentMapOf("size" to "{b_88}"),
                    )
                    entries["xtra-large"] = persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "padding-left" to "{b_83}",
                            "padding-right" to "{b_83}",
                            "padding-top" to "{b_83}",
                            "padding-bottom" to "{b_83}",
                        ),
                        "icon-container" to persistentMapOf("size" to "{b_89}"),
                        "icon" to persistentMapOf("size" to "{b_90}"),
                    )
                    entries["xtra-xtra-large"] = persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "padding-left" to "{b_84}",
                            "padding-right" to "{b_84}",
                            "padding-top" to "{b_84}",
                            "padding-bottom" to "{b_84}",
                        ),
                        "icon-container" to persistentMapOf("size" to "{b_91}"),
                        "icon" to persistentMapOf("size" to "{b_92}"),
                    )
                    entries["xtra-xtra-xtra-large"] = persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "padding-left" to "{b_85}",
                            "padding-right" to "{b_85}",
                            "padding-top" to "{b_85}",
                            "padding-bottom" to "{b_85}",
                        ),
                        "icon-container" to persistentMapOf("size" to "{b_93}"),
                        "icon" to persistentMapOf("size" to "{b_94}"),
                    )
                    entries["xtra-xtra-xtra-xtra-large"] = persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "padding-left" to "{b_86}",
                            "padding-right" to "{b_86}",
                            "padding-top" to "{b_86}",
                            "padding-bottom" to "{b_86}",
                        ),
                        "icon-container" to persistentMapOf("size" to "{b_95}"),
                        "icon" to persistentMapOf("size" to "{b_96}"),
                    )
                    entries.toPersistentMap()
                } // icon
                // "icon-circle" also sets the radius of the container and inner-container. From
                // medium upward both use the same token (for example "{b_109}" at medium), while
                // xtra-small and small use two different tokens.
                entries["icon-circle"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    // At xtra-small the container radius is "{b_97}" and the inner radius is
                    // "{b_98}". The icon container gets its own radius, "{b_101}", in addition to
                    // its size.
                    entries["xtra-small"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_97}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_98}",
                            "padding-left" to "{b_99}",
                            "padding-right" to "{b_99}",
                            "padding-top" to "{b_99}",
                            "padding-bottom" to "{b_99}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_100}",
                            "border-radius" to "{b_101}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_102}"),
                    )
                    entries["small"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_103}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_104}",
                            "padding-left" to "{b_105}",
                            "padding-right" to "{b_105}",
                            "padding-top" to "{b_105}",
                            "padding-bottom" to "{b_105}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_106}",
                            "border-radius" to "{b_107}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_108}"),
                    )
                    // Here the container and inner-container share "{b_109}", which is the pattern
                    // every larger size in this kind follows.
                    entries["medium"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_109}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_109}",
                            "padding-left" to "{b_110}",
                            "padding-right" to "{b_110}",
                            "padding-top" to "{b_110}",
                            "padding-bottom" to "{b_110}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_111}",
                            "border-radius" to "{b_112}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_113}"),
                    )
                    entries["large"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_114}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_114}",
                            "padding-left" to "{b_115}",
                            "padding-right" to "{b_115}",
                            "padding-top" to "{b_115}",
                            "padding-bottom" to "{b_115}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_116}",
                            "border-radius" to "{b_117}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_118}"),
                    )
                    entries["xtra-large"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_119}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_119}",
                            "padding-left" to "{b_120}",
                            "padding-right" to "{b_120}",
                            "padding-top" to "{b_120}",
                            "padding-bottom" to "{b_120}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_121}",
                            "border-radius" to "{b_122}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_123}"),
                    )
                    entries["xtra-xtra-large"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_124}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_124}",
                            "padding-left" to "{b_125}",
                            "padding-right" to "{b_125}",
                            "padding-top" to "{b_125}",
                            "padding-bottom" to "{b_125}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_126}",
                            "border-radius" to "{b_127}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_128}"),
                    )
                    entries["xtra-xtra-xtra-large"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_129}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_129}",
                            "padding-left" to "{b_130}",
                            "padding-right" to "{b_130}",
                            "padding-top" to "{b_130}",
                            "padding-bottom" to "{b_130}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_131}",
                            "border-radius" to "{b_132}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_133}"),
                    )
                    entries["xtra-xtra-xtra-xtra-large"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_134}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_134}",
                            "padding-left" to "{b_135}",
                            "padding-right" to "{b_135}",
                            "padding-top" to "{b_135}",
                            "padding-bottom" to "{b_135}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_136}",
                            "border-radius" to "{b_137}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_138}"),
                    )
                    entries.toPersistentMap()
                } // icon-circle
                // "icon-square" has the same shape as icon-circle. Here only xtra-small uses two
                // different radius tokens ("{b_139}" and "{b_140}"); from small upward one token
                // serves both.
                entries["icon-square"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    // The four sides share "{b_141}", and the icon container has a size token and
                    // a radius token of its own.
                    entries["xtra-small"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_139}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_140}",
                            "padding-left" to "{b_141}",
                            "padding-right" to "{b_141}",
                            "padding-top" to "{b_141}",
                            "padding-bottom" to "{b_141}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_142}",
                            "border-radius" to "{b_143}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_144}"),
                    )
                    entries["small"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_145}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_145}",
                            "padding-left" to "{b_146}",
                            "padding-right" to "{b_146}",
                            "padding-top" to "{b_146}",
                            "padding-bottom" to "{b_146}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_147}",
                            "border-radius" to "{b_148}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_149}"),
                    )
                    entries["medium"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_150}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_150}",
                            "padding-left" to "{b_151}",
                            "padding-right" to "{b_151}",
                            "padding-top" to "{b_151}",
                            "padding-bottom" to "{b_151}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_152}",
                            "border-radius" to "{b_153}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_154}"),
                    )
                    entries["large"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_155}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_155}",
                            "padding-left" to "{b_156}",
                            "padding-right" to "{b_156}",
                            "padding-top" to "{b_156}",
                            "padding-bottom" to "{b_156}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_157}",
                            "border-radius" to "{b_158}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_159}"),
                    )
                    entries["xtra-large"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_160}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_160}",
                            "padding-left" to "{b_161}",
                            "padding-right" to "{b_161}",
                            "padding-top" to "{b_161}",
                            "padding-bottom" to "{b_161}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_162}",
                            "border-radius" to "{b_163}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_164}"),
                    )
                    entries["xtra-xtra-large"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_165}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_165}",
                            "padding-left" to "{b_166}",
                            "padding-right" to "{b_166}",
                            "padding-top" to "{b_166}",
                            "padding-bottom" to "{b_166}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_167}",
                            "border-radius" to "{b_168}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_169}"),
                    )
                    entries["xtra-xtra-xtra-large"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_170}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_170}",
                            "padding-left" to "{b_171}",
                            "padding-right" to "{b_171}",
                            "padding-top" to "{b_171}",
                            "padding-bottom" to "{b_171}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_172}",
                            "border-radius" to "{b_173}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_174}"),
                    )
                    entries["xtra-xtra-xtra-xtra-large"] = persistentMapOf(
                        "container" to persistentMapOf("border-radius" to "{b_175}"),
                        "inner-container" to persistentMapOf(
                            "border-radius" to "{b_175}",
                            "padding-left" to "{b_176}",
                            "padding-right" to "{b_176}",
                            "padding-top" to "{b_176}",
                            "padding-bottom" to "{b_176}",
                        ),
                        "icon-container" to persistentMapOf(
                            "size" to "{b_177}",
                            "border-radius" to "{b_178}",
                        ),
                        "icon" to persistentMapOf("size" to "{b_179}"),
                    )
                    entries.toPersistentMap()
                } // icon-square
                // "label" sets the inner-container height for each size. It adds a left padding
                // only at large, xtra-large and xtra-xtra-xtra-xtra-large.
                entries["label"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    // The three smallest label sizes each have a distinct height token; label-icon
                    // and label-image below share one token across those sizes.
                    entries["xtra-small"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_180}"))
                    entries["small"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_181}"))
                    entries["medium"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_182}"))
                    // large and xtra-large add padding-left next to the height. The single-option
                    // size map sets no padding for "large".
                    entries["large"] = persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "height" to "{b_183}",
                            "padding-left" to "{b_184}",
                        ),
                    )
                    entries["xtra-large"] = persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "height" to "{b_185}",
                            "padding-left" to "{b_186}",
                        ),
                    )
                    entries["xtra-xtra-large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_187}"))
                    entries["xtra-xtra-xtra-large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_188}"))
                    entries["xtra-xtra-xtra-xtra-large"] = persistentMapOf(
                        "inner-container" to persistentMapOf(
                            "height" to "{b_189}",
                            "padding-left" to "{b_190}",
                        ),
                    )
                    entries.toPersistentMap()
                } // label
                // "label-icon" and the next block, "label-image", hold identical entries: heights
                // only, with xtra-small, small and medium all using "{b_201}". They are separate
                // maps, so editing one leaves the other unchanged.
                entries["label-icon"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["xtra-small"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_201}"))
                    entries["small"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_201}"))
                    entries["medium"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_201}"))
                    entries["large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_202}"))
                    entries["xtra-large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_203}"))
                    entries["xtra-xtra-large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_204}"))
                    entries["xtra-xtra-xtra-large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_205}"))
                    entries["xtra-xtra-xtra-xtra-large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_206}"))
                    entries.toPersistentMap()
                } // label-icon
                // This block repeats label-icon's tokens size for size, "{b_201}" through
                // "{b_206}".
                entries["label-image"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["xtra-small"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_201}"))
                    entries["small"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_201}"))
                    entries["medium"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_201}"))
                    entries["large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_202}"))
                    entries["xtra-large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_203}"))
                    entries["xtra-xtra-large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_204}"))
                    entries["xtra-xtra-xtra-large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_205}"))
                    entries["xtra-xtra-xtra-xtra-large"] = persistentMapOf("inner-container" to persistentMapOf("height" to "{b_206}"))
                    entries.toPersistentMap()
                } // label-image
                entries.toPersistentMap()
            } // kind + size
            // Group 1 is keyed by appearance, then color. Only "subtle" is present. Each color
            // sets the inner and icon-container backgrounds, the icon color, and a plain color
            // name for the label; for example, subtle + positive gives the label color
            // "feedback_success_50".
            entries += run {
                val entries = mutableMapOf<String, Map<String, Map<String, Any?>>>()
                entries["subtle"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    // "default" appears in this group even though the single-option color map has
                    // no default entry.
                    entries["default"] = run {
                        val entries = mutableMapOf<String, Map<String, Any?>>()
                        entries["inner-container"] = persistentMapOf("background-color" to "{b_207}")
                        entries["icon-container"] = persistentMapOf("background-color" to "{b_208}")
                        entries["icon"] = persistentMapOf("color" to "{b_209}")
                        entries["label-jds_text"] = persistentMapOf("color" to "sparkle_60")
                        entries.toPersistentMap()
                    } // default
                    // Secondary uses tokens "{b_267}" to "{b_269}" and the plain label color
                    // "secondary_60".
                    entries["secondary"] = run {
                        val entries = mutableMapOf<String, Map<String, Any?>>()
                        entries["inner-container"] = persistentMapOf("background-color" to "{b_267}")
                        entries["icon-container"] = persistentMapOf("background-color" to "{b_268}")
                        entries["icon"] = persistentMapOf("color" to "{b_269}")
                        entries["label-jds_text"] = persistentMapOf("color" to "secondary_60")
                        entries.toPersistentMap()
                    } // secondary
                    entries["positive"] = run {
                        val entries = mutableMapOf<String, Map<String, Any?>>()
                        entries["inner-container"] = persistentMapOf("background-color" to "{b_210}")
                        entries["icon-container"] = persistentMapOf("background-color" to "{b_211}")
                        entries["icon"] = persistentMapOf("color" to "{b_212}")
                        entries["label-jds_text"] = persistentMapOf("color" to "feedback_success_50")
                        entries.toPersistentMap()
                    } // positive
                    entries["warning"] = run {
                        val entries = mutableMapOf<String, Map<String, Any?>>()
                        entries["inner-container"] = persistentMapOf("background-color" to "{b_213}")
                        entries["icon-container"] = persistentMapOf("background-color" to "{b_214}")
                        entries["icon"] = persistentMapOf("color" to "{b_215}")
                        entries["label-jds_text"] = persistentMapOf("color" to "feedback_warning_50")
                        entries.toPersistentMap()
                    } // warning
                    entries["negative"] = run {
                        val entries = mutableMapOf<String, Map<String, Any?>>()
                        entries["inner-container"] = persistentMapOf("background-color" to "{b_216}")
                        entries["icon-container"] = persistentMapOf("background-color" to "{b_217}")
                        entries["icon"] = persistentMapOf("color" to "{b_218}")
                        entries["label-jds_text"] = persistentMapOf("color" to "feedback_error_50")
                        entries.toPersistentMap()
                    } // negative
                    entries["neutral"] = run {
                        val entries = mutableMapOf<String, Map<String, Any?>>()
                        entries["inner-container"] = persistentMapOf("background-color" to "{b_219}")
                        entries["icon-container"] = persistentMapOf("background-color" to "{b_220}")
                        entries["icon"] = persistentMapOf("color" to "{b_221}")
                        entries["label-jds_text"] = persistentMapOf("color" to "primary_grey_80")
                        entries.toPersistentMap()
                    } // neutral
                    entries.toPersistentMap()
                } // subtle
                entries.toPersistentMap()
            } // appearance + color
            // Group 2 is keyed by kind, appearance and color, so values nest four maps deep: kind
            // → appearance → color → element → properties. Only kind "icon" is present, with both
            // "bold" and "subtle". Trace for icon + bold + warning: inner-container background
            // "{b_228}", icon-container background "{b_229}", icon color "{b_230}".
            entries += run {
                val entries = mutableMapOf<String, Map<String, Map<String, Any?>>>()
                entries["icon"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    // These entries set no label color; kind "icon" hides the label among the kind
                    // overrides.
                    entries["bold"] = run {
                        val entries = mutableMapOf<String, Map<String, Any?>>()
                        entries["default"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_222}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_223}"),
                            "icon" to persistentMapOf("color" to "{b_224}"),
                        )
                        entries["secondary"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_264}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_265}"),
                            "icon" to persistentMapOf("color" to "{b_266}"),
                        )
                        entries["positive"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_225}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_226}"),
                            "icon" to persistentMapOf("color" to "{b_227}"),
                        )
                        entries["warning"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_228}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_229}"),
                            "icon" to persistentMapOf("color" to "{b_230}"),
                        )
                        entries["negative"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_231}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_232}"),
                            "icon" to persistentMapOf("color" to "{b_233}"),
                        )
                        entries["neutral"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_234}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_235}"),
                            "icon" to persistentMapOf("color" to "{b_236}"),
                        )
                        entries.toPersistentMap()
                    } // bold
                    // The subtle branch has the same six colors and the same three properties as
                    // bold, with its own tokens.
                    entries["subtle"] = run {
                        val entries = mutableMapOf<String, Map<String, Any?>>()
                        entries["default"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_237}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_238}"),
                            "icon" to persistentMapOf("color" to "{b_239}"),
                        )
                        entries["secondary"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_261}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_262}"),
                            "icon" to persistentMapOf("color" to "{b_263}"),
                        )
                        entries["positive"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_240}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_241}"),
                            "icon" to persistentMapOf("color" to "{b_242}"),
                        )
                        entries["warning"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_243}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_244}"),
                            "icon" to persistentMapOf("color" to "{b_245}"),
                        )
                        entries["negative"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_246}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_247}"),
                            "icon" to persistentMapOf("color" to "{b_248}"),
                        )
                        entries["neutral"] = persistentMapOf(
                            "inner-container" to persistentMapOf("background-color" to "{b_249}"),
                            "icon-container" to persistentMapOf("background-color" to "{b_250}"),
                            "icon" to persistentMapOf("color" to "{b_251}"),
                        )
                        entries.toPersistentMap()
                    } // subtle
                    entries.toPersistentMap()
                } // icon
                entries.toPersistentMap()
            } // kind + appearance + color
            // Group 3 is keyed by border, then size, and has only the "true" branch. Each size
            // uses one token on all four container paddings; for example, border true + small
            // gives "{b_253}" on every side. These are the same four properties that the
            // border-only entry sets to "{b_71}".
            entries += run {
                val entries = mutableMapOf<String, Map<String, Map<String, Any?>>>()
                entries["true"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    entries["xtra-small"] = persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-left" to "{b_252}",
                            "padding-right" to "{b_252}",
                            "padding-top" to "{b_252}",
                            "padding-bottom" to "{b_252}",
                        ),
                    )
                    entries["small"] = persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-left" to "{b_253}",
                            "padding-right" to "{b_253}",
                            "padding-top" to "{b_253}",
                            "padding-bottom" to "{b_253}",
                        ),
                    )
                    entries["medium"] = persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-left" to "{b_254}",
                            "padding-right" to "{b_254}",
                            "padding-top" to "{b_254}",
                            "padding-bottom" to "{b_254}",
                        ),
                    )
                    entries["large"] = persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-left" to "{b_255}",
                            "padding-right" to "{b_255}",
                            "padding-top" to "{b_255}",
                            "padding-bottom" to "{b_255}",
                        ),
                    )
                    entries["xtra-xtra-large"] = persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-left" to "{b_256}",
                            "padding-right" to "{b_256}",
                            "padding-top" to "{b_256}",
                            "padding-bottom" to "{b_256}",
                        ),
                    )
                    entries["xtra-xtra-xtra-large"] = persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-left" to "{b_257}",
                            "padding-right" to "{b_257}",
                            "padding-top" to "{b_257}",
                            "padding-bottom" to "{b_257}",
                        ),
                    )
                    entries["xtra-xtra-xtra-xtra-large"] = persistentMapOf(
                        "container" to persistentMapOf(
                            "padding-left" to "{b_258}",
                            "padding-right" to "{b_258}",
                            "padding-top" to "{b_258}",
                            "padding-bottom" to "{b_258}",
                        ),
                    )
                    entries.toPersistentMap()
                } // true
                entries.toPersistentMap()
            } // border + size
            // Group 4 is keyed by border, then kind. Border true with kind "icon" gives the
            // container its own background, "{b_270}", and one padding token, "{b_271}", on all
            // sides.
            entries += run {
                val entries = mutableMapOf<String, Map<String, Map<String, Any?>>>()
                entries["true"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    // This is the only group besides the border-only override that sets a
                    // container background.
                    entries["icon"] = persistentMapOf(
                        "container" to persistentMapOf(
                            "background-color" to "{b_270}",
                            "padding-top" to "{b_271}",
                            "padding-bottom" to "{b_271}",
                            "padding-left" to "{b_271}",
                            "padding-right" to "{b_271}",
                        ),
                    )
                    entries.toPersistentMap()
                } // true
                entries.toPersistentMap()
            } // border + kind
            // Group 5 is keyed by border, kind and size. Only the large size of icon-circle
            // ("{b_259}") and icon-square ("{b_260}") carry entries, each with one token on all
            // four container paddings.
            entries += run {
                val entries = mutableMapOf<String, Map<String, Map<String, Any?>>>()
                entries["true"] = run {
                    val entries = mutableMapOf<String, Map<String, Any?>>()
                    // Kind comes before size here, matching the ["border", "kind", "size"] key
                    // list, so the lookup path is ["true"]["icon-circle"]["large"]["container"].
                    entries["icon-circle"] = persistentMapOf(
                        "large" to persistentMapOf(
                            "container" to persistentMapOf(
                                "padding-left" to "{b_259}",
                                "padding-right" to "{b_259}",
                                "padding-top" to "{b_259}",
                                "padding-bottom" to "{b_259}",
                            ),
                        ),
                    )
                    entries["icon-square"] = persistentMapOf(
                        "large" to persistentMapOf(
                            "container" to persistentMapOf(
                                "padding-left" to "{b_260}",
                                "padding-right" to "{b_260}",
                                "padding-top" to "{b_260}",
                                "padding-bottom" to "{b_260}",
                            ),
                        ),
                    )
                    entries.toPersistentMap()
                } // true
                entries.toPersistentMap()
            } // border + kind + size
            // Each group is copied into a persistent map and the list into a persistent list. The
            // list order decides which variantKeys entry describes each group, so adding or moving
            // a group above means moving its key list in the same way.
            entries.map { it.toPersistentMap() }.toPersistentList()
        } // variant styles
        // These are the key names for each group, at the same index as the list above. Within a
        // list, the order is the nesting order of that group's maps, so ["kind", "size"] means
        // variants[0][kind][size].
        val variantKeys = persistentListOf(
            persistentListOf("kind", "size"),
            persistentListOf("appearance", "color"),
            persistentListOf("kind", "appearance", "color"),
            persistentListOf("border", "size"),
            persistentListOf("border", "kind"),
            persistentListOf("border", "kind", "size"),
        )
        // Schema of the component's inputs. "config" lists the allowed values for each option.
        // "data" binds element properties to named inputs with a type; for example,
        // label-jds_text.text is bound to the string input "label", and both background colors are
        // bound to one input named "background". "a11y" maps the container's aria-label to the
        // name "ariaLabel" with prop "label".
        val schema = persistentMapOf(
            "config" to persistentMapOf(
                "kind" to persistentMapOf("values" to persistentListOf("label-icon", "label-image", "label", "icon", "icon-circle", "icon-square")),
                "size" to persistentMapOf("values" to persistentListOf("xtra-large", "small", "xtra-small", "medium", "large", "xtra-xtra-large", "xtra-xtra-xtra-large", "xtra-xtra-xtra-xtra-large")),
                "color" to persistentMapOf("values" to persistentListOf("default", "secondary", "positive", "warning", "negative", "neutral")),
                "appearance" to persistentMapOf("values" to persistentListOf("bold", "subtle")),
                "border" to persistentMapOf("values" to persistentListOf(false, true)),
            ),
            "data" to persistentMapOf(
                "label-jds_text" to persistentMapOf("text" to persistentMapOf("type" to "string", "name" to "label")),
                "jds_image" to persistentMapOf("src" to persistentMapOf("type" to "image", "name" to "image")),
                "icon" to persistentMapOf("value" to persistentMapOf("type" to "icon", "name" to "icon")),
                "inner-container" to persistentMapOf("background-color" to persistentMapOf("type" to "color", "name" to "background")),
                "icon-container" to persistentMapOf("background-color" to persistentMapOf("type" to "color", "name" to "background")),
            ),
            "a11y" to persistentMapOf(
                "container" to persistentMapOf("properties" to persistentMapOf("aria-label" to persistentMapOf("name" to "ariaLabel", "prop" to "label"))),
            ),
        )
        // The first constructor parameter keeps its default value.
        SdlToken(
            hierarchy = api,
            base = base,
            variant = combination,
            combination = variants,
            combinationConfig = variantKeys,
            api = schema,
        )
    }

}
