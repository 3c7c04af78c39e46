/*
 * Gives Gson a nested shape to fill from the config: ConfigValues holds custom, Custom holds
 * props, and Props holds the flat settings. A setting is therefore reached as custom?.props?.name,
 * and each level may be null.
 */
package com.caldebex.valvirix.data.network.models.config

/**
 * The applied theme's global config as the app reads it (Gson maps globalConfig onto it): the
 * custom props that set update rules, page URLs, texts and the payment SDK's merchant.
 */
data class ConfigValues(var custom: Custom? = null) {

    /**
     * Only this level sits between the config root and its settings; a config without props leaves
     * props null.
     */
    data class Custom(var props: Props? = null)

    /**
     * Every parameter has a default, so Kotlin gives the class a no-argument constructor and a key
     * the JSON omits keeps its default: null for the texts, false for the two update flags.
     * Version numbers and day limits arrive as strings and need parsing before any numeric
     * comparison.
     */
    data class Props(
        var search_placeholder: String? = null,
        var termsConditionPolicy: String? = null,
        var privacyPolicy: String? = null,
        var forceupdateversionandroid: String? = null,
        var softupdateversionandroid: String? = null,
        var fixedforceupdateversionsandroid: String? = null,
        var isforceupdateandroid: Boolean = false,
        var issoftupdateandroid: Boolean = false,
        var clarityAndroid: Boolean? = null,
        var calrityProjectId: String? = null,
        var drabedorMerchantID: String? = null,
        var drabedorMerchantToken: String? = null,
        var splash: String? = null,
        var addAddressPageURL: String? = null,
        var notificationPageTitle: String? = null,
        var messageArchivingLimitInDays: String? = null,
        var updateUnReadMessageToReadLimitInDays: String? = null,
        var getOtpBtnText: String? = null,
        var beforeTermsText: String? = null,
        var termsLinkText: String? = null,
        var afterTermsText: String? = null,
        var waitingOtpText: String? = null,
        var privacyLinkText: String? = null,
        var product_slug: String? = null,
        var default_city: String? = null,
        var default_pincode: String? = null,
        var onboardingheaderpic1: String? = null,
        var onboardingheader1: String? = null,
        var onboardingsubheader1: String? = null,
        var onboardingheaderpic2: String? = null,
        var onboardingheader2: String? = null,
        var onboardingsubheader2: String? = null,
        var onboardingheaderpic3: String? = null,
        var onboardingheader3: String? = null,
        var onboardingsubheader3: String? = null
    )
}
