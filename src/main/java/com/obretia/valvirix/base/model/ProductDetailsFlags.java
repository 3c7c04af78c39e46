/*
 * Two on/off switches filled by Gson; both are primitive booleans, so an absent key leaves that
 * feature off, and there are no setters.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * Switches of the product page: combos and single-product bundles.
 */
public class ProductDetailsFlags {
    @SerializedName("comboEnable")
    private boolean comboEnable;
    @SerializedName("individualBundleEnable")
    private boolean individualBundleEnable;

    public boolean isComboEnable() {
        return comboEnable;
    }

    public boolean isIndividualBundleEnable() {
        return individualBundleEnable;
    }
}
