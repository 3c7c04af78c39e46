package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The medicine cart as the store server gives it; products is null or empty while it is empty. */
public class CartState {

    @SerializedName("products")
    private List<ProductDetails> products;

    public List<ProductDetails> getProducts() {
        return products;
    }
}
