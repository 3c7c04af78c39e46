package numbers

import androidx.compose.runtime.Composable
import compose.platform.getStringResource

private val DIGIT_KEYS = listOf("zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine")

/** [number] written digit by digit in the app's digit strings. */
@Composable
fun getNumberString(number: Int): String =
    number.toString().map { if (it.isDigit()) getStringResource(DIGIT_KEYS[it.digitToInt()]) else it.toString() }.joinToString("")
