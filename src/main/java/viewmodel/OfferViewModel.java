/*
 * Loads the store's offers through StoreApi and publishes the raw answer, or null, in
 * offerLiveData. processResponse turns such a value into the two error flags and, for a non-empty
 * list, a call to the listener's onOffersLoaded. initialize must run before any load, because
 * loadMainOffers uses the saved context and listener. In sub-list mode no request is made and the
 * listener gets null at once. groupOffersByType is a separate helper that buckets a list by the
 * first character of each offer's section type.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MstarValvirixOffer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import api.StoreApi;
import common.BaseViewModel;
import databinding.ActivityOfferBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.NetworkUtils;

/**
 * Loads the offers page. In sub-list mode the offers come with the screen and nothing is loaded.
 * Without a network the network error shows; a failed or empty answer shows the server error.
 */
public class OfferViewModel extends BaseViewModel {

    /**
     * Holds null in three cases: no network, a failed call, or an unsuccessful HTTP status. It
     * otherwise holds the response body.
     */
    private final MutableLiveData<MStarBasicResponseTemplateModel> offerLiveData = new MutableLiveData<>();
    private Listener listener;
    private Context context;
    private boolean networkError;
    private boolean apiError;

    public OfferViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<MStarBasicResponseTemplateModel> getOfferLiveData() {
        return offerLiveData;
    }

    /**
     * The context and listener are stored first, because loadMainOffers, which runs below and on
     * every retry, needs both.
     */
    public void initialize(Context context, ActivityOfferBinding binding, Listener listener, boolean isSubList) {
        this.context = context;
        this.listener = listener;
        if (isSubList) {
            listener.onOffersLoaded(null);
        } else {
            loadMainOffers();
        }
        binding.setViewModel(this);
    }

    public boolean isNetworkError() {
        return networkError;
    }

    public boolean isApiError() {
        return apiError;
    }

    @Override
    public void retry() {
        loadMainOffers();
    }

    public void loadMainOffers() {
        // Both flags are reset on every load, so a retry clears the server error left by an
        // earlier attempt.
        networkError = !NetworkUtils.isNetworkAvailable(context);
        apiError = false;
        if (networkError) {
            // Null is published while networkError is true, so processResponse leaves apiError
            // false and only the network error applies.
            offerLiveData.setValue(null);
            return;
        }
        // The loader is shown only once a request will actually be sent. Both callbacks hide it.
        listener.showLoading();
        ApiClient.create(StoreApi.class).getOffers().enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                listener.hideLoading();
                // An unsuccessful status publishes null, the same as a failed call, so
                // processResponse treats both as a server error.
                offerLiveData.setValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.hideLoading();
                offerLiveData.setValue(null);
            }
        });
    }

    /** Shows the answer's offers; an answer without offers is a server error, unless the network was down. */
    public void processResponse(MStarBasicResponseTemplateModel response) {
        // The null-safe chain gives null offers when the answer or its result is null.
        List<MstarValvirixOffer> offers = response != null && response.getResult() != null ? response.getResult().getOfferList() : null;
        if (offers == null || offers.isEmpty()) {
            // Example: with networkError true, apiError stays false. With networkError false and
            // an empty or missing list, apiError becomes true.
            apiError = !networkError;
            return;
        }
        apiError = false;
        listener.onOffersLoaded(offers);
    }

    /** Groups offers by the first letter of their section type; offers without one are left out. */
    public Map<String, List<MstarValvirixOffer>> groupOffersByType(List<MstarValvirixOffer> offers) {
        // LinkedHashMap keeps the groups in the order each key first appears. Offers inside a
        // group keep their input order.
        Map<String, List<MstarValvirixOffer>> groups = new LinkedHashMap<>();
        for (MstarValvirixOffer offer : offers) {
            String type = offer.getSectionType();
            if (type == null || type.isEmpty()) {
                continue;
            }
            // The key is only the first character, so section types "Medicine" and "Monsoon" both
            // land in group "M".
            String key = type.substring(0, 1);
            List<MstarValvirixOffer> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(offer);
        }
        return groups;
    }

    /** What the offers screen does for its view model. */
    public interface Listener {
        void onOffersLoaded(List<MstarValvirixOffer> list);

        void showLoading();

        void hideLoading();
    }
}
