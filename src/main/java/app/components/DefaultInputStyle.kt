/*
 * Builds, once and on first access, a single immutable style description for a text input and
 * hands it out through defaultInputStyle(). Inside the lazy block, five pieces are built in order
 * and then passed together to the SdlToken constructor: a one-node hierarchy, a base property map,
 * per-prop variant overrides, two empty lists, and a schema of allowed prop values plus data,
 * event and accessibility bindings. Every map and list is a kotlinx persistent collection, so the
 * shared instance exposes only read-only views. Callers never see a partially built token, because
 * the value is published only after the block returns.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Default style for the input component, built on first access.
 */
@JvmField
val defaultInputStyleLazy: Lazy<SdlToken> = lazy {
    // The tree has a single node named "input" with an empty child list. Styles and variants below
    // are keyed by node name, so "input" is the name they must use to address this node.
    val hierarchy = UiHierarchy("input", persistentListOf<UiHierarchy>())

    // Base properties for the "input" node, applied before any variant. Most values are
    // placeholder strings in braces, such as "{i_0}", kept here as literal text; whatever reads
    // the token is what turns them into real values. Only "type" ("text") and "disabled" (false)
    // are concrete. A variant entry for the same node and key replaces the value here, so a key
    // missing from this map can still appear once a variant adds it, as "opacity" and
    // "autoComplete" do.
    val styles = persistentMapOf(
        "input" to persistentMapOf(
            "type" to "text",
            "text-align" to "{i_0}",
            "placeholder-color" to "{i_1}",
            "placeholder-font-family" to "{i_2}",
            "placeholder-font-size" to "{i_3}",
            "placeholder-line-height" to "{i_5}",
            "placeholder-font-weight" to "{i_4}",
            "input-color" to "{i_7}",
            "input-font-family" to "{i_8}",
            "input-font-size" to "{i_9}",
            "input-line-height" to "{i_11}",
            "input-font-weight" to "{i_10}",
            "cursor-color" to "{i_13}",
            "disabled" to false,
            "width" to "{i_14}"
        )
    )

    // Overrides are nested as prop name, then prop value, then node name, then properties to
    // replace. A prop value without an entry leaves the base untouched, so type "text", textAlign
    // "start", textSize "small", and disabled or readOnly false add nothing. Worked example: color
    // "secondary_50" changes only "input-color", from "{i_7}" to "{i_44}". textSize "large"
    // replaces all eight placeholder and input font keys at once. disabled "true" adds "opacity"
    // and flips "disabled" from false to true. Value keys are the strings "true", not the Boolean
    // true, even though the schema lists Booleans. readOnly "true" also addresses a "container"
    // node.
    val variants = persistentMapOf(
        "autoComplete" to persistentMapOf(
            "true" to persistentMapOf(
                "input" to persistentMapOf("autoComplete" to "one-time-code")
            )
        ),
        "disabled" to persistentMapOf(
            "true" to persistentMapOf(
                "input" to persistentMapOf(
                    "opacity" to "{i_15}",
                    "disabled" to true
                )
            )
        ),
        "type" to persistentMapOf(
            "email" to persistentMapOf("input" to persistentMapOf("type" to "email")),
            "number" to persistentMapOf("input" to persistentMapOf("type" to "number")),
            "password" to persistentMapOf("input" to persistentMapOf("type" to "password")),
            "textarea" to persistentMapOf("input" to persistentMapOf("type" to "textarea")),
            "pin" to persistentMapOf("input" to persistentMapOf("type" to "pin")),
            "phone" to persistentMapOf("input" to persistentMapOf("type" to "phone"))
        ),
        "color" to persistentMapOf(
            "primary_80" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_27}")),
            "primary_70" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_28}")),
            "primary_60" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_29}")),
            "primary_50" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_30}")),
            "primary_40" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_31}")),
            "primary_30" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_32}")),
            "primary_20" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_33}")),
            "primary_inverse" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_34}")),
            "primary_background" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_35}")),
            "primary_grey_100" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_36}")),
            "primary_grey_80" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_37}")),
            "primary_grey_60" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_38}")),
            "primary_grey_40" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_39}")),
            "primary_grey_20" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_40}")),
            "secondary_80" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_41}")),
            "secondary_70" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_42}")),
            "secondary_60" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_43}")),
            "secondary_50" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_44}")),
            "secondary_40" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_45}")),
            "secondary_30" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_46}")),
            "secondary_20" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_47}")),
            "secondary_inverse" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_48}")),
            "secondary_background" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_49}")),
            "secondary_grey_100" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_50}")),
            "secondary_grey_80" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_51}")),
            "secondary_grey_60" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_52}")),
            "secondary_grey_40" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_53}")),
            "secondary_grey_20" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_54}")),
            "sparkle_80" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_55}")),
            "sparkle_70" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_56}")),
            "sparkle_60" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_57}")),
            "sparkle_50" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_58}")),
            "sparkle_40" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_59}")),
            "sparkle_30" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_60}")),
            "sparkle_20" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_61}")),
            "sparkle_inverse" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_62}")),
            "sparkle_background" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_63}")),
            "sparkle_grey_100" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_64}")),
            "sparkle_grey_80" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_65}")),
            "sparkle_grey_60" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_66}")),
            "sparkle_grey_40" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_67}")),
            "sparkle_grey_20" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_68}")),
            "feedback_error_80" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_69}")),
            "feedback_error_50" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_70}")),
            "feedback_error_20" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_71}")),
            "feedback_warning_80" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_72}")),
            "feedback_warning_50" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_73}")),
            "feedback_warning_20" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_74}")),
            "feedback_success_80" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_75}")),
            "feedback_success_50" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_76}")),
            "feedback_success_20" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_77}")),
            "white" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_78}")),
            "black" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_79}")),
            "transparent" to persistentMapOf("input" to persistentMapOf("input-color" to "{i_80}"))
        ),
        "textAlign" to persistentMapOf(
            "center" to persistentMapOf("input" to persistentMapOf("text-align" to "{i_16}")),
            "end" to persistentMapOf("input" to persistentMapOf("text-align" to "{i_17}")),
            "justify" to persistentMapOf("input" to persistentMapOf("text-align" to "{i_18}"))
        ),
        "textSize" to persistentMapOf(
            "large" to persistentMapOf(
                "input" to persistentMapOf(
                    "placeholder-font-family" to "{i_19}",
                    "placeholder-font-size" to "{i_20}",
                    "placeholder-line-height" to "{i_21}",
                    "placeholder-font-weight" to "{i_22}",
                    "input-font-family" to "{i_23}",
                    "input-font-size" to "{i_24}",
                    "input-line-height" to "{i_25}",
                    "input-font-weight" to "{i_26}"
                )
            )
        ),
        "readOnly" to persistentMapOf(
            "true" to persistentMapOf(
                "container" to persistentMapOf("disabled" to true),
                "input" to persistentMapOf("disabled" to true)
            )
        )
    )

    // persistentListOf<Nothing>() is an empty PersistentList<Nothing>. Because PersistentList is
    // covariant, it fits any element type the SdlToken parameter declares. It is passed as the
    // combination argument, so the token carries no entries there.
    val compoundVariants = persistentListOf<Nothing>()
    // This is another empty list of the same kind, passed as combinationConfig, so that field of
    // the token is empty as well.
    val tokens = persistentListOf<Nothing>()

    // Passed to SdlToken as api. Under "config", each prop lists its allowed values. disabled and
    // readOnly use Booleans, the rest use strings, and each color listed here has a matching entry
    // in the color variants. "textSize" and "textAlign" include "small" and "start", which only
    // select the base styles. In "data", each key is a property of the "input" node and "name" is
    // the prop that feeds it. Both letter-spacing keys read the same letterSpacing prop and
    // default to -0.5. Entries marked "platform" "android" carry that extra key; the rest do not.
    // "events" pairs each handler key with the same name. In "a11y", only aria-required adds a
    // "prop" key, pointing at "required". Because the nested values mix strings, numbers, Booleans
    // and maps, the inferred value type is wide, close to Any.
    val schema = persistentMapOf(
        "config" to persistentMapOf(
            "disabled" to persistentMapOf("values" to persistentListOf(false, true)),
            "color" to persistentMapOf(
                "values" to persistentListOf(
                    "primary_grey_100", "primary_80", "primary_70",
                    "primary_60", "primary_50", "primary_40", "primary_30", "primary_20", "primary_inverse",
                    "primary_background", "primary_grey_80", "primary_grey_60", "primary_grey_40", "primary_grey_20",
                    "secondary_80", "secondary_70", "secondary_60", "secondary_50", "secondary_40", "secondary_30",
                    "secondary_20", "secondary_inverse", "secondary_background", "secondary_grey_100", "secondary_grey_80",
                    "secondary_grey_60", "secondary_grey_40", "secondary_grey_20", "sparkle_80", "sparkle_70", "sparkle_60",
                    "sparkle_50", "sparkle_40", "sparkle_30", "sparkle_20", "sparkle_inverse", "sparkle_background",
                    "sparkle_grey_100", "sparkle_grey_80", "sparkle_grey_60", "sparkle_grey_40", "sparkle_grey_20",
                    "feedback_error_80", "feedback_error_50", "feedback_error_20", "feedback_warning_80",
                    "feedback_warning_50", "feedback_warning_20", "feedback_success_80", "feedback_success_50",
                    "feedback_success_20", "white", "black", "transparent"
                )
            ),
            "type" to persistentMapOf(
                "values" to persistentListOf("text", "email", "number", "password", "textarea", "pin", "phone")
            ),
            "textAlign" to persistentMapOf(
                "values" to persistentListOf("start", "center", "end", "justify")
            ),
            "textSize" to persistentMapOf(
                "values" to persistentListOf("small", "large")
            ),
            "readOnly" to persistentMapOf("values" to persistentListOf(false, true))
        ),
        // Data bindings for dynamic values
        "data" to persistentMapOf(
            "input" to persistentMapOf(
                "value" to persistentMapOf("type" to "string", "name" to "value"),
                "placeholder" to persistentMapOf("type" to "string", "name" to "placeholder"),
                "max-length" to persistentMapOf("type" to "number", "name" to "maxLength"),
                "pattern" to persistentMapOf("type" to "string", "name" to "pattern"),
                "rows" to persistentMapOf("type" to "number", "name" to "rows"),
                "name" to persistentMapOf("type" to "string", "name" to "name"),
                "min" to persistentMapOf("type" to "number", "name" to "min"),
                "placeholder-letter-spacing" to persistentMapOf(
                    "type" to "double",
                    "name" to "letterSpacing",
                    "default" to -0.5
                ),
                "input-letter-spacing" to persistentMapOf(
                    "type" to "double",
                    "name" to "letterSpacing",
                    "default" to -0.5
                ),
                "max" to persistentMapOf("type" to "number", "name" to "max"),
                "focusRequester" to persistentMapOf(
                    "type" to "focusRequester",
                    "name" to "focusRequester",
                    "platform" to "android"
                ),
                "imeAction" to persistentMapOf(
                    "type" to "imeAction",
                    "name" to "imeAction",
                    "platform" to "android"
                ),
                "capitalization" to persistentMapOf(
                    "type" to "keyboardCapitalization",
                    "name" to "capitalization",
                    "platform" to "android"
                ),
                "semantics" to persistentMapOf(
                    "type" to "string",
                    "name" to "semantics",
                    "platform" to "android"
                )
            )
        ),
        // Event bindings
        "events" to persistentMapOf(
            "input" to persistentMapOf(
                "onFocus" to "onFocus",
                "onBlur" to "onBlur",
                "onChange" to "onChange",
                "onSubmit" to "onSubmit",
                "onPaste" to "onPaste",
                "onInvalid" to "onInvalid"
            )
        ),
        "a11y" to persistentMapOf(
            "input" to persistentMapOf(
                "properties" to persistentMapOf(
                    "aria-label" to persistentMapOf("name" to "ariaLabel"),
                    "aria-invalid" to persistentMapOf("name" to "ariaInvalid"),
                    "aria-required" to persistentMapOf("name" to "ariaRequired", "prop" to "required")
                )
            )
        )
    )

    // The first constructor parameter is left at its default value
    SdlToken(
        hierarchy = hierarchy,
        base = styles,
        variant = variants,
        combination = compoundVariants,
        combinationConfig = tokens,
        api = schema
    )
}

/**
 * Returns the same SdlToken instance on every call. Kotlin's default lazy is synchronized, so the
 * builder runs at most once, even when the first accesses happen concurrently. If the builder
 * throws, the exception is not cached and the next call tries again.
 */
fun defaultInputStyle(): SdlToken = defaultInputStyleLazy.value
