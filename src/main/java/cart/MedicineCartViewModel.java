package cart;

import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.AlgoliaHitResults;
import com.obretia.valvirix.base.model.AlgoliaResponse;

import java.util.ArrayList;

import api.StoreApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The medicine store's state that the screens share (one per app, from Koin): the products the
 * customer viewed last. With no answer the list is left as it was.
 */
public class MedicineCartViewModel {

    private final MutableLiveData<ArrayList<AlgoliaHitResults>> recentlyViewed = new MutableLiveData<>();

    public MutableLiveData<ArrayList<AlgoliaHitResults>> getRecentlyViewed() {
        return recentlyViewed;
    }

    /** Asks the server for the recently viewed products; observers get the new list. */
    public void loadRecentlyViewed() {
        ApiClient.create(StoreApi.class).getRecentlyViewed().enqueue(new Callback<AlgoliaResponse>() {
            @Override
            public void onResponse(Call<AlgoliaResponse> call, Response<AlgoliaResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getAlgoliaHitList() != null) {
                    recentlyViewed.setValue(response.body().getAlgoliaHitList());
                }
            }

            @Override
            public void onFailure(Call<AlgoliaResponse> call, Throwable t) {
            }
        });
    }
}
