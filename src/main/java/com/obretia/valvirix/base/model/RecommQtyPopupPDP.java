package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the product page offers the recommended-quantity popup.
 */
public class RecommQtyPopupPDP {
    @SerializedName("enabledAndroid")
    private boolean enabledAndroid;

    public boolean getEnabledAndroid() {
        return enabledAndroid;
    }
}
