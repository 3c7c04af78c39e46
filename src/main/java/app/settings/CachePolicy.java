/*
 * Lists the three ways a settings lookup may treat the local cache.
 */
package app.settings;

public enum CachePolicy {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION
}
