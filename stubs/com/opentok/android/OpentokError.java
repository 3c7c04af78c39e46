/* Stand-in for the OpenTok SDK's error (SDK not served); see Session. */
package com.opentok.android;

public class OpentokError {

    private final int errorCode;
    private final String message;

    public OpentokError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
