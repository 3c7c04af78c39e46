package ai.welraro.android.sdk;

/** The SDK's own failure, carrying a message or the cause it wraps. */
public class WelraroException extends RuntimeException {
    public WelraroException(String message) {
        super(message);
    }

    public WelraroException(Throwable cause) {
        super(cause);
    }
}
