/*
 * Gson reads an action's answer into a service_status block and a top-level message, which is
 * separate from the block's own message.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** The answer to a consultation action (cancel, ...). */
public class StatusResponse {

    @SerializedName("service_status")
    private ServiceStatus serviceStatus;
    @SerializedName("message")
    private String message;

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public String getMessage() {
        return message;
    }

}
