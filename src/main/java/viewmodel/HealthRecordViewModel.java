package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.HealthRecordApi;
import com.obretia.valvirix.base.model.FNFMembersDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The health record's family members, loaded from the store server each time the screen comes
 * back. No answer shows the error view.
 */
public class HealthRecordViewModel extends AndroidViewModel {

    public interface ViewCallback {
        void setLoadingState(boolean isLoadingOnState);

        void showLoader();

        void hideLoader();

        boolean isNetworkAvailable();

        void setContentState(boolean isContentOnState);

        void showEmptyState();

        void onAddUserClicked();

        void openAssignPrescription();

        void onUserDeleted();

        void onMembersLoaded(List<FNFMembersDetails> members, boolean isTakeAction);
    }

    private ViewCallback callback;
    private boolean takeAction;

    public HealthRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /** Loads the members again for the screen that came to the front. */
    public void refresh(ViewCallback callback, AppPreferences preferences) {
        this.callback = callback;
        loadMembers();
    }

    /** Loads the members in take-action mode or not; before the screen is attached only the mode is kept. */
    public void fetchMembers(boolean isTakeAction) {
        takeAction = isTakeAction;
        if (callback != null) {
            loadMembers();
        }
    }

    private void loadMembers() {
        if (!callback.isNetworkAvailable()) {
            callback.setContentState(false);
            return;
        }
        callback.setLoadingState(true);
        ApiClient.create(HealthRecordApi.class).getFamilyMembers().enqueue(new Callback<HealthRecordApi.MembersResponse>() {
            @Override
            public void onResponse(Call<HealthRecordApi.MembersResponse> call, Response<HealthRecordApi.MembersResponse> response) {
                onMembers(response.isSuccessful() && response.body() != null ? response.body().getMembers() : null, response.isSuccessful());
            }

            @Override
            public void onFailure(Call<HealthRecordApi.MembersResponse> call, Throwable t) {
                onMembers(null, false);
            }
        });
    }

    private void onMembers(List<FNFMembersDetails> members, boolean answered) {
        callback.setLoadingState(false);
        if (!answered) {
            callback.setContentState(false);
        } else if (members == null || members.isEmpty()) {
            callback.showEmptyState();
        } else {
            callback.setContentState(true);
            callback.onMembersLoaded(members, takeAction);
            callback.hideLoader();
        }
    }

    public void addNewUser() {
        callback.onAddUserClicked();
    }

    public void assignPrescription() {
        callback.openAssignPrescription();
    }

    /** The delete dialog's server answer: a deleted member leaves the list. */
    public void onMemberDeleted(boolean deleted) {
        if (deleted && callback != null) {
            callback.onUserDeleted();
        }
    }
}
