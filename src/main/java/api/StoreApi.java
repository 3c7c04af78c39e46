package api;

import com.obretia.valvirix.base.model.AlgoliaResponse;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import java.util.Map;

import model.CartState;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The store server's page and cart calls (base address: the Mstar_base_url setting, through
 * com.obretia.valvirix.base.api.ApiClient).
 */
public interface StoreApi {

    @GET("api/v1/wellness/home")
    Call<MStarBasicResponseTemplateModel> getWellnessPage();

    /** Sets a product's quantity in the cart; 0 takes it out. */
    @FormUrlEncoded
    @POST("api/v1/cart/update")
    Call<MStarBasicResponseTemplateModel> updateCart(@Field("product_code") int productCode, @Field("quantity") int quantity);

    @GET("api/v1/offers")
    Call<MStarBasicResponseTemplateModel> getOffers();

    /** The shop-by-category page's section. */
    @GET("api/v1/shop-by-category")
    Call<com.obretia.valvirix.base.model.MstarShopByCategoryResponse> getShopByCategory();

    /**
     * A page of a product list: by category, manufacturer, brand, brand page or query, with the
     * chosen filters and sort index.
     */
    @GET("api/v1/products")
    Call<AlgoliaResponse> getProducts(@QueryMap Map<String, String> params);

    /** A product and its generic alternatives, as the product's result items (the product first). */
    @GET("api/v1/products/{productCode}/generics")
    Call<ResponseBody> getGenericProducts(@Path("productCode") int productCode);

    /** The customer's medicine cart. */
    @GET("api/v1/cart")
    Call<CartState> getCart();

    /** The beauty page's sections, each a header with its products. */
    @GET("api/v1/beauty/home")
    Call<com.obretia.valvirix.base.model.BeautyResponseModel> getBeautyPage();

    /** The beauty page's banners. */
    @GET("api/v1/beauty/banners")
    Call<MStarBasicResponseTemplateModel> getBeautyBanners();

    /** The place (city, state) a pincode belongs to, in the result's description. */
    @GET("api/v1/pincode/{pincode}")
    Call<MStarBasicResponseTemplateModel> getPincodeDetails(@Path("pincode") String pincode);

    /** Makes the pincode the customer's delivery pincode; an area not served answers an error. */
    @FormUrlEncoded
    @POST("api/v1/pincode")
    Call<MStarBasicResponseTemplateModel> setPincode(@Field("pincode") String pincode);

    /** The signed-in customer's saved addresses, in the result's address_list. */
    @GET("api/v1/customer/addresses")
    Call<MStarBasicResponseTemplateModel> getAddresses();

    /** The categories with the given ids (comma-separated), in the result's categories. */
    @GET("api/v1/categories")
    Call<MStarBasicResponseTemplateModel> getCategories(@retrofit2.http.Query("ids") String categoryIds);

    /** The customer's wish list, as the result's items. */
    @GET("api/v1/wishlist")
    Call<MStarBasicResponseTemplateModel> getWishList();

    /** Takes a product off the customer's wish list. */
    @FormUrlEncoded
    @POST("api/v1/wishlist/remove")
    Call<MStarBasicResponseTemplateModel> removeFromWishList(@Field("product_code") int productCode);

    /** One page of the store's most selling products (those sold on subscription when asked), as the result's items. */
    @GET("api/v1/products/most-selling")
    Call<MStarBasicResponseTemplateModel> getMostSellingProducts(@retrofit2.http.Query("page") int page,
                                                                 @retrofit2.http.Query("subscription") boolean subscription);

    /** The products the customer looked at last, newest first. */
    @GET("api/v1/products/recently-viewed")
    Call<AlgoliaResponse> getRecentlyViewed();

    /** A product's page: the product with its stock, variants, offers and related products, as the result's items. */
    @GET("api/v1/products/{productCode}")
    Call<MStarBasicResponseTemplateModel> getProductDetails(@Path("productCode") int productCode);

    /** Asks for a product sold on request. */
    @FormUrlEncoded
    @POST("api/v1/products/request")
    Call<MStarBasicResponseTemplateModel> requestProduct(@Field("sku") String sku, @Field("agreement_id") String agreementId,
                                                         @Field("cart_id") String cartId);

    /** Puts a product on the customer's wish list. */
    @FormUrlEncoded
    @POST("api/v1/wishlist/add")
    Call<MStarBasicResponseTemplateModel> addToWishList(@Field("product_code") int productCode);

    /** A page of the limited-time deals of one home section (1, 2 or 3): result.productDetailsList. */
    @GET("api/v1/deals/limited")
    Call<ResponseBody> getLimitedDealProducts(@retrofit2.http.Query("section") int section, @retrofit2.http.Query("page") int page);

    /** A page of the home's trending row: result.promotionBanners, its header and productDetails. */
    @GET("api/v1/products/trending")
    Call<MStarBasicResponseTemplateModel> getTrendingProducts(@retrofit2.http.Query("page") int page);

    /** The products the customer ordered before (result.productDetailsList). */
    @GET("api/v1/orders/products")
    Call<MStarBasicResponseTemplateModel> getPreviouslyOrderedProducts();

    /** The stores near a pincode (the store locator). */
    @GET("api/v1/stores")
    Call<com.obretia.valvirix.base.model.StoreLocatorResponse> getStoreLocations(@retrofit2.http.Query("pincode") String pincode);

    /** The alternate cart for the customer's cart: its lines with cheaper products of the same salt, and the savings. */
    @GET("api/v1/cart/{cartId}/substitution")
    Call<com.obretia.valvirix.base.model.CartSubstitutionResponseModel> getCartSubstitution(@Path("cartId") int cartId);

    /** Switches the cart's lines to their alternatives; the result is the cart as it is then. */
    @POST("api/v1/cart/{cartId}/substitute")
    Call<MStarBasicResponseTemplateModel> substituteCart(@Path("cartId") int cartId);
}
