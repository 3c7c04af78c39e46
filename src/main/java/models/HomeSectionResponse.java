/*
 * Wraps a service status and the HomeSectionData under result; both stay null when absent from the
 * JSON.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** The consultation home's configuration. */
public class HomeSectionResponse {

    @SerializedName("service_status")
    private ServiceStatus serviceStatus;
    @SerializedName("result")
    private HomeSectionData result;

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public HomeSectionData getResult() {
        return result;
    }

}
