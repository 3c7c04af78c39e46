/*
 * Runs the code-entry step of phone sign-in. init stores the number and the server's key, wires
 * the six code boxes to the listener and to verifyOtp, and starts the resend timer. verifyOtp
 * sends the number, key and typed code to verifyLoginOtp and saves the session on success.
 * resendOtp asks for a fresh code and key for the same number and restarts the timer. The
 * listener's onPermissionRequested and onBackRequested bracket every server call, and the one
 * resendTimer is stopped on success, before each restart and when the view model is cleared.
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
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.AuthApi;

import bindings.SignInWithOtpBinding;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Sign-in with the six-digit code the server sent to the number. The code is checked against the
 * key the server gave with it (RANDOM_KEY); a new code can be asked for once the resend timer has
 * run out, and a failed resend goes back to sign-in with its message.
 */
public class SignInWithOtpViewModel extends BaseViewModel {

    /** What the screen does for the view model. */
    public interface Listener {
        Context getContext();

        void clearOtpFields();

        void showOtpError(String errorMsg);

        String getEnteredOtp();

        void onBackToSignIn();

        void onResendOtpError(String errorMsg);

        void onOtpFocusChanged(int currentLen, int nextLen);

        void onTimerTick(long millis);

        void resetResendTimer();

        void openSignInWithPassword();

        void onResendOtp();

        void startSmsRetrieval();

        void onPhoneHintRetrieved();

        void onVerificationSuccess();

        /** The request ended: the progress goes. */
        void onBackRequested();

        /** A request starts: the screen shows its progress. */
        void onPermissionRequested();

        boolean validateOtp();
    }

    /**
     * 30 seconds; with a tick every 1000 ms the screen gets about 30 onTimerTick calls before
     * resetResendTimer.
     */
    static final long RESEND_WAIT_MILLIS = 30_000;

    private SignInWithOtpBinding binding;
    private Listener listener;
    /**
     * Empty, not null, when init gets no number or the intent has no RANDOM_KEY extra.
     */
    private String phoneNumber = "";
    private String randomKey = "";
    private CountDownTimer resendTimer;

    public SignInWithOtpViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(SignInWithOtpBinding binding, Listener listener, String phoneNumber, Intent intent) {
        this.binding = binding;
        this.listener = listener;
        this.phoneNumber = phoneNumber != null ? phoneNumber : "";
        // The key is read only from the RANDOM_KEY extra; without it randomKey stays empty until a
        // resend succeeds.
        if (intent != null && intent.getStringExtra("RANDOM_KEY") != null) {
            randomKey = intent.getStringExtra("RANDOM_KEY");
        }
        EditText[] boxes = {binding.otp1, binding.otp2, binding.otp3, binding.otp4, binding.otp5, binding.otp6};
        // The boxes are passed in order, first to sixth, with the listener's focus and code
        // callbacks and verifyOtp.
        OtpBoxes.watch(boxes, listener::onOtpFocusChanged, listener::getEnteredOtp, this::verifyOtp);
        startResendTimer();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** Asks Play services to offer the code's SMS to the screen once it arrives. */
    public void startSmsRetriever(Context context) {
        try {
            // A null sender lets a message from any number be offered.
            SmsRetriever.getClient(context).startSmsUserConsent(null);
        } catch (RuntimeException e) {
            // Without Play services the code is typed in by hand.
        }
    }

    public void verifyOtp() {
        // The screen's check decides; an invalid code sends nothing and shows no progress.
        if (!listener.validateOtp()) {
            return;
        }
        listener.onPermissionRequested();
        ApiClient.create(AuthApi.class).verifyLoginOtp(phoneNumber, randomKey, listener.getEnteredOtp()).enqueue(new Callback<AuthApi.LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<AuthApi.LoginResponse> call, @NonNull Response<AuthApi.LoginResponse> response) {
                listener.onBackRequested();
                AuthApi.LoginResponse body = response.body();
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null) {
                    // The timer stops first, so no tick reaches the screen after success.
                    stopResendTimer();
                    AppPreferences.getInstance(listener.getContext())
                            .saveLoginSession(body.getResult().getCustomerId(), body.getResult().getSessionToken());
                    // Runs after saveLoginSession, so the preferences it gets already hold the new
                    // session.
                    zf.LabBookingService.getInstance().keepUser(AppPreferences.getInstance(listener.getContext()));
                    listener.onVerificationSuccess();
                } else {
                    // A refused code empties the boxes; a failed call keeps them, so the same code
                    // can be sent again.
                    listener.clearOtpFields();
                    listener.showOtpError(reasonOr(body != null ? body.getReason() : null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthApi.LoginResponse> call, @NonNull Throwable t) {
                listener.onBackRequested();
                listener.showOtpError(reasonOr(null));
            }
        });
    }

    /** A new code: its key replaces the old one and the timer starts again. */
    public void resendOtp() {
        listener.onPermissionRequested();
        ApiClient.create(AuthApi.class).sendLoginOtp(phoneNumber).enqueue(new Callback<AuthApi.OtpResponse>() {
            @Override
            public void onResponse(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Response<AuthApi.OtpResponse> response) {
                listener.onBackRequested();
                AuthApi.OtpResponse body = response.body();
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null) {
                    // Later verifyOtp calls use this key, so a code typed from before the resend
                    // is checked against the new key.
                    randomKey = body.getResult().getRandomKey();
                    listener.clearOtpFields();
                    startResendTimer();
                } else {
                    listener.onResendOtpError(reasonOr(body != null ? body.getReason() : null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Throwable t) {
                listener.onBackRequested();
                listener.onResendOtpError(reasonOr(null));
            }
        });
    }

    public void onResendClicked() {
        // The click goes to the screen through onResendOtp; the request itself is made by
        // resendOtp.
        listener.onResendOtp();
    }

    public void onVerifyClicked() {
        verifyOtp();
    }

    public void onSignInWithPasswordClicked() {
        listener.openSignInWithPassword();
    }

    public void onChangeNumberClicked() {
        listener.onBackToSignIn();
    }

    private void startResendTimer() {
        // Only one timer runs: a restart cancels the old one first.
        stopResendTimer();
        resendTimer = new CountDownTimer(RESEND_WAIT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTimerTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.resetResendTimer();
            }
        }.start();
    }

    private void stopResendTimer() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    private String reasonOr(String reason) {
        return !TextUtils.isEmpty(reason) ? reason : getApplication().getString(R.string.text_sign_in_error);
    }

    @Override
    protected void onCleared() {
        // Cancels the timer, so no tick or finish reaches a screen that is gone.
        stopResendTimer();
        super.onCleared();
    }
}
