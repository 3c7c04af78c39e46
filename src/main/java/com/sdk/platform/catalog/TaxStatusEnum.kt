package com.sdk.platform.catalog

/**
 * Enum carried by name; its callers name none of its constants.
 */
enum class TaxStatusEnum
