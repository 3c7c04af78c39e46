/*
 * Runs one payment session for the SDK activity. onCallResult reads the PaymentRequest, session
 * ids and secure prefs from a saved Bundle or from the intent, finds the loading views and
 * pollers, then runs the timeout and amount checks before listening starts. Session poller results
 * are posted to the handler and run under lock in applyInitResult, which copies init data into
 * config and, while fragmentLoadState is 0, calls verifyPaymentConfig to choose the OTP or
 * biometric screen or to end the session with a result sent to the callback URL. Lifecycle
 * callbacks pause, resume and tear the session down, and onEvent lets fragments and the host reach
 * the helper through numbered messages.
 */
package app.drabedor;

import com.caldebex.valvirix.R;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabedor.android.twofa.sdk.DrabedorSDKActivity;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import operation.ActionParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drives one payment session inside DrabedorSDKActivity: it reads the request, validates it, waits
 * for the init result and chooses the screen. The activity is held weakly, and poller callbacks
 * are posted to handler and run under lock.
 */
public final class DrabedorPaymentHelper implements WebViewListener {
    /**
     * Tag for every log line written by this helper.
     */
    public static final String TAG = DrabedorPaymentHelper.class.getSimpleName() + "-Helper-Drabedor";
    /**
     * Flow name passed to trackEvent for events raised before any screen fragment is showing, for
     * example timeout during init or an init API failure.
     */
    private static final String DRABEDOR_INIT = "DRABEDOR_INIT";
    /**
     * Monitor held by both poller callbacks while they run on the handler and by onDestroy while
     * it clears activityRef. A posted callback therefore sees either a live reference or null,
     * never one being cleared mid-call.
     */
    public final Object lock = new Object();
    /**
     * Opened in onCallResult. If it stays null, onCallResult calls failUnknown and skips all view,
     * loader and poller setup.
     */
    public SecurePrefs prefs;
    /**
     * Raw weak reference to the host activity, set in onCallResult and onRequest and nulled in
     * onDestroy. Most methods call get() on it directly, so they rely on being called while the
     * activity is alive.
     */
    public WeakReference activityRef;
    /**
     * Null when neither the saved Bundle nor the intent carries "CONFIG". In that case the intent
     * is read as an operation action instead of a payment.
     */
    public PaymentRequest config;
    /**
     * netBanking is true only for PaymentMode.NET_BANKING. loginMode is only ever set for net
     * banking, when the flow is "login". Both flags are passed to every result built here.
     */
    public boolean netBanking = false, loginMode = false;
    /**
     * Last visibility passed to setProgressVisible. It is saved in saveState and restored in
     * onCallResult.
     */
    public boolean progressShown = false;
    /**
     * globalSessionId is the key for statusPoller registration and for every CallbackHolder
     * report. sessionId can be replaced later through event 1257.
     */
    public String globalSessionId, sessionId;
    /**
     * Set from ImageSyncManager.getInstance() only when a config is present. It is nulled in
     * onDestroy, so setSdkListening skips it afterwards.
     */
    public ImageSyncManager eventPoller;
    /**
     * Memory cache created from the fragment manager with a 0.25f size factor. It is handed to
     * uiManager and cleared in onDestroy.
     */
    public BitmapMemoryCache loader;
    /**
     * Delivers init results to statusListener for globalSessionId. It is nulled in onDestroy so
     * later listening calls skip it.
     */
    public SessionNavigator statusPoller;
    /**
     * Queue for DrawableEntry requests, fed by the progress indicator and by event 1250. It is
     * attached to the activity in onRequest, scheduled for release in onPause and released in
     * onDestroy.
     */
    public ImageLoader uiManager;
    /**
     * initLoading is true while the init result reports "in_progress", and from the start in login
     * mode. It decides which branch the transaction timeout takes. listening stops setSdkListening
     * from registering the same callbacks twice.
     */
    public boolean initLoading = false, listening = false;
    /**
     * progressState is 0 at first, 1 once a progress image is requested and 2 after hiding;
     * animationListener only applies a result whose arg1 equals it. fragmentLoadState becomes 1
     * after verifyPaymentConfig first runs, is saved with the state, and is reset to 0 by
     * onCallResult whenever a config is present.
     */
    public int progressState = 0, fragmentLoadState = 0;
    /**
     * Kept so onDestroy can remove the pending timeout from handler.
     */
    public Runnable timeoutTask;
    /**
     * Set through event 1251. Every call on it checks for null first.
     */
    public HostListener listener;
    /**
     * Created in onCallResult with the no-argument constructor, so it runs posted work on the
     * Looper of the thread that called onCallResult.
     */
    public Handler handler;
    /**
     * Overlay that holds the progress views. setProgressVisible does nothing while it is null.
     */
    public ConstraintLayout loadingBar;
    public ImageView progressImage;
    public ProgressBar progressBar;
    public ObjectAnimator fadeAnimator;
    public AppCompatTextView loadingText;

    /**
     * Only status 1 is forwarded. The value goes to the host as message 1253 on the handler
     * thread, under lock; any other status is dropped.
     */
    public final ImageSyncManager.ResultCallback pollListener = new ImageSyncManager.ResultCallback() {
        @Override
        public Object onResult(int status, Object value) {
            if (status == 1)
                handler.post(() -> {
                    synchronized (lock) {
                        notifyHost(value);
                    }
                });
            return null;
        }
    };
    /**
     * setProgressVisible enqueues its DrawableEntry tagged with state 1. If the overlay is hidden
     * before the image arrives, progressState is 2 and the late result is ignored.
     */
    public final DrawableEntry.Handler2 animationListener = new DrawableEntry.Handler2() {
        @Override
        public Object onResult(int arg1, Object arg2) {
            if (arg1 == progressState) {
                if (null != progressImage && arg2 instanceof BitmapDrawable) {
                    progressImage.setImageDrawable((BitmapDrawable) arg2);
                    // Squeezes the image horizontally from full width to zero and back, 500 ms
                    // each way, without end. setProgressVisible(false) ends it.
                    fadeAnimator = ObjectAnimator.ofFloat(progressImage, View.SCALE_X, 1f, 0f);
                    fadeAnimator.setDuration(500);
                    fadeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    fadeAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                    fadeAnimator.start();
                } else {
                    // No bitmap arrived, so the plain spinner replaces the image view.
                    progressBar.setVisibility(View.VISIBLE);
                    progressImage.setVisibility(View.GONE);
                }
            }
            return null;
        }
    };
    /**
     * Only message code 1 is applied. The null check on activityRef inside the lock skips results
     * that arrive after onDestroy has cleared it.
     */
    public final SessionNavigator.StatusCallback statusListener = new SessionNavigator.StatusCallback() {
        @Override
        public Object onResult(int messageCode, Object messageData) {
            if (messageCode == 1)
                handler.post(() -> {
                    synchronized (lock) {
                        if (null != activityRef)
                            applyInitResult((FragmentActivity) activityRef.get(), (PaymentResult) messageData);
                    }
                });
            return null;
        }
    };

