package session;

/**
 * The store's screen modes while the app runs: whether the cart changed since it was last shown,
 * and whether a product list is in search, filter or sort mode. Leaving for home clears them.
 */
public final class AppState {

    private static final AppState INSTANCE = new AppState();

    private boolean cartUpdated;
    private boolean searchMode;
    private boolean filterMode;
    private boolean sortMode;

    private AppState() {
    }

    public static AppState getInstance() {
        return INSTANCE;
    }

    public void setCartUpdated(boolean cartUpdated) {
        this.cartUpdated = cartUpdated;
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
    }

    public void setSortMode(boolean sortMode) {
        this.sortMode = sortMode;
    }
}
