package errors;

import com.google.gson.annotations.SerializedName;

/** One message the server gives for a case. */
public class ErrorMessage {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
