/*
 * Wraps a service status with the appointment's date and time, each kept as the string the server
 * sends; neither is parsed here.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** A consultation's appointment schedule. */
public class ScheduleResponse {

    @SerializedName("service_status")
    private ServiceStatus serviceStatus;
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

}
