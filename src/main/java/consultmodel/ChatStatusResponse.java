package consultmodel;

import com.google.gson.annotations.SerializedName;

/** A chat server answer: its status and its result. */
public class ChatStatusResponse {

    @SerializedName("service_status")
    private models.ServiceStatus serviceStatus;
    @SerializedName("result")
    private ChatMessage result;
    @SerializedName("consultation_id")
    private String consultationId;

    public models.ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public ChatMessage getResult() {
        return result;
    }
}
