/*
 * Validates the change-password form and sends it to the account API with the stored access token.
 * onChangePasswordClicked checks the fields in order and calls changePassword only when all pass.
 * The answer, read from the body or from a refusal's error body, decides the message shown, while
 * a network failure switches the screen to its error layout and retry switches it back to the
 * form. init must run first, since binding and activity are used without null checks.
 */
package viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.ChangePasswordActivity;
import com.obretia.valvirix.base.api.AccountApi;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import common.BaseViewModel;
import databinding.ActivityChangePasswordBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Changes the signed-in customer's password: the current one, a new one of at least six
 * characters and its repeat go to the server; its answer is shown on the screen.
 */
public class ChangePasswordViewModel extends BaseViewModel {

    /**
     * A new password of five characters is refused; six, such as "abcdef", passes.
     */
    static final int MIN_PASSWORD_LENGTH = 6;

    private ActivityChangePasswordBinding binding;
    private ChangePasswordActivity activity;

    public ChangePasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(ActivityChangePasswordBinding binding, ChangePasswordActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void onChangePasswordClicked() {
        String current = binding.currentPasswordInput.getText().toString();
        String newPassword = binding.newPasswordInput.getText().toString();
        String confirm = binding.confirmPasswordInput.getText().toString();
        // Only the first failing check sets an error: an empty current password is reported even
        // when the new one is also too short.
        if (TextUtils.isEmpty(current)) {
            binding.currentPasswordInput.setError(activity.getString(R.string.text_error_current_password));
        } else if (newPassword.length() < MIN_PASSWORD_LENGTH) {
            binding.newPasswordInput.setError(activity.getString(R.string.text_error_password_length));
        } else if (!newPassword.equals(confirm)) {
            binding.confirmPasswordInput.setError(activity.getString(R.string.text_error_password_mismatch));
        } else {
            changePassword(current, newPassword);
        }
    }

    private void changePassword(String current, String newPassword) {
        // Called before the request is queued; goBack is called in both callbacks once the answer
        // or the failure arrives.
        activity.onActionClicked();
        String token = AppPreferences.getInstance(activity).getAccessToken();
        ApiClient.create(AccountApi.class).changePassword(token, current, newPassword).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                activity.goBack();
                MStarBasicResponseTemplateModel body = answerOf(response);
                // The status is compared ignoring case, so "SUCCESS" also counts; any other
                // status, or no readable answer, takes the message path below.
                if (body != null && "success".equalsIgnoreCase(body.getStatus())) {
                    activity.showMessage(activity.getString(R.string.text_password_changed), true);
                } else {
                    String reason = body != null && body.getReason() != null ? body.getReason().getReason_eng() : null;
                    // The server's English reason is preferred; when it is missing or empty the
                    // generic not-changed message is shown.
                    activity.showMessage(!TextUtils.isEmpty(reason) ? reason : activity.getString(R.string.text_password_not_changed), false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                activity.goBack();
                // A failed call hides the form so the error layout shows; retry below brings the
                // form back.
                activity.setContentVisible(false);
            }
        });
    }

    /** The server's answer, a refusal's (its error body) included; null when there is none to read. */
    static MStarBasicResponseTemplateModel answerOf(Response<MStarBasicResponseTemplateModel> response) {
        // A present body is returned as it is; with neither a body nor an error body the result is
        // null.
        if (response.body() != null || response.errorBody() == null) {
            return response.body();
        }
        // try-with-resources closes the error body whether parsing succeeds or not; an unreadable
        // body or JSON that Gson cannot parse gives null instead of an exception.
        try (okhttp3.ResponseBody error = response.errorBody()) {
            return new com.google.gson.Gson().fromJson(error.string(), MStarBasicResponseTemplateModel.class);
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    /** The error state's retry: the form shows again. */
    @Override
    public void retry() {
        activity.setContentVisible(true);
    }
}
