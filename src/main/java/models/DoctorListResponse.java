/*
 * Wraps a service status and a list of DoctorItem under result, the same service_status plus
 * result envelope that DetailResponse uses for its list.
 */
package models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A list of doctors. */
public class DoctorListResponse {

    @SerializedName("service_status")
    private ServiceStatus serviceStatus;
    @SerializedName("result")
    private List<DoctorItem> result;

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public List<DoctorItem> getResult() {
        return result;
    }

}
