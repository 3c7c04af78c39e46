package feature

/**
 * Feature switches that the server's configuration turns on or off for this run.
 */
object FeatureFlags {
    @Volatile
    var isBestPriceEnabled: Boolean = false
}
