package viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.ScratchCard;
import com.obretia.valvirix.base.model.ScratchCardResponse;

import java.util.List;

import adapter.ScratchCardAdapter;
import api.CustomerApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The customer's rewards: the scratch cards the server holds for them, shown in a grid; a card
 * scratched on the screen is marked scratched on the server. No connection, or no answer, shows
 * the error state; an answer with no cards shows the empty state.
 */
public class MyRewardViewModel extends BaseViewModel {

    /** What the rewards screen does for the view model. */
    public interface Listener {
        void hideProgress();

        void showProgress();

        void setErrorVisibility(int errorVisibility);

        void setScratchCardsLoaded(boolean isSuccess);

        ScratchCardAdapter initScratchCardList(List<ScratchCard> scratchCard);

        void setEmptyState(boolean isVisible);

        void navigateToHome();

        void setListVisibility(int visibility);

        boolean isNetworkConnected();
    }

    private final MutableLiveData<ScratchCardResponse> scratchCardLiveData = new MutableLiveData<>();
    private Listener listener;
    private ScratchCardAdapter adapter;
    private String scratchCardHeader = "";
    private int lastRequestId;

    public MyRewardViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(AppPreferences preferences, Listener listener) {
        this.listener = listener;
    }

    public MutableLiveData<ScratchCardResponse> getScratchCardLiveData() {
        return scratchCardLiveData;
    }

    public String getScratchCardHeader() {
        return scratchCardHeader;
    }

    /** Asks the server for the cards; the answer comes through getScratchCardLiveData. */
    public void fetchScratchCards(int requestId) {
        lastRequestId = requestId;
        if (!listener.isNetworkConnected()) {
            listener.hideProgress();
            listener.setErrorVisibility(View.VISIBLE);
            listener.setListVisibility(View.GONE);
            return;
        }
        listener.setErrorVisibility(View.GONE);
        ApiClient.create(CustomerApi.class).getScratchCards().enqueue(answer());
    }

    /** A card scratched on the screen: the server marks it, and the list shows it scratched. */
    public void updateScratchCard(ScratchCard scratchCard, boolean isScratched) {
        scratchCard.setScratched(isScratched);
        scratchCard.setShowCoverImage(isScratched);
        if (adapter != null) {
            adapter.updateCard(scratchCard);
        }
        ApiClient.create(CustomerApi.class).scratchCard(scratchCard.getId()).enqueue(new Callback<ScratchCardResponse>() {
            @Override
            public void onResponse(@NonNull Call<ScratchCardResponse> call, @NonNull Response<ScratchCardResponse> response) {
                // The answer's cards (and header) refresh the list; without them the card stays shown scratched.
                ScratchCardResponse body = response.body();
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null
                        && body.getResult().getScratchList() != null && !body.getResult().getScratchList().isEmpty()) {
                    scratchCardLiveData.setValue(body);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ScratchCardResponse> call, @NonNull Throwable t) {
                // The card is already shown scratched; the list stays as it is.
            }
        });
    }

    private Callback<ScratchCardResponse> answer() {
        return new Callback<ScratchCardResponse>() {
            @Override
            public void onResponse(@NonNull Call<ScratchCardResponse> call, @NonNull Response<ScratchCardResponse> response) {
                scratchCardLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<ScratchCardResponse> call, @NonNull Throwable t) {
                scratchCardLiveData.setValue(null);
            }
        };
    }

    public void onScratchCardResponse(ScratchCardResponse response) {
        listener.hideProgress();
        boolean loaded = response != null && "success".equalsIgnoreCase(response.getStatus()) && response.getResult() != null;
        listener.setScratchCardsLoaded(loaded);
        if (!loaded) {
            return;
        }
        scratchCardHeader = response.getResult().getScratchCardHeader();
        List<ScratchCard> cards = response.getResult().getScratchList();
        boolean empty = cards == null || cards.isEmpty();
        listener.setEmptyState(empty);
        if (!empty) {
            adapter = listener.initScratchCardList(cards);
        }
    }

    /** The empty state's button: back to the store. */
    public void onShopNowClicked() {
        listener.navigateToHome();
    }

    /** The error state's retry. */
    @Override
    public void retry() {
        listener.showProgress();
        fetchScratchCards(lastRequestId);
    }
}
