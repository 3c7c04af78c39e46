/*
 * Holds the server's app configuration as Gson parses it: each field maps to one JSON key through
 * @SerializedName, and each getter hands back its field as parsed, with no defaults or checks
 * beyond Java's own. Primitive booleans read false when a key is missing, so such a switch is off
 * unless the server sends true, while boxed Integer and Boolean fields and all object and String
 * fields are null when absent and must be checked. Field order and grouping don't affect parsing;
 * nested sections such as the home-tab configs come back as their own model types.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app's switches and texts from the server's configuration.
 */
public class ConfigDetails {
    /**
     * Null when absent, like every nested object here, so reading through it needs a null check
     * first.
     */
    @SerializedName("dynamicApiPageID")
    private DynamicApiPageID dynamicApiPageID;

    /**
     * A version given as text; any comparison with the installed version has to parse it first.
     */
    @SerializedName("androidForceUpdateVersion")
    private String androidForceUpdateVersion;
    @SerializedName("appUpdateTitle")
    private String appUpdateTitle;
    /**
     * The key text must stay exactly as the server sends it; Gson matches keys by exact string,
     * and a mismatch would leave this null without any error.
     */
    @SerializedName("appUpdateMesssage")
    private String appUpdateMesssage;
    /**
     * Boxed Integer, so a missing key gives null rather than 0; unboxing it without a check would
     * throw a NullPointerException.
     */
    @SerializedName("googlePlayIntegrityCheck")
    private Integer googlePlayIntegrityCheck;
    /**
     * Reads as false when the key is missing.
     */
    @SerializedName("minQtyCheckFlag")
    private boolean minQtyCheckFlag;
    @SerializedName("recommQtyPopupPDP")
    private RecommQtyPopupPDP recommQtyPopupPDP;
    @SerializedName("bestPriceConfig")
    private BestPriceConfig bestPriceConfig;
    /**
     * Text, not a number, so it must be parsed before use as a delay, e.g. "3000" to 3000 ms; a
     * missing or non-numeric value has to be handled at that parse.
     */
    @SerializedName("bannerAnimDuration")
    private String bannerAnimDuration;
    @SerializedName("maxOrderLimitConfig")
    private MaxOrderLimitConfig maxOrderLimitConfig;
    /**
     * Null when absent rather than an empty list, so iterating needs a check.
     */
    @SerializedName("subscriptionBannersList")
    private java.util.List<SubscriptionBannersList> subscriptionBannersList;

    public DynamicApiPageID getDynamicApiPageID() {
        return dynamicApiPageID;
    }

    public String getAndroidForceUpdateVersion() {
        return androidForceUpdateVersion;
    }

    /**
     * The only setter in the class, so this is the one value code can overwrite after parsing.
     */
    public void setAndroidForceUpdateVersion(String androidForceUpdateVersion) {
        this.androidForceUpdateVersion = androidForceUpdateVersion;
    }

    public String getAppUpdateTitle() {
        return appUpdateTitle;
    }

    public String getAppUpdateMesssage() {
        return appUpdateMesssage;
    }

    public Integer getGooglePlayIntegrityCheck() {
        return googlePlayIntegrityCheck;
    }

    public boolean isMinQtyCheckFlag() {
        return minQtyCheckFlag;
    }

    /**
     * Named without the get prefix, unlike its neighbours; callers use recommQtyPopupPDP() as
     * written.
     */
    public RecommQtyPopupPDP recommQtyPopupPDP() {
        return recommQtyPopupPDP;
    }

    /**
     * Two null checks are needed: this object may be missing, and its enabledAndroid flag is a
     * boxed Boolean that may be null too.
     */
    public BestPriceConfig getBestPriceConfig() {
        return bestPriceConfig;
    }

    /** Milliseconds between the automatic scrolls of a banner list. */
    public String getBannerAnimDuration() {
        return bannerAnimDuration;
    }

    public MaxOrderLimitConfig getMaxOrderLimitConfig() {
        return maxOrderLimitConfig;
    }

