package com.sdk.application.catalog

/**
 * Kotlin data class representing an item
 * in the serviceability check request.
 * @param slug The slug for the article.
 * @param size The size string, defaults to "OS".
 */
data class ServiceabilityItem(
    val slug: String,
    
    val size: String = "OS"
)
