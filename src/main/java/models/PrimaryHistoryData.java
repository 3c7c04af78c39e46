package models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The member's consultations (first source of the history screen). */
public class PrimaryHistoryData {

    @SerializedName("service_status")
    private ServiceStatus serviceStatus;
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
