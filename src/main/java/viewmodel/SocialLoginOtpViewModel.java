/*
 * Checks a six-digit one-time code for whichever flow the launching Intent selects. init reads the
 * flags and values from the Intent and hooks the six digit boxes through OtpBoxes, so that focus
 * changes, the assembled code and calls to verifyOtp come back here. sendOtp either starts the
 * resend countdown for a code sent before the screen opened, or requests a new code from the
 * flow's send endpoint and stores the randomKey it returns. verifyOtp pairs that key with the
 * typed code on the flow's verify endpoint. A login saves the session in AppPreferences, a number
 * update finishes with the phone number, and a password reset hands the key and code on without a
 * server check.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.AuthApi;
import com.obretia.valvirix.base.model.BaseResponse;

import common.BaseViewModel;
import databinding.ActivitySocialLoginOtpBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.NetworkUtils;

/**
 * The code screen of three flows: joining a number with a social sign-in (SOCIAL_LOGIN_FLAG,
 * DOMAIN, TOKEN), a forgotten password (RESET_PASSWORD_FLAG) and a new number for the account
 * (MOBILE_NO_UPDATE_FLAG). The code sent before the screen opened is checked against RANDOM_KEY;
 * a new code replaces the key once the resend timer has run out.
 */
public class SocialLoginOtpViewModel extends BaseViewModel {

    /** What the screen does for the view model. */
    public interface ViewCallback {
        Context getContext();

        void navigateToMobileNumber();

        void finishWithPhoneNumber();

        void onOtpFocusChanged(int otpNo, int length);

        void showLoading(boolean loading);

        void clearOtpFields();

        void onResendEnabled();

        /** The request ended: the progress goes. */
        void onBackRequested();

        /** The code is pasted from the clipboard. */
        void onPhoneHintRequested();

        /** A request starts: the screen shows its progress. */
        void onSocialLoginRequested();

        void navigateToSignInWithPassword();

        void showForm(boolean show);

        void showError(String message);

        void onCountdownTick(long millisUntilFinished);

        void onOtpVerified();

        /** A forgotten password's code: the reset screen takes it with the key and the new password. */
        void openResetPassword(String randomKey, String otp);
    }

    /**
     * With ticks every 1000 ms, the screen gets roughly 30 onCountdownTick calls before onFinish
     * enables resend.
     */
    static final long RESEND_WAIT_MILLIS = 30_000;

    private ActivitySocialLoginOtpBinding binding;
    private ViewCallback callback;
    /**
     * The three flags are independent booleans. When more than one is set, sendOtp checks
     * socialLogin before resetPassword, while verifyOtp checks resetPassword, then
     * mobileNumberUpdate, then socialLogin.
     */
    private boolean socialLogin;
    private boolean resetPassword;
    private boolean mobileNumberUpdate;
    /**
     * These strings start empty, and valueOf turns a missing extra into "", so none of them is
     * ever null.
     */
    private String domain = "";
    private String token = "";
    private String phoneNumber = "";
    /**
     * Comes from the Intent at first; each successful send replaces it, and every later verify
     * request carries the current value.
     */
    private String randomKey = "";
    /**
     * Null until the first countdown starts; sendOtp treats null as meaning nothing has been
     * counted down yet.
     */
    private CountDownTimer countDownTimer;

    public SocialLoginOtpViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Must run before any other method, because every other path reads binding and callback.
     */
    public void init(ActivitySocialLoginOtpBinding binding, ViewCallback callback, Intent intent) {
        this.binding = binding;
        this.callback = callback;
        if (intent != null) {
            socialLogin = intent.getBooleanExtra("SOCIAL_LOGIN_FLAG", false);
            resetPassword = intent.getBooleanExtra("RESET_PASSWORD_FLAG", false);
            // Either extra turns on the number-update flow; the second one counts by its presence
            // alone, whatever its value.
            mobileNumberUpdate = intent.getBooleanExtra("MOBILE_NO_UPDATE_FLAG", false)
                    || intent.hasExtra("FROM_ACCOUNT_SCREEN_NEW_MOBILE_ENTRY");
            domain = valueOf(intent.getStringExtra("DOMAIN"));
            token = valueOf(intent.getStringExtra("TOKEN"));
            phoneNumber = valueOf(intent.getStringExtra("PHONE_NUMBER"));
            randomKey = valueOf(intent.getStringExtra("RANDOM_KEY"));
        }
        // The order of this array fixes the digit order, so otpOne supplies the first character of
        // the code.
        EditText[] boxes = {binding.otpOne, binding.otpTwo, binding.otpThree, binding.otpFour, binding.otpFive, binding.otpSix};
        OtpBoxes.watch(boxes, callback::onOtpFocusChanged, this::getEnteredOtp, this::verifyOtp);
        callback.showForm(true);
        callback.showLoading(false);
    }

