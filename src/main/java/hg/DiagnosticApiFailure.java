package hg;

/**
 * A diagnostic call that failed: the server's HTTP code (0 when no answer came) and the message to
 * show.
 */
public class DiagnosticApiFailure {

    public static final int UNAUTHORIZED = 401;

    private final int code;
    private final String message;

    public DiagnosticApiFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The session is no longer accepted: the user must sign in again. */
    public boolean isUnauthorized() {
        return code == UNAUTHORIZED;
    }
}
