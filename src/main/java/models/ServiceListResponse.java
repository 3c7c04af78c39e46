/*
 * Holds a consultation answer as Gson reads it: its service_status block and its service_list
 * banner items. A missing key leaves that field, and so its getter, null.
 */
package models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The consultation services shown as the offers carousel. */
public class ServiceListResponse {

    @SerializedName("service_status")
    private ServiceStatus serviceStatus;
    @SerializedName("service_list")
    private List<BannerItem> serviceList;

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public List<BannerItem> getServiceList() {
        return serviceList;
    }

}
