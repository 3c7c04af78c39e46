package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.diagnostic.api.DiagnosticApi;
import com.obretia.valvirix.diagnostic.model.DealsBanner;
import com.obretia.valvirix.diagnostic.model.DiagScratchCardResponse;

import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One reward card shown as a scratch card: scratching it off asks the server to mark it scratched,
 * and a card the server lists as scratched opens its reward.
 */
public class DiagnosticScratchCardViewModel extends BaseViewModel {

    /** What the scratch card sheet does for the view model. */
    public interface Listener {
        void showBanner(DealsBanner dealsBanner);

        void dismissDialog();

        Context getHostContext();

        void openRewardDetail(DealsBanner dealsBanner);
    }

    /** Set by the sheet once the reveal started, so a second completion does not start it again. */
    public boolean isAnimating;
    private final MutableLiveData<DiagScratchCardResponse> responseLiveData = new MutableLiveData<>();
    private DealsBanner banner;
    private Listener listener;

    public DiagnosticScratchCardViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(DealsBanner banner, Listener listener) {
        this.banner = banner;
        this.listener = listener;
        if (banner != null) {
            listener.showBanner(banner);
        }
    }

    public DealsBanner getBanner() {
        return banner;
    }

    public MutableLiveData<DiagScratchCardResponse> getResponseLiveData() {
        return responseLiveData;
    }

    /** Asks the server to mark the card scratched. */
    public void startScratch() {
        getLoading().setValue(true);
        DiagnosticApi.create().scratchCard(banner.getId()).enqueue(new Callback<DiagScratchCardResponse>() {
            @Override
            public void onResponse(Call<DiagScratchCardResponse> call, Response<DiagScratchCardResponse> response) {
                getLoading().setValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    responseLiveData.setValue(response.body());
                } else {
                    getApiError().setValue(true);
                    listener.dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<DiagScratchCardResponse> call, Throwable t) {
                getLoading().setValue(false);
                getNetworkError().setValue(true);
                listener.dismissDialog();
            }
        });
    }

    /** A card the answer lists as scratched is shown and its reward opened; else the sheet closes. */
    public void handleResponse(DiagScratchCardResponse response) {
        if (banner != null && response != null && response.getScratchCardList() != null
                && response.getScratchCardList().contains(banner.getId())) {
            banner.setShow(true);
            listener.showBanner(banner);
            listener.openRewardDetail(banner);
        } else {
            listener.dismissDialog();
        }
    }
}
