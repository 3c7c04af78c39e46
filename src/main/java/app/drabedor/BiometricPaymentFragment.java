/*
 * Runs a payment confirmation screen that gates submission behind a strong-biometric prompt and
 * then sends the consent through a loader. On resume, or when the icon or fallback label is
 * tapped, authenticateBiometric opens a prompt over either a cipher for stored data or a keystore
 * signature. authCallback then either decrypts the stored JSON, fills the request signature and
 * re-prompts with reconfirmRequired set, or calls startPayment. startPayment runs loader 3, which
 * submits the consent with the unlocked Signature; loader 8 fetches a balance for net banking when
 * the view is created. Fields such as reconfirmRequired, migrationForRbi, privateKey and
 * cryptoObject carry state from one prompt or loader callback to the next.
 */
package app.drabedor;

import com.caldebex.valvirix.R;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import drabedor2fa.core.data.MKCryptoException;

import org.json.JSONException;
import org.json.JSONObject;


public class BiometricPaymentFragment extends NetBankingAuthFragment {
    public static final String LOG_TAG = BiometricPaymentFragment.class.getSimpleName() + "-AuthSdk";
    public AppCompatImageView biometricIcon = null;
    public BiometricPrompt biometricPrompt;
    public boolean biometricAvailable;
    /**
     * Crypto object from the last successful prompt; loader 3 reads its Signature on the
     * background thread. It is cleared after a successful submission.
     */
    public BiometricPrompt.CryptoObject cryptoObject;
    /**
     * Passed along with the consent submission and reset to null each time loader 3 finishes.
     */
    public String challengeData = null;
    /**
     * Base64 private key text read from the decrypted stored JSON. A non-blank value together with
     * reconfirmRequired sends the next successful prompt down the submission path instead of the
     * decrypt path.
     */
    public String privateKey;
    public String storedJson = "";
    public boolean migrationForRbi = false;
    /**
     * Set after a first prompt has gone through the decrypt path, so the next prompt is titled as
     * a reconfirm and built over a signature instead of the cipher. It is reset when that
     * reconfirm submits the payment.
     */
    public boolean reconfirmRequired = false;
    public boolean authFailed = false;
    /**
     * Mirrors the enrollment argument of the last authenticateBiometric call; on the non-reconfirm
     * submission path it chooses default type P when true and B when false.
     */
    public boolean biometricEnrollment = false;
    /**
     * Shared callback for the fragment's main prompt. Success either submits the payment or
     * decrypts the stored key and prompts again; errors clear progress and go to onBiometricError.
     */
    public final BiometricPrompt.AuthenticationCallback authCallback
            = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode,
                                          @NonNull CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            hideProgress();
            onBiometricError(errorCode);
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
        }

        @Override
        public void onAuthenticationSucceeded(
                @NonNull BiometricPrompt.AuthenticationResult result) {
            try {
                super.onAuthenticationSucceeded(result);
                // If callbackReceived is already set, this success only clears the progress
                // overlay and starts nothing.
                if (callbackReceived)
                    hideProgress();
                else {
                    BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
                    if (cryptoObject != null && getActivity() != null) {
                        // Kept on the fragment so loader 3 can take its Signature later on the
                        // background thread.
                        BiometricPaymentFragment.this.cryptoObject = cryptoObject;

                        // Submission path, taken when the migration flag read at prompt time is
                        // set, or when a reconfirm follows a pass that decrypted a non-blank
                        // privateKey. Both set paymentType F.
                        if (migrationForRbi || (reconfirmRequired && PaymentUtils.isNotBlankValue(privateKey))) {
                            authFailed = true;
                            paymentType = "F";
                            // The reconfirm pass redirects with default type P and clears
                            // reconfirmRequired. It then hands the decrypted privateKey to
                            // PaymentUtils.migrateForRbi before submitting.
                            if (reconfirmRequired) {
                                defaultPaymentType = "P";
                                isRedirectFlow = true;
                                reconfirmRequired = false;
                                PaymentUtils.migrateForRbi(prefs, privateKey, request);
                                startPayment();
                            } else {
                                // When the request asks for a biometric key rotation, the
                                // rotated-key prompt in startBiometricFallback runs first and
                                // submits on its own success. It is posted to the UI queue rather
                                // than opened inside this callback.
                                if (request.shouldRotateBiometricKey()) {
                                    biometricIcon.post(BiometricPaymentFragment.this::startBiometricFallback);
                                } else {
                                    if (biometricEnrollment)
                                        defaultPaymentType = "P";
                                    else
                                        defaultPaymentType = "B";
                                    startPayment();
                                }
                            }
                        } else {
                            // Decrypt path: the prompt unlocked a cipher, which decrypts the JSON
                            // stored under drabedor2fa_fingerprint_json. decryptData returns null
                            // when that pref is blank, and the key steps below are then skipped.
                            String json = decryptData(
                                    "drabedor2fa_fingerprint_json", cryptoObject.getCipher());
                            if (PaymentUtils.isNotBlankValue(json)) {
                                try {
                                    JSONObject jsonObj = new JSONObject(json);
                                    privateKey = PaymentUtils.optNonBlankString(jsonObj, "private_key", "");

                                    // The raw key bytes are zeroed as soon as they are parsed;
                                    // only the parsed PrivateKey stays referenced, in this local.
                                    byte[] key = ByteCodec.decodeBase64(privateKey);
                                    PrivateKey prvkey = Crypto.parsePrivateKey(key);
                                    Arrays.fill(key, (byte) 0);
                                    // Only requests that need a signature get one, set from
                                    // Crypto.decryptRsa over the request challenge with the parsed
                                    // key.
                                    if (request.needsSignature()) {
                                        request.setSignature(
                                                Crypto.decryptRsa(request.getChallenge(), prvkey));
                                    }
                                } catch (JSONException ex) {
                                    // Malformed JSON is only logged, and the flow still goes on to
                                    // the reconfirm prompt below.
                                    PaymentUtils.logException(LOG_TAG, ex);
                                }

                            }
                            // Whether or not a key was recovered, the next prompt is a reconfirm
                            // with enrollment true, which is built over a new signature rather
                            // than the cipher.
                            reconfirmRequired = true;
                            hideProgress();
                            biometricIcon.post(() -> authenticateBiometric(true));
                        }
                    }
                }
            } catch (IllegalBlockSizeException | BadPaddingException | MKCryptoException e) {
                // A cipher or key failure ends the payment as biometrics unavailable, with result
                // code 6504. Whether a retry is offered follows closeOnFail.
                PaymentUtils.logException(LOG_TAG, e);

                ResultEntry result1 = PaymentUtils.createBankAuthResult(isNetBanking,
                        isLogin, StatusCode.BIOMETRICS_UNAVAILABLE, getString(R.string.mk_2fa_biometric_un_avail));
                FragmentActivity activity = getActivity();
                PaymentUtils.handleNetBankingResult(activity,
                        prefs, globalSessionId, request, result1, false,
                        closeOnFail,
                        "FAILED", "SDK",
                        6504,
                        getString(R.string.mk_2fa_payment_failed));
            }
        }
    };
    /**
     * Background half of the payment loader. PaymentLoader calls loadInBackground with its id, and
     * the returned ApiCallback reaches paymentLoaderCallbacks.onLoadFinished.
     */
    public final PaymentLoader.Callbacks loaderCallbacks
            = new PaymentLoader.Callbacks() {
        @Override
        public ApiCallback loadInBackground(Context context, int requestId, Bundle bundle) {
            switch (requestId) {
                // Loader 3 submits the payment consent, signed with the Signature that the prompt
                // unlocked.
                case 3:
                    Log.i(LOG_TAG, "loadInBackground COMPLETE_PAY");
                    Signature signature = null;
                    if (cryptoObject != null)
                        signature = cryptoObject.getSignature();
                    // With no unlocked signature, no request is sent and a fixed ApiCallback(1,
                    // 23) is returned in its place.
                    if (signature == null)
                        return new ApiCallback(1, 23);
                    else
                        return PaymentConsentHelper.submitPaymentConsent(
                                getActivity(), prefs, serverUrl, globalSessionId, customerId, sessionId,
                                merchantId, request, null,
                                signature,
                                prefs.getString("drabedor2fa_mk_accesstoken_reg", ""),
                                paymentType,
                                screen,
                                challengeData,
                                defaultPaymentType,
                                null,
                                null);
                // Loader 8 asks the server for the balance, with a request built from the net
                // banking reference, session state, alias, description, account reference and
                // transaction public key.
                case 8:
                    Log.i(LOG_TAG, "loadInBackground GET_BALANCE");
                    JSONObject jsonObj = SdkRequests.buildNetBankingRequest(getActivity(),
                            prefs,
                            request.getNetBankingRef(),
                            String.valueOf(request.getSessionInfo().getState()),
                            request.getAccountAlias(),
                            isLogin,
                            screen,
                            request.getDescription(),
                            request.getAccountRef(), request.getTxnPublicKey());
                    return apiClient.sendRequest(serverUrl, jsonObj, customerId, accessToken);
            }
            // Any other id yields null, which onLoadFinished handles as status -1.
            return null;
        }
    };

    public final LoaderManager.LoaderCallbacks<ApiCallback> paymentLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<ApiCallback>() {
        @Override
        public Loader<ApiCallback> onCreateLoader(int id, Bundle args) {
            return new PaymentLoader(getActivity(), id, args, loaderCallbacks);
        }

        @Override
        public void onLoadFinished(Loader<ApiCallback> loader, ApiCallback result) {
            // A result that arrives after callbackReceived, or once the fragment is detached, only
            // clears progress; the loader is left in place.
            if (callbackReceived || getActivity() == null) {
                hideProgress();
                return;
            }

            int loaderId = loader.getId();
            // Destroyed first, so a later initLoader with the same id builds a new loader and runs
            // it instead of handing back this finished one.
            loaderManager.destroyLoader(loaderId);

            // -1 marks a missing value; a null result keeps both codes at -1.
            int statusCode = -1;
            int errorCode = -1;
            if (result != null) {
                statusCode = result.getStatus();

                ApiError error = result.getError();
                if (error != null)
                    errorCode = error.getErrorCode();
            }

            if (loaderId == 8) {
                Log.i(LOG_TAG, "in onLoadFinished() GET_BALANCE STATUS : " + statusCode);
                // Balance data is passed on only for status 0. Any other status, including a null
                // result (-1), passes null, so result is never dereferenced when it is null.
                onBalanceLoaded(statusCode == 0 ? (Map) result.getData() : null);
            } else {
                // Statuses -1, 5, 4, 2 and 3 end the flow for loader 3 or any unknown id. Stored
                // prefs are cleared unless the migration flag is set, and a retry dialog with
                // request code 1 is shown.
                if (statusCode == -1 || statusCode == 5
                        || statusCode == 4 || statusCode == 2
                        || statusCode == 3) {
                    PaymentConsentHelper.submitted = false;
                    if (!prefs.getBoolean("drabedor2fa_migration_for_rbi", false))
                        PaymentUtils.clearPrefsKeepingServer(prefs);
                    hideProgress();
                    DialogHelper.showDialog(getActivity(), getString(R.string.mk_2fa_error_title),
                            getString(R.string.mk_2fa_try_again), dialogCallback,
                            true, 1);
                } else if (loaderId == 3) {
                    Log.i(LOG_TAG, "in onLoadFinished() COMPLETE_PAY STATUS : " + statusCode);
                    // The static submitted flag is reset on both outcomes of loader 3.
                    PaymentConsentHelper.submitted = false;
                    challengeData = null;
                    if (statusCode == 0) {
                        Map<String, String> data = (Map<String, String>) result.getData();
                        migrationForRbi = PaymentUtils.migrateRbiFlags(getActivity());
                        // With migration active and a retry policy of at least 3 attempts, the net
                        // banking tokens are cleared.
                        if (migrationForRbi && request.getRetryPolicy().getMaxAttempts() >= 3)
                            PaymentUtils.clearNetBankingTokens(request, prefs);
                        // A rotation is committed only when the server reports it completed and
                        // the request asked for it. parseBoolean turns a missing or null flag into
                        // false, so an absent key never commits.
                        if (Boolean.parseBoolean(
                                data.get("paypin_key_rotation_completed"))
                                && request.shouldRotatePrivateKey())
                            PaymentUtils.commitPrivateKeyRotation(prefs, request);
                        if (Boolean.parseBoolean(
                                data.get("biometric_key_rotation_completed"))
                                && request.shouldRotateBiometricKey())
                            PaymentUtils.commitBiometricKeyRotation(prefs, request);
                        onRedirect(data, LOG_TAG);
                        // The crypto object and decrypted key text are dropped after the redirect
                        // has been handed its data.
                        cryptoObject = null;
                        storedJson = null;
                        privateKey = null;
                    } else {
                        int subErrorCode = result.getSubErrorCode();
                        // Sub-errors 23 and 22 both offer the retry dialog, and only 23 also
                        // clears stored prefs. Every other failure goes to handleError with the
                        // ApiError code, which is -1 when the result carried no error.
                        if (subErrorCode == 23 || subErrorCode == 22) {
                            if (subErrorCode == 23)
                                PaymentUtils.clearPrefsKeepingServer(prefs);
                            DialogHelper.showDialog(getActivity(),
                                    getActivity().getString(R.string.mk_2fa_error_title),
                                    getActivity().getString(R.string.mk_2fa_try_again),
                                    dialogCallback, true, 1);
                        } else
                            handleError(errorCode);
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<ApiCallback> loader) {
        }
    };

    public BiometricPaymentFragment() {
    }

    /**
     * Packs the request into the arguments bundle under CONFIG, flowToken under global_session_id
     * and source under session_id. Arguments set this way are restored with the fragment when the
     * system recreates it.
     */
    public static BiometricPaymentFragment newInstance(PaymentRequest request,
                                                       String flowToken,
                                                       String source) {
        BiometricPaymentFragment fragment = new BiometricPaymentFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("CONFIG", request);
        bundle.putString("global_session_id", flowToken);
        bundle.putString("session_id", source);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Reads base64 ciphertext from prefs under key and decrypts it in one doFinal with the
     * prompt-unlocked cipher. The bytes are decoded with the platform default charset. A blank
     * pref returns null without touching the cipher.
     */
    public final String decryptData(String key, Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
        String encodedData = prefs.getString(key, "");
        if (PaymentUtils.isNotBlankValue(encodedData)) {
            byte[] encrypted = ByteCodec.decodeBase64(encodedData);
            byte[] data = cipher.doFinal(encrypted);
            return new String(data);
        }
        return null;
    }

    /**
     * Clears migration and session state, then shows an error dialog whose request code gives the
     * cause: 8003 for a changed key, 8002 for another error, 8001 otherwise. For example,
     * keyChanged false with otherError true gives 8002 with the unavailable message.
     */
    public final void showBiometricError(boolean keyChanged, boolean otherError) {
        hideProgress();

        // A null key is passed here, unlike the reconfirm path, which passes the decrypted one.
        PaymentUtils.migrateForRbi(prefs, null, request);
        PaymentUtils.clearSessionPrefs(prefs);

        String errorMessage;
        String title;
        if (keyChanged) {
            errorMessage = getString(isNetBanking
                    ? R.string.mk_2fa_err_generic_1 : R.string.mk_2fa_err_generic_2);
            title = getString(R.string.mk_2fa_new_bm_title);
        } else {
            errorMessage = getString(R.string.mk_2fa_bm_unavailable);
            title = getString(R.string.mk_2fa_error_title);
        }
        DialogHelper.showDialog(getActivity(), title, errorMessage, dialogCallback, true,
                keyChanged ? 8003
                        : (otherError ? 8002
                        : 8001));
    }

    /**
     * Chooses what the prompt unlocks. A first pass, with neither reconfirm nor migration, needs
     * the stored cipher and ends in an error dialog without one. Other passes use a signature: a
     * new one when enrollment is true, a verifying one otherwise.
     */
    public final void authenticateBiometric(boolean enrollment) {
        // Recorded for authCallback, which reads it to pick defaultPaymentType.
        biometricEnrollment = enrollment;

        try {
            if (getActivity() != null) {
                biometricAvailable = AuthUtils.isBiometricAvailable(getActivity(), true);
                if (!biometricAvailable) {
                    DialogHelper.showDialog(getActivity(), null,
                            getString(R.string.mk_2fa_bm_unavailable), dialogCallback, true,
                            8001);
                } else {
                    showProgress("BG_ONLY");

                    String bmDesc = "";
                    // The subtitle is a line of 38 dashes
                    BiometricPrompt.PromptInfo.Builder promptBuilder =
                            new BiometricPrompt.PromptInfo.Builder()
                                    .setSubtitle(new String(new char[38]).replace("\0", "-"))
                                    .setDescription(getString(R.string.mk_2fa_bm_desc))
                                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                                    .setNegativeButtonText(getString(R.string.mk_2fa_cancel));

                    // Reread from prefs on every call, overwriting any value set by an earlier
                    // submission result.
                    migrationForRbi = prefs.getBoolean("drabedor2fa_migration_for_rbi", false);
                    Signature signature = null;
                    Cipher cipher = null;
                    if (!reconfirmRequired && !migrationForRbi) {
                        boolean keyChanged = false;
                        if (!migrationForRbi) {
                            // A stored biometrics migration flag makes the key count as changed,
                            // so no cipher is created.
                            keyChanged = prefs.getBoolean("drabedor2fa_migration_for_rbi_biometrics", false);
                            if (!keyChanged) {
                                try {
                                    // The cipher is created only when the cipher-update flag is
                                    // stored, using the saved IV. Without that flag, cipher stays
                                    // null and the pass ends in the error below.
                                    if (prefs.getBoolean("drabedor2fa_AES_GCM_cipher_bm_update", false)) {
                                        String iv = prefs.getString("drabedor2fa_bm_iv", "");
                                        cipher = AuthUtils.createCipher("mk_biometric_key", iv);
                                    }
                                } catch (MKCryptoException e) {
                                    PaymentUtils.logException(LOG_TAG, e);
                                    // A cipher that cannot be created is handled like a changed
                                    // key.
                                    keyChanged = true;
                                }
                            }
                        }
                        // A changed key is reset before the key-changed dialog is shown.
                        if (keyChanged)
                            AuthUtils.resetBiometricKey(prefs, 6, false);

                        // Without a cipher the first pass cannot decrypt the stored JSON, so it
                        // stops with the key-changed or unavailable dialog.
                        if (cipher == null) {
                            showBiometricError(keyChanged, false);
                            return;
                        }

                        bmDesc = getString(R.string.mk_2fa_confirm_bm_title);
                        promptBuilder.setTitle(bmDesc);
                    }
                    // Reached only on reconfirm or migration passes, because a first pass either
                    // has a cipher here or has already returned.
                    if (cipher == null) {
                        String keyName = PaymentUtils.getBiometricKeyName(prefs);
                        if (enrollment) {
                            signature = AuthUtils.createSignature(keyName, request, false);
                            bmDesc = getString(R.string.mk_2fa_enable_bm_title);
                            promptBuilder.setTitle(bmDesc);
                        } else {
                            signature = AuthUtils.createVerifySignature(keyName);
                            bmDesc = getString(R.string.mk_2fa_confirm_bm_title);
                            promptBuilder.setTitle(bmDesc);
                        }
                    }
                    // The reconfirm title replaces whichever title was set above.
                    if (reconfirmRequired) {
                        bmDesc = getString(R.string.mk_2fa_reconfirm_bm_title);
                        promptBuilder.setTitle(bmDesc);
                    }
                    BiometricPrompt.PromptInfo promptInfo = promptBuilder.build();
                    if (cipher != null)
                        biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
                    else
                        biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
                }
            }
        } catch (InvalidKeyException exception) {
            PaymentUtils.logException(LOG_TAG, exception);
            showBiometricError(true, false);
        } catch (Exception exception) {
            PaymentUtils.logException(LOG_TAG, exception);
            showBiometricError(false, true);
        }
    }

    /**
     * Opens a separate prompt over a signature from a freshly rotated key name, with its own
     * callback. Success stores the crypto object, sets default type B and calls startPayment
     * directly, skipping authCallback. Errors and failed attempts only clear progress.
     */
    public final void startBiometricFallback() {
        try {
            if (getActivity() != null) {
                if (!AuthUtils.isBiometricAvailable(getActivity(), true)) {
                    DialogHelper.showDialog(getActivity(), null,
                            getString(R.string.mk_2fa_bm_unavailable), dialogCallback, true,
                            8001);
                } else {
                    showProgress("BG_ONLY");

                    Executor executor = ContextCompat.getMainExecutor(requireActivity());
                    BiometricPrompt biometricPrompt1 = new BiometricPrompt(requireActivity(),
                            executor, new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode,
                                                          @NonNull CharSequence errString) {
                            super.onAuthenticationError(errorCode, errString);
                            hideProgress();
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            hideProgress();
                        }

                        @Override
                        public void onAuthenticationSucceeded(
                                @NonNull BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            hideProgress();
                            // If the result carries no crypto object, the earlier cryptoObject
                            // stays in place and loader 3 signs with it.
                            if (result.getCryptoObject() != null)
                                BiometricPaymentFragment.this.cryptoObject = result.getCryptoObject();
                            defaultPaymentType = "B";
                            startPayment();
                        }
                    });

                    BiometricPrompt.PromptInfo promptInfo =
                            new BiometricPrompt.PromptInfo.Builder()
                                    .setTitle(getString(R.string.mk_2fa_reconfirm_bm_title))
                                    .setSubtitle(new String(new char[38]).replace("\0", "-"))
                                    .setDescription(getString(R.string.mk_2fa_bm_desc))
                                    .setNegativeButtonText(getString(R.string.mk_2fa_cancel))
                                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                                    .build();
                    String keyName = PaymentUtils.rotateBiometricKeyName(prefs);
                    Signature signature = AuthUtils.createSignature(keyName, request, true);

                    biometricPrompt1.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
                }
            }
        } catch (Exception exception) {
            // Any failure is logged with code 3009 and shows the generic retry dialog with request
            // code 1.
            PaymentUtils.logExceptionWithMessage(LOG_TAG,
                    String.format("Error Log Code: %s - %s, Message: ",
                            3009, "iRFFPD"), exception);
            DialogHelper.showDialog(getActivity(), getString(R.string.mk_2fa_error_title),
                    getString(R.string.mk_2fa_try_again), dialogCallback, true, 1);
        }
    }

    /**
     * The fallback label re-runs the main prompt as a non-enrollment confirm.
     */
    private void onFallbackClicked(View view) {
        authenticateBiometric(false);
    }

    /**
     * Does nothing when validateBalance rejects. Otherwise it shows progress and calls forceLoad,
     * which starts loader 3's background work right away.
     */
    private void startPayment() {
        if (validateBalance()) {
            showProgress(getString(R.string.mk_2fa_progress_message_2));
            loaderManager.initLoader(
                    3,
                    null,
                    paymentLoaderCallbacks).forceLoad();
        }
    }

    @Override
    public void onResult(int requestCode, Object result) {
        // Request code 101 comes from the change-account confirm dialog opened by the button
        // below; every other code goes to the base handler.
        if (requestCode == 101) {
            logEvent("CHANGE_NETBANKING_ACCOUNT");
            PaymentUtils.handleAccountChange(getActivity(), prefs, request, null);
        } else
            super.onResult(requestCode, result);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_2fa_base, container, false);

        AppCompatButton button = view.findViewById(R.id.btnChangeBank);
        // The change-bank button appears only for net banking login.
        if (isLogin && isNetBanking) {
            button.setVisibility(View.VISIBLE);
            // Posted so the views have been laid out. When the parent's right edge lies past the
            // button's left edge, the account number gets right padding equal to the button width,
            // so its text stays clear of the button.
            button.post(() -> {
                ConstraintLayout layout = (ConstraintLayout) accountNumberView.getParent();
                if (layout.getRight() > button.getLeft()) {
                    accountNumberView.setPadding(accountNumberView.getPaddingLeft(),
                            accountNumberView.getPaddingTop(),
                            button.getWidth(),
                            accountNumberView.getPaddingBottom());
                }
            });
            button.setOnClickListener(v -> DialogHelper.showConfirmDialog(getActivity(),
                    getString(R.string.mk_2fa_change_account),
                    getString(R.string.mk_2fa_lbl_change_account_desc), dialogCallback, true,
                    false, 101));
        }
        bindBaseViews(view);

        Executor executor = ContextCompat.getMainExecutor(requireActivity());
        // Every result from this prompt is delivered to authCallback on the main thread.
        biometricPrompt = new BiometricPrompt(requireActivity(),
                executor, authCallback);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-prompts after 100 ms. Until onViewCreated binds the icon it is null, and
        // nothing is scheduled.
        if (biometricIcon != null)
            biometricIcon.postDelayed(() -> authenticateBiometric(false), 100);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the pre-check fails, setup stops here and biometricIcon stays null, so onResume never
        // opens a prompt.
        if (failPayment())
            return;

        bindView(view, "AUTH_SCREEN", "REPEAT_AUTH_SCREEN");

        // For net banking, the balance fetch in loader 8 starts as soon as the view exists.
        if (isNetBanking)
            loaderManager.initLoader(
                    8,
                    null,
                    paymentLoaderCallbacks).forceLoad();

        headerLayout = view.findViewById(R.id.containerBody);
        // Repeat-auth header added under containerBody; it holds the title, the fallback label and
        // the biometric icon.
        ConstraintLayout repeatView
                = (ConstraintLayout) getLayoutInflater().inflate(R.layout.mk_2fa_repeat, headerLayout, false);
        headerLayout.addView(repeatView);
        relayoutHeader(repeatView);

        AppCompatTextView nameView = repeatView.findViewById(R.id.lblAuthPay);
        nameView.setText(isNetBanking ? R.string.mk_2fa_nb_title_lbl : R.string.mk_2fa_card_title_lbl);

        AppCompatTextView textView = repeatView.findViewById(R.id.lblUseFP);
        textView.setOnClickListener(this::onFallbackClicked);

        biometricIcon = repeatView.findViewById(R.id.imgBiometric);
        biometricIcon.setOnClickListener(v -> authenticateBiometric(false));

        loadImage(biometricIcon, "mk_img_biometric.png", 0);

        logEvent("ENTRY");
    }
}
