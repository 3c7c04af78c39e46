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
    @SerializedName("consultation_fee")
    private double consultationFee;
    @SerializedName("video_session")
    private com.google.gson.JsonObject videoSession;
    @SerializedName("messages")
    private java.util.List<ChatMessage> messages;

    public models.ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public String getConsultationId() {
        return consultationId;
    }

    /** The fee to pay for the consultation just booked; 0 when nothing is due. */
    public double getConsultationFee() {
        return consultationFee;
    }

    /** The video call the doctor holds for this consultation (api_key, session_id, token); null when none. */
    public com.google.gson.JsonObject getVideoSession() {
        return videoSession;
    }

    /** The consultation's whole chat, in order (a history answer); null in an answer of one row. */
    public java.util.List<ChatMessage> getMessages() {
        return messages;
    }

    public ChatMessage getResult() {
        return result;
    }
}