    /** The pages of the subscription introduction. */
    public java.util.List<SubscriptionBannersList> getSubscriptionBannersList() {
        return subscriptionBannersList;
    }

    /**
     * Fields from here on sit next to their getters rather than at the top; Gson reads them the
     * same wherever they are declared.
     */
    @SerializedName("referralTerms")
    private String referralTerms;

    /** The address of the refer-and-earn terms page. */
    public String getReferralTerms() {
        return referralTerms;
    }

    /**
     * Defaults to false, so chat stays off when the key is missing.
     */
    @SerializedName("kaptureChatAndroidNew")
    private boolean kaptureChatAndroidNew;

    /** Whether the help screens offer chat. */
    public boolean isKaptureChatAndroidNew() {
        return kaptureChatAndroidNew;
    }

    @SerializedName("enquiryMobileNo")
    private String enquiryMobileNo;

    /** Customer care's phone number. */
    public String getEnquiryMobileNo() {
        return enquiryMobileNo;
    }

    @SerializedName("fbDeferredDeeplinks")
    private FbDeferredDeepLinks fbDeferredDeeplinks;
    /**
     * Also false when absent, which leaves subscriptions off.
     */
    @SerializedName("subscriptionStatus")
    private boolean subscriptionStatus;

    public FbDeferredDeepLinks getFbDeferredDeeplinks() {
        return fbDeferredDeeplinks;
    }

    /** Whether subscriptions (and the orders and subscription screens) are on. */
    public boolean getSubscriptionStatus() {
        return subscriptionStatus;
    }

    @SerializedName("attachPrescription")
    private AttachPrescription attachPrescription;

    public AttachPrescription getAttachPrescription() {
        return attachPrescription;
    }

    /**
     * A pin code held as text, which keeps any leading zero; null when not sent.
     */
    @SerializedName("defaultHomePincode")
    private String defaultHomePincode;
    @SerializedName("deliveryChargePrompt")
    private DeliveryChargePrompt deliveryChargePrompt;
    @SerializedName("minQtyKnowMore")
    private MinQtyKnowMore minQtyKnowMore;
    @SerializedName("minQtyLabelText")
    private String minQtyLabelText;
    @SerializedName("nmsLogo")
    private NmsLogo nmsLogo;
    @SerializedName("notifyMsgForNonDeliveryCodes")
    private NotifyMsgForNonDeliveryCodes notifyMsgForNonDeliveryCodes;
    @SerializedName("orderReviewTermsAndCondition")
    private String orderReviewTermsAndCondition;
    @SerializedName("pageHeader")
    private PageHeader pageHeader;
    @SerializedName("primeConfig")
    private PrimeConfig primeConfig;
    @SerializedName("productDetailsFlags")
    private ProductDetailsFlags productDetailsFlags;
    @SerializedName("psychPrescriptionPopupCart")
    private PsychPrescriptionPopupConfig psychPrescriptionPopupCart;
    /**
     * Addresses arrive as plain, unchecked strings; a missing key gives null.
     */
    @SerializedName("returnsFlowURL")
    private String returnsFlowURL;
    @SerializedName("trackRefundOrderURL")
    private String trackRefundOrderURL;
    /**
     * Boxed, so null when absent; a caller needs a fallback before using it as a count limit.
     */
    @SerializedName("uploadPrescriptionLimit")
    private Integer uploadPrescriptionLimit;
    @SerializedName("blurDetectionEnableAndroid")
    private boolean blurDetectionEnableAndroid;

    public String getDefaultHomePincode() {
        return defaultHomePincode;
    }

    public DeliveryChargePrompt getDeliveryChargePrompt() {
        return deliveryChargePrompt;
    }

    public MinQtyKnowMore getMinQtyKnowMore() {
        return minQtyKnowMore;
    }

    public String getMinQtyLabelText() {
        return minQtyLabelText;
    }

    public NmsLogo getNmsLogo() {
        return nmsLogo;
    }

    public NotifyMsgForNonDeliveryCodes getNotifyMsgForNonDeliveryCodes() {
        return notifyMsgForNonDeliveryCodes;
    }

