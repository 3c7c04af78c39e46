package we;

/**
 * The state of the order-by-prescription (M2) flow for this run: while it is active the screens
 * work with its own cart instead of the medicine cart.
 */
public final class NetworkChecker {

    private static final NetworkChecker INSTANCE = new NetworkChecker();

    private boolean m2Order;

    private NetworkChecker() {
    }

    public static NetworkChecker getInstance() {
        return INSTANCE;
    }

    public void setM2Order(boolean m2Order) {
        this.m2Order = m2Order;
    }

    public boolean isM2Order() {
        return m2Order;
    }

    /** Whether the M2 flow is on. */
    public boolean isActive() {
        return m2Order;
    }

    private boolean bannerDismissed;

    /** Records that the home page's soft-update banner was closed for this run. */
    public void setBannerDismissed(boolean bannerDismissed) {
        this.bannerDismissed = bannerDismissed;
    }

    /** Whether the home page's soft-update banner was closed this run; the home page shows it only while this is false. */
    public boolean isNetworkAvailable() {
        return bannerDismissed;
    }
}
