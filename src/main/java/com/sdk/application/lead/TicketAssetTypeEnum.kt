package com.sdk.application.lead

/**
 * Enum carried by name; its callers name none of its constants.
 */
enum class TicketAssetTypeEnum
