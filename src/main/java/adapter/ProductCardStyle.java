package adapter;

/** How a product list draws its cards: MINI is the small image-and-name card. */
public enum ProductCardStyle {
    MINI
}
