/*
 * Runs the password step of phone sign-in for the number passed in the PHONE_NUMBER extra.
 * onSignInClicked checks that the password is not empty and sends it with the number to
 * passwordLogin, saving the session on success. forgotPassword and onSignInWithOtpClicked share
 * requestCode, which sends the chosen code request and passes the server's key to the reset screen
 * or the code screen. Every refusal or failed call shows the server's reason or the stock sign-in
 * error.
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

import bindings.SignInWithPasswordBinding;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Sign-in with the number's password. Instead, the user may ask for a code (sign-in with OTP),
 * reset a forgotten password (a code first) or go back to change the number.
 */
public class SignInWithPasswordViewModel extends BaseViewModel {

    /** What the screen does for the view model. */
    public interface Listener {
        Context getContext();

        void onBackToMobileNumber();

        void onResetPasswordRequested(String resetKey);

        void showError(String errorMsg);

        void onForgotPassword();

        void onLoginSuccess();

        /** A request starts: the screen shows its progress. */
        void onPermissionRequested();

        /** The request ended: the progress goes. */
        void onBackRequested();

        void navigateToSignInWithOtp(String randomKey);
    }

    private SignInWithPasswordBinding binding;
    private Listener listener;
    /**
     * Stays empty when the intent has no PHONE_NUMBER extra, and every request is sent with it as
     * it stands.
     */
    private String phoneNumber = "";

    public SignInWithPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(SignInWithPasswordBinding binding, Listener listener, Intent intent) {
        this.binding = binding;
        this.listener = listener;
        if (intent != null && intent.getStringExtra("PHONE_NUMBER") != null) {
            phoneNumber = intent.getStringExtra("PHONE_NUMBER");
        }
        // Set whether or not an extra was found; with no extra the field shows empty.
        binding.phoneNumberText.setText(phoneNumber);
    }

    public void onSignInClicked() {
        String password = binding.passwordText.getText() != null ? binding.passwordText.getText().toString() : "";
        // Only an empty password is refused; spaces are not trimmed and count as characters.
        if (TextUtils.isEmpty(password)) {
            binding.passwordInputLayout.setError(getString(R.string.text_enter_password));
            return;
        }
        // The old error is cleared before the request, so a later server error shows only through
        // showError.
        binding.passwordInputLayout.setError(null);
        listener.onPermissionRequested();
        ApiClient.create(AuthApi.class).passwordLogin(phoneNumber, password).enqueue(new Callback<AuthApi.LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<AuthApi.LoginResponse> call, @NonNull Response<AuthApi.LoginResponse> response) {
                listener.onBackRequested();
                AuthApi.LoginResponse body = response.body();
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null) {
                    AppPreferences.getInstance(listener.getContext())
                            .saveLoginSession(body.getResult().getCustomerId(), body.getResult().getSessionToken());
                    listener.onLoginSuccess();
                } else {
                    showFailure(body != null ? body.getReason() : null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthApi.LoginResponse> call, @NonNull Throwable t) {
                listener.onBackRequested();
                showFailure(null);
            }
        });
    }

    /** "Forgot password": a reset code goes to the number, and the code screen opens with its key. */
    public void forgotPassword() {
        // The reset flag is true here, so a good answer's key goes to onResetPasswordRequested.
        requestCode(ApiClient.create(AuthApi.class).sendResetPasswordOtp(phoneNumber), true);
    }

    /** "Sign in with OTP instead". */
    public void onSignInWithOtpClicked() {
        requestCode(ApiClient.create(AuthApi.class).sendLoginOtp(phoneNumber), false);
    }

    public void onForgotPasswordClicked() {
        // This only tells the screen; the reset code is sent by forgotPassword.
        listener.onForgotPassword();
    }

    public void onChangeNumberClicked() {
        listener.onBackToMobileNumber();
    }

    /**
     * The caller builds the call, so both code requests share the same progress, success and
     * failure handling.
     */
    private void requestCode(Call<AuthApi.OtpResponse> call, boolean reset) {
        listener.onPermissionRequested();
        call.enqueue(new Callback<AuthApi.OtpResponse>() {
            @Override
            public void onResponse(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Response<AuthApi.OtpResponse> response) {
                listener.onBackRequested();
                AuthApi.OtpResponse body = response.body();
                // Same success test as sign-in: status "success" in any letter case and a result
                // present.
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null) {
                    if (reset) {
                        listener.onResetPasswordRequested(body.getResult().getRandomKey());
                    } else {
                        listener.navigateToSignInWithOtp(body.getResult().getRandomKey());
                    }
                } else {
                    showFailure(body != null ? body.getReason() : null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Throwable t) {
                listener.onBackRequested();
                showFailure(null);
            }
        });
    }

    private void showFailure(String reason) {
        listener.showError(!TextUtils.isEmpty(reason) ? reason : getString(R.string.text_sign_in_error));
    }

    private String getString(int id) {
        return getApplication().getString(id);
    }
}
