package dateconfig

/** Date patterns of the date picker. */
enum class DateFormatPattern(val pattern: String) {
    DDMMYYYY("dd/MM/yyyy"),
}
