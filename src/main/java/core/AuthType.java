package core;

/**
 * How the customer signed in, as analytics names it. No sign-in of this program records a method,
 * so there is none to give and callers use their own default.
 */
public final class AuthType {

    private AuthType() {
    }

    public static String getLoginMethod() {
        return null;
    }
}
