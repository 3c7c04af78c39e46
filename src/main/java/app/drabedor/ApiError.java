/*
 * Serializable error record holding a message and code, a sub-message and sub-code, and a success
 * flag. SdkRequests.parseResponse fills it from a failed decrypted response or from a caught
 * exception, then passes it to the callback's onError.
 */
package app.drabedor;

import java.io.Serializable;

public class ApiError implements Serializable {
    public String errorMessage;
    public int errorCode;
    public String subErrorMessage;
    public int subErrorCode;
    public boolean success;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setSubErrorCode(int subErrorCode) {
        this.subErrorCode = subErrorCode;
    }

    public void setSubErrorMessage(String subErrorMessage) {
        this.subErrorMessage = subErrorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

}
