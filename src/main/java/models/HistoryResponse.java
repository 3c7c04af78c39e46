/*
 * Wraps a service status, the total count under total_count and one page of ConsultationHistory
 * under result. PrimaryHistoryData and SecondaryHistoryData extend it unchanged.
 */
package models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** One page of the member's consultations, with the total count. */
public class HistoryResponse {

    @SerializedName("service_status")
    private ServiceStatus serviceStatus;
    /**
     * The count is boxed, so it is null when the server omits it.
     */
    @SerializedName("total_count")
    private Integer totalCount;
    @SerializedName("result")
    private List<ConsultationHistory> result;

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public List<ConsultationHistory> getResult() {
        return result;
    }

}
