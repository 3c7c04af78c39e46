package utils

/** A person's name as a booking takes it: letters, with spaces, dots, apostrophes or hyphens between words. */
fun isValidName(name: String?): Boolean =
    !name.isNullOrBlank() && Regex("^[\\p{L}][\\p{L} .'-]*$").matches(name.trim())