    /**
     * The result is sent and code 2 reported only when a callback URL is set. The activity is
     * finished either way.
     */
    public final void failBankAccountNotFound(FragmentActivity activity) {
        if (PaymentUtils.isNotBlankValue(config.getCallbackUrl())) {
            final ResultEntry result = PaymentUtils.createBankAuthResult(netBanking, loginMode, StatusCode.BANK_ACCOUNTID_NOT_FOUND, activity.getString(R.string.mk_2fa_bank_account_id_not_found));
            PaymentUtils.redirectWithResult(config.getCallbackUrl(), result, config.usesPostMessage(), config.getFrameId());
            CallbackHolder.getInstance().reportCode(globalSessionId, 2);
        }
        activity.finish();
    }

    /**
     * The third analytics argument, !netBanking || !loginMode, is false only for the net banking
     * login flow.
     */
    public final void failInternalError() {
        final ResultEntry result = PaymentUtils.createBankAuthResult(netBanking, loginMode, StatusCode.UNKNOWN_ERROR, ((FragmentActivity) activityRef.get()).getString(R.string.mk_2fa_internal_server_error));
        PaymentUtils.redirectWithResult(config.getCallbackUrl(), result, config.usesPostMessage(), config.getFrameId());
        CallbackHolder.getInstance().reportCode(globalSessionId, 2);
        PaymentUtils.finishWithAnalytics((Activity) activityRef.get(), globalSessionId, !netBanking || !loginMode, "FAILED", "SDK", 6501, ((FragmentActivity) activityRef.get()).getString(R.string.mk_2fa_payment_failed));
    }

    /**
     * Runs only for AUTH_PAY payments with a live activity. It schedules the timeout, then checks
     * the merchant block list and amount limits, and starts listening only if every check passes.
     * No init result can therefore arrive for a request that failed these checks.
     */
    public final void startTransactionTimeout(final FragmentActivity activity) {
        if (null == activity || PaymentType.AUTH_PAY != config.getPaymentType())
            return;
        PaymentUtils.logByLevel(Log.DEBUG, TAG, "Transaction timeout started for " + config.getTimeout());
        // getTimeout() is used directly as the postDelayed delay in milliseconds. Zero or less
        // schedules no timeout.
        if (config.getTimeout() > 0) {
            timeoutTask = () -> {
                final FragmentActivity act = (FragmentActivity) activityRef.get();
                // Skipped when the activity is gone or finishing, or when
                // PaymentConsentHelper.submitted is set.
                if (null != act && !act.isFinishing() && !PaymentConsentHelper.submitted) {
                    setLoading(false);
                    // While init is still loading there is no screen, so the session fails at once
                    // with timeout=true. Otherwise the host gets message 1258, an alert is shown,
                    // and dismissing it tears the helper down before failing with timeout=false.
                    if (this.initLoading) {
                        ErrorDialogs.getInstance().trackEvent(activity, prefs, config, globalSessionId, sessionId, DRABEDOR_INIT, "TXN_TIMEOUT_EVENT");
                        failPaymentTimeout(act, this.initLoading);
                    } else {
                        logEvent(getCurrentScreen(act), "TXN_TIMEOUT_EVENT");
                        if (null != listener)
                            listener.onMessage(1258, Boolean.TRUE);
                        DialogHelper.showAlert(act, null, act.getString(R.string.mk_2fa_timeout), (i, o) -> {
                            PaymentUtils.logByLevel(Log.DEBUG, TAG, "Transaction timeout happened: ");
                            onDestroy();
                            failPaymentTimeout(act, false);
                        }, true, null);
                    }
                }
            };
            handler.postDelayed(timeoutTask, config.getTimeout());
        }

        // With enablement flag 1, a merchant key found in the comma-separated disabled list ends
        // the session as DISABLED with code 5000.
        if (config.getEnablementFlag() == 1 && PaymentUtils.containsCsvValue(config.getDisabledList(), config.getMerchantKey())) {
            final ResultEntry result = PaymentUtils.createBankAuthDisabledResult(netBanking, loginMode, StatusCode.MERCHANT_DISABLED, activity.getString(R.string.mk_2fa_merchant_disabled));
            PaymentUtils.redirectWithResult(config.getCallbackUrl(), result, config.usesPostMessage(), config.getFrameId());
            CallbackHolder.getInstance().finishWithCode(activity, globalSessionId, "DISABLED", null, "SDK", 5000, activity.getString(R.string.mk_2fa_blocked), 2);
        } else {
            ResultEntry result = null;
            // Checks run in order and the first failure wins. For example, exponent -1 with amount
            // 0 gives INVALID_CURRENCY_EXPONENT only. An amount of Integer.MAX_VALUE or more gives
            // GREATER_INT_VALUE.
            if (config.getCurrencyExponent() < 0)
                result = PaymentUtils.createBankAuthResult(netBanking, loginMode, StatusCode.INVALID_CURRENCY_EXPONENT, activity.getString(R.string.mk_2fa_invalid_currency_exponent));
            else if (config.getAmount() <= 0)
                result = PaymentUtils.createBankAuthResult(netBanking, loginMode, StatusCode.ZERO_INT_VALUE, activity.getString(R.string.mk_2fa_zero_int_value));
            else if (config.getAmount() >= Integer.MAX_VALUE)
                result = PaymentUtils.createBankAuthResult(netBanking, loginMode, StatusCode.GREATER_INT_VALUE, activity.getString(R.string.mk_2fa_greater_int_value));
            // A non-null result means one of the checks failed and the session ends here.
            // Otherwise listening starts so init results can arrive.
            if (null != result) {
                PaymentUtils.redirectWithResult(config.getCallbackUrl(), result, config.usesPostMessage(), config.getFrameId());
                CallbackHolder.getInstance().reportCode(globalSessionId, 2);
                PaymentUtils.finishWithAnalytics(activity, globalSessionId, !netBanking || !loginMode, "FAILED", "BANK", 6500, activity.getString(R.string.mk_2fa_payment_failed));
            } else
                setSdkListening(true);
        }
    }

    /**
     * Stops both poller callbacks, so no init result or host message is applied while the activity
     * is paused.
     */
    @Override
    public void onPause() {
        uiManager.scheduleRelease();
        setSdkListening(false);
    }

