package api;

import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The store server's search-side calls (base address: the Mstar_base_url setting, through
 * com.obretia.valvirix.base.api.ApiClient).
 */
public interface SearchApi {

    /** Asks the pharmacy to stock a medicine the search did not find. */
    @FormUrlEncoded
    @POST("api/v1/products/request")
    Call<MStarBasicResponseTemplateModel> requestProduct(@Field("patient_name") String patientName,
                                                         @Field("medicine_name") String medicineName,
                                                         @Field("mobile_no") String mobileNo);
}
