/*
 * Resets a forgotten password. initialize reads the phone number and key from the intent extras,
 * using empty strings when they are absent, and prefills the code field from any OTP extra.
 * onResetClicked checks the fields and only then calls resetPassword, which sends phone number,
 * key, code and new password to the auth server. Success opens the password sign-in; anything else
 * shows the server's English reason, or a fallback text, in a snackbar on the binding's root.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.AuthApi;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.view.SnackbarUtils;

import common.BaseViewModel;
import databinding.ActivityResetPasswordBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A forgotten password: the code sent to PHONE_NUMBER under RANDOM_KEY and a new password (twice)
 * go to the server; once it takes them the customer signs in with the new password.
 */
public class ResetPasswordViewModel extends BaseViewModel {

    /** What the screen does for the view model. */
    public interface Listener {
        void showLoading();

        void hideLoading();

        void openSignInWithPassword();
    }

    private ActivityResetPasswordBinding binding;
    private Listener listener;
    private Context context;
    /**
     * Never null; sent as is with the reset request, like randomKey.
     */
    private String phoneNumber = "";
    private String randomKey = "";

    public ResetPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(ActivityResetPasswordBinding binding, Listener listener, Intent intent, Context context) {
        this.binding = binding;
        this.listener = listener;
        this.context = context;
        if (intent != null) {
            phoneNumber = intent.getStringExtra("PHONE_NUMBER") != null ? intent.getStringExtra("PHONE_NUMBER") : "";
            randomKey = intent.getStringExtra("RANDOM_KEY") != null ? intent.getStringExtra("RANDOM_KEY") : "";
            // A missing OTP extra sets null, which leaves the field empty.
            binding.otpInput.setText(intent.getStringExtra("OTP"));
        }
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void onResetClicked() {
        String otp = binding.otpInput.getText().toString();
        String password = binding.newPasswordInput.getText().toString();
        // Checks run in this order and stop at the first failure, so each tap marks at most one
        // field: an empty code, then a password shorter than
        // ChangePasswordViewModel.MIN_PASSWORD_LENGTH, then a confirmation that differs.
        if (TextUtils.isEmpty(otp)) {
            binding.otpInput.setError(context.getString(R.string.text_enter_otp));
        } else if (password.length() < ChangePasswordViewModel.MIN_PASSWORD_LENGTH) {
            binding.newPasswordInput.setError(context.getString(R.string.text_error_password_length));
        } else if (!password.equals(binding.confirmPasswordInput.getText().toString())) {
            binding.confirmPasswordInput.setError(context.getString(R.string.text_error_password_mismatch));
        } else {
            resetPassword(otp, password);
        }
    }

    private void resetPassword(String otp, String password) {
        // The loading indicator shown here is hidden first on both outcomes, before any navigation
        // or message.
        listener.showLoading();
        ApiClient.create(AuthApi.class).resetPassword(phoneNumber, randomKey, otp, password).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                listener.hideLoading();
                MStarBasicResponseTemplateModel body = ChangePasswordViewModel.answerOf(response);
                // Success needs both an answer from ChangePasswordViewModel.answerOf and a status
                // of success in any letter case.
                if (body != null && "success".equalsIgnoreCase(body.getStatus())) {
                    listener.openSignInWithPassword();
                } else {
                    // With no answer, no reason or an empty reason, the generic not-changed
                    // message is shown instead.
                    String reason = body != null && body.getReason() != null ? body.getReason().getReason_eng() : null;
                    showMessage(!TextUtils.isEmpty(reason) ? reason : context.getString(R.string.text_password_not_changed));
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.hideLoading();
                showMessage(context.getString(R.string.text_no_connection));
            }
        });
    }

    private void showMessage(String message) {
        SnackbarUtils.showSnackbar(binding.getRoot(), context, message);
    }
}
