/*
 * Pairs the service status with the banner list, each read by Gson and null when its key is
 * absent.
 */
package models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The consultation home's banners. */
public class BannerResponse {

    /**
     * The field's name differs from its key: it is read from "service_status".
     */
    @SerializedName("service_status")
    private ServiceStatus responseStatus;
    @SerializedName("banners")
    private List<BannerItem> banners;

    public ServiceStatus getResponseStatus() {
        return responseStatus;
    }

    public List<BannerItem> getBanners() {
        return banners;
    }

}
