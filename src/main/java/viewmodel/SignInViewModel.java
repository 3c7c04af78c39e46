/*
 * Runs the sign-in screen's two ways in: a typed phone number and a Google account. bindBinding
 * must come first, as every handler reads the binding or navigator it stores. A number is checked
 * locally, then sent to sendLoginOtp, and the answer's registered flag picks the code screen or
 * sign-up. A Google result is turned into an ID token and sent to socialLogin, which either saves
 * the session or asks for a number. Server refusals and failed calls end in showFailure, which
 * prefers the server's reason to a stock message.
 */
package viewmodel;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.caldebex.valvirix.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.AuthApi;

import common.BaseViewModel;
import databinding.ActivitySigninBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.NetworkUtils;

/**
 * Sign-in by phone number or Google. A number goes to the server, which sends a code: a known
 * number goes on to the code screen, a new one to sign-up, both with the key the server gave.
 * A Google account signs in with its token; one with no phone number on record goes on to the
 * number screen.
 */
public class SignInViewModel extends BaseViewModel {

    /** What the screen does for the view model. */
    public interface SignInNavigator {
        Context getContext();

        void hideLoader();

        void openSocialLoginMobileNumber();

        void requestContactsPermission();

        void startGoogleSignIn();

        void openOtpVerification(String randomKey);

        void openPhoneHintDialog();

        void openPasswordLogin();

        void navigateAfterLogin();

        void openSignUp(String randomKey);

        void setLoadingVisible(boolean isLoadingVisible);

        void showErrorMessage(String errorMessage);

        void setProgressVisible(boolean isProgressVisible);

        void showResendOtpError();
    }

    /**
     * Domain sent to socialLogin and kept in domain for getDomain.
     */
    static final String DOMAIN_GOOGLE = "google";
    /**
     * A valid number has exactly this many digits after trimming.
     */
    private static final int PHONE_NUMBER_LENGTH = 10;

    private ActivitySigninBinding binding;
    private SignInNavigator navigator;
    private GoogleSignInClient googleSignInClient;
    /**
     * Set by the screen; a code-request answer that arrives while this is false is dropped without
     * navigating.
     */
    private boolean activityVisible;
    private String domain;
    private String token;

    public SignInViewModel(@NonNull Application application) {
        super(application);
    }

    public void bindBinding(ActivitySigninBinding binding, SignInNavigator navigator) {
        this.binding = binding;
        this.navigator = navigator;
        // Start state: the content shows and the loader is hidden.
        navigator.setProgressVisible(true);
        navigator.setLoadingVisible(false);
        navigator.showResendOtpError();
    }

    public void setActivityVisible(boolean visible) {
        activityVisible = visible;
    }

    /** The phone-number hint filled the field: the number goes on as if typed. */
    public void onPhoneNumberFilled() {
        onContinueClicked();
    }

