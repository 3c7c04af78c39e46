package work.request

/**
 * Network requirement that must be met before running a work request.
 */
enum class NetworkType {
    // No connectivity is required.
    NOT_REQUIRED,

    // Any working network connection is required.
    CONNECTED,

    // An unmetered connection is required.
    UNMETERED,

    // A connection that is not roaming is required.
    NOT_ROAMING,

    // A metered connection is required.
    METERED,

    // A temporarily unmetered connection is required.
    TEMPORARILY_UNMETERED
}
