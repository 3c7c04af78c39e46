/*
 * Holds the member-and-measures record edited on the measures step and saves it to the
 * health-record server. init reads the intent extras, builds the record from
 * EHR_USER_AND_MEASURE_DETAILS or starts an empty one, merges in the member from EHR_USER_DETAILS
 * and shows it. onSaveClick then validates through the ViewCallback, lets the screen copy its
 * fields into the record and posts it. Every outcome comes back to the screen through the
 * ViewCallback, so init must run before onSaveClick.
 */
package viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.HealthRecordApi;
import com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails;
import com.obretia.valvirix.base.model.FNFMembersDetails;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The second step of adding or updating a family member: the member's measures. Saving sends the
 * member and the measures to the store server; the server's field errors show on their fields.
 */
public class EHRAddOrUpdateUserPart2ViewModel extends AndroidViewModel {

    /**
     * Implemented by the screen. The view model asks it to validate and fill fields, and it
     * reports loading, messages, field errors and the result of a save back through it.
     */
    public interface ViewCallback {
        boolean validateInputs();

        void navigateAfterSave();

        void showMembersDetails(FNFMembersDetails details);

        FNFMemberAndMeasureDetails fillMeasureDetails(FNFMemberAndMeasureDetails details);

        void onSaveSuccess(FNFMemberAndMeasureDetails details);

        void setLoadingState(boolean isOnLoadingState);

        void setContentState(boolean isOnContentState);

        void showMessage(String message);

        void showLoader();

        void hideLoader();

        boolean isNetworkAvailable();

        boolean hasLoneDecimalPoint();

        void showServerErrors(Map<String, String> serverErrors);
    }

    /** The member is only shown, not edited (EHR_READ_ONLY). */
    public boolean isReadOnly;
    private ViewCallback callback;
    private AppPreferences preferences;
    /**
     * The record sent on save. init builds it, takeMember completes it, and the screen's
     * fillMeasureDetails writes the typed inputs into it.
     */
    private FNFMemberAndMeasureDetails memberAndMeasureDetails;
    /**
     * Chooses what follows a successful save: onSaveSuccess for a new member, navigateAfterSave
     * for an update. Defaults to true when the extra is absent.
     */
    private boolean isNewUser;

    public EHRAddOrUpdateUserPart2ViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Intent intent, ViewCallback callback, AppPreferences preferences) {
        this.callback = callback;
        this.preferences = preferences;
        isReadOnly = intent.getBooleanExtra("EHR_READ_ONLY", false);
        isNewUser = intent.getBooleanExtra("EHR_IS_ADD_NEW_USER", true);
        String memberAndMeasure = intent.getStringExtra("EHR_USER_AND_MEASURE_DETAILS");
        // An absent or empty extra starts from an empty record, so takeMember then supplies all of
        // the member's details.
        memberAndMeasureDetails = !TextUtils.isEmpty(memberAndMeasure)
                ? new Gson().fromJson(memberAndMeasure, FNFMemberAndMeasureDetails.class) : new FNFMemberAndMeasureDetails();
        String member = intent.getStringExtra("EHR_USER_DETAILS");
        if (!TextUtils.isEmpty(member)) {
            FNFMembersDetails details = new Gson().fromJson(member, FNFMembersDetails.class);
            takeMember(details.getFnfMember());
            if (!TextUtils.isEmpty(memberAndMeasure)) {
                // The measures typed on the edit form are the ones shown here and saved.
                details.setMeasureDetails(memberAndMeasureDetails);
            }
            // The screen is shown details only when EHR_USER_DETAILS is present; without that
            // extra, init displays nothing.
            callback.showMembersDetails(details);
        }
    }

    /**
     * The member that the caller hands (EHR_USER_DETAILS) is the one saved: its id, so that the
     * server updates it, and, where the caller gave no member of its own (updating vitals), its details.
     */
    private void takeMember(FNFMembersDetails.FnfMember member) {
        if (member == null) {
            return;
        }
        // An id already in the record wins. The member's id is taken only when it is positive, so
        // an id of 0 leaves the record without one.
        if (memberAndMeasureDetails.getMemberId() == null && member.getId() > 0) {
            memberAndMeasureDetails.setMemberId(member.getId());
        }
        // An empty name marks a record that carries no member details of its own; in that case all
        // seven fields are copied together. The age is stored as text, so 34 becomes "34".
        if (TextUtils.isEmpty(memberAndMeasureDetails.getName())) {
            memberAndMeasureDetails.setName(member.getName());
            memberAndMeasureDetails.setRelationship(member.getRelationship());
            memberAndMeasureDetails.setGender(member.getGender());
            memberAndMeasureDetails.setDateOfBirth(member.getDateOfBirth());
            memberAndMeasureDetails.setAge(String.valueOf(member.getAge()));
            memberAndMeasureDetails.setEmail(member.getEmail());
            memberAndMeasureDetails.setMobileNo(member.getMobileNo());
        }
    }

    /** Checks the fields, then sends the member with the measures typed in. */
    public void onSaveClick() {
        // The lone decimal point is checked first; when one is found, validateInputs is not
        // called.
        if (callback.hasLoneDecimalPoint() || !callback.validateInputs()) {
            return;
        }
        if (!callback.isNetworkAvailable()) {
            callback.showMessage(getApplication().getString(R.string.text_no_internet));
            return;
        }
        // The screen writes its inputs into the record and returns the object to send. That
        // returned object is what is posted and what onSaveSuccess later receives.
        FNFMemberAndMeasureDetails details = callback.fillMeasureDetails(memberAndMeasureDetails);
        callback.showLoader();
        ApiClient.create(HealthRecordApi.class).saveMember(preferences.getRequestHeader(), details).enqueue(new Callback<HealthRecordApi.SaveResponse>() {
            @Override
            public void onResponse(Call<HealthRecordApi.SaveResponse> call, Response<HealthRecordApi.SaveResponse> response) {
                callback.hideLoader();
                HealthRecordApi.SaveResponse body = response.body();
                // Success needs a 2xx status, a body, and an error map that is null or empty.
                if (response.isSuccessful() && body != null && (body.getErrors() == null || body.getErrors().isEmpty())) {
                    if (isNewUser) {
                        callback.onSaveSuccess(details);
                    } else {
                        callback.navigateAfterSave();
                    }
                } else if (body != null && body.getErrors() != null) {
                    // A non-empty error map goes to the fields even when the status was
                    // successful. A missing body falls through to the generic failure message.
                    callback.showServerErrors(body.getErrors());
                } else {
                    callback.showMessage(getApplication().getString(R.string.text_ehr_save_failed));
                }
            }

            @Override
            public void onFailure(Call<HealthRecordApi.SaveResponse> call, Throwable t) {
                // A transport failure shows the same message as a refusal that has no field
                // errors.
                callback.hideLoader();
                callback.showMessage(getApplication().getString(R.string.text_ehr_save_failed));
            }
        });
    }
}