    public String getOrderReviewTermsAndCondition() {
        return orderReviewTermsAndCondition;
    }

    public PageHeader getPageHeader() {
        return pageHeader;
    }

    public PrimeConfig getPrimeConfig() {
        return primeConfig;
    }

    public ProductDetailsFlags getProductDetailsFlags() {
        return productDetailsFlags;
    }

    public PsychPrescriptionPopupConfig getPsychPrescriptionPopupCart() {
        return psychPrescriptionPopupCart;
    }

    public String getReturnsFlowURL() {
        return returnsFlowURL;
    }

    public String getTrackRefundOrderURL() {
        return trackRefundOrderURL;
    }

    public Integer getUploadPrescriptionLimit() {
        return uploadPrescriptionLimit;
    }

    public boolean isBlurDetectionEnableAndroid() {
        return blurDetectionEnableAndroid;
    }

    /**
     * Null when the key is missing, even while subscriptionSlidesEnabled is true, so both need
     * checking.
     */
    @SerializedName("subscriptionSlides")
    private java.util.List<SusbcriptionSlide> subscriptionSlides;
    @SerializedName("subscriptionSlidesEnabled")
    private boolean subscriptionSlidesEnabled;

    /** The subscription home's banner slides, and whether they show. */
    public java.util.List<SusbcriptionSlide> getSubscriptionSlides() {
        return subscriptionSlides;
    }

    public boolean isSubscriptionSlidesEnabled() {
        return subscriptionSlidesEnabled;
    }

    /**
     * False when absent, so same-day delivery stays off unless the server sends true.
     */
    @SerializedName("expressDeliveryEnabled")
    private boolean expressDeliveryEnabled;

    /** Whether orders in a store's own area can come the same day. */
    public boolean isExpressDeliveryEnabled() {
        return expressDeliveryEnabled;
    }

    /** Whether search shows the customer's often-ordered products beside the results. */
    @SerializedName("mostSellingAndroidFlag")
    private boolean mostSellingAndroidFlag;

    public boolean isMostSellingAndroidFlag() {
        return mostSellingAndroidFlag;
    }

    // The home tab's sections.
    @SerializedName("emergencyMessageHomeEnabled")
    private boolean emergencyMessageHomeEnabled;
    @SerializedName("emergencyHomeTitle")
    private String emergencyHomeTitle;
    @SerializedName("emergencyHomeContent")
    private String emergencyHomeContent;
    /**
     * Boxed unlike the other flags here: null when absent, and unboxing it straight into an if
     * would throw.
     */
    @SerializedName("referEarnEnableFlag")
    private Boolean referEarnEnableFlag;
    /**
     * All nine section configs share HomeSectionConfig, so each section's JSON object must have
     * that one shape.
     */
    @SerializedName("concernConfigs")
    private HomeSectionConfig concernConfigs;
    @SerializedName("diagnosisConfigs")
    private HomeSectionConfig diagnosisConfigs;
    @SerializedName("topMenuHome")
    private HomeSectionConfig topMenuHome;
    @SerializedName("subscriptionHomeConfig")
    private HomeSectionConfig subscriptionHomeConfig;
    @SerializedName("valvirixStoresHomeConfig")
    private HomeSectionConfig valvirixStoresHomeConfig;
    @SerializedName("genericsHomeConfig")
    private HomeSectionConfig genericsHomeConfig;
    @SerializedName("previousOrdersHomeConfig")
    private HomeSectionConfig previousOrdersHomeConfig;
    @SerializedName("orderMedicineConfig")
    private HomeSectionConfig orderMedicineConfig;
    @SerializedName("consultationUploadConfigs")
    private HomeSectionConfig consultationUploadConfigs;
    /**
     * Parsed as a wellness section model rather than a HomeSectionConfig, so this banner's JSON
     * follows that type's shape.
     */
    @SerializedName("freeHomeDeliBannerConfig")
    private MstarWellnessSectionDetails freeHomeDeliBannerConfig;
    /**
     * Null when absent rather than empty.
     */
    @SerializedName("consultationMenuHome")
    private java.util.List<ConcernSlides> consultationMenuHome;
    /**
     * The soft-update switch and its version, title and text come as separate keys; the flag reads
     * false when missing, while the three strings read null.
     */
    @SerializedName("inAppSoftUpdateEnableAndroidFlag")
    private boolean inAppSoftUpdateEnableAndroidFlag;
    @SerializedName("inAppSoftUpdateAndroidVersion")
    private String inAppSoftUpdateAndroidVersion;
    @SerializedName("inAppSoftUpdateTitle")
    private String inAppSoftUpdateTitle;
    @SerializedName("inAppSoftUpdateDesc")
    private String inAppSoftUpdateDesc;
    /**
     * Like notificationsEnableAndroid below, these switches read false when absent.
     */
    @SerializedName("pincodeBarHomeAndroidFlag")
    private boolean pincodeBarHomeAndroidFlag;
    @SerializedName("consultationUploadEnableFlag")
    private boolean consultationUploadEnableFlag;
    @SerializedName("gatewayOffersActiveFlag")
    private boolean gatewayOffersActiveFlag;
    @SerializedName("featuredArticleFlag")
    private boolean featuredArticleFlag;
    @SerializedName("notificationsEnableAndroid")
    private boolean notificationsEnableAndroid;
    /**
     * Null when absent.
     */
    @SerializedName("primeContentHome")
    private PrimeContentHome primeContentHome;

