package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The result of the store server's common answer, as the order screens read it. */
public class MstarBasicResponseResultTemplateModel {
    @SerializedName("display_status")
    private String displayStatus;
    @SerializedName("description")
    private String description;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("items")
    private List<MStarProductDetails> items;
    @SerializedName("scratch_card")
    private ScratchCardResult scratchCard;
    /** The next delivery a subscription of the placed order would bring. */
    @SerializedName("subscription_delivery_date")
    private String subscriptionDeliveryDate;

    public String getSubscriptionDeliveryDate() {
        return subscriptionDeliveryDate;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<MStarProductDetails> getItems() {
        return items;
    }

    /** The scratch cards the order earned; null when none. */
    public ScratchCardResult getScratchCard() {
        return scratchCard;
    }

    @SerializedName("referral_details")
    private ReferralDetails referralDetails;

    /** The customer's referral code and invitation texts; null when the answer has none. */
    public ReferralDetails getReferralDetails() {
        return referralDetails;
    }

    @SerializedName("drug_details")
    private List<DrugDetail> drugDetails;
    @SerializedName("next_delivery_date")
    private String nextDeliveryDate;

    /** A refill subscription's medicines; null outside a refill. */
    public List<DrugDetail> getDrugDetails() {
        return drugDetails;
    }

    /** The date the refill is next delivered on, as the server words it. */
    public String getNextDeliveryDate() {
        return nextDeliveryDate;
    }

    @SerializedName("walletHistoryList")
    private List<com.caldebex.valvirix.model.WalletTransactionResult> walletHistoryList;

    /** The wallet's transactions, newest first, as the wallet screens hand them on. */
    public List<com.caldebex.valvirix.model.WalletTransactionResult> getWalletHistoryList() {
        return walletHistoryList;
    }

    @SerializedName("catalogImageUrlBasePath")
    private String catalogImageUrlBasePath;

    /** The address product image paths are relative to. */
    public String getCatalogImageUrlBasePath() {
        return catalogImageUrlBasePath;
    }

    @SerializedName("orders")
    private List<MstarOrders> orders;
    @SerializedName("orderStatusList")
    private List<MstarStatusItem> orderStatusList;

    /** One page of the customer's orders. */
    public List<MstarOrders> getOrders() {
        return orders;
    }

    /** The statuses the orders list can be filtered by. */
    public List<MstarStatusItem> getOrderStatusList() {
        return orderStatusList;
    }

    @SerializedName("wellnessSectionDetails")
    private List<MstarWellnessSectionDetails> wellnessSectionDetails;

    /** The wellness page's sections. */
    public List<MstarWellnessSectionDetails> getWellnessSectionDetails() {
        return wellnessSectionDetails;
    }

    @SerializedName("offerList")
    private List<MstarValvirixOffer> offerList;

    /** The offers page's offers. */
    public List<MstarValvirixOffer> getOfferList() {
        return offerList;
    }

    @SerializedName("productImageUrlBasePath")
    private String productImageUrlBasePath;

    /** The address that product image paths are relative to. */
    public String getProductImageUrlBasePath() {
        return productImageUrlBasePath;
    }

    @SerializedName("otp_details")
    private MstarOtpDetails mstarOtpDetails;

    /** The OTP that a resend sent. */
    public MstarOtpDetails getMstarOtpDetails() {
        return mstarOtpDetails;
    }

    @SerializedName("customer_details")
    private MStarCustomerDetails customerDetails;

    /** The signed-in customer, as the account calls answer. */
    public MStarCustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    @SerializedName("beauty_banner")
    private List<MstarBanner> beautyBanner;

    /** The banners of the beauty page. */
    public List<MstarBanner> getBeautyBanner() {
        return beautyBanner;
    }

    @SerializedName("address_list")
    private List<MStarAddressModel> addressList;

    /** The customer's saved addresses, as the address-list call answers. */
    public List<MStarAddressModel> getAddressList() {
        return addressList;
    }

    @SerializedName("categories")
    private List<MStarCategory> categories;

    /** The categories a category call answers. */
    public List<MStarCategory> getCategories() {
        return categories;
    }

    @SerializedName("walletBalance")
    private String walletBalance;
    @SerializedName("rewardBalance")
    private String rewardBalance;
    @SerializedName("couponCount")
    private String couponCount;

    /** The wallet screen's three summaries, as the wallet call answers them. */
    public String getWalletBalance() {
        return walletBalance;
    }

    public String getRewardBalance() {
        return rewardBalance;
    }

    public String getCouponCount() {
        return couponCount;
    }

    @SerializedName("prescriptionList")
    private List<MstarMyPrescription> prescriptionList;
    @SerializedName("totalPageCount")
    private int totalPageCount;

    /** One page of the customer's past prescriptions, and how many pages there are. */
    public List<MstarMyPrescription> getPrescriptionList() {
        return prescriptionList;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    @SerializedName("orderDetail")
    private MstarOrderDetailsResult orderDetail;

    /** One order's details, as the order-details call answers. */
    public MstarOrderDetailsResult getOrderDetail() {
        return orderDetail;
    }

    // The home tab's sections.
    @SerializedName("promotionBanners")
    private MstarWellnessSectionDetails promotionBanners;
    @SerializedName("wellnessProducts")
    private MstarWellnessSectionDetails wellnessProducts;
    @SerializedName("newBrands")
    private MstarWellnessSectionDetails newBrands;
    @SerializedName("brands")
    private MstarWellnessSectionDetails brands;
    @SerializedName("dealsOnTopBrands")
    private MstarWellnessSectionDetails dealsOnTopBrands;
    @SerializedName("mstarHealthConcernCategory")
    private MstarWellnessSectionDetails mstarHealthConcernCategory;
    @SerializedName("newArrivals")
    private MstarWellnessSectionDetails newArrivals;
    @SerializedName("productDetailsList")
    private java.util.List<MStarProductDetails> productDetailsList;
    @SerializedName("categoryList")
    private java.util.List<MStarProductDetails> categoryList;
    @SerializedName("header")
    private String header;
    @SerializedName("newHeader")
    private String newHeader;
    @SerializedName("viewAll")
    private String viewAll;
    @SerializedName("maxEndDiscountTime")
    private String maxEndDiscountTime;
    @SerializedName("timerAnimation")
    private String timerAnimation;
    @SerializedName("bannerScrollTime")
    private int bannerScrollTime;
    @SerializedName("bannerList")
    private java.util.List<MstarBanner> bannerList;
    @SerializedName("serachHintText")
    private String serachHintText;
    @SerializedName("homeMstarBanner")
    private java.util.List<MstarBanner> homeMstarBanner;
    @SerializedName("headerTextColor")
    private String headerTextColor;
    @SerializedName("articleList")
    private java.util.List<MstarBanner> articleList;

    public MstarWellnessSectionDetails getPromotionBanners() {
        return promotionBanners;
    }

    public MstarWellnessSectionDetails getWellnessProducts() {
        return wellnessProducts;
    }

    public MstarWellnessSectionDetails getNewBrands() {
        return newBrands;
    }

    public MstarWellnessSectionDetails getBrands() {
        return brands;
    }

    public MstarWellnessSectionDetails getDealsOnTopBrands() {
        return dealsOnTopBrands;
    }

    public MstarWellnessSectionDetails getMstarHealthConcernCategory() {
        return mstarHealthConcernCategory;
    }

    public MstarWellnessSectionDetails getNewArrivals() {
        return newArrivals;
    }

    public java.util.List<MStarProductDetails> getProductDetailsList() {
        return productDetailsList;
    }

    public java.util.List<MStarProductDetails> getCategoryList() {
        return categoryList;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getNewHeader() {
        return newHeader;
    }

    public String getViewAll() {
        return viewAll;
    }

    public String getMaxEndDiscountTime() {
        return maxEndDiscountTime;
    }

    public String getTimerAnimation() {
        return timerAnimation;
    }

    public int getBannerScrollTime() {
        return bannerScrollTime;
    }

    public java.util.List<MstarBanner> getBannerList() {
        return bannerList;
    }

    public String getSerachHintText() {
        return serachHintText;
    }

    public java.util.List<MstarBanner> getHomeMstarBanner() {
        return homeMstarBanner;
    }

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public java.util.List<MstarBanner> getArticleList() {
        return articleList;
    }

    /** The family member a health-record save added or updated. */
    @SerializedName("fnf_member_id")
    private int fnfMemberId;

    public int getFnfMemberId() {
        return fnfMemberId;
    }
}
