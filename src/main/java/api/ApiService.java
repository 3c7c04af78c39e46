package api;

import com.obretia.valvirix.base.model.ConfigurationResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The store's custom API (base address: the Mstar_custom_api setting).
 */
public interface ApiService {

    @GET("configuration")
    Call<ConfigurationResponse> getConfiguration();
}
