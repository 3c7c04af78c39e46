package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The configuration's switch for Facebook deferred deep links, per platform.
 */
public class FbDeferredDeepLinks {
    @SerializedName("enabledAndroid")
    private Boolean enabledAndroid;

    public Boolean getEnabledAndroid() {
        return enabledAndroid;
    }
}