    public boolean isEmergencyMessageHomeEnabled() {
        return emergencyMessageHomeEnabled;
    }

    public String getEmergencyHomeTitle() {
        return emergencyHomeTitle;
    }

    public String getEmergencyHomeContent() {
        return emergencyHomeContent;
    }

    public Boolean getReferEarnEnableFlag() {
        return referEarnEnableFlag;
    }

    public HomeSectionConfig getConcernConfigs() {
        return concernConfigs;
    }

    public HomeSectionConfig getDiagnosisConfigs() {
        return diagnosisConfigs;
    }

    public HomeSectionConfig getTopMenuHome() {
        return topMenuHome;
    }

    public HomeSectionConfig getSubscriptionHomeConfig() {
        return subscriptionHomeConfig;
    }

    public HomeSectionConfig getValvirixStoresHomeConfig() {
        return valvirixStoresHomeConfig;
    }

    public HomeSectionConfig getGenericsHomeConfig() {
        return genericsHomeConfig;
    }

    public HomeSectionConfig getPreviousOrdersHomeConfig() {
        return previousOrdersHomeConfig;
    }

    public HomeSectionConfig getOrderMedicineConfig() {
        return orderMedicineConfig;
    }

    public HomeSectionConfig getConsultationUploadConfigs() {
        return consultationUploadConfigs;
    }

    public MstarWellnessSectionDetails getFreeHomeDeliBannerConfig() {
        return freeHomeDeliBannerConfig;
    }

    public java.util.List<ConcernSlides> getConsultationMenuHome() {
        return consultationMenuHome;
    }

    public boolean isInAppSoftUpdateEnableAndroidFlag() {
        return inAppSoftUpdateEnableAndroidFlag;
    }

    public String getInAppSoftUpdateAndroidVersion() {
        return inAppSoftUpdateAndroidVersion;
    }

    public String getInAppSoftUpdateTitle() {
        return inAppSoftUpdateTitle;
    }

    public String getInAppSoftUpdateDesc() {
        return inAppSoftUpdateDesc;
    }

    public boolean getPincodeBarHomeAndroidFlag() {
        return pincodeBarHomeAndroidFlag;
    }

    public boolean getConsultationUploadEnableFlag() {
        return consultationUploadEnableFlag;
    }

    public boolean getGatewayOffersActiveFlag() {
        return gatewayOffersActiveFlag;
    }

    public boolean getFeaturedArticleFlag() {
        return featuredArticleFlag;
    }

    public boolean isNotificationsEnableAndroid() {
        return notificationsEnableAndroid;
    }

    public PrimeContentHome getPrimeContentHome() {
        return primeContentHome;
    }
}
