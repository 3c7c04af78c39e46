package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app's switches and texts from the server's configuration.
 */
public class ConfigDetails {
    @SerializedName("androidForceUpdateVersion")
    private String androidForceUpdateVersion;
    @SerializedName("appUpdateTitle")
    private String appUpdateTitle;
    @SerializedName("appUpdateMesssage")
    private String appUpdateMesssage;
    @SerializedName("googlePlayIntegrityCheck")
    private Integer googlePlayIntegrityCheck;
    @SerializedName("minQtyCheckFlag")
    private boolean minQtyCheckFlag;
    @SerializedName("recommQtyPopupPDP")
    private RecommQtyPopupPDP recommQtyPopupPDP;
    @SerializedName("bestPriceConfig")
    private BestPriceConfig bestPriceConfig;
    @SerializedName("bannerAnimDuration")
    private String bannerAnimDuration;
    @SerializedName("maxOrderLimitConfig")
    private MaxOrderLimitConfig maxOrderLimitConfig;
    @SerializedName("subscriptionBannersList")
    private java.util.List<SubscriptionBannersList> subscriptionBannersList;

    public String getAndroidForceUpdateVersion() {
        return androidForceUpdateVersion;
    }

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

    public RecommQtyPopupPDP recommQtyPopupPDP() {
        return recommQtyPopupPDP;
    }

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

    @SerializedName("referralTerms")
    private String referralTerms;

    /** The address of the refer-and-earn terms page. */
    public String getReferralTerms() {
        return referralTerms;
    }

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
    @SerializedName("returnsFlowURL")
    private String returnsFlowURL;
    @SerializedName("trackRefundOrderURL")
    private String trackRefundOrderURL;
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
}
