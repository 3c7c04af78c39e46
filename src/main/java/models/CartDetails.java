package models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The diagnostics cart: its tests, in the order they were added. */
public class CartDetails {

    @SerializedName("tests")
    private List<CartTest> cartTests = new ArrayList<>();

    public List<CartTest> getCartTests() {
        return cartTests != null ? cartTests : new ArrayList<>();
    }

    /** The cart's tests, as other screens name them. */
    public List<CartTest> getItems() {
        return getCartTests();
    }
}