    /**
     * The code the previous screen had sent counts for the first call, which only starts the
     * timer; each later call asks for a new code.
     */
    public void sendOtp(Context context) {
        // When offline, the form is hidden and no request is made; retry calls sendOtp again once
        // the user asks.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.showForm(false);
            return;
        }
        callback.showForm(true);
        // The first call with a key from the Intent only starts the timer. Without a key, even the
        // first call requests a code. Since stopCountdown never nulls the timer, every call after
        // a countdown has started goes to the network.
        if (countDownTimer == null && !TextUtils.isEmpty(randomKey)) {
            startCountdown();
            return;
        }
        AuthApi api = ApiClient.create(AuthApi.class);
        // Any flow other than social login or reset, including a number update, asks for its code
        // through sendLoginOtp.
        Call<AuthApi.OtpResponse> call = socialLogin ? api.sendSocialLoginOtp(domain, token, phoneNumber)
                : resetPassword ? api.sendResetPasswordOtp(phoneNumber) : api.sendLoginOtp(phoneNumber);
        callback.onSocialLoginRequested();
        call.enqueue(new Callback<AuthApi.OtpResponse>() {
            @Override
            public void onResponse(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Response<AuthApi.OtpResponse> response) {
                callback.onBackRequested();
                AuthApi.OtpResponse body = response.body();
                // The status is compared ignoring case, so "SUCCESS" passes. A success answer with
                // a null result still counts as a failure.
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null) {
                    // Old digits are cleared and the countdown restarts, so resend stays off for
                    // another 30 seconds.
                    randomKey = valueOf(body.getResult().getRandomKey());
                    callback.clearOtpFields();
                    startCountdown();
                } else {
                    showFailure(body != null ? body.getReason() : null);
                    // On a failed send, resend is enabled at once instead of after a countdown.
                    callback.onResendEnabled();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Throwable t) {
                callback.onBackRequested();
                showFailure(null);
                callback.onResendEnabled();
            }
        });
    }

    public void verifyOtp() {
        String otp = getEnteredOtp();
        // For example, five filled boxes and one empty box give a length of 5, so the error shows
        // and nothing is sent.
        if (otp.length() < 6) {
            callback.showError(getApplication().getString(R.string.error_otp_validation));
            return;
        }
        if (resetPassword) {
            // The countdown is stopped before leaving, so no later tick or finish reaches this
            // screen's callback.
            stopCountdown();
            callback.openResetPassword(randomKey, otp);
            return;
        }
        AuthApi api = ApiClient.create(AuthApi.class);
        // Loading is turned on here and turned off first thing in each callback, whatever the
        // outcome.
        callback.showLoading(true);
        if (mobileNumberUpdate) {
            api.verifyMobileNumberUpdate(phoneNumber, randomKey, otp).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                    callback.showLoading(false);
                    BaseResponse body = response.body();
                    if (body != null && "success".equalsIgnoreCase(body.getStatus())) {
                        stopCountdown();
                        callback.finishWithPhoneNumber();
                    } else {
                        // rejectCode clears the boxes so the user types again, while the resend
                        // countdown keeps running.
                        rejectCode(body != null ? body.getReason() : null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                    callback.showLoading(false);
                    showFailure(null);
                }
            });
            return;
        }
        Call<AuthApi.LoginResponse> call = socialLogin ? api.verifySocialLoginOtp(domain, token, phoneNumber, randomKey, otp)
                : api.verifyLoginOtp(phoneNumber, randomKey, otp);
        call.enqueue(new Callback<AuthApi.LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<AuthApi.LoginResponse> call, @NonNull Response<AuthApi.LoginResponse> response) {
                callback.showLoading(false);
                AuthApi.LoginResponse body = response.body();
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null) {
                    stopCountdown();
                    // The session is saved before onOtpVerified, so whatever that callback opens
                    // already finds it stored.
                    AppPreferences.getInstance(callback.getContext())
                            .saveLoginSession(body.getResult().getCustomerId(), body.getResult().getSessionToken());
                    callback.onOtpVerified();
                } else {
                    rejectCode(body != null ? body.getReason() : null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthApi.LoginResponse> call, @NonNull Throwable t) {
                callback.showLoading(false);
                // A transport failure only shows the error and keeps the typed digits, unlike a
                // rejected code, which clears them.
                showFailure(null);
            }
        });
    }

    public void onResendClicked() {
        sendOtp(callback.getContext());
    }

    public void onPasteClicked() {
        callback.onPhoneHintRequested();
    }

    public void onChangeNumberClicked() {
        callback.navigateToMobileNumber();
    }

    public void onSignInWithPasswordClicked() {
        callback.navigateToSignInWithPassword();
    }

    @Override
    public void retry() {
        // Retry repeats sendOtp; after any countdown has started, this means requesting a fresh
        // code.
        sendOtp(callback.getContext());
    }

    public boolean isSocialLogin() {
        return socialLogin;
    }

    public String getDomain() {
        return domain;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Each box is trimmed and a null text counts as "", so empty boxes shorten the result rather
     * than padding it.
     */
    private String getEnteredOtp() {
        EditText[] boxes = {binding.otpOne, binding.otpTwo, binding.otpThree, binding.otpFour, binding.otpFive, binding.otpSix};
        StringBuilder otp = new StringBuilder();
        for (EditText box : boxes) {
            otp.append(box.getText() != null ? box.getText().toString().trim() : "");
        }
        return otp.toString();
    }

    private void rejectCode(String reason) {
        callback.clearOtpFields();
        showFailure(reason);
    }

    private void startCountdown() {
        // The old timer is cancelled first, so two countdowns never tick at the same time.
        stopCountdown();
        countDownTimer = new CountDownTimer(RESEND_WAIT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onCountdownTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onResendEnabled();
            }
        }.start();
    }

    /**
     * The field is left set after cancelling, which is why sendOtp's first-call shortcut works
     * only once.
     */
    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void showFailure(String reason) {
        // A null or empty server reason falls back to the general sign-in error text.
        callback.showError(!TextUtils.isEmpty(reason) ? reason : getApplication().getString(R.string.text_sign_in_error));
    }

    private static String valueOf(String value) {
        return value != null ? value : "";
    }

    @Override
    protected void onCleared() {
        // Stopping the timer keeps ticks from reaching the callback after the view model is
        // cleared.
        stopCountdown();
        super.onCleared();
    }
}
