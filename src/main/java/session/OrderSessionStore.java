package session;

/** The order flow's state while the app runs: whether the order being paid is an M2 (prescription) order. */
public final class OrderSessionStore {

    private static final OrderSessionStore INSTANCE = new OrderSessionStore();

    private boolean m2Order;

    private OrderSessionStore() {
    }

    public static OrderSessionStore getInstance() {
        return INSTANCE;
    }

    public boolean isM2Order() {
        return m2Order;
    }

    public void setM2Order(boolean m2Order) {
        this.m2Order = m2Order;
    }

    /** Forgets the order flow's state. */
    public void clear() {
        m2Order = false;
    }
}
