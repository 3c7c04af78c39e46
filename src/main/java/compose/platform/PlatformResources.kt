/*
 * Turns plain string keys into Android resource ids and values for Compose code: font names map to
 * font families, string keys to string ids, and dimension keys to dimen ids. The composable
 * wrappers then resolve those ids through the current Android configuration, so they must run
 * inside composition. The PlatformContext extension instead reads strings from a held Context
 * outside composition. Every key lookup is an exact, case-sensitive match.
 */
package compose.platform

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/**
 * Resolves a dimension key through getDimenSize and returns the dp number, not pixels: a dimen
 * declared as 16dp yields 16f. An unknown key gives id 0, which no resource carries.
 */
@Composable
fun getDimensions(dimen: String): Float =
    dimensionResource(getDimenSize(dimen)).value

/**
 * Reads LocalContext.current, so it works only during composition, and builds a fresh wrapper on
 * every call, including each recomposition.
 */
@Composable
fun getPlatformContext(): PlatformContext {
    return PlatformContext(LocalContext.current)
}

/**
 * Unknown names, including the same name in different casing, fall back to FontFamily.Default
 * instead of failing, so a misspelled key silently changes the typeface.
 */
fun getFontFamily(fontName: String): FontFamily {
    // Each branch creates a new single-font FontFamily on every call; nothing is cached here.
    return when (fontName) {
        "noto_sans_tamil_regular" -> FontFamily(Font(R.font.noto_sans_tamil_regular))
        "noto_sans_telugu_bold" -> FontFamily(Font(R.font.noto_sans_telugu_bold))
        "noto_sans_telugu_regular" -> FontFamily(Font(R.font.noto_sans_telugu_regular))
        "noto_sans_kannada_bold" -> FontFamily(Font(R.font.noto_sans_kannada_bold))
        "noto_sans_bold" -> FontFamily(Font(R.font.noto_sans_bold))
        "jio_type_black" -> FontFamily(Font(R.font.jio_type_black))
        "noto_sans_oriya_bold" -> FontFamily(Font(R.font.noto_sans_oriya_bold))
        "noto_sans_kannada_regular" -> FontFamily(Font(R.font.noto_sans_kannada_regular))
        "noto_sans_regular" -> FontFamily(Font(R.font.noto_sans_regular))
        "jet_brains_mono_medium" -> FontFamily(Font(R.font.jet_brains_mono_medium))
        "noto_sans_gurmukhi_regular" -> FontFamily(Font(R.font.noto_sans_gurmukhi_regular))
        "noto_sans_oriya_regular" -> FontFamily(Font(R.font.noto_sans_oriya_regular))
        "noto_sans_tamil_bold" -> FontFamily(Font(R.font.noto_sans_tamil_bold))
        "jio_type_bold" -> FontFamily(Font(R.font.jio_type_bold))
        "noto_sans_bengali_regular" -> FontFamily(Font(R.font.noto_sans_bengali_regular))
        "jio_type_medium" -> FontFamily(Font(R.font.jio_type_medium))
        "noto_sans_gujarati_regular" -> FontFamily(Font(R.font.noto_sans_gujarati_regular))
        "noto_sans_bengali_bold" -> FontFamily(Font(R.font.noto_sans_bengali_bold))
        "noto_sans_gujarati_bold" -> FontFamily(Font(R.font.noto_sans_gujarati_bold))
        "noto_sans_malayalam_regular" -> FontFamily(Font(R.font.noto_sans_malayalam_regular))
        "noto_sans_malayalam_bold" -> FontFamily(Font(R.font.noto_sans_malayalam_bold))
        else -> FontFamily.Default
    }
}

/**
 * Maps a key to its generated R.string id, and each key equals its resource name, e.g. "May"
 * returns R.string.May while "may" returns 0. Weekdays exist under two keys, such as "Monday" and
 * "day_monday", which point to separate resources. Any other key returns 0.
 */
