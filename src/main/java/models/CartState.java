package models;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

/** The server's answer for the diagnostics cart; its details are null while the cart is empty. */
public class CartState extends BaseResponse {

    @SerializedName("result")
    private CartDetails cartDetails;

    public CartDetails getCartDetails() {
        return cartDetails;
    }

    /** The cart's data: its details, or an empty cart while it has none. */
    public CartDetails getCartData() {
        return cartDetails != null ? cartDetails : new CartDetails();
    }
}
