/*
 * Loads the customer's referral details and lets the screen show, copy and share them. initialize
 * stores the listener and preferences and starts load, which queries the referral server with the
 * stored access token and posts the answer, or null on failure, to referralLiveData.
 * onReferralLoaded takes such an answer, keeps its details only when the status is success and a
 * code is present, and switches the referral view to match. onShareClicked passes the kept texts,
 * plus the referral terms read from the stored configuration JSON, to the listener.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.ReferralApi;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.ReferralDetails;

import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Refer and earn: loads the customer's referral code from the server; the code can be copied or
 * shared with the invitation texts and the referral terms from the stored configuration.
 */
public class ReferEarnViewModel extends BaseViewModel {

    /** What the screen does for the view model. */
    public interface Listener {
        Context getContext();

        boolean isConnected();

        void showLoading();

        void hideLoading();

        void setLoadingVisible(boolean isVisible);

        void setReferralVisible(boolean isVisible);

        void copyReferralCode();

        void shareReferral(String emailSubject, String emailText, String shareText, String referralTerms);
    }

    /**
     * Gets the raw body even for error statuses, where it can be null, and null on transport
     * failures; onReferralLoaded treats all of these as no referral.
     */
    private final MutableLiveData<MStarBasicResponseTemplateModel> referralLiveData = new MutableLiveData<>();
    private Listener listener;
    private AppPreferences preferences;
    /**
     * Null until an answer with a non-empty code arrives; sharing does nothing while it is null.
     */
    private ReferralDetails referralDetails;

    public ReferEarnViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(Listener listener, AppPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
        load();
    }

    public LiveData<MStarBasicResponseTemplateModel> getReferralLiveData() {
        return referralLiveData;
    }

    private void load() {
        // Offline, no request is sent and both the loading and referral views are hidden; retry
        // calls load again.
        if (!listener.isConnected()) {
            listener.setLoadingVisible(false);
            listener.setReferralVisible(false);
            return;
        }
        listener.setLoadingVisible(true);
        listener.showLoading();
        // showLoading and the loading view stay up until onReferralLoaded hides them, so that
        // method must be fed the posted answer.
        ApiClient.create(ReferralApi.class).getReferralDetails(preferences.getAccessToken()).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                referralLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                referralLiveData.setValue(null);
            }
        });
    }

    /** A successful answer with a code shows the referral; anything else shows the no-referral view. */
    public void onReferralLoaded(MStarBasicResponseTemplateModel data) {
        listener.hideLoading();
        listener.setLoadingVisible(false);
        // Example: status "SUCCESS" with a result passes, because the match ignores case; status
        // "failure", a null answer or a missing result gives null.
        ReferralDetails details = data != null && "success".equalsIgnoreCase(data.getStatus()) && data.getResult() != null
                ? data.getResult().getReferralDetails() : null;
        // Details whose code is null or empty are dropped as well, so the referral view only shows
        // with a usable code.
        referralDetails = details != null && !TextUtils.isEmpty(details.getReferralCode()) ? details : null;
        listener.setReferralVisible(referralDetails != null);
    }

    @Override
    public void retry() {
        load();
    }

    public void onCopyClicked() {
        listener.copyReferralCode();
    }

    public void onShareClicked() {
        if (referralDetails != null) {
            listener.shareReferral(referralDetails.getEmailSubject(), referralDetails.getEmailText(),
                    referralDetails.getShareText(), getReferralTerms());
        }
    }

    public String getReferralCode() {
        // An empty string rather than null while no referral is kept.
        return referralDetails != null ? referralDetails.getReferralCode() : "";
    }

    private String getReferralTerms() {
        try {
            // The stored configuration is parsed again on each share; a parse error or any missing
            // level gives empty terms instead of stopping the share.
            ConfigurationResponse configuration = new Gson().fromJson(preferences.getConfigJson(), ConfigurationResponse.class);
            return configuration != null && configuration.getResult() != null && configuration.getResult().getConfigDetails() != null
                    ? configuration.getResult().getConfigDetails().getReferralTerms() : "";
        } catch (JsonParseException e) {
            return "";
        }
    }
}
