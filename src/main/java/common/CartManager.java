package common;

/** Holds the cart state that screens hand on to each other while the app runs. */
public final class CartManager {

    private static CartManager instance = new CartManager();

    private int noOfDelivers;
    private boolean cartRefreshNeeded;

    public CartManager() {
    }

    public static CartManager getInstance() {
        return instance;
    }

    public int getNoOfDelivers() {
        return noOfDelivers;
    }

    public void setNoOfDelivers(int noOfDelivers) {
        this.noOfDelivers = noOfDelivers;
    }

    public boolean isCartRefreshNeeded() {
        return cartRefreshNeeded;
    }

    public void setCartRefreshNeeded(boolean cartRefreshNeeded) {
        this.cartRefreshNeeded = cartRefreshNeeded;
    }

    /** After an order is placed: no delivery plan is chosen and the cart is loaded again. */
    public void reset() {
        noOfDelivers = 0;
        cartRefreshNeeded = true;
    }

    /** Puts in the cart state that screens hand on from now (a new one starts empty). */
    public static void setInstance(CartManager cartManager) {
        instance = cartManager;
    }

    private int cartCount;

    /** How many products the cart holds, as the cart badge shows it. */
    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    private boolean searchVisited;
    private boolean bannerDisabled;

    /** Set once the search screen was opened in this run. */
    public void setSearchVisited(boolean searchVisited) {
        this.searchVisited = searchVisited;
    }

    /** Whether the upload-prescription banner is turned off for this run. */
    public boolean isBannerDisabled() {
        return bannerDisabled;
    }
}
