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
}
