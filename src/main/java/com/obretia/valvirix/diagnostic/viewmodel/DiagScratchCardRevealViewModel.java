/*
 * Drives the scratch reveal screen. bindViewModel has to run before any scratch or server answer,
 * because the error and reveal paths write through the binding. When a scratch completes, the
 * scratchCard call runs, and a good answer is published through rewardResponse.
 * handleRewardResponse then decides from such an answer whether the banner counts as revealed. It
 * flips the banner's show flag and rebinds so the layout reads the title, the revealed state and
 * the error again.
 */
package com.obretia.valvirix.diagnostic.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.api.DiagnosticApi;
import com.obretia.valvirix.diagnostic.databinding.ActivityScratchRevealBinding;
import com.obretia.valvirix.diagnostic.model.DealsBanner;
import com.obretia.valvirix.diagnostic.model.DiagScratchCardResponse;

import common.BaseViewModel;
import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A reward's scratch card: scratching a card not yet shown asks the server to mark it scratched;
 * once the server lists it as scratched, the reward shows.
 */
public class DiagScratchCardRevealViewModel extends BaseViewModel implements ScratchListener {

    /** The screen the view model drives. */
    public interface RevealListener {
        Context getHostContext();

        void closeScreen();
    }

    /**
     * Set only for a successful answer with a body; failed answers go to errorMessage instead.
     */
    private final MutableLiveData<DiagScratchCardResponse> rewardResponse = new MutableLiveData<>();
    /**
     * Null until bindViewModel; showError and handleRewardResponse dereference it.
     */
    private ActivityScratchRevealBinding binding;
    private RevealListener listener;
    private DealsBanner rewardBanner;
    /**
     * Null while there is no error; the layout reads it through getErrorMessage after each
     * setViewModel.
     */
    private String errorMessage;

    public DiagScratchCardRevealViewModel(@NonNull Application application) {
        super(application);
    }

    public void setRewardBanner(DealsBanner rewardBanner) {
        this.rewardBanner = rewardBanner;
    }

    public DealsBanner getRewardBanner() {
        return rewardBanner;
    }

    /**
     * Registers this object as the scratch layout's listener, so the scratch events arrive here,
     * and routes the close button to the screen.
     */
    public void bindViewModel(ActivityScratchRevealBinding binding, DiagScratchCardRevealViewModel viewModel, RevealListener listener) {
        this.binding = binding;
        this.listener = listener;
        binding.scratchLayout.setScratchListener(this);
        binding.closeButton.setOnClickListener(v -> listener.closeScreen());
    }

    public MutableLiveData<DiagScratchCardResponse> getRewardResponse() {
        return rewardResponse;
    }

    /**
     * Only completion matters, so start and progress do nothing.
     */
    @Override
    public void onScratchStarted() {
    }

    @Override
    public void onScratchProgress(ScratchCardLayout scratchCardLayout, int atLeastScratchedPercent) {
    }

    /** A card with a reward, not yet shown, is marked scratched on the server. */
    @Override
    public void onScratchComplete() {
        // No server call happens when there is no banner, when it is already shown, or when it has
        // no name; a banner whose name is "" is the "Oops" card and returns here.
        if (rewardBanner == null || rewardBanner.isShow() || TextUtils.isEmpty(rewardBanner.getName())) {
            return;
        }
        DiagnosticApi.create().scratchCard(rewardBanner.getId()).enqueue(new Callback<DiagScratchCardResponse>() {
            @Override
            public void onResponse(Call<DiagScratchCardResponse> call, Response<DiagScratchCardResponse> response) {
                // A non-2xx code or an empty body shows the scratch error.
                if (response.isSuccessful() && response.body() != null) {
                    rewardResponse.setValue(response.body());
                } else {
                    showError(R.string.text_diagnostic_scratch_error);
                }
            }

            @Override
            public void onFailure(Call<DiagScratchCardResponse> call, Throwable t) {
                // A transport failure shows the no-network message instead.
                showError(R.string.text_diagnostic_no_network);
            }
        });
    }

    /** The card is shown once the server lists it among the scratched ones. */
    public void handleRewardResponse(DiagScratchCardResponse response) {
        // For example, a scratched list of [3, 7] reveals the card with id 7, while a list without
        // its id, or none at all, shows the scratch error.
        if (rewardBanner != null && response != null && response.getScratchCardList() != null
                && response.getScratchCardList().contains(rewardBanner.getId())) {
            // This changes the shared banner object itself, so isRevealed and the guard in
            // onScratchComplete both see it as shown from now on.
            rewardBanner.setShow(true);
            errorMessage = null;
            // Rebinding makes the layout read every getter again.
            binding.setViewModel(this);
        } else {
            showError(R.string.text_diagnostic_scratch_error);
        }
    }

    private void showError(int message) {
        errorMessage = getApplication().getString(message);
        binding.setViewModel(this);
    }

    /** "You won" for a card with a reward, "Oops" for one without. */
    public String getTitle() {
        // Depends only on whether the banner has a name, not on whether it is revealed.
        return getApplication().getString(rewardBanner != null && !TextUtils.isEmpty(rewardBanner.getName()) ? R.string.txt_you_won : R.string.txt_oops);
    }

    public boolean isRevealed() {
        return rewardBanner != null && rewardBanner.isShow();
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
