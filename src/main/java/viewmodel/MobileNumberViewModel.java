/*
 * Checks the number typed on the number screen and asks the server to send a code, taking one of
 * two paths that init picks from the starting intent. With the social-login flag set, the request
 * carries the social domain and token, and the answer's random key must parse as an integer before
 * the social code screen opens. Otherwise the answer's registered flag sends the customer to
 * password sign-in, or to sign-up carrying the key as text. Each path shows and hides its own
 * loading state, and any failed answer shows the server's reason or a generic sign-in error.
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

import bindings.MobileNumberBinding;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.NetworkUtils;

/**
 * The number screen. After a social sign-in (SOCIAL_LOGIN_FLAG, with its DOMAIN and TOKEN) the
 * number is joined with that sign-in: a code goes to it and the code screen opens with the
 * server's key. Otherwise a known number goes on to password sign-in and a new one to sign-up.
 */
public class MobileNumberViewModel extends BaseViewModel {

    /** What the screen does for the view model. */
    public interface ViewCallbacks {
        Context getContext();

        void showError(String message);

        void openSignUp(String randomKey);

        void setFormVisible(boolean visible);

        /** The request ended: the loading dialog goes. */
        void onBackRequested();

        /** A request starts: the screen shows its loading dialog. */
        void onSocialLoginRequested();

        void openSocialLoginOtp(int randomKey);

        void openSignInWithPassword();

        void setLoading(boolean loading);
    }

    private static final int PHONE_NUMBER_LENGTH = 10;

    private MobileNumberBinding binding;
    private ViewCallbacks callbacks;
    private boolean socialLogin;
    /**
     * Empty unless the intent carries them; sent as they are in the social request.
     */
    private String domain = "";
    private String token = "";
    private boolean visible;

    public MobileNumberViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(MobileNumberBinding binding, ViewCallbacks callbacks, Intent intent) {
        this.binding = binding;
        this.callbacks = callbacks;
        // Without an intent the screen takes the plain path with an empty domain and token.
        if (intent != null) {
            socialLogin = intent.getBooleanExtra("SOCIAL_LOGIN_FLAG", false);
            domain = intent.getStringExtra("DOMAIN") != null ? intent.getStringExtra("DOMAIN") : "";
            token = intent.getStringExtra("TOKEN") != null ? intent.getStringExtra("TOKEN") : "";
        }
        callbacks.setLoading(false);
    }

    /** The form shows while there is a network; otherwise the status view with its retry. */
    public void onResumed(boolean visible) {
        // Kept only so retry can call onResumed again with the same value.
        this.visible = visible;
        callbacks.setFormVisible(NetworkUtils.isNetworkAvailable(callbacks.getContext()));
    }

    @Override
    public void retry() {
        onResumed(visible);
    }

    public void onContinueClicked() {
        // Surrounding spaces are trimmed, but inner ones are not, so "98765 43210" still fails the
        // check below.
        String phoneNumber = binding.phoneInput.getText() != null ? binding.phoneInput.getText().toString().trim() : "";
        // Needs exactly ten digits; an empty input passes isDigitsOnly but fails the length test,
        // and "+919876543210" fails both tests.
        if (phoneNumber.length() != PHONE_NUMBER_LENGTH || !TextUtils.isDigitsOnly(phoneNumber)) {
            callbacks.showError(getString(R.string.text_invalid_mobile_number));
            return;
        }
        if (socialLogin) {
            // The social path shows its loading through this pair of callbacks, while the plain
            // path uses setLoading.
            callbacks.onSocialLoginRequested();
            ApiClient.create(AuthApi.class).sendSocialLoginOtp(domain, token, phoneNumber).enqueue(new Callback<AuthApi.OtpResponse>() {
                @Override
                public void onResponse(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Response<AuthApi.OtpResponse> response) {
                    callbacks.onBackRequested();
                    AuthApi.OtpResponse body = response.body();
                    // A key counts only with a "success" status in any letter case, a result and a
                    // key that parses; "4821" opens the code screen with 4821.
                    Integer key = body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null
                            ? parseKey(body.getResult().getRandomKey()) : null;
                    if (key != null) {
                        callbacks.openSocialLoginOtp(key);
                    } else {
                        showFailure(body != null ? body.getReason() : null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Throwable t) {
                    callbacks.onBackRequested();
                    showFailure(null);
                }
            });
        } else {
            callbacks.setLoading(true);
            ApiClient.create(AuthApi.class).sendLoginOtp(phoneNumber).enqueue(new Callback<AuthApi.OtpResponse>() {
                @Override
                public void onResponse(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Response<AuthApi.OtpResponse> response) {
                    callbacks.setLoading(false);
                    AuthApi.OtpResponse body = response.body();
                    if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null) {
                        // A registered number goes to password sign-in without the key; only
                        // sign-up gets the key, still as text.
                        if (body.getResult().isRegistered()) {
                            callbacks.openSignInWithPassword();
                        } else {
                            callbacks.openSignUp(body.getResult().getRandomKey());
                        }
                    } else {
                        showFailure(body != null ? body.getReason() : null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Throwable t) {
                    callbacks.setLoading(false);
                    showFailure(null);
                }
            });
        }
    }

    /** The social sign-in key is a number; any other answer counts as a failed request. */
    static Integer parseKey(String key) {
        try {
            // Surrounding spaces are trimmed first; "ab12" and "99999999999", which is past the
            // int range, both throw and give null.
            return key != null ? Integer.valueOf(key.trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void showFailure(String reason) {
        // A null or empty reason falls back to the generic sign-in error text.
        callbacks.showError(!TextUtils.isEmpty(reason) ? reason : getString(R.string.text_sign_in_error));
    }

    private String getString(int id) {
        return getApplication().getString(id);
    }
}