fun getStringResourceId(string: String): Int {
    return when (string) {
        "twenty_eight" -> R.string.twenty_eight
        "twenty_seven" -> R.string.twenty_seven
        "twenty_three" -> R.string.twenty_three
        "Saturday" -> R.string.Saturday
        "Monday" -> R.string.Monday
        "Sunday" -> R.string.Sunday
        "go_to_next_page" -> R.string.go_to_next_page
        "prev_button" -> R.string.prev_button
        "seventeen" -> R.string.seventeen
        "eleven" -> R.string.eleven
        "play_button" -> R.string.play_button
        "Wednesday" -> R.string.Wednesday
        "thirty" -> R.string.thirty
        "twelve" -> R.string.twelve
        "twenty" -> R.string.twenty
        "fifteen" -> R.string.fifteen
        "go_to_previous_page" -> R.string.go_to_previous_page
        "thirty_one" -> R.string.thirty_one
        "twenty_five" -> R.string.twenty_five
        "twenty_four" -> R.string.twenty_four
        "twenty_nine" -> R.string.twenty_nine
        "February" -> R.string.February
        "January" -> R.string.January
        "September" -> R.string.September
        "of" -> R.string.of
        "May" -> R.string.May
        "one" -> R.string.one
        "six" -> R.string.six
        "ten" -> R.string.ten
        "two" -> R.string.two
        "Icon" -> R.string.Icon
        "July" -> R.string.July
        "June" -> R.string.June
        "five" -> R.string.five
        "four" -> R.string.four
        "nine" -> R.string.nine
        "zero" -> R.string.zero
        "October" -> R.string.October
        "April" -> R.string.April
        "March" -> R.string.March
        "eight" -> R.string.eight
        "seven" -> R.string.seven
        "three" -> R.string.three
        "day_friday" -> R.string.day_friday
        "day_monday" -> R.string.day_monday
        "nineteen" -> R.string.nineteen
        "day_tuesday" -> R.string.day_tuesday
        "day_sunday" -> R.string.day_sunday
        "twenty_one" -> R.string.twenty_one
        "twenty_six" -> R.string.twenty_six
        "twenty_two" -> R.string.twenty_two
        "fourteen" -> R.string.fourteen
        "December" -> R.string.December
        "confirm_button" -> R.string.confirm_button
        "Tuesday" -> R.string.Tuesday
        "InvalidDate" -> R.string.InvalidDate
        "next_button" -> R.string.next_button
        "day_thursday" -> R.string.day_thursday
        "thirteen" -> R.string.thirteen
        "pause_button" -> R.string.pause_button
        "Thursday" -> R.string.Thursday
        "eighteen" -> R.string.eighteen
        "November" -> R.string.November
        "day_saturday" -> R.string.day_saturday
        "day_wednesday" -> R.string.day_wednesday
        "August" -> R.string.August
        "Avatar" -> R.string.Avatar
        "sixteen" -> R.string.sixteen
        "Friday" -> R.string.Friday
        else -> 0
    }
}

/**
 * Keys omit the size_ prefix that the resource names carry, so "spacing_m" returns
 * R.dimen.size_spacing_m. Unmatched keys return 0 rather than throwing.
 */
fun getDimenSize(dimen: String): Int {
    return when (dimen) {
        "spacing_base" -> R.dimen.size_spacing_base
        "spacing_huge" -> R.dimen.size_spacing_huge
        "spacing_xxl" -> R.dimen.size_spacing_xxl
        "spacing_xxs" -> R.dimen.size_spacing_xxs
        "radius_extra_small" -> R.dimen.size_radius_extra_small
        "spacing_banner_min_height" -> R.dimen.size_spacing_banner_min_height
        "radius_xl" -> R.dimen.size_radius_xl
        "spacing_l" -> R.dimen.size_spacing_l
        "spacing_m" -> R.dimen.size_spacing_m
        "spacing_s" -> R.dimen.size_spacing_s
        "spacing_avatar_xl" -> R.dimen.size_spacing_avatar_xl
        "spacing_massive" -> R.dimen.size_spacing_massive
        "radius_large" -> R.dimen.size_radius_large
        "radius_small" -> R.dimen.size_radius_small
        "radius_xxl" -> R.dimen.size_radius_xxl
        "spacing_xl" -> R.dimen.size_spacing_xl
        "spacing_xs" -> R.dimen.size_spacing_xs
        "spacing_avatar_xxl" -> R.dimen.size_spacing_avatar_xxl
        "radius_medium" -> R.dimen.size_radius_medium
        "radius_pill" -> R.dimen.size_radius_pill
        else -> 0
    }
}

/**
 * Combines the key lookup with stringResource, so the text follows the locale of the current
 * configuration; an unknown key passes id 0 on.
 */
@Composable
fun getStringResource(resourceId: String): String =
    stringResource(getStringResourceId(resourceId))

/**
 * Non-composable counterpart that takes an already resolved id, for example one from
 * getStringResourceId, and reads it from the held Context.
 */
inline fun PlatformContext.getString(@StringRes resourceId: Int): String = context.getString(resourceId)