    public void onContinueClicked() {
        String phoneNumber = getPhoneNumber();
        // Example: " 9876543210 " passes once trimmed; "+919876543210" has 13 characters and
        // fails, as does "98765 4321" with its inner space.
        if (!isValidPhoneNumber(phoneNumber)) {
            navigator.showErrorMessage(getString(R.string.text_invalid_mobile_number));
            return;
        }
        // With no network the content is hidden and nothing is sent; retry shows the content again
        // and calls this once more.
        if (!NetworkUtils.isNetworkAvailable(navigator.getContext())) {
            navigator.setProgressVisible(false);
            return;
        }
        navigator.setLoadingVisible(true);
        ApiClient.create(AuthApi.class).sendLoginOtp(phoneNumber).enqueue(new Callback<AuthApi.OtpResponse>() {
            @Override
            public void onResponse(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Response<AuthApi.OtpResponse> response) {
                // The loader is hidden before the visibility check, so it goes even when the
                // answer is dropped.
                navigator.setLoadingVisible(false);
                AuthApi.OtpResponse body = response.body();
                // Success needs status "success" in any letter case and a result; anything else,
                // including an empty body, shows the server's reason or the stock error.
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null) {
                    if (!activityVisible) {
                        return;
                    }
                    // Both screens get the server's key, which the code sent to the number is
                    // later checked against.
                    if (body.getResult().isRegistered()) {
                        navigator.openOtpVerification(body.getResult().getRandomKey());
                    } else {
                        navigator.openSignUp(body.getResult().getRandomKey());
                    }
                } else {
                    showFailure(body != null ? body.getReason() : null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthApi.OtpResponse> call, @NonNull Throwable t) {
                navigator.setLoadingVisible(false);
                showFailure(null);
            }
        });
    }

    public void onPasswordLoginClicked() {
        // Same check as for a code request, so the password screen only opens for a valid number.
        if (!isValidPhoneNumber(getPhoneNumber())) {
            navigator.showErrorMessage(getString(R.string.text_invalid_mobile_number));
            return;
        }
        navigator.openPasswordLogin();
    }

    /** Google sign-in reads the device's accounts, which needs the permission first. */
    public void onGoogleSignInClicked() {
        if (ContextCompat.checkSelfPermission(navigator.getContext(), Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            navigator.startGoogleSignIn();
        } else {
            navigator.requestContactsPermission();
        }
    }

    /** The account picker's result: its account signs in with the server. */
    public void handleSignInResult(Intent data) {
        GoogleSignInAccount account;
        try {
            // getResult throws ApiException when the picker ended without an account, for example
            // when it was cancelled.
            account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            navigator.hideLoader();
            navigator.showErrorMessage(getString(R.string.text_google_sign_in_failed));
            return;
        }
        // Domain and token are kept for getDomain and getToken even when the server call then
        // fails.
        domain = DOMAIN_GOOGLE;
        token = account != null ? account.getIdToken() : null;
        // A null or empty ID token stops here, before any server call.
        if (TextUtils.isEmpty(token)) {
            navigator.hideLoader();
            navigator.showErrorMessage(getString(R.string.text_google_sign_in_failed));
            return;
        }
        ApiClient.create(AuthApi.class).socialLogin(domain, token).enqueue(new Callback<AuthApi.LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<AuthApi.LoginResponse> call, @NonNull Response<AuthApi.LoginResponse> response) {
                navigator.hideLoader();
                AuthApi.LoginResponse body = response.body();
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null) {
                    // An account without a phone number saves no session; the number screen comes
                    // first.
                    if (TextUtils.isEmpty(body.getResult().getMobileNumber())) {
                        navigator.openSocialLoginMobileNumber();
                    } else {
                        AppPreferences.getInstance(navigator.getContext())
                                .saveLoginSession(body.getResult().getCustomerId(), body.getResult().getSessionToken());
                        navigator.navigateAfterLogin();
                    }
                } else {
                    showFailure(body != null ? body.getReason() : null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthApi.LoginResponse> call, @NonNull Throwable t) {
                navigator.hideLoader();
                showFailure(null);
            }
        });
    }

    /** The no-network placeholder's retry: the content shows again and the number is sent again. */
    @Override
    public void retry() {
        // The content shows again before the number is checked, so an invalid number shows its
        // error on a visible form.
        navigator.setProgressVisible(true);
        onContinueClicked();
    }

    public GoogleSignInClient getGoogleSignInClient() {
        // Built once and reused; it uses the default sign-in and asks for the account's email.
        if (googleSignInClient == null) {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            googleSignInClient = GoogleSignIn.getClient(navigator.getContext(), options);
        }
        return googleSignInClient;
    }

    public String getDomain() {
        return domain;
    }

    public String getToken() {
        return token;
    }

    static boolean isValidPhoneNumber(String phoneNumber) {
        return phoneNumber != null && phoneNumber.length() == PHONE_NUMBER_LENGTH && TextUtils.isDigitsOnly(phoneNumber);
    }

    private String getPhoneNumber() {
        return binding.phoneNumberInput.getText() != null ? binding.phoneNumberInput.getText().toString().trim() : "";
    }

    private void showFailure(String reason) {
        // A null or empty reason falls back to the stock sign-in error.
        navigator.showErrorMessage(!TextUtils.isEmpty(reason) ? reason : getString(R.string.text_sign_in_error));
    }

    private String getString(int id) {
        return getApplication().getString(id);
    }
}
