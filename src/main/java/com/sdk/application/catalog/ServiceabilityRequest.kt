package com.sdk.application.catalog

/**
 * Kotlin data class representing the top-level request
 * for a serviceability check containing a list of items.
 *
 * @param items The list of ServiceabilityItem objects.
 */
data class ServiceabilityRequest(
    val items: List<ServiceabilityItem>
)