    /**
     * Acts on the screen that getCurrentScreen reports. On the operation screen the session ends
     * as CANCELLED with 5500. A named screen asks for confirmation first. With no screen, the
     * session ends at once with SDK_INIT_CLOSE.
     */
    @Override
    public void onResume() {
        final FragmentActivity activity = (FragmentActivity) activityRef.get();
        if (activity instanceof DrabedorSDKActivity) {
            final String screen = getCurrentScreen(activity);
            if ("OPERATION_SCREEN".equalsIgnoreCase(screen)) {
                CallbackHolder.getInstance().finishWithError(activity, globalSessionId, "CANCELLED", "SDK", 5500, activity.getString(R.string.mk_2fa_op_screen_close));
            } else if (!PaymentUtils.isNullOrBlank(screen))
                confirmClose(screen, "SCREEN_BACK_PRESS_EVENT");
            else {
                ErrorDialogs.getInstance().trackEvent(activity, prefs, config, globalSessionId, sessionId, DRABEDOR_INIT, "SCREEN_BACK_PRESS_EVENT");
                final ResultEntry result = PaymentUtils.createBankAuthDisabledResult(netBanking, loginMode, StatusCode.SDK_INIT_CLOSE, activity.getString(R.string.mk_2fa_pay_screen_close));
                PaymentUtils.redirectWithResult(config.getCallbackUrl(), result, config.usesPostMessage(), config.getFrameId());
                CallbackHolder.getInstance().finishWithCode(activity, globalSessionId, "CANCELLED", null, "SDK", 5500, activity.getString(R.string.mk_2fa_screen_close), 2);
            }
        }
    }

    /**
     * Listening stops first so the pollers post nothing new. The activity reference is then
     * cleared under lock, and the pending timeout, image cache and loader are released. Pollers
     * are nulled so later setSdkListening calls do nothing, and the static session fields on
     * PaymentRequest are cleared.
     */
    @Override
    public void onDestroy() {
        setSdkListening(false);
        synchronized (lock) {
            if (null != activityRef) {
                activityRef.clear();
                activityRef = null;
            }
        }
        if (null != handler && null != timeoutTask)
            handler.removeCallbacks(timeoutTask);
        if (null != loader)
            loader.clear();
        if (null != uiManager)
            uiManager.release();
        statusPoller = null;
        loader = null;
        eventPoller = null;
        PaymentRequest.sessionState = null;
        PaymentRequest.sessionData = null;
    }

    /**
     * A new activity is adopted only when there is no live reference and it is the SDK activity
     * class. The host is then sent message 1253 with null and listening resumes; the listening
     * flag keeps callbacks from being registered twice.
     */
    @Override
    public void onRequest(Callback cb) {
        if (null == cb)
            return;
        final FragmentActivity activity = (FragmentActivity) cb;
        if ((null == activityRef || null == activityRef.get()) && activity instanceof DrabedorSDKActivity)
            activityRef = new WeakReference(activity);
        if (null != activityRef)
            uiManager.attach((Activity) activityRef.get());
        notifyHost(null);
        setSdkListening(true);
    }

