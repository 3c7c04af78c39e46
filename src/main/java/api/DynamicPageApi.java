package api;

import com.caldebex.valvirix.kModels.DynamicPage;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The store server's dynamic pages (category, brand and store pages made of sections; base
 * address: the Mstar_base_url setting, through com.obretia.valvirix.base.api.ApiClient).
 */
public interface DynamicPageApi {

    /** A page's header and sections, for the pin code the products are delivered to. */
    @GET("api/v1/pages/{pageId}")
    Call<DynamicPage> getPage(@Path("pageId") String pageId, @Query("pincode") String pincode);
}
