package models;

import com.google.gson.annotations.SerializedName;

/** The status block of a consultation server answer ("success" or an error). */
public class ServiceStatus {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
