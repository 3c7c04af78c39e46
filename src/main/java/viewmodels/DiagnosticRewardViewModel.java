/*
 * Loads the user's diagnostic reward cards and shows them in a list built here. fetchRewards shows
 * the loader and calls the server. A good answer goes into rewardLiveData; otherwise an API or
 * network flag is set and the listener is told. onRewardResponse copies the answered cards into
 * the list the adapter reads and toggles the empty view. initRewards must run first, because
 * fetchRewards uses the listener and onRewardResponse uses the binding and its adapter.
 */
package viewmodels;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.model.DealsBanner;
import com.obretia.valvirix.diagnostic.model.DiagRewardResponse;
import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi;

import java.util.ArrayList;
import java.util.List;

import bindings.ActivityDiagnosticRewardBinding;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The user's diagnostic reward cards, from the diagnostics server; a card tapped opens as a scratch card. */
public class DiagnosticRewardViewModel extends BaseViewModel {

    /** What the rewards screen does for the view model. */
    public interface Listener {
        void showScratchCard(DealsBanner dealsBanner);

        void onLoading();

        void onLoadError();

        Context getContext();
    }

    private final MutableLiveData<DiagRewardResponse> rewardLiveData = new MutableLiveData<>();
    /**
     * The adapter reads this list directly; it is cleared and refilled in place on each answer,
     * never replaced.
     */
    private final List<DealsBanner> rewards = new ArrayList<>();
    private ActivityDiagnosticRewardBinding binding;
    private Listener listener;

    public DiagnosticRewardViewModel(@NonNull Application application) {
        super(application);
    }

    public void initRewards(Context context, ActivityDiagnosticRewardBinding binding, DiagnosticRewardViewModel viewModel, Listener listener) {
        this.binding = binding;
        this.listener = listener;
        binding.rewardList.setLayoutManager(new LinearLayoutManager(context));
        binding.rewardList.setAdapter(new RewardAdapter());
    }

    public MutableLiveData<DiagRewardResponse> getRewardLiveData() {
        return rewardLiveData;
    }

    public void fetchRewards() {
        getLoading().setValue(true);
        listener.onLoading();
        DiagnosticsApi.create().getRewards().enqueue(new Callback<DiagRewardResponse>() {
            @Override
            public void onResponse(Call<DiagRewardResponse> call, Response<DiagRewardResponse> response) {
                getLoading().setValue(false);
                // Any answer from the server clears the network flag; only the status and body
                // decide between data and the API flag.
                getNetworkError().setValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    rewardLiveData.setValue(response.body());
                } else {
                    getApiError().setValue(true);
                    listener.onLoadError();
                }
            }

            @Override
            public void onFailure(Call<DiagRewardResponse> call, Throwable t) {
                getLoading().setValue(false);
                getNetworkError().setValue(true);
                listener.onLoadError();
            }
        });
    }

    /** The cards answered fill the list; with none the empty text shows. */
    public void onRewardResponse(DiagRewardResponse response) {
        rewards.clear();
        if (response != null && response.getRewardList() != null) {
            // A null answer or a null list leaves the cards empty, which makes the empty view
            // show.
            rewards.addAll(response.getRewardList());
        }
        binding.emptyView.setVisibility(rewards.isEmpty() ? View.VISIBLE : View.GONE);
        // The whole list is redrawn, since the new cards may differ in number and order.
        binding.rewardList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void retry() {
        fetchRewards();
    }

    private final class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each card is a plain TextView made in code with 32 pixels of padding on each side,
            // so no layout file is inflated.
            TextView card = new TextView(parent.getContext());
            card.setPadding(32, 32, 32, 32);
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DealsBanner banner = rewards.get(position);
            TextView card = (TextView) holder.itemView;
            // The name shows only when the banner is marked to show and has one; otherwise the
            // generic scratch-card text is used.
            card.setText(banner.isShow() && banner.getName() != null ? banner.getName()
                    : card.getContext().getString(R.string.txt_scratch_card));
            // The click listener is set again on every bind, so a recycled view opens the banner
            // it now shows.
            card.setOnClickListener(v -> listener.showScratchCard(banner));
        }

        @Override
        public int getItemCount() {
            return rewards.size();
        }
    }
}
