/*
 * Wraps a service status and a list of BannerItem under the key offers rather than result, unlike
 * the other consultation envelopes here.
 */
package models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The consultation offers. */
public class OffersResponse {

    @SerializedName("service_status")
    private ServiceStatus serviceStatus;
    @SerializedName("offers")
    private List<BannerItem> offers;

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public List<BannerItem> getOffers() {
        return offers;
    }

}
