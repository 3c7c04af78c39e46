package network;

/** Whether the app's network calls run for a signed-in customer; sign-out turns it off. */
public final class NetworkChecker {

    private static final NetworkChecker INSTANCE = new NetworkChecker();

    private boolean loggedIn;

    private NetworkChecker() {
    }

    public static NetworkChecker getInstance() {
        return INSTANCE;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
