/*
 * Top of the configuration response that Gson maps: the general details and the health record's
 * measure ranges sit under two keys. Either one is null when its key is absent from the JSON.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

public class ConfigurationResult {
    @SerializedName("configDetails")
    private ConfigDetails configDetails;

    public ConfigDetails getConfigDetails() {
        return configDetails;
    }

    public void setConfigDetails(ConfigDetails configDetails) {
        this.configDetails = configDetails;
    }

    /** The measure ranges of the health record's forms. */
    @SerializedName("ehrVitalConfigs")
    private EHRVitalConfigs ehrVitalConfigs;

    public EHRVitalConfigs getEhrVitalConfigs() {
        return ehrVitalConfigs;
    }

    public void setEhrVitalConfigs(EHRVitalConfigs ehrVitalConfigs) {
        this.ehrVitalConfigs = ehrVitalConfigs;
    }
}
