package helper;

/** What the customer asked to do with an order in the orders lists. */
public enum OrderAction {
    VIEW_ORDER,
    TRACK_ORDER,
    NEED_HELP,
    ORDER_NOW,
    VIEW_MORE,
    /** Rate the products of a delivered order. */
    RATE_PRODUCTS
}
