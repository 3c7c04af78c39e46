/*
 * Wraps the service status and a list of ConsultationHistory entries under result; either stays
 * null if the JSON omits it.
 */
package models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A consultation's details, as the detail screen reloads them. */
public class DetailResponse {

    @SerializedName("service_status")
    private ServiceStatus serviceStatus;
    @SerializedName("result")
    private List<ConsultationHistory> result;

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public List<ConsultationHistory> getResult() {
        return result;
    }

}
