package app.drabedor;

/** Keeps the data the host hands the session (event 1254) until the session ends. */
public final class SessionStore {

    private SessionStore() {
    }

    public static void store(Object message) {
        PaymentRequest.sessionData = message;
    }
}
