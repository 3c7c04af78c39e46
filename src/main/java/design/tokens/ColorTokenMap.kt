/*
 * Builds one large string-to-string table of color tokens and returns it as an ordered, immutable
 * persistent map each time the object is invoked. Keys come in two shapes. Role keys such as
 * primary20 or feedbackError80 hold templates with {mode}, {primary}, {secondary} or {sparkle}
 * placeholders. Dotted palette keys such as color.light.crimson.20 hold hex strings. Once a
 * template's placeholders are filled in, the text inside its outer braces spells a palette key
 * declared in this same map, so both halves must keep matching spellings. Nothing is cached or
 * shared between calls: every invocation allocates all pairs and a new map.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * A singleton that is itself a zero-argument function returning the token map. It can be handed to
 * any parameter typed () -> PersistentMap<String, String>, or called directly as ColorTokenMap().
 * It holds no fields, since all data lives in locals of invoke. So there is no state to
 * initialise, reset or guard between threads, and two calls return equal but separately built
 * maps. Changing the table means editing invoke; nothing else here stores entries.
 */
object ColorTokenMap : () -> PersistentMap<String, String> {
    /**
     * Works in two passes. First each token is bound to a local Pair whose first is the map key
     * and whose second is the value. Then persistentMapOf receives the pairs, each rebuilt as
     * first to second. The persistent ordered map iterates entries in argument order and, if two
     * pairs carried the same key, keeps the value from the later one. Only the argument list
     * decides the contents: a local that is declared but not listed contributes nothing. Editing a
     * key string in its declaration changes the map key wherever that local is listed.
     */
    override operator fun invoke(): PersistentMap<String, String> {
        // Role tokens start here: the key is a camelCase role name and the value is a
        // brace-wrapped template, not a color. The outer braces enclose a dotted path with two
        // placeholders. Filling {mode} with light and {primary} with crimson turns this value into
        // {color.light.crimson.20}, and color.light.crimson.20 is declared further down with
        // #f7e5e9ff. For such a path to name an existing entry, the word put in {mode} has to be
        // one of the mode segments used by palette keys here: light, dark or bold.
        val primary20 = "primary20" to "{color.{mode}.{primary}.20}"
        val primary30 = "primary30" to "{color.{mode}.{primary}.30}"
        val primary40 = "primary40" to "{color.{mode}.{primary}.40}"
        val primary50 = "primary50" to "{color.{mode}.{primary}.50}"
        // The numbered suffixes 20 to 80 line up one-for-one with the step numbers used by each
        // palette family below. With {mode}=dark and {primary}=green, primary60 becomes
        // color.dark.green.60, which maps to #5acd94ff. With {mode}=bold the same role key gives
        // color.bold.green.60, #003b1dff. The role key stays fixed while the mode and palette
        // choices select the concrete entry. Renaming a number on only one side stops the two from
        // lining up.
        val primary60 = "primary60" to "{color.{mode}.{primary}.60}"
        val primary70 = "primary70" to "{color.{mode}.{primary}.70}"
        val primary80 = "primary80" to "{color.{mode}.{primary}.80}"
        // Inverse and background break from the numeric pattern with named suffixes, and palette
        // keys use the same lowercase words after a dot. Filling {mode}=bold and {primary}=mint
        // gives color.bold.mint.inverse (#e8faf7ff) and color.bold.mint.background (#1eccb0ff).
        // Role keys spell these in camelCase (primaryInverse), while the template paths use dotted
        // lowercase segments (mint.inverse). The two spellings are independent strings, so only
        // the template text written on these lines ties them together.
        val primaryInverse = "primaryInverse" to "{color.{mode}.{primary}.inverse}"
        val primaryBackground = "primaryBackground" to "{color.{mode}.{primary}.background}"
        // Grey role tokens insert a grey segment before the number, and grey.100 is the only step
        // that reaches 100. Grey steps are declared 100, 80, 60, 40, 20, descending, whereas the
        // colored steps above ascend; the map keeps whichever order is written. Seven colored
        // steps, five grey steps, inverse and background make the 14 suffixes each role repeats.
        // For {mode}=light and {primary}=sky, this template names color.light.sky.grey.100, which
        // holds #141414ff.
        val primaryGrey100 = "primaryGrey100" to "{color.{mode}.{primary}.grey.100}"
        val primaryGrey80 = "primaryGrey80" to "{color.{mode}.{primary}.grey.80}"
        val primaryGrey60 = "primaryGrey60" to "{color.{mode}.{primary}.grey.60}"
        val primaryGrey40 = "primaryGrey40" to "{color.{mode}.{primary}.grey.40}"
        val primaryGrey20 = "primaryGrey20" to "{color.{mode}.{primary}.grey.20}"
        // The secondary role repeats the primary layout exactly, key for key, but takes its
        // palette from a separate {secondary} placeholder, so two palettes can be addressed at
        // once. With {mode}=light, {primary}=red and {secondary}=purple, primary20 and secondary20
        // name color.light.red.20 (#fce6e7ff) and color.light.purple.20 (#f0e8faff). Both roles
        // share the one {mode} placeholder, so these templates give no way to put the two roles in
        // different modes.
        val secondary20 = "secondary20" to "{color.{mode}.{secondary}.20}"
        val secondary30 = "secondary30" to "{color.{mode}.{secondary}.30}"
        val secondary40 = "secondary40" to "{color.{mode}.{secondary}.40}"
        val secondary50 = "secondary50" to "{color.{mode}.{secondary}.50}"
        val secondary60 = "secondary60" to "{color.{mode}.{secondary}.60}"
        val secondary70 = "secondary70" to "{color.{mode}.{secondary}.70}"
        val secondary80 = "secondary80" to "{color.{mode}.{secondary}.80}"
        // As with primary, inverse and background are plain words rather than numbers. With
        // {mode}=dark and {secondary}=orange, secondaryInverse names color.dark.orange.inverse.
        // That entry holds #492b13ff, the same string as color.dark.orange.20 in that block.
        // secondaryBackground names color.dark.orange.background, #141414ff. A role template only
        // names a path; whether two paths end at identical strings is decided purely by the
        // palette literals they reach.
        val secondaryInverse = "secondaryInverse" to "{color.{mode}.{secondary}.inverse}"
        val secondaryBackground = "secondaryBackground" to "{color.{mode}.{secondary}.background}"
        val secondaryGrey100 = "secondaryGrey100" to "{color.{mode}.{secondary}.grey.100}"
        val secondaryGrey80 = "secondaryGrey80" to "{color.{mode}.{secondary}.grey.80}"
        val secondaryGrey60 = "secondaryGrey60" to "{color.{mode}.{secondary}.grey.60}"
        val secondaryGrey40 = "secondaryGrey40" to "{color.{mode}.{secondary}.grey.40}"
        val secondaryGrey20 = "secondaryGrey20" to "{color.{mode}.{secondary}.grey.20}"
        // A third role, sparkle, mirrors the same 14 keys with its own {sparkle} placeholder. Each
        // palette family in this map declares all 14 suffixes for light, dark and bold. So any
        // family name put in any of the three role placeholders yields paths that exist here. A
        // family added with fewer suffixes would leave some role keys naming absent entries. For
        // example, {mode}=bold with {sparkle}=violet makes sparkle80 name color.bold.violet.80,
        // whose value is #ffffffff.
        val sparkle20 = "sparkle20" to "{color.{mode}.{sparkle}.20}"
        val sparkle30 = "sparkle30" to "{color.{mode}.{sparkle}.30}"
        val sparkle40 = "sparkle40" to "{color.{mode}.{sparkle}.40}"
        val sparkle50 = "sparkle50" to "{color.{mode}.{sparkle}.50}"
        val sparkle60 = "sparkle60" to "{color.{mode}.{sparkle}.60}"
        val sparkle70 = "sparkle70" to "{color.{mode}.{sparkle}.70}"
        val sparkle80 = "sparkle80" to "{color.{mode}.{sparkle}.80}"
        // With {mode}=light and {sparkle}=gold, sparkleInverse names color.light.gold.inverse
        // (#352e1dFF) and sparkleBackground names color.light.gold.background (#ffffffFF). The
        // gold literals end in an uppercase FF, while most other families end in a lowercase ff.
        // Any case-sensitive comparison of the reached values would therefore treat #ffffffFF and
        // #ffffffff as different strings, even though the role keys that lead to them are spelled
        // alike.
        val sparkleInverse = "sparkleInverse" to "{color.{mode}.{sparkle}.inverse}"
        val sparkleBackground = "sparkleBackground" to "{color.{mode}.{sparkle}.background}"
        val sparkleGrey100 = "sparkleGrey100" to "{color.{mode}.{sparkle}.grey.100}"
        val sparkleGrey80 = "sparkleGrey80" to "{color.{mode}.{sparkle}.grey.80}"
        val sparkleGrey60 = "sparkleGrey60" to "{color.{mode}.{sparkle}.grey.60}"
        val sparkleGrey40 = "sparkleGrey40" to "{color.{mode}.{sparkle}.grey.40}"
        val sparkleGrey20 = "sparkleGrey20" to "{color.{mode}.{sparkle}.grey.20}"
        // Global keys use a dotted name but only one placeholder, {mode}, since white and black do
        // not depend on a palette. Filling {mode}=dark gives {color.dark.white}, which maps to
        // #ffffff. White and black hold six-digit hex in all three modes, unlike the eight-digit
        // palette values, so anything reading resolved values meets both lengths. The local name
        // global_white uses an underscore because a Kotlin identifier cannot contain a dot; the
        // key string keeps the dot.
        val global_white = "global.white" to "{color.{mode}.white}"
        val global_black = "global.black" to "{color.{mode}.black}"
        // This value is a bare word with no braces and no hash sign, so it is neither a template
        // nor a hex literal. Whatever reads the map has to accept it as a third form. It contains
        // no placeholder, so it reads the same for every mode and palette. No key spelled
        // transparent exists in this map for it to point at.
        val global_transparent = "global.transparent" to "transparent"
        // Feedback role tokens depend on {mode} alone, with the fixed segment feedback followed by
        // a status word, so they never change with the chosen palettes. They are declared from 80
        // down to 20, the reverse of the role ramps above. Because persistentMapOf keeps argument
        // order, iteration also visits 80 first. With {mode}=light, feedbackError50 names
        // color.light.feedback.error.50, whose value is written #fa2F40ff with mixed letter case.
        val feedbackError80 = "feedbackError80" to "{color.{mode}.feedback.error.80}"
        val feedbackError70 = "feedbackError70" to "{color.{mode}.feedback.error.70}"
        val feedbackError60 = "feedbackError60" to "{color.{mode}.feedback.error.60}"
        val feedbackError50 = "feedbackError50" to "{color.{mode}.feedback.error.50}"
        val feedbackError40 = "feedbackError40" to "{color.{mode}.feedback.error.40}"
        val feedbackError30 = "feedbackError30" to "{color.{mode}.feedback.error.30}"
        val feedbackError20 = "feedbackError20" to "{color.{mode}.feedback.error.20}"
        // Warning steps follow the same 80-to-20 order and path shape, with warning as the status
        // word. Light, bold and dark each declare all seven warning steps below, so any of those
        // modes finds a target. With {mode}=bold, feedbackWarning60 names
        // color.bold.feedback.warning.60, #FCD3BFff. With {mode}=light, feedbackWarning30 names
        // color.light.feedback.warning.30, which holds that identical string. Different role steps
        // can therefore land on equal values across modes.
        val feedbackWarning80 = "feedbackWarning80" to "{color.{mode}.feedback.warning.80}"
        val feedbackWarning70 = "feedbackWarning70" to "{color.{mode}.feedback.warning.70}"
        val feedbackWarning60 = "feedbackWarning60" to "{color.{mode}.feedback.warning.60}"
        val feedbackWarning50 = "feedbackWarning50" to "{color.{mode}.feedback.warning.50}"
        val feedbackWarning40 = "feedbackWarning40" to "{color.{mode}.feedback.warning.40}"
        val feedbackWarning30 = "feedbackWarning30" to "{color.{mode}.feedback.warning.30}"
        val feedbackWarning20 = "feedbackWarning20" to "{color.{mode}.feedback.warning.20}"
        // Success completes the three feedback statuses, seven steps each, for 21 feedback role
        // keys in total. With {mode}=dark, feedbackSuccess50 names color.dark.feedback.success.50,
        // whose value #3EB438ff has uppercase hex letters followed by a lowercase ff. With
        // {mode}=light the same key reaches color.light.feedback.success.50, #25ab21ff, all
        // lowercase. The role keys carry no mode themselves, so changing the word filled into
        // {mode} switches every feedback value at once.
        val feedbackSuccess80 = "feedbackSuccess80" to "{color.{mode}.feedback.success.80}"
        val feedbackSuccess70 = "feedbackSuccess70" to "{color.{mode}.feedback.success.70}"
        val feedbackSuccess60 = "feedbackSuccess60" to "{color.{mode}.feedback.success.60}"
        val feedbackSuccess50 = "feedbackSuccess50" to "{color.{mode}.feedback.success.50}"
        val feedbackSuccess40 = "feedbackSuccess40" to "{color.{mode}.feedback.success.40}"
        val feedbackSuccess30 = "feedbackSuccess30" to "{color.{mode}.feedback.success.30}"
        val feedbackSuccess20 = "feedbackSuccess20" to "{color.{mode}.feedback.success.20}"
        // Palette tokens start here: concrete hex strings keyed color.<mode>.<family>.<step>, with
        // no placeholders, which the role templates above reach once filled in. Each family gives
        // 14 keys in each of bold, dark and light. In this bold ramp the 20, 30 and 40 values
        // repeat the first six digits of the 50 value, f98ba1, and differ only in their last two
        // digits: 33, 66 and 99, then ff at 50. Editing the 50 entry leaves the other three
        // untouched, because each is its own literal.
        val color_bold_crimson_midnight_20 = "color.bold.crimson_midnight.20" to "#f98ba133"
        val color_bold_crimson_midnight_30 = "color.bold.crimson_midnight.30" to "#f98ba166"
        val color_bold_crimson_midnight_40 = "color.bold.crimson_midnight.40" to "#f98ba199"
        val color_bold_crimson_midnight_50 = "color.bold.crimson_midnight.50" to "#f98ba1ff"
        val color_bold_crimson_midnight_60 = "color.bold.crimson_midnight.60" to "#fbb7c0ff"
        val color_bold_crimson_midnight_70 = "color.bold.crimson_midnight.70" to "#fdd2d8ff"
        val color_bold_crimson_midnight_80 = "color.bold.crimson_midnight.80" to "#feecefff"
        // Inverse #38000cff and background #700017ff are not unique to this block: the same two
        // strings appear in the light block of this family as steps 70 and 50. Filling {mode}=bold
        // and {primary}=crimson_midnight, primaryBackground names this background entry and yields
        // #700017ff. In light mode, primary50 yields that same string. Changing one of these
        // copies does not update the other.
        val color_bold_crimson_midnight_inverse = "color.bold.crimson_midnight.inverse" to "#38000cff"
        val color_bold_crimson_midnight_background = "color.bold.crimson_midnight.background" to "#700017ff"
        // The bold grey steps here all start with ffffff and differ only in the last two digits:
        // ff at 100, then c7, 87, 4f and 1f for 80 down to 20. These exact five strings recur in
        // several other bold blocks. Some families give grey.80 a different last pair, and a few
        // bold blocks use different first six digits altogether. Matching values across families
        // are therefore coincidences of the literals, not shared definitions.
        val color_bold_crimson_midnight_grey_100 = "color.bold.crimson_midnight.grey.100" to "#ffffffff"
        val color_bold_crimson_midnight_grey_80 = "color.bold.crimson_midnight.grey.80" to "#ffffffc7"
        val color_bold_crimson_midnight_grey_60 = "color.bold.crimson_midnight.grey.60" to "#ffffff87"
        val color_bold_crimson_midnight_grey_40 = "color.bold.crimson_midnight.grey.40" to "#ffffff4f"
        val color_bold_crimson_midnight_grey_20 = "color.bold.crimson_midnight.grey.20" to "#ffffff1f"
        // The dark block of this family holds the same fourteen strings, key for key, as the dark
        // block of crimson declared further on. So for {mode}=dark, choosing crimson or
        // crimson_midnight for a role placeholder gives identical results. The two are still
        // separate literals, and editing one ramp leaves the other unchanged. With {mode}=dark and
        // {primary}=crimson_midnight, primary50 names color.dark.crimson_midnight.50 and yields
        // #c11539ff.
        val color_dark_crimson_midnight_20 = "color.dark.crimson_midnight.20" to "#3a0611ff"
        val color_dark_crimson_midnight_30 = "color.dark.crimson_midnight.30" to "#600a1cff"
        val color_dark_crimson_midnight_40 = "color.dark.crimson_midnight.40" to "#870f28ff"
        val color_dark_crimson_midnight_50 = "color.dark.crimson_midnight.50" to "#c11539ff"
        val color_dark_crimson_midnight_60 = "color.dark.crimson_midnight.60" to "#d45b74ff"
        val color_dark_crimson_midnight_70 = "color.dark.crimson_midnight.70" to "#e396a6ff"
        val color_dark_crimson_midnight_80 = "color.dark.crimson_midnight.80" to "#f3d0d7ff"
        // In this dark block inverse is #ffffffff and background #141414ff. That background string
        // recurs as the dark background of each lowercase family from here through violet. The
        // grey ramp after it (ffffffff, ffffffc7, a1a1a1ff, 5a5a5aff, 2b2b2bff, for 100 down to
        // 20) recurs in those blocks too. elevation1.dark, defined near the end, points at the
        // dark grey.20 step. With {primary}=crimson_midnight it therefore reaches #2b2b2bff.
        val color_dark_crimson_midnight_inverse = "color.dark.crimson_midnight.inverse" to "#ffffffff"
        val color_dark_crimson_midnight_background = "color.dark.crimson_midnight.background" to "#141414ff"
        val color_dark_crimson_midnight_grey_100 = "color.dark.crimson_midnight.grey.100" to "#ffffffff"
        val color_dark_crimson_midnight_grey_80 = "color.dark.crimson_midnight.grey.80" to "#ffffffc7"
        val color_dark_crimson_midnight_grey_60 = "color.dark.crimson_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_crimson_midnight_grey_40 = "color.dark.crimson_midnight.grey.40" to "#5a5a5aff"
        val color_dark_crimson_midnight_grey_20 = "color.dark.crimson_midnight.grey.20" to "#2b2b2bff"
        // In the light block, step 30 repeats the bold 50 value #f98ba1ff, step 50 repeats the
        // bold background #700017ff, and step 70 repeats the bold inverse #38000cff. Step 40,
        // #aa0023ff, is also the bold background of crimson below. With {mode}=light and
        // {secondary}=crimson_midnight, secondary40 names color.light.crimson_midnight.40 and
        // yields #aa0023ff. A role in light mode can thus reach a string that another family uses
        // for bold background.
        val color_light_crimson_midnight_20 = "color.light.crimson_midnight.20" to "#f7e5e9ff"
        val color_light_crimson_midnight_30 = "color.light.crimson_midnight.30" to "#f98ba1ff"
        val color_light_crimson_midnight_40 = "color.light.crimson_midnight.40" to "#aa0023ff"
        val color_light_crimson_midnight_50 = "color.light.crimson_midnight.50" to "#700017ff"
        val color_light_crimson_midnight_60 = "color.light.crimson_midnight.60" to "#4e0010ff"
        val color_light_crimson_midnight_70 = "color.light.crimson_midnight.70" to "#38000cff"
        val color_light_crimson_midnight_80 = "color.light.crimson_midnight.80" to "#220007ff"
        // Light inverse and light background are both #ffffffff here, so a role reading either one
        // gets the same string in light mode. The grey ramp after them runs #141414ff, #000000a6,
        // #b5b5b5ff, #e0e0e0ff and #f5f5f5ff for 100 down to 20. That set is repeated unchanged in
        // each light block from here through violet. elevation1.light points at the light
        // background, so with {primary}=crimson_midnight it yields #ffffffff.
        val color_light_crimson_midnight_inverse = "color.light.crimson_midnight.inverse" to "#ffffffff"
        val color_light_crimson_midnight_background = "color.light.crimson_midnight.background" to "#ffffffff"
        val color_light_crimson_midnight_grey_100 = "color.light.crimson_midnight.grey.100" to "#141414ff"
        val color_light_crimson_midnight_grey_80 = "color.light.crimson_midnight.grey.80" to "#000000a6"
        val color_light_crimson_midnight_grey_60 = "color.light.crimson_midnight.grey.60" to "#b5b5b5ff"
        val color_light_crimson_midnight_grey_40 = "color.light.crimson_midnight.grey.40" to "#e0e0e0ff"
        val color_light_crimson_midnight_grey_20 = "color.light.crimson_midnight.grey.20" to "#f5f5f5ff"
        // The crimson bold ramp shares its 20 to 50 values with crimson_midnight, then diverges:
        // 60 is #fbc0cbff here against #fbb7c0ff there. The inverse #4d0010ff and background
        // #aa0023ff also differ. Picking crimson rather than crimson_midnight for a role changes
        // bold results only from step 60 up and in inverse and background; dark results stay
        // identical. With {mode}=bold and {primary}=crimson, primaryInverse yields #4d0010ff.
        val color_bold_crimson_20 = "color.bold.crimson.20" to "#f98ba133"
        val color_bold_crimson_30 = "color.bold.crimson.30" to "#f98ba166"
        val color_bold_crimson_40 = "color.bold.crimson.40" to "#f98ba199"
        val color_bold_crimson_50 = "color.bold.crimson.50" to "#f98ba1ff"
        val color_bold_crimson_60 = "color.bold.crimson.60" to "#fbc0cbff"
        val color_bold_crimson_70 = "color.bold.crimson.70" to "#fddae1ff"
        val color_bold_crimson_80 = "color.bold.crimson.80" to "#feedf0ff"
        val color_bold_crimson_inverse = "color.bold.crimson.inverse" to "#4d0010ff"
        val color_bold_crimson_background = "color.bold.crimson.background" to "#aa0023ff"
        // These bold grey values are the same five strings as crimson_midnight's bold greys. In
        // bold mode, primaryGrey100 through primaryGrey20 therefore give identical results for
        // either family: #ffffffff at 100 and #ffffff1f at 20, for example.
        val color_bold_crimson_grey_100 = "color.bold.crimson.grey.100" to "#ffffffff"
        val color_bold_crimson_grey_80 = "color.bold.crimson.grey.80" to "#ffffffc7"
        val color_bold_crimson_grey_60 = "color.bold.crimson.grey.60" to "#ffffff87"
        val color_bold_crimson_grey_40 = "color.bold.crimson.grey.40" to "#ffffff4f"
        val color_bold_crimson_grey_20 = "color.bold.crimson.grey.20" to "#ffffff1f"
        // This dark block copies the crimson_midnight dark block line for line, from #3a0611ff at
        // 20 to #f3d0d7ff at 80, then #ffffffff inverse and #141414ff background. Keeping the two
        // in step is manual, since nothing derives one from the other. With {mode}=dark and
        // {sparkle}=crimson, sparkle30 names color.dark.crimson.30 and yields #600a1cff, as it
        // would for crimson_midnight.
        val color_dark_crimson_20 = "color.dark.crimson.20" to "#3a0611ff"
        val color_dark_crimson_30 = "color.dark.crimson.30" to "#600a1cff"
        val color_dark_crimson_40 = "color.dark.crimson.40" to "#870f28ff"
        val color_dark_crimson_50 = "color.dark.crimson.50" to "#c11539ff"
        val color_dark_crimson_60 = "color.dark.crimson.60" to "#d45b74ff"
        val color_dark_crimson_70 = "color.dark.crimson.70" to "#e396a6ff"
        val color_dark_crimson_80 = "color.dark.crimson.80" to "#f3d0d7ff"
        val color_dark_crimson_inverse = "color.dark.crimson.inverse" to "#ffffffff"
        val color_dark_crimson_background = "color.dark.crimson.background" to "#141414ff"
        val color_dark_crimson_grey_100 = "color.dark.crimson.grey.100" to "#ffffffff"
        val color_dark_crimson_grey_80 = "color.dark.crimson.grey.80" to "#ffffffc7"
        val color_dark_crimson_grey_60 = "color.dark.crimson.grey.60" to "#a1a1a1ff"
        val color_dark_crimson_grey_40 = "color.dark.crimson.grey.40" to "#5a5a5aff"
        val color_dark_crimson_grey_20 = "color.dark.crimson.grey.20" to "#2b2b2bff"
        // Light crimson keeps steps 20 and 30 equal to crimson_midnight's (#f7e5e9ff, #f98ba1ff)
        // but from 40 on uses its own values, with 40 at #ed617fff. Steps 50 and 70 repeat this
        // family's bold background #aa0023ff and bold inverse #4d0010ff. Step 60, #700017ff,
        // equals crimson_midnight's bold background. With {mode}=light and {primary}=crimson,
        // primary80 yields #2a0009ff.
        val color_light_crimson_20 = "color.light.crimson.20" to "#f7e5e9ff"
        val color_light_crimson_30 = "color.light.crimson.30" to "#f98ba1ff"
        val color_light_crimson_40 = "color.light.crimson.40" to "#ed617fff"
        val color_light_crimson_50 = "color.light.crimson.50" to "#aa0023ff"
        val color_light_crimson_60 = "color.light.crimson.60" to "#700017ff"
        val color_light_crimson_70 = "color.light.crimson.70" to "#4d0010ff"
        val color_light_crimson_80 = "color.light.crimson.80" to "#2a0009ff"
        val color_light_crimson_inverse = "color.light.crimson.inverse" to "#ffffffff"
        val color_light_crimson_background = "color.light.crimson.background" to "#ffffffff"
        val color_light_crimson_grey_100 = "color.light.crimson.grey.100" to "#141414ff"
        val color_light_crimson_grey_80 = "color.light.crimson.grey.80" to "#000000a6"
        val color_light_crimson_grey_60 = "color.light.crimson.grey.60" to "#b5b5b5ff"
        val color_light_crimson_grey_40 = "color.light.crimson.grey.40" to "#e0e0e0ff"
        val color_light_crimson_grey_20 = "color.light.crimson.grey.20" to "#f5f5f5ff"
        // Bold green_midnight shares the digits 94f6c5 across steps 20 to 50, ending 33, 66, 99
        // and ff. Its background #03753cff and inverse #013a1eff reappear in the light block as
        // steps 50 and 70. With {mode}=bold and {primary}=green_midnight, primary40 names
        // color.bold.green_midnight.40 and yields #94f6c599, while primary50 yields #94f6c5ff. The
        // 60 to 80 steps, #c5fadfff, #dcfcebff and #f3fef8ff, have other digits.
        val color_bold_green_midnight_20 = "color.bold.green_midnight.20" to "#94f6c533"
        val color_bold_green_midnight_30 = "color.bold.green_midnight.30" to "#94f6c566"
        val color_bold_green_midnight_40 = "color.bold.green_midnight.40" to "#94f6c599"
        val color_bold_green_midnight_50 = "color.bold.green_midnight.50" to "#94f6c5ff"
        val color_bold_green_midnight_60 = "color.bold.green_midnight.60" to "#c5fadfff"
        val color_bold_green_midnight_70 = "color.bold.green_midnight.70" to "#dcfcebff"
        val color_bold_green_midnight_80 = "color.bold.green_midnight.80" to "#f3fef8ff"
        val color_bold_green_midnight_inverse = "color.bold.green_midnight.inverse" to "#013a1eff"
        val color_bold_green_midnight_background = "color.bold.green_midnight.background" to "#03753cff"
        val color_bold_green_midnight_grey_100 = "color.bold.green_midnight.grey.100" to "#ffffffff"
        // grey.80 here ends in d4 rather than the c7 used by several other bold ramps. In bold
        // mode, primaryGrey80 gives #ffffffd4 for green_midnight but #ffffffc7 for crimson. The
        // other four grey steps match the crimson families' bold greys exactly.
        val color_bold_green_midnight_grey_80 = "color.bold.green_midnight.grey.80" to "#ffffffd4"
        val color_bold_green_midnight_grey_60 = "color.bold.green_midnight.grey.60" to "#ffffff87"
        val color_bold_green_midnight_grey_40 = "color.bold.green_midnight.grey.40" to "#ffffff4f"
        val color_bold_green_midnight_grey_20 = "color.bold.green_midnight.grey.20" to "#ffffff1f"
        // Dark green_midnight runs from #06371fff at 20 to #d0f1e0ff at 80. Unlike the crimson
        // families, its inverse is not white but #06371fff, the same string as its own step 20. A
        // role's inverse in dark mode therefore depends on the family: {primary}=green_midnight
        // gives #06371fff, while {primary}=crimson gives #ffffffff. The whole block is repeated
        // verbatim for green below.
        val color_dark_green_midnight_20 = "color.dark.green_midnight.20" to "#06371fff"
        val color_dark_green_midnight_30 = "color.dark.green_midnight.30" to "#0a5c33ff"
        val color_dark_green_midnight_40 = "color.dark.green_midnight.40" to "#0e8147ff"
        val color_dark_green_midnight_50 = "color.dark.green_midnight.50" to "#14b866ff"
        val color_dark_green_midnight_60 = "color.dark.green_midnight.60" to "#5acd94ff"
        val color_dark_green_midnight_70 = "color.dark.green_midnight.70" to "#95dfbaff"
        val color_dark_green_midnight_80 = "color.dark.green_midnight.80" to "#d0f1e0ff"
        val color_dark_green_midnight_inverse = "color.dark.green_midnight.inverse" to "#06371fff"
        val color_dark_green_midnight_background = "color.dark.green_midnight.background" to "#141414ff"
        val color_dark_green_midnight_grey_100 = "color.dark.green_midnight.grey.100" to "#ffffffff"
        val color_dark_green_midnight_grey_80 = "color.dark.green_midnight.grey.80" to "#ffffffc7"
        val color_dark_green_midnight_grey_60 = "color.dark.green_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_green_midnight_grey_40 = "color.dark.green_midnight.grey.40" to "#5a5a5aff"
        val color_dark_green_midnight_grey_20 = "color.dark.green_midnight.grey.20" to "#2b2b2bff"
        // Light green_midnight has step 30 equal to the bold 50 value #94f6c5ff, step 50 equal to
        // the bold background #03753cff, and step 70 equal to the bold inverse #013a1eff. This is
        // the same cross-block arrangement as crimson_midnight. Step 40, #00b259ff, is the bold
        // background and light 50 of green below. With {mode}=light and
        // {secondary}=green_midnight, secondary60 yields #02522aff.
        val color_light_green_midnight_20 = "color.light.green_midnight.20" to "#e5f7eeff"
        val color_light_green_midnight_30 = "color.light.green_midnight.30" to "#94f6c5ff"
        val color_light_green_midnight_40 = "color.light.green_midnight.40" to "#00b259ff"
        val color_light_green_midnight_50 = "color.light.green_midnight.50" to "#03753cff"
        val color_light_green_midnight_60 = "color.light.green_midnight.60" to "#02522aff"
        val color_light_green_midnight_70 = "color.light.green_midnight.70" to "#013a1eff"
        val color_light_green_midnight_80 = "color.light.green_midnight.80" to "#012312ff"
        val color_light_green_midnight_inverse = "color.light.green_midnight.inverse" to "#ffffffff"
        val color_light_green_midnight_background = "color.light.green_midnight.background" to "#ffffffff"
        val color_light_green_midnight_grey_100 = "color.light.green_midnight.grey.100" to "#141414ff"
        val color_light_green_midnight_grey_80 = "color.light.green_midnight.grey.80" to "#000000a6"
        val color_light_green_midnight_grey_60 = "color.light.green_midnight.grey.60" to "#b5b5b5ff"
        val color_light_green_midnight_grey_40 = "color.light.green_midnight.grey.40" to "#e0e0e0ff"
        val color_light_green_midnight_grey_20 = "color.light.green_midnight.grey.20" to "#f5f5f5ff"
        // Bold green does not reuse the green_midnight digits. Its 20 to 50 steps share 005028,
        // the same digits as light green step 70, and steps 60 to 80 continue with #003b1dff,
        // #002613ff and #00170cff. Its inverse #e5f7eeff equals light step 20 rather than light
        // step 70. Its background #00b259ff equals light step 50. With {mode}=bold and
        // {primary}=green, primaryInverse yields #e5f7eeff and primary30 yields #00502866.
        val color_bold_green_20 = "color.bold.green.20" to "#00502833"
        val color_bold_green_30 = "color.bold.green.30" to "#00502866"
        val color_bold_green_40 = "color.bold.green.40" to "#00502899"
        val color_bold_green_50 = "color.bold.green.50" to "#005028ff"
        val color_bold_green_60 = "color.bold.green.60" to "#003b1dff"
        val color_bold_green_70 = "color.bold.green.70" to "#002613ff"
        val color_bold_green_80 = "color.bold.green.80" to "#00170cff"
        val color_bold_green_inverse = "color.bold.green.inverse" to "#e5f7eeff"
        val color_bold_green_background = "color.bold.green.background" to "#00b259ff"
        // Bold green greys are not white-based. All five start with 002d16, the digits of light
        // green step 80 and light inverse, and end ff, e3, 87, 4d and 1f. A role's grey tokens in
        // bold mode thus give very different strings for green than for green_midnight:
        // primaryGrey100 yields #002d16ff here and #ffffffff there.
        val color_bold_green_grey_100 = "color.bold.green.grey.100" to "#002d16ff"
        val color_bold_green_grey_80 = "color.bold.green.grey.80" to "#002d16e3"
        val color_bold_green_grey_60 = "color.bold.green.grey.60" to "#002d1687"
        val color_bold_green_grey_40 = "color.bold.green.grey.40" to "#002d164d"
        val color_bold_green_grey_20 = "color.bold.green.grey.20" to "#002d161f"
        // Dark green duplicates dark green_midnight exactly, including the inverse #06371fff that
        // repeats step 20. With {mode}=dark and {primary}=green, primaryInverse and primary20 both
        // yield #06371fff, so two role keys land on one string. Choosing green or green_midnight
        // makes no difference in dark mode while the two blocks stay identical.
        val color_dark_green_20 = "color.dark.green.20" to "#06371fff"
        val color_dark_green_30 = "color.dark.green.30" to "#0a5c33ff"
        val color_dark_green_40 = "color.dark.green.40" to "#0e8147ff"
        val color_dark_green_50 = "color.dark.green.50" to "#14b866ff"
        val color_dark_green_60 = "color.dark.green.60" to "#5acd94ff"
        val color_dark_green_70 = "color.dark.green.70" to "#95dfbaff"
        val color_dark_green_80 = "color.dark.green.80" to "#d0f1e0ff"
        val color_dark_green_inverse = "color.dark.green.inverse" to "#06371fff"
        val color_dark_green_background = "color.dark.green.background" to "#141414ff"
        val color_dark_green_grey_100 = "color.dark.green.grey.100" to "#ffffffff"
        val color_dark_green_grey_80 = "color.dark.green.grey.80" to "#ffffffc7"
        val color_dark_green_grey_60 = "color.dark.green.grey.60" to "#a1a1a1ff"
        val color_dark_green_grey_40 = "color.dark.green.grey.40" to "#5a5a5aff"
        val color_dark_green_grey_20 = "color.dark.green.grey.20" to "#2b2b2bff"
        // Light green shares steps 20 and 30 with green_midnight, then uses #10d974ff at 40 and
        // shifts the rest. Its 50 is #00b259ff, which is green_midnight's light 40, and its 60,
        // #03753cff, is green_midnight's light 50. Step 80 and inverse are both #002d16ff. So in
        // light mode primary80 and primaryInverse yield the same string for {primary}=green,
        // whereas for green_midnight the light inverse is #ffffffff.
        val color_light_green_20 = "color.light.green.20" to "#e5f7eeff"
        val color_light_green_30 = "color.light.green.30" to "#94f6c5ff"
        val color_light_green_40 = "color.light.green.40" to "#10d974ff"
        val color_light_green_50 = "color.light.green.50" to "#00b259ff"
        val color_light_green_60 = "color.light.green.60" to "#03753cff"
        val color_light_green_70 = "color.light.green.70" to "#005028ff"
        val color_light_green_80 = "color.light.green.80" to "#002d16ff"
        val color_light_green_inverse = "color.light.green.inverse" to "#002d16ff"
        val color_light_green_background = "color.light.green.background" to "#ffffffff"
        val color_light_green_grey_100 = "color.light.green.grey.100" to "#141414ff"
        val color_light_green_grey_80 = "color.light.green.grey.80" to "#000000a6"
        val color_light_green_grey_60 = "color.light.green.grey.60" to "#b5b5b5ff"
        val color_light_green_grey_40 = "color.light.green.grey.40" to "#e0e0e0ff"
        val color_light_green_grey_20 = "color.light.green.grey.20" to "#f5f5f5ff"
        // Bold marigold_midnight uses ffe3ae for steps 20 through 50, then #ffffffff for all of
        // 60, 70 and 80, so three distinct keys hold identical strings. With {mode}=bold and
        // {primary}=marigold_midnight, primary60, primary70 and primary80 all yield #ffffffff. Its
        // background #ac660cff and inverse #401d0cff are this family's light 50 and light 70.
        val color_bold_marigold_midnight_20 = "color.bold.marigold_midnight.20" to "#ffe3ae33"
        val color_bold_marigold_midnight_30 = "color.bold.marigold_midnight.30" to "#ffe3ae66"
        val color_bold_marigold_midnight_40 = "color.bold.marigold_midnight.40" to "#ffe3ae99"
        val color_bold_marigold_midnight_50 = "color.bold.marigold_midnight.50" to "#ffe3aeff"
        val color_bold_marigold_midnight_60 = "color.bold.marigold_midnight.60" to "#ffffffff"
        val color_bold_marigold_midnight_70 = "color.bold.marigold_midnight.70" to "#ffffffff"
        val color_bold_marigold_midnight_80 = "color.bold.marigold_midnight.80" to "#ffffffff"
        val color_bold_marigold_midnight_inverse = "color.bold.marigold_midnight.inverse" to "#401d0cff"
        val color_bold_marigold_midnight_background = "color.bold.marigold_midnight.background" to "#ac660cff"
        val color_bold_marigold_midnight_grey_100 = "color.bold.marigold_midnight.grey.100" to "#ffffffff"
        // grey.80 here is #ffffffff, identical to grey.100 just above. So primaryGrey100 and
        // primaryGrey80 give the same result in bold mode for this family. The 60, 40 and 20 steps
        // keep the usual 87, 4f and 1f endings on ffffff.
        val color_bold_marigold_midnight_grey_80 = "color.bold.marigold_midnight.grey.80" to "#ffffffff"
        val color_bold_marigold_midnight_grey_60 = "color.bold.marigold_midnight.grey.60" to "#ffffff87"
        val color_bold_marigold_midnight_grey_40 = "color.bold.marigold_midnight.grey.40" to "#ffffff4f"
        val color_bold_marigold_midnight_grey_20 = "color.bold.marigold_midnight.grey.20" to "#ffffff1f"
        // Dark marigold_midnight goes from #3c2e16ff at 20 to #fef2ddff at 80, and its inverse
        // #3c2e16ff again repeats step 20. The block is copied unchanged for marigold further
        // down. With {mode}=dark and {sparkle}=marigold_midnight, sparkle50 names
        // color.dark.marigold_midnight.50 and yields #f9be53ff. sparkleBackground yields the
        // shared dark background #141414ff.
        val color_dark_marigold_midnight_20 = "color.dark.marigold_midnight.20" to "#3c2e16ff"
        val color_dark_marigold_midnight_30 = "color.dark.marigold_midnight.30" to "#675228ff"
        val color_dark_marigold_midnight_40 = "color.dark.marigold_midnight.40" to "#8d713aff"
        val color_dark_marigold_midnight_50 = "color.dark.marigold_midnight.50" to "#f9be53ff"
        val color_dark_marigold_midnight_60 = "color.dark.marigold_midnight.60" to "#fbd187ff"
        val color_dark_marigold_midnight_70 = "color.dark.marigold_midnight.70" to "#fce2b2ff"
        val color_dark_marigold_midnight_80 = "color.dark.marigold_midnight.80" to "#fef2ddff"
        val color_dark_marigold_midnight_inverse = "color.dark.marigold_midnight.inverse" to "#3c2e16ff"
        val color_dark_marigold_midnight_background = "color.dark.marigold_midnight.background" to "#141414ff"
        val color_dark_marigold_midnight_grey_100 = "color.dark.marigold_midnight.grey.100" to "#ffffffff"
        val color_dark_marigold_midnight_grey_80 = "color.dark.marigold_midnight.grey.80" to "#ffffffc7"
        val color_dark_marigold_midnight_grey_60 = "color.dark.marigold_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_marigold_midnight_grey_40 = "color.dark.marigold_midnight.grey.40" to "#5a5a5aff"
        val color_dark_marigold_midnight_grey_20 = "color.dark.marigold_midnight.grey.20" to "#2b2b2bff"
        // In light marigold_midnight, step 30 equals the bold 50 value #ffe3aeff, step 50 equals
        // the bold background #ac660cff, and step 70 equals the bold inverse #401d0cff. That
        // #401d0cff string is also the prefix of bold marigold's greys and light marigold's step
        // 80. With {mode}=light and {primary}=marigold_midnight, primary40 yields #ffd947ff, and
        // primary80 yields #341709ff.
        val color_light_marigold_midnight_20 = "color.light.marigold_midnight.20" to "#fef7e9ff"
        val color_light_marigold_midnight_30 = "color.light.marigold_midnight.30" to "#ffe3aeff"
        val color_light_marigold_midnight_40 = "color.light.marigold_midnight.40" to "#ffd947ff"
        val color_light_marigold_midnight_50 = "color.light.marigold_midnight.50" to "#ac660cff"
        val color_light_marigold_midnight_60 = "color.light.marigold_midnight.60" to "#7f4b10ff"
        val color_light_marigold_midnight_70 = "color.light.marigold_midnight.70" to "#401d0cff"
        val color_light_marigold_midnight_80 = "color.light.marigold_midnight.80" to "#341709ff"
        val color_light_marigold_midnight_inverse = "color.light.marigold_midnight.inverse" to "#ffffffff"
        val color_light_marigold_midnight_background = "color.light.marigold_midnight.background" to "#ffffffff"
        val color_light_marigold_midnight_grey_100 = "color.light.marigold_midnight.grey.100" to "#141414ff"
        val color_light_marigold_midnight_grey_80 = "color.light.marigold_midnight.grey.80" to "#000000a6"
        val color_light_marigold_midnight_grey_60 = "color.light.marigold_midnight.grey.60" to "#b5b5b5ff"
        val color_light_marigold_midnight_grey_40 = "color.light.marigold_midnight.grey.40" to "#e0e0e0ff"
        val color_light_marigold_midnight_grey_20 = "color.light.marigold_midnight.grey.20" to "#f5f5f5ff"
        // Bold marigold's 20, 30 and 40 share the digits 92551b, but its 50 is #8a3200ff and does
        // not start with those digits. Steps 60 to 80 are #5e2200ff, #3d1600ff and #2e1100ff. The
        // inverse #fef7e9ff equals light step 20, and the background #f7ab20ff equals light step
        // 50. With {mode}=bold and {primary}=marigold, primary40 yields #92551b99 and primary50
        // yields #8a3200ff.
        val color_bold_marigold_20 = "color.bold.marigold.20" to "#92551b33"
        val color_bold_marigold_30 = "color.bold.marigold.30" to "#92551b66"
        val color_bold_marigold_40 = "color.bold.marigold.40" to "#92551b99"
        val color_bold_marigold_50 = "color.bold.marigold.50" to "#8a3200ff"
        val color_bold_marigold_60 = "color.bold.marigold.60" to "#5e2200ff"
        val color_bold_marigold_70 = "color.bold.marigold.70" to "#3d1600ff"
        val color_bold_marigold_80 = "color.bold.marigold.80" to "#2e1100ff"
        val color_bold_marigold_inverse = "color.bold.marigold.inverse" to "#fef7e9ff"
        val color_bold_marigold_background = "color.bold.marigold.background" to "#f7ab20ff"
        // Bold marigold greys start with 401d0c, the value of light marigold step 80 and light
        // inverse, and end ff, c7, 87, 4d and 1f. Bold warm_gold later uses the same six digits in
        // uppercase. In bold mode primaryGrey40 yields #401d0c4d for marigold but #ffffff4f for
        // marigold_midnight, so the two names are not interchangeable for grey roles.
        val color_bold_marigold_grey_100 = "color.bold.marigold.grey.100" to "#401d0cff"
        val color_bold_marigold_grey_80 = "color.bold.marigold.grey.80" to "#401d0cc7"
        val color_bold_marigold_grey_60 = "color.bold.marigold.grey.60" to "#401d0c87"
        val color_bold_marigold_grey_40 = "color.bold.marigold.grey.40" to "#401d0c4d"
        val color_bold_marigold_grey_20 = "color.bold.marigold.grey.20" to "#401d0c1f"
        // Dark marigold repeats the dark marigold_midnight block value for value, inverse
        // #3c2e16ff included. With {mode}=dark, primary20 and primaryInverse yield #3c2e16ff for
        // either family name. In dark mode the choice between these two names has no effect while
        // the literals remain identical.
        val color_dark_marigold_20 = "color.dark.marigold.20" to "#3c2e16ff"
        val color_dark_marigold_30 = "color.dark.marigold.30" to "#675228ff"
        val color_dark_marigold_40 = "color.dark.marigold.40" to "#8d713aff"
        val color_dark_marigold_50 = "color.dark.marigold.50" to "#f9be53ff"
        val color_dark_marigold_60 = "color.dark.marigold.60" to "#fbd187ff"
        val color_dark_marigold_70 = "color.dark.marigold.70" to "#fce2b2ff"
        val color_dark_marigold_80 = "color.dark.marigold.80" to "#fef2ddff"
        val color_dark_marigold_inverse = "color.dark.marigold.inverse" to "#3c2e16ff"
        val color_dark_marigold_background = "color.dark.marigold.background" to "#141414ff"
        val color_dark_marigold_grey_100 = "color.dark.marigold.grey.100" to "#ffffffff"
        val color_dark_marigold_grey_80 = "color.dark.marigold.grey.80" to "#ffffffc7"
        val color_dark_marigold_grey_60 = "color.dark.marigold.grey.60" to "#a1a1a1ff"
        val color_dark_marigold_grey_40 = "color.dark.marigold.grey.40" to "#5a5a5aff"
        val color_dark_marigold_grey_20 = "color.dark.marigold.grey.20" to "#2b2b2bff"
        // Light marigold keeps steps 20 to 40 equal to marigold_midnight's, then uses #f7ab20ff at
        // 50 and moves #ac660cff to 60 and #7f4b10ff to 70. Step 80 and inverse are both
        // #401d0cff, which is marigold_midnight's light 70 and bold inverse. With {mode}=light and
        // {secondary}=marigold, secondaryInverse yields #401d0cff, whereas the marigold_midnight
        // family gives #ffffffff there.
        val color_light_marigold_20 = "color.light.marigold.20" to "#fef7e9ff"
        val color_light_marigold_30 = "color.light.marigold.30" to "#ffe3aeff"
        val color_light_marigold_40 = "color.light.marigold.40" to "#ffd947ff"
        val color_light_marigold_50 = "color.light.marigold.50" to "#f7ab20ff"
        val color_light_marigold_60 = "color.light.marigold.60" to "#ac660cff"
        val color_light_marigold_70 = "color.light.marigold.70" to "#7f4b10ff"
        val color_light_marigold_80 = "color.light.marigold.80" to "#401d0cff"
        val color_light_marigold_inverse = "color.light.marigold.inverse" to "#401d0cff"
        val color_light_marigold_background = "color.light.marigold.background" to "#ffffffff"
        val color_light_marigold_grey_100 = "color.light.marigold.grey.100" to "#141414ff"
        val color_light_marigold_grey_80 = "color.light.marigold.grey.80" to "#000000a6"
        val color_light_marigold_grey_60 = "color.light.marigold.grey.60" to "#b5b5b5ff"
        val color_light_marigold_grey_40 = "color.light.marigold.grey.40" to "#e0e0e0ff"
        val color_light_marigold_grey_20 = "color.light.marigold.grey.20" to "#f5f5f5ff"
        // Bold mint_midnight shares a7f6e9 across steps 20 to 50, then #c9f9f1ff, #e0fcf7ff and
        // #f3fefcff. Its background #1e7b74ff and inverse #0f3e3aff reappear as light steps 50 and
        // 70. Its grey.80 ends e8, unlike the c7 of several other bold ramps. So in bold mode
        // primaryGrey80 yields #ffffffe8 for {primary}=mint_midnight.
        val color_bold_mint_midnight_20 = "color.bold.mint_midnight.20" to "#a7f6e933"
        val color_bold_mint_midnight_30 = "color.bold.mint_midnight.30" to "#a7f6e966"
        val color_bold_mint_midnight_40 = "color.bold.mint_midnight.40" to "#a7f6e999"
        val color_bold_mint_midnight_50 = "color.bold.mint_midnight.50" to "#a7f6e9ff"
        val color_bold_mint_midnight_60 = "color.bold.mint_midnight.60" to "#c9f9f1ff"
        val color_bold_mint_midnight_70 = "color.bold.mint_midnight.70" to "#e0fcf7ff"
        val color_bold_mint_midnight_80 = "color.bold.mint_midnight.80" to "#f3fefcff"
        val color_bold_mint_midnight_inverse = "color.bold.mint_midnight.inverse" to "#0f3e3aff"
        val color_bold_mint_midnight_background = "color.bold.mint_midnight.background" to "#1e7b74ff"
        val color_bold_mint_midnight_grey_100 = "color.bold.mint_midnight.grey.100" to "#ffffffff"
        val color_bold_mint_midnight_grey_80 = "color.bold.mint_midnight.grey.80" to "#ffffffe8"
        val color_bold_mint_midnight_grey_60 = "color.bold.mint_midnight.grey.60" to "#ffffff87"
        val color_bold_mint_midnight_grey_40 = "color.bold.mint_midnight.grey.40" to "#ffffff4f"
        val color_bold_mint_midnight_grey_20 = "color.bold.mint_midnight.grey.20" to "#ffffff1f"
        // Dark mint_midnight goes from #1a413bff to #def8f3ff and sets its inverse equal to step
        // 20, #1a413bff, the same arrangement as dark green and dark marigold. The block is
        // duplicated for mint. With {mode}=dark and {primary}=mint_midnight, primary60 names
        // color.dark.mint_midnight.60 and yields #8ae5d6ff, and primaryInverse yields #1a413bff.
        val color_dark_mint_midnight_20 = "color.dark.mint_midnight.20" to "#1a413bff"
        val color_dark_mint_midnight_30 = "color.dark.mint_midnight.30" to "#245a51ff"
        val color_dark_mint_midnight_40 = "color.dark.mint_midnight.40" to "#348376ff"
        val color_dark_mint_midnight_50 = "color.dark.mint_midnight.50" to "#58dac5ff"
        val color_dark_mint_midnight_60 = "color.dark.mint_midnight.60" to "#8ae5d6ff"
        val color_dark_mint_midnight_70 = "color.dark.mint_midnight.70" to "#b4eee5ff"
        val color_dark_mint_midnight_80 = "color.dark.mint_midnight.80" to "#def8f3ff"
        val color_dark_mint_midnight_inverse = "color.dark.mint_midnight.inverse" to "#1a413bff"
        val color_dark_mint_midnight_background = "color.dark.mint_midnight.background" to "#141414ff"
        val color_dark_mint_midnight_grey_100 = "color.dark.mint_midnight.grey.100" to "#ffffffff"
        val color_dark_mint_midnight_grey_80 = "color.dark.mint_midnight.grey.80" to "#ffffffc7"
        val color_dark_mint_midnight_grey_60 = "color.dark.mint_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_mint_midnight_grey_40 = "color.dark.mint_midnight.grey.40" to "#5a5a5aff"
        val color_dark_mint_midnight_grey_20 = "color.dark.mint_midnight.grey.20" to "#2b2b2bff"
        // In light mint_midnight, step 30 #a7f6e9ff equals the bold 50, step 50 #1e7b74ff equals
        // the bold background, and step 70 #0f3e3aff equals the bold inverse. Step 40, #1eccb0ff,
        // is the bold background of mint below, and step 50 is mint's light 60. With {mode}=light
        // and {sparkle}=mint_midnight, sparkle80 yields #092523ff.
        val color_light_mint_midnight_20 = "color.light.mint_midnight.20" to "#e8faf7ff"
        val color_light_mint_midnight_30 = "color.light.mint_midnight.30" to "#a7f6e9ff"
        val color_light_mint_midnight_40 = "color.light.mint_midnight.40" to "#1eccb0ff"
        val color_light_mint_midnight_50 = "color.light.mint_midnight.50" to "#1e7b74ff"
        val color_light_mint_midnight_60 = "color.light.mint_midnight.60" to "#155651ff"
        val color_light_mint_midnight_70 = "color.light.mint_midnight.70" to "#0f3e3aff"
        val color_light_mint_midnight_80 = "color.light.mint_midnight.80" to "#092523ff"
        val color_light_mint_midnight_inverse = "color.light.mint_midnight.inverse" to "#ffffffff"
        val color_light_mint_midnight_background = "color.light.mint_midnight.background" to "#ffffffff"
        val color_light_mint_midnight_grey_100 = "color.light.mint_midnight.grey.100" to "#141414ff"
        val color_light_mint_midnight_grey_80 = "color.light.mint_midnight.grey.80" to "#000000a6"
        val color_light_mint_midnight_grey_60 = "color.light.mint_midnight.grey.60" to "#b5b5b5ff"
        val color_light_mint_midnight_grey_40 = "color.light.mint_midnight.grey.40" to "#e0e0e0ff"
        val color_light_mint_midnight_grey_20 = "color.light.mint_midnight.grey.20" to "#f5f5f5ff"
        // Bold mint uses the digits 0e5c4f for steps 20 to 50, the same digits as light mint step
        // 70, and continues with #0a493fff, #07362eff and #052923ff. The inverse #e8faf7ff equals
        // light step 20 and the background #1eccb0ff equals light step 50, the arrangement seen in
        // bold green. With {mode}=bold and {primary}=mint, primaryBackground yields #1eccb0ff.
        val color_bold_mint_20 = "color.bold.mint.20" to "#0e5c4f33"
        val color_bold_mint_30 = "color.bold.mint.30" to "#0e5c4f66"
        val color_bold_mint_40 = "color.bold.mint.40" to "#0e5c4f99"
        val color_bold_mint_50 = "color.bold.mint.50" to "#0e5c4fff"
        val color_bold_mint_60 = "color.bold.mint.60" to "#0a493fff"
        val color_bold_mint_70 = "color.bold.mint.70" to "#07362eff"
        val color_bold_mint_80 = "color.bold.mint.80" to "#052923ff"
        val color_bold_mint_inverse = "color.bold.mint.inverse" to "#e8faf7ff"
        val color_bold_mint_background = "color.bold.mint.background" to "#1eccb0ff"
        // Bold mint greys start with 08332c, the digits of light mint step 80 and light inverse,
        // and end ff, cf, 87, 4d and 1f. grey.80 ends cf here, not e3 as in bold green. So each
        // such family has its own second grey suffix, and none can be derived from another by
        // prefix alone.
        val color_bold_mint_grey_100 = "color.bold.mint.grey.100" to "#08332cff"
        val color_bold_mint_grey_80 = "color.bold.mint.grey.80" to "#08332ccf"
        val color_bold_mint_grey_60 = "color.bold.mint.grey.60" to "#08332c87"
        val color_bold_mint_grey_40 = "color.bold.mint.grey.40" to "#08332c4d"
        val color_bold_mint_grey_20 = "color.bold.mint.grey.20" to "#08332c1f"
        // Dark mint copies dark mint_midnight exactly. With {mode}=dark, both names give #58dac5ff
        // for step 50 and #1a413bff for inverse, for example.
        val color_dark_mint_20 = "color.dark.mint.20" to "#1a413bff"
        val color_dark_mint_30 = "color.dark.mint.30" to "#245a51ff"
        val color_dark_mint_40 = "color.dark.mint.40" to "#348376ff"
        val color_dark_mint_50 = "color.dark.mint.50" to "#58dac5ff"
        val color_dark_mint_60 = "color.dark.mint.60" to "#8ae5d6ff"
        val color_dark_mint_70 = "color.dark.mint.70" to "#b4eee5ff"
        val color_dark_mint_80 = "color.dark.mint.80" to "#def8f3ff"
        val color_dark_mint_inverse = "color.dark.mint.inverse" to "#1a413bff"
        val color_dark_mint_background = "color.dark.mint.background" to "#141414ff"
        val color_dark_mint_grey_100 = "color.dark.mint.grey.100" to "#ffffffff"
        val color_dark_mint_grey_80 = "color.dark.mint.grey.80" to "#ffffffc7"
        val color_dark_mint_grey_60 = "color.dark.mint.grey.60" to "#a1a1a1ff"
        val color_dark_mint_grey_40 = "color.dark.mint.grey.40" to "#5a5a5aff"
        val color_dark_mint_grey_20 = "color.dark.mint.grey.20" to "#2b2b2bff"
        // Light mint keeps steps 20 and 30 from mint_midnight, then has #7aebd9ff at 40, #1eccb0ff
        // at 50 and #1e7b74ff at 60. The last two are mint_midnight's light 40 and 50, moved one
        // step up. Step 80 and inverse are both #08332cff. With {mode}=light and {primary}=mint,
        // primaryInverse and primary80 both yield #08332cff.
        val color_light_mint_20 = "color.light.mint.20" to "#e8faf7ff"
        val color_light_mint_30 = "color.light.mint.30" to "#a7f6e9ff"
        val color_light_mint_40 = "color.light.mint.40" to "#7aebd9ff"
        val color_light_mint_50 = "color.light.mint.50" to "#1eccb0ff"
        val color_light_mint_60 = "color.light.mint.60" to "#1e7b74ff"
        val color_light_mint_70 = "color.light.mint.70" to "#0e5c4fff"
        val color_light_mint_80 = "color.light.mint.80" to "#08332cff"
        val color_light_mint_inverse = "color.light.mint.inverse" to "#08332cff"
        val color_light_mint_background = "color.light.mint.background" to "#ffffffff"
        val color_light_mint_grey_100 = "color.light.mint.grey.100" to "#141414ff"
        val color_light_mint_grey_80 = "color.light.mint.grey.80" to "#000000a6"
        val color_light_mint_grey_60 = "color.light.mint.grey.60" to "#b5b5b5ff"
        val color_light_mint_grey_40 = "color.light.mint.grey.40" to "#e0e0e0ff"
        val color_light_mint_grey_20 = "color.light.mint.grey.20" to "#f5f5f5ff"
        // This family's bold ramp shares 9999ff across steps 20 to 50, then has #b9b9ffff,
        // #ddddffff and #ffffffff at 60 to 80. Its background #000093ff and inverse #00004aff are
        // repeated in its light block as steps 50 and 70. The five grey steps use the ff, c7, 87,
        // 4f and 1f endings on ffffff. A role given this family in bold mode gets #ffffffff both
        // at step 80 and at grey.100.
        val color_bold_navi_midnight_20 = "color.bold.navi_midnight.20" to "#9999ff33"
        val color_bold_navi_midnight_30 = "color.bold.navi_midnight.30" to "#9999ff66"
        val color_bold_navi_midnight_40 = "color.bold.navi_midnight.40" to "#9999ff99"
        val color_bold_navi_midnight_50 = "color.bold.navi_midnight.50" to "#9999ffff"
        val color_bold_navi_midnight_60 = "color.bold.navi_midnight.60" to "#b9b9ffff"
        val color_bold_navi_midnight_70 = "color.bold.navi_midnight.70" to "#ddddffff"
        val color_bold_navi_midnight_80 = "color.bold.navi_midnight.80" to "#ffffffff"
        val color_bold_navi_midnight_inverse = "color.bold.navi_midnight.inverse" to "#00004aff"
        val color_bold_navi_midnight_background = "color.bold.navi_midnight.background" to "#000093ff"
        val color_bold_navi_midnight_grey_100 = "color.bold.navi_midnight.grey.100" to "#ffffffff"
        val color_bold_navi_midnight_grey_80 = "color.bold.navi_midnight.grey.80" to "#ffffffc7"
        val color_bold_navi_midnight_grey_60 = "color.bold.navi_midnight.grey.60" to "#ffffff87"
        val color_bold_navi_midnight_grey_40 = "color.bold.navi_midnight.grey.40" to "#ffffff4f"
        val color_bold_navi_midnight_grey_20 = "color.bold.navi_midnight.grey.20" to "#ffffff1f"
        // Its dark block runs from #16164bff to #dadafeff with a white inverse #ffffffff. That
        // matches the crimson families and differs from green or mint, whose dark inverse repeats
        // step 20. The same fourteen values are written out again for the family without the
        // _midnight suffix. With {mode}=dark and this family in {primary}, primary50 yields
        // #4848f9ff.
        val color_dark_navi_midnight_20 = "color.dark.navi_midnight.20" to "#16164bff"
        val color_dark_navi_midnight_30 = "color.dark.navi_midnight.30" to "#24247dff"
        val color_dark_navi_midnight_40 = "color.dark.navi_midnight.40" to "#3232aeff"
        val color_dark_navi_midnight_50 = "color.dark.navi_midnight.50" to "#4848f9ff"
        val color_dark_navi_midnight_60 = "color.dark.navi_midnight.60" to "#7f7ffbff"
        val color_dark_navi_midnight_70 = "color.dark.navi_midnight.70" to "#adadfcff"
        val color_dark_navi_midnight_80 = "color.dark.navi_midnight.80" to "#dadafeff"
        val color_dark_navi_midnight_inverse = "color.dark.navi_midnight.inverse" to "#ffffffff"
        val color_dark_navi_midnight_background = "color.dark.navi_midnight.background" to "#141414ff"
        val color_dark_navi_midnight_grey_100 = "color.dark.navi_midnight.grey.100" to "#ffffffff"
        val color_dark_navi_midnight_grey_80 = "color.dark.navi_midnight.grey.80" to "#ffffffc7"
        val color_dark_navi_midnight_grey_60 = "color.dark.navi_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_navi_midnight_grey_40 = "color.dark.navi_midnight.grey.40" to "#5a5a5aff"
        val color_dark_navi_midnight_grey_20 = "color.dark.navi_midnight.grey.20" to "#2b2b2bff"
        // Light steps 30, 50 and 70 repeat the bold values #9999ffff, #000093ff and #00004aff,
        // that is, the bold 50, background and inverse. Step 40, #3535f3ff, is the bold background
        // and light 50 of the next family. Inverse and background are both #ffffffff, so with
        // {mode}=light, primaryInverse and primaryBackground give the same string for this family.
        val color_light_navi_midnight_20 = "color.light.navi_midnight.20" to "#e8e8fcff"
        val color_light_navi_midnight_30 = "color.light.navi_midnight.30" to "#9999ffff"
        val color_light_navi_midnight_40 = "color.light.navi_midnight.40" to "#3535f3ff"
        val color_light_navi_midnight_50 = "color.light.navi_midnight.50" to "#000093ff"
        val color_light_navi_midnight_60 = "color.light.navi_midnight.60" to "#000067ff"
        val color_light_navi_midnight_70 = "color.light.navi_midnight.70" to "#00004aff"
        val color_light_navi_midnight_80 = "color.light.navi_midnight.80" to "#00002cff"
        val color_light_navi_midnight_inverse = "color.light.navi_midnight.inverse" to "#ffffffff"
        val color_light_navi_midnight_background = "color.light.navi_midnight.background" to "#ffffffff"
        val color_light_navi_midnight_grey_100 = "color.light.navi_midnight.grey.100" to "#141414ff"
        val color_light_navi_midnight_grey_80 = "color.light.navi_midnight.grey.80" to "#000000a6"
        val color_light_navi_midnight_grey_60 = "color.light.navi_midnight.grey.60" to "#b5b5b5ff"
        val color_light_navi_midnight_grey_40 = "color.light.navi_midnight.grey.40" to "#e0e0e0ff"
        val color_light_navi_midnight_grey_20 = "color.light.navi_midnight.grey.20" to "#f5f5f5ff"
        // The bold ramp of the family without the _midnight suffix shares steps 20 to 50 and step
        // 70 (#ddddffff) with the one above, but uses #ceceffff at 60 and #fafaffff at 80. Its
        // inverse #00004cff differs in one digit from the midnight inverse #00004aff, so the two
        // compare unequal. The background is #3535f3ff, which its light block repeats at step 50.
        val color_bold_navi_20 = "color.bold.navi.20" to "#9999ff33"
        val color_bold_navi_30 = "color.bold.navi.30" to "#9999ff66"
        val color_bold_navi_40 = "color.bold.navi.40" to "#9999ff99"
        val color_bold_navi_50 = "color.bold.navi.50" to "#9999ffff"
        val color_bold_navi_60 = "color.bold.navi.60" to "#ceceffff"
        val color_bold_navi_70 = "color.bold.navi.70" to "#ddddffff"
        val color_bold_navi_80 = "color.bold.navi.80" to "#fafaffff"
        val color_bold_navi_inverse = "color.bold.navi.inverse" to "#00004cff"
        val color_bold_navi_background = "color.bold.navi.background" to "#3535f3ff"
        val color_bold_navi_grey_100 = "color.bold.navi.grey.100" to "#ffffffff"
        val color_bold_navi_grey_80 = "color.bold.navi.grey.80" to "#ffffffc7"
        val color_bold_navi_grey_60 = "color.bold.navi.grey.60" to "#ffffff87"
        val color_bold_navi_grey_40 = "color.bold.navi.grey.40" to "#ffffff4f"
        val color_bold_navi_grey_20 = "color.bold.navi.grey.20" to "#ffffff1f"
        // This dark block duplicates the preceding midnight dark block exactly, white inverse
        // included. In dark mode, choosing either name for a role yields the same strings, for
        // example #4848f9ff at step 50.
        val color_dark_navi_20 = "color.dark.navi.20" to "#16164bff"
        val color_dark_navi_30 = "color.dark.navi.30" to "#24247dff"
        val color_dark_navi_40 = "color.dark.navi.40" to "#3232aeff"
        val color_dark_navi_50 = "color.dark.navi.50" to "#4848f9ff"
        val color_dark_navi_60 = "color.dark.navi.60" to "#7f7ffbff"
        val color_dark_navi_70 = "color.dark.navi.70" to "#adadfcff"
        val color_dark_navi_80 = "color.dark.navi.80" to "#dadafeff"
        val color_dark_navi_inverse = "color.dark.navi.inverse" to "#ffffffff"
        val color_dark_navi_background = "color.dark.navi.background" to "#141414ff"
        val color_dark_navi_grey_100 = "color.dark.navi.grey.100" to "#ffffffff"
        val color_dark_navi_grey_80 = "color.dark.navi.grey.80" to "#ffffffc7"
        val color_dark_navi_grey_60 = "color.dark.navi.grey.60" to "#a1a1a1ff"
        val color_dark_navi_grey_40 = "color.dark.navi.grey.40" to "#5a5a5aff"
        val color_dark_navi_grey_20 = "color.dark.navi.grey.20" to "#2b2b2bff"
        // Light steps 20 and 30 match the midnight variant. Step 40 is #6464ffff, step 50 is
        // #3535f3ff (the bold background), and step 60 is #000093ff, which is the midnight
        // variant's light 50. Step 70, #00004cff, repeats the bold inverse. With {mode}=light and
        // this family in {secondary}, secondary80 yields #010029ff.
        val color_light_navi_20 = "color.light.navi.20" to "#e8e8fcff"
        val color_light_navi_30 = "color.light.navi.30" to "#9999ffff"
        val color_light_navi_40 = "color.light.navi.40" to "#6464ffff"
        val color_light_navi_50 = "color.light.navi.50" to "#3535f3ff"
        val color_light_navi_60 = "color.light.navi.60" to "#000093ff"
        val color_light_navi_70 = "color.light.navi.70" to "#00004cff"
        val color_light_navi_80 = "color.light.navi.80" to "#010029ff"
        val color_light_navi_inverse = "color.light.navi.inverse" to "#ffffffff"
        val color_light_navi_background = "color.light.navi.background" to "#ffffffff"
        val color_light_navi_grey_100 = "color.light.navi.grey.100" to "#141414ff"
        val color_light_navi_grey_80 = "color.light.navi.grey.80" to "#000000a6"
        val color_light_navi_grey_60 = "color.light.navi.grey.60" to "#b5b5b5ff"
        val color_light_navi_grey_40 = "color.light.navi.grey.40" to "#e0e0e0ff"
        val color_light_navi_grey_20 = "color.light.navi.grey.20" to "#f5f5f5ff"
        // Bold orange_midnight shares ffd2ad for steps 20 to 50, then has #ffead9ff, #fff5eeff and
        // #ffffffff. Its background #cd3d00ff and inverse #661f00ff are repeated as light 50 and
        // 70. Its grey.80, #fffffffc, ends fc rather than c7. With {mode}=bold and
        // {primary}=orange_midnight, primaryGrey80 yields #fffffffc and primary80 yields
        // #ffffffff.
        val color_bold_orange_midnight_20 = "color.bold.orange_midnight.20" to "#ffd2ad33"
        val color_bold_orange_midnight_30 = "color.bold.orange_midnight.30" to "#ffd2ad66"
        val color_bold_orange_midnight_40 = "color.bold.orange_midnight.40" to "#ffd2ad99"
        val color_bold_orange_midnight_50 = "color.bold.orange_midnight.50" to "#ffd2adff"
        val color_bold_orange_midnight_60 = "color.bold.orange_midnight.60" to "#ffead9ff"
        val color_bold_orange_midnight_70 = "color.bold.orange_midnight.70" to "#fff5eeff"
        val color_bold_orange_midnight_80 = "color.bold.orange_midnight.80" to "#ffffffff"
        val color_bold_orange_midnight_inverse = "color.bold.orange_midnight.inverse" to "#661f00ff"
        val color_bold_orange_midnight_background = "color.bold.orange_midnight.background" to "#cd3d00ff"
        val color_bold_orange_midnight_grey_100 = "color.bold.orange_midnight.grey.100" to "#ffffffff"
        val color_bold_orange_midnight_grey_80 = "color.bold.orange_midnight.grey.80" to "#fffffffc"
        val color_bold_orange_midnight_grey_60 = "color.bold.orange_midnight.grey.60" to "#ffffff87"
        val color_bold_orange_midnight_grey_40 = "color.bold.orange_midnight.grey.40" to "#ffffff4f"
        val color_bold_orange_midnight_grey_20 = "color.bold.orange_midnight.grey.20" to "#ffffff1f"
        // Dark orange_midnight climbs from #492b13ff to #fde9d8ff. Like dark green and dark mint,
        // it sets its inverse to its step 20, #492b13ff. The block is repeated for orange. With
        // {mode}=dark and {sparkle}=orange_midnight, sparkle40 yields #ab642bff and sparkleInverse
        // yields #492b13ff.
        val color_dark_orange_midnight_20 = "color.dark.orange_midnight.20" to "#492b13ff"
        val color_dark_orange_midnight_30 = "color.dark.orange_midnight.30" to "#7a471fff"
        val color_dark_orange_midnight_40 = "color.dark.orange_midnight.40" to "#ab642bff"
        val color_dark_orange_midnight_50 = "color.dark.orange_midnight.50" to "#f48f3eff"
        val color_dark_orange_midnight_60 = "color.dark.orange_midnight.60" to "#f7b178ff"
        val color_dark_orange_midnight_70 = "color.dark.orange_midnight.70" to "#facda8ff"
        val color_dark_orange_midnight_80 = "color.dark.orange_midnight.80" to "#fde9d8ff"
        val color_dark_orange_midnight_inverse = "color.dark.orange_midnight.inverse" to "#492b13ff"
        val color_dark_orange_midnight_background = "color.dark.orange_midnight.background" to "#141414ff"
        val color_dark_orange_midnight_grey_100 = "color.dark.orange_midnight.grey.100" to "#ffffffff"
        val color_dark_orange_midnight_grey_80 = "color.dark.orange_midnight.grey.80" to "#ffffffc7"
        val color_dark_orange_midnight_grey_60 = "color.dark.orange_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_orange_midnight_grey_40 = "color.dark.orange_midnight.grey.40" to "#5a5a5aff"
        val color_dark_orange_midnight_grey_20 = "color.dark.orange_midnight.grey.20" to "#2b2b2bff"
        // In light orange_midnight, step 30 #ffd2adff equals the bold 50, step 50 #cd3d00ff equals
        // the bold background, and step 70 #661f00ff equals the bold inverse. Step 40, #fa7d19ff,
        // is orange's bold background and light 50, and step 50 is orange's light 60. With
        // {mode}=light and {primary}=orange_midnight, primary60 yields #902b00ff.
        val color_light_orange_midnight_20 = "color.light.orange_midnight.20" to "#fef2e9ff"
        val color_light_orange_midnight_30 = "color.light.orange_midnight.30" to "#ffd2adff"
        val color_light_orange_midnight_40 = "color.light.orange_midnight.40" to "#fa7d19ff"
        val color_light_orange_midnight_50 = "color.light.orange_midnight.50" to "#cd3d00ff"
        val color_light_orange_midnight_60 = "color.light.orange_midnight.60" to "#902b00ff"
        val color_light_orange_midnight_70 = "color.light.orange_midnight.70" to "#661f00ff"
        val color_light_orange_midnight_80 = "color.light.orange_midnight.80" to "#3d1200ff"
        val color_light_orange_midnight_inverse = "color.light.orange_midnight.inverse" to "#ffffffff"
        val color_light_orange_midnight_background = "color.light.orange_midnight.background" to "#ffffffff"
        val color_light_orange_midnight_grey_100 = "color.light.orange_midnight.grey.100" to "#141414ff"
        val color_light_orange_midnight_grey_80 = "color.light.orange_midnight.grey.80" to "#000000a6"
        val color_light_orange_midnight_grey_60 = "color.light.orange_midnight.grey.60" to "#b5b5b5ff"
        val color_light_orange_midnight_grey_40 = "color.light.orange_midnight.grey.40" to "#e0e0e0ff"
        val color_light_orange_midnight_grey_20 = "color.light.orange_midnight.grey.20" to "#f5f5f5ff"
        // Bold orange uses the digits 7b1604 for steps 20 to 50, matching light orange step 70,
        // then has #5c1700ff, #3d0f00ff and #2e0b00ff. The inverse #fef2e9ff is light step 20 and
        // the background #fa7d19ff is light step 50. With {mode}=bold and {primary}=orange,
        // primary30 yields #7b160466 and primaryBackground yields #fa7d19ff.
        val color_bold_orange_20 = "color.bold.orange.20" to "#7b160433"
        val color_bold_orange_30 = "color.bold.orange.30" to "#7b160466"
        val color_bold_orange_40 = "color.bold.orange.40" to "#7b160499"
        val color_bold_orange_50 = "color.bold.orange.50" to "#7b1604ff"
        val color_bold_orange_60 = "color.bold.orange.60" to "#5c1700ff"
        val color_bold_orange_70 = "color.bold.orange.70" to "#3d0f00ff"
        val color_bold_orange_80 = "color.bold.orange.80" to "#2e0b00ff"
        val color_bold_orange_inverse = "color.bold.orange.inverse" to "#fef2e9ff"
        val color_bold_orange_background = "color.bold.orange.background" to "#fa7d19ff"
        // Bold orange greys start with 46070b, light orange's step 80 and light inverse, and end
        // ff, cf, 87, 4f and 33. grey.20 ends 33 here, where most bold grey ramps end 1f or 1F. So
        // in bold mode primaryGrey20 yields #46070b33 for orange.
        val color_bold_orange_grey_100 = "color.bold.orange.grey.100" to "#46070bff"
        val color_bold_orange_grey_80 = "color.bold.orange.grey.80" to "#46070bcf"
        val color_bold_orange_grey_60 = "color.bold.orange.grey.60" to "#46070b87"
        val color_bold_orange_grey_40 = "color.bold.orange.grey.40" to "#46070b4f"
        val color_bold_orange_grey_20 = "color.bold.orange.grey.20" to "#46070b33"
        // Dark orange repeats dark orange_midnight exactly. With {mode}=dark, primaryInverse and
        // primary20 both yield #492b13ff whichever of the two names fills {primary}.
        val color_dark_orange_20 = "color.dark.orange.20" to "#492b13ff"
        val color_dark_orange_30 = "color.dark.orange.30" to "#7a471fff"
        val color_dark_orange_40 = "color.dark.orange.40" to "#ab642bff"
        val color_dark_orange_50 = "color.dark.orange.50" to "#f48f3eff"
        val color_dark_orange_60 = "color.dark.orange.60" to "#f7b178ff"
        val color_dark_orange_70 = "color.dark.orange.70" to "#facda8ff"
        val color_dark_orange_80 = "color.dark.orange.80" to "#fde9d8ff"
        val color_dark_orange_inverse = "color.dark.orange.inverse" to "#492b13ff"
        val color_dark_orange_background = "color.dark.orange.background" to "#141414ff"
        val color_dark_orange_grey_100 = "color.dark.orange.grey.100" to "#ffffffff"
        val color_dark_orange_grey_80 = "color.dark.orange.grey.80" to "#ffffffc7"
        val color_dark_orange_grey_60 = "color.dark.orange.grey.60" to "#a1a1a1ff"
        val color_dark_orange_grey_40 = "color.dark.orange.grey.40" to "#5a5a5aff"
        val color_dark_orange_grey_20 = "color.dark.orange.grey.20" to "#2b2b2bff"
        // Light orange keeps steps 20 and 30 from orange_midnight, then has #ffaa66ff at 40,
        // #fa7d19ff at 50, #cd3d00ff at 60 and #7b1604ff at 70. Step 80 and inverse are both
        // #46070bff, the prefix of this family's bold greys. With {mode}=light and
        // {secondary}=orange, secondaryInverse yields #46070bff rather than the white used by
        // orange_midnight.
        val color_light_orange_20 = "color.light.orange.20" to "#fef2e9ff"
        val color_light_orange_30 = "color.light.orange.30" to "#ffd2adff"
        val color_light_orange_40 = "color.light.orange.40" to "#ffaa66ff"
        val color_light_orange_50 = "color.light.orange.50" to "#fa7d19ff"
        val color_light_orange_60 = "color.light.orange.60" to "#cd3d00ff"
        val color_light_orange_70 = "color.light.orange.70" to "#7b1604ff"
        val color_light_orange_80 = "color.light.orange.80" to "#46070bff"
        val color_light_orange_inverse = "color.light.orange.inverse" to "#46070bff"
        val color_light_orange_background = "color.light.orange.background" to "#ffffffff"
        val color_light_orange_grey_100 = "color.light.orange.grey.100" to "#141414ff"
        val color_light_orange_grey_80 = "color.light.orange.grey.80" to "#000000a6"
        val color_light_orange_grey_60 = "color.light.orange.grey.60" to "#b5b5b5ff"
        val color_light_orange_grey_40 = "color.light.orange.grey.40" to "#e0e0e0ff"
        val color_light_orange_grey_20 = "color.light.orange.grey.20" to "#f5f5f5ff"
        // Bold pink_midnight shares ff99db for steps 20 to 50, then has #ffbfe9ff, #ffeaf8ff and
        // #fff6fcff. Its background #8f005dff and inverse #47002fff reappear as light 50 and 70,
        // and the background is also dark step 40. With {mode}=bold and {primary}=pink_midnight,
        // primaryBackground yields #8f005dff, the same string primary40 yields in dark mode.
        val color_bold_pink_midnight_20 = "color.bold.pink_midnight.20" to "#ff99db33"
        val color_bold_pink_midnight_30 = "color.bold.pink_midnight.30" to "#ff99db66"
        val color_bold_pink_midnight_40 = "color.bold.pink_midnight.40" to "#ff99db99"
        val color_bold_pink_midnight_50 = "color.bold.pink_midnight.50" to "#ff99dbff"
        val color_bold_pink_midnight_60 = "color.bold.pink_midnight.60" to "#ffbfe9ff"
        val color_bold_pink_midnight_70 = "color.bold.pink_midnight.70" to "#ffeaf8ff"
        val color_bold_pink_midnight_80 = "color.bold.pink_midnight.80" to "#fff6fcff"
        val color_bold_pink_midnight_inverse = "color.bold.pink_midnight.inverse" to "#47002fff"
        val color_bold_pink_midnight_background = "color.bold.pink_midnight.background" to "#8f005dff"
        val color_bold_pink_midnight_grey_100 = "color.bold.pink_midnight.grey.100" to "#ffffffff"
        val color_bold_pink_midnight_grey_80 = "color.bold.pink_midnight.grey.80" to "#ffffffc7"
        val color_bold_pink_midnight_grey_60 = "color.bold.pink_midnight.grey.60" to "#ffffff87"
        val color_bold_pink_midnight_grey_40 = "color.bold.pink_midnight.grey.40" to "#ffffff4f"
        val color_bold_pink_midnight_grey_20 = "color.bold.pink_midnight.grey.20" to "#ffffff1f"
        // Dark pink_midnight runs from #360023ff to #fbe5f4ff with a white inverse. Several dark
        // steps reuse light strings: dark 40 is light 50 (#8f005dff), dark 50 is light 40
        // (#d9008dff), dark 70 is light 30 (#ff99dbff), and dark 80 is light 20 (#fbe5f4ff). With
        // {mode}=dark and {primary}=pink_midnight, primary60 yields #ff6dccff.
        val color_dark_pink_midnight_20 = "color.dark.pink_midnight.20" to "#360023ff"
        val color_dark_pink_midnight_30 = "color.dark.pink_midnight.30" to "#62003fff"
        val color_dark_pink_midnight_40 = "color.dark.pink_midnight.40" to "#8f005dff"
        val color_dark_pink_midnight_50 = "color.dark.pink_midnight.50" to "#d9008dff"
        val color_dark_pink_midnight_60 = "color.dark.pink_midnight.60" to "#ff6dccff"
        val color_dark_pink_midnight_70 = "color.dark.pink_midnight.70" to "#ff99dbff"
        val color_dark_pink_midnight_80 = "color.dark.pink_midnight.80" to "#fbe5f4ff"
        val color_dark_pink_midnight_inverse = "color.dark.pink_midnight.inverse" to "#ffffffff"
        val color_dark_pink_midnight_background = "color.dark.pink_midnight.background" to "#141414ff"
        val color_dark_pink_midnight_grey_100 = "color.dark.pink_midnight.grey.100" to "#ffffffff"
        val color_dark_pink_midnight_grey_80 = "color.dark.pink_midnight.grey.80" to "#ffffffc7"
        val color_dark_pink_midnight_grey_60 = "color.dark.pink_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_pink_midnight_grey_40 = "color.dark.pink_midnight.grey.40" to "#5a5a5aff"
        val color_dark_pink_midnight_grey_20 = "color.dark.pink_midnight.grey.20" to "#2b2b2bff"
        // In light pink_midnight, steps 30, 50 and 70 repeat the bold 50, background and inverse.
        // Steps 60 (#640041ff) and 80 (#2b001cff) appear nowhere else in the two pink families.
        // With {mode}=light and {sparkle}=pink_midnight, sparkle70 yields #47002fff and sparkle60
        // yields #640041ff.
        val color_light_pink_midnight_20 = "color.light.pink_midnight.20" to "#fbe5f4ff"
        val color_light_pink_midnight_30 = "color.light.pink_midnight.30" to "#ff99dbff"
        val color_light_pink_midnight_40 = "color.light.pink_midnight.40" to "#d9008dff"
        val color_light_pink_midnight_50 = "color.light.pink_midnight.50" to "#8f005dff"
        val color_light_pink_midnight_60 = "color.light.pink_midnight.60" to "#640041ff"
        val color_light_pink_midnight_70 = "color.light.pink_midnight.70" to "#47002fff"
        val color_light_pink_midnight_80 = "color.light.pink_midnight.80" to "#2b001cff"
        val color_light_pink_midnight_inverse = "color.light.pink_midnight.inverse" to "#ffffffff"
        val color_light_pink_midnight_background = "color.light.pink_midnight.background" to "#ffffffff"
        val color_light_pink_midnight_grey_100 = "color.light.pink_midnight.grey.100" to "#141414ff"
        val color_light_pink_midnight_grey_80 = "color.light.pink_midnight.grey.80" to "#000000a6"
        val color_light_pink_midnight_grey_60 = "color.light.pink_midnight.grey.60" to "#b5b5b5ff"
        val color_light_pink_midnight_grey_40 = "color.light.pink_midnight.grey.40" to "#e0e0e0ff"
        val color_light_pink_midnight_grey_20 = "color.light.pink_midnight.grey.20" to "#f5f5f5ff"
        // Bold pink shares steps 20 to 50 with pink_midnight, but 60 is #fff7fcff and 70 and 80
        // are both #ffffffff. So primary70 and primary80 give the same string for pink in bold
        // mode. The inverse #62003fff equals light step 70 and dark step 30, and the background
        // #d9008dff equals light step 50. grey.80 ends f5.
        val color_bold_pink_20 = "color.bold.pink.20" to "#ff99db33"
        val color_bold_pink_30 = "color.bold.pink.30" to "#ff99db66"
        val color_bold_pink_40 = "color.bold.pink.40" to "#ff99db99"
        val color_bold_pink_50 = "color.bold.pink.50" to "#ff99dbff"
        val color_bold_pink_60 = "color.bold.pink.60" to "#fff7fcff"
        val color_bold_pink_70 = "color.bold.pink.70" to "#ffffffff"
        val color_bold_pink_80 = "color.bold.pink.80" to "#ffffffff"
        val color_bold_pink_inverse = "color.bold.pink.inverse" to "#62003fff"
        val color_bold_pink_background = "color.bold.pink.background" to "#d9008dff"
        val color_bold_pink_grey_100 = "color.bold.pink.grey.100" to "#ffffffff"
        val color_bold_pink_grey_80 = "color.bold.pink.grey.80" to "#fffffff5"
        val color_bold_pink_grey_60 = "color.bold.pink.grey.60" to "#ffffff87"
        val color_bold_pink_grey_40 = "color.bold.pink.grey.40" to "#ffffff4f"
        val color_bold_pink_grey_20 = "color.bold.pink.grey.20" to "#ffffff1f"
        // Dark pink is the pink_midnight dark block repeated. Together with light pink below it
        // forms an exact mirror: for each N from 20 to 80, light step N equals dark step 100 minus
        // N. For example, light 20 and dark 80 are both #fbe5f4ff, and light 80 and dark 20 are
        // both #360023ff.
        val color_dark_pink_20 = "color.dark.pink.20" to "#360023ff"
        val color_dark_pink_30 = "color.dark.pink.30" to "#62003fff"
        val color_dark_pink_40 = "color.dark.pink.40" to "#8f005dff"
        val color_dark_pink_50 = "color.dark.pink.50" to "#d9008dff"
        val color_dark_pink_60 = "color.dark.pink.60" to "#ff6dccff"
        val color_dark_pink_70 = "color.dark.pink.70" to "#ff99dbff"
        val color_dark_pink_80 = "color.dark.pink.80" to "#fbe5f4ff"
        val color_dark_pink_inverse = "color.dark.pink.inverse" to "#ffffffff"
        val color_dark_pink_background = "color.dark.pink.background" to "#141414ff"
        val color_dark_pink_grey_100 = "color.dark.pink.grey.100" to "#ffffffff"
        val color_dark_pink_grey_80 = "color.dark.pink.grey.80" to "#ffffffc7"
        val color_dark_pink_grey_60 = "color.dark.pink.grey.60" to "#a1a1a1ff"
        val color_dark_pink_grey_40 = "color.dark.pink.grey.40" to "#5a5a5aff"
        val color_dark_pink_grey_20 = "color.dark.pink.grey.20" to "#2b2b2bff"
        // Light pink's middle step 50, #d9008dff, equals dark 50 and the bold background. So with
        // {primary}=pink, primary50 yields the same string in light and dark mode. Inverse and
        // background are white. With {mode}=light, primary40 yields #ff6dccff, which dark mode
        // returns for primary60.
        val color_light_pink_20 = "color.light.pink.20" to "#fbe5f4ff"
        val color_light_pink_30 = "color.light.pink.30" to "#ff99dbff"
        val color_light_pink_40 = "color.light.pink.40" to "#ff6dccff"
        val color_light_pink_50 = "color.light.pink.50" to "#d9008dff"
        val color_light_pink_60 = "color.light.pink.60" to "#8f005dff"
        val color_light_pink_70 = "color.light.pink.70" to "#62003fff"
        val color_light_pink_80 = "color.light.pink.80" to "#360023ff"
        val color_light_pink_inverse = "color.light.pink.inverse" to "#ffffffff"
        val color_light_pink_background = "color.light.pink.background" to "#ffffffff"
        val color_light_pink_grey_100 = "color.light.pink.grey.100" to "#141414ff"
        val color_light_pink_grey_80 = "color.light.pink.grey.80" to "#000000a6"
        val color_light_pink_grey_60 = "color.light.pink.grey.60" to "#b5b5b5ff"
        val color_light_pink_grey_40 = "color.light.pink.grey.40" to "#e0e0e0ff"
        val color_light_pink_grey_20 = "color.light.pink.grey.20" to "#f5f5f5ff"
        // Bold purple_midnight shares cba2fa across steps 20 to 50, then has #e4cffcff, #eee1fdff
        // and #fbf9ffff. Its background #3e0084ff and inverse #1f0042ff repeat as light 50 and 70.
        // Its #e4cffcff at step 60 reappears as bold purple's step 70, so one string sits at
        // different step numbers in the two families.
        val color_bold_purple_midnight_20 = "color.bold.purple_midnight.20" to "#cba2fa33"
        val color_bold_purple_midnight_30 = "color.bold.purple_midnight.30" to "#cba2fa66"
        val color_bold_purple_midnight_40 = "color.bold.purple_midnight.40" to "#cba2fa99"
        val color_bold_purple_midnight_50 = "color.bold.purple_midnight.50" to "#cba2faff"
        val color_bold_purple_midnight_60 = "color.bold.purple_midnight.60" to "#e4cffcff"
        val color_bold_purple_midnight_70 = "color.bold.purple_midnight.70" to "#eee1fdff"
        val color_bold_purple_midnight_80 = "color.bold.purple_midnight.80" to "#fbf9ffff"
        val color_bold_purple_midnight_inverse = "color.bold.purple_midnight.inverse" to "#1f0042ff"
        val color_bold_purple_midnight_background = "color.bold.purple_midnight.background" to "#3e0084ff"
        val color_bold_purple_midnight_grey_100 = "color.bold.purple_midnight.grey.100" to "#ffffffff"
        val color_bold_purple_midnight_grey_80 = "color.bold.purple_midnight.grey.80" to "#ffffffc7"
        val color_bold_purple_midnight_grey_60 = "color.bold.purple_midnight.grey.60" to "#ffffff87"
        val color_bold_purple_midnight_grey_40 = "color.bold.purple_midnight.grey.40" to "#ffffff4f"
        val color_bold_purple_midnight_grey_20 = "color.bold.purple_midnight.grey.20" to "#ffffff1f"
        // Dark purple_midnight runs from #281240ff to #e7d8f7ff, with a white inverse and the
        // usual dark background and greys. None of its seven step values reappear in the light
        // purple blocks. It is duplicated verbatim for purple. With {mode}=dark and
        // {primary}=purple_midnight, primary70 yields #c8a8edff.
        val color_dark_purple_midnight_20 = "color.dark.purple_midnight.20" to "#281240ff"
        val color_dark_purple_midnight_30 = "color.dark.purple_midnight.30" to "#421f6bff"
        val color_dark_purple_midnight_40 = "color.dark.purple_midnight.40" to "#5d2b96ff"
        val color_dark_purple_midnight_50 = "color.dark.purple_midnight.50" to "#853dd6ff"
        val color_dark_purple_midnight_60 = "color.dark.purple_midnight.60" to "#aa77e2ff"
        val color_dark_purple_midnight_70 = "color.dark.purple_midnight.70" to "#c8a8edff"
        val color_dark_purple_midnight_80 = "color.dark.purple_midnight.80" to "#e7d8f7ff"
        val color_dark_purple_midnight_inverse = "color.dark.purple_midnight.inverse" to "#ffffffff"
        val color_dark_purple_midnight_background = "color.dark.purple_midnight.background" to "#141414ff"
        val color_dark_purple_midnight_grey_100 = "color.dark.purple_midnight.grey.100" to "#ffffffff"
        val color_dark_purple_midnight_grey_80 = "color.dark.purple_midnight.grey.80" to "#ffffffc7"
        val color_dark_purple_midnight_grey_60 = "color.dark.purple_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_purple_midnight_grey_40 = "color.dark.purple_midnight.grey.40" to "#5a5a5aff"
        val color_dark_purple_midnight_grey_20 = "color.dark.purple_midnight.grey.20" to "#2b2b2bff"
        // In light purple_midnight, steps 30 (#cba2faff), 50 (#3e0084ff) and 70 (#1f0042ff) repeat
        // the bold 50, background and inverse. Step 40, #6d17ceff, is purple's bold background and
        // light 50, and step 50 is purple's light 60. With {mode}=light and
        // {secondary}=purple_midnight, secondary60 yields #2b005cff.
        val color_light_purple_midnight_20 = "color.light.purple_midnight.20" to "#f0e8faff"
        val color_light_purple_midnight_30 = "color.light.purple_midnight.30" to "#cba2faff"
        val color_light_purple_midnight_40 = "color.light.purple_midnight.40" to "#6d17ceff"
        val color_light_purple_midnight_50 = "color.light.purple_midnight.50" to "#3e0084ff"
        val color_light_purple_midnight_60 = "color.light.purple_midnight.60" to "#2b005cff"
        val color_light_purple_midnight_70 = "color.light.purple_midnight.70" to "#1f0042ff"
        val color_light_purple_midnight_80 = "color.light.purple_midnight.80" to "#130028ff"
        val color_light_purple_midnight_inverse = "color.light.purple_midnight.inverse" to "#ffffffff"
        val color_light_purple_midnight_background = "color.light.purple_midnight.background" to "#ffffffff"
        val color_light_purple_midnight_grey_100 = "color.light.purple_midnight.grey.100" to "#141414ff"
        val color_light_purple_midnight_grey_80 = "color.light.purple_midnight.grey.80" to "#000000a6"
        val color_light_purple_midnight_grey_60 = "color.light.purple_midnight.grey.60" to "#b5b5b5ff"
        val color_light_purple_midnight_grey_40 = "color.light.purple_midnight.grey.40" to "#e0e0e0ff"
        val color_light_purple_midnight_grey_20 = "color.light.purple_midnight.grey.20" to "#f5f5f5ff"
        // Bold purple shares steps 20 to 50 with purple_midnight, then uses #dbbefbff, #e4cffcff
        // and #ecddfdff. Its inverse #310a5dff is light purple step 70, and its background
        // #6d17ceff is light step 50. The grey ramp is the same ff, c7, 87, 4f, 1f set on ffffff
        // as the midnight variant. In bold mode the two families therefore differ only at steps 60
        // to 80, inverse and background.
        val color_bold_purple_20 = "color.bold.purple.20" to "#cba2fa33"
        val color_bold_purple_30 = "color.bold.purple.30" to "#cba2fa66"
        val color_bold_purple_40 = "color.bold.purple.40" to "#cba2fa99"
        val color_bold_purple_50 = "color.bold.purple.50" to "#cba2faff"
        val color_bold_purple_60 = "color.bold.purple.60" to "#dbbefbff"
        val color_bold_purple_70 = "color.bold.purple.70" to "#e4cffcff"
        val color_bold_purple_80 = "color.bold.purple.80" to "#ecddfdff"
        val color_bold_purple_inverse = "color.bold.purple.inverse" to "#310a5dff"
        val color_bold_purple_background = "color.bold.purple.background" to "#6d17ceff"
        val color_bold_purple_grey_100 = "color.bold.purple.grey.100" to "#ffffffff"
        val color_bold_purple_grey_80 = "color.bold.purple.grey.80" to "#ffffffc7"
        val color_bold_purple_grey_60 = "color.bold.purple.grey.60" to "#ffffff87"
        val color_bold_purple_grey_40 = "color.bold.purple.grey.40" to "#ffffff4f"
        val color_bold_purple_grey_20 = "color.bold.purple.grey.20" to "#ffffff1f"
        // Dark purple repeats dark purple_midnight exactly. With {mode}=dark, any role key gives
        // the same string for either name; for instance primary50 yields #853dd6ff.
        val color_dark_purple_20 = "color.dark.purple.20" to "#281240ff"
        val color_dark_purple_30 = "color.dark.purple.30" to "#421f6bff"
        val color_dark_purple_40 = "color.dark.purple.40" to "#5d2b96ff"
        val color_dark_purple_50 = "color.dark.purple.50" to "#853dd6ff"
        val color_dark_purple_60 = "color.dark.purple.60" to "#aa77e2ff"
        val color_dark_purple_70 = "color.dark.purple.70" to "#c8a8edff"
        val color_dark_purple_80 = "color.dark.purple.80" to "#e7d8f7ff"
        val color_dark_purple_inverse = "color.dark.purple.inverse" to "#ffffffff"
        val color_dark_purple_background = "color.dark.purple.background" to "#141414ff"
        val color_dark_purple_grey_100 = "color.dark.purple.grey.100" to "#ffffffff"
        val color_dark_purple_grey_80 = "color.dark.purple.grey.80" to "#ffffffc7"
        val color_dark_purple_grey_60 = "color.dark.purple.grey.60" to "#a1a1a1ff"
        val color_dark_purple_grey_40 = "color.dark.purple.grey.40" to "#5a5a5aff"
        val color_dark_purple_grey_20 = "color.dark.purple.grey.20" to "#2b2b2bff"
        // Light purple keeps steps 20 and 30 from purple_midnight and uses #a680ffff at 40. Steps
        // 50 and 60 are #6d17ceff and #3e0084ff, which are purple_midnight's light 40 and 50. Step
        // 80 is #1b0633ff, and inverse and background are white. With {mode}=light and
        // {primary}=purple, primary70 yields #310a5dff, this family's bold inverse.
        val color_light_purple_20 = "color.light.purple.20" to "#f0e8faff"
        val color_light_purple_30 = "color.light.purple.30" to "#cba2faff"
        val color_light_purple_40 = "color.light.purple.40" to "#a680ffff"
        val color_light_purple_50 = "color.light.purple.50" to "#6d17ceff"
        val color_light_purple_60 = "color.light.purple.60" to "#3e0084ff"
        val color_light_purple_70 = "color.light.purple.70" to "#310a5dff"
        val color_light_purple_80 = "color.light.purple.80" to "#1b0633ff"
        val color_light_purple_inverse = "color.light.purple.inverse" to "#ffffffff"
        val color_light_purple_background = "color.light.purple.background" to "#ffffffff"
        val color_light_purple_grey_100 = "color.light.purple.grey.100" to "#141414ff"
        val color_light_purple_grey_80 = "color.light.purple.grey.80" to "#000000a6"
        val color_light_purple_grey_60 = "color.light.purple.grey.60" to "#b5b5b5ff"
        val color_light_purple_grey_40 = "color.light.purple.grey.40" to "#e0e0e0ff"
        val color_light_purple_grey_20 = "color.light.purple.grey.20" to "#f5f5f5ff"
        // Bold red_midnight shares ff9da3 for steps 20 to 50, then has #ffccd1ff, #ffe5e8ff and
        // #fff4f5ff. Its background #a80000ff and inverse #540000ff are light 50 and 70. Its greys
        // are the ff, c7, 87, 4f, 1f set. With {mode}=bold and {primary}=red_midnight, primary20
        // yields #ff9da333.
        val color_bold_red_midnight_20 = "color.bold.red_midnight.20" to "#ff9da333"
        val color_bold_red_midnight_30 = "color.bold.red_midnight.30" to "#ff9da366"
        val color_bold_red_midnight_40 = "color.bold.red_midnight.40" to "#ff9da399"
        val color_bold_red_midnight_50 = "color.bold.red_midnight.50" to "#ff9da3ff"
        val color_bold_red_midnight_60 = "color.bold.red_midnight.60" to "#ffccd1ff"
        val color_bold_red_midnight_70 = "color.bold.red_midnight.70" to "#ffe5e8ff"
        val color_bold_red_midnight_80 = "color.bold.red_midnight.80" to "#fff4f5ff"
        val color_bold_red_midnight_inverse = "color.bold.red_midnight.inverse" to "#540000ff"
        val color_bold_red_midnight_background = "color.bold.red_midnight.background" to "#a80000ff"
        val color_bold_red_midnight_grey_100 = "color.bold.red_midnight.grey.100" to "#ffffffff"
        val color_bold_red_midnight_grey_80 = "color.bold.red_midnight.grey.80" to "#ffffffc7"
        val color_bold_red_midnight_grey_60 = "color.bold.red_midnight.grey.60" to "#ffffff87"
        val color_bold_red_midnight_grey_40 = "color.bold.red_midnight.grey.40" to "#ffffff4f"
        val color_bold_red_midnight_grey_20 = "color.bold.red_midnight.grey.20" to "#ffffff1f"
        // Dark red_midnight runs from #430c10ff to #f9d4d6ff with a white inverse, and is copied
        // unchanged for red. It shares no strings with the feedback error ramps declared later.
        // feedbackError keys and primary keys reach separate parts of the map whatever palette
        // fills {primary}. With {mode}=dark and {primary}=red_midnight, primary50 yields
        // #e02934ff.
        val color_dark_red_midnight_20 = "color.dark.red_midnight.20" to "#430c10ff"
        val color_dark_red_midnight_30 = "color.dark.red_midnight.30" to "#70141aff"
        val color_dark_red_midnight_40 = "color.dark.red_midnight.40" to "#9d1d24ff"
        val color_dark_red_midnight_50 = "color.dark.red_midnight.50" to "#e02934ff"
        val color_dark_red_midnight_60 = "color.dark.red_midnight.60" to "#e96971ff"
        val color_dark_red_midnight_70 = "color.dark.red_midnight.70" to "#f19fa4ff"
        val color_dark_red_midnight_80 = "color.dark.red_midnight.80" to "#f9d4d6ff"
        val color_dark_red_midnight_inverse = "color.dark.red_midnight.inverse" to "#ffffffff"
        val color_dark_red_midnight_background = "color.dark.red_midnight.background" to "#141414ff"
        val color_dark_red_midnight_grey_100 = "color.dark.red_midnight.grey.100" to "#ffffffff"
        val color_dark_red_midnight_grey_80 = "color.dark.red_midnight.grey.80" to "#ffffffc7"
        val color_dark_red_midnight_grey_60 = "color.dark.red_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_red_midnight_grey_40 = "color.dark.red_midnight.grey.40" to "#5a5a5aff"
        val color_dark_red_midnight_grey_20 = "color.dark.red_midnight.grey.20" to "#2b2b2bff"
        // In light red_midnight, step 30 #ff9da3ff equals the bold 50, step 50 #a80000ff equals
        // the bold background, and step 70 #540000ff equals the bold inverse. Step 40, #e30513ff,
        // is red's bold background and light 50, and step 50 is red's light 60. With {mode}=light
        // and {sparkle}=red_midnight, sparkle80 yields #320000ff.
        val color_light_red_midnight_20 = "color.light.red_midnight.20" to "#fce6e7ff"
        val color_light_red_midnight_30 = "color.light.red_midnight.30" to "#ff9da3ff"
        val color_light_red_midnight_40 = "color.light.red_midnight.40" to "#e30513ff"
        val color_light_red_midnight_50 = "color.light.red_midnight.50" to "#a80000ff"
        val color_light_red_midnight_60 = "color.light.red_midnight.60" to "#760000ff"
        val color_light_red_midnight_70 = "color.light.red_midnight.70" to "#540000ff"
        val color_light_red_midnight_80 = "color.light.red_midnight.80" to "#320000ff"
        val color_light_red_midnight_inverse = "color.light.red_midnight.inverse" to "#ffffffff"
        val color_light_red_midnight_background = "color.light.red_midnight.background" to "#ffffffff"
        val color_light_red_midnight_grey_100 = "color.light.red_midnight.grey.100" to "#141414ff"
        val color_light_red_midnight_grey_80 = "color.light.red_midnight.grey.80" to "#000000a6"
        val color_light_red_midnight_grey_60 = "color.light.red_midnight.grey.60" to "#b5b5b5ff"
        val color_light_red_midnight_grey_40 = "color.light.red_midnight.grey.40" to "#e0e0e0ff"
        val color_light_red_midnight_grey_20 = "color.light.red_midnight.grey.20" to "#f5f5f5ff"
        // Bold red shares steps 20 to 50 with red_midnight, then has #fff6f7ff at 60 and #ffffffff
        // at both 70 and 80. The inverse #660209ff is light red step 70 and the background
        // #e30513ff is light step 50. grey.80 ends f5, as in bold pink. With {mode}=bold and
        // {primary}=red, primaryGrey80 yields #fffffff5.
        val color_bold_red_20 = "color.bold.red.20" to "#ff9da333"
        val color_bold_red_30 = "color.bold.red.30" to "#ff9da366"
        val color_bold_red_40 = "color.bold.red.40" to "#ff9da399"
        val color_bold_red_50 = "color.bold.red.50" to "#ff9da3ff"
        val color_bold_red_60 = "color.bold.red.60" to "#fff6f7ff"
        val color_bold_red_70 = "color.bold.red.70" to "#ffffffff"
        val color_bold_red_80 = "color.bold.red.80" to "#ffffffff"
        val color_bold_red_inverse = "color.bold.red.inverse" to "#660209ff"
        val color_bold_red_background = "color.bold.red.background" to "#e30513ff"
        val color_bold_red_grey_100 = "color.bold.red.grey.100" to "#ffffffff"
        val color_bold_red_grey_80 = "color.bold.red.grey.80" to "#fffffff5"
        val color_bold_red_grey_60 = "color.bold.red.grey.60" to "#ffffff87"
        val color_bold_red_grey_40 = "color.bold.red.grey.40" to "#ffffff4f"
        val color_bold_red_grey_20 = "color.bold.red.grey.20" to "#ffffff1f"
        // Dark red duplicates dark red_midnight, so in dark mode primary20 yields #430c10ff for
        // either name, and primaryBackground yields #141414ff.
        val color_dark_red_20 = "color.dark.red.20" to "#430c10ff"
        val color_dark_red_30 = "color.dark.red.30" to "#70141aff"
        val color_dark_red_40 = "color.dark.red.40" to "#9d1d24ff"
        val color_dark_red_50 = "color.dark.red.50" to "#e02934ff"
        val color_dark_red_60 = "color.dark.red.60" to "#e96971ff"
        val color_dark_red_70 = "color.dark.red.70" to "#f19fa4ff"
        val color_dark_red_80 = "color.dark.red.80" to "#f9d4d6ff"
        val color_dark_red_inverse = "color.dark.red.inverse" to "#ffffffff"
        val color_dark_red_background = "color.dark.red.background" to "#141414ff"
        val color_dark_red_grey_100 = "color.dark.red.grey.100" to "#ffffffff"
        val color_dark_red_grey_80 = "color.dark.red.grey.80" to "#ffffffc7"
        val color_dark_red_grey_60 = "color.dark.red.grey.60" to "#a1a1a1ff"
        val color_dark_red_grey_40 = "color.dark.red.grey.40" to "#5a5a5aff"
        val color_dark_red_grey_20 = "color.dark.red.grey.20" to "#2b2b2bff"
        // Light red keeps steps 20 and 30 from red_midnight, then has #fc6770ff at 40, #e30513ff
        // at 50, #a80000ff at 60, #660209ff at 70 and #390105ff at 80, with white inverse and
        // background. With {mode}=light and {primary}=red, primary60 yields #a80000ff. That is
        // what primary50 yields for red_midnight in light mode.
        val color_light_red_20 = "color.light.red.20" to "#fce6e7ff"
        val color_light_red_30 = "color.light.red.30" to "#ff9da3ff"
        val color_light_red_40 = "color.light.red.40" to "#fc6770ff"
        val color_light_red_50 = "color.light.red.50" to "#e30513ff"
        val color_light_red_60 = "color.light.red.60" to "#a80000ff"
        val color_light_red_70 = "color.light.red.70" to "#660209ff"
        val color_light_red_80 = "color.light.red.80" to "#390105ff"
        val color_light_red_inverse = "color.light.red.inverse" to "#ffffffff"
        val color_light_red_background = "color.light.red.background" to "#ffffffff"
        val color_light_red_grey_100 = "color.light.red.grey.100" to "#141414ff"
        val color_light_red_grey_80 = "color.light.red.grey.80" to "#000000a6"
        val color_light_red_grey_60 = "color.light.red.grey.60" to "#b5b5b5ff"
        val color_light_red_grey_40 = "color.light.red.grey.40" to "#e0e0e0ff"
        val color_light_red_grey_20 = "color.light.red.grey.20" to "#f5f5f5ff"
        // This family's bold ramp shares 9eb5fa for steps 20 to 50, then has #c7d4fcff, #dce4fdff
        // and #f3f5feff. Its background #0a2885ff and inverse #051442ff are repeated by its light
        // block at 50 and 70. Its greys use the ff, c7, 87, 4f, 1f set on ffffff, so its bold grey
        // roles match the crimson families' exactly.
        val color_bold_reliance_midnight_20 = "color.bold.reliance_midnight.20" to "#9eb5fa33"
        val color_bold_reliance_midnight_30 = "color.bold.reliance_midnight.30" to "#9eb5fa66"
        val color_bold_reliance_midnight_40 = "color.bold.reliance_midnight.40" to "#9eb5fa99"
        val color_bold_reliance_midnight_50 = "color.bold.reliance_midnight.50" to "#9eb5faff"
        val color_bold_reliance_midnight_60 = "color.bold.reliance_midnight.60" to "#c7d4fcff"
        val color_bold_reliance_midnight_70 = "color.bold.reliance_midnight.70" to "#dce4fdff"
        val color_bold_reliance_midnight_80 = "color.bold.reliance_midnight.80" to "#f3f5feff"
        val color_bold_reliance_midnight_inverse = "color.bold.reliance_midnight.inverse" to "#051442ff"
        val color_bold_reliance_midnight_background = "color.bold.reliance_midnight.background" to "#0a2885ff"
        val color_bold_reliance_midnight_grey_100 = "color.bold.reliance_midnight.grey.100" to "#ffffffff"
        val color_bold_reliance_midnight_grey_80 = "color.bold.reliance_midnight.grey.80" to "#ffffffc7"
        val color_bold_reliance_midnight_grey_60 = "color.bold.reliance_midnight.grey.60" to "#ffffff87"
        val color_bold_reliance_midnight_grey_40 = "color.bold.reliance_midnight.grey.40" to "#ffffff4f"
        val color_bold_reliance_midnight_grey_20 = "color.bold.reliance_midnight.grey.20" to "#ffffff1f"
        // Its dark block runs from #051444ff to #cfdafaff with a white inverse. Dark step 20
        // (#051444ff) and the bold inverse (#051442ff) differ only in their sixth digit and are
        // unequal strings. A role reading primary20 in dark mode and primaryInverse in bold mode
        // gets these two distinct values. The block is repeated for the unsuffixed family.
        val color_dark_reliance_midnight_20 = "color.dark.reliance_midnight.20" to "#051444ff"
        val color_dark_reliance_midnight_30 = "color.dark.reliance_midnight.30" to "#092272ff"
        val color_dark_reliance_midnight_40 = "color.dark.reliance_midnight.40" to "#0c30a0ff"
        val color_dark_reliance_midnight_50 = "color.dark.reliance_midnight.50" to "#1144e4ff"
        val color_dark_reliance_midnight_60 = "color.dark.reliance_midnight.60" to "#587cecff"
        val color_dark_reliance_midnight_70 = "color.dark.reliance_midnight.70" to "#94abf3ff"
        val color_dark_reliance_midnight_80 = "color.dark.reliance_midnight.80" to "#cfdafaff"
        val color_dark_reliance_midnight_inverse = "color.dark.reliance_midnight.inverse" to "#ffffffff"
        val color_dark_reliance_midnight_background = "color.dark.reliance_midnight.background" to "#141414ff"
        val color_dark_reliance_midnight_grey_100 = "color.dark.reliance_midnight.grey.100" to "#ffffffff"
        val color_dark_reliance_midnight_grey_80 = "color.dark.reliance_midnight.grey.80" to "#ffffffc7"
        val color_dark_reliance_midnight_grey_60 = "color.dark.reliance_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_reliance_midnight_grey_40 = "color.dark.reliance_midnight.grey.40" to "#5a5a5aff"
        val color_dark_reliance_midnight_grey_20 = "color.dark.reliance_midnight.grey.20" to "#2b2b2bff"
        // Light steps 30, 50 and 70 repeat the bold 50, background and inverse. Step 40,
        // #0f3cc9ff, is the unsuffixed family's bold background and light 50, and step 50 is its
        // light 60. Inverse and background are white, so primaryInverse in light mode gives
        // #ffffffff for this family.
        val color_light_reliance_midnight_20 = "color.light.reliance_midnight.20" to "#e7ebf8ff"
        val color_light_reliance_midnight_30 = "color.light.reliance_midnight.30" to "#9eb5faff"
        val color_light_reliance_midnight_40 = "color.light.reliance_midnight.40" to "#0f3cc9ff"
        val color_light_reliance_midnight_50 = "color.light.reliance_midnight.50" to "#0a2885ff"
        val color_light_reliance_midnight_60 = "color.light.reliance_midnight.60" to "#071c5dff"
        val color_light_reliance_midnight_70 = "color.light.reliance_midnight.70" to "#051442ff"
        val color_light_reliance_midnight_80 = "color.light.reliance_midnight.80" to "#030c28ff"
        val color_light_reliance_midnight_inverse = "color.light.reliance_midnight.inverse" to "#ffffffff"
        val color_light_reliance_midnight_background = "color.light.reliance_midnight.background" to "#ffffffff"
        val color_light_reliance_midnight_grey_100 = "color.light.reliance_midnight.grey.100" to "#141414ff"
        val color_light_reliance_midnight_grey_80 = "color.light.reliance_midnight.grey.80" to "#000000a6"
        val color_light_reliance_midnight_grey_60 = "color.light.reliance_midnight.grey.60" to "#b5b5b5ff"
        val color_light_reliance_midnight_grey_40 = "color.light.reliance_midnight.grey.40" to "#e0e0e0ff"
        val color_light_reliance_midnight_grey_20 = "color.light.reliance_midnight.grey.20" to "#f5f5f5ff"
        // The unsuffixed variant's bold ramp shares steps 20 to 50 with the one above, then uses
        // #becefbff, #d0dcfdff and #e8eefeff. Its inverse #061951ff is its light 70 and its
        // background #0f3cc9ff is its light 50. Its greys match the midnight variant's bold greys.
        // In bold mode the two therefore differ only at steps 60 to 80, inverse and background.
        val color_bold_reliance_20 = "color.bold.reliance.20" to "#9eb5fa33"
        val color_bold_reliance_30 = "color.bold.reliance.30" to "#9eb5fa66"
        val color_bold_reliance_40 = "color.bold.reliance.40" to "#9eb5fa99"
        val color_bold_reliance_50 = "color.bold.reliance.50" to "#9eb5faff"
        val color_bold_reliance_60 = "color.bold.reliance.60" to "#becefbff"
        val color_bold_reliance_70 = "color.bold.reliance.70" to "#d0dcfdff"
        val color_bold_reliance_80 = "color.bold.reliance.80" to "#e8eefeff"
        val color_bold_reliance_inverse = "color.bold.reliance.inverse" to "#061951ff"
        val color_bold_reliance_background = "color.bold.reliance.background" to "#0f3cc9ff"
        val color_bold_reliance_grey_100 = "color.bold.reliance.grey.100" to "#ffffffff"
        val color_bold_reliance_grey_80 = "color.bold.reliance.grey.80" to "#ffffffc7"
        val color_bold_reliance_grey_60 = "color.bold.reliance.grey.60" to "#ffffff87"
        val color_bold_reliance_grey_40 = "color.bold.reliance.grey.40" to "#ffffff4f"
        val color_bold_reliance_grey_20 = "color.bold.reliance.grey.20" to "#ffffff1f"
        // This dark block repeats the midnight variant's dark block exactly. In dark mode a role's
        // step 50 yields #1144e4ff for either name.
        val color_dark_reliance_20 = "color.dark.reliance.20" to "#051444ff"
        val color_dark_reliance_30 = "color.dark.reliance.30" to "#092272ff"
        val color_dark_reliance_40 = "color.dark.reliance.40" to "#0c30a0ff"
        val color_dark_reliance_50 = "color.dark.reliance.50" to "#1144e4ff"
        val color_dark_reliance_60 = "color.dark.reliance.60" to "#587cecff"
        val color_dark_reliance_70 = "color.dark.reliance.70" to "#94abf3ff"
        val color_dark_reliance_80 = "color.dark.reliance.80" to "#cfdafaff"
        val color_dark_reliance_inverse = "color.dark.reliance.inverse" to "#ffffffff"
        val color_dark_reliance_background = "color.dark.reliance.background" to "#141414ff"
        val color_dark_reliance_grey_100 = "color.dark.reliance.grey.100" to "#ffffffff"
        val color_dark_reliance_grey_80 = "color.dark.reliance.grey.80" to "#ffffffc7"
        val color_dark_reliance_grey_60 = "color.dark.reliance.grey.60" to "#a1a1a1ff"
        val color_dark_reliance_grey_40 = "color.dark.reliance.grey.40" to "#5a5a5aff"
        val color_dark_reliance_grey_20 = "color.dark.reliance.grey.20" to "#2b2b2bff"
        // Light steps 20 and 30 match the midnight variant; then 40 is #6789f4ff, 50 is #0f3cc9ff,
        // 60 is #0a2885ff, 70 is #061951ff and 80 is #070e21ff. With {mode}=light and this family
        // in {primary}, primary60 yields #0a2885ff. That is the value primary50 yields for the
        // midnight variant.
        val color_light_reliance_20 = "color.light.reliance.20" to "#e7ebf8ff"
        val color_light_reliance_30 = "color.light.reliance.30" to "#9eb5faff"
        val color_light_reliance_40 = "color.light.reliance.40" to "#6789f4ff"
        val color_light_reliance_50 = "color.light.reliance.50" to "#0f3cc9ff"
        val color_light_reliance_60 = "color.light.reliance.60" to "#0a2885ff"
        val color_light_reliance_70 = "color.light.reliance.70" to "#061951ff"
        val color_light_reliance_80 = "color.light.reliance.80" to "#070e21ff"
        val color_light_reliance_inverse = "color.light.reliance.inverse" to "#ffffffff"
        val color_light_reliance_background = "color.light.reliance.background" to "#ffffffff"
        val color_light_reliance_grey_100 = "color.light.reliance.grey.100" to "#141414ff"
        val color_light_reliance_grey_80 = "color.light.reliance.grey.80" to "#000000a6"
        val color_light_reliance_grey_60 = "color.light.reliance.grey.60" to "#b5b5b5ff"
        val color_light_reliance_grey_40 = "color.light.reliance.grey.40" to "#e0e0e0ff"
        val color_light_reliance_grey_20 = "color.light.reliance.grey.20" to "#f5f5f5ff"
        // Bold sky_midnight shares 89dcff for steps 20 to 50, then has #bceaffff, #d4f2ffff and
        // #f2fbffff. Its background #0c5273ff and inverse #062939ff are its light 50 and 70. With
        // {mode}=bold and {primary}=sky_midnight, primaryBackground yields #0c5273ff. sky yields
        // the same string for primary60 in light mode.
        val color_bold_sky_midnight_20 = "color.bold.sky_midnight.20" to "#89dcff33"
        val color_bold_sky_midnight_30 = "color.bold.sky_midnight.30" to "#89dcff66"
        val color_bold_sky_midnight_40 = "color.bold.sky_midnight.40" to "#89dcff99"
        val color_bold_sky_midnight_50 = "color.bold.sky_midnight.50" to "#89dcffff"
        val color_bold_sky_midnight_60 = "color.bold.sky_midnight.60" to "#bceaffff"
        val color_bold_sky_midnight_70 = "color.bold.sky_midnight.70" to "#d4f2ffff"
        val color_bold_sky_midnight_80 = "color.bold.sky_midnight.80" to "#f2fbffff"
        val color_bold_sky_midnight_inverse = "color.bold.sky_midnight.inverse" to "#062939ff"
        val color_bold_sky_midnight_background = "color.bold.sky_midnight.background" to "#0c5273ff"
        val color_bold_sky_midnight_grey_100 = "color.bold.sky_midnight.grey.100" to "#ffffffff"
        val color_bold_sky_midnight_grey_80 = "color.bold.sky_midnight.grey.80" to "#ffffffc7"
        val color_bold_sky_midnight_grey_60 = "color.bold.sky_midnight.grey.60" to "#ffffff87"
        val color_bold_sky_midnight_grey_40 = "color.bold.sky_midnight.grey.40" to "#ffffff4f"
        val color_bold_sky_midnight_grey_20 = "color.bold.sky_midnight.grey.20" to "#ffffff1f"
        // Dark sky_midnight runs from #002b3dff to #cce5efff with a white inverse, and is copied
        // for sky. Its step 50 is #007fadff, while light step 40 is #0078adff; they are close in
        // spelling but are distinct strings. With {mode}=dark and {primary}=sky_midnight,
        // primary40 yields #00638fff.
        val color_dark_sky_midnight_20 = "color.dark.sky_midnight.20" to "#002b3dff"
        val color_dark_sky_midnight_30 = "color.dark.sky_midnight.30" to "#004766ff"
        val color_dark_sky_midnight_40 = "color.dark.sky_midnight.40" to "#00638fff"
        val color_dark_sky_midnight_50 = "color.dark.sky_midnight.50" to "#007fadff"
        val color_dark_sky_midnight_60 = "color.dark.sky_midnight.60" to "#4ca5c6ff"
        val color_dark_sky_midnight_70 = "color.dark.sky_midnight.70" to "#8cc5daff"
        val color_dark_sky_midnight_80 = "color.dark.sky_midnight.80" to "#cce5efff"
        val color_dark_sky_midnight_inverse = "color.dark.sky_midnight.inverse" to "#ffffffff"
        val color_dark_sky_midnight_background = "color.dark.sky_midnight.background" to "#141414ff"
        val color_dark_sky_midnight_grey_100 = "color.dark.sky_midnight.grey.100" to "#ffffffff"
        val color_dark_sky_midnight_grey_80 = "color.dark.sky_midnight.grey.80" to "#ffffffc7"
        val color_dark_sky_midnight_grey_60 = "color.dark.sky_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_sky_midnight_grey_40 = "color.dark.sky_midnight.grey.40" to "#5a5a5aff"
        val color_dark_sky_midnight_grey_20 = "color.dark.sky_midnight.grey.20" to "#2b2b2bff"
        // In light sky_midnight, steps 30 (#89dcffff), 50 (#0c5273ff) and 70 (#062939ff) repeat
        // the bold 50, background and inverse. Step 40, #0078adff, is sky's bold background and
        // light 50. With {mode}=light and {secondary}=sky_midnight, secondary80 yields #041922ff.
        val color_light_sky_midnight_20 = "color.light.sky_midnight.20" to "#e5f1f7ff"
        val color_light_sky_midnight_30 = "color.light.sky_midnight.30" to "#89dcffff"
        val color_light_sky_midnight_40 = "color.light.sky_midnight.40" to "#0078adff"
        val color_light_sky_midnight_50 = "color.light.sky_midnight.50" to "#0c5273ff"
        val color_light_sky_midnight_60 = "color.light.sky_midnight.60" to "#083950ff"
        val color_light_sky_midnight_70 = "color.light.sky_midnight.70" to "#062939ff"
        val color_light_sky_midnight_80 = "color.light.sky_midnight.80" to "#041922ff"
        val color_light_sky_midnight_inverse = "color.light.sky_midnight.inverse" to "#ffffffff"
        val color_light_sky_midnight_background = "color.light.sky_midnight.background" to "#ffffffff"
        val color_light_sky_midnight_grey_100 = "color.light.sky_midnight.grey.100" to "#141414ff"
        val color_light_sky_midnight_grey_80 = "color.light.sky_midnight.grey.80" to "#000000a6"
        val color_light_sky_midnight_grey_60 = "color.light.sky_midnight.grey.60" to "#b5b5b5ff"
        val color_light_sky_midnight_grey_40 = "color.light.sky_midnight.grey.40" to "#e0e0e0ff"
        val color_light_sky_midnight_grey_20 = "color.light.sky_midnight.grey.20" to "#f5f5f5ff"
        // Bold sky shares steps 20 to 50 with sky_midnight, then has #eefaffff at 60 and #ffffffff
        // at 70 and 80. The inverse #00364eff is light sky step 70 and the background #0078adff is
        // light step 50. grey.80 ends f0, a suffix no other bold ramp here uses. With {mode}=bold
        // and {primary}=sky, primaryGrey80 yields #fffffff0.
        val color_bold_sky_20 = "color.bold.sky.20" to "#89dcff33"
        val color_bold_sky_30 = "color.bold.sky.30" to "#89dcff66"
        val color_bold_sky_40 = "color.bold.sky.40" to "#89dcff99"
        val color_bold_sky_50 = "color.bold.sky.50" to "#89dcffff"
        val color_bold_sky_60 = "color.bold.sky.60" to "#eefaffff"
        val color_bold_sky_70 = "color.bold.sky.70" to "#ffffffff"
        val color_bold_sky_80 = "color.bold.sky.80" to "#ffffffff"
        val color_bold_sky_inverse = "color.bold.sky.inverse" to "#00364eff"
        val color_bold_sky_background = "color.bold.sky.background" to "#0078adff"
        val color_bold_sky_grey_100 = "color.bold.sky.grey.100" to "#ffffffff"
        val color_bold_sky_grey_80 = "color.bold.sky.grey.80" to "#fffffff0"
        val color_bold_sky_grey_60 = "color.bold.sky.grey.60" to "#ffffff87"
        val color_bold_sky_grey_40 = "color.bold.sky.grey.40" to "#ffffff4f"
        val color_bold_sky_grey_20 = "color.bold.sky.grey.20" to "#ffffff1f"
        // Dark sky duplicates dark sky_midnight. With {mode}=dark, primary80 yields #cce5efff for
        // either name.
        val color_dark_sky_20 = "color.dark.sky.20" to "#002b3dff"
        val color_dark_sky_30 = "color.dark.sky.30" to "#004766ff"
        val color_dark_sky_40 = "color.dark.sky.40" to "#00638fff"
        val color_dark_sky_50 = "color.dark.sky.50" to "#007fadff"
        val color_dark_sky_60 = "color.dark.sky.60" to "#4ca5c6ff"
        val color_dark_sky_70 = "color.dark.sky.70" to "#8cc5daff"
        val color_dark_sky_80 = "color.dark.sky.80" to "#cce5efff"
        val color_dark_sky_inverse = "color.dark.sky.inverse" to "#ffffffff"
        val color_dark_sky_background = "color.dark.sky.background" to "#141414ff"
        val color_dark_sky_grey_100 = "color.dark.sky.grey.100" to "#ffffffff"
        val color_dark_sky_grey_80 = "color.dark.sky.grey.80" to "#ffffffc7"
        val color_dark_sky_grey_60 = "color.dark.sky.grey.60" to "#a1a1a1ff"
        val color_dark_sky_grey_40 = "color.dark.sky.grey.40" to "#5a5a5aff"
        val color_dark_sky_grey_20 = "color.dark.sky.grey.20" to "#2b2b2bff"
        // Light sky keeps steps 20 and 30, then uses #67c3efff at 40, #0078adff at 50, #0c5273ff
        // at 60, #00364eff at 70 and #001e2bff at 80, with white inverse and background. With
        // {mode}=light and {primary}=sky, primary60 yields #0c5273ff, the bold background of
        // sky_midnight.
        val color_light_sky_20 = "color.light.sky.20" to "#e5f1f7ff"
        val color_light_sky_30 = "color.light.sky.30" to "#89dcffff"
        val color_light_sky_40 = "color.light.sky.40" to "#67c3efff"
        val color_light_sky_50 = "color.light.sky.50" to "#0078adff"
        val color_light_sky_60 = "color.light.sky.60" to "#0c5273ff"
        val color_light_sky_70 = "color.light.sky.70" to "#00364eff"
        val color_light_sky_80 = "color.light.sky.80" to "#001e2bff"
        val color_light_sky_inverse = "color.light.sky.inverse" to "#ffffffff"
        val color_light_sky_background = "color.light.sky.background" to "#ffffffff"
        val color_light_sky_grey_100 = "color.light.sky.grey.100" to "#141414ff"
        val color_light_sky_grey_80 = "color.light.sky.grey.80" to "#000000a6"
        val color_light_sky_grey_60 = "color.light.sky.grey.60" to "#b5b5b5ff"
        val color_light_sky_grey_40 = "color.light.sky.grey.40" to "#e0e0e0ff"
        val color_light_sky_grey_20 = "color.light.sky.grey.20" to "#f5f5f5ff"
        // Bold violet_midnight shares f7a8fa for steps 20 to 50. Its 60 (#fbd1fcff) and 70
        // (#fbd3fcff) differ only in one digit and are separate strings, and 80 is #fef3feff. Its
        // background #79007fff and inverse #3d0040ff are its light 50 and 70, and the background
        // is also dark step 40.
        val color_bold_violet_midnight_20 = "color.bold.violet_midnight.20" to "#f7a8fa33"
        val color_bold_violet_midnight_30 = "color.bold.violet_midnight.30" to "#f7a8fa66"
        val color_bold_violet_midnight_40 = "color.bold.violet_midnight.40" to "#f7a8fa99"
        val color_bold_violet_midnight_50 = "color.bold.violet_midnight.50" to "#f7a8faff"
        val color_bold_violet_midnight_60 = "color.bold.violet_midnight.60" to "#fbd1fcff"
        val color_bold_violet_midnight_70 = "color.bold.violet_midnight.70" to "#fbd3fcff"
        val color_bold_violet_midnight_80 = "color.bold.violet_midnight.80" to "#fef3feff"
        val color_bold_violet_midnight_inverse = "color.bold.violet_midnight.inverse" to "#3d0040ff"
        val color_bold_violet_midnight_background = "color.bold.violet_midnight.background" to "#79007fff"
        val color_bold_violet_midnight_grey_100 = "color.bold.violet_midnight.grey.100" to "#ffffffff"
        val color_bold_violet_midnight_grey_80 = "color.bold.violet_midnight.grey.80" to "#ffffffc7"
        val color_bold_violet_midnight_grey_60 = "color.bold.violet_midnight.grey.60" to "#ffffff87"
        val color_bold_violet_midnight_grey_40 = "color.bold.violet_midnight.grey.40" to "#ffffff4f"
        val color_bold_violet_midnight_grey_20 = "color.bold.violet_midnight.grey.20" to "#ffffff1f"
        // Dark violet_midnight runs from #300d31ff to #f9ebf9ff with a white inverse. Dark steps
        // 40, 50, 70 and 80 equal light steps 50, 40, 30 and 20. Dark 60, #f680f9ff, is violet's
        // light 40 rather than any value in the midnight light ramp. The block is repeated for
        // violet.
        val color_dark_violet_midnight_20 = "color.dark.violet_midnight.20" to "#300d31ff"
        val color_dark_violet_midnight_30 = "color.dark.violet_midnight.30" to "#571859ff"
        val color_dark_violet_midnight_40 = "color.dark.violet_midnight.40" to "#79007fff"
        val color_dark_violet_midnight_50 = "color.dark.violet_midnight.50" to "#c135c5ff"
        val color_dark_violet_midnight_60 = "color.dark.violet_midnight.60" to "#f680f9ff"
        val color_dark_violet_midnight_70 = "color.dark.violet_midnight.70" to "#f7a8faff"
        val color_dark_violet_midnight_80 = "color.dark.violet_midnight.80" to "#f9ebf9ff"
        val color_dark_violet_midnight_inverse = "color.dark.violet_midnight.inverse" to "#ffffffff"
        val color_dark_violet_midnight_background = "color.dark.violet_midnight.background" to "#141414ff"
        val color_dark_violet_midnight_grey_100 = "color.dark.violet_midnight.grey.100" to "#ffffffff"
        val color_dark_violet_midnight_grey_80 = "color.dark.violet_midnight.grey.80" to "#ffffffc7"
        val color_dark_violet_midnight_grey_60 = "color.dark.violet_midnight.grey.60" to "#a1a1a1ff"
        val color_dark_violet_midnight_grey_40 = "color.dark.violet_midnight.grey.40" to "#5a5a5aff"
        val color_dark_violet_midnight_grey_20 = "color.dark.violet_midnight.grey.20" to "#2b2b2bff"
        // In light violet_midnight, steps 30, 50 and 70 repeat the bold 50, background and
        // inverse. Steps 60 (#550059ff) and 80 (#240026ff) occur only here. With {mode}=light and
        // {primary}=violet_midnight, primary60 yields #550059ff.
        val color_light_violet_midnight_20 = "color.light.violet_midnight.20" to "#f9ebf9ff"
        val color_light_violet_midnight_30 = "color.light.violet_midnight.30" to "#f7a8faff"
        val color_light_violet_midnight_40 = "color.light.violet_midnight.40" to "#c135c5ff"
        val color_light_violet_midnight_50 = "color.light.violet_midnight.50" to "#79007fff"
        val color_light_violet_midnight_60 = "color.light.violet_midnight.60" to "#550059ff"
        val color_light_violet_midnight_70 = "color.light.violet_midnight.70" to "#3d0040ff"
        val color_light_violet_midnight_80 = "color.light.violet_midnight.80" to "#240026ff"
        val color_light_violet_midnight_inverse = "color.light.violet_midnight.inverse" to "#ffffffff"
        val color_light_violet_midnight_background = "color.light.violet_midnight.background" to "#ffffffff"
        val color_light_violet_midnight_grey_100 = "color.light.violet_midnight.grey.100" to "#141414ff"
        val color_light_violet_midnight_grey_80 = "color.light.violet_midnight.grey.80" to "#000000a6"
        val color_light_violet_midnight_grey_60 = "color.light.violet_midnight.grey.60" to "#b5b5b5ff"
        val color_light_violet_midnight_grey_40 = "color.light.violet_midnight.grey.40" to "#e0e0e0ff"
        val color_light_violet_midnight_grey_20 = "color.light.violet_midnight.grey.20" to "#f5f5f5ff"
        // Bold violet shares steps 20 to 50 with violet_midnight, then has #fefdffff at 60 and
        // #ffffffff at 70 and 80. The inverse #571859ff equals light violet 70 and dark violet 30,
        // and the background #c135c5ff equals light and dark 50. grey.80 ends fc, as in bold
        // orange_midnight.
        val color_bold_violet_20 = "color.bold.violet.20" to "#f7a8fa33"
        val color_bold_violet_30 = "color.bold.violet.30" to "#f7a8fa66"
        val color_bold_violet_40 = "color.bold.violet.40" to "#f7a8fa99"
        val color_bold_violet_50 = "color.bold.violet.50" to "#f7a8faff"
        val color_bold_violet_60 = "color.bold.violet.60" to "#fefdffff"
        val color_bold_violet_70 = "color.bold.violet.70" to "#ffffffff"
        val color_bold_violet_80 = "color.bold.violet.80" to "#ffffffff"
        val color_bold_violet_inverse = "color.bold.violet.inverse" to "#571859ff"
        val color_bold_violet_background = "color.bold.violet.background" to "#c135c5ff"
        val color_bold_violet_grey_100 = "color.bold.violet.grey.100" to "#ffffffff"
        val color_bold_violet_grey_80 = "color.bold.violet.grey.80" to "#fffffffc"
        val color_bold_violet_grey_60 = "color.bold.violet.grey.60" to "#ffffff87"
        val color_bold_violet_grey_40 = "color.bold.violet.grey.40" to "#ffffff4f"
        val color_bold_violet_grey_20 = "color.bold.violet.grey.20" to "#ffffff1f"
        // Dark violet repeats dark violet_midnight. As with pink, dark and light violet mirror
        // each other: light step N equals dark step 100 minus N. Light 80 and dark 20 are both
        // #300d31ff, and at 50 both are #c135c5ff. So primary50 yields one string in either mode
        // for {primary}=violet.
        val color_dark_violet_20 = "color.dark.violet.20" to "#300d31ff"
        val color_dark_violet_30 = "color.dark.violet.30" to "#571859ff"
        val color_dark_violet_40 = "color.dark.violet.40" to "#79007fff"
        val color_dark_violet_50 = "color.dark.violet.50" to "#c135c5ff"
        val color_dark_violet_60 = "color.dark.violet.60" to "#f680f9ff"
        val color_dark_violet_70 = "color.dark.violet.70" to "#f7a8faff"
        val color_dark_violet_80 = "color.dark.violet.80" to "#f9ebf9ff"
        val color_dark_violet_inverse = "color.dark.violet.inverse" to "#ffffffff"
        val color_dark_violet_background = "color.dark.violet.background" to "#141414ff"
        val color_dark_violet_grey_100 = "color.dark.violet.grey.100" to "#ffffffff"
        val color_dark_violet_grey_80 = "color.dark.violet.grey.80" to "#ffffffc7"
        val color_dark_violet_grey_60 = "color.dark.violet.grey.60" to "#a1a1a1ff"
        val color_dark_violet_grey_40 = "color.dark.violet.grey.40" to "#5a5a5aff"
        val color_dark_violet_grey_20 = "color.dark.violet.grey.20" to "#2b2b2bff"
        // Light violet closes the lowercase palette families; its inverse and background are
        // white, like most light blocks before it. With {mode}=light and {sparkle}=violet,
        // sparkle40 yields #f680f9ff. What follows is feedback, white and black, and the gold,
        // rose and warm_gold families, whose literals and layout differ.
        val color_light_violet_20 = "color.light.violet.20" to "#f9ebf9ff"
        val color_light_violet_30 = "color.light.violet.30" to "#f7a8faff"
        val color_light_violet_40 = "color.light.violet.40" to "#f680f9ff"
        val color_light_violet_50 = "color.light.violet.50" to "#c135c5ff"
        val color_light_violet_60 = "color.light.violet.60" to "#79007fff"
        val color_light_violet_70 = "color.light.violet.70" to "#571859ff"
        val color_light_violet_80 = "color.light.violet.80" to "#300d31ff"
        val color_light_violet_inverse = "color.light.violet.inverse" to "#ffffffff"
        val color_light_violet_background = "color.light.violet.background" to "#ffffffff"
        val color_light_violet_grey_100 = "color.light.violet.grey.100" to "#141414ff"
        val color_light_violet_grey_80 = "color.light.violet.grey.80" to "#000000a6"
        val color_light_violet_grey_60 = "color.light.violet.grey.60" to "#b5b5b5ff"
        val color_light_violet_grey_40 = "color.light.violet.grey.40" to "#e0e0e0ff"
        val color_light_violet_grey_20 = "color.light.violet.grey.20" to "#f5f5f5ff"
        // These are the light-mode feedback values that the feedback role keys reach, listed from
        // 80 down to 20 to match them. Letter case in these literals is mixed, as in #fa2F40ff at
        // 50 and #ffCFCBff at 30. The map stores them as written, so any code comparing the
        // strings sees case as significant. With {mode}=light, feedbackError80 yields #3e0006ff.
        val color_light_feedback_error_80 = "color.light.feedback.error.80" to "#3e0006ff"
        val color_light_feedback_error_70 = "color.light.feedback.error.70" to "#6a000fff"
        val color_light_feedback_error_60 = "color.light.feedback.error.60" to "#cd0027ff"
        val color_light_feedback_error_50 = "color.light.feedback.error.50" to "#fa2F40ff"
        val color_light_feedback_error_40 = "color.light.feedback.error.40" to "#fe9993ff"
        val color_light_feedback_error_30 = "color.light.feedback.error.30" to "#ffCFCBff"
        val color_light_feedback_error_20 = "color.light.feedback.error.20" to "#fff1F0ff"
        // Light warning values run from #321304ff at 80 to #fff2ecff at 20. Step 30 is written
        // #FCD3BFff, identical to bold warning 60 character for character. Step 20 exactly equals
        // dark warning 80, and equals bold warning 80 apart from letter case. With {mode}=light,
        // feedbackWarning50 yields #f06d0fff.
        val color_light_feedback_warning_80 = "color.light.feedback.warning.80" to "#321304ff"
        val color_light_feedback_warning_70 = "color.light.feedback.warning.70" to "#582309ff"
        val color_light_feedback_warning_60 = "color.light.feedback.warning.60" to "#b04914ff"
        val color_light_feedback_warning_50 = "color.light.feedback.warning.50" to "#f06d0fff"
        val color_light_feedback_warning_40 = "color.light.feedback.warning.40" to "#fC9E6dff"
        val color_light_feedback_warning_30 = "color.light.feedback.warning.30" to "#FCD3BFff"
        val color_light_feedback_warning_20 = "color.light.feedback.warning.20" to "#fff2ecff"
        // Light success values are all lowercase, from #0e540cff at 80 to #eff8eeff at 20. Step 30
        // (#c8e7c5ff) matches bold success 70 (#C8E7C5ff) apart from case, and step 20 matches
        // dark success 80 (#EFF8EEff) the same way. With {mode}=light, feedbackSuccess60 yields
        // #1a8417ff.
        val color_light_feedback_success_80 = "color.light.feedback.success.80" to "#0e540cff"
        val color_light_feedback_success_70 = "color.light.feedback.success.70" to "#136c11ff"
        val color_light_feedback_success_60 = "color.light.feedback.success.60" to "#1a8417ff"
        val color_light_feedback_success_50 = "color.light.feedback.success.50" to "#25ab21ff"
        val color_light_feedback_success_40 = "color.light.feedback.success.40" to "#85ce7fff"
        val color_light_feedback_success_30 = "color.light.feedback.success.30" to "#c8e7c5ff"
        val color_light_feedback_success_20 = "color.light.feedback.success.20" to "#eff8eeff"
        // White and black for each mode are six-digit literals with no trailing pair, and all
        // three modes hold the same two strings, #ffffff and #141414. These are what global.white
        // and global.black reach once {mode} is filled in. #141414 also begins the light grey.100
        // and dark background values of the palette families. Those carry an extra ff, so they are
        // not equal to it as strings.
        val color_light_white = "color.light.white" to "#ffffff"
        val color_light_black = "color.light.black" to "#141414"
        val color_dark_white = "color.dark.white" to "#ffffff"
        val color_dark_black = "color.dark.black" to "#141414"
        val color_bold_white = "color.bold.white" to "#ffffff"
        val color_bold_black = "color.bold.black" to "#141414"
        // Bold feedback values are written in uppercase hex followed by a lowercase ff. Error runs
        // from #FFE1DEff at 80 to #FF6E6Cff at 20. Step 40 (#FE9993ff) matches light error 40
        // (#fe9993ff) only if case is ignored, and step 70 (#FFCFCBff) likewise matches light
        // error 30 (#ffCFCBff). With {mode}=bold, feedbackError50 yields #FEABA6ff.
        val color_bold_feedback_error_80 = "color.bold.feedback.error.80" to "#FFE1DEff"
        val color_bold_feedback_error_70 = "color.bold.feedback.error.70" to "#FFCFCBff"
        val color_bold_feedback_error_60 = "color.bold.feedback.error.60" to "#FFBEB9ff"
        val color_bold_feedback_error_50 = "color.bold.feedback.error.50" to "#FEABA6ff"
        val color_bold_feedback_error_40 = "color.bold.feedback.error.40" to "#FE9993ff"
        val color_bold_feedback_error_30 = "color.bold.feedback.error.30" to "#FF847Fff"
        val color_bold_feedback_error_20 = "color.bold.feedback.error.20" to "#FF6E6Cff"
        // Bold warning runs from #FFF2ECff at 80 to #FB8C50ff at 20. Step 60, #FCD3BFff, is
        // written exactly as light warning 30. With {mode}=bold, feedbackWarning30 yields
        // #FC9E6Dff, which matches light warning 40 (#fC9E6dff) only case-insensitively.
        val color_bold_feedback_warning_80 = "color.bold.feedback.warning.80" to "#FFF2ECff"
        val color_bold_feedback_warning_70 = "color.bold.feedback.warning.70" to "#FEE3D6ff"
        val color_bold_feedback_warning_60 = "color.bold.feedback.warning.60" to "#FCD3BFff"
        val color_bold_feedback_warning_50 = "color.bold.feedback.warning.50" to "#FBC2A6ff"
        val color_bold_feedback_warning_40 = "color.bold.feedback.warning.40" to "#FBB08Aff"
        val color_bold_feedback_warning_30 = "color.bold.feedback.warning.30" to "#FC9E6Dff"
        val color_bold_feedback_warning_20 = "color.bold.feedback.warning.20" to "#FB8C50ff"
        // Bold success runs from #DCF0DAff at 80 to #54BE4Eff at 20. Step 50 (#9CD696ff) equals
        // dark success 60, and step 80 (#DCF0DAff) equals dark success 70, so those entries hold
        // equal strings across modes. With {mode}=bold, feedbackSuccess40 yields #85CE7Fff.
        val color_bold_feedback_success_80 = "color.bold.feedback.success.80" to "#DCF0DAff"
        val color_bold_feedback_success_70 = "color.bold.feedback.success.70" to "#C8E7C5ff"
        val color_bold_feedback_success_60 = "color.bold.feedback.success.60" to "#B4DEAFff"
        val color_bold_feedback_success_50 = "color.bold.feedback.success.50" to "#9CD696ff"
        val color_bold_feedback_success_40 = "color.bold.feedback.success.40" to "#85CE7Fff"
        val color_bold_feedback_success_30 = "color.bold.feedback.success.30" to "#6CC765ff"
        val color_bold_feedback_success_20 = "color.bold.feedback.success.20" to "#54BE4Eff"
        // Dark error and warning values are lowercase except a few letters, while dark success is
        // uppercase. Dark error 80, #fff1f0ff, matches light error 20 (#fff1F0ff) only
        // case-insensitively, and dark error 70 (#ffe1deff) matches bold error 80 the same way.
        // Step 20 is written #4F0109ff. With {mode}=dark, feedbackError50 yields #ff5256ff.
        val color_dark_feedback_error_80 = "color.dark.feedback.error.80" to "#fff1f0ff"
        val color_dark_feedback_error_70 = "color.dark.feedback.error.70" to "#ffe1deff"
        val color_dark_feedback_error_60 = "color.dark.feedback.error.60" to "#feaba6ff"
        val color_dark_feedback_error_50 = "color.dark.feedback.error.50" to "#ff5256ff"
        val color_dark_feedback_error_40 = "color.dark.feedback.error.40" to "#df042cff"
        val color_dark_feedback_error_30 = "color.dark.feedback.error.30" to "#770113ff"
        val color_dark_feedback_error_20 = "color.dark.feedback.error.20" to "#4F0109ff"
        // Dark warning runs from #fff2ecff at 80 to #401a07ff at 20. Step 60, #fbb08Aff, equals
        // bold warning 40 (#FBB08Aff) when case is ignored. With {mode}=dark, feedbackWarning40
        // yields #c05016ff.
        val color_dark_feedback_warning_80 = "color.dark.feedback.warning.80" to "#fff2ecff"
        val color_dark_feedback_warning_70 = "color.dark.feedback.warning.70" to "#ffd6c2ff"
        val color_dark_feedback_warning_60 = "color.dark.feedback.warning.60" to "#fbb08Aff"
        val color_dark_feedback_warning_50 = "color.dark.feedback.warning.50" to "#f87a2eff"
        val color_dark_feedback_warning_40 = "color.dark.feedback.warning.40" to "#c05016ff"
        val color_dark_feedback_warning_30 = "color.dark.feedback.warning.30" to "#66270aff"
        val color_dark_feedback_warning_20 = "color.dark.feedback.warning.20" to "#401a07ff"
        // Dark success uses uppercase letters, from #EFF8EEff at 80 down to #105F0Eff at 20. Light
        // success 20 is the lowercase #eff8eeff, so code keyed on these values rather than on the
        // map keys would have to settle case handling. With {mode}=dark, feedbackSuccess30 yields
        // #167814ff.
        val color_dark_feedback_success_80 = "color.dark.feedback.success.80" to "#EFF8EEff"
        val color_dark_feedback_success_70 = "color.dark.feedback.success.70" to "#DCF0DAff"
        val color_dark_feedback_success_60 = "color.dark.feedback.success.60" to "#9CD696ff"
        val color_dark_feedback_success_50 = "color.dark.feedback.success.50" to "#3EB438ff"
        val color_dark_feedback_success_40 = "color.dark.feedback.success.40" to "#1D901Aff"
        val color_dark_feedback_success_30 = "color.dark.feedback.success.30" to "#167814ff"
        val color_dark_feedback_success_20 = "color.dark.feedback.success.20" to "#105F0Eff"
        // Gold is declared shade by shade (light, dark, then bold for each step) instead of mode
        // by mode, so its keys enter the ordered map interleaved. Lookups by key are unaffected;
        // only iteration order differs. Its values end in uppercase FF. Several dark and bold
        // steps hold equal strings: dark 20 and bold 30 are both #3f3721FF, dark 30 and bold 40
        // are #746640FF, and dark 40 and bold 50 are #a18e5bFF.
        val color_light_gold_20 = "color.light.gold.20" to "#f9f6efFF"
        val color_dark_gold_20 = "color.dark.gold.20" to "#3f3721FF"
        val color_bold_gold_20 = "color.bold.gold.20" to "#211d14FF"
        val color_light_gold_30 = "color.light.gold.30" to "#f4ead4FF"
        val color_dark_gold_30 = "color.dark.gold.30" to "#746640FF"
        val color_bold_gold_30 = "color.bold.gold.30" to "#3f3721FF"
        val color_light_gold_40 = "color.light.gold.40" to "#f0deb2FF"
        val color_dark_gold_40 = "color.dark.gold.40" to "#a18e5bFF"
        val color_bold_gold_40 = "color.bold.gold.40" to "#746640FF"
        val color_light_gold_50 = "color.light.gold.50" to "#c9b273FF"
        val color_dark_gold_50 = "color.dark.gold.50" to "#d2ba78FF"
        val color_bold_gold_50 = "color.bold.gold.50" to "#a18e5bFF"
        // From step 60 up, dark and bold gold are identical: #f0deb2FF, #f4ead4FF and #f9f6efFF at
        // 60, 70 and 80. The last of these is also light step 20. With {mode}=bold and
        // {primary}=gold, primary80 yields #f9f6efFF, the same as primary20 in light mode.
        val color_light_gold_60 = "color.light.gold.60" to "#968454FF"
        val color_dark_gold_60 = "color.dark.gold.60" to "#f0deb2FF"
        val color_bold_gold_60 = "color.bold.gold.60" to "#f0deb2FF"
        val color_light_gold_70 = "color.light.gold.70" to "#6a5d3aFF"
        val color_dark_gold_70 = "color.dark.gold.70" to "#f4ead4FF"
        val color_bold_gold_70 = "color.bold.gold.70" to "#f4ead4FF"
        val color_light_gold_80 = "color.light.gold.80" to "#352e1dFF"
        val color_dark_gold_80 = "color.dark.gold.80" to "#f9f6efFF"
        val color_bold_gold_80 = "color.bold.gold.80" to "#f9f6efFF"
        // Gold greys are listed by step across the three modes. Light greys are the usual light
        // set with an uppercase FF (#f5f5f5FF at 20 to #141414FF at 100), and dark greys are the
        // usual dark set. Bold greys are ffffff-based, ending 1F, 52, 87, C7 and FF for 20 to 100;
        // the 52 at step 40 differs from the 4f of most bold ramps. With {mode}=bold and
        // {primary}=gold, primaryGrey40 yields #ffffff52.
        val color_light_gold_grey_20 = "color.light.gold.grey.20" to "#f5f5f5FF"
        val color_dark_gold_grey_20 = "color.dark.gold.grey.20" to "#2b2b2bFF"
        val color_bold_gold_grey_20 = "color.bold.gold.grey.20" to "#ffffff1F"
        val color_light_gold_grey_40 = "color.light.gold.grey.40" to "#e0e0e0FF"
        val color_dark_gold_grey_40 = "color.dark.gold.grey.40" to "#5a5a5aFF"
        val color_bold_gold_grey_40 = "color.bold.gold.grey.40" to "#ffffff52"
        val color_light_gold_grey_60 = "color.light.gold.grey.60" to "#b5b5b5FF"
        val color_dark_gold_grey_60 = "color.dark.gold.grey.60" to "#a1a1a1FF"
        val color_bold_gold_grey_60 = "color.bold.gold.grey.60" to "#ffffff87"
        val color_light_gold_grey_80 = "color.light.gold.grey.80" to "#000000A6"
        val color_dark_gold_grey_80 = "color.dark.gold.grey.80" to "#ffffffC7"
        val color_bold_gold_grey_80 = "color.bold.gold.grey.80" to "#ffffffC7"
        val color_light_gold_grey_100 = "color.light.gold.grey.100" to "#141414FF"
        val color_dark_gold_grey_100 = "color.dark.gold.grey.100" to "#ffffffFF"
        val color_bold_gold_grey_100 = "color.bold.gold.grey.100" to "#ffffffFF"
        // Background is #ffffffFF in light, #141414FF in dark and #c9b273FF in bold, the last
        // equal to light step 50. Inverse is #352e1dFF in light (equal to light step 80),
        // #3f3721FF in dark (equal to dark step 20) and #211d14FF in bold (equal to bold step 20).
        // With {mode}=dark and {secondary}=gold, secondaryInverse yields #3f3721FF.
        val color_light_gold_background = "color.light.gold.background" to "#ffffffFF"
        val color_dark_gold_background = "color.dark.gold.background" to "#141414FF"
        val color_bold_gold_background = "color.bold.gold.background" to "#c9b273FF"
        val color_light_gold_inverse = "color.light.gold.inverse" to "#352e1dFF"
        val color_dark_gold_inverse = "color.dark.gold.inverse" to "#3f3721FF"
        val color_bold_gold_inverse = "color.bold.gold.inverse" to "#211d14FF"
        // Rose uses the same shade-by-shade layout as gold and the same uppercase FF ending. It
        // repeats values across modes less often: light 20 (#fcf5f5FF) equals bold 80, dark 50
        // (#f8536eFF) equals bold 40, and light 60 (#f96e7eFF) equals bold 50. With {mode}=bold
        // and {primary}=rose, primary30 yields #d8214fFF.
        val color_light_rose_20 = "color.light.rose.20" to "#fcf5f5FF"
        val color_dark_rose_20 = "color.dark.rose.20" to "#2e070aFF"
        val color_bold_rose_20 = "color.bold.rose.20" to "#4e0b19FF"
        val color_light_rose_30 = "color.light.rose.30" to "#fad8d8FF"
        val color_dark_rose_30 = "color.dark.rose.30" to "#700b25FF"
        val color_bold_rose_30 = "color.bold.rose.30" to "#d8214fFF"
        val color_light_rose_40 = "color.light.rose.40" to "#f9c9caFF"
        val color_dark_rose_40 = "color.dark.rose.40" to "#c61d48FF"
        val color_bold_rose_40 = "color.bold.rose.40" to "#f8536eFF"
        val color_light_rose_50 = "color.light.rose.50" to "#fa969dFF"
        val color_dark_rose_50 = "color.dark.rose.50" to "#f8536eFF"
        val color_bold_rose_50 = "color.bold.rose.50" to "#f96e7eFF"
        val color_light_rose_60 = "color.light.rose.60" to "#f96e7eFF"
        val color_dark_rose_60 = "color.dark.rose.60" to "#fba5aaFF"
        val color_bold_rose_60 = "color.bold.rose.60" to "#fab6b9FF"
        // At step 70, dark and bold rose are both #fad7d8FF, while light 70 is #720c26FF. At step
        // 80, light is #3d0912FF, dark is #fae6e7FF and bold is #fcf5f5FF. With {mode}=light and
        // {primary}=rose, primary80 yields #3d0912FF, which is also the light inverse of this
        // family.
        val color_light_rose_70 = "color.light.rose.70" to "#720c26FF"
        val color_dark_rose_70 = "color.dark.rose.70" to "#fad7d8FF"
        val color_bold_rose_70 = "color.bold.rose.70" to "#fad7d8FF"
        val color_light_rose_80 = "color.light.rose.80" to "#3d0912FF"
        val color_dark_rose_80 = "color.dark.rose.80" to "#fae6e7FF"
        val color_bold_rose_80 = "color.bold.rose.80" to "#fcf5f5FF"
        // Rose grey values are identical, mode by mode, to gold's grey values, including the
        // #ffffff52 bold step 40. The two families hold separate copies, so editing one leaves the
        // other unchanged.
        val color_light_rose_grey_20 = "color.light.rose.grey.20" to "#f5f5f5FF"
        val color_dark_rose_grey_20 = "color.dark.rose.grey.20" to "#2b2b2bFF"
        val color_bold_rose_grey_20 = "color.bold.rose.grey.20" to "#ffffff1F"
        val color_light_rose_grey_40 = "color.light.rose.grey.40" to "#e0e0e0FF"
        val color_dark_rose_grey_40 = "color.dark.rose.grey.40" to "#5a5a5aFF"
        val color_bold_rose_grey_40 = "color.bold.rose.grey.40" to "#ffffff52"
        val color_light_rose_grey_60 = "color.light.rose.grey.60" to "#b5b5b5FF"
        val color_dark_rose_grey_60 = "color.dark.rose.grey.60" to "#a1a1a1FF"
        val color_bold_rose_grey_60 = "color.bold.rose.grey.60" to "#ffffff87"
        val color_light_rose_grey_80 = "color.light.rose.grey.80" to "#000000A6"
        val color_dark_rose_grey_80 = "color.dark.rose.grey.80" to "#ffffffC7"
        val color_bold_rose_grey_80 = "color.bold.rose.grey.80" to "#ffffffC7"
        val color_light_rose_grey_100 = "color.light.rose.grey.100" to "#141414FF"
        val color_dark_rose_grey_100 = "color.dark.rose.grey.100" to "#ffffffFF"
        val color_bold_rose_grey_100 = "color.bold.rose.grey.100" to "#ffffffFF"
        val color_light_rose_background = "color.light.rose.background" to "#3d0912FF"
        // Dark and bold rose share the background #141414FF. Dark inverse is #ffffffFF, and bold
        // inverse is #2e070aFF, which is dark step 20. With {mode}=bold and {primary}=rose,
        // primaryBackground yields #141414FF and primaryInverse yields #2e070aFF.
        val color_dark_rose_background = "color.dark.rose.background" to "#141414FF"
        val color_bold_rose_background = "color.bold.rose.background" to "#141414FF"
        val color_light_rose_inverse = "color.light.rose.inverse" to "#3d0912FF"
        val color_dark_rose_inverse = "color.dark.rose.inverse" to "#ffffffFF"
        val color_bold_rose_inverse = "color.bold.rose.inverse" to "#2e070aFF"
        // warm_gold returns to mode-by-mode grouping but writes six-digit uppercase literals for
        // most entries. Eight digits appear only where a trailing pair is present: the grey 80
        // steps and the bold greys. Code reading the map therefore meets 7-character and
        // 9-character values within one family. With {mode}=light and {primary}=warm_gold,
        // primary50 yields #E39B2B, which is also the bold background.
        val color_light_warm_gold_20 = "color.light.warm_gold.20" to "#FEF7EF"
        val color_light_warm_gold_30 = "color.light.warm_gold.30" to "#F9D4A9"
        val color_light_warm_gold_40 = "color.light.warm_gold.40" to "#F3B561"
        val color_light_warm_gold_50 = "color.light.warm_gold.50" to "#E39B2B"
        val color_light_warm_gold_60 = "color.light.warm_gold.60" to "#9B6817"
        val color_light_warm_gold_70 = "color.light.warm_gold.70" to "#67440C"
        val color_light_warm_gold_80 = "color.light.warm_gold.80" to "#312109"
        val color_light_warm_gold_grey_20 = "color.light.warm_gold.grey.20" to "#F5F5F5"
        val color_light_warm_gold_grey_40 = "color.light.warm_gold.grey.40" to "#E0E0E0"
        val color_light_warm_gold_grey_60 = "color.light.warm_gold.grey.60" to "#B5B5B5"
        // Light grey 80 is #000000A5. That is a separate string from the #000000a6 used for light
        // grey.80 in the lowercase families and from gold's #000000A6. With {mode}=light and
        // {primary}=warm_gold, primaryGrey80 yields #000000A5.
        val color_light_warm_gold_grey_80 = "color.light.warm_gold.grey.80" to "#000000A5"
        val color_light_warm_gold_grey_100 = "color.light.warm_gold.grey.100" to "#141414"
        val color_light_warm_gold_background = "color.light.warm_gold.background" to "#FFFFFF"
        // Light inverse repeats light step 80, #312109. The same string also fills dark step 20,
        // dark inverse and bold step 70 of this family, so five warm_gold keys hold it.
        val color_light_warm_gold_inverse = "color.light.warm_gold.inverse" to "#312109"
        // Dark warm_gold starts at #312109 and ends at #FDFDFD. Step 30, #67440C, equals light 70
        // and bold 50. Its greys mirror the usual dark set in uppercase, and grey 80 (#FFFFFFC7)
        // is the only eight-digit value among them. With {mode}=dark and {primary}=warm_gold,
        // primary50 yields #EFA73D, which is the bold step 20.
        val color_dark_warm_gold_20 = "color.dark.warm_gold.20" to "#312109"
        val color_dark_warm_gold_30 = "color.dark.warm_gold.30" to "#67440C"
        val color_dark_warm_gold_40 = "color.dark.warm_gold.40" to "#A8711A"
        val color_dark_warm_gold_50 = "color.dark.warm_gold.50" to "#EFA73D"
        val color_dark_warm_gold_60 = "color.dark.warm_gold.60" to "#F6C586"
        val color_dark_warm_gold_70 = "color.dark.warm_gold.70" to "#FCE7D0"
        val color_dark_warm_gold_80 = "color.dark.warm_gold.80" to "#FDFDFD"
        val color_dark_warm_gold_grey_20 = "color.dark.warm_gold.grey.20" to "#2B2B2B"
        val color_dark_warm_gold_grey_40 = "color.dark.warm_gold.grey.40" to "#5A5A5A"
        val color_dark_warm_gold_grey_60 = "color.dark.warm_gold.grey.60" to "#A1A1A1"
        val color_dark_warm_gold_grey_80 = "color.dark.warm_gold.grey.80" to "#FFFFFFC7"
        val color_dark_warm_gold_grey_100 = "color.dark.warm_gold.grey.100" to "#FFFFFF"
        // Dark background here is #120C04, not the #141414ff or #141414FF that the other families
        // use for their dark background. So the string a role's background yields in dark mode
        // changes when warm_gold is chosen. elevation1.dark reads grey.20, not background, but
        // primaryBackground reads background: with {mode}=dark and {primary}=warm_gold it yields
        // #120C04.
        val color_dark_warm_gold_background = "color.dark.warm_gold.background" to "#120C04"
        val color_dark_warm_gold_inverse = "color.dark.warm_gold.inverse" to "#312109"
        // Bold warm_gold steps are plain six-digit values from #EFA73D at 20 to #241908 at 80,
        // with no shared prefix among 20 to 50, unlike most bold ramps. Its greys use the digits
        // 401D0C, the uppercase spelling of bold marigold's grey prefix, ending 1E, 4D, 87 and BF,
        // with grey 100 written as a bare #401D0C. The background #E39B2B is light step 50 and the
        // inverse #FEF7EF is light step 20.
        val color_bold_warm_gold_20 = "color.bold.warm_gold.20" to "#EFA73D"
        val color_bold_warm_gold_30 = "color.bold.warm_gold.30" to "#C78724"
        val color_bold_warm_gold_40 = "color.bold.warm_gold.40" to "#8E5F15"
        val color_bold_warm_gold_50 = "color.bold.warm_gold.50" to "#67440C"
        val color_bold_warm_gold_60 = "color.bold.warm_gold.60" to "#452D09"
        val color_bold_warm_gold_70 = "color.bold.warm_gold.70" to "#312109"
        val color_bold_warm_gold_80 = "color.bold.warm_gold.80" to "#241908"
        val color_bold_warm_gold_grey_20 = "color.bold.warm_gold.grey.20" to "#401D0C1E"
        val color_bold_warm_gold_grey_40 = "color.bold.warm_gold.grey.40" to "#401D0C4D"
        val color_bold_warm_gold_grey_60 = "color.bold.warm_gold.grey.60" to "#401D0C87"
        val color_bold_warm_gold_grey_80 = "color.bold.warm_gold.grey.80" to "#401D0CBF"
        val color_bold_warm_gold_grey_100 = "color.bold.warm_gold.grey.100" to "#401D0C"
        val color_bold_warm_gold_background = "color.bold.warm_gold.background" to "#E39B2B"
        val color_bold_warm_gold_inverse = "color.bold.warm_gold.inverse" to "#FEF7EF"
        // Elevation tokens add a second level of indirection. elevation1's value is a template
        // whose only placeholder is {mode}, so filling {mode}=dark gives {elevation1.dark}, and
        // elevation1.dark is itself a key below whose value is another template. Tracing dark with
        // {primary}=crimson: elevation1, then elevation1.dark, then {color.dark.crimson.grey.20},
        // then #2b2b2bff. Reaching a hex string from elevation1 therefore takes two lookups and
        // two placeholder substitutions.
        val elevation1 = "elevation1" to "{elevation1.{mode}}"
        // The three mode variants fix the mode segment in the path and leave only {primary} open.
        // Light reads the primary family's light background, dark reads its dark grey.20, and bold
        // reads its bold background. With {primary}=mint, light gives #ffffffff, dark gives
        // #2b2b2bff and bold gives #1eccb0ff. The key spellings elevation1.light, .dark and .bold
        // must match the words filled into {mode}, or elevation1 names a key that does not exist.
        val elevation1_light = "elevation1.light" to "{color.light.{primary}.background}"
        val elevation1_dark = "elevation1.dark" to "{color.dark.{primary}.grey.20}"
        val elevation1_bold = "elevation1.bold" to "{color.bold.{primary}.background}"
        val custom_color_1 = "custom_color_1" to ""
        // Custom colors are literal eight-digit values with no placeholders. custom_color_2 and
        // custom_color_4 hold the same string, #75757580, as separate entries, so changing one
        // leaves the other as it was. These keys use snake_case, unlike the camelCase role keys,
        // and contain no dots, unlike the palette keys.
        val custom_color_2 = "custom_color_2" to "#75757580"
        val custom_color_3 = "custom_color_3" to "#000000D9"
        val custom_color_4 = "custom_color_4" to "#75757580"
        val custom_color_5 = "custom_color_5" to "#00000029"
        val custom_color_6 = "custom_color_6" to "#14151775"
        // These keys fix the mode segment to dark while still following {primary}. Their templates
        // contain no {mode}, so substituting a mode leaves them unchanged. With {primary}=orange,
        // custom_dark_primary_40 names color.dark.orange.40 (#ab642bff), and
        // custom_dark_primary_grey_80 names color.dark.orange.grey.80 (#ffffffc7). With
        // {primary}=warm_gold, that grey 80 step gives #FFFFFFC7 instead.
        val custom_dark_primary_40 = "custom_dark_primary_40" to "{color.dark.{primary}.40}"
        val custom_dark_primary_60 = "custom_dark_primary_60" to "{color.dark.{primary}.60}"
        val custom_dark_primary_grey_80 = "custom_dark_primary_grey_80" to "{color.dark.{primary}.grey.80}"
        val custom_dark_primary_grey_100 = "custom_dark_primary_grey_100" to "{color.dark.{primary}.grey.100}"
        // The argument list names the locals in the order they are declared, rebuilding each as
        // first to second; each rebuilt pair equals its local. This order sets the iteration order
        // of the returned map, including the interleaved gold and rose entries. 1283 pairs are
        // declared above, one per line. Adding a token means adding both its local and its line in
        // this list, since a local left out of the list never reaches the map.
        return persistentMapOf(
            primary20.first to primary20.second,
            primary30.first to primary30.second,
            primary40.first to primary40.second,
            primary50.first to primary50.second,
            primary60.first to primary60.second,
            primary70.first to primary70.second,
            primary80.first to primary80.second,
            primaryInverse.first to primaryInverse.second,
            primaryBackground.first to primaryBackground.second,
            primaryGrey100.first to primaryGrey100.second,
            primaryGrey80.first to primaryGrey80.second,
            primaryGrey60.first to primaryGrey60.second,
            primaryGrey40.first to primaryGrey40.second,
            primaryGrey20.first to primaryGrey20.second,
            secondary20.first to secondary20.second,
            secondary30.first to secondary30.second,
            secondary40.first to secondary40.second,
            secondary50.first to secondary50.second,
            secondary60.first to secondary60.second,
            secondary70.first to secondary70.second,
            secondary80.first to secondary80.second,
            secondaryInverse.first to secondaryInverse.second,
            secondaryBackground.first to secondaryBackground.second,
            secondaryGrey100.first to secondaryGrey100.second,
            secondaryGrey80.first to secondaryGrey80.second,
            secondaryGrey60.first to secondaryGrey60.second,
            secondaryGrey40.first to secondaryGrey40.second,
            secondaryGrey20.first to secondaryGrey20.second,
            sparkle20.first to sparkle20.second,
            sparkle30.first to sparkle30.second,
            sparkle40.first to sparkle40.second,
            sparkle50.first to sparkle50.second,
            sparkle60.first to sparkle60.second,
            sparkle70.first to sparkle70.second,
            sparkle80.first to sparkle80.second,
            sparkleInverse.first to sparkleInverse.second,
            sparkleBackground.first to sparkleBackground.second,
            sparkleGrey100.first to sparkleGrey100.second,
            sparkleGrey80.first to sparkleGrey80.second,
            sparkleGrey60.first to sparkleGrey60.second,
            sparkleGrey40.first to sparkleGrey40.second,
            sparkleGrey20.first to sparkleGrey20.second,
            global_white.first to global_white.second,
            global_black.first to global_black.second,
            global_transparent.first to global_transparent.second,
            feedbackError80.first to feedbackError80.second,
            feedbackError70.first to feedbackError70.second,
            feedbackError60.first to feedbackError60.second,
            feedbackError50.first to feedbackError50.second,
            feedbackError40.first to feedbackError40.second,
            feedbackError30.first to feedbackError30.second,
            feedbackError20.first to feedbackError20.second,
            feedbackWarning80.first to feedbackWarning80.second,
            feedbackWarning70.first to feedbackWarning70.second,
            feedbackWarning60.first to feedbackWarning60.second,
            feedbackWarning50.first to feedbackWarning50.second,
            feedbackWarning40.first to feedbackWarning40.second,
            feedbackWarning30.first to feedbackWarning30.second,
            feedbackWarning20.first to feedbackWarning20.second,
            feedbackSuccess80.first to feedbackSuccess80.second,
            feedbackSuccess70.first to feedbackSuccess70.second,
            feedbackSuccess60.first to feedbackSuccess60.second,
            feedbackSuccess50.first to feedbackSuccess50.second,
            feedbackSuccess40.first to feedbackSuccess40.second,
            feedbackSuccess30.first to feedbackSuccess30.second,
            feedbackSuccess20.first to feedbackSuccess20.second,
            color_bold_crimson_midnight_20.first to color_bold_crimson_midnight_20.second,
            color_bold_crimson_midnight_30.first to color_bold_crimson_midnight_30.second,
            color_bold_crimson_midnight_40.first to color_bold_crimson_midnight_40.second,
            color_bold_crimson_midnight_50.first to color_bold_crimson_midnight_50.second,
            color_bold_crimson_midnight_60.first to color_bold_crimson_midnight_60.second,
            color_bold_crimson_midnight_70.first to color_bold_crimson_midnight_70.second,
            color_bold_crimson_midnight_80.first to color_bold_crimson_midnight_80.second,
            color_bold_crimson_midnight_inverse.first to color_bold_crimson_midnight_inverse.second,
            color_bold_crimson_midnight_background.first to color_bold_crimson_midnight_background.second,
            color_bold_crimson_midnight_grey_100.first to color_bold_crimson_midnight_grey_100.second,
            color_bold_crimson_midnight_grey_80.first to color_bold_crimson_midnight_grey_80.second,
            color_bold_crimson_midnight_grey_60.first to color_bold_crimson_midnight_grey_60.second,
            color_bold_crimson_midnight_grey_40.first to color_bold_crimson_midnight_grey_40.second,
            color_bold_crimson_midnight_grey_20.first to color_bold_crimson_midnight_grey_20.second,
            color_dark_crimson_midnight_20.first to color_dark_crimson_midnight_20.second,
            color_dark_crimson_midnight_30.first to color_dark_crimson_midnight_30.second,
            color_dark_crimson_midnight_40.first to color_dark_crimson_midnight_40.second,
            color_dark_crimson_midnight_50.first to color_dark_crimson_midnight_50.second,
            color_dark_crimson_midnight_60.first to color_dark_crimson_midnight_60.second,
            color_dark_crimson_midnight_70.first to color_dark_crimson_midnight_70.second,
            color_dark_crimson_midnight_80.first to color_dark_crimson_midnight_80.second,
            color_dark_crimson_midnight_inverse.first to color_dark_crimson_midnight_inverse.second,
            color_dark_crimson_midnight_background.first to color_dark_crimson_midnight_background.second,
            color_dark_crimson_midnight_grey_100.first to color_dark_crimson_midnight_grey_100.second,
            color_dark_crimson_midnight_grey_80.first to color_dark_crimson_midnight_grey_80.second,
            color_dark_crimson_midnight_grey_60.first to color_dark_crimson_midnight_grey_60.second,
            color_dark_crimson_midnight_grey_40.first to color_dark_crimson_midnight_grey_40.second,
            color_dark_crimson_midnight_grey_20.first to color_dark_crimson_midnight_grey_20.second,
            color_light_crimson_midnight_20.first to color_light_crimson_midnight_20.second,
            color_light_crimson_midnight_30.first to color_light_crimson_midnight_30.second,
            color_light_crimson_midnight_40.first to color_light_crimson_midnight_40.second,
            color_light_crimson_midnight_50.first to color_light_crimson_midnight_50.second,
            color_light_crimson_midnight_60.first to color_light_crimson_midnight_60.second,
            color_light_crimson_midnight_70.first to color_light_crimson_midnight_70.second,
            color_light_crimson_midnight_80.first to color_light_crimson_midnight_80.second,
            color_light_crimson_midnight_inverse.first to color_light_crimson_midnight_inverse.second,
            color_light_crimson_midnight_background.first to color_light_crimson_midnight_background.second,
            color_light_crimson_midnight_grey_100.first to color_light_crimson_midnight_grey_100.second,
            color_light_crimson_midnight_grey_80.first to color_light_crimson_midnight_grey_80.second,
            color_light_crimson_midnight_grey_60.first to color_light_crimson_midnight_grey_60.second,
            color_light_crimson_midnight_grey_40.first to color_light_crimson_midnight_grey_40.second,
            color_light_crimson_midnight_grey_20.first to color_light_crimson_midnight_grey_20.second,
            color_bold_crimson_20.first to color_bold_crimson_20.second,
            color_bold_crimson_30.first to color_bold_crimson_30.second,
            color_bold_crimson_40.first to color_bold_crimson_40.second,
            color_bold_crimson_50.first to color_bold_crimson_50.second,
            color_bold_crimson_60.first to color_bold_crimson_60.second,
            color_bold_crimson_70.first to color_bold_crimson_70.second,
            color_bold_crimson_80.first to color_bold_crimson_80.second,
            color_bold_crimson_inverse.first to color_bold_crimson_inverse.second,
            color_bold_crimson_background.first to color_bold_crimson_background.second,
            color_bold_crimson_grey_100.first to color_bold_crimson_grey_100.second,
            color_bold_crimson_grey_80.first to color_bold_crimson_grey_80.second,
            color_bold_crimson_grey_60.first to color_bold_crimson_grey_60.second,
            color_bold_crimson_grey_40.first to color_bold_crimson_grey_40.second,
            color_bold_crimson_grey_20.first to color_bold_crimson_grey_20.second,
            color_dark_crimson_20.first to color_dark_crimson_20.second,
            color_dark_crimson_30.first to color_dark_crimson_30.second,
            color_dark_crimson_40.first to color_dark_crimson_40.second,
            color_dark_crimson_50.first to color_dark_crimson_50.second,
            color_dark_crimson_60.first to color_dark_crimson_60.second,
            color_dark_crimson_70.first to color_dark_crimson_70.second,
            color_dark_crimson_80.first to color_dark_crimson_80.second,
            color_dark_crimson_inverse.first to color_dark_crimson_inverse.second,
            color_dark_crimson_background.first to color_dark_crimson_background.second,
            color_dark_crimson_grey_100.first to color_dark_crimson_grey_100.second,
            color_dark_crimson_grey_80.first to color_dark_crimson_grey_80.second,
            color_dark_crimson_grey_60.first to color_dark_crimson_grey_60.second,
            color_dark_crimson_grey_40.first to color_dark_crimson_grey_40.second,
            color_dark_crimson_grey_20.first to color_dark_crimson_grey_20.second,
            color_light_crimson_20.first to color_light_crimson_20.second,
            color_light_crimson_30.first to color_light_crimson_30.second,
            color_light_crimson_40.first to color_light_crimson_40.second,
            color_light_crimson_50.first to color_light_crimson_50.second,
            color_light_crimson_60.first to color_light_crimson_60.second,
            color_light_crimson_70.first to color_light_crimson_70.second,
            color_light_crimson_80.first to color_light_crimson_80.second,
            color_light_crimson_inverse.first to color_light_crimson_inverse.second,
            color_light_crimson_background.first to color_light_crimson_background.second,
            color_light_crimson_grey_100.first to color_light_crimson_grey_100.second,
            color_light_crimson_grey_80.first to color_light_crimson_grey_80.second,
            color_light_crimson_grey_60.first to color_light_crimson_grey_60.second,
            color_light_crimson_grey_40.first to color_light_crimson_grey_40.second,
            color_light_crimson_grey_20.first to color_light_crimson_grey_20.second,
            color_bold_green_midnight_20.first to color_bold_green_midnight_20.second,
            color_bold_green_midnight_30.first to color_bold_green_midnight_30.second,
            color_bold_green_midnight_40.first to color_bold_green_midnight_40.second,
            color_bold_green_midnight_50.first to color_bold_green_midnight_50.second,
            color_bold_green_midnight_60.first to color_bold_green_midnight_60.second,
            color_bold_green_midnight_70.first to color_bold_green_midnight_70.second,
            color_bold_green_midnight_80.first to color_bold_green_midnight_80.second,
            color_bold_green_midnight_inverse.first to color_bold_green_midnight_inverse.second,
            color_bold_green_midnight_background.first to color_bold_green_midnight_background.second,
            color_bold_green_midnight_grey_100.first to color_bold_green_midnight_grey_100.second,
            color_bold_green_midnight_grey_80.first to color_bold_green_midnight_grey_80.second,
            color_bold_green_midnight_grey_60.first to color_bold_green_midnight_grey_60.second,
            color_bold_green_midnight_grey_40.first to color_bold_green_midnight_grey_40.second,
            color_bold_green_midnight_grey_20.first to color_bold_green_midnight_grey_20.second,
            color_dark_green_midnight_20.first to color_dark_green_midnight_20.second,
            color_dark_green_midnight_30.first to color_dark_green_midnight_30.second,
            color_dark_green_midnight_40.first to color_dark_green_midnight_40.second,
            color_dark_green_midnight_50.first to color_dark_green_midnight_50.second,
            color_dark_green_midnight_60.first to color_dark_green_midnight_60.second,
            color_dark_green_midnight_70.first to color_dark_green_midnight_70.second,
            color_dark_green_midnight_80.first to color_dark_green_midnight_80.second,
            color_dark_green_midnight_inverse.first to color_dark_green_midnight_inverse.second,
            color_dark_green_midnight_background.first to color_dark_green_midnight_background.second,
            color_dark_green_midnight_grey_100.first to color_dark_green_midnight_grey_100.second,
            color_dark_green_midnight_grey_80.first to color_dark_green_midnight_grey_80.second,
            color_dark_green_midnight_grey_60.first to color_dark_green_midnight_grey_60.second,
            color_dark_green_midnight_grey_40.first to color_dark_green_midnight_grey_40.second,
            color_dark_green_midnight_grey_20.first to color_dark_green_midnight_grey_20.second,
            color_light_green_midnight_20.first to color_light_green_midnight_20.second,
            color_light_green_midnight_30.first to color_light_green_midnight_30.second,
            color_light_green_midnight_40.first to color_light_green_midnight_40.second,
            color_light_green_midnight_50.first to color_light_green_midnight_50.second,
            color_light_green_midnight_60.first to color_light_green_midnight_60.second,
            color_light_green_midnight_70.first to color_light_green_midnight_70.second,
            color_light_green_midnight_80.first to color_light_green_midnight_80.second,
            color_light_green_midnight_inverse.first to color_light_green_midnight_inverse.second,
            color_light_green_midnight_background.first to color_light_green_midnight_background.second,
            color_light_green_midnight_grey_100.first to color_light_green_midnight_grey_100.second,
            color_light_green_midnight_grey_80.first to color_light_green_midnight_grey_80.second,
            color_light_green_midnight_grey_60.first to color_light_green_midnight_grey_60.second,
            color_light_green_midnight_grey_40.first to color_light_green_midnight_grey_40.second,
            color_light_green_midnight_grey_20.first to color_light_green_midnight_grey_20.second,
            color_bold_green_20.first to color_bold_green_20.second,
            color_bold_green_30.first to color_bold_green_30.second,
            color_bold_green_40.first to color_bold_green_40.second,
            color_bold_green_50.first to color_bold_green_50.second,
            color_bold_green_60.first to color_bold_green_60.second,
            color_bold_green_70.first to color_bold_green_70.second,
            color_bold_green_80.first to color_bold_green_80.second,
            color_bold_green_inverse.first to color_bold_green_inverse.second,
            color_bold_green_background.first to color_bold_green_background.second,
            color_bold_green_grey_100.first to color_bold_green_grey_100.second,
            color_bold_green_grey_80.first to color_bold_green_grey_80.second,
            color_bold_green_grey_60.first to color_bold_green_grey_60.second,
            color_bold_green_grey_40.first to color_bold_green_grey_40.second,
            color_bold_green_grey_20.first to color_bold_green_grey_20.second,
            color_dark_green_20.first to color_dark_green_20.second,
            color_dark_green_30.first to color_dark_green_30.second,
            color_dark_green_40.first to color_dark_green_40.second,
            color_dark_green_50.first to color_dark_green_50.second,
            color_dark_green_60.first to color_dark_green_60.second,
            color_dark_green_70.first to color_dark_green_70.second,
            color_dark_green_80.first to color_dark_green_80.second,
            color_dark_green_inverse.first to color_dark_green_inverse.second,
            color_dark_green_background.first to color_dark_green_background.second,
            color_dark_green_grey_100.first to color_dark_green_grey_100.second,
            color_dark_green_grey_80.first to color_dark_green_grey_80.second,
            color_dark_green_grey_60.first to color_dark_green_grey_60.second,
            color_dark_green_grey_40.first to color_dark_green_grey_40.second,
            color_dark_green_grey_20.first to color_dark_green_grey_20.second,
            color_light_green_20.first to color_light_green_20.second,
            color_light_green_30.first to color_light_green_30.second,
            color_light_green_40.first to color_light_green_40.second,
            color_light_green_50.first to color_light_green_50.second,
            color_light_green_60.first to color_light_green_60.second,
            color_light_green_70.first to color_light_green_70.second,
            color_light_green_80.first to color_light_green_80.second,
            color_light_green_inverse.first to color_light_green_inverse.second,
            color_light_green_background.first to color_light_green_background.second,
            color_light_green_grey_100.first to color_light_green_grey_100.second,
            color_light_green_grey_80.first to color_light_green_grey_80.second,
            color_light_green_grey_60.first to color_light_green_grey_60.second,
            color_light_green_grey_40.first to color_light_green_grey_40.second,
            color_light_green_grey_20.first to color_light_green_grey_20.second,
            color_bold_marigold_midnight_20.first to color_bold_marigold_midnight_20.second,
            color_bold_marigold_midnight_30.first to color_bold_marigold_midnight_30.second,
            color_bold_marigold_midnight_40.first to color_bold_marigold_midnight_40.second,
            color_bold_marigold_midnight_50.first to color_bold_marigold_midnight_50.second,
            color_bold_marigold_midnight_60.first to color_bold_marigold_midnight_60.second,
            color_bold_marigold_midnight_70.first to color_bold_marigold_midnight_70.second,
            color_bold_marigold_midnight_80.first to color_bold_marigold_midnight_80.second,
            color_bold_marigold_midnight_inverse.first to color_bold_marigold_midnight_inverse.second,
            color_bold_marigold_midnight_background.first to color_bold_marigold_midnight_background.second,
            color_bold_marigold_midnight_grey_100.first to color_bold_marigold_midnight_grey_100.second,
            color_bold_marigold_midnight_grey_80.first to color_bold_marigold_midnight_grey_80.second,
            color_bold_marigold_midnight_grey_60.first to color_bold_marigold_midnight_grey_60.second,
            color_bold_marigold_midnight_grey_40.first to color_bold_marigold_midnight_grey_40.second,
            color_bold_marigold_midnight_grey_20.first to color_bold_marigold_midnight_grey_20.second,
            color_dark_marigold_midnight_20.first to color_dark_marigold_midnight_20.second,
            color_dark_marigold_midnight_30.first to color_dark_marigold_midnight_30.second,
            color_dark_marigold_midnight_40.first to color_dark_marigold_midnight_40.second,
            color_dark_marigold_midnight_50.first to color_dark_marigold_midnight_50.second,
            color_dark_marigold_midnight_60.first to color_dark_marigold_midnight_60.second,
            color_dark_marigold_midnight_70.first to color_dark_marigold_midnight_70.second,
            color_dark_marigold_midnight_80.first to color_dark_marigold_midnight_80.second,
            color_dark_marigold_midnight_inverse.first to color_dark_marigold_midnight_inverse.second,
            color_dark_marigold_midnight_background.first to color_dark_marigold_midnight_background.second,
            color_dark_marigold_midnight_grey_100.first to color_dark_marigold_midnight_grey_100.second,
            color_dark_marigold_midnight_grey_80.first to color_dark_marigold_midnight_grey_80.second,
            color_dark_marigold_midnight_grey_60.first to color_dark_marigold_midnight_grey_60.second,
            color_dark_marigold_midnight_grey_40.first to color_dark_marigold_midnight_grey_40.second,
            color_dark_marigold_midnight_grey_20.first to color_dark_marigold_midnight_grey_20.second,
            color_light_marigold_midnight_20.first to color_light_marigold_midnight_20.second,
            color_light_marigold_midnight_30.first to color_light_marigold_midnight_30.second,
            color_light_marigold_midnight_40.first to color_light_marigold_midnight_40.second,
            color_light_marigold_midnight_50.first to color_light_marigold_midnight_50.second,
            color_light_marigold_midnight_60.first to color_light_marigold_midnight_60.second,
            color_light_marigold_midnight_70.first to color_light_marigold_midnight_70.second,
            color_light_marigold_midnight_80.first to color_light_marigold_midnight_80.second,
            color_light_marigold_midnight_inverse.first to color_light_marigold_midnight_inverse.second,
            color_light_marigold_midnight_background.first to color_light_marigold_midnight_background.second,
            color_light_marigold_midnight_grey_100.first to color_light_marigold_midnight_grey_100.second,
            color_light_marigold_midnight_grey_80.first to color_light_marigold_midnight_grey_80.second,
            color_light_marigold_midnight_grey_60.first to color_light_marigold_midnight_grey_60.second,
            color_light_marigold_midnight_grey_40.first to color_light_marigold_midnight_grey_40.second,
            color_light_marigold_midnight_grey_20.first to color_light_marigold_midnight_grey_20.second,
            color_bold_marigold_20.first to color_bold_marigold_20.second,
            color_bold_marigold_30.first to color_bold_marigold_30.second,
            color_bold_marigold_40.first to color_bold_marigold_40.second,
            color_bold_marigold_50.first to color_bold_marigold_50.second,
            color_bold_marigold_60.first to color_bold_marigold_60.second,
            color_bold_marigold_70.first to color_bold_marigold_70.second,
            color_bold_marigold_80.first to color_bold_marigold_80.second,
            color_bold_marigold_inverse.first to color_bold_marigold_inverse.second,
            color_bold_marigold_background.first to color_bold_marigold_background.second,
            color_bold_marigold_grey_100.first to color_bold_marigold_grey_100.second,
            color_bold_marigold_grey_80.first to color_bold_marigold_grey_80.second,
            color_bold_marigold_grey_60.first to color_bold_marigold_grey_60.second,
            color_bold_marigold_grey_40.first to color_bold_marigold_grey_40.second,
            color_bold_marigold_grey_20.first to color_bold_marigold_grey_20.second,
            color_dark_marigold_20.first to color_dark_marigold_20.second,
            color_dark_marigold_30.first to color_dark_marigold_30.second,
            color_dark_marigold_40.first to color_dark_marigold_40.second,
            color_dark_marigold_50.first to color_dark_marigold_50.second,
            color_dark_marigold_60.first to color_dark_marigold_60.second,
            color_dark_marigold_70.first to color_dark_marigold_70.second,
            color_dark_marigold_80.first to color_dark_marigold_80.second,
            color_dark_marigold_inverse.first to color_dark_marigold_inverse.second,
            color_dark_marigold_background.first to color_dark_marigold_background.second,
            color_dark_marigold_grey_100.first to color_dark_marigold_grey_100.second,
            color_dark_marigold_grey_80.first to color_dark_marigold_grey_80.second,
            color_dark_marigold_grey_60.first to color_dark_marigold_grey_60.second,
            color_dark_marigold_grey_40.first to color_dark_marigold_grey_40.second,
            color_dark_marigold_grey_20.first to color_dark_marigold_grey_20.second,
            color_light_marigold_20.first to color_light_marigold_20.second,
            color_light_marigold_30.first to color_light_marigold_30.second,
            color_light_marigold_40.first to color_light_marigold_40.second,
            color_light_marigold_50.first to color_light_marigold_50.second,
            color_light_marigold_60.first to color_light_marigold_60.second,
            color_light_marigold_70.first to color_light_marigold_70.second,
            color_light_marigold_80.first to color_light_marigold_80.second,
            color_light_marigold_inverse.first to color_light_marigold_inverse.second,
            color_light_marigold_background.first to color_light_marigold_background.second,
            color_light_marigold_grey_100.first to color_light_marigold_grey_100.second,
            color_light_marigold_grey_80.first to color_light_marigold_grey_80.second,
            color_light_marigold_grey_60.first to color_light_marigold_grey_60.second,
            color_light_marigold_grey_40.first to color_light_marigold_grey_40.second,
            color_light_marigold_grey_20.first to color_light_marigold_grey_20.second,
            color_bold_mint_midnight_20.first to color_bold_mint_midnight_20.second,
            color_bold_mint_midnight_30.first to color_bold_mint_midnight_30.second,
            color_bold_mint_midnight_40.first to color_bold_mint_midnight_40.second,
            color_bold_mint_midnight_50.first to color_bold_mint_midnight_50.second,
            color_bold_mint_midnight_60.first to color_bold_mint_midnight_60.second,
            color_bold_mint_midnight_70.first to color_bold_mint_midnight_70.second,
            color_bold_mint_midnight_80.first to color_bold_mint_midnight_80.second,
            color_bold_mint_midnight_inverse.first to color_bold_mint_midnight_inverse.second,
            color_bold_mint_midnight_background.first to color_bold_mint_midnight_background.second,
            color_bold_mint_midnight_grey_100.first to color_bold_mint_midnight_grey_100.second,
            color_bold_mint_midnight_grey_80.first to color_bold_mint_midnight_grey_80.second,
            color_bold_mint_midnight_grey_60.first to color_bold_mint_midnight_grey_60.second,
            color_bold_mint_midnight_grey_40.first to color_bold_mint_midnight_grey_40.second,
            color_bold_mint_midnight_grey_20.first to color_bold_mint_midnight_grey_20.second,
            color_dark_mint_midnight_20.first to color_dark_mint_midnight_20.second,
            color_dark_mint_midnight_30.first to color_dark_mint_midnight_30.second,
            color_dark_mint_midnight_40.first to color_dark_mint_midnight_40.second,
            color_dark_mint_midnight_50.first to color_dark_mint_midnight_50.second,
            color_dark_mint_midnight_60.first to color_dark_mint_midnight_60.second,
            color_dark_mint_midnight_70.first to color_dark_mint_midnight_70.second,
            color_dark_mint_midnight_80.first to color_dark_mint_midnight_80.second,
            color_dark_mint_midnight_inverse.first to color_dark_mint_midnight_inverse.second,
            color_dark_mint_midnight_background.first to color_dark_mint_midnight_background.second,
            color_dark_mint_midnight_grey_100.first to color_dark_mint_midnight_grey_100.second,
            color_dark_mint_midnight_grey_80.first to color_dark_mint_midnight_grey_80.second,
            color_dark_mint_midnight_grey_60.first to color_dark_mint_midnight_grey_60.second,
            color_dark_mint_midnight_grey_40.first to color_dark_mint_midnight_grey_40.second,
            color_dark_mint_midnight_grey_20.first to color_dark_mint_midnight_grey_20.second,
            color_light_mint_midnight_20.first to color_light_mint_midnight_20.second,
            color_light_mint_midnight_30.first to color_light_mint_midnight_30.second,
            color_light_mint_midnight_40.first to color_light_mint_midnight_40.second,
            color_light_mint_midnight_50.first to color_light_mint_midnight_50.second,
            color_light_mint_midnight_60.first to color_light_mint_midnight_60.second,
            color_light_mint_midnight_70.first to color_light_mint_midnight_70.second,
            color_light_mint_midnight_80.first to color_light_mint_midnight_80.second,
            color_light_mint_midnight_inverse.first to color_light_mint_midnight_inverse.second,
            color_light_mint_midnight_background.first to color_light_mint_midnight_background.second,
            color_light_mint_midnight_grey_100.first to color_light_mint_midnight_grey_100.second,
            color_light_mint_midnight_grey_80.first to color_light_mint_midnight_grey_80.second,
            color_light_mint_midnight_grey_60.first to color_light_mint_midnight_grey_60.second,
            color_light_mint_midnight_grey_40.first to color_light_mint_midnight_grey_40.second,
            color_light_mint_midnight_grey_20.first to color_light_mint_midnight_grey_20.second,
            color_bold_mint_20.first to color_bold_mint_20.second,
            color_bold_mint_30.first to color_bold_mint_30.second,
            color_bold_mint_40.first to color_bold_mint_40.second,
            color_bold_mint_50.first to color_bold_mint_50.second,
            color_bold_mint_60.first to color_bold_mint_60.second,
            color_bold_mint_70.first to color_bold_mint_70.second,
            color_bold_mint_80.first to color_bold_mint_80.second,
            color_bold_mint_inverse.first to color_bold_mint_inverse.second,
            color_bold_mint_background.first to color_bold_mint_background.second,
            color_bold_mint_grey_100.first to color_bold_mint_grey_100.second,
            color_bold_mint_grey_80.first to color_bold_mint_grey_80.second,
            color_bold_mint_grey_60.first to color_bold_mint_grey_60.second,
            color_bold_mint_grey_40.first to color_bold_mint_grey_40.second,
            color_bold_mint_grey_20.first to color_bold_mint_grey_20.second,
            color_dark_mint_20.first to color_dark_mint_20.second,
            color_dark_mint_30.first to color_dark_mint_30.second,
            color_dark_mint_40.first to color_dark_mint_40.second,
            color_dark_mint_50.first to color_dark_mint_50.second,
            color_dark_mint_60.first to color_dark_mint_60.second,
            color_dark_mint_70.first to color_dark_mint_70.second,
            color_dark_mint_80.first to color_dark_mint_80.second,
            color_dark_mint_inverse.first to color_dark_mint_inverse.second,
            color_dark_mint_background.first to color_dark_mint_background.second,
            color_dark_mint_grey_100.first to color_dark_mint_grey_100.second,
            color_dark_mint_grey_80.first to color_dark_mint_grey_80.second,
            color_dark_mint_grey_60.first to color_dark_mint_grey_60.second,
            color_dark_mint_grey_40.first to color_dark_mint_grey_40.second,
            color_dark_mint_grey_20.first to color_dark_mint_grey_20.second,
            color_light_mint_20.first to color_light_mint_20.second,
            color_light_mint_30.first to color_light_mint_30.second,
            color_light_mint_40.first to color_light_mint_40.second,
            color_light_mint_50.first to color_light_mint_50.second,
            color_light_mint_60.first to color_light_mint_60.second,
            color_light_mint_70.first to color_light_mint_70.second,
            color_light_mint_80.first to color_light_mint_80.second,
            color_light_mint_inverse.first to color_light_mint_inverse.second,
            color_light_mint_background.first to color_light_mint_background.second,
            color_light_mint_grey_100.first to color_light_mint_grey_100.second,
            color_light_mint_grey_80.first to color_light_mint_grey_80.second,
            color_light_mint_grey_60.first to color_light_mint_grey_60.second,
            color_light_mint_grey_40.first to color_light_mint_grey_40.second,
            color_light_mint_grey_20.first to color_light_mint_grey_20.second,
            color_bold_navi_midnight_20.first to color_bold_navi_midnight_20.second,
            color_bold_navi_midnight_30.first to color_bold_navi_midnight_30.second,
            color_bold_navi_midnight_40.first to color_bold_navi_midnight_40.second,
            color_bold_navi_midnight_50.first to color_bold_navi_midnight_50.second,
            color_bold_navi_midnight_60.first to color_bold_navi_midnight_60.second,
            color_bold_navi_midnight_70.first to color_bold_navi_midnight_70.second,
            color_bold_navi_midnight_80.first to color_bold_navi_midnight_80.second,
            color_bold_navi_midnight_inverse.first to color_bold_navi_midnight_inverse.second,
            color_bold_navi_midnight_background.first to color_bold_navi_midnight_background.second,
            color_bold_navi_midnight_grey_100.first to color_bold_navi_midnight_grey_100.second,
            color_bold_navi_midnight_grey_80.first to color_bold_navi_midnight_grey_80.second,
            color_bold_navi_midnight_grey_60.first to color_bold_navi_midnight_grey_60.second,
            color_bold_navi_midnight_grey_40.first to color_bold_navi_midnight_grey_40.second,
            color_bold_navi_midnight_grey_20.first to color_bold_navi_midnight_grey_20.second,
            color_dark_navi_midnight_20.first to color_dark_navi_midnight_20.second,
            color_dark_navi_midnight_30.first to color_dark_navi_midnight_30.second,
            color_dark_navi_midnight_40.first to color_dark_navi_midnight_40.second,
            color_dark_navi_midnight_50.first to color_dark_navi_midnight_50.second,
            color_dark_navi_midnight_60.first to color_dark_navi_midnight_60.second,
            color_dark_navi_midnight_70.first to color_dark_navi_midnight_70.second,
            color_dark_navi_midnight_80.first to color_dark_navi_midnight_80.second,
            color_dark_navi_midnight_inverse.first to color_dark_navi_midnight_inverse.second,
            color_dark_navi_midnight_background.first to color_dark_navi_midnight_background.second,
            color_dark_navi_midnight_grey_100.first to color_dark_navi_midnight_grey_100.second,
            color_dark_navi_midnight_grey_80.first to color_dark_navi_midnight_grey_80.second,
            color_dark_navi_midnight_grey_60.first to color_dark_navi_midnight_grey_60.second,
            color_dark_navi_midnight_grey_40.first to color_dark_navi_midnight_grey_40.second,
            color_dark_navi_midnight_grey_20.first to color_dark_navi_midnight_grey_20.second,
            color_light_navi_midnight_20.first to color_light_navi_midnight_20.second,
            color_light_navi_midnight_30.first to color_light_navi_midnight_30.second,
            color_light_navi_midnight_40.first to color_light_navi_midnight_40.second,
            color_light_navi_midnight_50.first to color_light_navi_midnight_50.second,
            color_light_navi_midnight_60.first to color_light_navi_midnight_60.second,
            color_light_navi_midnight_70.first to color_light_navi_midnight_70.second,
            color_light_navi_midnight_80.first to color_light_navi_midnight_80.second,
            color_light_navi_midnight_inverse.first to color_light_navi_midnight_inverse.second,
            color_light_navi_midnight_background.first to color_light_navi_midnight_background.second,
            color_light_navi_midnight_grey_100.first to color_light_navi_midnight_grey_100.second,
            color_light_navi_midnight_grey_80.first to color_light_navi_midnight_grey_80.second,
            color_light_navi_midnight_grey_60.first to color_light_navi_midnight_grey_60.second,
            color_light_navi_midnight_grey_40.first to color_light_navi_midnight_grey_40.second,
            color_light_navi_midnight_grey_20.first to color_light_navi_midnight_grey_20.second,
            color_bold_navi_20.first to color_bold_navi_20.second,
            color_bold_navi_30.first to color_bold_navi_30.second,
            color_bold_navi_40.first to color_bold_navi_40.second,
            color_bold_navi_50.first to color_bold_navi_50.second,
            color_bold_navi_60.first to color_bold_navi_60.second,
            color_bold_navi_70.first to color_bold_navi_70.second,
            color_bold_navi_80.first to color_bold_navi_80.second,
            color_bold_navi_inverse.first to color_bold_navi_inverse.second,
            color_bold_navi_background.first to color_bold_navi_background.second,
            color_bold_navi_grey_100.first to color_bold_navi_grey_100.second,
            color_bold_navi_grey_80.first to color_bold_navi_grey_80.second,
            color_bold_navi_grey_60.first to color_bold_navi_grey_60.second,
            color_bold_navi_grey_40.first to color_bold_navi_grey_40.second,
            color_bold_navi_grey_20.first to color_bold_navi_grey_20.second,
            color_dark_navi_20.first to color_dark_navi_20.second,
            color_dark_navi_30.first to color_dark_navi_30.second,
            color_dark_navi_40.first to color_dark_navi_40.second,
            color_dark_navi_50.first to color_dark_navi_50.second,
            color_dark_navi_60.first to color_dark_navi_60.second,
            color_dark_navi_70.first to color_dark_navi_70.second,
            color_dark_navi_80.first to color_dark_navi_80.second,
            color_dark_navi_inverse.first to color_dark_navi_inverse.second,
            color_dark_navi_background.first to color_dark_navi_background.second,
            color_dark_navi_grey_100.first to color_dark_navi_grey_100.second,
            color_dark_navi_grey_80.first to color_dark_navi_grey_80.second,
            color_dark_navi_grey_60.first to color_dark_navi_grey_60.second,
            color_dark_navi_grey_40.first to color_dark_navi_grey_40.second,
            color_dark_navi_grey_20.first to color_dark_navi_grey_20.second,
            color_light_navi_20.first to color_light_navi_20.second,
            color_light_navi_30.first to color_light_navi_30.second,
            color_light_navi_40.first to color_light_navi_40.second,
            color_light_navi_50.first to color_light_navi_50.second,
            color_light_navi_60.first to color_light_navi_60.second,
            color_light_navi_70.first to color_light_navi_70.second,
            color_light_navi_80.first to color_light_navi_80.second,
            color_light_navi_inverse.first to color_light_navi_inverse.second,
            color_light_navi_background.first to color_light_navi_background.second,
            color_light_navi_grey_100.first to color_light_navi_grey_100.second,
            color_light_navi_grey_80.first to color_light_navi_grey_80.second,
            color_light_navi_grey_60.first to color_light_navi_grey_60.second,
            color_light_navi_grey_40.first to color_light_navi_grey_40.second,
            color_light_navi_grey_20.first to color_light_navi_grey_20.second,
            color_bold_orange_midnight_20.first to color_bold_orange_midnight_20.second,
            color_bold_orange_midnight_30.first to color_bold_orange_midnight_30.second,
            color_bold_orange_midnight_40.first to color_bold_orange_midnight_40.second,
            color_bold_orange_midnight_50.first to color_bold_orange_midnight_50.second,
            color_bold_orange_midnight_60.first to color_bold_orange_midnight_60.second,
            color_bold_orange_midnight_70.first to color_bold_orange_midnight_70.second,
            color_bold_orange_midnight_80.first to color_bold_orange_midnight_80.second,
            color_bold_orange_midnight_inverse.first to color_bold_orange_midnight_inverse.second,
            color_bold_orange_midnight_background.first to color_bold_orange_midnight_background.second,
            color_bold_orange_midnight_grey_100.first to color_bold_orange_midnight_grey_100.second,
            color_bold_orange_midnight_grey_80.first to color_bold_orange_midnight_grey_80.second,
            color_bold_orange_midnight_grey_60.first to color_bold_orange_midnight_grey_60.second,
            color_bold_orange_midnight_grey_40.first to color_bold_orange_midnight_grey_40.second,
            color_bold_orange_midnight_grey_20.first to color_bold_orange_midnight_grey_20.second,
            color_dark_orange_midnight_20.first to color_dark_orange_midnight_20.second,
            color_dark_orange_midnight_30.first to color_dark_orange_midnight_30.second,
            color_dark_orange_midnight_40.first to color_dark_orange_midnight_40.second,
            color_dark_orange_midnight_50.first to color_dark_orange_midnight_50.second,
            color_dark_orange_midnight_60.first to color_dark_orange_midnight_60.second,
            color_dark_orange_midnight_70.first to color_dark_orange_midnight_70.second,
            color_dark_orange_midnight_80.first to color_dark_orange_midnight_80.second,
            color_dark_orange_midnight_inverse.first to color_dark_orange_midnight_inverse.second,
            color_dark_orange_midnight_background.first to color_dark_orange_midnight_background.second,
            color_dark_orange_midnight_grey_100.first to color_dark_orange_midnight_grey_100.second,
            color_dark_orange_midnight_grey_80.first to color_dark_orange_midnight_grey_80.second,
            color_dark_orange_midnight_grey_60.first to color_dark_orange_midnight_grey_60.second,
            color_dark_orange_midnight_grey_40.first to color_dark_orange_midnight_grey_40.second,
            color_dark_orange_midnight_grey_20.first to color_dark_orange_midnight_grey_20.second,
            color_light_orange_midnight_20.first to color_light_orange_midnight_20.second,
            color_light_orange_midnight_30.first to color_light_orange_midnight_30.second,
            color_light_orange_midnight_40.first to color_light_orange_midnight_40.second,
            color_light_orange_midnight_50.first to color_light_orange_midnight_50.second,
            color_light_orange_midnight_60.first to color_light_orange_midnight_60.second,
            color_light_orange_midnight_70.first to color_light_orange_midnight_70.second,
            color_light_orange_midnight_80.first to color_light_orange_midnight_80.second,
            color_light_orange_midnight_inverse.first to color_light_orange_midnight_inverse.second,
            color_light_orange_midnight_background.first to color_light_orange_midnight_background.second,
            color_light_orange_midnight_grey_100.first to color_light_orange_midnight_grey_100.second,
            color_light_orange_midnight_grey_80.first to color_light_orange_midnight_grey_80.second,
            color_light_orange_midnight_grey_60.first to color_light_orange_midnight_grey_60.second,
            color_light_orange_midnight_grey_40.first to color_light_orange_midnight_grey_40.second,
            color_light_orange_midnight_grey_20.first to color_light_orange_midnight_grey_20.second,
            color_bold_orange_20.first to color_bold_orange_20.second,
            color_bold_orange_30.first to color_bold_orange_30.second,
            color_bold_orange_40.first to color_bold_orange_40.second,
            color_bold_orange_50.first to color_bold_orange_50.second,
            color_bold_orange_60.first to color_bold_orange_60.second,
            color_bold_orange_70.first to color_bold_orange_70.second,
            color_bold_orange_80.first to color_bold_orange_80.second,
            color_bold_orange_inverse.first to color_bold_orange_inverse.second,
            color_bold_orange_background.first to color_bold_orange_background.second,
            color_bold_orange_grey_100.first to color_bold_orange_grey_100.second,
            color_bold_orange_grey_80.first to color_bold_orange_grey_80.second,
            color_bold_orange_grey_60.first to color_bold_orange_grey_60.second,
            color_bold_orange_grey_40.first to color_bold_orange_grey_40.second,
            color_bold_orange_grey_20.first to color_bold_orange_grey_20.second,
            color_dark_orange_20.first to color_dark_orange_20.second,
            color_dark_orange_30.first to color_dark_orange_30.second,
            color_dark_orange_40.first to color_dark_orange_40.second,
            color_dark_orange_50.first to color_dark_orange_50.second,
            color_dark_orange_60.first to color_dark_orange_60.second,
            color_dark_orange_70.first to color_dark_orange_70.second,
            color_dark_orange_80.first to color_dark_orange_80.second,
            color_dark_orange_inverse.first to color_dark_orange_inverse.second,
            color_dark_orange_background.first to color_dark_orange_background.second,
            color_dark_orange_grey_100.first to color_dark_orange_grey_100.second,
            color_dark_orange_grey_80.first to color_dark_orange_grey_80.second,
            color_dark_orange_grey_60.first to color_dark_orange_grey_60.second,
            color_dark_orange_grey_40.first to color_dark_orange_grey_40.second,
            color_dark_orange_grey_20.first to color_dark_orange_grey_20.second,
            color_light_orange_20.first to color_light_orange_20.second,
            color_light_orange_30.first to color_light_orange_30.second,
            color_light_orange_40.first to color_light_orange_40.second,
            color_light_orange_50.first to color_light_orange_50.second,
            color_light_orange_60.first to color_light_orange_60.second,
            color_light_orange_70.first to color_light_orange_70.second,
            color_light_orange_80.first to color_light_orange_80.second,
            color_light_orange_inverse.first to color_light_orange_inverse.second,
            color_light_orange_background.first to color_light_orange_background.second,
            color_light_orange_grey_100.first to color_light_orange_grey_100.second,
            color_light_orange_grey_80.first to color_light_orange_grey_80.second,
            color_light_orange_grey_60.first to color_light_orange_grey_60.second,
            color_light_orange_grey_40.first to color_light_orange_grey_40.second,
            color_light_orange_grey_20.first to color_light_orange_grey_20.second,
            color_bold_pink_midnight_20.first to color_bold_pink_midnight_20.second,
            color_bold_pink_midnight_30.first to color_bold_pink_midnight_30.second,
            color_bold_pink_midnight_40.first to color_bold_pink_midnight_40.second,
            color_bold_pink_midnight_50.first to color_bold_pink_midnight_50.second,
            color_bold_pink_midnight_60.first to color_bold_pink_midnight_60.second,
            color_bold_pink_midnight_70.first to color_bold_pink_midnight_70.second,
            color_bold_pink_midnight_80.first to color_bold_pink_midnight_80.second,
            color_bold_pink_midnight_inverse.first to color_bold_pink_midnight_inverse.second,
            color_bold_pink_midnight_background.first to color_bold_pink_midnight_background.second,
            color_bold_pink_midnight_grey_100.first to color_bold_pink_midnight_grey_100.second,
            color_bold_pink_midnight_grey_80.first to color_bold_pink_midnight_grey_80.second,
            color_bold_pink_midnight_grey_60.first to color_bold_pink_midnight_grey_60.second,
            color_bold_pink_midnight_grey_40.first to color_bold_pink_midnight_grey_40.second,
            color_bold_pink_midnight_grey_20.first to color_bold_pink_midnight_grey_20.second,
            color_dark_pink_midnight_20.first to color_dark_pink_midnight_20.second,
            color_dark_pink_midnight_30.first to color_dark_pink_midnight_30.second,
            color_dark_pink_midnight_40.first to color_dark_pink_midnight_40.second,
            color_dark_pink_midnight_50.first to color_dark_pink_midnight_50.second,
            color_dark_pink_midnight_60.first to color_dark_pink_midnight_60.second,
            color_dark_pink_midnight_70.first to color_dark_pink_midnight_70.second,
            color_dark_pink_midnight_80.first to color_dark_pink_midnight_80.second,
            color_dark_pink_midnight_inverse.first to color_dark_pink_midnight_inverse.second,
            color_dark_pink_midnight_background.first to color_dark_pink_midnight_background.second,
            color_dark_pink_midnight_grey_100.first to color_dark_pink_midnight_grey_100.second,
            color_dark_pink_midnight_grey_80.first to color_dark_pink_midnight_grey_80.second,
            color_dark_pink_midnight_grey_60.first to color_dark_pink_midnight_grey_60.second,
            color_dark_pink_midnight_grey_40.first to color_dark_pink_midnight_grey_40.second,
            color_dark_pink_midnight_grey_20.first to color_dark_pink_midnight_grey_20.second,
            color_light_pink_midnight_20.first to color_light_pink_midnight_20.second,
            color_light_pink_midnight_30.first to color_light_pink_midnight_30.second,
            color_light_pink_midnight_40.first to color_light_pink_midnight_40.second,
            color_light_pink_midnight_50.first to color_light_pink_midnight_50.second,
            color_light_pink_midnight_60.first to color_light_pink_midnight_60.second,
            color_light_pink_midnight_70.first to color_light_pink_midnight_70.second,
            color_light_pink_midnight_80.first to color_light_pink_midnight_80.second,
            color_light_pink_midnight_inverse.first to color_light_pink_midnight_inverse.second,
            color_light_pink_midnight_background.first to color_light_pink_midnight_background.second,
            color_light_pink_midnight_grey_100.first to color_light_pink_midnight_grey_100.second,
            color_light_pink_midnight_grey_80.first to color_light_pink_midnight_grey_80.second,
            color_light_pink_midnight_grey_60.first to color_light_pink_midnight_grey_60.second,
            color_light_pink_midnight_grey_40.first to color_light_pink_midnight_grey_40.second,
            color_light_pink_midnight_grey_20.first to color_light_pink_midnight_grey_20.second,
            color_bold_pink_20.first to color_bold_pink_20.second,
            color_bold_pink_30.first to color_bold_pink_30.second,
            color_bold_pink_40.first to color_bold_pink_40.second,
            color_bold_pink_50.first to color_bold_pink_50.second,
            color_bold_pink_60.first to color_bold_pink_60.second,
            color_bold_pink_70.first to color_bold_pink_70.second,
            color_bold_pink_80.first to color_bold_pink_80.second,
            color_bold_pink_inverse.first to color_bold_pink_inverse.second,
            color_bold_pink_background.first to color_bold_pink_background.second,
            color_bold_pink_grey_100.first to color_bold_pink_grey_100.second,
            color_bold_pink_grey_80.first to color_bold_pink_grey_80.second,
            color_bold_pink_grey_60.first to color_bold_pink_grey_60.second,
            color_bold_pink_grey_40.first to color_bold_pink_grey_40.second,
            color_bold_pink_grey_20.first to color_bold_pink_grey_20.second,
            color_dark_pink_20.first to color_dark_pink_20.second,
            color_dark_pink_30.first to color_dark_pink_30.second,
            color_dark_pink_40.first to color_dark_pink_40.second,
            color_dark_pink_50.first to color_dark_pink_50.second,
            color_dark_pink_60.first to color_dark_pink_60.second,
            color_dark_pink_70.first to color_dark_pink_70.second,
            color_dark_pink_80.first to color_dark_pink_80.second,
            color_dark_pink_inverse.first to color_dark_pink_inverse.second,
            color_dark_pink_background.first to color_dark_pink_background.second,
            color_dark_pink_grey_100.first to color_dark_pink_grey_100.second,
            color_dark_pink_grey_80.first to color_dark_pink_grey_80.second,
            color_dark_pink_grey_60.first to color_dark_pink_grey_60.second,
            color_dark_pink_grey_40.first to color_dark_pink_grey_40.second,
            color_dark_pink_grey_20.first to color_dark_pink_grey_20.second,
            color_light_pink_20.first to color_light_pink_20.second,
            color_light_pink_30.first to color_light_pink_30.second,
            color_light_pink_40.first to color_light_pink_40.second,
            color_light_pink_50.first to color_light_pink_50.second,
            color_light_pink_60.first to color_light_pink_60.second,
            color_light_pink_70.first to color_light_pink_70.second,
            color_light_pink_80.first to color_light_pink_80.second,
            color_light_pink_inverse.first to color_light_pink_inverse.second,
            color_light_pink_background.first to color_light_pink_background.second,
            color_light_pink_grey_100.first to color_light_pink_grey_100.second,
            color_light_pink_grey_80.first to color_light_pink_grey_80.second,
            color_light_pink_grey_60.first to color_light_pink_grey_60.second,
            color_light_pink_grey_40.first to color_light_pink_grey_40.second,
            color_light_pink_grey_20.first to color_light_pink_grey_20.second,
            color_bold_purple_midnight_20.first to color_bold_purple_midnight_20.second,
            color_bold_purple_midnight_30.first to color_bold_purple_midnight_30.second,
            color_bold_purple_midnight_40.first to color_bold_purple_midnight_40.second,
            color_bold_purple_midnight_50.first to color_bold_purple_midnight_50.second,
            color_bold_purple_midnight_60.first to color_bold_purple_midnight_60.second,
            color_bold_purple_midnight_70.first to color_bold_purple_midnight_70.second,
            color_bold_purple_midnight_80.first to color_bold_purple_midnight_80.second,
            color_bold_purple_midnight_inverse.first to color_bold_purple_midnight_inverse.second,
            color_bold_purple_midnight_background.first to color_bold_purple_midnight_background.second,
            color_bold_purple_midnight_grey_100.first to color_bold_purple_midnight_grey_100.second,
            color_bold_purple_midnight_grey_80.first to color_bold_purple_midnight_grey_80.second,
            color_bold_purple_midnight_grey_60.first to color_bold_purple_midnight_grey_60.second,
            color_bold_purple_midnight_grey_40.first to color_bold_purple_midnight_grey_40.second,
            color_bold_purple_midnight_grey_20.first to color_bold_purple_midnight_grey_20.second,
            color_dark_purple_midnight_20.first to color_dark_purple_midnight_20.second,
            color_dark_purple_midnight_30.first to color_dark_purple_midnight_30.second,
            color_dark_purple_midnight_40.first to color_dark_purple_midnight_40.second,
            color_dark_purple_midnight_50.first to color_dark_purple_midnight_50.second,
            color_dark_purple_midnight_60.first to color_dark_purple_midnight_60.second,
            color_dark_purple_midnight_70.first to color_dark_purple_midnight_70.second,
            color_dark_purple_midnight_80.first to color_dark_purple_midnight_80.second,
            color_dark_purple_midnight_inverse.first to color_dark_purple_midnight_inverse.second,
            color_dark_purple_midnight_background.first to color_dark_purple_midnight_background.second,
            color_dark_purple_midnight_grey_100.first to color_dark_purple_midnight_grey_100.second,
            color_dark_purple_midnight_grey_80.first to color_dark_purple_midnight_grey_80.second,
            color_dark_purple_midnight_grey_60.first to color_dark_purple_midnight_grey_60.second,
            color_dark_purple_midnight_grey_40.first to color_dark_purple_midnight_grey_40.second,
            color_dark_purple_midnight_grey_20.first to color_dark_purple_midnight_grey_20.second,
            color_light_purple_midnight_20.first to color_light_purple_midnight_20.second,
            color_light_purple_midnight_30.first to color_light_purple_midnight_30.second,
            color_light_purple_midnight_40.first to color_light_purple_midnight_40.second,
            color_light_purple_midnight_50.first to color_light_purple_midnight_50.second,
            color_light_purple_midnight_60.first to color_light_purple_midnight_60.second,
            color_light_purple_midnight_70.first to color_light_purple_midnight_70.second,
            color_light_purple_midnight_80.first to color_light_purple_midnight_80.second,
            color_light_purple_midnight_inverse.first to color_light_purple_midnight_inverse.second,
            color_light_purple_midnight_background.first to color_light_purple_midnight_background.second,
            color_light_purple_midnight_grey_100.first to color_light_purple_midnight_grey_100.second,
            color_light_purple_midnight_grey_80.first to color_light_purple_midnight_grey_80.second,
            color_light_purple_midnight_grey_60.first to color_light_purple_midnight_grey_60.second,
            color_light_purple_midnight_grey_40.first to color_light_purple_midnight_grey_40.second,
            color_light_purple_midnight_grey_20.first to color_light_purple_midnight_grey_20.second,
            color_bold_purple_20.first to color_bold_purple_20.second,
            color_bold_purple_30.first to color_bold_purple_30.second,
            color_bold_purple_40.first to color_bold_purple_40.second,
            color_bold_purple_50.first to color_bold_purple_50.second,
            color_bold_purple_60.first to color_bold_purple_60.second,
            color_bold_purple_70.first to color_bold_purple_70.second,
            color_bold_purple_80.first to color_bold_purple_80.second,
            color_bold_purple_inverse.first to color_bold_purple_inverse.second,
            color_bold_purple_background.first to color_bold_purple_background.second,
            color_bold_purple_grey_100.first to color_bold_purple_grey_100.second,
            color_bold_purple_grey_80.first to color_bold_purple_grey_80.second,
            color_bold_purple_grey_60.first to color_bold_purple_grey_60.second,
            color_bold_purple_grey_40.first to color_bold_purple_grey_40.second,
            color_bold_purple_grey_20.first to color_bold_purple_grey_20.second,
            color_dark_purple_20.first to color_dark_purple_20.second,
            color_dark_purple_30.first to color_dark_purple_30.second,
            color_dark_purple_40.first to color_dark_purple_40.second,
            color_dark_purple_50.first to color_dark_purple_50.second,
            color_dark_purple_60.first to color_dark_purple_60.second,
            color_dark_purple_70.first to color_dark_purple_70.second,
            color_dark_purple_80.first to color_dark_purple_80.second,
            color_dark_purple_inverse.first to color_dark_purple_inverse.second,
            color_dark_purple_background.first to color_dark_purple_background.second,
            color_dark_purple_grey_100.first to color_dark_purple_grey_100.second,
            color_dark_purple_grey_80.first to color_dark_purple_grey_80.second,
            color_dark_purple_grey_60.first to color_dark_purple_grey_60.second,
            color_dark_purple_grey_40.first to color_dark_purple_grey_40.second,
            color_dark_purple_grey_20.first to color_dark_purple_grey_20.second,
            color_light_purple_20.first to color_light_purple_20.second,
            color_light_purple_30.first to color_light_purple_30.second,
            color_light_purple_40.first to color_light_purple_40.second,
            color_light_purple_50.first to color_light_purple_50.second,
            color_light_purple_60.first to color_light_purple_60.second,
            color_light_purple_70.first to color_light_purple_70.second,
            color_light_purple_80.first to color_light_purple_80.second,
            color_light_purple_inverse.first to color_light_purple_inverse.second,
            color_light_purple_background.first to color_light_purple_background.second,
            color_light_purple_grey_100.first to color_light_purple_grey_100.second,
            color_light_purple_grey_80.first to color_light_purple_grey_80.second,
            color_light_purple_grey_60.first to color_light_purple_grey_60.second,
            color_light_purple_grey_40.first to color_light_purple_grey_40.second,
            color_light_purple_grey_20.first to color_light_purple_grey_20.second,
            color_bold_red_midnight_20.first to color_bold_red_midnight_20.second,
            color_bold_red_midnight_30.first to color_bold_red_midnight_30.second,
            color_bold_red_midnight_40.first to color_bold_red_midnight_40.second,
            color_bold_red_midnight_50.first to color_bold_red_midnight_50.second,
            color_bold_red_midnight_60.first to color_bold_red_midnight_60.second,
            color_bold_red_midnight_70.first to color_bold_red_midnight_70.second,
            color_bold_red_midnight_80.first to color_bold_red_midnight_80.second,
            color_bold_red_midnight_inverse.first to color_bold_red_midnight_inverse.second,
            color_bold_red_midnight_background.first to color_bold_red_midnight_background.second,
            color_bold_red_midnight_grey_100.first to color_bold_red_midnight_grey_100.second,
            color_bold_red_midnight_grey_80.first to color_bold_red_midnight_grey_80.second,
            color_bold_red_midnight_grey_60.first to color_bold_red_midnight_grey_60.second,
            color_bold_red_midnight_grey_40.first to color_bold_red_midnight_grey_40.second,
            color_bold_red_midnight_grey_20.first to color_bold_red_midnight_grey_20.second,
            color_dark_red_midnight_20.first to color_dark_red_midnight_20.second,
            color_dark_red_midnight_30.first to color_dark_red_midnight_30.second,
            color_dark_red_midnight_40.first to color_dark_red_midnight_40.second,
            color_dark_red_midnight_50.first to color_dark_red_midnight_50.second,
            color_dark_red_midnight_60.first to color_dark_red_midnight_60.second,
            color_dark_red_midnight_70.first to color_dark_red_midnight_70.second,
            color_dark_red_midnight_80.first to color_dark_red_midnight_80.second,
            color_dark_red_midnight_inverse.first to color_dark_red_midnight_inverse.second,
            color_dark_red_midnight_background.first to color_dark_red_midnight_background.second,
            color_dark_red_midnight_grey_100.first to color_dark_red_midnight_grey_100.second,
            color_dark_red_midnight_grey_80.first to color_dark_red_midnight_grey_80.second,
            color_dark_red_midnight_grey_60.first to color_dark_red_midnight_grey_60.second,
            color_dark_red_midnight_grey_40.first to color_dark_red_midnight_grey_40.second,
            color_dark_red_midnight_grey_20.first to color_dark_red_midnight_grey_20.second,
            color_light_red_midnight_20.first to color_light_red_midnight_20.second,
            color_light_red_midnight_30.first to color_light_red_midnight_30.second,
            color_light_red_midnight_40.first to color_light_red_midnight_40.second,
            color_light_red_midnight_50.first to color_light_red_midnight_50.second,
            color_light_red_midnight_60.first to color_light_red_midnight_60.second,
            color_light_red_midnight_70.first to color_light_red_midnight_70.second,
            color_light_red_midnight_80.first to color_light_red_midnight_80.second,
            color_light_red_midnight_inverse.first to color_light_red_midnight_inverse.second,
            color_light_red_midnight_background.first to color_light_red_midnight_background.second,
            color_light_red_midnight_grey_100.first to color_light_red_midnight_grey_100.second,
            color_light_red_midnight_grey_80.first to color_light_red_midnight_grey_80.second,
            color_light_red_midnight_grey_60.first to color_light_red_midnight_grey_60.second,
            color_light_red_midnight_grey_40.first to color_light_red_midnight_grey_40.second,
            color_light_red_midnight_grey_20.first to color_light_red_midnight_grey_20.second,
            color_bold_red_20.first to color_bold_red_20.second,
            color_bold_red_30.first to color_bold_red_30.second,
            color_bold_red_40.first to color_bold_red_40.second,
            color_bold_red_50.first to color_bold_red_50.second,
            color_bold_red_60.first to color_bold_red_60.second,
            color_bold_red_70.first to color_bold_red_70.second,
            color_bold_red_80.first to color_bold_red_80.second,
            color_bold_red_inverse.first to color_bold_red_inverse.second,
            color_bold_red_background.first to color_bold_red_background.second,
            color_bold_red_grey_100.first to color_bold_red_grey_100.second,
            color_bold_red_grey_80.first to color_bold_red_grey_80.second,
            color_bold_red_grey_60.first to color_bold_red_grey_60.second,
            color_bold_red_grey_40.first to color_bold_red_grey_40.second,
            color_bold_red_grey_20.first to color_bold_red_grey_20.second,
            color_dark_red_20.first to color_dark_red_20.second,
            color_dark_red_30.first to color_dark_red_30.second,
            color_dark_red_40.first to color_dark_red_40.second,
            color_dark_red_50.first to color_dark_red_50.second,
            color_dark_red_60.first to color_dark_red_60.second,
            color_dark_red_70.first to color_dark_red_70.second,
            color_dark_red_80.first to color_dark_red_80.second,
            color_dark_red_inverse.first to color_dark_red_inverse.second,
            color_dark_red_background.first to color_dark_red_background.second,
            color_dark_red_grey_100.first to color_dark_red_grey_100.second,
            color_dark_red_grey_80.first to color_dark_red_grey_80.second,
            color_dark_red_grey_60.first to color_dark_red_grey_60.second,
            color_dark_red_grey_40.first to color_dark_red_grey_40.second,
            color_dark_red_grey_20.first to color_dark_red_grey_20.second,
            color_light_red_20.first to color_light_red_20.second,
            color_light_red_30.first to color_light_red_30.second,
            color_light_red_40.first to color_light_red_40.second,
            color_light_red_50.first to color_light_red_50.second,
            color_light_red_60.first to color_light_red_60.second,
            color_light_red_70.first to color_light_red_70.second,
            color_light_red_80.first to color_light_red_80.second,
            color_light_red_inverse.first to color_light_red_inverse.second,
            color_light_red_background.first to color_light_red_background.second,
            color_light_red_grey_100.first to color_light_red_grey_100.second,
            color_light_red_grey_80.first to color_light_red_grey_80.second,
            color_light_red_grey_60.first to color_light_red_grey_60.second,
            color_light_red_grey_40.first to color_light_red_grey_40.second,
            color_light_red_grey_20.first to color_light_red_grey_20.second,
            color_bold_reliance_midnight_20.first to color_bold_reliance_midnight_20.second,
            color_bold_reliance_midnight_30.first to color_bold_reliance_midnight_30.second,
            color_bold_reliance_midnight_40.first to color_bold_reliance_midnight_40.second,
            color_bold_reliance_midnight_50.first to color_bold_reliance_midnight_50.second,
            color_bold_reliance_midnight_60.first to color_bold_reliance_midnight_60.second,
            color_bold_reliance_midnight_70.first to color_bold_reliance_midnight_70.second,
            color_bold_reliance_midnight_80.first to color_bold_reliance_midnight_80.second,
            color_bold_reliance_midnight_inverse.first to color_bold_reliance_midnight_inverse.second,
            color_bold_reliance_midnight_background.first to color_bold_reliance_midnight_background.second,
            color_bold_reliance_midnight_grey_100.first to color_bold_reliance_midnight_grey_100.second,
            color_bold_reliance_midnight_grey_80.first to color_bold_reliance_midnight_grey_80.second,
            color_bold_reliance_midnight_grey_60.first to color_bold_reliance_midnight_grey_60.second,
            color_bold_reliance_midnight_grey_40.first to color_bold_reliance_midnight_grey_40.second,
            color_bold_reliance_midnight_grey_20.first to color_bold_reliance_midnight_grey_20.second,
            color_dark_reliance_midnight_20.first to color_dark_reliance_midnight_20.second,
            color_dark_reliance_midnight_30.first to color_dark_reliance_midnight_30.second,
            color_dark_reliance_midnight_40.first to color_dark_reliance_midnight_40.second,
            color_dark_reliance_midnight_50.first to color_dark_reliance_midnight_50.second,
            color_dark_reliance_midnight_60.first to color_dark_reliance_midnight_60.second,
            color_dark_reliance_midnight_70.first to color_dark_reliance_midnight_70.second,
            color_dark_reliance_midnight_80.first to color_dark_reliance_midnight_80.second,
            color_dark_reliance_midnight_inverse.first to color_dark_reliance_midnight_inverse.second,
            color_dark_reliance_midnight_background.first to color_dark_reliance_midnight_background.second,
            color_dark_reliance_midnight_grey_100.first to color_dark_reliance_midnight_grey_100.second,
            color_dark_reliance_midnight_grey_80.first to color_dark_reliance_midnight_grey_80.second,
            color_dark_reliance_midnight_grey_60.first to color_dark_reliance_midnight_grey_60.second,
            color_dark_reliance_midnight_grey_40.first to color_dark_reliance_midnight_grey_40.second,
            color_dark_reliance_midnight_grey_20.first to color_dark_reliance_midnight_grey_20.second,
            color_light_reliance_midnight_20.first to color_light_reliance_midnight_20.second,
            color_light_reliance_midnight_30.first to color_light_reliance_midnight_30.second,
            color_light_reliance_midnight_40.first to color_light_reliance_midnight_40.second,
            color_light_reliance_midnight_50.first to color_light_reliance_midnight_50.second,
            color_light_reliance_midnight_60.first to color_light_reliance_midnight_60.second,
            color_light_reliance_midnight_70.first to color_light_reliance_midnight_70.second,
            color_light_reliance_midnight_80.first to color_light_reliance_midnight_80.second,
            color_light_reliance_midnight_inverse.first to color_light_reliance_midnight_inverse.second,
            color_light_reliance_midnight_background.first to color_light_reliance_midnight_background.second,
            color_light_reliance_midnight_grey_100.first to color_light_reliance_midnight_grey_100.second,
            color_light_reliance_midnight_grey_80.first to color_light_reliance_midnight_grey_80.second,
            color_light_reliance_midnight_grey_60.first to color_light_reliance_midnight_grey_60.second,
            color_light_reliance_midnight_grey_40.first to color_light_reliance_midnight_grey_40.second,
            color_light_reliance_midnight_grey_20.first to color_light_reliance_midnight_grey_20.second,
            color_bold_reliance_20.first to color_bold_reliance_20.second,
            color_bold_reliance_30.first to color_bold_reliance_30.second,
            color_bold_reliance_40.first to color_bold_reliance_40.second,
            color_bold_reliance_50.first to color_bold_reliance_50.second,
            color_bold_reliance_60.first to color_bold_reliance_60.second,
            color_bold_reliance_70.first to color_bold_reliance_70.second,
            color_bold_reliance_80.first to color_bold_reliance_80.second,
            color_bold_reliance_inverse.first to color_bold_reliance_inverse.second,
            color_bold_reliance_background.first to color_bold_reliance_background.second,
            color_bold_reliance_grey_100.first to color_bold_reliance_grey_100.second,
            color_bold_reliance_grey_80.first to color_bold_reliance_grey_80.second,
            color_bold_reliance_grey_60.first to color_bold_reliance_grey_60.second,
            color_bold_reliance_grey_40.first to color_bold_reliance_grey_40.second,
            color_bold_reliance_grey_20.first to color_bold_reliance_grey_20.second,
            color_dark_reliance_20.first to color_dark_reliance_20.second,
            color_dark_reliance_30.first to color_dark_reliance_30.second,
            color_dark_reliance_40.first to color_dark_reliance_40.second,
            color_dark_reliance_50.first to color_dark_reliance_50.second,
            color_dark_reliance_60.first to color_dark_reliance_60.second,
            color_dark_reliance_70.first to color_dark_reliance_70.second,
            color_dark_reliance_80.first to color_dark_reliance_80.second,
            color_dark_reliance_inverse.first to color_dark_reliance_inverse.second,
            color_dark_reliance_background.first to color_dark_reliance_background.second,
            color_dark_reliance_grey_100.first to color_dark_reliance_grey_100.second,
            color_dark_reliance_grey_80.first to color_dark_reliance_grey_80.second,
            color_dark_reliance_grey_60.first to color_dark_reliance_grey_60.second,
            color_dark_reliance_grey_40.first to color_dark_reliance_grey_40.second,
            color_dark_reliance_grey_20.first to color_dark_reliance_grey_20.second,
            color_light_reliance_20.first to color_light_reliance_20.second,
            color_light_reliance_30.first to color_light_reliance_30.second,
            color_light_reliance_40.first to color_light_reliance_40.second,
            color_light_reliance_50.first to color_light_reliance_50.second,
            color_light_reliance_60.first to color_light_reliance_60.second,
            color_light_reliance_70.first to color_light_reliance_70.second,
            color_light_reliance_80.first to color_light_reliance_80.second,
            color_light_reliance_inverse.first to color_light_reliance_inverse.second,
            color_light_reliance_background.first to color_light_reliance_background.second,
            color_light_reliance_grey_100.first to color_light_reliance_grey_100.second,
            color_light_reliance_grey_80.first to color_light_reliance_grey_80.second,
            color_light_reliance_grey_60.first to color_light_reliance_grey_60.second,
            color_light_reliance_grey_40.first to color_light_reliance_grey_40.second,
            color_light_reliance_grey_20.first to color_light_reliance_grey_20.second,
            color_bold_sky_midnight_20.first to color_bold_sky_midnight_20.second,
            color_bold_sky_midnight_30.first to color_bold_sky_midnight_30.second,
            color_bold_sky_midnight_40.first to color_bold_sky_midnight_40.second,
            color_bold_sky_midnight_50.first to color_bold_sky_midnight_50.second,
            color_bold_sky_midnight_60.first to color_bold_sky_midnight_60.second,
            color_bold_sky_midnight_70.first to color_bold_sky_midnight_70.second,
            color_bold_sky_midnight_80.first to color_bold_sky_midnight_80.second,
            color_bold_sky_midnight_inverse.first to color_bold_sky_midnight_inverse.second,
            color_bold_sky_midnight_background.first to color_bold_sky_midnight_background.second,
            color_bold_sky_midnight_grey_100.first to color_bold_sky_midnight_grey_100.second,
            color_bold_sky_midnight_grey_80.first to color_bold_sky_midnight_grey_80.second,
            color_bold_sky_midnight_grey_60.first to color_bold_sky_midnight_grey_60.second,
            color_bold_sky_midnight_grey_40.first to color_bold_sky_midnight_grey_40.second,
            color_bold_sky_midnight_grey_20.first to color_bold_sky_midnight_grey_20.second,
            color_dark_sky_midnight_20.first to color_dark_sky_midnight_20.second,
            color_dark_sky_midnight_30.first to color_dark_sky_midnight_30.second,
            color_dark_sky_midnight_40.first to color_dark_sky_midnight_40.second,
            color_dark_sky_midnight_50.first to color_dark_sky_midnight_50.second,
            color_dark_sky_midnight_60.first to color_dark_sky_midnight_60.second,
            color_dark_sky_midnight_70.first to color_dark_sky_midnight_70.second,
            color_dark_sky_midnight_80.first to color_dark_sky_midnight_80.second,
            color_dark_sky_midnight_inverse.first to color_dark_sky_midnight_inverse.second,
            color_dark_sky_midnight_background.first to color_dark_sky_midnight_background.second,
            color_dark_sky_midnight_grey_100.first to color_dark_sky_midnight_grey_100.second,
            color_dark_sky_midnight_grey_80.first to color_dark_sky_midnight_grey_80.second,
            color_dark_sky_midnight_grey_60.first to color_dark_sky_midnight_grey_60.second,
            color_dark_sky_midnight_grey_40.first to color_dark_sky_midnight_grey_40.second,
            color_dark_sky_midnight_grey_20.first to color_dark_sky_midnight_grey_20.second,
            color_light_sky_midnight_20.first to color_light_sky_midnight_20.second,
            color_light_sky_midnight_30.first to color_light_sky_midnight_30.second,
            color_light_sky_midnight_40.first to color_light_sky_midnight_40.second,
            color_light_sky_midnight_50.first to color_light_sky_midnight_50.second,
            color_light_sky_midnight_60.first to color_light_sky_midnight_60.second,
            color_light_sky_midnight_70.first to color_light_sky_midnight_70.second,
            color_light_sky_midnight_80.first to color_light_sky_midnight_80.second,
            color_light_sky_midnight_inverse.first to color_light_sky_midnight_inverse.second,
            color_light_sky_midnight_background.first to color_light_sky_midnight_background.second,
            color_light_sky_midnight_grey_100.first to color_light_sky_midnight_grey_100.second,
            color_light_sky_midnight_grey_80.first to color_light_sky_midnight_grey_80.second,
            color_light_sky_midnight_grey_60.first to color_light_sky_midnight_grey_60.second,
            color_light_sky_midnight_grey_40.first to color_light_sky_midnight_grey_40.second,
            color_light_sky_midnight_grey_20.first to color_light_sky_midnight_grey_20.second,
            color_bold_sky_20.first to color_bold_sky_20.second,
            color_bold_sky_30.first to color_bold_sky_30.second,
            color_bold_sky_40.first to color_bold_sky_40.second,
            color_bold_sky_50.first to color_bold_sky_50.second,
            color_bold_sky_60.first to color_bold_sky_60.second,
            color_bold_sky_70.first to color_bold_sky_70.second,
            color_bold_sky_80.first to color_bold_sky_80.second,
            color_bold_sky_inverse.first to color_bold_sky_inverse.second,
            color_bold_sky_background.first to color_bold_sky_background.second,
            color_bold_sky_grey_100.first to color_bold_sky_grey_100.second,
            color_bold_sky_grey_80.first to color_bold_sky_grey_80.second,
            color_bold_sky_grey_60.first to color_bold_sky_grey_60.second,
            color_bold_sky_grey_40.first to color_bold_sky_grey_40.second,
            color_bold_sky_grey_20.first to color_bold_sky_grey_20.second,
            color_dark_sky_20.first to color_dark_sky_20.second,
            color_dark_sky_30.first to color_dark_sky_30.second,
            color_dark_sky_40.first to color_dark_sky_40.second,
            color_dark_sky_50.first to color_dark_sky_50.second,
            color_dark_sky_60.first to color_dark_sky_60.second,
            color_dark_sky_70.first to color_dark_sky_70.second,
            color_dark_sky_80.first to color_dark_sky_80.second,
            color_dark_sky_inverse.first to color_dark_sky_inverse.second,
            color_dark_sky_background.first to color_dark_sky_background.second,
            color_dark_sky_grey_100.first to color_dark_sky_grey_100.second,
            color_dark_sky_grey_80.first to color_dark_sky_grey_80.second,
            color_dark_sky_grey_60.first to color_dark_sky_grey_60.second,
            color_dark_sky_grey_40.first to color_dark_sky_grey_40.second,
            color_dark_sky_grey_20.first to color_dark_sky_grey_20.second,
            color_light_sky_20.first to color_light_sky_20.second,
            color_light_sky_30.first to color_light_sky_30.second,
            color_light_sky_40.first to color_light_sky_40.second,
            color_light_sky_50.first to color_light_sky_50.second,
            color_light_sky_60.first to color_light_sky_60.second,
            color_light_sky_70.first to color_light_sky_70.second,
            color_light_sky_80.first to color_light_sky_80.second,
            color_light_sky_inverse.first to color_light_sky_inverse.second,
            color_light_sky_background.first to color_light_sky_background.second,
            color_light_sky_grey_100.first to color_light_sky_grey_100.second,
            color_light_sky_grey_80.first to color_light_sky_grey_80.second,
            color_light_sky_grey_60.first to color_light_sky_grey_60.second,
            color_light_sky_grey_40.first to color_light_sky_grey_40.second,
            color_light_sky_grey_20.first to color_light_sky_grey_20.second,
            color_bold_violet_midnight_20.first to color_bold_violet_midnight_20.second,
            color_bold_violet_midnight_30.first to color_bold_violet_midnight_30.second,
            color_bold_violet_midnight_40.first to color_bold_violet_midnight_40.second,
            color_bold_violet_midnight_50.first to color_bold_violet_midnight_50.second,
            color_bold_violet_midnight_60.first to color_bold_violet_midnight_60.second,
            color_bold_violet_midnight_70.first to color_bold_violet_midnight_70.second,
            color_bold_violet_midnight_80.first to color_bold_violet_midnight_80.second,
            color_bold_violet_midnight_inverse.first to color_bold_violet_midnight_inverse.second,
            color_bold_violet_midnight_background.first to color_bold_violet_midnight_background.second,
            color_bold_violet_midnight_grey_100.first to color_bold_violet_midnight_grey_100.second,
            color_bold_violet_midnight_grey_80.first to color_bold_violet_midnight_grey_80.second,
            color_bold_violet_midnight_grey_60.first to color_bold_violet_midnight_grey_60.second,
            color_bold_violet_midnight_grey_40.first to color_bold_violet_midnight_grey_40.second,
            color_bold_violet_midnight_grey_20.first to color_bold_violet_midnight_grey_20.second,
            color_dark_violet_midnight_20.first to color_dark_violet_midnight_20.second,
            color_dark_violet_midnight_30.first to color_dark_violet_midnight_30.second,
            color_dark_violet_midnight_40.first to color_dark_violet_midnight_40.second,
            color_dark_violet_midnight_50.first to color_dark_violet_midnight_50.second,
            color_dark_violet_midnight_60.first to color_dark_violet_midnight_60.second,
            color_dark_violet_midnight_70.first to color_dark_violet_midnight_70.second,
            color_dark_violet_midnight_80.first to color_dark_violet_midnight_80.second,
            color_dark_violet_midnight_inverse.first to color_dark_violet_midnight_inverse.second,
            color_dark_violet_midnight_background.first to color_dark_violet_midnight_background.second,
            color_dark_violet_midnight_grey_100.first to color_dark_violet_midnight_grey_100.second,
            color_dark_violet_midnight_grey_80.first to color_dark_violet_midnight_grey_80.second,
            color_dark_violet_midnight_grey_60.first to color_dark_violet_midnight_grey_60.second,
            color_dark_violet_midnight_grey_40.first to color_dark_violet_midnight_grey_40.second,
            color_dark_violet_midnight_grey_20.first to color_dark_violet_midnight_grey_20.second,
            color_light_violet_midnight_20.first to color_light_violet_midnight_20.second,
            color_light_violet_midnight_30.first to color_light_violet_midnight_30.second,
            color_light_violet_midnight_40.first to color_light_violet_midnight_40.second,
            color_light_violet_midnight_50.first to color_light_violet_midnight_50.second,
            color_light_violet_midnight_60.first to color_light_violet_midnight_60.second,
            color_light_violet_midnight_70.first to color_light_violet_midnight_70.second,
            color_light_violet_midnight_80.first to color_light_violet_midnight_80.second,
            color_light_violet_midnight_inverse.first to color_light_violet_midnight_inverse.second,
            color_light_violet_midnight_background.first to color_light_violet_midnight_background.second,
            color_light_violet_midnight_grey_100.first to color_light_violet_midnight_grey_100.second,
            color_light_violet_midnight_grey_80.first to color_light_violet_midnight_grey_80.second,
            color_light_violet_midnight_grey_60.first to color_light_violet_midnight_grey_60.second,
            color_light_violet_midnight_grey_40.first to color_light_violet_midnight_grey_40.second,
            color_light_violet_midnight_grey_20.first to color_light_violet_midnight_grey_20.second,
            color_bold_violet_20.first to color_bold_violet_20.second,
            color_bold_violet_30.first to color_bold_violet_30.second,
            color_bold_violet_40.first to color_bold_violet_40.second,
            color_bold_violet_50.first to color_bold_violet_50.second,
            color_bold_violet_60.first to color_bold_violet_60.second,
            color_bold_violet_70.first to color_bold_violet_70.second,
            color_bold_violet_80.first to color_bold_violet_80.second,
            color_bold_violet_inverse.first to color_bold_violet_inverse.second,
            color_bold_violet_background.first to color_bold_violet_background.second,
            color_bold_violet_grey_100.first to color_bold_violet_grey_100.second,
            color_bold_violet_grey_80.first to color_bold_violet_grey_80.second,
            color_bold_violet_grey_60.first to color_bold_violet_grey_60.second,
            color_bold_violet_grey_40.first to color_bold_violet_grey_40.second,
            color_bold_violet_grey_20.first to color_bold_violet_grey_20.second,
            color_dark_violet_20.first to color_dark_violet_20.second,
            color_dark_violet_30.first to color_dark_violet_30.second,
            color_dark_violet_40.first to color_dark_violet_40.second,
            color_dark_violet_50.first to color_dark_violet_50.second,
            color_dark_violet_60.first to color_dark_violet_60.second,
            color_dark_violet_70.first to color_dark_violet_70.second,
            color_dark_violet_80.first to color_dark_violet_80.second,
            color_dark_violet_inverse.first to color_dark_violet_inverse.second,
            color_dark_violet_background.first to color_dark_violet_background.second,
            color_dark_violet_grey_100.first to color_dark_violet_grey_100.second,
            color_dark_violet_grey_80.first to color_dark_violet_grey_80.second,
            color_dark_violet_grey_60.first to color_dark_violet_grey_60.second,
            color_dark_violet_grey_40.first to color_dark_violet_grey_40.second,
            color_dark_violet_grey_20.first to color_dark_violet_grey_20.second,
            color_light_violet_20.first to color_light_violet_20.second,
            color_light_violet_30.first to color_light_violet_30.second,
            color_light_violet_40.first to color_light_violet_40.second,
            color_light_violet_50.first to color_light_violet_50.second,
            color_light_violet_60.first to color_light_violet_60.second,
            color_light_violet_70.first to color_light_violet_70.second,
            color_light_violet_80.first to color_light_violet_80.second,
            color_light_violet_inverse.first to color_light_violet_inverse.second,
            color_light_violet_background.first to color_light_violet_background.second,
            color_light_violet_grey_100.first to color_light_violet_grey_100.second,
            color_light_violet_grey_80.first to color_light_violet_grey_80.second,
            color_light_violet_grey_60.first to color_light_violet_grey_60.second,
            color_light_violet_grey_40.first to color_light_violet_grey_40.second,
            color_light_violet_grey_20.first to color_light_violet_grey_20.second,
            color_light_feedback_error_80.first to color_light_feedback_error_80.second,
            color_light_feedback_error_70.first to color_light_feedback_error_70.second,
            color_light_feedback_error_60.first to color_light_feedback_error_60.second,
            color_light_feedback_error_50.first to color_light_feedback_error_50.second,
            color_light_feedback_error_40.first to color_light_feedback_error_40.second,
            color_light_feedback_error_30.first to color_light_feedback_error_30.second,
            color_light_feedback_error_20.first to color_light_feedback_error_20.second,
            color_light_feedback_warning_80.first to color_light_feedback_warning_80.second,
            color_light_feedback_warning_70.first to color_light_feedback_warning_70.second,
            color_light_feedback_warning_60.first to color_light_feedback_warning_60.second,
            color_light_feedback_warning_50.first to color_light_feedback_warning_50.second,
            color_light_feedback_warning_40.first to color_light_feedback_warning_40.second,
            color_light_feedback_warning_30.first to color_light_feedback_warning_30.second,
            color_light_feedback_warning_20.first to color_light_feedback_warning_20.second,
            color_light_feedback_success_80.first to color_light_feedback_success_80.second,
            color_light_feedback_success_70.first to color_light_feedback_success_70.second,
            color_light_feedback_success_60.first to color_light_feedback_success_60.second,
            color_light_feedback_success_50.first to color_light_feedback_success_50.second,
            color_light_feedback_success_40.first to color_light_feedback_success_40.second,
            color_light_feedback_success_30.first to color_light_feedback_success_30.second,
            color_light_feedback_success_20.first to color_light_feedback_success_20.second,
            color_light_white.first to color_light_white.second,
            color_light_black.first to color_light_black.second,
            color_dark_white.first to color_dark_white.second,
            color_dark_black.first to color_dark_black.second,
            color_bold_white.first to color_bold_white.second,
            color_bold_black.first to color_bold_black.second,
            color_bold_feedback_error_80.first to color_bold_feedback_error_80.second,
            color_bold_feedback_error_70.first to color_bold_feedback_error_70.second,
            color_bold_feedback_error_60.first to color_bold_feedback_error_60.second,
            color_bold_feedback_error_50.first to color_bold_feedback_error_50.second,
            color_bold_feedback_error_40.first to color_bold_feedback_error_40.second,
            color_bold_feedback_error_30.first to color_bold_feedback_error_30.second,
            color_bold_feedback_error_20.first to color_bold_feedback_error_20.second,
            color_bold_feedback_warning_80.first to color_bold_feedback_warning_80.second,
            color_bold_feedback_warning_70.first to color_bold_feedback_warning_70.second,
            color_bold_feedback_warning_60.first to color_bold_feedback_warning_60.second,
            color_bold_feedback_warning_50.first to color_bold_feedback_warning_50.second,
            color_bold_feedback_warning_40.first to color_bold_feedback_warning_40.second,
            color_bold_feedback_warning_30.first to color_bold_feedback_warning_30.second,
            color_bold_feedback_warning_20.first to color_bold_feedback_warning_20.second,
            color_bold_feedback_success_80.first to color_bold_feedback_success_80.second,
            color_bold_feedback_success_70.first to color_bold_feedback_success_70.second,
            color_bold_feedback_success_60.first to color_bold_feedback_success_60.second,
            color_bold_feedback_success_50.first to color_bold_feedback_success_50.second,
            color_bold_feedback_success_40.first to color_bold_feedback_success_40.second,
            color_bold_feedback_success_30.first to color_bold_feedback_success_30.second,
            color_bold_feedback_success_20.first to color_bold_feedback_success_20.second,
            color_dark_feedback_error_80.first to color_dark_feedback_error_80.second,
            color_dark_feedback_error_70.first to color_dark_feedback_error_70.second,
            color_dark_feedback_error_60.first to color_dark_feedback_error_60.second,
            color_dark_feedback_error_50.first to color_dark_feedback_error_50.second,
            color_dark_feedback_error_40.first to color_dark_feedback_error_40.second,
            color_dark_feedback_error_30.first to color_dark_feedback_error_30.second,
            color_dark_feedback_error_20.first to color_dark_feedback_error_20.second,
            color_dark_feedback_warning_80.first to color_dark_feedback_warning_80.second,
            color_dark_feedback_warning_70.first to color_dark_feedback_warning_70.second,
            color_dark_feedback_warning_60.first to color_dark_feedback_warning_60.second,
            color_dark_feedback_warning_50.first to color_dark_feedback_warning_50.second,
            color_dark_feedback_warning_40.first to color_dark_feedback_warning_40.second,
            color_dark_feedback_warning_30.first to color_dark_feedback_warning_30.second,
            color_dark_feedback_warning_20.first to color_dark_feedback_warning_20.second,
            color_dark_feedback_success_80.first to color_dark_feedback_success_80.second,
            color_dark_feedback_success_70.first to color_dark_feedback_success_70.second,
            color_dark_feedback_success_60.first to color_dark_feedback_success_60.second,
            color_dark_feedback_success_50.first to color_dark_feedback_success_50.second,
            color_dark_feedback_success_40.first to color_dark_feedback_success_40.second,
            color_dark_feedback_success_30.first to color_dark_feedback_success_30.second,
            color_dark_feedback_success_20.first to color_dark_feedback_success_20.second,
            color_light_gold_20.first to color_light_gold_20.second,
            color_dark_gold_20.first to color_dark_gold_20.second,
            color_bold_gold_20.first to color_bold_gold_20.second,
            color_light_gold_30.first to color_light_gold_30.second,
            color_dark_gold_30.first to color_dark_gold_30.second,
            color_bold_gold_30.first to color_bold_gold_30.second,
            color_light_gold_40.first to color_light_gold_40.second,
            color_dark_gold_40.first to color_dark_gold_40.second,
            color_bold_gold_40.first to color_bold_gold_40.second,
            color_light_gold_50.first to color_light_gold_50.second,
            color_dark_gold_50.first to color_dark_gold_50.second,
            color_bold_gold_50.first to color_bold_gold_50.second,
            color_light_gold_60.first to color_light_gold_60.second,
            color_dark_gold_60.first to color_dark_gold_60.second,
            color_bold_gold_60.first to color_bold_gold_60.second,
            color_light_gold_70.first to color_light_gold_70.second,
            color_dark_gold_70.first to color_dark_gold_70.second,
            color_bold_gold_70.first to color_bold_gold_70.second,
            color_light_gold_80.first to color_light_gold_80.second,
            color_dark_gold_80.first to color_dark_gold_80.second,
            color_bold_gold_80.first to color_bold_gold_80.second,
            color_light_gold_grey_20.first to color_light_gold_grey_20.second,
            color_dark_gold_grey_20.first to color_dark_gold_grey_20.second,
            color_bold_gold_grey_20.first to color_bold_gold_grey_20.second,
            color_light_gold_grey_40.first to color_light_gold_grey_40.second,
            color_dark_gold_grey_40.first to color_dark_gold_grey_40.second,
            color_bold_gold_grey_40.first to color_bold_gold_grey_40.second,
            color_light_gold_grey_60.first to color_light_gold_grey_60.second,
            color_dark_gold_grey_60.first to color_dark_gold_grey_60.second,
            color_bold_gold_grey_60.first to color_bold_gold_grey_60.second,
            color_light_gold_grey_80.first to color_light_gold_grey_80.second,
            color_dark_gold_grey_80.first to color_dark_gold_grey_80.second,
            color_bold_gold_grey_80.first to color_bold_gold_grey_80.second,
            color_light_gold_grey_100.first to color_light_gold_grey_100.second,
            color_dark_gold_grey_100.first to color_dark_gold_grey_100.second,
            color_bold_gold_grey_100.first to color_bold_gold_grey_100.second,
            color_light_gold_background.first to color_light_gold_background.second,
            color_dark_gold_background.first to color_dark_gold_background.second,
            color_bold_gold_background.first to color_bold_gold_background.second,
            color_light_gold_inverse.first to color_light_gold_inverse.second,
            color_dark_gold_inverse.first to color_dark_gold_inverse.second,
            color_bold_gold_inverse.first to color_bold_gold_inverse.second,
            color_light_rose_20.first to color_light_rose_20.second,
            color_dark_rose_20.first to color_dark_rose_20.second,
            color_bold_rose_20.first to color_bold_rose_20.second,
            color_light_rose_30.first to color_light_rose_30.second,
            color_dark_rose_30.first to color_dark_rose_30.second,
            color_bold_rose_30.first to color_bold_rose_30.second,
            color_light_rose_40.first to color_light_rose_40.second,
            color_dark_rose_40.first to color_dark_rose_40.second,
            color_bold_rose_40.first to color_bold_rose_40.second,
            color_light_rose_50.first to color_light_rose_50.second,
            color_dark_rose_50.first to color_dark_rose_50.second,
            color_bold_rose_50.first to color_bold_rose_50.second,
            color_light_rose_60.first to color_light_rose_60.second,
            color_dark_rose_60.first to color_dark_rose_60.second,
            color_bold_rose_60.first to color_bold_rose_60.second,
            color_light_rose_70.first to color_light_rose_70.second,
            color_dark_rose_70.first to color_dark_rose_70.second,
            color_bold_rose_70.first to color_bold_rose_70.second,
            color_light_rose_80.first to color_light_rose_80.second,
            color_dark_rose_80.first to color_dark_rose_80.second,
            color_bold_rose_80.first to color_bold_rose_80.second,
            color_light_rose_grey_20.first to color_light_rose_grey_20.second,
            color_dark_rose_grey_20.first to color_dark_rose_grey_20.second,
            color_bold_rose_grey_20.first to color_bold_rose_grey_20.second,
            color_light_rose_grey_40.first to color_light_rose_grey_40.second,
            color_dark_rose_grey_40.first to color_dark_rose_grey_40.second,
            color_bold_rose_grey_40.first to color_bold_rose_grey_40.second,
            color_light_rose_grey_60.first to color_light_rose_grey_60.second,
            color_dark_rose_grey_60.first to color_dark_rose_grey_60.second,
            color_bold_rose_grey_60.first to color_bold_rose_grey_60.second,
            color_light_rose_grey_80.first to color_light_rose_grey_80.second,
            color_dark_rose_grey_80.first to color_dark_rose_grey_80.second,
            color_bold_rose_grey_80.first to color_bold_rose_grey_80.second,
            color_light_rose_grey_100.first to color_light_rose_grey_100.second,
            color_dark_rose_grey_100.first to color_dark_rose_grey_100.second,
            color_bold_rose_grey_100.first to color_bold_rose_grey_100.second,
            color_light_rose_background.first to color_light_rose_background.second,
            color_dark_rose_background.first to color_dark_rose_background.second,
            color_bold_rose_background.first to color_bold_rose_background.second,
            color_light_rose_inverse.first to color_light_rose_inverse.second,
            color_dark_rose_inverse.first to color_dark_rose_inverse.second,
            color_bold_rose_inverse.first to color_bold_rose_inverse.second,
            color_light_warm_gold_20.first to color_light_warm_gold_20.second,
            color_light_warm_gold_30.first to color_light_warm_gold_30.second,
            color_light_warm_gold_40.first to color_light_warm_gold_40.second,
            color_light_warm_gold_50.first to color_light_warm_gold_50.second,
            color_light_warm_gold_60.first to color_light_warm_gold_60.second,
            color_light_warm_gold_70.first to color_light_warm_gold_70.second,
            color_light_warm_gold_80.first to color_light_warm_gold_80.second,
            color_light_warm_gold_grey_20.first to color_light_warm_gold_grey_20.second,
            color_light_warm_gold_grey_40.first to color_light_warm_gold_grey_40.second,
            color_light_warm_gold_grey_60.first to color_light_warm_gold_grey_60.second,
            color_light_warm_gold_grey_80.first to color_light_warm_gold_grey_80.second,
            color_light_warm_gold_grey_100.first to color_light_warm_gold_grey_100.second,
            color_light_warm_gold_background.first to color_light_warm_gold_background.second,
            color_light_warm_gold_inverse.first to color_light_warm_gold_inverse.second,
            color_dark_warm_gold_20.first to color_dark_warm_gold_20.second,
            color_dark_warm_gold_30.first to color_dark_warm_gold_30.second,
            color_dark_warm_gold_40.first to color_dark_warm_gold_40.second,
            color_dark_warm_gold_50.first to color_dark_warm_gold_50.second,
            color_dark_warm_gold_60.first to color_dark_warm_gold_60.second,
            color_dark_warm_gold_70.first to color_dark_warm_gold_70.second,
            color_dark_warm_gold_80.first to color_dark_warm_gold_80.second,
            color_dark_warm_gold_grey_20.first to color_dark_warm_gold_grey_20.second,
            color_dark_warm_gold_grey_40.first to color_dark_warm_gold_grey_40.second,
            color_dark_warm_gold_grey_60.first to color_dark_warm_gold_grey_60.second,
            color_dark_warm_gold_grey_80.first to color_dark_warm_gold_grey_80.second,
            color_dark_warm_gold_grey_100.first to color_dark_warm_gold_grey_100.second,
            color_dark_warm_gold_background.first to color_dark_warm_gold_background.second,
            color_dark_warm_gold_inverse.first to color_dark_warm_gold_inverse.second,
            color_bold_warm_gold_20.first to color_bold_warm_gold_20.second,
            color_bold_warm_gold_30.first to color_bold_warm_gold_30.second,
            color_bold_warm_gold_40.first to color_bold_warm_gold_40.second,
            color_bold_warm_gold_50.first to color_bold_warm_gold_50.second,
            color_bold_warm_gold_60.first to color_bold_warm_gold_60.second,
            color_bold_warm_gold_70.first to color_bold_warm_gold_70.second,
            color_bold_warm_gold_80.first to color_bold_warm_gold_80.second,
            color_bold_warm_gold_grey_20.first to color_bold_warm_gold_grey_20.second,
            color_bold_warm_gold_grey_40.first to color_bold_warm_gold_grey_40.second,
            color_bold_warm_gold_grey_60.first to color_bold_warm_gold_grey_60.second,
            color_bold_warm_gold_grey_80.first to color_bold_warm_gold_grey_80.second,
            color_bold_warm_gold_grey_100.first to color_bold_warm_gold_grey_100.second,
            color_bold_warm_gold_background.first to color_bold_warm_gold_background.second,
            color_bold_warm_gold_inverse.first to color_bold_warm_gold_inverse.second,
            elevation1.first to elevation1.second,
            elevation1_light.first to elevation1_light.second,
            elevation1_dark.first to elevation1_dark.second,
            elevation1_bold.first to elevation1_bold.second,
            custom_color_1.first to custom_color_1.second,
            custom_color_2.first to custom_color_2.second,
            custom_color_3.first to custom_color_3.second,
            custom_color_4.first to custom_color_4.second,
            custom_color_5.first to custom_color_5.second,
            custom_color_6.first to custom_color_6.second,
            custom_dark_primary_40.first to custom_dark_primary_40.second,
            custom_dark_primary_60.first to custom_dark_primary_60.second,
            custom_dark_primary_grey_80.first to custom_dark_primary_grey_80.second,
            custom_dark_primary_grey_100.first to custom_dark_primary_grey_100.second,
        )
    }
}
