package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.AuthApi;

import java.util.Map;

import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.NetworkUtils;

/**
 * Sign-up of a new number: names, email and the code the server sent with RANDOM_KEY go to the
 * server, which opens the account and signs it in. A new code can be asked for once the resend
 * timer has run out. Details that came from Truecaller are marked as such.
 */
public class SignUpViewModel extends BaseViewModel {

    /** The fields whose error a new entry clears. */
    public enum ErrorField {
        F_NAME,
        L_NAME,
        EMAIL,
        PASSWORD,
        CONFIRM_PASSWORD
    }

    /** What the screen does for the view model. */
    public interface SignUpListener {
        Context getContext();

        void closeScreen();

        void showFieldErrors(Map<String, String> errorMap);

        void onOtpFocusChanged(int otpBoxPosition, int length);

        void setLoadingState(boolean isLoading);

        void clearOtpFields();

        void observeViewModel();

        void onResendEnabled();

        void onRetryClicked();

        String getFirstName();

        String getLastName();

        String getEmail();

        String getOtp();

        void pasteOtpFromClipboard();

        void onPermissionRequest();

        void onPermissionDenied();

        void onFieldErrorCleared(ErrorField field);

        void setOtpProgressVisible(boolean visible);

        boolean validateForm();

        void showErrorMessage(String message);

        void startResendCountdown(long millis);

        void navigateAfterSignUp();
    }

    static final long RESEND_WAIT_MILLIS = 30_000;

    private final MutableLiveData<AuthApi.LoginResponse> registration = new MutableLiveData<>();
    private SignUpListener listener;
    private String phoneNumber = "";
    private String randomKey = "";
    private boolean trueCaller;
    private CountDownTimer countDownTimer;

    public SignUpViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(SignUpListener listener, String phoneNumber, Intent intent) {
        this.listener = listener;
        this.phoneNumber = phoneNumber != null ? phoneNumber : "";
        listener.setOtpProgressVisible(true);
        listener.setLoadingState(false);
        if (!TextUtils.isEmpty(randomKey)) {
            startCountdown();
        } else {
            requestOtp();
        }
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey != null ? randomKey : "";
    }

    public void setTrueCaller(boolean trueCaller) {
        this.trueCaller = trueCaller;
    }

    /** The registration's answer reaches the screen while it is started. */
    public void observeLiveData(LifecycleOwner owner) {
        registration.observe(owner, this::onRegistered);
    }

    /** A new code for the number; its key replaces the old one. */
    public void requestOtp() {
        if (!NetworkUtils.isNetworkAvailable(listener.getContext())) {
            listener.setOtpProgressVisible(false);
            return;
        }
        ApiClient.create(AuthApi.class).sendLoginOtp(phoneNumber).enqueue(new Callback<AuthApi.OtpResponse>() {
            @Override
            public void onResponse(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Response<AuthApi.OtpResponse> response) {
                AuthApi.OtpResponse body = response.body();
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null) {
                    setRandomKey(body.getResult().getRandomKey());
                    listener.clearOtpFields();
                    startCountdown();
                } else {
                    listener.showErrorMessage(reasonOr(body != null ? body.getReason() : null));
                    listener.onResendEnabled();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Throwable t) {
                listener.showErrorMessage(reasonOr(null));
                listener.onResendEnabled();
            }
        });
    }

    public void submitSignUp() {
        if (!NetworkUtils.isNetworkAvailable(listener.getContext())) {
            listener.setOtpProgressVisible(false);
            return;
        }
        listener.setLoadingState(true);
        ApiClient.create(AuthApi.class).register(phoneNumber, randomKey, listener.getOtp(), listener.getFirstName().trim(),
                listener.getLastName().trim(), listener.getEmail().trim(), trueCaller ? "truecaller" : "direct")
                .enqueue(new Callback<AuthApi.LoginResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AuthApi.LoginResponse> call, @NonNull Response<AuthApi.LoginResponse> response) {
                        AuthApi.LoginResponse body = response.body();
                        registration.setValue(body != null ? body : failure(null));
                    }

                    @Override
                    public void onFailure(@NonNull Call<AuthApi.LoginResponse> call, @NonNull Throwable t) {
                        registration.setValue(failure(null));
                    }
                });
    }

    private void onRegistered(AuthApi.LoginResponse response) {
        listener.setLoadingState(false);
        if ("success".equalsIgnoreCase(response.getStatus()) && response.getResult() != null) {
            stopCountdown();
            AppPreferences.getInstance(listener.getContext())
                    .saveLoginSession(response.getResult().getCustomerId(), response.getResult().getSessionToken());
            listener.navigateAfterSignUp();
        } else {
            listener.clearOtpFields();
            listener.showErrorMessage(reasonOr(response.getReason()));
        }
    }

    public void onSignUpClicked() {
        if (listener.validateForm()) {
            submitSignUp();
        }
    }

    public void onFieldEdited(ErrorField field) {
        listener.onFieldErrorCleared(field);
    }

    public void onOtpChanged(int position, int length) {
        listener.onOtpFocusChanged(position, length);
    }

    public void onPasteClicked() {
        listener.pasteOtpFromClipboard();
    }

    @Override
    public void retry() {
        listener.onRetryClicked();
    }

    private static AuthApi.LoginResponse failure(String reason) {
        AuthApi.LoginResponse response = new AuthApi.LoginResponse();
        response.setStatus("fail");
        response.setReason(reason);
        return response;
    }

    private void startCountdown() {
        stopCountdown();
        countDownTimer = new CountDownTimer(RESEND_WAIT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.startResendCountdown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onResendEnabled();
            }
        }.start();
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private String reasonOr(String reason) {
        return !TextUtils.isEmpty(reason) ? reason : getApplication().getString(R.string.text_sign_in_error);
    }

    @Override
    protected void onCleared() {
        stopCountdown();
        super.onCleared();
    }
}
