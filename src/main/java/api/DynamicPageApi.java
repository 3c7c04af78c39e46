package api;

import com.caldebex.valvirix.kModels.DynamicPage;
import com.caldebex.valvirix.kModels.SectionDetails;
import com.obretia.valvirix.base.model.MstarAlgoliaResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The store server's dynamic pages (category, brand and store pages made of sections; base
 * address: the Mstar_base_url setting, through com.obretia.valvirix.base.api.ApiClient).
 */
public interface DynamicPageApi {

    /** A page's header and sections, for the pin code the products are delivered to. */
    @GET("api/v1/pages/{pageId}")
    Call<DynamicPage> getPage(@Path("pageId") String pageId, @Query("pincode") String pincode);

    /** One section of a page, its products as items, one page of them (from 1). */
    @GET("api/v1/pages/{pageId}/sections/{sectionId}")
    Call<SectionDetails> getSection(@Path("pageId") String pageId, @Path("sectionId") String sectionId,
                                    @Query("pincode") String pincode, @Query("page") int page);

    /** A page (from 0) of the search index's products for a list page's filters, query and sort index. */
    @GET("api/v1/listing/products")
    Call<MstarAlgoliaResponse> getListProducts(@QueryMap Map<String, String> params);
}
