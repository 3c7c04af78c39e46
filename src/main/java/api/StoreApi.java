package api;

import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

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
}