    /**
     * Runs the pre-screen checks in a fixed order: allowed payment URL, cooling period limit,
     * phone hash, net banking account, then biometric and verification state to choose the screen.
     * The first failure sends a result and returns. Any exception ends the session through
     * failInternalError.
     */
    public final void verifyPaymentConfig(FragmentActivity activity) {
        try {
            boolean urlAllowed = false;
            // The payment URL setting is a JSON object keyed by the payment mode code as a string.
            // For mode code 2, the array under "2" goes to isUrlAllowed. A blank setting or a
            // missing key leaves urlAllowed false, so the session ends with INVALID_PAYMENT_URL
            // and code 5006.
            if (PaymentUtils.isNotBlankValue(config.getSettings().getPaymentUrls())) {
                final JSONObject value = new JSONObject(config.getSettings().getPaymentUrls());
                final String key = String.valueOf(config.getPaymentMode().getCode());
                if (value.has(key)) {
                    final JSONArray urls = value.getJSONArray(key);
                    urlAllowed = WebViewBridge.getInstance().isUrlAllowed(urls);
                }
            }

            if (!urlAllowed) {
                ErrorDialogs.getInstance().trackEventWithUrl((Activity) activityRef.get(), prefs, config, globalSessionId, sessionId, DRABEDOR_INIT, "INVALID_URL_EVENT", WebViewBridge.getInstance().getCurrentUrl());
                final ResultEntry result = PaymentUtils.createBankAuthDisabledResult(netBanking, loginMode, StatusCode.INVALID_PAYMENT_URL, activity.getString(R.string.mk_2fa_invalid_payment_url));
                PaymentUtils.redirectWithResult(config.getCallbackUrl(), result, config.usesPostMessage(), config.getFrameId());
                CallbackHolder.getInstance().finishWithCode(activity, globalSessionId, "DISABLED", null, "SDK", 5006, activity.getString(R.string.mk_2fa_blocked), 2);
                return;
            }
            // The limit applies only when its currency code and exponent equal the request's. An
            // amount greater than the limit is declined and an equal one passes, so 5000 against
            // 2000 is declined. optInt returns 0 for a missing "amount", which declines any
            // positive amount. Parse errors are logged and the check is skipped.
            if (PaymentUtils.isNotBlankValue(config.getCoolingPeriodInfo())) {
                try {
                    final JSONObject obj = new JSONObject(config.getCoolingPeriodInfo());
                    if (!obj.equals(JSONObject.NULL)) {
                        final int code = obj.optInt("currency_code");
                        final int exponent = obj.optInt("currency_exponent");
                        if (null != config.getCurrency() && code == config.getCurrency().getCode() && exponent == config.getCurrencyExponent()) {
                            final int amount = obj.optInt("amount");
                            final boolean declined = (config.getAmount() > amount);
                            if (declined) {
                                ErrorDialogs.getInstance().trackEvent((Activity) activityRef.get(), prefs, config, globalSessionId, sessionId, DRABEDOR_INIT, "TXN_DECLINED_IN_COOLING_PERIOD_EVENT");
                                final ResultEntry result = PaymentUtils.createBankAuthDisabledResult(netBanking, loginMode, StatusCode.TXN_DECLINED_IN_COOLING_PERIOD, activity.getString(R.string.mk_2fa_txn_declined_in_cooling_period));
                                PaymentUtils.redirectWithResult(config.getCallbackUrl(), result, config.usesPostMessage(), config.getFrameId());
                                CallbackHolder.getInstance().finishWithCode(activity, globalSessionId, "DISABLED", null, "SDK", 5008, activity.getString(R.string.mk_2fa_blocked), 2);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    PaymentUtils.logExceptionWithMessage(TAG, "Error in parsing Transaction Amount: ", e);
                }
            }

            String computedHash = null;
            // A hash is computed only when the request carries one to compare against. The
            // comparison ignores case and surrounding spaces.
            if (PaymentUtils.isNotBlankValue(config.getBankPhoneNumHash()))
                computedHash = PaymentUtils.decryptValue(config.getPhoneNumber(), config.getBankPhoneNumSalt(), config.getBankPhoneNumHashAlg());

            // Hash and salt values are not written to the log, only whether they are present.
            PaymentUtils.logByLevel(Log.DEBUG, TAG, "BankPhoneHash computed: " + (null != computedHash ? "<set>" : "<none>"));
            PaymentUtils.logByLevel(Log.DEBUG, TAG, "BankPhoneNumSalt from config: " + (null != config.getBankPhoneNumSalt() ? "<set>" : "<none>"));
            PaymentUtils.logByLevel(Log.DEBUG, TAG, "BankPhoneNumHashAlg from config: " + config.getBankPhoneNumHashAlg());
            PaymentUtils.logByLevel(Log.DEBUG, TAG, "BankPhoneNumHash from config: " + (null != config.getBankPhoneNumHash() ? "<set>" : "<none>"));

            if (null != computedHash) {
                final boolean matched = config.getBankPhoneNumHash().trim().equalsIgnoreCase(computedHash.trim());
                // Event operation name chosen by payment mode. Anything other than credit or debit
                // counts as net banking.
                final String operation = (PaymentMode.CREDIT == config.getPaymentMode()) ? "CC_PHONE_COMPARISON_OPERATION" : (PaymentMode.DEBIT == config.getPaymentMode()) ? "DC_PHONE_COMPARISON_OPERATION" : "NB_PHONE_COMPARISON_OPERATION";
                ErrorDialogs.getInstance().trackEvent((Activity) activityRef.get(), prefs, config, globalSessionId, sessionId, operation, matched ? "PHONE_COMPARISON_SUCCESS" : "PHONE_COMPARISON_FAILED");
                if (!matched) {
                    final ResultEntry result = PaymentUtils.createBankAuthResult(netBanking, loginMode, StatusCode.PHONE_HASH_MISMATCH, activity.getString(R.string.mk_2fa_phone_hash_mismatch));
                    PaymentUtils.redirectWithResult(config.getCallbackUrl(), result, config.usesPostMessage(), config.getFrameId());
                    CallbackHolder.getInstance().finishWithCode(activity, globalSessionId, "DISABLED", null, "SDK", 5001, result.getLabel(), 2);
                    return;
                }
            }

            final boolean isVerified = prefs.getBoolean("drabedor2fa_isVerified", false);
            ResultEntry result = null;
            // Net banking needs a bank account. Saved details are a JSON map from bank code to a
            // list of accounts.
            if (netBanking) {
                final String json = prefs.getString("drabedor2fa_netbanking_details", "");
                Map<BankCode, List<BankAccount>> accounts;
                if (PaymentUtils.isNotBlankValue(json)) {
                    accounts = AccountJson.fromJson(json);
                    // A request that carries both an account id and a phone hash is saved as the
                    // net banking details instead of being looked up.
                    if (PaymentUtils.isNotBlankValue(config.getBankAccountId()) && PaymentUtils.isNotBlankValue(config.getBankPhoneNumHash()))
                        PaymentUtils.saveNetBankingDetails(config, prefs);
                    else {
                        boolean match = false;
                        if (accounts.containsKey(config.getBankCode())) {
                            final List<BankAccount> list = accounts.get(config.getBankCode());
                            if (null != list) {
                                // Takes the first account for this bank code that has an account
                                // id and copies its fields into config. An account with no device
                                // UUID gets a new lowercase random one, and the whole map is
                                // written back so later sessions reuse it.
                                for (int i = 0; i < list.size(); i++) {
                                    final BankAccount account = list.get(i);
                                    if (null != account.getBankAccountId()) {
                                        config.setAccountNumber(account.getAccountNumber());
                                        config.setCustomerId(account.getCustomerId());
                                        config.setBankAccountId(account.getBankAccountId());
                                        config.setAccountToken(account.getAccountToken());
                                        config.setAccountAlias(account.getAccountAlias());
                                        if (null != account.getDeviceUuid() && !account.getDeviceUuid().isEmpty())
                                            config.setDeviceUuid(account.getDeviceUuid());
                                        else {
                                            account.setDeviceUuid(UUID.randomUUID().toString().toLowerCase());
                                            config.setDeviceUuid(account.getDeviceUuid());
                                            prefs.putString3("drabedor2fa_netbanking_details", AccountJson.toJson(accounts));
                                        }
                                        match = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!match) {
                            failBankAccountNotFound(activity);
                            return;
                        }
                    }
                } else if (PaymentUtils.isNullOrBlank(config.getBankAccountId())) {
                    failBankAccountNotFound(activity);
                    return;
                } else
                    PaymentUtils.saveNetBankingDetails(config, prefs);
            }

            // Picks the outcome. No biometrics ends the session with BIOMETRICS_UNAVAILABLE. If
            // the user is verified but fingerprint use is off, a card payment clears session prefs
            // and shows the OTP screen, while net banking ends with PROFILE_RESET. Verified with
            // fingerprint on shows the biometric screen. Unverified shows OTP, except login mode,
            // which ends with OTP_SCREEN_CLOSE.
            final boolean isAuthAvailable = AuthUtils.isBiometricAvailable(activity, false);
            final boolean useFingerPrint = prefs.getBoolean("drabedor2fa_use_fingerprint", false);
            if (!isAuthAvailable) {
                result = PaymentUtils.createBankAuthDisabledResult(netBanking, loginMode, StatusCode.BIOMETRICS_UNAVAILABLE, activity.getString(R.string.mk_2fa_biometric_un_avail));
                if (isVerified)
                    logEvent("AUTH_SCREEN", "BIOMETRIC_UNAVAILABLE_EVENT");
                CallbackHolder.getInstance().reportDetails(globalSessionId, "CANCELLED", null, "SDK", 5009, activity.getString(R.string.mk_2fa_biometric_un_avail));
            } else if (!useFingerPrint && isVerified) {
                if (!netBanking) {
                    PaymentUtils.clearSessionPrefs(prefs);
                    showFragment(activity, OtpFragment.newInstance(config, globalSessionId, sessionId), "verifyotp");
                    return;
                }
                result = PaymentUtils.createBankAuthResult(true, loginMode, StatusCode.PROFILE_RESET, activity.getString(R.string.mk_2fa_profile_reset));
            } else if (isVerified) {
                showFragment(activity, BiometricPaymentFragment.newInstance(config, globalSessionId, sessionId), "authpay");
            } else {
                if (loginMode)
                    result = PaymentUtils.createBankAuthResult(netBanking, loginMode, StatusCode.OTP_SCREEN_CLOSE, activity.getString(R.string.mk_2fa_otp_screen_close));
                else
                    showFragment(activity, OtpFragment.newInstance(config, globalSessionId, sessionId), "verifyotp");
            }

            // Only branches that built a result reach this point, and each ends the session with
            // code 2.
            if (null != result) {
                CallbackHolder.getInstance().reportCode(globalSessionId, 2);
                PaymentUtils.finishAfterResult(activity, prefs, globalSessionId, config, result);
            }

        } catch (Exception e) {
            // For example, a null pointer gives "Error Log Code: 3004 - aPU, Message: " followed
            // by the exception message.
            final String errorLog = String.format("Error Log Code: %s - %s, Message: ", 3004, "aPU") + e.getMessage();
            PaymentUtils.logByLevel(Log.ERROR, TAG, errorLog);
            ErrorDialogs.getInstance().trackError(activity, prefs, config, globalSessionId, errorLog);
            failInternalError();
        }
    }

    /**
     * The status string comes from getMerchantId(). "in_progress" keeps the loading overlay up and
     * returns, so a later result is needed. Null or "failed" is an error carrying the API message.
     * "synced" parses the payload and checks access. Any other status counts as success without
     * parsing.
     */
    public final void applyInitResult(FragmentActivity activity, PaymentResult result) {
        if (null != result) {
            boolean error = true;
            String msg = "";
            final String errorLog = String.format("Error Log Code: %s - %s, Message: ", 3004, "pIO");
            try {
                // Cleared first so only an "in_progress" result leaves it set.
                initLoading = false;
                final String status = result.getMerchantId();
                if ("in_progress".equalsIgnoreCase(status)) {
                    initLoading = true;
                    setLoading(true);
                    return;
                }

                if (null == status || "failed".equalsIgnoreCase(status)) {
                    final ApiError apiError = result.getStatus();
                    if (null != apiError && !apiError.isSuccess())
                        msg = apiError.getErrorMessage();
                } else if ("synced".equalsIgnoreCase(status)) {
                    // The payload holds one object per bank code. It has "web_payment_urls" and
                    // "bank_name", plus one object per payment mode keyed by flow code. For bank
                    // 12, mode 1 and flow code 0, with {"3": {...}} under "1", flow code becomes 3
                    // and the versions are read from that entry.
                    final int bankCode = config.getBankCode().getCode(), paymentMode = config.getPaymentMode().getCode();
                    SessionInfo sessionInfo = null;
                    boolean blocked = false;
                    try {
                        final JSONObject payload = result.getPayload();
                        if (null != payload && !payload.isNull(String.valueOf(bankCode))) {
                            final JSONObject bankObj = payload.optJSONObject(String.valueOf(bankCode));
                            if (null != bankObj && !JSONObject.NULL.equals(bankObj)) {
                                // getString throws when "web_payment_urls" is missing. The inner
                                // catch logs the exception and rethrows it, so the result is
                                // treated as an error.
                                final String token = bankObj.getString("web_payment_urls");
                                if (!bankObj.isNull(String.valueOf(paymentMode))) {
                                    sessionInfo = new SessionInfo();
                                    sessionInfo.setName(PaymentUtils.optNonBlankString(bankObj, "bank_name", null));
                                    sessionInfo.setToken(token);
                                    sessionInfo.setState(bankCode);
                                    final JSONObject modeObj = bankObj.optJSONObject(String.valueOf(paymentMode));
                                    // If the mode entry exists but is not a JSON object,
                                    // sessionInfo keeps only name, token and state and is still
                                    // accepted.
                                    if (!JSONObject.NULL.equals(modeObj) && null != modeObj) {
                                        JSONObject versionInfo = null;
                                        if (config.getFlowCode() == 0) {
                                            // With flow code 0, a flow is taken only when exactly
                                            // one is offered. Two or more leave versionInfo null,
                                            // so sessionInfo becomes null and init fails.
                                            if (modeObj.length() == 1) {
                                                final Iterator<String> keys = modeObj.keys();
                                                while (keys.hasNext()) {
                                                    final String key = keys.next();
                                                    config.setFlowCode(Integer.parseInt(key));
                                                    versionInfo = modeObj.getJSONObject(key);
                                                }
                                            }
                                        } else
                                            versionInfo = modeObj.optJSONObject(String.valueOf(config.getFlowCode()));
                                        if (null != versionInfo) {
                                            sessionInfo.setCode(config.getFlowCode());
                                            sessionInfo.setLimit(versionInfo.optInt("auth_api_version"));
                                            sessionInfo.setRetries(versionInfo.optInt("consent_string_version"));
                                        } else
                                            sessionInfo = null;
                                    }
                                    result.setSessionInfo(sessionInfo);
                                }
                            }
                        }

                        // No usable bank, mode or flow entry ends the session with SDK_INIT_ERROR,
                        // source SERVER and code 5002.
                        if (null == sessionInfo) {
                            ErrorDialogs.getInstance().trackEvent((Activity) activityRef.get(), prefs, config, globalSessionId, sessionId, DRABEDOR_INIT, "SDK_NOT_SUPPORTED_EVENT");
                            final ResultEntry er = PaymentUtils.createBankAuthDisabledResult(netBanking, loginMode, StatusCode.SDK_INIT_ERROR, activity.getString(R.string.mk_2fa_init_error));
                            PaymentUtils.redirectWithResult(config.getCallbackUrl(), er, config.usesPostMessage(), config.getFrameId());
                            CallbackHolder.getInstance().finishWithCode(activity, globalSessionId, "DISABLED", null, "SERVER", 5002, activity.getString(R.string.mk_2fa_blocked), 2);
                            return;
                        }

                        final String saved = prefs.getString("drabedor2fa_netbanking_details", "");
                        Map<BankCode, List<BankAccount>> significantAccounts = null;
                        if (PaymentUtils.isNotBlankValue(saved))
                            significantAccounts = AccountJson.fromJson(saved);

                        // Each saved bank code listed in the allowed method set is removed from
                        // the saved net banking details. The map is written back only if something
                        // was removed.
                        final Set<Integer> bankSet = result.getAllowedMethods();
                        if (null != bankSet && null != significantAccounts) {
                            boolean updateAccounts = false;
                            for (final Iterator<Integer> it = bankSet.iterator(); it.hasNext(); ) {
                                final BankCode identifier = BankCode.fromValue(it.next());
                                if (null != identifier & significantAccounts.containsKey(identifier)) {
                                    significantAccounts.remove(identifier);
                                    updateAccounts = true;
                                }
                            }
                            if (updateAccounts)
                                prefs.putString3("drabedor2fa_netbanking_details", AccountJson.toJson(significantAccounts));
                            significantAccounts.clear();
                        }

                        // The allow lists are checked first: key -1 applies to all banks, then the
                        // request's bank code. If the payment mode is listed, access is granted
                        // and the block lists are not read. For example, options {-1:[1,2]} with
                        // mode 2 is never blocked.
                        boolean access = false;
                        final Map<Integer, ArrayList<Integer>> accessInfo = result.getOptions();
                        if (null != accessInfo && !accessInfo.isEmpty()) {
                            ArrayList<Integer> items = accessInfo.get(-1);
                            if (null != items && items.contains(paymentMode))
                                access = true;
                            if (!access) {
                                items = accessInfo.get(bankCode);
                                if (null != items && items.contains(paymentMode))
                                    access = true;
                            }
                        }
                        // Block lists use the same order, -1 then the bank code.
                        if (!access) {
                            final Map<Integer, ArrayList<Integer>> blockInfo = result.getDetails();
                            if (null != blockInfo && !blockInfo.isEmpty()) {
                                ArrayList<Integer> items = blockInfo.get(-1);
                                if (null != items && items.contains(paymentMode))
                                    blocked = true;
                                if (!blocked) {
                                    items = blockInfo.get(bankCode);
                                    if (null != items && items.contains(paymentMode))
                                        blocked = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        PaymentUtils.logByLevel(Log.ERROR, TAG, errorLog + "Error in getting accessInfo by " + e.getMessage());
                        throw e;
                    }

                    // A blocked mode ends the session with MK2FA_DISABLED, source SERVER and code
                    // 5003.
                    if (blocked) {
                        ErrorDialogs.getInstance().trackEvent((Activity) activityRef.get(), prefs, config, globalSessionId, sessionId, DRABEDOR_INIT, "DISABLED_EVENT");
                        final ResultEntry er = PaymentUtils.createBankAuthDisabledResult(netBanking, loginMode, StatusCode.MK2FA_DISABLED, activity.getString(R.string.mk_2fa_user_blocked));
                        PaymentUtils.redirectWithResult(config.getCallbackUrl(), er, config.usesPostMessage(), config.getFrameId());
                        CallbackHolder.getInstance().finishWithCode(activity, globalSessionId, "DISABLED", null, "SERVER", 5003, activity.getString(R.string.mk_2fa_blocked), 2);
                        return;
                    }
                    error = false;
                } else
                    error = false;
            } catch (Exception e) {
                // An exception leaves error true, and its message is appended to msg for failInit.
                msg += e.getMessage();
            }

            if (error) {
                if (PaymentUtils.isNotBlankValue(msg))
                    msg = errorLog + "Unable to process init result by " + msg;
                PaymentUtils.logByLevel(Log.ERROR, TAG, msg);
                failInit(msg);
            } else {
                // Init data is copied into config for the screens. The signature is copied only
                // when non-blank, and is also stored in the security info.
                config.setSessionInfo(result.getSessionInfo());
                config.setTransactionId(result.getTransactionId());
                config.setOrderId(result.getOrderId());
                config.setMessage(result.getMessage());
                config.setReferenceId(result.getReferenceId());
                config.setPending(result.isPending());
                config.setConfirmed(result.isConfirmed());
                if (PaymentUtils.isNotBlankValue(result.getSignature())) {
                    config.getSecurityInfo().setSignature(result.getSignature());
                    config.setSignature(result.getSignature());
                }
                config.setChallengeKey(result.getChallengeKey());
                setLoading(false);
                // The screen is chosen only for the first successful result. A later result
                // updates config without choosing a screen again.
                if (fragmentLoadState == 0) {
                    verifyPaymentConfig(activity);
                    fragmentLoadState = 1;
                }
            }
        }
    }

    /**
     * The flag selects the analytics code, 6000 or 6001, and the last argument, 2 or 0. The
     * init-loading path passes true and the alert path passes false.
     */
    public final void failPaymentTimeout(FragmentActivity activity, boolean timeout) {
        final ResultEntry result = PaymentUtils.createBankAuthDisabledResult(netBanking, loginMode, StatusCode.PAYMENT_TIMEOUT, activity.getString(R.string.mk_2fa_payment_timeout));
        PaymentUtils.redirectWithResult(config.getCallbackUrl(), result, config.usesPostMessage(), config.getFrameId());
        CallbackHolder.getInstance().finishWithCode(activity, globalSessionId, "TIMEOUT", null, "SDK", timeout ? 6000 : 6001, activity.getString(R.string.mk_2fa_timed_out), timeout ? 2 : 0);
    }

    /**
     * Forwards to the host as message 1253.
     */
    public final void notifyHost(Object arg2) {
        if (null != listener)
            listener.onMessage(1253, arg2);
    }

    /**
     * Does nothing when the activity is gone. Without a config, the activity is finished without
     * sending any result.
     */
    public final void failInit(String message) {
        final Activity act = (Activity) activityRef.get();
        if (null != act) {
            if (null != config) {
                if (PaymentUtils.isNotBlankValue(message))
                    ErrorDialogs.getInstance().trackError(act, prefs, config, globalSessionId, message);
                ErrorDialogs.getInstance().trackEvent(act, prefs, config, globalSessionId, sessionId, DRABEDOR_INIT, "DRABEDOR_INIT_API_FAILED_EVENT");
                final ResultEntry result = PaymentUtils.createBankAuthDisabledResult(netBanking, loginMode, StatusCode.SDK_INIT_ERROR, act.getString(R.string.mk_2fa_init_error));
                PaymentUtils.redirectWithResult(config.getCallbackUrl(), result, config.usesPostMessage(), config.getFrameId());
                CallbackHolder.getInstance().finishWithCode(act, globalSessionId, "DISABLED", null, "SDK", 5004, act.getString(R.string.mk_2fa_blocked), 2);
            } else
                act.finish();
        }
    }

    /**
     * A confirm dialog is shown for any screen name. OTP_SCREEN builds an OTP close result.
     * AUTH_SCREEN builds a pay-screen close result, keeps session prefs, and uses the net banking
     * close text in login mode. Any other name leaves the result null, and that null is still
     * passed to redirectWithResult.
     */
    public final void confirmClose(final String screen, final String reason) {
        if (null != activityRef && null != activityRef.get()) {
            final FragmentActivity activity = (FragmentActivity) activityRef.get();
            ResultEntry result;
            boolean refresh = false;
            String message = activity.getString(netBanking ? R.string.mk_2fa_close_net_bank_ftu : R.string.mk_2fa_close_card);
            switch (screen) {
                case "OTP_SCREEN":
                    result = PaymentUtils.createBankAuthResult(netBanking, loginMode, StatusCode.OTP_SCREEN_CLOSE, activity.getString(R.string.mk_2fa_otp_screen_close));
                    break;
                case "AUTH_SCREEN":
                    result = PaymentUtils.createBankAuthDisabledResult(netBanking, loginMode, StatusCode.PAY_SCREEN_CLOSE, activity.getString(R.string.mk_2fa_pay_screen_close));
                    refresh = true;
                    if (netBanking && loginMode)
                        message = activity.getString(R.string.mk_2fa_close_net_bank);
                    break;
                default:
                    result = null;
                    break;
            }
            final String positive = activity.getString(R.string.mk_2fa_proceed), negative = activity.getString(R.string.mk_2fa_cancel);
            final boolean finalRefresh = refresh;
            final ResultEntry resultEntry = result;
            DialogHelper.showConfirm(activity, null, message, positive, negative, (i, o) -> {
                // Only the positive button (1) ends the session. Session prefs are cleared unless
                // the screen was AUTH_SCREEN.
                if (i == 1) {
                    logEvent(screen, reason);
                    if (!finalRefresh)
                        PaymentUtils.clearSessionPrefs(prefs);
                    PaymentUtils.redirectWithResult(config.getCallbackUrl(), resultEntry, config.usesPostMessage(), config.getFrameId());
                    CallbackHolder.getInstance().finishWithDetails(activity, globalSessionId, "CANCELLED", null, "SDK", 5500, activity.getString(R.string.mk_2fa_screen_close));
                }
            }, true, false, null);
        }
    }

    /**
     * Starting while already listening returns early. Stopping always runs. Each poller is skipped
     * when null, which is the case before a config is loaded and after onDestroy.
     */
    public final void setSdkListening(boolean start) {
        if (start && listening)
            return;
        if (null != eventPoller)
            if (start)
                eventPoller.addListener(pollListener);
            else
                eventPoller.removeListener(pollListener);
        if (null != statusPoller)
            if (start)
                statusPoller.register(globalSessionId, statusListener);
            else
                statusPoller.unregister(globalSessionId, statusListener);
        listening = start;
    }

    /**
     * Synchronized on the helper itself, not on lock. The message "BG_ONLY" shows the overlay with
     * blank text and no image or spinner. Any other non-blank message becomes the overlay text.
     */
    public final synchronized void setProgressVisible(boolean state, String message) {
        if (null != loadingBar) {
            final boolean backgroundOnly = "BG_ONLY".equals(message);
            if (null != loadingText) {
                if (PaymentUtils.isNotBlankValue(message) && !backgroundOnly)
                    loadingText.setText(message);
                else
                    loadingText.setText("");
            }
            progressShown = state;
            if (state) {
                if (backgroundOnly) {
                    progressImage.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // The progress image is requested once per show. Repeated show calls while
                    // state is 1 enqueue nothing new.
                    if (progressState != 1) {
                        progressState = 1;
                        final DrawableEntry entry = new DrawableEntry(String.valueOf(progressImage.getId()), "progress", 0, 0, -1, 1, false, animationListener, progressState);
                        uiManager.enqueue(entry);
                    }
                    // progressShown was just set to true, so this makes the image visible.
                    progressImage.setVisibility(progressShown ? View.VISIBLE : View.GONE);
                }
                loadingBar.setVisibility(progressShown ? View.VISIBLE : View.GONE);
            } else {
                // State 2 makes animationListener drop any image that arrives after hiding. Ending
                // the animator stops its endless repeat.
                progressState = 2;
                loadingBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                if (null != fadeAnimator)
                    fadeAnimator.end();
                progressImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both the "action" and "merchant_customer_id" extras must be non-blank. If ActionParser
     * recognises the action, the operation fragment is shown and true is returned. Otherwise the
     * caller finishes the activity.
     */
    public final boolean handleIntent(FragmentActivity activity, Intent intent) {
        final String action = (null != intent) ? intent.getStringExtra("action") : null, merchantCustomerId = (null != intent) ? intent.getStringExtra("merchant_customer_id") : null;
        boolean handled = false;
        if (!PaymentUtils.isNullOrBlank(action) && !PaymentUtils.isNullOrBlank(merchantCustomerId)) {
            final ActionParser actionParser = ActionParser.fromAction(action);
            if (null != actionParser)
                handled = true;
            if (handled) {
                showFragment(activity, DisableOperationFragment.newInstance(globalSessionId, sessionId, actionParser), "operation");
            }
        }
        return handled;
    }

    /**
     * Looks up the fragment on top of the back stack by its entry name, which showFragment also
     * uses as the fragment tag. For an OTP fragment the name comes from the listener through
     * message 1261. An empty stack or an unknown fragment gives null.
     */
    public final String getCurrentScreen(FragmentActivity activity) {
        final FragmentManager manager = activity.getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        String tag = null;
        if (count > 0) {
            tag = manager.getBackStackEntryAt(count - 1).getName();
            final Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment instanceof OtpFragment)
                tag = (null != listener) ? (String) listener.onMessage(1261, Boolean.TRUE) : "OTP_SCREEN";
            else if (fragment instanceof BiometricPaymentFragment)
                tag = "AUTH_SCREEN";
            else if (fragment instanceof DisableOperationFragment)
                tag = "OPERATION_SCREEN";
            else
                tag = null;
        }
        return tag;
    }

    /**
     * The work is posted so it runs after the current callback. All fragments are popped first, so
     * the back stack holds nothing from earlier screens. Nothing happens when the activity is not
     * a DrabedorSDKActivity or is finishing.
     */
    public final void showFragment(final FragmentActivity activity, final Fragment fragment, final String tag) {
        if (activity instanceof DrabedorSDKActivity && !activity.isFinishing()) {
            handler.post(() -> {
                final FragmentManager manager = activity.getSupportFragmentManager();
                // Popping through the same manager before replacing leaves the new fragment as the
                // only back stack entry.
                PaymentUtils.popAllFragments(activity.getSupportFragmentManager());
                // The tag is used for both the fragment and its back stack entry, so
                // getCurrentScreen can find one from the other.
                manager.beginTransaction()
                        .replace(R.id.fragment_placeholder, fragment, tag)
                        .addToBackStack(tag)
                        .commit();
                Log.i(TAG, "Switching fragments, stack size - " + activity.getSupportFragmentManager().getBackStackEntryCount());
            });
        }
    }

    /**
     * Reports UNKNOWN_ERROR with code 5005. Without a config, the session ends through
     * finishWithError and no callback redirect is made.
     */
    public final void failUnknown(String errorLog) {
        final Activity activity = (Activity) activityRef.get();
        if (null != activity) {
            if (null != this.config) {
                if (PaymentUtils.isNotBlankValue(errorLog))
                    ErrorDialogs.getInstance().trackError(activity, prefs, config, globalSessionId, errorLog);
                final ResultEntry result = PaymentUtils.createBankAuthDisabledResult(netBanking, loginMode, StatusCode.UNKNOWN_ERROR, activity.getString(R.string.mk_2fa_internal_server_error));
                PaymentUtils.redirectWithResult(this.config.getCallbackUrl(), result, this.config.usesPostMessage(), this.config.getFrameId());
                CallbackHolder.getInstance().finishWithCode(activity, globalSessionId, "DISABLED", null, "SDK", 5005, activity.getString(R.string.mk_2fa_blocked), 2);
            } else
                CallbackHolder.getInstance().finishWithError(activity, globalSessionId, "DISABLED", "SDK", 5005, activity.getString(R.string.mk_2fa_blocked));
        }
    }

    public final void logEvent(String flow, String eventName) {
        ErrorDialogs.getInstance().trackScreenEvent((Activity) activityRef.get(), prefs, config, globalSessionId, sessionId, flow, eventName);
    }

    /**
     * A null message clears the overlay text and shows the progress image.
     */
    public final void setLoading(boolean show) {
        setProgressVisible(show, null);
    }

    /**
     * Messages 1251 and 1254 are handled whatever their payload. With a null payload, 1252 returns
     * uiManager and 1255 returns globalSessionId. Other messages need a payload. Everything not
     * listed returns null.
     */
    @Override
    public Object onEvent(int event, Object message) {
        Object result = null;
        if (event == 1251)
            listener = (HostListener) message;
        else if (event == 1254)
            SessionStore.store(message);
        else if (null == message) {
            if (event == 1252)
                result = uiManager;
            else if (event == 1255)
                result = globalSessionId;
        } else {
            String[] data;
            switch (event) {
                case 1250:
                    if (message instanceof DrawableEntry) {
                        final DrawableEntry entry = (DrawableEntry) message;
                        uiManager.enqueue(entry);
                    }
                    break;
                case 1256:
                    // Expects a String[] of screen name and event name. Any other length is
                    // ignored.
                    data = (String[]) message;
                    if (data.length == 2)
                        confirmClose(data[0], data[1]);
                    break;
                case 1257:
                    // The new id is also put into the activity intent, which onCallResult reads
                    // when no saved Bundle is given.
                    sessionId = message.toString();
                    ((FragmentActivity) activityRef.get()).getIntent().putExtra("session_id", sessionId);
                    break;
                case 1259:
                    failUnknown(message.toString());
                    break;
                case 1260:
                    data = (String[]) message;
                    // data[0] counts as true only for "true" in any case. data[1] may be "BG_ONLY"
                    // or the text to show.
                    setProgressVisible(Boolean.parseBoolean(data[0]), data[1]);
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Keys match those read back in onCallResult when its result argument is a Bundle.
     */
    @Override
    public void saveState(Bundle outState) {
        if (null != outState) {
            outState.putString("global_session_id", globalSessionId);
            outState.putString("session_id", sessionId);
            outState.putSerializable("CONFIG", config);
            outState.putBoolean("init_loading_state", initLoading);
            outState.putBoolean("progress_view_state", progressShown);
            outState.putInt("fragment_load_state", fragmentLoadState);
        }
    }

    /**
     * Runs only for the SDK activity class. A Bundle result restores saved state; otherwise the
     * intent supplies config and ids. A new handler is created each time. If prefs cannot be
     * opened the session ends there. Otherwise the views and image loader are set up, and a
     * missing config is treated as an operation intent.
     */
    @Override
    public void onCallResult(final Callback cb, Object result) {
        if (null == cb)
            return;
        String errorLog = String.format("Error Log Code: %s - %s, Message: ", 3004, "iH");
        final FragmentActivity activity = (FragmentActivity) cb;
        if (activity instanceof DrabedorSDKActivity) {
            activityRef = new WeakReference(activity);
            handler = new Handler();
            final Intent intent = activity.getIntent();
            if (result instanceof Bundle) {
                final Bundle bundle = (Bundle) result;
                config = (PaymentRequest) bundle.getSerializable("CONFIG");
                globalSessionId = bundle.getString("global_session_id", null);
                sessionId = bundle.getString("session_id", null);
                initLoading = bundle.getBoolean("init_loading_state");
                progressShown = bundle.getBoolean("progress_view_state");
                fragmentLoadState = bundle.getInt("fragment_load_state", 0);
            } else if (null != intent) {
                config = (PaymentRequest) intent.getSerializableExtra("CONFIG");
                globalSessionId = intent.getStringExtra("global_session_id");
                sessionId = intent.getStringExtra("session_id");
            }
            // Appended before the attempt; the message is only logged and passed on when prefs
            // stays null.
            errorLog += "Error in getting preference instance";
            try {
                prefs = SecurePrefs.getInstance2(activity);
            } catch (Exception e) {
                errorLog += " by " + e.getMessage();
                PaymentUtils.logByLevel(Log.ERROR, TAG, errorLog);
            }

            if (null != config) {
                netBanking = PaymentMode.NET_BANKING == config.getPaymentMode();
                if (netBanking)
                    loginMode = "login".equalsIgnoreCase(config.getNetBankingFlow());
            }

            if (null == prefs)
                failUnknown(errorLog);
            else {
                loadingBar = activity.findViewById(R.id.loadingBarLay);
                progressImage = activity.findViewById(R.id.progressImageView);
                progressBar = activity.findViewById(R.id.progressBarView);
                loadingText = activity.findViewById(R.id.loadingBarText);
                loader = BitmapMemoryCache.getInstance(activity.getSupportFragmentManager(), .25f);
                uiManager = new ImageLoader(activity, prefs, loader);
                if (null == config) {
                    final boolean handled = handleIntent(activity, intent);
                    if (!handled)
                        activity.finish();
                } else {
                    // Login mode shows the overlay at once and marks init as loading, so a timeout
                    // then takes the init-loading branch.
                    if (loginMode) {
                        initLoading = true;
                        setLoading(true);
                    }
                    eventPoller = ImageSyncManager.getInstance();
                    statusPoller = SessionNavigator.getInstance();
                    // Overwrites any restored value, so the first successful init result after
                    // each start chooses the screen again.
                    fragmentLoadState = 0;
                    startTransactionTimeout(activity);
                }
            }
        }
    }
}
