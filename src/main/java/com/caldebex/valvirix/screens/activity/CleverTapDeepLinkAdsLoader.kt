package com.caldebex.valvirix.screens.activity

/**
 * The loader of CleverTap ads that a deep link waits for; MainActivity keeps one pending and calls
 * none of its members.
 */
class CleverTapDeepLinkAdsLoader
