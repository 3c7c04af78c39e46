package cart

import androidx.lifecycle.MutableLiveData
import api.StoreApi
import com.obretia.valvirix.base.api.ApiClient
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import model.CartState
import model.ProductDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The medicine cart the screens share (one per app, from Koin): the cart as the store server last
 * gave it, its products and their count, and whether a load is running or failed.
 */
class CartHelper {

    private val cartLiveData = MutableLiveData<CartState?>()
    val loadingState = MutableLiveData(false)
    val errorState = MutableLiveData(false)
    private var api: StoreApi? = null
    private val pendingQuantities = mutableMapOf<Int, Int>()

    /** The cart as last loaded; null until it is loaded, or when a screen clears it. */
    fun getCartLiveData(): MutableLiveData<CartState?> = cartLiveData

    /** The cart as last loaded (getCartLiveData's value); a new load gives a new object. */
    val cart: CartState?
        get() = cartLiveData.value

    /** The products in the cart; empty while there is no cart. */
    val cartItems: List<ProductDetails>
        get() = cartLiveData.value?.products.orEmpty()

    /** How many products the cart holds. */
    val cartItemCount: Int
        get() = cartItems.size

    /**
     * Asks the server for the cart. The answer replaces the cart and onLoaded runs with it; a
     * failure leaves the cart as it was and sets the error state. With showLoader the loading
     * state is on while the call runs.
     */
    @JvmOverloads
    fun fetchCart(onLoaded: ((CartState) -> Unit)? = null, showLoader: Boolean = false) {
        if (showLoader) {
            loadingState.value = true
        }
        errorState.value = false
        storeApi().getCart().enqueue(object : Callback<CartState> {
            override fun onResponse(call: Call<CartState>, response: Response<CartState>) {
                loadingState.value = false
                val cart = response.body()
                if (!response.isSuccessful || cart == null) {
                    errorState.value = true
                    return
                }
                cartLiveData.value = cart
                onLoaded?.invoke(cart)
            }

            override fun onFailure(call: Call<CartState>, t: Throwable) {
                loadingState.value = false
                errorState.value = true
            }
        })
    }

    /** How many of the product the cart holds; 0 when none. */
    fun getCartQuantity(productCode: Int): Int =
        cartItems.firstOrNull { it.productCode == productCode }?.quantity ?: 0

    /**
     * Changes the product's quantity in the cart by delta (at the server), then loads the cart
     * again; a refusal sets the error state.
     */
    fun updateCartQuantity(productCode: Int, delta: Int, showLoader: Boolean) {
        val quantity = (pendingQuantities[productCode] ?: getCartQuantity(productCode)) + delta
        pendingQuantities[productCode] = quantity
        storeApi().updateCart(productCode, quantity)
            .enqueue(object : Callback<MStarBasicResponseTemplateModel> {
                override fun onResponse(call: Call<MStarBasicResponseTemplateModel>, response: Response<MStarBasicResponseTemplateModel>) {
                    if (response.isSuccessful) {
                        fetchCart({ clearPending(productCode, quantity) }, showLoader)
                    } else {
                        clearPending(productCode, quantity)
                        errorState.value = true
                    }
                }

                override fun onFailure(call: Call<MStarBasicResponseTemplateModel>, t: Throwable) {
                    clearPending(productCode, quantity)
                    errorState.value = true
                }
            })
    }

    private fun clearPending(productCode: Int, quantity: Int) {
        if (pendingQuantities[productCode] == quantity) pendingQuantities.remove(productCode)
    }

    /** Loads the product's details and the cart, then runs onLoaded; a failure sets the error state. */
    fun loadProductDetails(productCode: Int, onLoaded: () -> Unit) {
        storeApi().getProductDetails(productCode).enqueue(object : Callback<MStarBasicResponseTemplateModel> {
            override fun onResponse(call: Call<MStarBasicResponseTemplateModel>, response: Response<MStarBasicResponseTemplateModel>) {
                if (response.isSuccessful) fetchCart({ onLoaded() }) else errorState.value = true
            }

            override fun onFailure(call: Call<MStarBasicResponseTemplateModel>, t: Throwable) {
                errorState.value = true
            }
        })
    }

    private fun storeApi(): StoreApi {
        return api ?: ApiClient.create(StoreApi::class.java).also { api = it }
    }
}
