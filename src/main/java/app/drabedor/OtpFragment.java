/*
 * Drives the one-time-code step of a payment authorisation screen. It registers or reuses a
 * customer, asks the server to send a code, lets the user enter six digits, confirms with a
 * biometric signature, verifies the code and then submits the payment. Each network step is a
 * loader id run through loaderCallbacks: requestFactory builds the request, and handleLoadResult
 * routes the outcome to the next step or to an error dialog. Shared fields carry data between the
 * steps. These are the biometric cryptoObject and payment types set by the prompt callback,
 * otpVerifiedUid and privateKeyFragment from VERIFY_OTP, and resendInProgress, which selects which
 * request RESEND_OTP sends. The order is fixed: GET_CUSTOMER_ID or RESEND_OTP on view creation,
 * VERIFY_OTP after the biometric prompt, then COMPLETE_PAY after a successful verify and a passing
 * balance check.
 */
package app.drabedor;

import com.caldebex.valvirix.R;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.security.Signature;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpFragment extends NetBankingAuthFragment {
    private final static String TAG = OtpFragment.class.getSimpleName() + "-PaySdk";

    /**
     * Countdown that gates the resend button. It is created by startResendTimer and cancelled in
     * releaseViews, so no tick touches the button after the view is gone.
     */
    private CountDownTimer resendTimer;
    /**
     * Pads each timer part to two digits, so 5 seconds shows as 05.
     */
    private final NumberFormat timeFormat = new DecimalFormat("00");
    /**
     * Server half of the private key. It is set from the VERIFY_OTP response and combined with the
     * locally stored half in COMPLETE_PAY; it stays null until a verify succeeds.
     */
    private String privateKeyFragment = null;
    /**
     * Id returned by VERIFY_OTP and passed to submitPaymentConsent as its last argument.
     */
    private String otpVerifiedUid = null;
    private ConstraintLayout otpLayout;
    private AppCompatEditText otpInput;
    private PinInputWatcher otpWatcher;
    private AppCompatButton verifyButton, resendButton;
    /**
     * True while a user-started resend is pending. It makes the RESEND_OTP request a resend_otp
     * operation instead of a fresh key setup.
     */
    private boolean resendInProgress = false;
    /**
     * Timer phase: 2 right after the timer starts, 1 once a tick has run, 0 when it has finished.
     * onResume re-enables the resend button only in phase 0.
     */
    private int resendState = 0;

    // Biometric
    private BiometricPrompt biometricPrompt;
    /**
     * Crypto object from a successful biometric prompt. Its signature is sent with COMPLETE_PAY,
     * and it is cleared after a successful payment or when the view is destroyed.
     */
    private BiometricPrompt.CryptoObject cryptoObject;

    /**
     * Packs the request and both session ids into the fragment arguments, which the framework
     * keeps when it recreates the fragment.
     */
    public static OtpFragment newInstance(PaymentRequest request,
                                          String globalSessionId, String sessionId) {
        OtpFragment fragment = new OtpFragment();

        Bundle args = new Bundle();
        args.putSerializable("CONFIG", request);
        args.putString("global_session_id", globalSessionId);
        args.putString("session_id", sessionId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Generates a key pair, keeps the local key fragment in the preferences and
     * adds the server fragment and the public key to the request.
     */
    private void putKeyFields(@NonNull JSONObject inState) throws Exception {
        // Entries are removed from the map as they are copied: the local fragment goes only to
        // preferences, and the server fragment and public key only to the request. A null map
        // throws, which the GET_CUSTOMER_ID branch turns into failure code 100, while the
        // RESEND_OTP branch only logs it and sends the request anyway.
        Map keyMap = PaymentUtils.generateKeyMap();
        if (keyMap != null) {
            prefs.putString3("drabedor2fa_pk_local_fragment",
                    (String) keyMap.remove("drabedor2fa_pk_local_fragment"));
            inState.put("private_key_server_fragment", keyMap.remove("private_key_server_fragment"));
            inState.put("customer_public_key", keyMap.remove("customer_public_key"));
        } else {
            throw new Exception("Error in generating paypin key");
        }
    }

    /**
     * Restores the tappable text and colour of the resend button. Used when the countdown ends,
     * and on resume when the timer has already finished.
     */
    private void enableResendButton(final String label) {
        resendButton.setText(label);
        resendButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.mk_2fa_blue_1));
        resendButton.setEnabled(true);
    }

    /**
     * Started from the verify button. It checks biometric availability, shows a background
     * progress, and opens the prompt bound to a signature so that biometricCallback gets the
     * signature back on success. Any exception clears the session preferences and shows a retry
     * dialog with code 8002.
     */
    private void startBiometricEnrollment() {
        try {
            if (!AuthUtils.isBiometricAvailable(getActivity(), true)) {
                DialogHelper.showDialog(getActivity(), null,
                        getString(R.string.mk_2fa_bm_unavailable),
                        dialogCallback, true,
                        8001);
                return;
            }

            // Progress stays up while the prompt is shown; biometricCallback hides it on error or
            // moves on to VERIFY_OTP on success.
            showProgress("BG_ONLY");

            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.mk_2fa_enable_bm_title))
                    .setSubtitle(new String(new char[38]).replace("\0", "-"))
                    .setDescription(getString(R.string.mk_2fa_bm_desc))
                    .setNegativeButtonText(getString(R.string.mk_2fa_cancel))
                    .setAllowedAuthenticators(15)
                    .build();

            // The signature key name comes from preferences; if creation throws, the catch below
            // runs and no prompt appears.
            Signature signature = AuthUtils.createSignature(PaymentUtils.getBiometricKeyName(prefs),
                    request, false);
            biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
        } catch (Exception e) {
            PaymentUtils.logExceptionWithMessage(TAG,
                    String.format("Error Log Code: %s - %s, Message: ", Integer.valueOf(3008), "iFPD"), e);
            PaymentUtils.clearSessionPrefs(prefs);
            DialogHelper.showDialog(getActivity(), getString(R.string.mk_2fa_error_title),
                    getString(R.string.mk_2fa_try_again),
                    dialogCallback, true, 8002);
        }
    }

    /**
     * Wires the OTP layout once it is inflated. This covers the title, the six-digit input with
     * its watcher, the verify button that starts the biometric step, and the resend button with
     * its countdown.
     */
    private void setupViews() {
        final AppCompatTextView otpHelp = otpLayout.findViewById(R.id.lblOTPTitle);
        otpHelp.setText(isNetBanking ? R.string.mk_2fa_nb_title_lbl : R.string.mk_2fa_card_title_lbl);

        final AppCompatTextView lblOTP = otpLayout.findViewById(R.id.lblOTP);
        String otpText = getString(R.string.mk_2fa_lbl_OTP);
        final SpannableString otpString = new SpannableString(otpText);
        // Bolds characters 57 to 107 of the label; the string resource must be at least 108 chars
        // long or setSpan throws.
        otpString.setSpan(new StyleSpan(Typeface.BOLD), 57, 108, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lblOTP.setText(otpString);

        otpInput = otpLayout.findViewById(R.id.txtOtp);
        ButtonStateHelper.setupEditText(otpInput);
        // The watcher reports as view 1 with a length of 6, which otpTextListener checks before
        // toggling the verify button.
        otpWatcher = new PinInputWatcher(1, otpInput, null,
                6, otpTextListener);

        verifyButton = otpLayout.findViewById(R.id.btnVerifyOTP);
        // Verify starts disabled and is enabled only by otpTextListener once six characters are
        // entered.
        ButtonStateHelper.setButtonEnabled(false, verifyButton);
        verifyButton.setOnClickListener(v -> startBiometricEnrollment());

        resendButton = otpLayout.findViewById(R.id.btnResendOTP);
        // The first countdown starts right away, so resend stays disabled for the first 90
        // seconds.
        startResendTimer();
        resendButton.setOnClickListener(v -> {
            // Repeated taps are ignored while a resend is pending. The flag is cleared when
            // RESEND_OTP finishes.
            if (!resendInProgress) {
                resendInProgress = true;
                showProgress(getString(R.string.mk_2fa_progress_message_1));
                // With resendInProgress set, the RESEND_OTP loader sends a resend_otp operation
                // rather than new key fields. The countdown restarts so another resend waits 90
                // seconds.
                loaderManager.initLoader(4,
                        null, loaderCallbacks).forceLoad();
                startResendTimer();
            }
        });
    }

    /**
     * Drops view references in onDestroyView; cancelling the timer stops onTick and onFinish from
     * writing to the old button.
     */
    private void releaseViews() {
        if (otpInput != null) {
            otpInput.removeTextChangedListener(otpWatcher);
            otpInput = null;
        }
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        verifyButton = null;
    }

    /**
     * Runs only when validateBalance passes; otherwise no COMPLETE_PAY load starts, and the
     * progress was already hidden by handleLoadResult.
     */
    private void startPayment() {
        if (validateBalance()) {
            showProgress(getString(R.string.mk_2fa_progress_message_2));
            loaderManager.initLoader(3, null,
                    loaderCallbacks).forceLoad();
        }
    }

    // Resend timer
    private void startResendTimer() {
        // Blanks and disables the button, so it shows nothing until the first tick fills in the
        // countdown.
        resendButton.setText("");
        resendButton.setEnabled(false);
        resendState = 2;
        resendButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.mk_2fa_text_color));
        final String resendLabel = getString(R.string.mk_2fa_btn_resend);
        // Runs for 90 seconds with one tick per second.
        resendTimer = new CountDownTimer(90000L,
                1000L) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time: for 75000 ms, min is 1 and sec is 75 mod 60 = 15,
                // giving the label followed by in 01:15.
                long sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                long min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                // Below one second both parts are 0, and the text keeps its last value until
                // onFinish.
                if ((sec != 0) || (min != 0)) {
                    String timerText = String.format("%s in %s:%s", resendLabel,
                            timeFormat.format(min), timeFormat.format(sec));
                    resendButton.setText(timerText);
                }
                resendState = 1;
            }

            public void onFinish() {
                // Phase 0 lets onResume re-enable the button after a pause.
                resendState = 0;
                enableResendButton(resendLabel);
            }
        }.start();
    }

    //Biometric callback
    private final BiometricPrompt.AuthenticationCallback biometricCallback = new BiometricPrompt.AuthenticationCallback() {
        // Covers cancel and hardware errors: the progress from startBiometricEnrollment is hidden
        // and the error code goes to onBiometricError.
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            hideProgress();
            onBiometricError(errorCode);
        }

        // A rejected attempt only defers to the base class; the prompt stays open for another try.
        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
        }

        // On success the signature-bearing crypto object is kept for COMPLETE_PAY, and VERIFY_OTP
        // is started. No loader starts if a result was already received, if the fragment lost its
        // activity, or if the result has no crypto object.
        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);

            if (callbackReceived) {
                hideProgress();
                return;
            }

            BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
            if (cryptoObject != null && getActivity() != null) {
                OtpFragment.this.cryptoObject = cryptoObject;
                // These two types are passed to submitPaymentConsent in the COMPLETE_PAY request.
                paymentType = "F";
                defaultPaymentType = "P";
                showProgress(getString(R.string.mk_2fa_progress_message_1));

                loaderManager.initLoader(2,
                        null, loaderCallbacks).forceLoad();
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared base layout; onViewCreated later adds the OTP content into it.
        View rootView = inflater.inflate(R.layout.mk_2fa_base, container, false);

        bindBaseViews(rootView);

        // The main executor makes biometricCallback run on the UI thread, where it updates views
        // and starts loaders.
        Executor executor = ContextCompat.getMainExecutor(requireActivity());
        biometricPrompt = new BiometricPrompt(requireActivity(), executor, biometricCallback);
        return rootView;
    }

    /**
     * Releases the views and timer and drops the biometric objects, which belong to this view's
     * lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
        cryptoObject = null;
        biometricPrompt = null;
    }

    /**
     * Hides progress and the keyboard and detaches the text watcher; onResume adds it back.
     */
    @Override
    public void onPause() {
        super.onPause();

        hideProgress();
        if (otpLayout != null && otpInput != null) {
            PaymentUtils.hideKeyboard(getActivity(), otpInput);
            otpInput.removeTextChangedListener(otpWatcher);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The field is used only when both otpLayout and otpInput are set. The cursor goes to the
        // end. A full 6-digit OTP hides the keyboard; otherwise the field takes focus.
        if (otpLayout != null && otpInput != null && otpInput.getText() != null) {
            int curIndex = otpInput.getText().length();
            otpInput.setSelection(curIndex);
            if (curIndex == 6) {
                otpInput.clearFocus();
                PaymentUtils.hideKeyboard(getActivity(), otpInput);
            } else {
                otpInput.requestFocus();
            }

            otpInput.addTextChangedListener(otpWatcher);
            // Only a finished countdown re-enables the button here; a running one enables it in
            // onFinish.
            if (resendState == 0) {
                enableResendButton(getString(R.string.mk_2fa_btn_resend));
            }
        }
    }

    /**
     * Sets up the screen and picks the first network step from stored state. With no customer id
     * it starts GET_CUSTOMER_ID. An unverified customer starts RESEND_OTP, plus GET_BALANCE for
     * net banking, and a verified one only hides the progress.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An invalid session stops here, before the layout is added or any loader runs.
        if (isInvalidSession()) {
            return;
        }

        bindView(view, "OTP_SCREEN", "FTU_SETUP_CODE_SCREEN");

        boolean hasCustomerId = prefs.getBoolean("drabedor2fa_hasCustomerID", false);
        final boolean isVerified = prefs.getBoolean("drabedor2fa_isVerified", false);

        if (hasCustomerId) {
            // Migration credential check
            boolean isMigration = prefs.getBoolean("drabedor2fa_migration_for_rbi", false);
            // A stored customer without the migration flag is discarded, so the flow falls through
            // to GET_CUSTOMER_ID below.
            if (!isMigration) {
                // Clean the session
                PaymentUtils.clearPrefsKeepingDetails(prefs);
                customerId = null;
                accessToken = null;
                hasCustomerId = false;
            }
        }

        headerLayout = view.findViewById(R.id.containerBody);
        otpLayout = (ConstraintLayout) getLayoutInflater()
                .inflate(R.layout.mk_2fa_verify_setup_code, headerLayout, false);
        headerLayout.addView(otpLayout);
        relayoutHeader(otpLayout);

        // handleLoadResult hides this progress when the first non-balance load finishes.
        showProgress(getString(R.string.mk_2fa_progress_message_1));

        if (hasCustomerId) {
            if (!isVerified) {
                if (isNetBanking) {
                    loaderManager.initLoader(8, null,
                            loaderCallbacks).forceLoad();
                }

                loaderManager.initLoader(4, null,
                        loaderCallbacks).forceLoad();
            } else {
                hideProgress();
            }
        } else {
            loaderManager.initLoader(1, null,
                    loaderCallbacks).forceLoad();
        }

        // Runs on every path, so the resend countdown starts even for a verified customer.
        setupViews();
    }

    /**
     * Event 100 builds an unknown-error result and reports the payment as failed with code 6503;
     * any other event goes to the base class.
     */
    @Override
    public void onResult(final int event, final Object data) {
        if (event == 100) {
            PaymentUtils.hideKeyboard(getActivity(), otpInput);

            final ResultEntry result = PaymentUtils.createBankAuthResult(isNetBanking,
                    isLogin, StatusCode.UNKNOWN_ERROR, getString(R.string.mk_2fa_internal_error));
            PaymentUtils.handleNetBankingResult(getActivity(), prefs,
                    globalSessionId, request, result, false, true,
                    "FAILED", "SDK", 6503,
                    getString(R.string.mk_2fa_payment_failed));
        } else {
            super.onResult(event, data);
        }
    }

    /**
     * Event 1261 answers with the same screen name passed to bindView; other events go to the base
     * class.
     */
    @Override
    public Object handleEvent(final int event, final Object data) {
        final Object result;

        switch (event) {
            case 1261: {
                result = "OTP_SCREEN";
                break;
            }
            default: {
                result = super.handleEvent(event, data);
                break;
            }
        }

        return result;
    }

    private final PinInputWatcher.PinListener otpTextListener = new PinInputWatcher.PinListener() {
        @Override
        public void onPinChanged(int views, char[] otpText) {
            // Only events from view 1, the id the watcher was built with, are handled. Verify is
            // enabled and the keyboard hidden only when countNonZeroChars reports 6; any other
            // count disables verify.
            if (views == 1) {
                if (PaymentUtils.countNonZeroChars(otpText) == 6) {
                    PaymentUtils.hideKeyboard(getActivity(),
                            requireActivity().getCurrentFocus());
                    ButtonStateHelper.setButtonEnabled(true, verifyButton);
                } else {
                    ButtonStateHelper.setButtonEnabled(false, verifyButton);
                }
            }
        }
    };

    /**
     * Builds and sends the request for each loader id, called by the PaymentLoader created in
     * onCreateLoader. Each branch returns the ApiCallback from the api client. GET_CUSTOMER_ID and
     * COMPLETE_PAY return their own failure callbacks when an exception is thrown, and unknown ids
     * return null.
     */
    private final PaymentLoader.Callbacks requestFactory = new PaymentLoader.Callbacks() {
        @Override
        public ApiCallback loadInBackground(Context context, final int id, Bundle args) {
            final ApiCallback entry;
            // Read once per load before the id is checked, so it is computed even for branches
            // that do not use it.
            final ConsentMetadata[] consents = AuthUtils.getConsentMetadata(getActivity(), prefs);

            switch (id) {
                case 1: {
                    Log.i(TAG, "loadInBackground GET_CUSTOMER_ID");
                    try {
                        // Masking example: a key byte 0x5A with random byte 0x3C is sent as 0x66,
                        // and XOR of 0x66 with the stored 0x3C gives 0x5A back.
                        final byte[] base64Bytes = Crypto.createAesKey().getEncoded();
                        final byte[] random = new byte[base64Bytes.length];
                        final byte[] encoding = new byte[base64Bytes.length];

                        // Mask the key with random bytes: the mask is kept locally, the masked key is sent
                        for (int i = 0; i < base64Bytes.length; i++) {
                            final int rand = Crypto.randomInt(256);
                            // Only the low 8 bits of the random int survive the cast.
                            final byte randChar = (byte) rand;
                            final byte base64Char = base64Bytes[i];
                            final byte value = (byte) (randChar ^ base64Char);

                            random[i] = randChar;
                            encoding[i] = value;
                        }

                        final String base64Str = ByteCodec.encodeBase64(random);
                        // Only the mask is stored locally, in Base64; the masked key goes to the
                        // server as customer_encryption_key.
                        prefs.putString3("drabedor2fa_base64StrLocal", base64Str);

                        final String encodingKey = ByteCodec.encodeBase64(encoding);

                        // The three byte arrays are zeroed once their Base64 strings exist.
                        Arrays.fill(base64Bytes, (byte) 0);
                        Arrays.fill(random, (byte) 0);
                        Arrays.fill(encoding, (byte) 0);

                        JSONObject inState = SdkRequests.buildEventJson(getActivity(), prefs,
                                request, globalSessionId, sessionId, screen,
                                "ENTRY", consents);
                        // Key fields are added here too, so a new customer gets both the masked
                        // key and a fresh key pair.
                        putKeyFields(inState);
                        inState.put("customer_encryption_key", encodingKey);

                        entry = apiClient.getCustomer(serverUrl, inState, customerId);
                    } catch (Exception e) {
                        PaymentUtils.logExceptionWithMessage(TAG,
                                String.format("Error Log Code: %s - %s, Message: ", 3008,
                                        "pAGCI"), e);
                        // handleLoadResult checks failure code 100 to clear preferences and show
                        // the code-100 dialog.
                        return new ApiCallback(1, 100);
                    }
                    break;
                }
                case 8: {
                    Log.i(TAG, "loadInBackground GET_BALANCE");
                    // The balance request is built from the net banking fields of the payment
                    // request and the current transactionId.
                    JSONObject balanceRequest = SdkRequests.buildNetBankingRequest(getActivity(), prefs,
                            request.getNetBankingRef(), String.valueOf(request.getSessionInfo().getState()), request.getAccountAlias(),
                            isLogin, screen, transactionId, request.getAccountRef(), request.getTxnPublicKey());
                    entry = apiClient.getBalance(serverUrl, balanceRequest, customerId, accessToken);
                    break;
                }
                case 4: {
                    Log.i(TAG, "loadInBackground RESEND_OTP " + (resendInProgress ? "Retry OTP" : ""));

                    JSONObject resendRequest = SdkRequests.buildBasicRequest(getActivity(), prefs,
                            request, globalSessionId, sessionId, screen,
                            "ENTRY", consents);
                    try {
                        // A user resend strips the user info and asks for resend_otp. The first
                        // send adds new key fields instead, whose local fragment later pairs with
                        // the server fragment from VERIFY_OTP.
                        if (resendInProgress) {
                            resendRequest.remove("customer_user_info");
                            resendRequest.put("operation", "resend_otp");
                        } else {
                            putKeyFields(resendRequest);
                        }
                    } catch (Exception e) {
                        // A failure here is only logged, and the request is still sent without the
                        // extra fields.
                        PaymentUtils.logException(TAG, e);
                    }

                    entry = apiClient.initVerify(serverUrl, resendRequest, customerId, accessToken);
                    break;
                }
                case 2: {
                    Log.i(TAG, "loadInBackground VERIFY_OTP");
                    JSONObject otpRequest = SdkRequests.buildBasicRequest(getActivity(), prefs,
                            request, globalSessionId, sessionId, screen,
                            "VERIFY_OTP_EVENT", consents);
                    try {
                        // The code in the field is sent as customer_otp; with null text the field
                        // is left out.
                        if (otpInput.getText() != null) {
                            otpRequest.put("customer_otp", otpInput.getText().toString());
                        }
                    } catch (JSONException e) {
                        PaymentUtils.logException(TAG, e);
                    }
                    entry = apiClient.verifyOtp(serverUrl, otpRequest, customerId, accessToken);
                    break;
                }
                case 3: {
                    Log.i(TAG, "loadInBackground COMPLETE_PAY");
                    try {
                        // The stored local fragment is combined with privateKeyFragment from
                        // VERIFY_OTP to form the key sent with the consent. A missing preference
                        // defaults to empty.
                        String encKey = prefs.getString("drabedor2fa_pk_local_fragment", "");
                        encKey = PaymentUtils.xorStrings(privateKeyFragment, encKey);

                        // Without a crypto object, the signature passed on is null.
                        Signature signature = cryptoObject != null ? cryptoObject.getSignature() : null;
                        entry = PaymentConsentHelper.submitPaymentConsent(getActivity(),
                                prefs, serverUrl, globalSessionId, customerId, sessionId,
                                merchantId, request, encKey, signature,
                                prefs.getString("drabedor2fa_mk_accesstoken_reg", ""), paymentType,
                                screen, null, defaultPaymentType, null,
                                otpVerifiedUid);
                    } catch (Exception e) {
                        PaymentUtils.logExceptionWithMessage(TAG,
                                String.format("Error Log Code: %s - %s, Message: ", 3008,
                                        "pACP"), e);
                        // Failure code 23 makes handleLoadResult clear preferences before showing
                        // the retry dialog.
                        return new ApiCallback(1, 23);
                    }
                    break;
                }
                default: {
                    return null;
                }
            }

            return entry;
        }
    };

    /**
     * Creates a PaymentLoader per id, backed by requestFactory, and routes each finished load to
     * handleLoadResult.
     */
    private final LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @NonNull
        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new PaymentLoader(getActivity(), id, args, requestFactory);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            handleLoadResult(loader, (ApiCallback) data);
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }

        // Destroys each finished loader, reads its status, and runs the next step or an error
        // dialog. Status 0 is success. Statuses -1 (also used when there is no result), 2, 3, 4
        // and 5 share a retry dialog, which also clears preferences for GET_CUSTOMER_ID. Other
        // statuses reach the per-id error branches.
        private void handleLoadResult(final Loader loader, final ApiCallback out) {
            // Check if the callback has been received
            // and make sure fragment is still attached to the activity
            if (callbackReceived || getActivity() == null) {
                hideProgress();
                return;
            }

            final int id = loader.getId();
            // Destroying the id lets a later initLoader with the same id create a new loader
            // instead of reusing this finished one.
            loaderManager.destroyLoader(id);

            int status = -1;
            int apiErrorCode = -1;
            Map<String, Object> result;

            if (out != null) {
                status = out.getStatus();
                ApiError apiError = out.getError();
                if (apiError != null) {
                    apiErrorCode = apiError.getErrorCode();
                }
            }

            // GET_BALANCE skips hideProgress and the error checks; on a non-zero status it passes
            // a null map to onBalanceLoaded.
            if (id == 8) {
                Log.i(TAG, "in onLoadFinished() GET_BALANCE STATUS : " + status);
                result = (status == 0) ? (Map<String, Object>) out.getData() : null;
                onBalanceLoaded(result);
                return;
            }

            hideProgress();

            // A failed resend clears the flag so the button can start another one.
            if (id == 4 && status != 0) {
                resendInProgress = false;
            }

            if ((status == -1) || (status == 5) ||
                    (status == 4) || (status == 2) ||
                    (status == 3)) {
                if (id == 1) {
                    PaymentUtils.clearPrefsKeepingServer(prefs);
                }

                DialogHelper.showDialog(getActivity(), getString(R.string.mk_2fa_error_title),
                        getString(R.string.mk_2fa_try_again),
                        dialogCallback, true, 1);
                return;
            }

            switch (id) {
                case 1: {
                    Log.i(TAG, "in onLoadFinished() GET_CUSTOMER_ID STATUS : " + status);

                    // Set after any status that passes the generic check, so a later onViewCreated
                    // does not discard a stored customer id.
                    prefs.putBoolean("drabedor2fa_migration_for_rbi", true);

                    if (status == 0) {
                        try {
                            result = (Map<String, Object>) out.getData();
                            if (result != null) {
                                // The id and token are kept both in fields, for the following
                                // requests, and in preferences, for later sessions.
                                customerId = (String) result.get("customer_id");
                                final String merchantName = (String) result.get("merchant_name");
                                accessToken = (String) result.get("mk_accesstoken_reg");
                                request.setMerchantName(merchantName);

                                final String globalCustId = (String) result.get("global_customer_id");
                                prefs.putString3("drabedor2fa_global_customer_id", globalCustId);

                                prefs.putString3("drabedor2fa_customer_id", customerId);
                                prefs.putString3("drabedor2fa_mk_accesstoken_reg", accessToken);
                                prefs.putBoolean("drabedor2fa_hasCustomerID", true);
                            }
                            // Net banking goes on to GET_BALANCE; no other loader is started from
                            // here.
                            if (isNetBanking) {
                                loaderManager.initLoader(8, null,
                                        loaderCallbacks).forceLoad();
                            }
                        } catch (Exception e) {
                            PaymentUtils.logException(TAG, e);
                            PaymentUtils.clearPrefsKeepingServer(prefs);

                            DialogHelper.showDialog(getActivity(), getActivity().getString(R.string.mk_2fa_error_title),
                                    getActivity().getString(R.string.mk_2fa_try_again),
                                    dialogCallback, true, 1);
                        }
                    } else {
                        // 100 is the failure code returned when building this request threw.
                        if (out.getFailureCode() == 100) {
                            PaymentUtils.clearPrefsKeepingServer(prefs);
                            DialogHelper.showDialog(getActivity(), getActivity().getString(R.string.mk_2fa_error_title),
                                    getActivity().getString(R.string.mk_2fa_try_again),
                                    dialogCallback, true, 100);
                        } else if (apiErrorCode == 2524) {
                            DialogHelper.showDialog(getActivity(), null, getString(R.string.mk_2fa_err_2524),
                                    dialogCallback, true, apiErrorCode);
                        } else {
                            DialogHelper.showDialog(getActivity(), getActivity().getString(R.string.mk_2fa_error_title),
                                    getActivity().getString(R.string.mk_2fa_try_again),
                                    dialogCallback, true, 1);
                        }
                    }
                    break;
                }
                case 4: {
                    Log.i(TAG, "in onLoadFinished() RESEND_OTP STATUS : " + status);
                    // A successful send clears the field for the new code; only a user resend
                    // shows the resent message.
                    if (status == 0) {
                        otpInput.setText("");
                        otpInput.requestFocus();
                        if (resendInProgress) {
                            resendInProgress = false;
                            DialogHelper.showDialog(getActivity(), null,
                                    getString(R.string.mk_2fa_resend_msg),
                                    null, true, null);
                        }
                    } else {
                        if (apiErrorCode == 2516) {
                            DialogHelper.showDialog(getActivity(), null, getString(R.string.mk_2fa_err_2516),
                                    dialogCallback, true, apiErrorCode);
                        } else if (apiErrorCode == 2524) {
                            DialogHelper.showDialog(getActivity(), null, getString(R.string.mk_2fa_err_2524),
                                    dialogCallback, true, apiErrorCode);
                        } else {
                            showErrorDialog(apiErrorCode, isNetBanking);
                        }
                    }
                    break;
                }
                case 2: {
                    Log.i(TAG, "in onLoadFinished() VERIFY_OTP STATUS : " + status);
                    if (status == 0) {
                        result = (Map<String, Object>) out.getData();
                        if (result != null) {
                            // Both values are kept for COMPLETE_PAY, which startPayment triggers
                            // next.
                            otpVerifiedUid = (String) result.get("otp_verified_uid");
                            privateKeyFragment = (String) result.get("private_key_server_fragment");
                        }

                        startPayment();
                    } else {
                        // Codes 2506 and 2513 clear the entered code; the 2513 dialog has no
                        // callback, leaving the user on this screen to retry.
                        if (apiErrorCode == 2506) {
                            otpInput.setText("");
                            DialogHelper.showDialog(getActivity(), null,
                                    getString(R.string.mk_2fa_err_2506),
                                    dialogCallback, true, apiErrorCode);
                        } else if (apiErrorCode == 2513) {
                            otpInput.setText("");
                            DialogHelper.showDialog(getActivity(), null,
                                    getString(R.string.mk_2fa_err_2513),
                                    null, true, null);
                        } else if (apiErrorCode == 2515) {
                            DialogHelper.showDialog(getActivity(), null,
                                    getString(R.string.mk_2fa_err_2515),
                                    dialogCallback, true, apiErrorCode);
                        } else {
                            showErrorDialog(apiErrorCode, isNetBanking);
                        }
                    }
                    break;
                }
                case 3: {
                    Log.i(TAG, "in onLoadFinished() COMPLETE_PAY STATUS : " + status);
                    // The helper's submitted flag is reset on every COMPLETE_PAY result.
                    PaymentConsentHelper.submitted = false;
                    if (status == 0) {
                        // Success marks the customer verified, so later visits skip the OTP
                        // loaders, and turns on fingerprint use.
                        prefs.putBoolean("drabedor2fa_isVerified", true);
                        prefs.putBoolean("drabedor2fa_use_fingerprint", true);

                        result = (Map<String, Object>) out.getData();
                        onRedirect(result, TAG);
                        cryptoObject = null;
                    } else {
                        // Failure codes 22 and 23 show the retry dialog, and 23 also clears
                        // preferences; other failures go to handleError with the API error code.
                        final int errorCode = out.getFailureCode();

                        if ((errorCode == 23) ||
                                (errorCode == 22)) {
                            if (errorCode == 23) {
                                PaymentUtils.clearPrefsKeepingServer(prefs);
                            }

                            DialogHelper.showDialog(getActivity(), getActivity().getString(R.string.mk_2fa_error_title),
                                    getActivity().getString(R.string.mk_2fa_try_again),
                                    dialogCallback, true, 1);
                        } else {
                            handleError(apiErrorCode);
                        }
                    }
                    break;
                }
            }
        }
    };
}
