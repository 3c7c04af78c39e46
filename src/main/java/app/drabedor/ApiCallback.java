package app.drabedor;

import java.util.Map;

/**
 * The outcome of one call to the bank server. Status: -1 not sent, 0 success, 1 error answer,
 * 2 server error, 3 other HTTP error, 4 unreadable answer, 5 call failed. A call that fails before
 * it is sent carries the SDK's failure code. The request's AES key (Base64) and the data it was
 * bound to (the GCM AAD) are kept to read the encrypted answer.
 */
public class ApiCallback {

    private int status;
    private int failureCode;
    private int responseCode;
    private ApiError error;
    private Object data;
    private String requestId;
    private String encryptedKey;
    private String signedPayload;

    public ApiCallback(int status) {
        this.status = status;
    }

    public ApiCallback(int status, int failureCode) {
        this.status = status;
        this.failureCode = failureCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResultCode(int status) {
        this.status = status;
    }

    public int getFailureCode() {
        return failureCode;
    }

    public int getSubErrorCode() {
        return failureCode;
    }

    public ApiError getError() {
        return error;
    }

    public void setError(ApiError error) {
        this.error = error;
    }

    public void onError(ApiError error) {
        this.error = error;
    }

    public Object getData() {
        return data;
    }

    public void onResponse(Map<String, Object> data) {
        this.data = data;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    /** The request's AES key, Base64. */
    public String getKey() {
        return encryptedKey;
    }

    public void setSignedPayload(String signedPayload) {
        this.signedPayload = signedPayload;
    }

    /** The data the request's encryption was bound to, which the answer is bound to as well. */
    public String getIv() {
        return signedPayload;
    }
}
